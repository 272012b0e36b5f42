/*
 * Shows a loaded ad and routes its events. showAd first takes the wrapper out of its AdController
 * slot, so that position no longer reports an ad, then builds one RewardAdListener that forwards
 * show, video completion, click and close to the wrapper's tracker, and click and close also to
 * the slot's AdListener. The ad's class picks the show call, with native ads placed in the given
 * container.
 */
package com.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.sdk.ad.base.AdTracker;
import com.sdk.ad.base.BaseAd;
import com.sdk.ad.base.FullScreenVideoAd;
import com.sdk.ad.base.MultiSourceInterstitialAd;
import com.sdk.ad.base.RewardAd;
import com.sdk.ad.base.RewardAdListener;
import com.sdk.ad.base.YlNativeExpressAd;
import com.sdk.ad.wrapper.AdWrapper;

/**
 * Shows a loaded ad by its class; its events reach the wrapper's AdTracker and the listener of
 * the slot it was shown from, as that listener is when each event fires.
 */
public final class AdPresenter {
    public static final AdPresenter INSTANCE = new AdPresenter();

    private AdPresenter() {
    }

    public final boolean isNativeAd(AdWrapper adWrapper) {
        return adWrapper.getAdObj() instanceof YlNativeExpressAd;
    }

    public final boolean isFullScreenAd(AdWrapper adWrapper) {
        BaseAd ad = adWrapper.getAdObj();
        return ad instanceof MultiSourceInterstitialAd || ad instanceof FullScreenVideoAd || ad instanceof RewardAd;
    }

    /**
     * A native ad goes into the container, emptied first when clearContainer is set; full-screen
     * ads need none.
     */
    public final void showAd(AdWrapper adWrapper, Activity activity, ViewGroup container, boolean clearContainer) {
        final AdTracker tracker = adWrapper.getTracker();
        // Done before showing; the returned slot is null when no slot holds this ad, and then only
        // the tracker hears events.
        final AdSlot2 slot = AdController.INSTANCE.takeAd(adWrapper);
        RewardAdListener listener = new RewardAdListener() {
            @Override
            public void onAdShow() {
                if (tracker != null) {
                    tracker.onShow();
                }
            }

            @Override
            public void onVideoComplete() {
                if (tracker != null) {
                    tracker.onVideoComplete();
                }
            }

            @Override
            public void onAdClick() {
                if (tracker != null) {
                    tracker.onClick();
                }
                if (slot != null && slot.getAdListener() != null) {
                    slot.getAdListener().onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                if (tracker != null) {
                    tracker.reportClose();
                }
                if (slot != null && slot.getAdListener() != null) {
                    slot.getAdListener().onAdClosed();
                }
            }
        };
        // An ad of none of the four classes is not shown at all, although it has already been
        // taken out of its slot above.
        BaseAd ad = adWrapper.getAdObj();
        if (ad instanceof YlNativeExpressAd) {
            if (clearContainer) {
                container.removeAllViews();
            }
            ((YlNativeExpressAd) ad).show(activity, container, listener);
        } else if (ad instanceof MultiSourceInterstitialAd) {
            ((MultiSourceInterstitialAd) ad).show(activity, listener);
        } else if (ad instanceof FullScreenVideoAd) {
            ((FullScreenVideoAd) ad).showAd(activity, listener);
        } else if (ad instanceof RewardAd) {
            ((RewardAd) ad).showAd(activity, listener);
        }
    }
}
