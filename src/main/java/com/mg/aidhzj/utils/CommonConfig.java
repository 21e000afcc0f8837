package com.mg.aidhzj.utils;

import com.mg.aidhzj.BaseApplication;

import java.io.File;

/** The app's folders under its files dir; each folder path ends with "/" and exists. */
public class CommonConfig {
    private static String dir(String name) {
        File f = new File(BaseApplication.getContext().getFilesDir(), "aidhzj/" + name);
        f.mkdirs();
        return f.getAbsolutePath() + "/";
    }

    public static String getRootPath() { return dir(""); }
    public static String getConfPath() { return dir("config"); }
    public static String getTmpPath() { return dir("tmp"); }
    /** Where a shared video is downloaded for copy extraction. */
    public static String getVideoTmpPath() { return dir("tmp2"); }
    public static String getImagePath() { return dir("image"); }
    public static String getMusicPath() { return dir("music"); }
    public static String getCropPath() { return getImagePath() + "crop.jpg"; }
    public static String getChargeFilePath() { return getConfPath() + "charge.data"; }
    public static String getCouponFilePath() { return getConfPath() + "coupon.data"; }
}
