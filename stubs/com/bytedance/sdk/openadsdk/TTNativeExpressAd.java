package com.bytedance.sdk.openadsdk;

// Stand-in for the TT ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;
import android.view.View;

import standin.StandIn;

/**
 * render() answers render success with a plain view; attached, it raises onAdShow, a click
 * onAdClicked. As an interstitial it shows full screen, and closing raises onAdDismiss.
 */
public final class TTNativeExpressAd {
    private final Activity activity;
    private AdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Activity activity) {
        this.activity = activity;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdDismiss();

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        view = StandIn.view(activity, () -> listener.onAdShow(view, 2), () -> listener.onAdClicked(view, 2));
        StandIn.post(() -> listener.onRenderSuccess(view, 0, 0));
    }

    public View getExpressAdView() {
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        StandIn.showFullScreen(activity, () -> listener.onAdShow(view, 3), () -> listener.onAdClicked(view, 3),
                null, () -> listener.onAdDismiss());
    }
}
