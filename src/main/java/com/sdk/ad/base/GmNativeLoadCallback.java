/*
 * Turns the GM unified native load result into either an error or a render request. An empty list
 * reports code -1 with a null message. Otherwise the first ad gets a listener and starts
 * rendering, so the outer listener's onAdLoaded fires only when rendering succeeds. Load failures
 * pass the SDK's code and message through unchanged.
 */
package com.sdk.ad.base;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.sdk.comm.AdLogger;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Handles GM load results. Only the first ad is kept, and GmNativeAdListener reports success later,
 * after render.
 */
public final class GmNativeLoadCallback implements GMNativeAdLoadCallback {

    final YlNativeExpressAd owner;
    final AdLoadListener listener;
    final String codeId;

    GmNativeLoadCallback(YlNativeExpressAd owner, AdLoadListener listener, String codeId) {
        this.owner = owner;
        this.listener = listener;
        this.codeId = codeId;
    }

    @Override
    public void onAdLoaded(@NotNull List<GMNativeAd> ads) {
        if (ads.isEmpty()) {
            AdLogger.warn(owner.getLogTag(), "ads.size == 0");
            listener.onLoadError(-1, null);
        } else {
            AdLogger.debug(owner.getLogTag(), "loadNativeExpress onAdLoaded");
            GMNativeAd ad = ads.get(0);
            // The listener is attached before render is called, so render success or failure
            // reaches the load listener.
            ad.setNativeAdListener(new GmNativeAdListener(this, ad));
            ad.render();
        }
    }

    @Override
    public void onAdLoadedFail(@NotNull AdError adError) {
        AdLogger.warn(owner.getLogTag(), "onAdLoadedFail code = " + adError.code + "，message = " + adError.message);
        listener.onLoadError(adError.code, adError.message);
    }
}
