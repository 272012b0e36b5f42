/*
 * Loads and shows a reward video from one of three ad sources, chosen by getAdDataSource. loadAd
 * runs at most once per instance: it waits for config through checkConfigLoaded and then hands off
 * to a loader for that source. Each loader stores the SDK's ad object with setAdObject and reports
 * an AdWrapper to the AdLoadListener. showAd branches on the same source and throws
 * IllegalStateException if the stored object is not the type that source's loader stores. Show
 * events reach a RewardAdListener, and bid notifications apply only to RewardVideoAD objects.
 */
package com.sdk.ad.base;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sdk.comm.AdLogger;
import com.sdk.ad.wrapper.AdWrapper;
import com.sdk.bean.RealAdConfigBean;

import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

public final class RewardAd extends BaseAd {

    /**
     * Prefix for every log line from this ad; MsdkLoadCallback and ReadyCallback read it through
     * getLogTag.
     */
    private final String logTag;
    /**
     * Used only on the GDT path: showYlhAd sets it, and the listener built at load time reads it,
     * checking for null because the field stays null until showYlhAd runs.
     */
    private RewardAdListener listener;
    /**
     * Set before the config wait and never reset, so a second call is ignored even while the first
     * load is still pending.
     */
    private boolean loaded;

    public RewardAd(Activity context, int adDataSource, String codeId, Integer cpm, int virtualId, int adPriceType, int biddingMinPrice) {
        super(context, adDataSource, codeId, cpm, virtualId, adPriceType, biddingMinPrice);

        // For example, codeId "abc" and cpm 20 give "AdSdk-YLRewardAd-abc-20"; a null cpm
        // gives "AdSdk-YLRewardAd-abc-null".
        this.logTag = "AdSdk-YLRewardAd-" + codeId + "-" + cpm;
    }

    public final void loadAd(final int orientation, final AdLoadListener listener) {
        if (loaded) {
            AdLogger.warn(logTag, "ad already load");
            return;
        }

        loaded = true;

        // The real load waits until checkConfigLoaded invokes this lambda; returning Unit.INSTANCE
        // fulfils the Kotlin function type.
        checkConfigLoaded(() -> {
            runLoad(orientation, listener);
            return Unit.INSTANCE;
        });
    }

    /**
     * An unknown source reports error 108 through the listener instead of throwing, unlike showAd.
     */
    private void runLoad(int orientation, AdLoadListener listener) {
        switch (getAdDataSource()) {
            case RealAdConfigBean.AD_DATA_SOURCE_TT:
                loadTtAd(getActivity(), getCodeId(), orientation, listener);
                break;
            case RealAdConfigBean.AD_DATA_SOURCE_GDT:
                loadYlhAd(getActivity(), getCodeId(), orientation, listener);
                break;
            case RealAdConfigBean.AD_DATA_SOURCE_MSDK:
                loadGmAd(getActivity(), getCodeId(), orientation, listener);
                break;
            default:
                listener.onLoadError(108, "Reward AdType Not Supported Exception");
                break;
        }
    }

    /**
     * Requests one ad for the code id and forwards the SDK's error code and message unchanged on
     * failure.
     */
    private void loadTtAd(Activity activity, final String codeId, int orientation, final AdLoadListener listener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setUserID("user123")//用户id
                .setOrientation(orientation)//期望视频的播放方向
                .setMediaExtra("media_extra") //用户透传的信息
                .build();

        // A new native loader is created for every load, bound to the given activity.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                AdLogger.warn(logTag, "loadFullScreenVideoAd onError codeId = " + codeId + " code = " + code + "，message = " + message);
                listener.onLoadError(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                AdLogger.debug(logTag, "RewardAd onRewardVideoAdLoad");
                // Stored before onAdLoaded so that showTtAd's type check finds a TTRewardVideoAd.
                setAdObject(ttRewardVideoAd);
                listener.onAdLoaded(new AdWrapper(RewardAd.this, 1, 5, codeId));
            }

            @Override
            public void onRewardVideoCached() {
                AdLogger.debug(logTag, "RewardAd onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

        });
    }

    /**
     * The SDK listener must exist before the RewardVideoAD it is passed to, so it reaches that ad
     * through a holder array filled after construction.
     */
    private void loadYlhAd(final Activity activity, final String codeId, int orientation, final AdLoadListener listener) {
        // Set once the ad object is created; read when the load callback fires.
        final RewardVideoAD[] rewardAdHolder = new RewardVideoAD[1];

        // Besides load results, this listener carries show events for the whole life of the ad,
        // forwarding them to the field listener rather than the load listener.
        RewardVideoADListener adListener = new RewardVideoADListener() {

            @Override
            public void onVideoComplete() {
                AdLogger.info(logTag, "onVideoComplete");
                if (RewardAd.this.listener != null) {
                    RewardAd.this.listener.onVideoComplete();
                }
            }

            @Override
            public void onADExpose() {
                AdLogger.info(logTag, "onADExpose");
            }

            @Override
            public void onADClose() {
                AdLogger.info(logTag, "onADClose");
                if (RewardAd.this.listener != null) {
                    RewardAd.this.listener.onAdClose();
                }
            }

            @Override
            public void onADClick() {
                AdLogger.info(logTag, "onADClick");
                if (RewardAd.this.listener != null) {
                    RewardAd.this.listener.onAdClick();
                }
            }

            @Override
            public void onADLoad() {
                AdLogger.debug(logTag, "广告加载成功");
                RewardVideoAD rewardAd = rewardAdHolder[0];
                // If the holder is still empty, neither the object is stored nor the load listener
                // told.
                if (rewardAd != null) {
                    setAdObject(rewardAd);
                    listener.onAdLoaded(new AdWrapper(RewardAd.this, 2, 5, codeId));
                }
            }

            @Override
            public void onVideoCached() {
                AdLogger.debug(logTag, "onVideoCached");
            }

            @Override
            public void onADShow() {
                AdLogger.info(logTag, "onADShow");
                if (RewardAd.this.listener != null) {
                    RewardAd.this.listener.onAdShow();
                }
            }

            @Override
            public void onError(AdError error) {
                // The listener is notified before the log message is built; a null error is
                // reported as code -1.
                String msg;
                if (error != null) {
                    listener.onLoadError(error.getErrorCode(), error.getErrorMsg());
                    msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
                } else {
                    msg = "onNoAD, error == null";
                    listener.onLoadError(-1, "onNoAD, error == null");
                }

                AdLogger.warn(logTag, "onNoAD " + msg);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                AdLogger.info(logTag, "onReward");
            }
        };

        RewardVideoAD rewardAd = new RewardVideoAD(activity, codeId, adListener);
        // The holder is filled before loadAD is called, so onADLoad can find the ad.
        rewardAdHolder[0] = rewardAd;
        rewardAd.loadAD();
    }

    /**
     * Load results go to MsdkLoadCallback, which also handles the render wait and stores the ad
     * object.
     */
    private void loadGmAd(Activity activity, final String codeId, int orientation, AdLoadListener listener) {
        GMRewardAd mGMRewardAd = new GMRewardAd(activity, codeId);
        // Passing this RewardAd lets the callback store the GMRewardAd and build the AdWrapper
        // once render succeeds.
        GMRewardedAdLoadCallback callback = new MsdkLoadCallback(RewardAd.this, listener, mGMRewardAd, codeId);

        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(false)
                .setVolume(1f)//设置激励视频最大音量
                .setGMAdSlotGDTOption(buildSlotOption())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID("user123")//用户id
                .setOrientation(orientation)//期望视频的播放方向
                .build();

        mGMRewardAd.loadAd(adSlot, callback);
    }

    /**
     * Must follow a successful load from the same source; otherwise the show method's type check
     * throws.
     */
    public final void showAd(Activity activity, RewardAdListener listener) {
        switch (getAdDataSource()) {
            case RealAdConfigBean.AD_DATA_SOURCE_TT:
                showTtAd(activity, listener);
                break;
            case RealAdConfigBean.AD_DATA_SOURCE_GDT:
                showYlhAd(activity, listener);
                break;
            case RealAdConfigBean.AD_DATA_SOURCE_MSDK:
                showGmAd(activity, listener);
                break;
            default:
                // sneakyThrow never returns, so the checked Exception leaves here without a throws
                // clause; the throw keyword only lets the switch end.
                throw sneakyThrow(new Exception("Reward AdType Not Supported Exception"));
        }
    }

    /**
     * The interaction listener is registered before showing. Show, bar click, close and completion
     * are forwarded to the listener; video error, reward verification and skip are only logged.
     */
    private void showTtAd(Activity activity, final RewardAdListener listener) {
        Object adObject = getAdObject();
        if (!(adObject instanceof TTRewardVideoAd)) {
            throw new IllegalStateException("Check failed.");
        }

        TTRewardVideoAd ttRewardVideoAd  = (TTRewardVideoAd)adObject;

        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                AdLogger.debug(logTag, "RewardAd onAdShow");
                listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                AdLogger.debug(logTag, "RewardAd onAdVideoBarClick");
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                AdLogger.debug(logTag, "RewardAd onAdClose");
                listener.onAdClose();
            }

            @Override
            public void onVideoComplete() {//视频播放完毕
                AdLogger.debug(logTag, "RewardAd onVideoComplete");
                listener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                AdLogger.debug(logTag, "RewardAd onVideoError");
            }

            /**
             * 视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
             */
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                AdLogger.debug(logTag, "RewardAd onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.debug(logTag, "RewardAd onSkippedVideo");
            }
        });

        ttRewardVideoAd.showRewardVideoAd(activity);
    }

    private void showYlhAd(Activity activity, final RewardAdListener listener) {
        Object adObject = getAdObject();

        if (!(adObject instanceof RewardVideoAD)) {
            throw new IllegalStateException("Check failed.");
        }

        // The events come from the listener built in loadYlhAd, which forwards to this field, so
        // it must be set before showAD.
        this.listener = listener;
        ((RewardVideoAD) adObject).showAD(activity);
    }

    private void showGmAd(Activity activity, final RewardAdListener listener) {
        Object adObject = getAdObject();

        if (!(adObject instanceof GMRewardAd)) {
            throw new IllegalStateException("Check failed.");
        }

        GMRewardAd rewardAd = (GMRewardAd)adObject;

        // Show failure, video error, reward verification and skip are only logged, so the listener
        // gets no call when showing fails.
        rewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                AdLogger.debug(logTag, "onRewardedAdShow");
                listener.onAdShow();
            }

            @Override
            public void onRewardedAdShowFail(com.bytedance.msdk.api.AdError adError) {
                AdLogger.debug(logTag, "onRewardedAdShowFail");
            }

            @Override
            public void onRewardClick() {
                AdLogger.debug(logTag, "onRewardClick");
                listener.onAdClick();
            }

            @Override
            public void onRewardedAdClosed() {
                AdLogger.debug(logTag, "onRewardedAdClosed");
                listener.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                AdLogger.debug(logTag, "onVideoComplete");
                listener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                AdLogger.debug(logTag, "onVideoError");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                AdLogger.debug(logTag, "onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.debug(logTag, "onSkippedVideo");
            }

        });

        rewardAd.showRewardAd(activity);
    }

    /**
     * Only a RewardVideoAD can receive bid results; any other stored object, including none,
     * throws IllegalStateException.
     */
    @Override
    protected void onBidLoss(int winCpm) {
        Object adObject = getAdObject();
        if (!(adObject instanceof RewardVideoAD)) {
            throw new IllegalStateException("Check failed.");
        }

        ((RewardVideoAD)adObject).sendLossNotification(winCpm, 1, null);
    }

    /**
     * Reports the income from getIncome as the winning price.
     */
    @Override
    protected void onBidWin() {
        Object adObject = getAdObject();
        if (!(adObject instanceof RewardVideoAD)) {
            throw new IllegalStateException("Check failed.");
        }

        ((RewardVideoAD)adObject).sendWinNotification(getIncome());
    }

    /**
     * A GMRewardAd gives its pre-ecpm string and a RewardVideoAD its integer ecpm as text, e.g.
     * 150 gives "150". Any other object, or none before loading, gives "-1".
     */
    @Override
    protected String getDefaultCpm() {
        String ecpm;
        Object adObject = getAdObject();

        if (adObject instanceof GMRewardAd) {
            ecpm = ((GMRewardAd)adObject).getPreEcpm();

        } else if (adObject instanceof RewardVideoAD) {
            ecpm = String.valueOf(((RewardVideoAD)adObject).getECPM());
        } else {
            ecpm = "-1";
        }

        return ecpm;
    }

    public final String getLogTag() {
        return logTag;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged while callers
        // infer T as an unchecked type.
        throw (T) thrown;
    }
}
