package com.mg.aidhzj.network.bean;

/** A parsed share link (code 1078): data.url is the video file. */
public class VideoParseInfo {
    public String code;
    public String message;
    public Data data;

    public Data getData() { return data; }

    public static class Data {
        public String url;

        public String getUrl() { return url; }
    }
}
