package com.bytedance.msdk.api.v2.ad.reward;

// Stand-in for the GM ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import standin.StandIn;

public final class GMRewardAd {
    private final String codeId;
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String codeId) {
        this.codeId = codeId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        StandIn.load(codeId, () -> {
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, () -> callback.onRewardVideoLoadFail(AdError.noCodeId()));
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        StandIn.showFullScreen(activity, () -> listener.onRewardedAdShow(), () -> listener.onRewardClick(), () -> {
            listener.onVideoComplete();
            // The reward item passed here carries no reward data, unlike the SDK's, which reports
            // verification and the reward amount and name.
            listener.onRewardVerify(new RewardItem() {
            });
        }, () -> listener.onRewardedAdClosed());
    }

    public String getPreEcpm() {
        return StandIn.preEcpm;
    }
}
