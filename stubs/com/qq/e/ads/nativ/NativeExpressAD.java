package com.qq.e.ads.nativ;

// Stand-in for the GDT ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

public final class NativeExpressAD {
    private final Activity activity;
    private final ADSize adSize;
    private final String codeId;
    private final NativeExpressADListener listener;
    private VideoOption videoOption;

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    /**
     * The ad size, and any video option set later, are stored but never used here. The real SDK
     * sizes the rendered ad and sets its video playback by them.
     */
    public NativeExpressAD(Activity activity, ADSize adSize, String codeId, NativeExpressADListener listener) {
        this.activity = activity;
        this.adSize = adSize;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    /**
     * The stand-in has one ad to give, whatever the count asked for.
     */
    public void loadAD(int count) {
        StandIn.load(codeId,
                () -> listener.onADLoaded(Collections.singletonList(new NativeExpressADView(activity, listener))),
                () -> listener.onNoAD(AdError.noCodeId()));
    }
}
