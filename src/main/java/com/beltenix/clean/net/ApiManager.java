/*
 * Sends the app's activation data to its API server: a Retrofit interface declares the POST to
 * "buychannel/active", resolved against the base URL given to NetClient.init, and the single
 * shared instance queues the call so the result reaches the caller's callback.
 */
package com.beltenix.clean.net;

import com.beltenix.clean.bean.BuyChannelActiveRequestBean;
import com.beltenix.clean.bean.BuyChannelResponse;
import com.sdk.network.NetClient;
import com.sdk.network.bean.BaseResponseData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's calls to its API server, through NetClient.
 */
public final class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    interface Api {
        @POST("buychannel/active")
        Call<BaseResponseData<BuyChannelResponse>> uploadBuyChannelActive(@Body BuyChannelActiveRequestBean bean);
    }

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new proxy is made through NetClient.create on each call and handed to NetClient.enqueue
     * together with the callback.
     */
    public void uploadBuyChannelActive(BuyChannelActiveRequestBean bean, NetClient.Callback<BuyChannelResponse> callback) {
        NetClient.enqueue(NetClient.create(Api.class).uploadBuyChannelActive(bean), callback);
    }
}
