package com.mg.aidhzj.network.bean;

/**
 * One chat row (question and answer), also a streamed piece: code, message, and the piece's text in
 * data (a piece whose data is an object is a StreamChatErrInfo).
 */
public class StreamChatInfo {
    public int code;
    public String message;
    public String answer;
    public String question;
    public String data;
    public boolean sensitiveWords;

    public void setSensitiveWords(boolean sensitiveWords) { this.sensitiveWords = sensitiveWords; }
    public boolean isSensitiveWords() { return sensitiveWords; }
    public String getChatInfo() { return data; }
}
