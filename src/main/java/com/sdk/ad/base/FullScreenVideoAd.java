/*
 * Loads one full-screen video ad from the source set at construction and shows it later. loadAd,
 * allowed once, runs the load inside checkConfigLoaded and dispatches by source; each source's
 * callback stores the SDK ad with setAdObject and reports a new AdWrapper to the load listener, or
 * passes the SDK's error code and message on. showAd checks that the stored object matches the
 * source, attaches the show listener and calls the SDK's show. The GDT path differs: its event
 * callbacks are fixed at load, so they read the listener field that showAd fills. The bidding
 * hooks accept only a GDT ad.
 */
package com.sdk.ad.base;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.sdk.ad.wrapper.AdWrapper;
import com.sdk.comm.AdLogger;
import com.sdk.bean.RealAdConfigBean;

import kotlin.Unit;

/**
 * Full-screen video ad (type 4) over the three sources: 1 TT, 2 GDT, 3 GM. It loads at most once
 * and shows the loaded ad with its events to a RewardAdListener.
 */
public final class FullScreenVideoAd extends BaseAd {

    private final String logTag;
    /**
     * Null until showAd on the GDT path; the GDT callbacks check it, so events arriving before
     * show are dropped.
     */
    private RewardAdListener listener;
    private boolean loaded;

    public FullScreenVideoAd(Activity context, int adDataSource, String codeId, Integer cpm, int virtualId, int adPriceType, int biddingMinPrice) {
        super(context, adDataSource, codeId, cpm, virtualId, adPriceType, biddingMinPrice);
        // For example codeId "c1" with cpm 50 gives "AdSdk-YLFullScreenVideoAd-c1-50"; a null cpm
        // prints as "null".
        this.logTag = "AdSdk-YLFullScreenVideoAd-" + codeId + "-" + cpm;
    }

    /**
     * Only the first call loads; later calls are ignored.
     */
    public final void loadAd(final int orientation, final AdLoadListener listener) {
        if (loaded) {
            AdLogger.warn(logTag, "ad already load");
            return;
        }
        // Set before the load starts, so a second call is ignored even when the first load failed
        // or is still running; retrying takes a new instance.
        loaded = true;

        // The load runs inside the block handed to checkConfigLoaded; the Kotlin function type
        // needs Unit returned.
        checkConfigLoaded(() -> {
            runLoad(orientation, listener);
            return Unit.INSTANCE;
        });
    }

    private void runLoad(int orientation, AdLoadListener listener) {
        switch (getAdDataSource()) {
            case RealAdConfigBean.AD_DATA_SOURCE_TT:
                loadTtAd(orientation, listener);
                break;
            case RealAdConfigBean.AD_DATA_SOURCE_GDT:
                loadGdtAd(listener);
                break;
            case RealAdConfigBean.AD_DATA_SOURCE_MSDK:
                loadGmAd(orientation, listener);
                break;
            default:
                // A source other than 1, 2 or 3 fails through the listener with code 108 instead
                // of throwing, unlike showAd.
                listener.onLoadError(108, "FullScreenVideo AdType Not Supported Exception");
                break;
        }
    }

    private void loadTtAd(int orientation, final AdLoadListener listener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        // The loader is created from the activity given at construction, not the one later passed
        // to showAd.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.warn(logTag, "loadFullScreenVideoAd onError code = " + code + "，message = " + message);
                listener.onLoadError(code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AdLogger.debug(logTag, "onFullScreenVideoAdLoad");
                // Stored before onAdLoaded so a show started from that callback finds the ad; the
                // wrapper records source 1 and type 4.
                setAdObject(ad);
                listener.onAdLoaded(new AdWrapper(FullScreenVideoAd.this, 1, 4, getCodeId()));
            }
        });
    }

    /**
     * Display events go to the listener field, which only showAd sets.
     */
    private void loadGdtAd(final AdLoadListener loadListener) {
        // The listener passed to the constructor must refer to the ad being constructed; a
        // one-element array lets the callback read it once the assignment finishes.
        final UnifiedInterstitialAD[] adHolder = new UnifiedInterstitialAD[1];
        adHolder[0] = new UnifiedInterstitialAD(getActivity(), getCodeId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onADExposure() {
                AdLogger.info(logTag, "onADExposure");
            }

            @Override
            public void onADLeftApplication() {
                AdLogger.info(logTag, "onADLeftApplication");
            }

            @Override
            public void onADOpened() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onADReceive() {
                AdLogger.debug(logTag, "onADReceive");
                // adHolder[0] is set by now, as the load is only started after the assignment.
                setAdObject(adHolder[0]);
                loadListener.onAdLoaded(new AdWrapper(FullScreenVideoAd.this, 2, 4, getCodeId()));
            }

            @Override
            public void onNoAD(AdError adError) {
                AdLogger.warn(logTag, "onNoAD code = " + adError.getErrorCode() + "，message = " + adError.getErrorMsg());
                loadListener.onLoadError(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onRenderFail() {
                AdLogger.info(logTag, "onRenderFail");
            }

            @Override
            public void onRenderSuccess() {
                AdLogger.info(logTag, "onRenderSuccess");
            }

            @Override
            public void onVideoCached() {
                AdLogger.info(logTag, "onVideoCached");
            }
        });
        adHolder[0].setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        });
        // Loading starts only after both the ad listener and the media listener for video
        // completion are attached, so no callback is missed.
        adHolder[0].loadFullScreenAD();
    }

    private void loadGmAd(int orientation, final AdLoadListener listener) {
        // Kept in a final local so the load callback stores this same object.
        final GMFullVideoAd gmFullVideoAd = new GMFullVideoAd(getActivity(), getCodeId());
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(buildSlotOption())
                .setOrientation(orientation)
                .build();
        gmFullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                AdLogger.debug(logTag, "onFullVideoAdLoad");
                setAdObject(gmFullVideoAd);
                listener.onAdLoaded(new AdWrapper(FullScreenVideoAd.this, 3, 4, getCodeId()));
            }

            @Override
            public void onFullVideoLoadFail(com.bytedance.msdk.api.AdError adError) {
                AdLogger.warn(logTag, "onFullVideoLoadFail code = " + adError.code + "，message = " + adError.message);
                listener.onLoadError(adError.code, adError.message);
            }
        });
    }

    /**
     * Must follow a successful load from the same source, otherwise it throws
     * IllegalStateException.
     */
    public final void showAd(Activity activity, final RewardAdListener listener) {
        Object adObject = getAdObject();
        switch (getAdDataSource()) {
            case RealAdConfigBean.AD_DATA_SOURCE_TT:
                // A TT source whose stored object is not a TTFullScreenVideoAd, for example showAd
                // before the load finished, throws here before anything is shown.
                if (!(adObject instanceof TTFullScreenVideoAd)) {
                    throw new IllegalStateException("Check failed.");
                }
                ((TTFullScreenVideoAd) adObject).setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        listener.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        listener.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        listener.onVideoComplete();
                    }
                });
                ((TTFullScreenVideoAd) adObject).showFullScreenVideoAd(activity);
                break;
            case RealAdConfigBean.AD_DATA_SOURCE_GDT:
                if (!(adObject instanceof UnifiedInterstitialAD)) {
                    throw new IllegalStateException("Check failed.");
                }
                // Unlike the other sources, the listener goes into the field the load-time GDT
                // callbacks read; setting it before showFullScreenAD lets the open event reach it.
                this.listener = listener;
                ((UnifiedInterstitialAD) adObject).showFullScreenAD(activity);
                break;
            case RealAdConfigBean.AD_DATA_SOURCE_MSDK:
                if (!(adObject instanceof GMFullVideoAd)) {
                    throw new IllegalStateException("Check failed.");
                }
                ((GMFullVideoAd) adObject).setFullVideoAdListener(new GMFullVideoAdListener() {
                    @Override
                    public void onFullVideoAdShow() {
                        listener.onAdShow();
                    }

                    @Override
                    public void onFullVideoAdClick() {
                        listener.onAdClick();
                    }

                    @Override
                    public void onFullVideoAdClosed() {
                        listener.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        listener.onVideoComplete();
                    }
                });
                ((GMFullVideoAd) adObject).showFullAd(activity);
                break;
            default:
                // sneakyThrow lets a checked Exception escape without a throws clause; the throw
                // keyword only tells the compiler the branch ends, since sneakyThrow never
                // returns.
                throw sneakyThrow(new Exception("FullScreenVideo AdType Not Supported Exception"));
        }
    }

    @Override
    protected String getDefaultCpm() {
        // Worked results: a GM ad gives its pre-ecpm string, a GDT ad with ECPM 120 gives "120",
        // and a TT ad or no ad gives "-1".
        Object adObject = getAdObject();
        if (adObject instanceof GMFullVideoAd) {
            return ((GMFullVideoAd) adObject).getPreEcpm();
        } else if (adObject instanceof UnifiedInterstitialAD) {
            return String.valueOf(((UnifiedInterstitialAD) adObject).getECPM());
        }
        return "-1";
    }

    @Override
    protected void onBidLoss(int winCpm) {
        Object adObject = getAdObject();
        // Bid notices exist only for GDT here; any other stored object, including none yet, throws
        // IllegalStateException.
        if (!(adObject instanceof UnifiedInterstitialAD)) {
            throw new IllegalStateException("Check failed.");
        }
        ((UnifiedInterstitialAD) adObject).sendLossNotification(winCpm, 1, null);
    }

    @Override
    protected void onBidWin() {
        Object adObject = getAdObject();
        if (!(adObject instanceof UnifiedInterstitialAD)) {
            throw new IllegalStateException("Check failed.");
        }
        ((UnifiedInterstitialAD) adObject).sendWinNotification(getIncome());
    }

    public final String getLogTag() {
        return logTag;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
