package com.mg.aidhzj.network.bean;

/** A row of the personal-information list: what is collected and where it is used. */
public class PersonalInfo {
    public String objective;
    public String scene;
    /** How many times it was collected, as text. */
    public String collectNum;
    /** What its "查看" button opens: userinfo_phone, userinfo_third, peiyin, consume or history. */
    public String look;
    /** For look "history": the key HistoryActivity lists. */
    public String key;
    /** A history row: when and what was collected. */
    public String time;
    public String content;
}
