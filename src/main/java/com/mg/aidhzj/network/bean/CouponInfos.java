package com.mg.aidhzj.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A VIP coupon, and the server's coupon list under "coupo".
 */
public class CouponInfos implements Serializable {
    public List<CouponInfos> coupo;
    public String price;
    public String desc;
    /** Epoch seconds, as text. */
    public String start_time;
    public String end_time;
    /** yyyy-MM-dd HH:mm:ss */
    public String endtime;
}
