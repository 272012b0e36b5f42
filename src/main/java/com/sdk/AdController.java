/*
 * Picks and loads ads for numbered positions and keeps one loaded ad per position for showing.
 * loadAd reads the position's ad configurations from the settings asset and hands them one at a
 * time to AdLoaderDispatcher, moving to the next after each load error. The first success is
 * stored in the position's AdSlot2 and the request's listener is told. hasAd checks the stored ad
 * and drops it once expired, and takeAd, called by AdPresenter when an ad is shown, empties the
 * slot.
 */
package com.sdk;

import android.app.Activity;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.sdk.ad.base.AdLoadListener;
import com.sdk.ad.base.AdLoaderDispatcher;
import com.sdk.ad.base.AdTracker;
import com.sdk.ad.wrapper.AdWrapper;
import com.sdk.bean.RealAdConfigBean;
import com.sdk.comm.AdLogger;
import com.sdk.comm.EventTracker;
import com.sdk.comm.util.ActivityUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads, keeps and checks the ads of the positions configured in the settings asset.
 */
public final class AdController {
    public static final AdController INSTANCE = new AdController();

    public interface AdEventListener {
        void onAdLoaded(int position);

        void onAdFailed(int position);
    }

    private static final String TAG = "AdSdk-AdController";
    private static final String SETTINGS = "sdk_settings.json";

    private static final class Positions {
        Map<String, List<RealAdConfigBean>> positions;
    }

    /**
     * One slot per position, created on the first successful load and never removed; a slot whose
     * ad was shown or expired stays with a null ad.
     */
    private final Map<Integer, AdSlot2> slots = new HashMap<>();

    private AdController() {
    }

    /**
     * Reads the settings asset that ships with the SDK.
     */
    public static <T> T readSettings(Class<T> type) {
        // The asset is read again on every loadAd; any failure, such as a missing file or bad
        // JSON, becomes an IllegalStateException carrying the cause.
        try (Reader reader = new InputStreamReader(ActivityUtils.AdPreferences.getContext().getAssets().open(SETTINGS), "UTF-8")) {
            return new Gson().fromJson(reader, type);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + SETTINGS, e);
        }
    }

    /**
     * Loads the position's configured ads in their order until one loads.
     */
    public final void loadAd(AdRequest request) {
        // Positions are string keys in the JSON map, so position 3 is looked up as "3"; an absent
        // key gives an empty list, and loadNext then fails at once.
        List<RealAdConfigBean> configs = readSettings(Positions.class).positions.get(String.valueOf(request.getPosition()));
        loadNext(request, configs == null ? Collections.<RealAdConfigBean>emptyList() : configs, 0);
    }

    private void loadNext(final AdRequest request, final List<RealAdConfigBean> configs, final int index) {
        final int position = request.getPosition();
        final AdEventListener listener = request.getListener();
        // Worked case: configs [A, B] for position 3; A errors so index 1 tries B; B errors too,
        // index 2 reaches the size and onAdFailed(3) fires.
        if (index >= configs.size()) {
            AdLogger.warn(TAG, "no ad for position " + position);
            if (listener != null) {
                listener.onAdFailed(position);
            }
            return;
        }
        RealAdConfigBean config = configs.get(index);
        final AdTracker tracker = new AdTracker(position);
        Activity activity = request.getActivity();
        // The request's width goes in as the express width and the configured load time as the
        // timeout, with no splash container and video orientation 1.
        AdSlotInfo params = new AdSlotInfo(null, config.getMLoadTime(), request.getWidth(), 1);
        AdLoaderDispatcher.INSTANCE.loadAd(activity, params, config, new AdLoadListener() {
            @Override
            public void onAdLoaded(AdWrapper adWrapper) {
                // The tracker is attached before the ad is stored, so AdPresenter, which reads it
                // from the wrapper, can report show, click and close.
                adWrapper.setTracker(tracker);
                tracker.onLoadSucceed(adWrapper);
                slotOf(position).setAdData(adWrapper);
                if (listener != null) {
                    listener.onAdLoaded(position);
                }
            }

            @Override
            public void onLoadError(int code, String msg) {
                AdLogger.warn(TAG, "position " + position + " load error " + code + " " + msg);
                tracker.onLoadFailed(code, msg);
                loadNext(request, configs, index + 1);
            }
        });
    }

    private AdSlot2 slotOf(int position) {
        AdSlot2 slot = slots.get(position);
        if (slot == null) {
            slot = new AdSlot2();
            slots.put(position, slot);
        }
        return slot;
    }

    public final AdSlot2 getAdSlot(int position) {
        return slots.get(position);
    }

    /**
     * An expired ad is reported with its age in ms and dropped.
     */
    public final boolean hasAd(int position) {
        AdSlot2 slot = slots.get(position);
        if (slot == null || slot.getAdData() == null) {
            return false;
        }
        if (slot.getAdData().getAdObj().isExpired()) {
            // Age is measured from the last setAdData; an ad stored at 10,000 ms and checked at
            // 70,000 ms is reported as 60,000 ms.
            EventTracker.INSTANCE.reportAdOutDate(String.valueOf(position), SystemClock.elapsedRealtime() - slot.getStoredAt());
            slot.setAdData(null);
            return false;
        }
        return true;
    }

    /**
     * The slot whose ad this is; showing the ad takes it out of the slot.
     */
    final AdSlot2 takeAd(AdWrapper adWrapper) {
        // Matches by identity; gives null when no slot holds this wrapper, for example when it was
        // already shown.
        for (AdSlot2 slot : slots.values()) {
            if (slot.getAdData() == adWrapper) {
                slot.setAdData(null);
                return slot;
            }
        }
        return null;
    }
}
