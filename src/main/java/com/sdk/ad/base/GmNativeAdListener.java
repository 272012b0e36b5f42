/*
 * Receives render and interaction events for one GM native ad after GmNativeLoadCallback starts
 * its render. A successful render stores the ad on the owning YlNativeExpressAd and reports an
 * AdWrapper to the load listener. A failed render passes the SDK code and message to onLoadError.
 * Show and click events go to the owner's gm listener, which only showGmNative sets, so events
 * arriving before show are dropped.
 */
package com.sdk.ad.base;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.sdk.comm.AdLogger;
import com.sdk.ad.wrapper.AdWrapper;

public final class GmNativeAdListener implements GMNativeExpressAdListener {

    final GmNativeLoadCallback loadCallback;
    final GMNativeAd ad;

    GmNativeAdListener(GmNativeLoadCallback loadCallback, GMNativeAd ad) {
        this.loadCallback = loadCallback;
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        AdLogger.debug(loadCallback.owner.getLogTag(), "onAdShow");
        RewardAdListener gmListener = YlNativeExpressAd.getGmListener(loadCallback.owner);
        if (gmListener != null) {
            gmListener.onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        AdLogger.debug(loadCallback.owner.getLogTag(), "onAdClicked");
        RewardAdListener gmListener = YlNativeExpressAd.getGmListener(loadCallback.owner);
        if (gmListener != null) {
            gmListener.onAdClick();
        }
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        AdLogger.warn(loadCallback.owner.getLogTag(), "render suc");
        // Stored before the listener is told, because show reads the ad back through getAdObject.
        loadCallback.owner.setAdObject(ad);
        // The first number differs per SDK path (TT 1, GDT 2, GM 3), while all three paths pass 2
        // as the second.
        loadCallback.listener.onAdLoaded(new AdWrapper(loadCallback.owner, 3, 2, loadCallback.codeId));
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        AdLogger.warn(loadCallback.owner.getLogTag(), "render fail");
        loadCallback.listener.onLoadError(code, message);
    }

}
