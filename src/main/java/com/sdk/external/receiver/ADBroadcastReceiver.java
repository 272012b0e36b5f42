package com.sdk.external.receiver;

/**
 * The external screens' log tag.
 */
public final class ADBroadcastReceiver {
    public static final String TAG = "ADBroadcastReceiver";

    private ADBroadcastReceiver() {
    }
}
