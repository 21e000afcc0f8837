package com.mg.aidhzj.network.bean;

import java.util.List;

/** A streamed piece whose data is an object: data.results holds the whole (flagged) answer. */
public class StreamChatErrInfo {
    public int code;
    public String message;
    public Data data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data {
        public List<Object> results;

        public List<Object> getResults() { return results; }
    }
}
