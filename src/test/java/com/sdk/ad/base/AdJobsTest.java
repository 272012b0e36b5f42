/*
 * Tests the ad classes SplashAd, YlNativeExpressAd, MultiSourceInterstitialAd, FullScreenVideoAd
 * and RewardAd. It covers loading and showing through sources 1 to 3, dispatch by ad type through
 * AdLoaderDispatcher, and failure codes for empty code IDs and unknown sources. It also covers
 * price, bid notices and expiry. One load listener logs loaded or error lines, and one
 * RewardAdListener logs show, complete, click and close into the same list. setUp marks the GM
 * mediation config as loaded and resets StandIn.notices and StandIn.preEcpm, so each test starts
 * from the same state.
 */
package com.sdk.ad.base;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.sdk.AdSlotInfo;
import com.sdk.TestSupport;
import com.sdk.ad.wrapper.AdWrapper;
import com.sdk.bean.RealAdConfigBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/** The ad classes' load, show, price and bidding jobs on the ad network stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdJobsTest {
    private Activity activity;
    private FrameLayout container;
    private final List<String> log = new ArrayList<>();
    private final List<AdWrapper> wrappers = new ArrayList<>();

    private final AdLoadListener loadListener = new AdLoadListener() {
        @Override
        public void onAdLoaded(AdWrapper adWrapper) {
            wrappers.add(adWrapper);
            // Logging the wrapped object's simple class name is how the dispatch test tells which
            // class handled each type.
            log.add("loaded:" + adWrapper.getAdObj().getClass().getSimpleName());
        }

        @Override
        public void onLoadError(int code, String msg) {
            // Only the code is logged, so tests compare codes such as 108 or 40006 and ignore the
            // message.
            log.add("error:" + code);
        }
    };

    private final RewardAdListener showListener = new RewardAdListener() {
        @Override
        public void onAdShow() {
            log.add("show");
        }

        @Override
        public void onVideoComplete() {
            log.add("complete");
        }

        @Override
        public void onAdClick() {
            log.add("click");
        }

        @Override
        public void onAdClose() {
            log.add("close");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // GM-source loads depend on this config being loaded; gmWaitsForItsConfig clears it to
        // exercise the wait.
        GMMediationAdSdk.setConfigLoaded(true);
        StandIn.notices.clear();
        StandIn.preEcpm = "-1";
    }

    /**
     * Searches depth first and returns the first TextView, which the tests click as the ad view.
     * It returns null when a group holds none. A leaf that is neither a TextView nor a ViewGroup
     * fails the cast.
     */
    private static TextView adView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView found = adView(group.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the full-screen ad, then closes it. */
    private void clickAndClose() {
        TestSupport.idle();
        // Full-screen ads show in a dialog, so the search starts at the dialog's content view.
        // Clicking before dismissing gives the click-then-close order the logs expect.
        adView(ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        // Idling after the dismissal lets close callbacks queued on the looper reach the listener.
        TestSupport.idle();
    }

    /**
     * Builds a config with only ad type, data source and code ID set.
     */
    private RealAdConfigBean config(int type, int source, String codeId) {
        RealAdConfigBean bean = new RealAdConfigBean();
        bean.setMAdType(type);
        bean.setMAdDataSource(source);
        bean.setMAdId(codeId);
        return bean;
    }

    @Test
    public void dispatchReachesEachTypesClass() {
        for (int type = 1; type <= 6; type++) {
            AdLoaderDispatcher.INSTANCE.loadAd(activity, new AdSlotInfo(container, 3000, 0, 1), config(type, 1, "c" + type), loadListener);
            TestSupport.idle();
        }
        // Types 1 to 5 reach, in order, SplashAd, YlNativeExpressAd, MultiSourceInterstitialAd,
        // FullScreenVideoAd and RewardAd. Type 6 fails with 108.
        assertEquals(List.of("loaded:SplashAd", "loaded:YlNativeExpressAd", "loaded:MultiSourceInterstitialAd",
                "loaded:FullScreenVideoAd", "loaded:RewardAd", "error:108"), log);
    }

    @Test
    public void nativeExpressLoadsAndShowsThroughEachSource() {
        for (int source = 1; source <= 3; source++) {
            YlNativeExpressAd ad = new YlNativeExpressAd(activity, source, "c", 10, 0, 0, 0);
            ad.load(0, loadListener);
            // load is called twice before idling, yet each source logs a single loaded line.
            ad.load(0, loadListener);
            TestSupport.idle();
            // Clearing the container makes adView find this pass's ad, not the previous one.
            container.removeAllViews();
            ad.show(activity, container, showListener);
            adView(container).performClick();
        }
        assertEquals(List.of("loaded:YlNativeExpressAd", "show", "click", "loaded:YlNativeExpressAd", "show", "click",
                "loaded:YlNativeExpressAd", "show", "click"), log);
    }

    @Test
    public void interstitialLoadsAndShowsThroughEachSource() {
        for (int source = 1; source <= 3; source++) {
            MultiSourceInterstitialAd ad = new MultiSourceInterstitialAd(activity, source, "c", 10, 0, 0, 0);
            ad.loadAd(0, loadListener);
            ad.loadAd(0, loadListener);
            TestSupport.idle();
            ad.show(activity, showListener);
            clickAndClose();
        }
        assertEquals(List.of("loaded:MultiSourceInterstitialAd", "show", "click", "close", "loaded:MultiSourceInterstitialAd",
                "show", "click", "close", "loaded:MultiSourceInterstitialAd", "show", "click", "close"), log);
    }

    @Test
    public void rewardAndFullScreenVideoLoadAndShowThroughEachSource() {
        for (int source = 1; source <= 3; source++) {
            RewardAd reward = new RewardAd(activity, source, "c", 10, 0, 0, 0);
            reward.loadAd(1, loadListener);
            reward.loadAd(1, loadListener);
            TestSupport.idle();
            reward.showAd(activity, showListener);
            clickAndClose();
            FullScreenVideoAd video = new FullScreenVideoAd(activity, source, "c", 10, 0, 0, 0);
            video.loadAd(1, loadListener);
            video.loadAd(1, loadListener);
            TestSupport.idle();
            video.showAd(activity, showListener);
            clickAndClose();
        }
        // For both video classes, complete is logged between click and close. These ten lines
        // repeat once for each of the three sources.
        List<String> once = List.of("loaded:RewardAd", "show", "click", "complete", "close",
                "loaded:FullScreenVideoAd", "show", "click", "complete", "close");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            expected.addAll(once);
        }
        assertEquals(expected, log);
    }

    @Test
    public void splashLoadsIntoTheContainer() {
        for (int source = 1; source <= 3; source++) {
            FrameLayout splash = new FrameLayout(activity);
            // Splash takes its container and a 3000 timeout at load time, and exactly one view
            // lands in the container.
            new SplashAd(activity, source, "c", 10, 0, 0, 0).loadAd(splash, 3000, loadListener);
            TestSupport.idle();
            assertEquals(1, splash.getChildCount());
        }
        assertEquals(List.of("loaded:SplashAd", "loaded:SplashAd", "loaded:SplashAd"), log);
    }

    @Test
    public void emptyCodeIdAndUnknownSourceFail() {
        new YlNativeExpressAd(activity, 1, "", 10, 0, 0, 0).load(0, loadListener);
        new MultiSourceInterstitialAd(activity, 2, "", 10, 0, 0, 0).loadAd(0, loadListener);
        new RewardAd(activity, 3, "", 10, 0, 0, 0).loadAd(1, loadListener);
        new FullScreenVideoAd(activity, 1, "", 10, 0, 0, 0).loadAd(1, loadListener);
        new SplashAd(activity, 2, "", 10, 0, 0, 0).loadAd(container, 3000, loadListener);
        TestSupport.idle();
        // Each empty code ID fails with a code that follows the source, whatever the class: 40006
        // for source 1, 4001 for source 2, 41001 for source 3.
        assertEquals(List.of("error:40006", "error:4001", "error:41001", "error:40006", "error:4001"), log);
        log.clear();
        YlNativeExpressAd nativeAd = new YlNativeExpressAd(activity, 7, "c", 10, 0, 0, 0);
        MultiSourceInterstitialAd interstitial = new MultiSourceInterstitialAd(activity, 7, "c", 10, 0, 0, 0);
        RewardAd reward = new RewardAd(activity, 7, "c", 10, 0, 0, 0);
        FullScreenVideoAd video = new FullScreenVideoAd(activity, 7, "c", 10, 0, 0, 0);
        nativeAd.load(0, loadListener);
        interstitial.loadAd(0, loadListener);
        reward.loadAd(1, loadListener);
        video.loadAd(1, loadListener);
        new SplashAd(activity, 7, "c", 10, 0, 0, 0).loadAd(container, 3000, loadListener);
        // Source 7 makes every class fail with 108, logged before any idling. Showing any of these
        // objects afterwards throws.
        assertEquals(List.of("error:108", "error:108", "error:108", "error:108", "error:108"), log);
        assertThrows(Exception.class, () -> nativeAd.show(activity, container, showListener));
        assertThrows(Exception.class, () -> interstitial.show(activity, showListener));
        assertThrows(Exception.class, () -> reward.showAd(activity, showListener));
        assertThrows(Exception.class, () -> video.showAd(activity, showListener));
    }

    @Test
    public void priceBiddingAndExpiry() {
        MultiSourceInterstitialAd gm = new MultiSourceInterstitialAd(activity, 3, "c", null, 0, 0, 0);
        // With a null price, this source 3 ad reports -1 from getCpmValue.
        assertEquals("-1", gm.getCpmValue());
        gm.loadAd(0, loadListener);
        TestSupport.idle();
        StandIn.preEcpm = "12.9";
        // After the load, this ad's income follows preEcpm: 12.9 gives 12, -3 gives 0, and abc
        // gives 0.
        assertEquals(12, gm.getIncome());
        StandIn.preEcpm = "-3";
        assertEquals(0, gm.getIncome());
        StandIn.preEcpm = "abc";
        assertEquals(0, gm.getIncome());
        // A source 1 ad reads back its constructor price, 150.
        assertEquals("150", new RewardAd(activity, 1, "c", 150, 0, 0, 0).getCpmValue());

        RewardAd gdt = new RewardAd(activity, 2, "c", 150, 0, 0, 0);
        gdt.loadAd(1, loadListener);
        TestSupport.idle();
        gm.notifyBidWin();
        gm.notifyBidLoss(99);
        gdt.notifyBidWin();
        gdt.notifyBidLoss(99);
        // Only the source 2 ad records notices: win with its price 150, then loss with 99. The
        // source 3 ad's calls add nothing.
        assertEquals(List.of("win:150", "loss:99"), StandIn.notices);

        assertFalse(gdt.isExpired());
        // One millisecond short of an hour after the load the ad is not expired; one millisecond
        // more and it is.
        TestSupport.idleFor(60 * 60 * 1000 - 1);
        assertFalse(gdt.isExpired());
        TestSupport.idleFor(1);
        assertTrue(gdt.isExpired());
    }

    @Test
    public void gmWaitsForItsConfig() {
        GMMediationAdSdk.setConfigLoaded(false);
        new YlNativeExpressAd(activity, 3, "c", 10, 0, 0, 0).load(0, loadListener);
        new MultiSourceInterstitialAd(activity, 1, "c", 10, 0, 0, 0).loadAd(0, loadListener);
        assertFalse(GMMediationAdSdk.configLoadSuccess());
        TestSupport.idle();
        assertTrue(GMMediationAdSdk.configLoadSuccess());
        // The config is not loaded until the looper idles. The interstitial's load is logged
        // before the GM native one, the reverse of the order the loads were called.
        assertEquals(List.of("loaded:MultiSourceInterstitialAd", "loaded:YlNativeExpressAd"), log);
    }
}
