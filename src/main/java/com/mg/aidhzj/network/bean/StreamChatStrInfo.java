package com.mg.aidhzj.network.bean;

/** A streamed piece whose text is in data. */
public class StreamChatStrInfo {
    public int code;
    public String message;
    public String data;

    public String getChatInfo() { return data; }
}
