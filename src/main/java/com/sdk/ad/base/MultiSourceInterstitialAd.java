/*
 * Loads and shows an interstitial from one of three ad networks, chosen by the data source
 * inherited from BaseAd. loadAd runs once per instance, waits for checkConfigLoaded to invoke its
 * function, then dispatches to the loader for that network. Each loader stores the network's ad
 * object with setAdObject and reports an AdWrapper to the AdLoadListener. show dispatches on the
 * same source, checks the stored object's type and saves the caller's RewardAdListener in that
 * network's field, which the event callbacks read. Calling show before a successful load throws
 * IllegalStateException. Bid and cpm hooks also read the stored object.
 */
package com.sdk.ad.base;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.sdk.ad.wrapper.AdWrapper;
import com.sdk.comm.AdLogger;
import com.sdk.comm.util.ActivityUtils;
import com.sdk.bean.RealAdConfigBean;

import java.util.Locale;

public final class MultiSourceInterstitialAd extends BaseAd {
    /**
     * Built from codeId and cpm, so codeId "123" with cpm 50 gives
     * "AdSdk-YLInterstitialAd-123-50", and a null cpm prints "null".
     */
    private final String logTag;

    /**
     * Set on the first loadAd call and never reset, so an instance loads at most once.
     */
    private boolean loadStarted;

    /**
     * These fields stay null until the matching show method runs, so every callback checks for
     * null before forwarding.
     */
    private RewardAdListener gdtListener;
    private RewardAdListener gmListener;
    private RewardAdListener ttListener;

    public MultiSourceInterstitialAd(Activity activity, int adDataSource, String codeId,
                                     Integer cpm, int virtualId, int adPriceType, int biddingMinPrice) {
        super(activity, adDataSource, codeId, cpm, virtualId, adPriceType, biddingMinPrice);
        this.logTag = "AdSdk-YLInterstitialAd-" + codeId + '-' + cpm;
    }

    /**
     * Static forwarders that let the anonymous function in loadAd reach the private loaders.
     */
    public static final void invokeLoadTt(MultiSourceInterstitialAd ad, Activity activity, String codeId,
                                          int expressWidth, AdLoadListener loadListener) {
        ad.loadTt(activity, codeId, expressWidth, loadListener);
    }

    public static final void invokeLoadGdt(MultiSourceInterstitialAd ad, Activity activity, String codeId,
                                           int expressWidth, AdLoadListener loadListener) {
        ad.loadGdt(activity, codeId, expressWidth, loadListener);
    }

    public static final void invokeLoadGm(MultiSourceInterstitialAd ad, Activity activity, String codeId,
                                          int expressWidth, AdLoadListener loadListener) {
        ad.loadGm(activity, codeId, expressWidth, loadListener);
    }

    /**
     * Read by GmAdListener, TtInteractionListener and the GDT callbacks at event time, so each one
     * sees the listener from the latest show.
     */
    public static final RewardAdListener getGdtListener(MultiSourceInterstitialAd ad) {
        return ad.gdtListener;
    }

    public static final RewardAdListener getGmListener(MultiSourceInterstitialAd ad) {
        return ad.gmListener;
    }

    public static final RewardAdListener getTtListener(MultiSourceInterstitialAd ad) {
        return ad.ttListener;
    }

    public final String getLogTag() {
        return logTag;
    }

    public final void loadAd(final int expressWidth, final AdLoadListener adLoadListener) {
        // A repeated call only logs; its AdLoadListener never gets a callback.
        if (loadStarted) {
            AdLogger.error(logTag, "ad already load");
            return;
        }
        loadStarted = true;

        // Dispatch happens inside this function, so nothing loads until checkConfigLoaded invokes
        // it.
        checkConfigLoaded(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                loadByDataSource();
                return Unit.INSTANCE;
            }

            // Data source: 1 = TT, 2 = GDT, 3 = GM
            public final void loadByDataSource() {
                switch (getAdDataSource()) {
                    case RealAdConfigBean.AD_DATA_SOURCE_MSDK:
                        invokeLoadGm(MultiSourceInterstitialAd.this, getActivity(), getCodeId(), expressWidth, adLoadListener);
                        return;

                    case RealAdConfigBean.AD_DATA_SOURCE_GDT:
                        invokeLoadGdt(MultiSourceInterstitialAd.this, getActivity(), getCodeId(), expressWidth, adLoadListener);
                        return;

                    case RealAdConfigBean.AD_DATA_SOURCE_TT:
                        invokeLoadTt(MultiSourceInterstitialAd.this, getActivity(), getCodeId(), expressWidth, adLoadListener);
                        return;

                    default:
                        // An unknown source is reported through the listener with code 108,
                        // whereas show throws in the same case.
                        adLoadListener.onLoadError(108, "Interstitial AdType Not Supported Exception");
                }
            }
        });
    }

    private void loadGdt(Activity activity, final String codeId, int expressWidth, final AdLoadListener loadListener) {
        // The listener has to exist before the ad can be built with it, so the holder lets
        // onADReceive read the ad once it has been assigned.
        final Ref.ObjectRef<UnifiedInterstitialAD> adRef = new Ref.ObjectRef<>();
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                AdLogger.info(logTag, "插屏2.0广告点击时回调");
                if (gdtListener != null) {
                    gdtListener.onAdClick();
                }
            }

            @Override
            public void onADClosed() {
                AdLogger.info(logTag, "插屏2.0广告关闭时回调");
                if (gdtListener != null) {
                    gdtListener.onAdClose();
                }
            }

            @Override
            public void onADExposure() {
                AdLogger.info(logTag, "插屏2.0广告曝光时回调");
            }

            @Override
            public void onADLeftApplication() {
                AdLogger.info(logTag, "onADLeftApplication");
            }

            @Override
            public void onADOpened() {
                AdLogger.info(logTag, "插屏2.0广告展开时回调");
                if (gdtListener != null) {
                    gdtListener.onAdShow();
                }
            }

            @Override
            public void onADReceive() {
                AdLogger.info(logTag, "广告加载成功");
                // The element is only set after the constructor returns; while it is still null
                // the event is dropped and loadListener gets no callback.
                if (adRef.element == null) {
                    return;
                }
                setAdObject(adRef.element);
                // 2 matches the GDT data source.
                AdWrapper adWrapper = new AdWrapper(MultiSourceInterstitialAd.this, 2, 3, codeId);
                loadListener.onAdLoaded(adWrapper);
            }

            @Override
            public void onNoAD(AdError adError) {
                String errorMessage = "onNoAD, error == null";
                if (adError != null) {
                    // A real error passes its own code and message; a null error reports -1 with
                    // the default text.
                    loadListener.onLoadError(adError.getErrorCode(), adError.getErrorMsg());
                    errorMessage = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    loadListener.onLoadError(-1, errorMessage);
                }
                AdLogger.error(logTag, errorMessage);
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
        };

        adRef.element = new UnifiedInterstitialAD(activity, codeId, adListener);
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(false).build();

        adRef.element.setVideoOption(videoOption);
        // The result arrives in onADReceive or onNoAD; the render callbacks only log.
        adRef.element.loadAD();
    }

    private void loadGm(Activity activity, String codeId, int expressWidth, AdLoadListener loadListener) {
        // A non-positive width falls back to the screen width. The width goes through pxToDp before
        // it reaches the slot, and the height is passed as 0.
        int width = expressWidth <= 0 ? ActivityUtils.AdPreferences.getScreenWidth(activity) : expressWidth;
        GMInterstitialAd gmInterstitialAd = new GMInterstitialAd(activity, codeId);

        // The ad instance goes into GmLoadCallback so it can be stored on this object after the
        // readiness check passes.
        gmInterstitialAd.loadAd(new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(buildSlotOption())
                .setImageAdSize(ActivityUtils.AdPreferences.pxToDp(activity, width), 0)
                .build(), new GmLoadCallback(this, loadListener, gmInterstitialAd, codeId));
    }

    private void loadTt(Activity activity, String codeId, int expressWidth, AdLoadListener loadListener) {
        // A non-positive width falls back to the screen width. For example, 0 becomes the screen
        // width in px, which pxToDp converts before it is given as the express width with height
        // 0.
        int width = expressWidth <= 0 ? ActivityUtils.AdPreferences.getScreenWidth(activity) : expressWidth;

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ActivityUtils.AdPreferences.pxToDp(activity, width), 0.0F)/*(width, height)*/
                .setImageAcceptedSize(640, 320)
                .build();

        // TtLoadCallback renders the delivered ad, and the load is only reported once
        // TtInteractionListener sees the render succeed.
        TtLoadCallback loadCallback = new TtLoadCallback(this, loadListener, codeId);

        AdLogger.debug(logTag, "loadTt");
        ttAdNative.loadInteractionExpressAd(adSlot, loadCallback);
    }

    // Data source: 1 = TT, 2 = GDT, 3 = GM
    public final void show(Activity activity, final RewardAdListener listener) {
        // An unsupported source throws a checked Exception through sneakyThrow, so the compiler
        // does not force callers to handle it.
        switch (getAdDataSource()) {
            case RealAdConfigBean.AD_DATA_SOURCE_TT:
                showTt(activity, listener);
                break;

            case RealAdConfigBean.AD_DATA_SOURCE_GDT:
                showGdt(activity, listener);
                break;

            case RealAdConfigBean.AD_DATA_SOURCE_MSDK:
                showGm(activity, listener);
                break;

            default:
                throw sneakyThrow(new Exception("AdDataSource = " + getAdDataSource() + " Not Supported show"));
        }
    }

    private void showGdt(Activity activity, RewardAdListener rewardAdListener) {
        Object obj = getAdObject();
        // This also fails when nothing has been loaded yet, because a null object is not an
        // instance of the type.
        if (!(obj instanceof UnifiedInterstitialAD)) {
            throw new IllegalStateException("Check failed.");
        }
        // The listener is stored before show is called, so events fired during display already
        // find it.
        gdtListener = rewardAdListener;
        ((UnifiedInterstitialAD) obj).show(activity);
    }

    private void showGm(Activity activity, RewardAdListener rewardAdListener) {
        Object obj = getAdObject();
        if (!(obj instanceof GMInterstitialAd)) {
            throw new IllegalStateException("Check failed.");
        }
        gmListener = rewardAdListener;
        ((GMInterstitialAd) obj).showAd(activity);
    }

    private void showTt(Activity activity, RewardAdListener rewardAdListener) {
        Object obj = getAdObject();
        if (!(obj instanceof TTNativeExpressAd)) {
            throw new IllegalStateException("Check failed.");
        }
        ttListener = rewardAdListener;
        ((TTNativeExpressAd) obj).showInteractionExpressAd(activity);
    }

    @Override
    protected String getDefaultCpm() {
        // This stays "-1" when no ad is stored or the stored ad is TT. GM gives its ecpm as a
        // string, and the GDT int is converted.
        String ecpm = "-1";

        Object obj = getAdObject();
        if (obj instanceof GMInterstitialAd) {
            ecpm = ((GMInterstitialAd) obj).getPreEcpm();
        } else if (obj instanceof UnifiedInterstitialAD) {
            ecpm = String.valueOf(((UnifiedInterstitialAD) obj).getECPM());
        }
        return ecpm;
    }

    @Override
    protected void onBidLoss(int price) {
        Object obj = getAdObject();
        // Only a GDT ad object is accepted; any other stored object, or none, throws
        // IllegalStateException.
        if (!(obj instanceof UnifiedInterstitialAD)) {
            throw new IllegalStateException("Check failed.");
        }
        ((UnifiedInterstitialAD) obj).sendLossNotification(price, 1, null);
    }

    @Override
    protected void onBidWin() {
        Object obj = getAdObject();
        // Same type check as onBidLoss; the win notification sends the income value from BaseAd.
        if (!(obj instanceof UnifiedInterstitialAD)) {
            throw new IllegalStateException("Check failed.");
        }
        ((UnifiedInterstitialAD) obj).sendWinNotification(getIncome());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the checked exception escape, and the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
