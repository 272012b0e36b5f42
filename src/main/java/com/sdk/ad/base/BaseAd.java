/*
 * Holds the shared configuration and loaded-ad state for every concrete ad type, plus helpers
 * those types share. The config values are fixed at construction. setAdObject stores the platform
 * ad and stamps the load time that isExpired measures from. Subclasses supply their own default
 * CPM and bid-result handling. checkConfigLoaded defers work until the mediation SDK has its
 * config, and waitForRender polls an interstitial or reward ad until it is ready.
 */
package com.sdk.ad.base;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.sdk.comm.AdLogger;
import com.sdk.bean.RealAdConfigBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * 定义一个Ad的基类
 */
public abstract class BaseAd {
    private final Activity activity;
    private final String tag;

    private final int adDataSource;
    private final String codeId;
    private final Integer cpm;
    private final int virtualId;
    private final int adPriceType;
    private final int biddingMinPrice;

    /**
     * Platform ad object stored after a load; it is null until setAdObject is called.
     */
    private Object adObject;
    private long loadTime = -1;

    public BaseAd(Activity context,int adDataSource,String codeId, Integer cpm,int virtualId, int adPriceType, int biddingMinPrice) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");

        Intrinsics.checkParameterIsNotNull(codeId, "mCodeId");
        this.tag = "AdSdk-YLBaseAd";

        this.activity = context;
        this.adDataSource = adDataSource;
        this.codeId = codeId;
        this.cpm = cpm;
        this.virtualId = virtualId;
        this.adPriceType = adPriceType;
        this.biddingMinPrice = biddingMinPrice;
    }

    protected abstract String getDefaultCpm();

    public final Object getAdObject() {
        return adObject;
    }

    public final String getTag() {
        return tag;
    }

    public final int getBiddingMinPrice() {
        return biddingMinPrice;
    }

    /**
     * A configured CPM takes priority, and the subclass default applies only when none was given;
     * for example, cpm 35 yields "35".
     */
    public final String getCpmValue() {
        if (cpm == null) {
            return getDefaultCpm();
        }
        return String.valueOf(cpm);
    }

    /**
     * Parses the CPM string as a float, clamps negatives to 0, and treats an unparseable value as
     * 0 after logging it. The int cast then truncates, so "12.9" gives 12 and "-3" gives 0.
     */
    public final int getIncome() {
        float income = 0f;
        try {
            income = Float.parseFloat(getCpmValue());
            if (income < 0) {
                income = 0f;
            }
        } catch (Exception e) {
            AdLogger.info("adIncome Exception", e.getMessage());
        }
        return (int) income;
    }

    /**
     * Builds GDT slot options with sound on both in the ad and on the detail page, the detail page
     * enabled, user control off, and both video-duration limits set to 0.
     */
    public final GMAdSlotGDTOption buildSlotOption() {
        return new GMAdSlotGDTOption.Builder()
            .setGDTAutoPlayMuted(false)
            .setGDTDetailPageMuted(false)
            .setGDTEnableDetailPage(true)
            .setGDTEnableUserControl(false)
            .setGDTMaxVideoDuration(0)
            .setGDTMinVideoDuration(0)
            .setAutoPlayPolicy(1)// 自动播放策略
            .setDownAPPConfirmPolicy(1)// apk在不同网络环境下下载前是否显示弹窗
            .setBrowserType(0)// 落地页使用的浏览器内核类型
            .build();
    }

    public final int getAdDataSource() {
        return this.adDataSource;
    }

    public final int getAdPriceType() {
        return this.adPriceType;
    }

    public final String getCodeId() {
        return this.codeId;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final int getVirtualId() {
        return this.virtualId;
    }

    public final Integer getCpm() {
        return this.cpm;
    }

    /**
     * 广告失效时间 1 小时
     */
    public final boolean isExpired() {
        // One hour is 60 * 60 * 1000 = 3,600,000 ms on the monotonic clock. An ad loaded 3,599,999
        // ms ago is still valid; one loaded exactly an hour ago is expired.
        return (SystemClock.elapsedRealtime() - loadTime) >= (60 * 60 * 1000);
    }

    /**
     * Runs callback immediately for any source other than MSDK, or for MSDK when its config is
     * already loaded. Otherwise it registers a ConfigLoadCallback, and the callback runs only once
     * the config arrives.
     */
    public final void checkConfigLoaded(Function0<Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        if (this.adDataSource != RealAdConfigBean.AD_DATA_SOURCE_MSDK) {
            // 非穿山甲广告不处理
            callback.invoke();
        } else {
            if (GMMediationAdSdk.configLoadSuccess()) {
                // config配置存在，直接加载广告
                AdLogger.info(getTag(), "load ad \u5f53\u524dconfig\u914d\u7f6e\u5b58\u5728\uff0c\u76f4\u63a5\u52a0\u8f7d\u5e7f\u544a");
                callback.invoke();
            } else {
                // config配置不存在，正在请求config配置
                AdLogger.info(getTag(), "load ad \u5f53\u524dconfig\u914d\u7f6e\u4e0d\u5b58\u5728\uff0c\u6b63\u5728\u8bf7\u6c42config\u914d\u7f6e....");
                GMMediationAdSdk.registerConfigCallback(new ConfigLoadCallback(callback));

            }
        }
    }

    /**
     * 等待渲染完成，目前仅用于 MSdkAd 插屏，激励 视频广告 等待渲染完成
     *
     * @param adView            广告 View
     * @param onRenderFinished  回调等待渲染完成
     */
    public final void waitForRender(final Object adView, final Function1<? super Boolean, Unit> onRenderFinished) {
        Intrinsics.checkParameterIsNotNull(adView, "adView");
        Intrinsics.checkParameterIsNotNull(onRenderFinished, "onRenderFinished");

        // Only the two ad kinds that expose isReady are accepted; anything else throws
        // IllegalStateException before a timer starts.
        if (!(adView instanceof GMInterstitialAd) && !(adView instanceof GMRewardAd)) {
            throw new IllegalStateException("Check failed.");
        }
        // The Ref holders let the anonymous timer reach its own instance and share the done flag.
        final Ref.ObjectRef<CountDownTimer> timerRef = new Ref.ObjectRef<>();
        final Ref.BooleanRef done = new Ref.BooleanRef();
        // Polls every 100 ms for up to 2000 ms, about 20 checks. The first ready poll cancels the
        // timer and reports true; if no poll succeeds, onFinish reports false. CountDownTimer
        // posts through a Handler, so the calling thread needs a Looper.
        timerRef.element = new CountDownTimer(2000, 100) {
            @Override
            public void onFinish() {
                // The done flag keeps a false result from following a true one that was already
                // sent.
                if (done.element) {
                    return;
                }

                onRenderFinished.invoke(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (done.element) {
                    return;
                }
                boolean isReady = false;
                if (adView instanceof GMInterstitialAd) {
                    isReady = ((GMInterstitialAd) adView).isReady();
                } else if (adView instanceof GMRewardAd) {
                    isReady = ((GMRewardAd) adView).isReady();
                }
                AdLogger.debug(getTag(),"readyMSdkTTInterstitialAd onTick isReady = " + isReady);
                if (isReady) {
                    done.element = true;
                    CountDownTimer it = timerRef.element;
                    if (it != null) {
                        it.cancel();
                    }
                    onRenderFinished.invoke(true);
                }
            }
        };
        timerRef.element.start();
    }


    protected abstract void onBidWin();

    protected abstract void onBidLoss(int lossWinNotice);

    /**
     * Bid results reach the subclass only for the GDT data source; for every other source, both
     * notify methods do nothing.
     */
    public final void notifyBidLoss(int lossWinNotice) {
        if (this.adDataSource == RealAdConfigBean.AD_DATA_SOURCE_GDT) {
            this.onBidLoss(lossWinNotice);
        }
    }

    public final void notifyBidWin() {
        if (this.adDataSource == RealAdConfigBean.AD_DATA_SOURCE_GDT) {
            this.onBidWin();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = (new StringBuilder()).append("YLBaseAd(");
        sb.append("mAdDataSource=").append(this.adDataSource).append(", ");
        sb.append("mCodeId='").append(this.codeId).append("', ");
        sb.append("mCpm=").append(this.cpm).append(", ");
        sb.append("mVirtualId=").append(this.virtualId).append(", ");
        sb.append("mAdPriceType=").append(this.adPriceType).append(", ");
        sb.append("biddingMinPrice=").append(this.biddingMinPrice);
        sb.append(")");
        return sb.toString();
    }


    /**
     * Storing the ad also restarts the one-hour expiry window from now.
     */
    public final void setAdObject(Object ad) {
        Intrinsics.checkParameterIsNotNull(ad, "adObject");
        this.adObject = ad;
        loadTime = SystemClock.elapsedRealtime();
    }
}
