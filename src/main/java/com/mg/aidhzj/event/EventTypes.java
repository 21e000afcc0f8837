/*
 * Defines three event-type strings. MUSIC shares the value "music" with EventKeys.MUSIC.
 */
package com.mg.aidhzj.event;

public class EventTypes {
    public static final String MUSIC="music";//音乐
    public static final String REFRESH="refresh";//刷新
    public static final String RECORD="record";//录音
}
