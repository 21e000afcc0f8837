package com.mg.aidhzj.network.bean;

import com.mg.aidhzj.manager.bean.ChargeInfo;

import java.util.List;

/** The product list reply (code 1041). */
public class Data {
    public List<ChargeInfo> product;
}
