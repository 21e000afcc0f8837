/*
 * Result carrying background music items; the list starts empty, never null.
 */
package com.mg.aidhzj.network.bean;

import java.util.ArrayList;

public class UserMusicItems extends BaseResult {
    private static final long serialVersionUID = 1L;
    public ArrayList<BgMusicItem> items = new ArrayList<>();

}
