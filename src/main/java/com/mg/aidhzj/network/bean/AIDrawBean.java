package com.mg.aidhzj.network.bean;

/** The AI drawing reply (code 1013): code 200 with data.results = the image URL. */
public class AIDrawBean {
    public int code;
    public String message;
    public Data data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data {
        public String results;

        public String getResults() { return results; }
    }
}
