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

    public final void execute(Runnable runnable, Long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    /**
     * execute with default arguments: bit 2 of mask leaves delayMillis at 0.
     */
    public static void execute(Scheduler scheduler, Runnable runnable, Long delayMillis, int mask, Object marker) {
        if ((mask & 2) != 0) {
            delayMillis = 0L;
        }
        scheduler.execute(runnable, delayMillis);
    }
}
