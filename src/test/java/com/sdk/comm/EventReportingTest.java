/*
 * Checks how EventTracker and AdTracker reports reach the recording CommProxy: the field layout of
 * a reported line, and the keys and stored show count that AdTracker produces.
 */
package com.sdk.comm;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sdk.TestSupport;
import com.sdk.ad.base.AdTracker;
import com.sdk.comm.util.AdPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReportingTest {

    @Before
    public void setUp() {
        TestSupport.record();
    }

    @Test
    public void reportReachesTheProxyAsTheDocumentedLine() {
        long before = System.currentTimeMillis();
        EventTracker.INSTANCE.reportSdkAdShow("7", "e", "x1", "x2");
        String[] slots = TestSupport.events.get(0).split("\\|\\|", -1);
        assertEquals("105", slots[0]);
        assertTrue(Long.parseLong(slots[1]) >= before);
        // Split on ||, the line holds 105, a timestamp no earlier than the call, then 7,
        // sdk_ad_show, e, an empty field, x1 and x2.
        assertEquals(Arrays.asList("7", "sdk_ad_show", "e", "", "x1", "x2"), Arrays.asList(slots).subList(2, 8));
    }

    @Test
    public void adTrackerReportsRequestFillFailAndShowOnce() {
        AdTracker tracker = new AdTracker(102);
        // The 40 ms of looper time between creating the tracker and the failure appear as 40 in
        // field 5 of the fail line.
        TestSupport.idleFor(40);
        tracker.onLoadFailed(1, "no fill");
        tracker.onShow();
        // A second onShow on the same tracker adds no report and no count.
        tracker.onShow();
        assertEquals(Arrays.asList("ad_request:102", "ad_load_fail:102", "ad_show:102"), TestSupport.keys());
        assertEquals("40", TestSupport.events.get(1).split("\\|\\|", -1)[5]);
        assertEquals(1, TestSupport.adsShown);
        assertEquals(1L, AdPreferences.INSTANCE.getInstance().getLong("key_ad_show_count", 0L));
        new AdTracker(106).onShow();
        // The stored show count spans trackers: a new tracker's show raises it to 2.
        assertEquals(2L, AdPreferences.INSTANCE.getInstance().getLong("key_ad_show_count", 0L));
    }
}
