// Stand-in for iwgang CountdownView's DynamicConfig: which time fields the countdown shows.
// The obfuscated builder names are the ones the app calls; each delegates to the plain one.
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

        /** setShowDay */
        public Builder IiIll丨Li(boolean show) { return setShowDay(show); }
        /** setShowHour */
        public Builder IliI丨丨LIl(boolean show) { return setShowHour(show); }
        /** setShowMinute */
        public Builder i11Ll丨(boolean show) { return setShowMinute(show); }
        /** setShowSecond */
        public Builder 丨丨Ii1iII(boolean show) { return setShowSecond(show); }
        /** setShowMillisecond */
        public Builder I丨i1l1丨ii(boolean show) { return setShowMillisecond(show); }

        public DynamicConfig build() { return config; }
    }
}
