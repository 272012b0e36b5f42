/*
 * Adapts a Retrofit Callback so that results reach handleResponse or handleFailure, either at once
 * or, when built with a LifecycleOwner, through LiveData tied to that owner. In the LiveData case
 * each result is wrapped, stored with setValue and unwrapped by the observer. Delivery therefore
 * waits until the owner is at least started and stops once the owner is destroyed.
 */
package com.sdk.comm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class LiveCallback<T> implements Callback<T> {
    private MutableLiveData<BaseResult<T>> liveData;

    public abstract void handleFailure(Call<T> call, Throwable throwable);

    public abstract void handleResponse(Call<T> call, Response<T> response);

    /**
     * Leaves liveData null, so onResponse and onFailure call the handlers directly on whichever
     * thread invokes them.
     */
    public LiveCallback() {
    }

    public LiveCallback(LifecycleOwner lifecycleOwner) {
        // A null owner gives the same direct delivery as the no-argument constructor.
        if (lifecycleOwner == null) {
            return;
        }
        this.liveData = new MutableLiveData<>();
        // Deliver results on the owner's lifecycle instead of directly
        this.liveData.observe(lifecycleOwner, new Observer<BaseResult<T>>() {
            @Override
            public void onChanged(BaseResult<T> result) {
                String message;
                if (result instanceof SuccessResult) {
                    SuccessResult<T> success = (SuccessResult<T>) result;
                    handleResponse(success.call, success.response);
                    message = "onLiveResponse";
                } else {
                    if (!(result instanceof FailureResult)) {
                        return;
                    }
                    FailureResult<T> failure = (FailureResult<T>) result;
                    handleFailure(failure.call, failure.throwable);
                    message = "onLiveFailure";
                }
                AdLogger.log("LiveDataCallback", message);
            }
        });
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        AdLogger.log("LiveDataCallback", "onFailure");
        if (liveData == null) {
            handleFailure(call, throwable);
        } else {
            // setValue must run on the main thread. LiveData keeps only the latest value, so if
            // several results arrive while the owner is inactive, only the last one is handed
            // over.
            liveData.setValue(new FailureResult<>(call, throwable));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        AdLogger.log("LiveDataCallback", "onResponse");
        if (liveData == null) {
            handleResponse(call, response);
        } else {
            liveData.setValue(new SuccessResult<>(call, response));
        }
    }
}
