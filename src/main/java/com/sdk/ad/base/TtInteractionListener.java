/*
 * Listens to a TT express interstitial through rendering and display. The render result completes
 * the load started in TtLoadCallback: success stores the ad on the owner and reports an AdWrapper,
 * and failure forwards the SDK code and message. Show, click and dismiss are forwarded to the
 * owner's ttListener, which is read at each event and stays null until showTt runs. Render timings
 * are logged as milliseconds since loadTime.
 */
package com.sdk.ad.base;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sdk.ad.wrapper.AdWrapper;
import com.sdk.comm.AdLogger;

public final class TtInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    final TtLoadCallback callback;
    /**
     * A millisecond timestamp taken when the ad was delivered. If rendering finishes 1500 ms
     * later, the log shows "render suc:1500".
     */
    final long loadTime;
    final TTNativeExpressAd ad;


    TtInteractionListener(TtLoadCallback callback, long loadTime, TTNativeExpressAd ad) {
        this.callback = callback;
        this.loadTime = loadTime;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
        AdLogger.debug(callback.owner.getLogTag(), "onAdClicked");
        // This is read at event time because showTt assigns ttListener after this listener was
        // attached.
        RewardAdListener rewardAdListener = MultiSourceInterstitialAd.getTtListener(callback.owner);
        if (rewardAdListener != null) {
            rewardAdListener.onAdClick();
        }
    }

    @Override
    public void onAdDismiss() {
        AdLogger.debug(callback.owner.getLogTag(), "onAdClose");
        RewardAdListener rewardAdListener = MultiSourceInterstitialAd.getTtListener(callback.owner);
        if (rewardAdListener != null) {
            rewardAdListener.onAdClose();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        AdLogger.debug(callback.owner.getLogTag(), "onAdShow");
        RewardAdListener rewardAdListener = MultiSourceInterstitialAd.getTtListener(callback.owner);
        if (rewardAdListener != null) {
            rewardAdListener.onAdShow();
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        AdLogger.error(callback.owner.getLogTag(), "render fail:" + (System.currentTimeMillis() - loadTime));
        // The SDK gives the message before the code, and the order is switched here to match
        // onLoadError(code, message).
        callback.listener.onLoadError(code, message);
    }

    // Rendering done: store the ad and report it as loaded
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        AdLogger.error(callback.owner.getLogTag(), "render suc:" + (System.currentTimeMillis() - loadTime));
        callback.owner.setAdObject(ad);
        // 1 matches the TT data source.
        AdWrapper adWrapper = new AdWrapper(callback.owner, 1, 3, callback.codeId);
        callback.listener.onAdLoaded(adWrapper);
    }
}
