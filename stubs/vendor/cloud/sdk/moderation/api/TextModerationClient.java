// Stand-in for a cloud text-moderation client (vendor.cloud.sdk): flags the words of a small fixed list found in the text.
package vendor.cloud.sdk.moderation.api;

import vendor.cloud.sdk.core.auth.Credentials;
import vendor.cloud.sdk.moderation.api.model.ApiRequester;
import vendor.cloud.sdk.moderation.api.model.TextCheckResponse;
import vendor.cloud.sdk.moderation.api.region.ServiceRegion;

import java.util.ArrayList;
import java.util.List;

public class TextModerationClient {
    static final String[] WORDS = {"赌博", "毒品", "枪支", "色情", "诈骗", "暴恐"};

    public static Builder newBuilder() { return new Builder(); }

    public TextCheckResponse runTextCheck(ApiRequester request) {
        String text = request.text();
        if (text == null) throw new IllegalArgumentException("no text");
        List<String> flagged = new ArrayList<>();
        for (String w : WORDS) if (text.contains(w)) flagged.add(w);
        return new TextCheckResponse(flagged);
    }

    public static class Builder {
        public Builder withCredential(Credentials c) { return this; }
        public Builder withRegion(ServiceRegion r) { return this; }
        public TextModerationClient build() { return new TextModerationClient(); }
    }
}
