/*
 * Robolectric tests of how results reach callers. LiveCallback without an owner handles each
 * result at once; with an owner it holds a result until the owner reaches STARTED and drops one
 * that arrives after DESTROYED. NetClient sends a parsed body to onSuccess, a 500 reply as an
 * HttpException and an unparsable body as some other Throwable. AdPreferences.isDeviceInVpn
 * follows the transports of the active network and gives null when there is none.
 */
package com.sdk.network;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.sdk.TestSupport;
import com.sdk.comm.LiveCallback;
import com.sdk.comm.util.ActivityUtils;
import com.sdk.network.bean.BaseResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkDeliveryTest {
    /**
     * Records each handled result in order, as "response:" plus the body or "failure:" plus the
     * message. JUnit builds a new instance for each test, so each test starts with this list
     * empty.
     */
    private final List<String> handled = new ArrayList<>();

    /**
     * Both handlers ignore the Call, so the tests pass null for it. A null owner exercises the
     * path with no lifecycle.
     */
    private LiveCallback<String> callback(LifecycleOwner owner) {
        return new LiveCallback<String>(owner) {
            @Override
            public void handleFailure(Call<String> call, Throwable throwable) {
                handled.add("failure:" + throwable.getMessage());
            }

            @Override
            public void handleResponse(Call<String> call, Response<String> response) {
                handled.add("response:" + response.body());
            }
        };
    }

    @Test
    public void liveCallbackWithoutOwnerHandlesAtOnce() {
        LiveCallback<String> callback = callback(null);
        callback.onResponse(null, Response.success("a"));
        callback.onFailure(null, new Exception("b"));
        // The list order matches the call order, so without an owner nothing is held back.
        assertEquals(List.of("response:a", "failure:b"), handled);
    }

    @Test
    public void liveCallbackWithOwnerDeliversOnlyWhileActive() {
        LifecycleOwner owner = new LifecycleOwner() {
            // The registry is bound to this anonymous owner, so the test can drive the owner's
            // state directly through the cast below.
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        // CREATED is below STARTED, so the owner is not yet active.
        registry.setCurrentState(Lifecycle.State.CREATED);
        LiveCallback<String> callback = callback(owner);
        callback.onResponse(null, Response.success("a"));
        // The response has been taken in but is held while the owner is inactive.
        assertTrue(handled.isEmpty());
        registry.setCurrentState(Lifecycle.State.STARTED);
        // The held response is expected as soon as setCurrentState(STARTED) returns, with no
        // waiting.
        assertEquals(List.of("response:a"), handled);
        registry.setCurrentState(Lifecycle.State.DESTROYED);
        callback.onFailure(null, new Exception("b"));
        registry.setCurrentState(Lifecycle.State.RESUMED);
        // A failure that arrives after DESTROYED is never handled, even after the state later
        // reaches RESUMED.
        assertEquals(List.of("response:a"), handled);
    }

    /**
     * With a base URL of the server's "/", value() fetches "/value". A body of {"result":"ok"}
     * becomes a BaseResponseData whose result is "ok".
     */
    interface Api {
        @GET("value")
        Call<BaseResponseData<String>> value();
    }

    @Test
    public void netClientDeliversSuccessAndEachFailure() throws Exception {
        MockWebServer server = new MockWebServer();
        // MockWebServer answers requests in queue order: a 200 JSON body, then a 500, then a 200
        // body that is not JSON.
        server.enqueue(new MockResponse().setBody("{\"result\":\"ok\"}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        server.enqueue(new MockResponse().setBody("not json"));
        server.start();
        // Retrofit requires a base URL ending in "/", which server.url("/") provides.
        NetClient.init(server.url("/").toString());
        List<Object> got = new ArrayList<>();
        NetClient.Callback<String> callback = new NetClient.Callback<String>() {
            @Override
            public void onFailure(Throwable throwable) {
                got.add(throwable);
            }

            @Override
            public void onSuccess(BaseResponseData<String> data) {
                got.add(data.getResult());
            }
        };
        // Requests are sent one at a time, and each waits for its callback before the next starts.
        // This keeps got[0..2] paired with the three queued replies. The copy into count is needed
        // because the lambda can only capture an effectively final local.
        for (int i = 1; i <= 3; i++) {
            NetClient.enqueue(NetClient.create(Api.class).value(), callback);
            int count = i;
            TestSupport.waitFor(() -> got.size() == count);
        }
        server.shutdown();
        assertEquals("ok", got.get(0));
        // A 500 reply reaches onFailure as an HttpException carrying the status, not onSuccess.
        assertEquals(500, ((HttpException) got.get(1)).code());
        // The third reply has status 200 but cannot be parsed, so its failure is some other
        // Throwable.
        assertTrue(got.get(2) instanceof Throwable && !(got.get(2) instanceof HttpException));
    }

    @Test
    public void vpnIsToldByTheActiveNetworksTransports() {
        TestSupport.record();
        ConnectivityManager manager = (ConnectivityManager) ActivityUtils.AdPreferences.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // With only a WIFI transport on the active network, the device is not counted as in a VPN.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        assertEquals(false, ActivityUtils.AdPreferences.isDeviceInVpn());
        // Adding TRANSPORT_VPN to the same capabilities object is enough to get true, without
        // calling setNetworkCapabilities again.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        assertEquals(true, ActivityUtils.AdPreferences.isDeviceInVpn());
        shadowOf(manager).setDefaultNetworkActive(false);
        shadowOf(manager).setActiveNetworkInfo(null);
        // With no default network active and no active network info, the result is null rather
        // than false.
        assertNull(ActivityUtils.AdPreferences.isDeviceInVpn());
    }
}
