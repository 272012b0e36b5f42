package com.sdk.network.bean;

/**
 * The API server's answer: the call's result under "result".
 */
public final class BaseResponseData<T> {
    private T result;

    public final T getResult() {
        return result;
    }
}
