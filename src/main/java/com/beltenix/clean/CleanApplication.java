package com.beltenix.clean;

import android.app.Application;

import com.beltenix.clean.buychannel.BuyChannelSdk;
import com.sdk.comm.AdLogger;
import com.sdk.comm.CommHolder;
import com.sdk.comm.CommProxy;
import com.sdk.comm.util.ActivityUtils;
import com.sdk.external.R;
import com.sdk.network.NetClient;

/**
 * The app's start: gives the SDK its context and the app's CommProxy, points the API client at
 * its setting and loads the buy channel.
 */
public class CleanApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityUtils.AdPreferences.context = this;
        CommHolder.INSTANCE.init(this, new CommProxy() {
            @Override
            public void report(String line) {
                AdLogger.log("CommProxy", line);
            }

            @Override
            public void onAdShown() {
                AdLogger.log("CommProxy", "ad shown");
            }
        });
        NetClient.init(getString(R.string.api_base_url));
        BuyChannelSdk.INSTANCE.loadBuyChannel();
    }
}
