package com.qq.e.ads.rewardvideo;

// Stand-in for the GDT ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

import standin.StandIn;

public final class RewardVideoAD {
    private final String codeId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String codeId, RewardVideoADListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.load(codeId, () -> {
            listener.onADLoad();
            listener.onVideoCached();
        }, () -> listener.onError(AdError.noCodeId()));
    }

    public void showAD(Activity activity) {
        StandIn.showFullScreen(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, () -> listener.onADClick(), () -> {
            listener.onVideoComplete();
            // The reward map is always empty here, unlike the real SDK, which fills it with
            // details of the reward.
            listener.onReward(Collections.<String, Object>emptyMap());
        }, () -> listener.onADClose());
    }

    public int getECPM() {
        return StandIn.ecpm;
    }

    public void sendWinNotification(int price) {
        StandIn.notice("win", price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        StandIn.notice("loss", price);
    }
}
