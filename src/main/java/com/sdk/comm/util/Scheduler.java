/*
 * Posts runnables to the main looper after a delay, so the work runs on the main thread whichever
 * thread schedules it; execute makes the same call.
 */
package com.sdk.comm.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the SDK's delayed work on the main thread.
 */
public final class Scheduler {
    public static final Scheduler INSTANCE = new Scheduler();

    private Scheduler() {
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public final void execute(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }
}
