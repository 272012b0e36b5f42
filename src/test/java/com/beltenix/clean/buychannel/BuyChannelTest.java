/*
 * Runs the buy channel and OAID flows of BuyChannelSdk under Robolectric against a local ApiServer
 * whose table maps the OAID oaid-1 to the values store_a and true. Each test resets the SDK's
 * static flags by reflection, installs the recording CommProxy through TestSupport.record, and
 * points NetClient at the server's port. The load helper registers a readiness callback, starts
 * the load, polls until an answer is stored under key_buy_channel, then lets four more seconds of
 * looper time pass. Tests then check the callback results, the stored JSON and the reported event
 * keys.
 */
package com.beltenix.clean.buychannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.device.oaid.OaidProvider;
import com.sdk.TestSupport;
import com.sdk.comm.util.ActivityUtils;
import com.sdk.comm.utils.SpUtils;
import com.sdk.network.NetClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import kotlin.Unit;

/** The buy channel and OAID jobs, against the API server stand-in on a free local port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuyChannelTest {
    private ApiServer server;
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Static fields outlive a test, so the four flags go back to their start values:
        // buyChannelResponse to null, the others to false. Without this, state from an earlier
        // test's load could carry over into this one.
        for (String name : new String[] {"uploadStarted", "oaidRequested", "oaidDone", "buyChannelResponse"}) {
            Field field = BuyChannelSdk.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("buyChannelResponse") ? null : false);
        }
        TestSupport.record();
        OaidProvider.setPresent(true);
        // Port 0 lets the server take a free port, which getPort reads back to build the base URL.
        server = new ApiServer(0, Collections.singletonMap("oaid-1", new String[] {"store_a", "true"}));
        NetClient.init("http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String stored() {
        return SpUtils.getInstance(ActivityUtils.AdPreferences.context).getString("key_buy_channel", null);
    }

    private void load() throws InterruptedException {
        BuyChannelSdk.INSTANCE.whenBuyChannelReady(results::add);
        BuyChannelSdk.INSTANCE.loadBuyChannel();
        // The answer comes over a real socket, so waitFor sleeps in real time as well as idling
        // the looper. It tries at most 500 times, 10 ms apart, and fails with timed out if nothing
        // is stored.
        TestSupport.waitFor(() -> stored() != null);
        // Four seconds of looper time after the answer is stored let the readiness callback and
        // any queued reports run before the assertions.
        TestSupport.idleFor(4000);
    }

    @Test
    public void deviceInTheTableGetsItsChannelOnce() throws Exception {
        // Saving the OAID first makes the upload carry oaid-1, the only OAID the server's table
        // knows.
        ActivityUtils.AdPreferences.saveOaid("oaid-1");
        load();
        assertTrue(BuyChannelSdk.INSTANCE.hasBuyChannel());
        assertTrue(BuyChannelSdk.INSTANCE.isGoneIcon());
        // The callback ran once with true, and buy_channel:1 is reported exactly once.
        assertEquals(Collections.singletonList(true), results);
        assertEquals(1, Collections.frequency(TestSupport.keys(), "buy_channel:1"));
        assertTrue(stored().contains("store_a"));
    }

    @Test
    public void deviceIdRefusedOnNewerAndroidStillUploadsAtOnce() throws Exception {
        Application app = (Application) ActivityUtils.AdPreferences.context;
        // Robolectric grants the permission to the app, but TelephonyManager still refuses it, so
        // reading the phone state fails. The test expects the load to finish anyway, reporting no
        // channel.
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        Shadows.shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        load();
        assertEquals(Collections.singletonList(false), results);
    }

    @Test
    public void unknownDeviceGetsAnEmptyChannel() throws Exception {
        // No OAID is saved here, so the server has no entry to match. The result is false and the
        // event key is buy_channel:2.
        load();
        assertFalse(BuyChannelSdk.INSTANCE.hasBuyChannel());
        assertEquals(Collections.singletonList(false), results);
        assertTrue(TestSupport.keys().contains("buy_channel:2"));
    }

    @Test
    public void serverDownStoresTheEmptyAnswer() throws Exception {
        // Stopping the server first makes the request fail. The stored answer is then the JSON
        // with goneIcon false and no channel, and it is reported as buy_channel:3.
        server.stop();
        load();
        assertEquals("{\"goneIcon\":false}", stored());
        assertFalse(BuyChannelSdk.INSTANCE.hasBuyChannel());
        assertEquals(Collections.singletonList(false), results);
        assertTrue(TestSupport.keys().contains("buy_channel:3"));
    }

    @Test
    public void storedAnswerSkipsTheUpload() throws Exception {
        // An answer is already stored before loading, so there is nothing to wait for.
        // hasBuyChannel reads store_b from that answer, and no event at all is reported.
        SpUtils.getInstance(ActivityUtils.AdPreferences.context).putString("key_buy_channel", "{\"buyChannel\":\"store_b\"}");
        BuyChannelSdk.INSTANCE.loadBuyChannel();
        TestSupport.idleFor(4000);
        assertTrue(BuyChannelSdk.INSTANCE.hasBuyChannel());
        assertTrue(TestSupport.events.isEmpty());
    }

    /**
     * getOaid takes Kotlin function callbacks, which must return Unit.
     */
    private static Unit add(List<String> got, String value) {
        got.add(value);
        return Unit.INSTANCE;
    }

    @Test
    public void oaidLookupRunsEachQueuedCallbackOnce() {
        List<String> got = new ArrayList<>();
        BuyChannelSdk.INSTANCE.getOaid(oaid -> add(got, "a" + oaid));
        BuyChannelSdk.INSTANCE.getOaid(oaid -> add(got, "b" + oaid));
        // Both callbacks are queued before the lookup finishes, so nothing has run until the
        // looper idles.
        assertTrue(got.isEmpty());
        TestSupport.idle();
        String oaid = ActivityUtils.AdPreferences.getStoredOaid();
        assertNotNull(oaid);
        // After idling, both callbacks ran in the order they were queued, each with the OAID that
        // is now stored.
        assertEquals(List.of("a" + oaid, "b" + oaid), got);
        BuyChannelSdk.INSTANCE.getOaid(o -> add(got, "c" + o));
        // Once the OAID is settled, a new callback runs at once, without idling.
        assertEquals("c" + oaid, got.get(2));
    }

    @Test
    public void oaidSettlesAtOnceWhenNoLookupCanStart() {
        OaidProvider.setPresent(false);
        List<String> got = new ArrayList<>();
        BuyChannelSdk.INSTANCE.getOaid(o -> add(got, o));
        // With no OAID provider present, the callback gets an empty string right away.
        assertEquals(Collections.singletonList(""), got);
    }
}
