package com.mg.aidhzj.adnet;

import com.mg.aidhzj.BaseApplication;
import com.mg.aidhzj.listener.ResultCallback;

/** The server's ban state of the logged-in user (code 1062): {"users":[{"userid","status"}]}, "0" = not banned. */
public class BanLoader {
    public void load(ResultCallback callback) {
        ApiRequester.sendServiceRequest(BaseApplication.getContext(), "1062", "", callback);
    }
}
