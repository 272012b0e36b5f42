/*
 * Turns a TT express load result into either an error or a render request. A null or empty list
 * reports -1 with a null message. Otherwise the first ad gets a TtNativeAdListener holding a fresh
 * timestamp and is rendered, and the outer listener learns of success only from that listener. SDK
 * errors forward their code and message unchanged.
 */
package com.sdk.ad.base;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sdk.comm.AdLogger;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Handles TT load results. Only the first ad is rendered, and TtNativeAdListener reports success
 * after render.
 */
public final class TtNativeLoadCallback implements TTAdNative.NativeExpressAdListener {

    final YlNativeExpressAd owner;
    final AdLoadListener listener;
    final String codeId;

    TtNativeLoadCallback(YlNativeExpressAd owner, AdLoadListener listener, String codeId) {
        this.owner = owner;
        this.listener = listener;
        this.codeId = codeId;
    }

    @Override
    public void onNativeExpressAdLoad(@Nullable List<TTNativeExpressAd> ads) {
        // Null is handled like an empty list, because the annotation allows the SDK to pass null.
        if (ads != null && ads.size() != 0) {
            AdLogger.debug(owner.getLogTag(), "onNativeExpressAdLoad");
            TTNativeExpressAd ad = ads.get(0);
            // Taken after the load finishes, so TtNativeAdListener measures render time alone.
            long loadStartTime = System.currentTimeMillis();
            ad.setExpressInteractionListener(new TtNativeAdListener(this, loadStartTime, ad));
            ad.render();
        } else {
            AdLogger.warn(owner.getLogTag(), "ads.size == 0");
            listener.onLoadError(-1, null);
        }

    }

    @Override
    public void onError(int code, @Nullable String message) {
        AdLogger.warn(owner.getLogTag(), "onError code = " + code + "，message = " + message);
        listener.onLoadError(code, message);
    }
}
