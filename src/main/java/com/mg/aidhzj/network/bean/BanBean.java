package com.mg.aidhzj.network.bean;

import java.util.List;

/** The ban state reply (code 1062). */
public class BanBean {
    public List<User> users;

    public List<User> getUsers() { return users; }

    public static class User {
        public String userid;
        /** "0" not banned, "1" banned. */
        public String status;

        public String getStatus() { return status; }
    }
}
