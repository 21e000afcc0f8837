package com.mg.aidhzj.network.bean;

import java.util.List;

/** The words a reply flagged. */
public class IllegalBean {
    public List<String> illegalTexts;

    public List<String> getIllegalTexts() { return illegalTexts; }
}
