/*
 * Carries per-session state: an optional timer, an optional caption and a lazily created map of
 * extra values keyed by string. The configure methods create the timer or caption on first use
 * before handing it to the lambda, so the lambda never receives null.
 */
package app.state;

import app.core.base.support.Casts;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

@Accessors(fluent = true)
public class Session {

    @Getter
    @Setter
    private StopWatch timer;
    @Getter
    private Caption caption;

    /**
     * Stays null until the first putExtra call, so getExtra returns null for every key before
     * then.
     */
    private Map<String, Object> extras = null;

    public Session withCaption(Caption val) {
        caption = val;
        return this;
    }

    public void setCaption(Caption val) {
        caption = val;
    }

    public void setTimer(StopWatch val) {
        timer = val;
    }

    public Session configureCaption(Consumer<Caption> lambda) {
        if (Objects.isNull(caption)) caption = new Caption();
        lambda.accept(caption);
        return this;
    }

    public Session configureTimer(Consumer<StopWatch> lambda) {
        if (Objects.isNull(timer)) timer = new StopWatch();
        lambda.accept(timer);
        return this;
    }

    public <T> Session putExtra(String key, T extra) {
        if (Objects.isNull(extras)) extras = new HashMap<>();
        extras.put(key, extra);
        return this;
    }

    public <T> T getExtra(String key) {
        return Objects.isNull(extras) ? null : Casts.cast(extras.get(key));
    }

}
