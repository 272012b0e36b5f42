package com.bytedance.msdk.api.v2.ad.fullvideo;

// Stand-in for the GM ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import standin.StandIn;

public final class GMFullVideoAd {
    private final String codeId;
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String codeId) {
        this.codeId = codeId;
    }

    /**
     * The slot argument is ignored here, while the SDK builds its load request from the slot's
     * settings.
     */
    public void loadAd(GMAdSlotFullVideo slot, final GMFullVideoAdLoadCallback callback) {
        StandIn.load(codeId, () -> callback.onFullVideoAdLoad(),
                () -> callback.onFullVideoLoadFail(AdError.noCodeId()));
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        StandIn.showFullScreen(activity, () -> listener.onFullVideoAdShow(), () -> listener.onFullVideoAdClick(),
                () -> listener.onVideoComplete(), () -> listener.onFullVideoAdClosed());
    }

    public String getPreEcpm() {
        return StandIn.preEcpm;
    }
}
