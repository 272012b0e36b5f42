package com.bytedance.msdk.api.v2.ad.interstitial;

// Stand-in for the GM ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import standin.StandIn;

public final class GMInterstitialAd {
    private final String codeId;
    private GMInterstitialAdListener listener;
    private boolean ready;

    public GMInterstitialAd(Activity activity, String codeId) {
        this.codeId = codeId;
    }

    /**
     * The slot is ignored here, while the SDK requests with the slot's size and platform options.
     */
    public void loadAd(GMAdSlotInterstitial slot, final GMInterstitialAdLoadCallback callback) {
        StandIn.load(codeId, () -> {
            ready = true;
            callback.onInterstitialLoad();
        }, () -> callback.onInterstitialLoadFail(AdError.noCodeId()));
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        StandIn.showFullScreen(activity, () -> {
            listener.onAdOpened();
            listener.onInterstitialShow();
        }, () -> listener.onInterstitialAdClick(), null, () -> listener.onInterstitialClosed());
    }

    public String getPreEcpm() {
        return StandIn.preEcpm;
    }
}
