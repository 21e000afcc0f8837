package com.mg.aidhzj.network.bean;

import java.util.List;

/** A writing request (content, promptId, conditions) or a login's account fields. */
public class ParamsInfos {
    public String content, promptId;
    public List<String> conditions;
    public String authtype, authname, authpassword, authunionid, name, sex, qq, telephone, weixin, email, photo;
}
