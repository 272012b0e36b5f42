/*
 * Loads and shows one native express ad from one of three SDKs, chosen by the ad data source: TT,
 * GDT or MSDK, which uses the GM unified native API. load runs once per instance and waits for
 * checkConfigLoaded before it builds a request for the chosen SDK. That SDK renders the ad before
 * success is reported, and the rendered ad is kept with setAdObject. show reads the ad back, puts
 * the given RewardAdListener into the field that SDK's event callbacks read, and moves the ad view
 * into the caller's container. The bid win and loss notices and the default cpm are also taken
 * from the stored object.
 */
package com.sdk.ad.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.jvm.internal.TypeIntrinsics;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.sdk.NativeExpressAdFrameLayout;
import com.sdk.comm.AdLogger;
import com.sdk.comm.util.ActivityUtils;
import com.sdk.ad.wrapper.AdWrapper;
import com.sdk.bean.RealAdConfigBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * 原生模板广告数据源
 */
public final class YlNativeExpressAd extends BaseAd {

    /**
     * Built from codeId and cpm so log lines from several instances can be told apart. A null
     * cpm appears as "null" in the tag.
     */
    @NotNull
    private final String logTag;
    /**
     * Set on the first load call and never cleared, so any later load on this instance only logs a
     * warning, even when the first load failed.
     */
    private boolean loadStarted;
    /**
     * Each of these is set only by the matching show method and read by that SDK's event
     * callbacks; while one is null, its show, click and close events are dropped.
     */
    private RewardAdListener ttListener;
    private RewardAdListener gmListener;
    private RewardAdListener gdtListener;

    public YlNativeExpressAd(@NotNull Activity activity, int adDataSource, @NotNull String codeId, @Nullable Integer cpm, int virtualId, int adPriceType, int biddingMinPrice) {
        super(activity, adDataSource, codeId, cpm, virtualId, adPriceType, biddingMinPrice);
        this.logTag = "AdSdk-YLNativeExpressAd-" + codeId + '-' + cpm;
    }

    /**
     * Static accessors let the listener classes in this package read the private listener fields.
     */
    public static final RewardAdListener getGdtListener(YlNativeExpressAd ad) {
        return ad.gdtListener;
    }

    public static final RewardAdListener getGmListener(YlNativeExpressAd ad) {
        return ad.gmListener;
    }

    public static final RewardAdListener getTtListener(YlNativeExpressAd ad) {
        return ad.ttListener;
    }

    /**
     * Static entry points called from the load lambda; each one only forwards to the private
     * loader for its SDK.
     */
    public static final void startGmLoad(YlNativeExpressAd ad, Activity activity, String codeId, int width, AdLoadListener listener) {
        ad.loadGmNative(activity, codeId, width, listener);
    }

    public static final void startGdtLoad(YlNativeExpressAd ad, Activity activity, String codeId, int width, AdLoadListener listener) {
        ad.loadGdtExpress(activity, codeId, width, listener);
    }

    public static final void startTtLoad(YlNativeExpressAd ad, Activity activity, String codeId, int width, AdLoadListener listener) {
        ad.loadTtExpress(activity, codeId, width, listener);
    }

    @NotNull
    public final String getLogTag() {
        return logTag;
    }

    /**
     * 加载广告
     * @param width 广告宽度，小于等于 0 时使用屏幕宽度
     * @param listener 广告加载回调
     */
    public final void load(final int width, @NotNull final AdLoadListener listener) {
        if (loadStarted) {
            // 重复加载广告，直接忽略
            AdLogger.warn(logTag, "ad already load");
            return;
        }
        // Set before the config check, so a second call made while the config is still loading is
        // also ignored.
        loadStarted = true;

        // The source is read when the checkConfigLoaded callback runs, not when load is called.
        checkConfigLoaded(() -> {
            int adDataSource = getAdDataSource();
            if (adDataSource != RealAdConfigBean.AD_DATA_SOURCE_TT) {
                if (adDataSource != RealAdConfigBean.AD_DATA_SOURCE_GDT) {
                    if (adDataSource != RealAdConfigBean.AD_DATA_SOURCE_MSDK) {
                        // Any other source reports error 108 through the listener instead of
                        // throwing, which is unlike show.
                        listener.onLoadError(108, "NativeExpress AdType Not Supported Exception");
                    } else {
                        startGmLoad(YlNativeExpressAd.this, getActivity(), getCodeId(), width, listener);
                    }
                } else {
                    startGdtLoad(YlNativeExpressAd.this, getActivity(), getCodeId(), width, listener);
                }
            } else {
                startTtLoad(YlNativeExpressAd.this, getActivity(), getCodeId(), width, listener);
            }
            // Returns Unit because the callback is a Kotlin function type.
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Must follow a successful load. Each show path requires the stored object to be its own SDK's
     * type and throws IllegalStateException otherwise. An unsupported source throws the checked
     * Exception built here without declaring it.
     */
    public final void show(@NotNull Activity activity, @NotNull ViewGroup container, @NotNull RewardAdListener listener) {
        int adDataSource = getAdDataSource();
        if (adDataSource != RealAdConfigBean.AD_DATA_SOURCE_TT) {
            if (adDataSource != RealAdConfigBean.AD_DATA_SOURCE_GDT) {
                if (adDataSource != RealAdConfigBean.AD_DATA_SOURCE_MSDK) {
                    // sneakyThrow always throws, so this throw is never reached; it only lets the
                    // compiler see that the branch ends.
                    throw sneakyThrow(new Exception("AdDataSource = " + getAdDataSource() + " Not Supported show"));
                } else {
                    showGmNative(activity, container, listener);
                }
            } else {
                showGdtExpress(activity, container, listener);
            }
        } else {
            showTtExpress(activity, container, listener);
        }
    }

    private void loadTtExpress(final Activity activity, String codeId, int width, final AdLoadListener listener) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        int expressWidth = width;
        // A width of 0 or below falls back to the screen width; for example, passing -1 uses the
        // full screen width. Either value is converted with pxToDp before it goes into the slot.
        if (width <= 0) {
            expressWidth = ActivityUtils.AdPreferences.getScreenWidth(activity);
        }

        // Requests one ad with deep links allowed; only the width of the express view is fixed,
        // and the height is passed as 0.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(ActivityUtils.AdPreferences.pxToDp(activity, expressWidth), 0.0F)
                .setImageAcceptedSize(640, 320).build();
        TtNativeLoadCallback loadCallback = new TtNativeLoadCallback(this, listener, codeId);
        AdLogger.debug(logTag, "loadNativeExpressAd");
        // The result goes to TtNativeLoadCallback, which renders the first ad and reports through
        // listener.
        ttAdNative.loadNativeExpressAd(adSlot, loadCallback);
    }

    private void loadGmNative(Activity activity, String codeId, int width, AdLoadListener listener) {
        int expressWidth = width;
        // Uses the same screen-width fallback as the TT path.
        if (width <= 0) {
            expressWidth = ActivityUtils.AdPreferences.getScreenWidth(activity);
        }

        // Requests one ad at the dp width, with image height 0, and attaches option objects for
        // the mediated networks.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(buildSlotOption())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)
                .setImageAdSize(ActivityUtils.AdPreferences.pxToDp(activity, expressWidth), 0)
                .setAdCount(1)
                .build();
        GMUnifiedNativeAd nativeAd = new GMUnifiedNativeAd(activity, codeId);
        // GmNativeLoadCallback renders the first ad, and its GmNativeAdListener reports the
        // outcome.
        nativeAd.loadAd(adSlot, new GmNativeLoadCallback(this, listener, codeId));
    }

    private void loadGdtExpress(Activity activity, String codeId, int width, AdLoadListener listener) {
        // Handles the load and render results for this request; after show, it also forwards
        // exposure, click and close events through gdtListener.
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(@Nullable AdError adError) {
                if (adError != null) {
                    AdLogger.info(getLogTag(), String.format("loadNativeExpressAd onADError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                    // The SDK code and message pass through; a null error becomes -1 with a fixed
                    // message.
                    listener.onLoadError(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    AdLogger.info(getLogTag(), "loadNativeExpressAd onNoAD");
                    listener.onLoadError(-1, "onNoAD onADError = null");
                }
            }

            @Override
            public void onADLoaded(@Nullable List<NativeExpressADView> list) {
                if (list != null && !list.isEmpty()) {
                    AdLogger.info(getLogTag(), "loadNativeExpressAd onADLoaded: size = " + list.size());
                    // Only the first view is rendered; the load is reported from onRenderSuccess,
                    // not here.
                    list.get(0).render();
                } else {
                    AdLogger.debug(getLogTag(), "loadNativeExpressAd onADLoaded adList isEmpty");
                    listener.onLoadError(-1, "onADLoaded adList isEmpty");
                }

            }

            @Override
            public void onRenderFail(@Nullable NativeExpressADView nativeExpressADView) {
                AdLogger.info(getLogTag(), "loadNativeExpressAd onRenderFail");
                // No code comes from the SDK for a render failure, so -1 is reported.
                listener.onLoadError(-1, "onRenderFail");
            }

            @Override
            public void onRenderSuccess(@Nullable NativeExpressADView nativeExpressADView) {
                AdLogger.info(getLogTag(), "loadNativeExpressAd onRenderSuccess");
                if (nativeExpressADView == null) {
                    listener.onLoadError(-1, "onRenderFail nativeExpressAdView == null");
                } else {
                    // The view itself becomes the stored ad object, which showGdtExpress,
                    // getDefaultCpm and the bid methods read back.
                    setAdObject(nativeExpressADView);
                    listener.onAdLoaded(new AdWrapper(YlNativeExpressAd.this, 2, 2, codeId));
                }
            }

            @Override
            public void onADExposure(@Nullable NativeExpressADView nativeExpressADView) {
                AdLogger.info(getLogTag(), "loadNativeExpressAd onADExposure");
                // gdtListener is read when the event fires, so a listener set by a later show call
                // is picked up.
                RewardAdListener adListener = gdtListener;
                if (adListener != null) {
                    adListener.onAdShow();
                }

            }

            @Override
            public void onADClicked(@Nullable NativeExpressADView nativeExpressADView) {
                AdLogger.info(getLogTag(), "loadNativeExpressAd onADClicked");
                RewardAdListener adListener = gdtListener;
                if (adListener != null) {
                    adListener.onAdClick();
                }

            }

            @Override
            public void onADClosed(@Nullable NativeExpressADView nativeExpressADView) {
                AdLogger.info(getLogTag(), "loadNativeExpressAd onADClosed");
                RewardAdListener adListener = gdtListener;
                if (adListener != null) {
                    adListener.onAdClose();
                }

            }

            // Leaving the app and overlay changes are only logged and are not forwarded to any
            // listener.
            @Override
            public void onADLeftApplication(@Nullable NativeExpressADView nativeExpressADView) {
                AdLogger.info(getLogTag(), "loadNativeExpressAd onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(@Nullable NativeExpressADView nativeExpressADView) {
                AdLogger.info(getLogTag(), "loadNativeExpressAd onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(@Nullable NativeExpressADView nativeExpressADView) {
                AdLogger.debug(getLogTag(), "onADCloseOverlay");
            }
        };
        // The view spans the available width and sizes its height to its content.
        NativeExpressAD ad = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), codeId, nativeExpressADListener);
        // Autoplay is not muted, so video ads play with sound.
        ad.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(false).build());
        // Requests a single ad.
        ad.loadAD(1);
    }

    private void showTtExpress(Activity activity, ViewGroup container, RewardAdListener listener) {
        Object adObject = getAdObject();
        // A stored List is reduced to its first element before the type check; an empty list
        // throws from get(0).
        if (TypeIntrinsics.isMutableList(adObject)) {
            adObject = ((List) adObject).get(0);
        }

        if (!(adObject instanceof TTNativeExpressAd)) {
            throw new IllegalStateException("Check failed.");
        }

        // Set before the view is attached, so TtNativeAdListener can forward events as soon as the
        // ad is shown.
        ttListener = listener;
        TTNativeExpressAd ad = (TTNativeExpressAd) adObject;
        bindTtDislike(activity, container, ad);
        View adView = ad.getExpressAdView();
        ViewParent parent = adView.getParent();
        // Removing every child of the old parent detaches the ad view, so addView does not reject
        // a view that already has a parent; any other children of that parent are removed as well.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }

        container.setVisibility(View.VISIBLE);
        container.addView(adView);
        // A NativeExpressAdFrameLayout container is also given the ad object itself.
        if (container instanceof NativeExpressAdFrameLayout) {
            ((NativeExpressAdFrameLayout) container).setTtData(ad);
        }
    }

    private void showGmNative(Activity activity, final ViewGroup container, RewardAdListener listener) {
        Object adObject = getAdObject();
        if (TypeIntrinsics.isMutableList(adObject)) {
            adObject = ((List) adObject).get(0);
        }

        if (!(adObject instanceof GMNativeAd)) {
            throw new IllegalStateException("Check failed.");
        }

        gmListener = listener;
        GMNativeAd ad = (GMNativeAd) adObject;
        // Dislike handling is bound only when the ad offers it; choosing a reason clears the whole
        // container, and cancel only logs.
        if (ad.hasDislike()) {
            ad.setDislikeCallback(activity, new GMDislikeCallback() {
                @Override
                public void onSelected(int position, @Nullable String value) {
                    AdLogger.debug(getLogTag(), "点击 " + value);
                    container.removeAllViews();
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onCancel() {
                    AdLogger.debug(getLogTag(), "点击取消");
                }

                @Override
                public void onRefuse() {
                }
            });
        }

        View expressView = ad.getExpressView();
        // A null express view skips the detach step.
        ViewParent parent = expressView != null ? expressView.getParent() : null;
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }

        container.setVisibility(View.VISIBLE);
        container.addView(expressView);
        if (container instanceof NativeExpressAdFrameLayout) {
            ((NativeExpressAdFrameLayout) container).setMSdkData(ad);
        }
    }

    private void showGdtExpress(Activity activity, ViewGroup container, RewardAdListener listener) {
        Object adObject = this.getAdObject();
        if (TypeIntrinsics.isMutableList(adObject)) {
            adObject = ((List) adObject).get(0);
        }

        if (!(adObject instanceof NativeExpressADView)) {
            throw new IllegalStateException("Check failed.");
        }

        // Read by the GDT listener's exposure, click and close callbacks.
        gdtListener = listener;
        NativeExpressADView expressADView = (NativeExpressADView) adObject;
        ViewParent parent = expressADView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }

        container.setVisibility(View.VISIBLE);
        container.addView(expressADView);
        if (container instanceof NativeExpressAdFrameLayout) {
            ((NativeExpressAdFrameLayout) container).setGdtData(expressADView);
        }
    }

    /**
     * Choosing a dislike reason removes every view from the container, which hides the ad; cancel
     * only logs.
     */
    private void bindTtDislike(Activity activity, final ViewGroup container, TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, @Nullable String value, boolean enforce) {
                AdLogger.debug(getLogTag(), "点击 " + value);
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
                AdLogger.debug(getLogTag(), "点击取消");
            }
        });
    }

    @Override
    @NotNull
    protected String getDefaultCpm() {
        // The stored object is read without unwrapping a List, so a list or a TT ad yields "-1". A
        // GDT view's int ECPM is turned to text; for example, 150 becomes "150".
        Object adObject = this.getAdObject();
        String ecpm;
        if (adObject instanceof GMNativeAd) {
            ecpm = ((GMNativeAd) adObject).getPreEcpm();
        } else if (adObject instanceof NativeExpressADView) {
            ecpm = String.valueOf(((NativeExpressADView) adObject).getECPM());
        } else {
            ecpm = "-1";
        }

        return ecpm;
    }

    @Override
    protected void onBidLoss(int price) {
        // Only a GDT view is accepted after list unwrapping, and any other source throws
        // IllegalStateException. The losing price is sent with the constant 1 and a null third
        // argument.
        Object adObject = this.getAdObject();
        if (TypeIntrinsics.isMutableList(adObject)) {
            adObject = ((List) adObject).get(0);
        }

        if (!(adObject instanceof NativeExpressADView)) {
            throw new IllegalStateException("Check failed.");
        }
        ((NativeExpressADView) adObject).sendLossNotification(price, 1, null);
    }

    @Override
    protected void onBidWin() {
        // Sends getIncome as the win price; as in onBidLoss, only a GDT view passes the check.
        Object adObject = this.getAdObject();
        if (TypeIntrinsics.isMutableList(adObject)) {
            adObject = ((List) adObject).get(0);
        }

        if (!(adObject instanceof NativeExpressADView)) {
            throw new IllegalStateException("Check failed.");
        }
        ((NativeExpressADView) adObject).sendWinNotification(this.getIncome());
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // unchanged; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
