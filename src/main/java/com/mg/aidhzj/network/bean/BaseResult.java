/*
 * Holds a reply's numeric status and its descinfo text; Java-serializable.
 */
package com.mg.aidhzj.network.bean;

import java.io.Serializable;

public class BaseResult implements Serializable {
    public int status;
    public String descinfo;
}
