package app.state;

import lombok.Getter;
import lombok.experimental.Accessors;

@Accessors(fluent = true)
@Getter
public class StopWatch {

    /**
     * Holds the start timestamp after start() and the elapsed msec after stop().
     */
    private long time;

    /**
     * Stores the elapsed time since start in msec.
     */
    public void stop() {
        time = System.currentTimeMillis() - time;
    }

    public void start() {
        time = System.currentTimeMillis();
    }

}
