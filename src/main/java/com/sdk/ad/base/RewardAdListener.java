/*
 * Receives show-phase events from RewardAd: display, video completion, click, close.
 */
package com.sdk.ad.base;

public interface RewardAdListener {

    void onAdShow();

    void onVideoComplete();

    void onAdClick();

    void onAdClose();

}
