// Stand-in for a text-moderation SDK's response (vendor.cloud.sdk): suggestion "pass" or "block" with the flagged segments.
package vendor.cloud.sdk.moderation.api.model;

import java.util.List;

public class TextCheckResponse {
    private final Result result;

    public TextCheckResponse(List<String> flagged) { result = new Result(flagged); }

    public Result getResult() { return result; }

    public static class Result {
        private final List<Detail> details = new java.util.ArrayList<>();

        Result(List<String> flagged) {
            if (!flagged.isEmpty()) details.add(new Detail(flagged));
        }

        public String getSuggestion() { return details.isEmpty() ? "pass" : "block"; }
        public List<Detail> getDetails() { return details; }
    }

    public static class Detail {
        private final List<Segment> segments = new java.util.ArrayList<>();

        Detail(List<String> words) { for (String w : words) segments.add(new Segment(w)); }

        public List<Segment> getSegments() { return segments; }
    }

    public static class Segment {
        private final String segment;

        Segment(String segment) { this.segment = segment; }

        public String getSegment() { return segment; }
    }
}
