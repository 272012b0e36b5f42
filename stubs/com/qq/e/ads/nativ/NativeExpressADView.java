package com.qq.e.ads.nativ;

// Stand-in for the GDT ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.content.Context;
import android.widget.FrameLayout;

import standin.StandIn;

/**
 * The ad's view: render() answers render success; attached, it raises exposure, a click raises
 * onADClicked.
 */
public final class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        addView(StandIn.view(getContext(), () -> listener.onADExposure(this), () -> listener.onADClicked(this)));
        StandIn.post(() -> listener.onRenderSuccess(this));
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
