package com.qq.e.ads.splash;

// Stand-in for the GDT ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.StandIn;

/**
 * fetchAndShowIn loads the splash ad and puts its view in the container.
 */
public final class SplashAD {
    private final Activity activity;
    private final String codeId;
    private final SplashADListener listener;
    private final int timeout;

    public SplashAD(Activity activity, String codeId, SplashADListener listener, int timeout) {
        this.activity = activity;
        this.codeId = codeId;
        this.listener = listener;
        this.timeout = timeout;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        StandIn.load(codeId, () -> {
            container.addView(StandIn.view(activity, () -> { }, () -> { }));
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
        }, () -> listener.onNoAD(AdError.noCodeId()));
    }

    public int getECPM() {
        return StandIn.ecpm;
    }

    public void sendWinNotification(int price) {
        StandIn.notice("win", price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        StandIn.notice("loss", price);
    }
}
