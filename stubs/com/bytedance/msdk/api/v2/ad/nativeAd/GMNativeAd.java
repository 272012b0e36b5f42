package com.bytedance.msdk.api.v2.ad.nativeAd;

// Stand-in for the GM ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

import standin.StandIn;

/**
 * render() answers render success with a plain view; attached, it raises onAdShow, a click
 * onAdClick.
 */
public final class GMNativeAd {
    private final Activity activity;
    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislikeCallback;
    private View view;

    GMNativeAd(Activity activity) {
        this.activity = activity;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = StandIn.view(activity, () -> listener.onAdShow(), () -> listener.onAdClick());
        StandIn.post(() -> listener.onRenderSuccess(0, 0));
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public View getExpressView() {
        return view;
    }

    public String getPreEcpm() {
        return StandIn.preEcpm;
    }
}
