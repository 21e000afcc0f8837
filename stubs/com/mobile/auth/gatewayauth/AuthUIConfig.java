// Stand-in for Aliyun one-click phone authentication (com.mobile.auth.gatewayauth.AuthUIConfig):
// the look of the authorisation page, kept as named values.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the settings in a map that nothing here reads, whereas the Aliyun SDK lays out its
 * authorisation page from them.
 */
public class AuthUIConfig {
    public final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String k, Object o) {
            v.put(k, o);
            return this;
        }

        public Builder setLogBtnText(String s) { return put("logBtnText", s); }
        public Builder setPageBackgroundDrawable(Drawable d) { return put("pageBackground", d); }
        public Builder setLogBtnTextColor(int c) { return put("logBtnTextColor", c); }
        public Builder setLogoHidden(boolean b) { return put("logoHidden", b); }
        public Builder setNavColor(int c) { return put("navColor", c); }
        public Builder setStatusBarColor(int c) { return put("statusBarColor", c); }
        public Builder setNavText(String s) { return put("navText", s); }
        public Builder setNavTextColor(int c) { return put("navTextColor", c); }
        public Builder setNumberColor(int c) { return put("numberColor", c); }
        public Builder setLogBtnBackgroundPath(String s) { return put("logBtnBackgroundPath", s); }
        public Builder setNumberSize(int s) { return put("numberSize", s); }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(v));
        }
    }
}
