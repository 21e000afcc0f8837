package com.mg.aidhzj.listener;

/** A plain "go on" callback, e.g. the agreement dialog's confirm. */
public interface Callback {
    void onCallback();
}
