package com.mg.aidhzj.network.bean;

/** A quick entry under the chat input: a title and a picture resource. */
public class SendBottomBean {
    public String sendBottomTitle;
    public int sendBottomPic;

    public String getSendBottomTitle() { return sendBottomTitle; }
    public int getSendBottomPic() { return sendBottomPic; }
}
