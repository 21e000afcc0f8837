// Stand-in for Qiyu customer service (com.qiyukf.unicorn): the SDK's request for permissions, by scene
// (1 shoot video, 2-6 files, 7 camera, 8 microphone, 10 notifications).
package com.qiyukf.unicorn.api.event.entry;

public class RequestPermissionEventEntry {
    private final int scenesType;

    public RequestPermissionEventEntry(int scenesType) {
        this.scenesType = scenesType;
    }

    public int getScenesType() {
        return scenesType;
    }
}
