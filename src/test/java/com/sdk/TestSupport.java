package com.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.comm.CommHolder;
import com.sdk.comm.CommProxy;
import com.sdk.comm.util.ActivityUtils;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: a CommProxy that records, and ways to run the main looper. */
public final class TestSupport {
    public static final List<String> events = new ArrayList<>();
    public static int adsShown;

    private TestSupport() {
    }

    /** Gives the SDK the test's context and a recording CommProxy, as the app's start does. */
    public static void record() {
        ActivityUtils.AdPreferences.context = RuntimeEnvironment.getApplication();
        events.clear();
        adsShown = 0;
        CommHolder.INSTANCE.init(null, new CommProxy() {
            @Override
            public void report(String line) {
                events.add(line);
            }

            @Override
            public void onAdShown() {
                adsShown++;
            }
        });
    }

    /** The recorded events' keys with their obj, as "event:obj". */
    public static List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (String line : events) {
            String[] slots = line.split("\\|\\|", -1);
            keys.add(slots[3] + ":" + slots[2]);
        }
        return keys;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for up to five seconds of real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
