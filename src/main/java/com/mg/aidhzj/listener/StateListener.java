package com.mg.aidhzj.listener;

/** Progress of a voice task: a state code, or a state text with whether it is an error. */
public interface StateListener {
    void onStateCode(int code);

    void onStateChanged(String state, boolean isError);
}
