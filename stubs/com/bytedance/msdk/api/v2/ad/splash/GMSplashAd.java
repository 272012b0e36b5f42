package com.bytedance.msdk.api.v2.ad.splash;

// Stand-in for the GM ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import standin.StandIn;

public final class GMSplashAd {
    private final Activity activity;
    private final String codeId;

    public GMSplashAd(Activity activity, String codeId) {
        this.activity = activity;
        this.codeId = codeId;
    }

    public void loadAd(GMAdSlotSplash slot, final GMSplashAdLoadCallback callback) {
        StandIn.load(codeId, () -> callback.onSplashAdLoadSuccess(),
                () -> callback.onSplashAdLoadFail(AdError.noCodeId()));
    }

    public void showAd(ViewGroup container) {
        container.addView(StandIn.view(activity, () -> { }, () -> { }));
    }

    public String getPreEcpm() {
        return StandIn.preEcpm;
    }
}
