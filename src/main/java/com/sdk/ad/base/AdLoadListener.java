package com.sdk.ad.base;

import com.sdk.ad.wrapper.AdWrapper;

/**
 * 广告加载监听
 */
public interface AdLoadListener {

    /**
     * 广告加载成功
     */
    void onAdLoaded(AdWrapper adWrapper);

    /**
     * 广告加载失败
     */
    void onLoadError(int code, String msg);

}
