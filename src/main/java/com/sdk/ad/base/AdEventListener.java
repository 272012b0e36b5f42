package com.sdk.ad.base;

import com.sdk.ad.wrapper.AdWrapper;

/**
 * 广告事件监听，普通广告监听
 */
public interface AdEventListener {

    /**
     * 广告准备就绪
     */
    void onAdReady(AdWrapper adWrapper);


    /**
     * 异常
     */
    void onAdFailed(String codeId, int code, String msg);

}
