package com.mg.aidhzj.network.bean;

import java.util.List;

/**
 * A chat or writing reply: code 200 with data.results, 400 with a message, 406 for a ban. A
 * flagged text carries its words in message as {"illegalTexts":[...]} (see IllegalBean).
 * question and answer hold one chat row.
 */
public class ChatInfo {
    public int code;
    public String message;
    public Data data;
    public String question;
    public String answer;

    public static class Data {
        public List<String> results;
    }
}
