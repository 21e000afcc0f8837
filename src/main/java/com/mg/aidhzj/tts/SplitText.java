/*
 * Holds a list of text pieces together with an index, a float delay and an integer delayFrame,
 * each behind a plain getter and setter. The fields start at 0 and null.
 */
package com.mg.aidhzj.tts;

import java.util.List;

public class SplitText {
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private int index;

    public float getDelay() {
        return delay;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }

    private float delay;
    
    private List<String> texts;

    public int getDelayFrame() {
        return delayFrame;
    }

    public void setDelayFrame(int delayFrame) {
        this.delayFrame = delayFrame;
    }

    private int delayFrame;


    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    /**
     * texts must be set before this is called, since it reads texts.size() and reports it as the
     * total frame count.
     */
    @Override
    public String toString() {
        return "SplitText{" +
                "index=" + index +
                ", delay=" + delay +
                ", total frame=" + texts.size() +
                ", delayFrame=" + delayFrame +
                ", texts=" + texts +
                '}';
    }
}
