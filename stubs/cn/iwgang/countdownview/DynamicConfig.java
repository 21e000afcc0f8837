// Stand-in for iwgang CountdownView's DynamicConfig: which time fields the countdown shows.
package cn.iwgang.countdownview;

public class DynamicConfig {
    boolean showDay, showHour, showMinute, showSecond, showMillisecond;

    public static class Builder {
        private final DynamicConfig config = new DynamicConfig();

        public Builder setShowDay(boolean show) { config.showDay = show; return this; }
        public Builder setShowHour(boolean show) { config.showHour = show; return this; }
        public Builder setShowMinute(boolean show) { config.showMinute = show; return this; }
        public Builder setShowSecond(boolean show) { config.showSecond = show; return this; }
        public Builder setShowMillisecond(boolean show) { config.showMillisecond = show; return this; }

        public DynamicConfig build() { return config; }
    }
}
