package com.mg.aidhzj.network.bean;

/** A word and its match score (0-1). */
public class CompareInfos {
    public String word;
    public float score;
}
