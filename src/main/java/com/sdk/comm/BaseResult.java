package com.sdk.comm;

/**
 * A Retrofit result as LiveCallback passes it through LiveData.
 */
public abstract class BaseResult<T> {
}
