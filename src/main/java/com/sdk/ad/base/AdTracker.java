/*
 * Reports one ad's lifecycle events to EventTracker, keyed by its numeric id. A request is
 * reported at construction, then fill or failure with the milliseconds elapsed since then, and
 * show, click, close and video-finish events afterwards. Show and close are each reported at most
 * once per tracker.
 */
package com.sdk.ad.base;

import android.os.SystemClock;

import com.sdk.comm.CommHolder;
import com.sdk.comm.EventTracker;
import com.sdk.comm.util.AdPreferences;
import com.sdk.ad.wrapper.AdWrapper;

import kotlin.jvm.internal.Intrinsics;

public class AdTracker {

    /**
     * Monotonic clock reading taken at construction, so load durations are not affected by
     * wall-clock changes.
     */
    private final long startTime;
    private boolean shown;
    private boolean reported;

    private final int adId;

    public AdTracker(int adId) {
        this.adId = adId;
        EventTracker.INSTANCE.reportAdRequest(String.valueOf(adId));
        startTime = SystemClock.elapsedRealtime();
    }

    public void reportClose() {
        if (!reported) {
            reported = true;
            EventTracker.INSTANCE.reportAdClose(String.valueOf(adId));
        }
    }

    public void onReady() {
    }

    public void onLoadFailed(int errCode, String errMsg) {
        EventTracker.INSTANCE.reportAdLoadFail(String.valueOf(adId), SystemClock.elapsedRealtime() - startTime);
    }

    public void onLoadSucceed(AdWrapper bean) {
        Intrinsics.checkParameterIsNotNull(bean, "bean");
        EventTracker.INSTANCE.reportAdFill(String.valueOf(adId), SystemClock.elapsedRealtime() - startTime);
    }


    public void onShow() {
        if (shown) return;
        shown = true;
        EventTracker.INSTANCE.reportAdShow(String.valueOf(adId));

        // Besides the event, each first show bumps a persisted counter (for example, 4 becomes 5)
        // and then notifies the common proxy.
        long showAdCount = AdPreferences.INSTANCE.getInstance().getLong("key_ad_show_count", 0L);
        showAdCount++;
        AdPreferences.INSTANCE.getInstance().putLong("key_ad_show_count", showAdCount);

        CommHolder.INSTANCE.getCommProxy().onAdShown();

    }

    /**
     * Unlike show and close, clicks are reported on every call.
     */
    public void onClick() {
        EventTracker.INSTANCE.reportAdClick(String.valueOf(adId));
    }

    public void onVideoComplete() {
        EventTracker.INSTANCE.reportAdVideoPlayFinished(String.valueOf(adId));
    }

}
