package com.mg.aidhzj.cloud;

/** Runs a task on the shared executor. */
public class TaskRunner {
    public static void execute(Runnable task) {
        ThreadPoolHolder.getExecutor().execute(task);
    }
}
