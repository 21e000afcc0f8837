/*
 * Pairs a short sample array with a separately stored length. The length is never derived from the
 * array, so it can count fewer samples than the array holds. Each setter changes only one field,
 * so callers must keep the two consistent.
 */
package com.mg.aidhzj.event;

public class AudioBuffer {
    public AudioBuffer(short[] samples, int length) {
        this.samples = samples;
        this.length = length;
    }

    private short[] samples;

    public int getLength() {
        return length;
    }

    public short[] getSamples() {
        return samples;
    }

    public void setLength(int length) {
        this.length = length;
    }

    private int length;

    public void setSamples(short[] samples) {
        this.samples = samples;
    }
}
