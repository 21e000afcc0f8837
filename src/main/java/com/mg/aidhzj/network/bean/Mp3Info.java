/*
 * A plain serializable holder: private fields behind getters and setters. Nothing is checked or
 * converted, so each getter returns whatever its setter last got, or null and 0 before that.
 */
package com.mg.aidhzj.network.bean;

import java.io.Serializable;

/**
 * A local audio or video file picked for transcription.
 */
public class Mp3Info implements Serializable {
    private String title;
    private String fileName;
    /**
     * Kept as text, so any formatting of the size must happen before it is set.
     */
    private String fileSize;
    private String url;
    /**
     * A long whose unit is not fixed here; the code that sets it decides.
     */
    private long duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
