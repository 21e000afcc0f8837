package com.mg.aidhzj.network.bean;

import java.io.Serializable;

/** One field of a writing template's form: type 1 is a choice row (infos), else a text input. */
public class CreaterInfo implements Serializable {
    public int type;
    public String title;
    public boolean isShowStar;
    public int promptIndex;
    public String[] infos;
    public String hintStr;
    public boolean isLimitNumber;
    public int limit;
    public boolean isNumber;
    public float inputHeight;
}
