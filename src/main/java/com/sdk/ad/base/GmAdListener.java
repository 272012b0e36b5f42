/*
 * Forwards display events of a loaded GM interstitial to the RewardAdListener that
 * MultiSourceInterstitialAd stores in showGm. Every event is logged. Click, close and show are
 * passed on, while leaving the app, opening and show failure are only logged. The listener is read
 * again at each event, so a null field means nothing is forwarded.
 */
package com.sdk.ad.base;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.sdk.comm.AdLogger;

public final class GmAdListener implements GMInterstitialAdListener {
    final GmLoadCallback loadCallback;

    GmAdListener(GmLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdLeftApplication() {
        AdLogger.error(loadCallback.owner.getLogTag(), "onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        AdLogger.error(loadCallback.owner.getLogTag(), "onAdOpened");
    }

    @Override
    public void onInterstitialAdClick() {
        AdLogger.error(loadCallback.owner.getLogTag(), "onInterstitialAdClick");

        // The listener is read here rather than kept in a field because gmListener is only
        // assigned in showGm, which runs after this object was attached during render success.
        RewardAdListener rewardAdListener = MultiSourceInterstitialAd.getGmListener(loadCallback.owner);
        if (rewardAdListener != null) {
            rewardAdListener.onAdClick();
        }
    }

    @Override
    public void onInterstitialClosed() {
        AdLogger.error(loadCallback.owner.getLogTag(), "onInterstitialClosed");

        RewardAdListener rewardAdListener = MultiSourceInterstitialAd.getGmListener(loadCallback.owner);
        if (rewardAdListener != null) {
            rewardAdListener.onAdClose();
        }
    }

    @Override
    public void onInterstitialShow() {
        AdLogger.error(loadCallback.owner.getLogTag(), "onInterstitialShow");

        RewardAdListener rewardAdListener = MultiSourceInterstitialAd.getGmListener(loadCallback.owner);
        if (rewardAdListener != null) {
            rewardAdListener.onAdShow();
        }
    }

    @Override
    public void onInterstitialShowFail(AdError p0) {
        // The error is not forwarded, so the show listener gets no callback for a failed show.
        AdLogger.error(loadCallback.owner.getLogTag(), "onInterstitialShowFail");
    }
}
