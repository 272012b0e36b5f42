/*
 * Routes one ad-load request to a concrete ad loader chosen by the configured ad type. The single
 * shared instance reads the type from the config bean, builds the matching loader from the same
 * config values (activity, data source, code id, CPM, virtual id, price type, bidding floor), and
 * hands it a slot taken from the request parameters along with the caller's listener. Results
 * reach the caller only through that listener, and an unknown type is reported to it at once as an
 * error.
 */
package com.sdk.ad.base;

import android.app.Activity;

import com.sdk.AdSlotInfo;
import com.sdk.bean.RealAdConfigBean;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoaderDispatcher {

    /**
     * Stateless singleton; with the private constructor below, this is the only instance and every
     * caller shares it.
     */
    public static final AdLoaderDispatcher INSTANCE = new AdLoaderDispatcher();

    private AdLoaderDispatcher() {
    }

    /**
     * Each non-null check throws before any loader is built, so a null argument never reaches a
     * loader and the listener is not called for it.
     */
    public final void loadAd(Activity activity, AdSlotInfo params, RealAdConfigBean realAdConfigBean, AdLoadListener ylAdLoadListener) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(realAdConfigBean, "realAdConfigBean");
        Intrinsics.checkParameterIsNotNull(ylAdLoadListener, "ylAdLoadListener");
        switch (realAdConfigBean.getMAdType()) {
            case RealAdConfigBean.AD_TYPE_SPLASH:
                SplashAd splashAd = new SplashAd(
                    activity,
                    realAdConfigBean.getMAdDataSource(),
                    realAdConfigBean.getMAdId(),
                    realAdConfigBean.getMAdCpm(),
                    realAdConfigBean.getMVirtualId(),
                    realAdConfigBean.getMAdPriceType(),
                    realAdConfigBean.getBiddingMinPrice());
                // Splash is the only type here that takes a view container and a timeout; the
                // timeout is narrowed to int before it is passed on.
                splashAd.loadAd(params.getSplashContainer(), (int) params.getSplashTimeout(), ylAdLoadListener);
                break;
            case RealAdConfigBean.AD_TYPE_NATIVE_EXPRESS:
                YlNativeExpressAd multiSourceNativeExpressAd = new YlNativeExpressAd(activity,
                    realAdConfigBean.getMAdDataSource(),
                    realAdConfigBean.getMAdId(),
                    realAdConfigBean.getMAdCpm(),
                    realAdConfigBean.getMVirtualId(),
                    realAdConfigBean.getMAdPriceType(),
                    realAdConfigBean.getBiddingMinPrice());
                // Native express and interstitial loads both take the general ad slot, while the
                // full-screen and reward branches below take the video slot instead.
                multiSourceNativeExpressAd.load(params.getAdSlot(), ylAdLoadListener);
                break;
            case RealAdConfigBean.AD_TYPE_INTERSTITIAL_EXPRESS:
                MultiSourceInterstitialAd multiSourceInterstitialAd = new MultiSourceInterstitialAd(activity,
                    realAdConfigBean.getMAdDataSource(),
                    realAdConfigBean.getMAdId(),
                    realAdConfigBean.getMAdCpm(),
                    realAdConfigBean.getMVirtualId(),
                    realAdConfigBean.getMAdPriceType(),
                    realAdConfigBean.getBiddingMinPrice());
                multiSourceInterstitialAd.loadAd(params.getAdSlot(), ylAdLoadListener);
                break;
            case RealAdConfigBean.AD_TYPE_FULL_SCREEN_VIDEO:
                FullScreenVideoAd multiSourceFullScreenVideoAd = new FullScreenVideoAd(activity,
                    realAdConfigBean.getMAdDataSource(),
                    realAdConfigBean.getMAdId(),
                    realAdConfigBean.getMAdCpm(),
                    realAdConfigBean.getMVirtualId(),
                    realAdConfigBean.getMAdPriceType(),
                    realAdConfigBean.getBiddingMinPrice());
                multiSourceFullScreenVideoAd.loadAd(params.getVideoAdSlot(),ylAdLoadListener);
                break;
            case RealAdConfigBean.AD_TYPE_REWARD:
                RewardAd multiSourceRewardVideoAd = new RewardAd(activity,
                    realAdConfigBean.getMAdDataSource(),
                    realAdConfigBean.getMAdId(),
                    realAdConfigBean.getMAdCpm(),
                    realAdConfigBean.getMVirtualId(),
                    realAdConfigBean.getMAdPriceType(),
                    realAdConfigBean.getBiddingMinPrice());
                multiSourceRewardVideoAd.loadAd(params.getVideoAdSlot(),ylAdLoadListener);
                break;
            default:
                // A type with no case here ends in a synchronous onLoadError with code 108, so the
                // caller still hears back for an unsupported type.
                ylAdLoadListener.onLoadError(108, "TT AdType Not Supported Exception");
                break;
        }

    }
}
