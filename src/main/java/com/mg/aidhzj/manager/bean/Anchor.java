package com.mg.aidhzj.manager.bean;

/** A TTS voice (anchor); its detail holds the voice's name, avatar and emotion samples. */
public class Anchor {
    public AnchorDetail detail;

    public AnchorDetail getDetail() { return detail; }
}
