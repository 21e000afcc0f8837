/*
 * Carries a user token and a volume, plus an optional note, Mp3Info and coupon that are set
 * afterwards through setters. Only the token comes from the constructor. Volume starts at 0, and
 * note, mp3Info and coupon start null until set.
 */
package com.mg.aidhzj.event;

import com.mg.aidhzj.network.bean.CouponInfos;
import com.mg.aidhzj.network.bean.Mp3Info;

public class AppState {
    public String token="";//用户token
    public int volume=0;
    public AppState(String token){
        this.token=token;
    }

    public void setNote(String note) {
        this.note = note;
    }

    private String note;
    Mp3Info mp3Info;

    public Mp3Info getMp3Info() {
        return mp3Info;
    }

    public void setMp3Info(Mp3Info mp3Info) {
        this.mp3Info = mp3Info;
    }

    public CouponInfos getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    private CouponInfos coupon;

    public String getNote(){
        return note;
    }
}
