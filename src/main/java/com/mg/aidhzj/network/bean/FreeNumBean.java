package com.mg.aidhzj.network.bean;

/** The free AI drawings left today (code 1016): data.results, a number as text. */
public class FreeNumBean {
    public int code;
    public String message;
    public Data data;

    public Data getData() { return data; }

    public static class Data {
        public String results;

        public String getResults() { return results; }
    }
}
