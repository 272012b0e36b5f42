package com.qq.e.ads.interstitial2;

// Stand-in for the GDT ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.StandIn;

/**
 * An interstitial, or with loadFullScreenAD a full-screen video (video complete before close).
 */
public final class UnifiedInterstitialAD {
    private final String codeId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String codeId, UnifiedInterstitialADListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    /**
     * The option is kept but never read here. The real SDK applies its autoplay and mute settings
     * to the ad's video.
     */
    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        StandIn.load(codeId, () -> {
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        }, () -> listener.onNoAD(AdError.noCodeId()));
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        StandIn.showFullScreen(activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, () -> listener.onADClicked(), mediaListener == null ? null : () -> mediaListener.onVideoComplete(), () -> listener.onADClosed());
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public int getECPM() {
        return StandIn.ecpm;
    }

    public void sendWinNotification(int price) {
        StandIn.notice("win", price);
    }

    /**
     * Reason and adnId are dropped here. The real SDK reports them along with the loss.
     */
    public void sendLossNotification(int price, int reason, String adnId) {
        StandIn.notice("loss", price);
    }
}
