/*
 * Loads one splash ad from the source set at construction and puts it on screen as part of the
 * load. loadAd, allowed once, runs inside checkConfigLoaded and dispatches by source with the
 * container and timeout; each path stores the SDK ad with setAdObject, has the splash placed in
 * the container, and reports an AdWrapper to the listener, or passes on the SDK's error code and
 * message. There is no separate show method. The bidding hooks accept only a GDT splash.
 */
package com.sdk.ad.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.sdk.ad.wrapper.AdWrapper;
import com.sdk.comm.AdLogger;
import com.sdk.bean.RealAdConfigBean;

import kotlin.Unit;

/**
 * Splash ad (type 1) over the three sources: 1 TT, 2 GDT, 3 GM. The load is given the container,
 * and the loaded splash view goes there.
 */
public final class SplashAd extends BaseAd {

    private final String logTag;
    private boolean loaded;

    public SplashAd(Activity context, int adDataSource, String codeId, Integer cpm, int virtualId, int adPriceType, int biddingMinPrice) {
        super(context, adDataSource, codeId, cpm, virtualId, adPriceType, biddingMinPrice);
        // For example codeId "c1" with cpm 30 gives "AdSdk-YLSplashAd-c1-30".
        this.logTag = "AdSdk-YLSplashAd-" + codeId + "-" + cpm;
    }

    /**
     * Only the first call loads; later calls are ignored.
     */
    public final void loadAd(final ViewGroup container, final int timeoutMs, final AdLoadListener listener) {
        if (loaded) {
            AdLogger.warn(logTag, "ad already load");
            return;
        }
        // Set before loading, so even a failed load blocks later calls on this instance.
        loaded = true;

        checkConfigLoaded(() -> {
            runLoad(container, timeoutMs, listener);
            return Unit.INSTANCE;
        });
    }

    private void runLoad(ViewGroup container, int timeoutMs, AdLoadListener listener) {
        switch (getAdDataSource()) {
            case RealAdConfigBean.AD_DATA_SOURCE_TT:
                loadTtAd(container, timeoutMs, listener);
                break;
            case RealAdConfigBean.AD_DATA_SOURCE_GDT:
                loadGdtAd(container, timeoutMs, listener);
                break;
            case RealAdConfigBean.AD_DATA_SOURCE_MSDK:
                loadGmAd(container, timeoutMs, listener);
                break;
            default:
                // Unknown sources report code 108 through the listener rather than throwing.
                listener.onLoadError(108, "Splash AdType Not Supported Exception");
                break;
        }
    }

    private void loadTtAd(final ViewGroup container, int timeoutMs, final AdLoadListener listener) {
        // No orientation or ad count is set, unlike the full-screen video slot; the timeout is
        // handed to loadSplashAd as its last argument instead.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.warn(logTag, "loadSplashAd onError code = " + code + "，message = " + message);
                listener.onLoadError(code, message);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                AdLogger.debug(logTag, "onSplashAdLoad");
                setAdObject(ttSplashAd);
                // The container is emptied before the splash view is added so it holds only this
                // splash, and both happen before onAdLoaded so the listener finds it on screen.
                container.removeAllViews();
                container.addView(ttSplashAd.getSplashView());
                listener.onAdLoaded(new AdWrapper(SplashAd.this, 1, 1, getCodeId()));
            }
        }, timeoutMs);
    }

    private void loadGdtAd(ViewGroup container, int timeoutMs, final AdLoadListener listener) {
        // Same one-element array pattern: the callback must reach the SplashAD constructed with
        // it.
        final SplashAD[] splashHolder = new SplashAD[1];
        splashHolder[0] = new SplashAD(getActivity(), getCodeId(), new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                // This callback only stores the ad and reports success; putting it on screen is
                // left to fetchAndShowIn.
                AdLogger.debug(logTag, "onADLoaded");
                setAdObject(splashHolder[0]);
                listener.onAdLoaded(new AdWrapper(SplashAd.this, 2, 1, getCodeId()));
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                AdLogger.warn(logTag, "onNoAD code = " + adError.getErrorCode() + "，message = " + adError.getErrorMsg());
                listener.onLoadError(adError.getErrorCode(), adError.getErrorMsg());
            }
        }, timeoutMs);
        // One call both fetches the ad and shows it in the container, so this path needs no later
        // show.
        splashHolder[0].fetchAndShowIn(container);
    }

    private void loadGmAd(final ViewGroup container, int timeoutMs, final AdLoadListener listener) {
        final GMSplashAd gmSplashAd = new GMSplashAd(getActivity(), getCodeId());
        // The GM timeout is set on the slot builder rather than on the load call.
        gmSplashAd.loadAd(new GMAdSlotSplash.Builder().setTimeOut(timeoutMs).build(), new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                AdLogger.debug(logTag, "onSplashAdLoadSuccess");
                setAdObject(gmSplashAd);
                // Shown in the container before onAdLoaded, matching the TT path's order.
                gmSplashAd.showAd(container);
                listener.onAdLoaded(new AdWrapper(SplashAd.this, 3, 1, getCodeId()));
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                AdLogger.warn(logTag, "onSplashAdLoadFail code = " + adError.code + "，message = " + adError.message);
                listener.onLoadError(adError.code, adError.message);
            }
        });
    }

    @Override
    protected String getDefaultCpm() {
        // Worked results: a GM splash gives its pre-ecpm string, a GDT splash with ECPM 80 gives
        // "80", and a TT splash or no ad gives "-1".
        Object adObject = getAdObject();
        if (adObject instanceof GMSplashAd) {
            return ((GMSplashAd) adObject).getPreEcpm();
        } else if (adObject instanceof SplashAD) {
            return String.valueOf(((SplashAD) adObject).getECPM());
        }
        return "-1";
    }

    @Override
    protected void onBidLoss(int winCpm) {
        Object adObject = getAdObject();
        // Only a GDT splash takes part in bid notices; any other stored object, including none,
        // throws IllegalStateException.
        if (!(adObject instanceof SplashAD)) {
            throw new IllegalStateException("Check failed.");
        }
        ((SplashAD) adObject).sendLossNotification(winCpm, 1, null);
    }

    @Override
    protected void onBidWin() {
        Object adObject = getAdObject();
        if (!(adObject instanceof SplashAD)) {
            throw new IllegalStateException("Check failed.");
        }
        ((SplashAD) adObject).sendWinNotification(getIncome());
    }

    public final String getLogTag() {
        return logTag;
    }
}
