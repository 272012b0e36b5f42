package com.sdk.network;

import android.os.Handler;
import android.os.Looper;

import com.sdk.comm.LiveCallback;
import com.sdk.network.bean.BaseResponseData;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API client over Retrofit and Gson. The app gives the server's base URL at start; answers
 * arrive on the main thread through a LiveCallback.
 */
public final class NetClient {

    public interface Callback<T> {
        void onFailure(Throwable throwable);

        void onSuccess(BaseResponseData<T> baseResponseData);
    }

    private static Retrofit retrofit;

    private NetClient() {
    }

    public static void init(String baseUrl) {
        Handler main = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }

    public static <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    /**
     * An HTTP error, an unreadable body or a body without a result reaches onFailure.
     */
    public static <T> void enqueue(Call<BaseResponseData<T>> call, final Callback<T> callback) {
        call.enqueue(new LiveCallback<BaseResponseData<T>>() {
            @Override
            public void handleFailure(Call<BaseResponseData<T>> call, Throwable throwable) {
                callback.onFailure(throwable);
            }

            @Override
            public void handleResponse(Call<BaseResponseData<T>> call, Response<BaseResponseData<T>> response) {
                BaseResponseData<T> body = response.body();
                if (!response.isSuccessful() || body == null || body.getResult() == null) {
                    callback.onFailure(new HttpException(response));
                } else {
                    callback.onSuccess(body);
                }
            }
        });
    }
}
