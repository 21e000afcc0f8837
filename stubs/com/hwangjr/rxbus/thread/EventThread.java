// Stand-in for RxBus's EventThread: where a subscriber is called.
package com.hwangjr.rxbus.thread;

public enum EventThread {
    MAIN_THREAD, NEW_THREAD, IO, SINGLE, COMPUTATION, TRAMPOLINE, IMMEDIATE, EXECUTOR, HANDLER
}
