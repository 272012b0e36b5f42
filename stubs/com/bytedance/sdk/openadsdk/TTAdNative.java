package com.bytedance.sdk.openadsdk;

// Stand-in for the TT ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

/**
 * Each load answers on the main thread with one ad, or onError(40006) for an empty code id.
 */
public final class TTAdNative {
    private final Activity activity;

    TTAdNative(Activity activity) {
        this.activity = activity;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }

    private static final int NO_CODE_ID = 40006;

    /**
     * This gives exactly one ad whatever the slot's ad count, and it makes no network call. The
     * real SDK fetches ads from its servers, up to that count.
     */
    public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        StandIn.load(slot.getCodeId(),
                () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(activity))),
                () -> listener.onError(NO_CODE_ID, "code id is empty"));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        StandIn.load(slot.getCodeId(), () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }, () -> listener.onError(NO_CODE_ID, "code id is empty"));
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        StandIn.load(slot.getCodeId(), () -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()),
                () -> listener.onError(NO_CODE_ID, "code id is empty"));
    }

    /**
     * The timeout is ignored here. The real SDK stops waiting for a splash ad once that time has
     * passed.
     */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        StandIn.load(slot.getCodeId(), () -> listener.onSplashAdLoad(new TTSplashAd(activity)),
                () -> listener.onError(NO_CODE_ID, "code id is empty"));
    }
}
