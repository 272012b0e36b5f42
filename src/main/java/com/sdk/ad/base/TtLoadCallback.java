/*
 * Handles the TT express interstitial load result. SDK errors, and a null or empty ad list, go to
 * the AdLoadListener as load errors. Otherwise only the first ad is used: it gets a
 * TtInteractionListener stamped with the current time and is rendered. The load is reported as
 * successful only after that render succeeds.
 */
package com.sdk.ad.base;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sdk.comm.AdLogger;

import java.util.List;

public final class TtLoadCallback implements TTAdNative.NativeExpressAdListener {
    final MultiSourceInterstitialAd owner;
    final AdLoadListener listener;
    final String codeId;

    TtLoadCallback(MultiSourceInterstitialAd owner, AdLoadListener listener, String codeId) {
        this.owner = owner;
        this.listener = listener;
        this.codeId = codeId;
    }

    @Override
    public void onError(int code, String message) {
        AdLogger.error(owner.getLogTag(), "code = " + code + "，message = " + message);

        listener.onLoadError(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            AdLogger.error(owner.getLogTag(), "ads.size == 0");
            // With no SDK error to forward, code -1 is sent with a null message.
            listener.onLoadError(-1, null);

        } else {
            AdLogger.debug(owner.getLogTag(), "onNativeExpressAdLoad");

            // The slot asks for one ad, and any further ads in the list are ignored.
            TTNativeExpressAd ad = ads.get(0);
            long loadTime = System.currentTimeMillis();

            // The listener is attached before render() so that the render result callbacks reach
            // it.
            ad.setExpressInteractionListener(new TtInteractionListener(this, loadTime, ad));
            ad.render();
        }
    }
}
