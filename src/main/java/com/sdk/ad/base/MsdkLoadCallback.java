/*
 * Adapts the load events of a GMRewardAd reward video into AdLoadListener calls for the owning
 * RewardAd. A successful load does not report at once: it asks the RewardAd to wait for render,
 * passing a ReadyCallback that later calls onRenderSuccess or onRenderFail. Only render success
 * stores the ad object and delivers an AdWrapper. A load failure passes the SDK's code and message
 * through, and a render failure reports -1.
 */
package com.sdk.ad.base;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.sdk.comm.AdLogger;
import com.sdk.ad.wrapper.AdWrapper;

public final class MsdkLoadCallback implements GMRewardedAdLoadCallback {

    final String codeId;
    final GMRewardAd ad;
    final RewardAd rewardAd;
    final AdLoadListener listener;

    /**
     * All four values are kept so the render outcome, which arrives later through ReadyCallback,
     * can still reach the same ad, listener and code id.
     */
    MsdkLoadCallback(final RewardAd rewardAd, AdLoadListener listener, GMRewardAd ad, String codeId) {
        this.rewardAd = rewardAd;
        this.listener = listener;
        this.ad = ad;
        this.codeId = codeId;
    }

    public final void onRenderFail() {
        AdLogger.warn(rewardAd.getLogTag(), "onRenderFail");
        listener.onLoadError(-1, "onRenderFail");
    }

    public final void onRenderSuccess() {
        AdLogger.warn(rewardAd.getLogTag(), "onRenderSuccess");
        // The object must be stored before onAdLoaded, because showGmAd reads getAdObject and
        // throws unless it finds a GMRewardAd.
        rewardAd.setAdObject(ad);
        listener.onAdLoaded(new AdWrapper(rewardAd, 3, 5, codeId));
    }

    @Override
    public void onRewardVideoAdLoad() {
        AdLogger.warn(rewardAd.getLogTag(), "onRewardVideoAdLoad");
        AdLogger.debug(rewardAd.getLogTag(), "ready MSdk RewardVideo");

        // Loading alone does not finish the load; the listener hears nothing until the ready flag
        // reaches ReadyCallback.
        this.rewardAd.waitForRender(ad, new ReadyCallback(this));
    }

    @Override
    public void onRewardVideoCached() {
        AdLogger.warn(rewardAd.getLogTag(), "onRewardVideoCached");
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        AdLogger.warn(rewardAd.getLogTag(), "onRewardVideoLoadFail " + "code = " + adError.code + "，message = " + adError.message);
        listener.onLoadError(adError.code, adError.message);
    }

}
