/*
 * Drives ad positions through AdController, which loads an ExternalAdRequest per position and
 * keeps the result in an AdSlot2, and AdPresenter, which shows the slot's AdWrapper in a container
 * or full screen. The load helper logs onAdLoaded and onAdFailed and runs the looper.
 * showWithListener shows an ad and then attaches a slot listener that logs clicks and closes.
 * Tests compare that log with the reported event keys that TestSupport records.
 */
package com.sdk;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sdk.ad.base.YlNativeExpressAd;
import com.sdk.ad.wrapper.AdWrapper;
import com.sdk.external.core.ExternalAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Ad positions: AdController loads and keeps them, AdPresenter shows them, slots hear of them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPositionsTest {
    private Activity activity;
    private FrameLayout container;
    private final List<String> log = new ArrayList<>();

    @Before
    public void setUp() {
        // A set-up activity with a FrameLayout as its content gives ads a real window and
        // container.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        TestSupport.record();
    }

    private void load(int position) {
        AdRequest request = new ExternalAdRequest(activity, position);
        request.setListener(new AdController.AdEventListener() {
            @Override
            public void onAdLoaded(int i) {
                log.add("loaded:" + i);
            }

            @Override
            public void onAdFailed(int i) {
                log.add("failed:" + i);
            }
        });
        AdController.INSTANCE.loadAd(request);
        // Loading finishes on the main looper, so idling runs it before the caller checks the log.
        TestSupport.idle();
    }

    private AdSlot2 showWithListener(int position, ViewGroup into) {
        AdSlot2 slot = AdController.INSTANCE.getAdSlot(position);
        AdPresenter.INSTANCE.showAd(slot.getAdData(), activity, into, true);
        // The listener is attached after showAd, yet the tests expect later clicks and closes to
        // reach it.
        slot.setAdListener(new AdSlot2.AdListener() {
            @Override
            public void onAdClicked() {
                log.add("clicked");
            }

            @Override
            public void onAdClosed() {
                log.add("closed");
            }
        });
        return slot;
    }

    @Test
    public void positionLoadsAndItsNativeAdShowsInTheContainer() {
        load(102);
        assertEquals(List.of("loaded:102"), log);
        assertTrue(AdController.INSTANCE.hasAd(102));
        AdWrapper wrapper = AdController.INSTANCE.getAdSlot(102).getAdData();
        assertTrue(AdPresenter.INSTANCE.isNativeAd(wrapper));
        assertFalse(AdPresenter.INSTANCE.isFullScreenAd(wrapper));
        assertTrue(wrapper.getAdObj() instanceof YlNativeExpressAd);

        // An extra child is added before showing. The container ends with one child, so showing
        // replaces what was there.
        container.addView(new FrameLayout(activity));
        showWithListener(102, container);
        assertEquals(1, container.getChildCount());
        // Showing uses up the loaded ad, so hasAd turns false.
        assertFalse(AdController.INSTANCE.hasAd(102));
        container.getChildAt(0).performClick();
        assertEquals(List.of("loaded:102", "clicked"), log);
        // The keys run request, fill, show, click for position 102, and the proxy heard of one
        // shown ad.
        assertEquals(List.of("ad_request:102", "ad_fill:102", "ad_show:102", "ad_click:102"), TestSupport.keys());
        assertEquals(1, TestSupport.adsShown);
    }

    @Test
    public void fullScreenAdsCloseReachesTheSlot() {
        load(114);
        AdWrapper wrapper = AdController.INSTANCE.getAdSlot(114).getAdData();
        assertTrue(AdPresenter.INSTANCE.isFullScreenAd(wrapper));
        // A full-screen ad gets no container, so null is passed. It appears in a dialog, and
        // dismissing that dialog produces the close.
        showWithListener(114, null);
        TestSupport.idle();
        ShadowDialog.getLatestDialog().dismiss();
        TestSupport.idle();
        assertEquals(List.of("loaded:114", "closed"), log);
        assertEquals(List.of("ad_request:114", "ad_fill:114", "ad_show:114", "ad_close:114"), TestSupport.keys());
    }

    @Test
    public void unconfiguredPositionFails() {
        // Position 999 has no configuration, so the load reports failure and no slot is kept.
        load(999);
        assertEquals(List.of("failed:999"), log);
        assertFalse(AdController.INSTANCE.hasAd(999));
        assertNull(AdController.INSTANCE.getAdSlot(999));
    }

    @Test
    public void expiredAdIsNoAd() {
        load(106);
        // An hour of looper time after the load makes the ad expire, and the expiry is reported as
        // ad_out_date.
        TestSupport.idleFor(60 * 60 * 1000);
        assertFalse(AdController.INSTANCE.hasAd(106));
        assertTrue(TestSupport.keys().contains("ad_out_date:106"));
    }
}
