package com.mg.aidhzj.camera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the photo-to-text work (file reads, the OCR request) off the main thread, one at a time. */
public class CameraHelper {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
