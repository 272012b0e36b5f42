/*
 * Pairs a failed Retrofit call with the Throwable it failed with, as the failure kind of
 * BaseResult.
 */
package com.sdk.comm;

import retrofit2.Call;

public final class FailureResult<T> extends BaseResult<T> {
    final Call<T> call;
    final Throwable throwable;

    public FailureResult(Call<T> call, Throwable throwable) {
        this.call = call;
        this.throwable = throwable;
    }
}
