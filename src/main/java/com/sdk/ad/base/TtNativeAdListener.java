/*
 * Receives interaction and render events for one TT express ad. The render outcome goes to the
 * load listener held by its TtNativeLoadCallback. On success the ad is stored on the owner and an
 * AdWrapper is reported; on failure the code and message are forwarded. Both render paths log the
 * time elapsed since loadStartTime. Show, click and dismiss are forwarded to the owner's tt
 * listener, which only showTtExpress sets, so events before show go nowhere.
 */
package com.sdk.ad.base;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sdk.comm.AdLogger;
import com.sdk.ad.wrapper.AdWrapper;

import org.jetbrains.annotations.Nullable;

public final class TtNativeAdListener implements TTNativeExpressAd.AdInteractionListener {

    final TtNativeLoadCallback loadCallback;
    /**
     * Milliseconds from System.currentTimeMillis, taken when the load result arrived; it is used
     * only for the elapsed time in the render log lines.
     */
    final long loadStartTime;
    final TTNativeExpressAd ad;

    TtNativeAdListener(TtNativeLoadCallback loadCallback, long loadStartTime, TTNativeExpressAd ad) {
        this.loadCallback = loadCallback;
        this.loadStartTime = loadStartTime;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(@Nullable View view, int type) {
        AdLogger.debug(loadCallback.owner.getLogTag(), "onAdClicked");
        RewardAdListener ttListener = YlNativeExpressAd.getTtListener(loadCallback.owner);
        if (ttListener != null) {
            ttListener.onAdClick();
        }

    }

    @Override
    public void onAdShow(@Nullable View view, int type) {
        AdLogger.debug(loadCallback.owner.getLogTag(), "onAdShow");
        RewardAdListener ttListener = YlNativeExpressAd.getTtListener(loadCallback.owner);
        if (ttListener != null) {
            ttListener.onAdShow();
        }

    }

    @Override
    public void onAdDismiss() {
        AdLogger.debug(loadCallback.owner.getLogTag(), "onAdClose");
        RewardAdListener ttListener = YlNativeExpressAd.getTtListener(loadCallback.owner);
        if (ttListener != null) {
            ttListener.onAdClose();
        }

    }

    @Override
    public void onRenderFail(@Nullable View view, @Nullable String msg, int code) {
        // For example, if loadStartTime is 1000 and rendering fails at 1350, the log reads "render
        // fail:350".
        AdLogger.warn(loadCallback.owner.getLogTag(), "render fail:" + (System.currentTimeMillis() - loadStartTime));
        loadCallback.listener.onLoadError(code, msg);
    }

    @Override
    public void onRenderSuccess(@Nullable View view, float width, float height) {
        AdLogger.warn(loadCallback.owner.getLogTag(), "render suc:" + (System.currentTimeMillis() - loadStartTime));
        // Stored before onAdLoaded, so that showTtExpress can find the ad through getAdObject.
        loadCallback.owner.setAdObject(ad);
        loadCallback.listener.onAdLoaded(new AdWrapper(loadCallback.owner, 1, 2, loadCallback.codeId));
    }

}
