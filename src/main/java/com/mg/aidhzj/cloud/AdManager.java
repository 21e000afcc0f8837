package com.mg.aidhzj.cloud;

import android.content.Context;

/**
 * The ad slot: no ad network is built in, so loading and showing an ad do nothing but record the
 * request.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public int loads, shows;

    public static AdManager getInstance(Context context) { return INSTANCE; }

    public void load(String slot, Object listener) { loads++; }
    public void loadAd(String slot, Object listener) { load(slot, listener); }
    public void showAd(String slot, Object listener) { shows++; }
}
