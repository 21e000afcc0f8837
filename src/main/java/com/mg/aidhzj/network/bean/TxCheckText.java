/*
 * Plain public fields for a text check result; Response holds a nested instance of this same type,
 * so fields may appear at either level.
 */
package com.mg.aidhzj.network.bean;

import java.util.List;

public class TxCheckText {

    public int retcode;
    public String retmsg;
    public TxCheckText Response;
    public String RequestId;
    public String BizType;
    public String DataId;
    public String Label;
    public int Score;
    public String SubLabel;
    public String Suggestion;
    public List<String> Keywords;

}
