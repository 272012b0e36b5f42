package com.device.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the device's OAID provider (a vendor service on a real device). It hands out one
 * random OAID per device, kept across runs, and answers on the main thread. A device without the
 * provider is set with setPresent(false).
 */
public final class OaidProvider {

    public interface Callback {
        void onOaid(String oaid);
    }

    private static boolean present = true;

    private OaidProvider() {
    }

    public static void setPresent(boolean isPresent) {
        present = isPresent;
    }

    public static boolean isSupported(Context context) {
        return present;
    }

    public static void requestOaid(Context context, final Callback callback) {
        SharedPreferences device = context.getSharedPreferences("device_oaid_provider", Context.MODE_PRIVATE);
        String oaid = device.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            device.edit().putString("oaid", oaid).apply();
        }
        final String answer = oaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onOaid(answer);
            }
        });
    }
}
