package com.mg.aidhzj.manager.bean;

/** A stored ban of one user: state "1" is banned; count is the number of violations seen. */
public class BanInfo {
    public String userId;
    public String state = "1";
    public int count;
    public long time;
}
