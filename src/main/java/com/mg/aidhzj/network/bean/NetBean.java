package com.mg.aidhzj.network.bean;

/** A reply whose payload is the text in "data" (code 1018). */
public class NetBean {
    public int code;
    public String message;
    public String data;

    public String getData() { return data; }
}
