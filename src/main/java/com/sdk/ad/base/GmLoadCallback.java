/*
 * Completes a GM interstitial load in two steps. onInterstitialLoad asks the owner to wait until
 * the ad is ready, passing a GmReadyCheck. That check then calls notifyRenderSuccess or
 * notifyRenderFail. On success the ad gets its event listener, is stored on the owner, and is
 * reported wrapped in an AdWrapper. SDK load failures pass the SDK code and message straight to
 * the AdLoadListener.
 */
package com.sdk.ad.base;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.sdk.ad.wrapper.AdWrapper;
import com.sdk.comm.AdLogger;

public final class GmLoadCallback implements GMInterstitialAdLoadCallback {
    final MultiSourceInterstitialAd owner;
    final AdLoadListener listener;
    final GMInterstitialAd ad;
    final String codeId;


    GmLoadCallback(MultiSourceInterstitialAd owner, AdLoadListener listener, GMInterstitialAd ad, String codeId) {
        this.owner = owner;
        this.listener = listener;
        this.ad = ad;
        this.codeId = codeId;
    }

    public final void notifyRenderFail() {
        AdLogger.error(owner.getLogTag(), "render fail");
        // There is no SDK error at this point, so -1 stands for the failure.
        listener.onLoadError(-1, "render fail");
    }

    public final void notifyRenderSuccess() {
        AdLogger.error(owner.getLogTag(), "onRenderSuccess");
        // The listener is attached before the ad is stored and reported, so events from a later
        // show already reach GmAdListener.
        ad.setAdInterstitialListener(new GmAdListener(this));
        owner.setAdObject(ad);
        // The first argument 3 matches the GM data source, as TT passes 1 and GDT passes 2; the
        // second argument is 3 on all three paths.
        AdWrapper adWrapper = new AdWrapper(owner, 3, 3, codeId);
        listener.onAdLoaded(adWrapper);
    }

    @Override
    public void onInterstitialLoad() {
        AdLogger.error(owner.getLogTag(), "onInterstitialLoad");

        AdLogger.debug(owner.getLogTag(), "ready MSdk TTInterstitialAd");

        // This does not report loaded yet; the result waits for the readiness check.
        owner.waitForRender(ad, new GmReadyCheck(this));
    }

    @Override
    public void onInterstitialLoadFail(AdError adError) {
        AdLogger.error(owner.getLogTag(), "code = " + adError.code + "，message = " + adError.message);
        listener.onLoadError(adError.code, adError.message);
    }
}
