package com.mg.aidhzj;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.security.MessageDigest;

/**
 * The device and app facts sent as "base" with every request, and the one server-address setting.
 */
public class AppConfig {
    /**
     * The server address (scheme, host and port, e.g. "http://127.0.0.1:8080"). Empty means the
     * hosts the code names. Set by the system property "aidhzj.server" or by tests.
     */
    public static String server = System.getProperty("aidhzj.server", "");

    /** The literal URL with its scheme and host replaced by the server setting when one is set. */
    public static String url(String literal) {
        if (server == null || server.isEmpty()) return literal;
        int path = literal.indexOf('/', literal.indexOf("//") + 2);
        return server + literal.substring(path);
    }

    private static AppConfig instance;
    public String sha1 = "";
    public String osid = "android";
    public String lg = "zh";
    public String version = "";
    public String ua = Build.MODEL == null ? "" : Build.MODEL;

    public static synchronized AppConfig getInstance() {
        if (instance == null) instance = new AppConfig();
        return instance;
    }

    private AppConfig() {
        Context c = BaseApplication.getContext();
        if (c != null) {
            try {
                version = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            } catch (Exception ignored) {
            }
        }
    }

    /** The SHA-1 of the app's signing certificate, as upper-case hex. */
    public void fetchSha1() {
        try {
            Context c = BaseApplication.getContext();
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] d = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02X", b));
            sha1 = sb.toString();
        } catch (Exception e) {
            sha1 = "";
        }
    }
}
