package com.bytedance.msdk.api.v2.ad.nativeAd;

// Stand-in for the GM ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;

import standin.StandIn;

public final class GMUnifiedNativeAd {
    private final Activity activity;
    private final String codeId;

    public GMUnifiedNativeAd(Activity activity, String codeId) {
        this.activity = activity;
        this.codeId = codeId;
    }

    public void loadAd(GMAdSlotNative slot, final GMNativeAdLoadCallback callback) {
        StandIn.load(codeId, () -> callback.onAdLoaded(Collections.singletonList(new GMNativeAd(activity))),
                () -> callback.onAdLoadedFail(AdError.noCodeId()));
    }
}
