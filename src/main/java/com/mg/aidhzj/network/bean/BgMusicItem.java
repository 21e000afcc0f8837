/*
 * One background music track: its id, title and url; Java-serializable.
 */
package com.mg.aidhzj.network.bean;

import java.io.Serializable;

public class BgMusicItem implements Serializable {
    public String id, title, url;
}
