/*
 * Pairs a Retrofit call with the Response it produced, as the success kind of BaseResult; both
 * fields are set once, in the constructor.
 */
package com.sdk.comm;

import retrofit2.Call;
import retrofit2.Response;

public final class SuccessResult<T> extends BaseResult<T> {
    final Call<T> call;
    final Response<T> response;

    public SuccessResult(Call<T> call, Response<T> response) {
        this.call = call;
        this.response = response;
    }
}
