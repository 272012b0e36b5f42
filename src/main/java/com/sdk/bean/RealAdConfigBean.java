/*
 * Describes one ad slot's settings as parsed by Gson from the JSON keys named in the
 * SerializedName annotations, with getters and setters so callers can read or override each value.
 * Most numeric fields start at -1, which matches none of the code constants, so a key missing from
 * the JSON leaves a value that reads as unset. mLoadTime instead defaults to 2000, and
 * biddingMinPrice to 0.
 */
package com.sdk.bean;

import com.google.gson.annotations.SerializedName;

public final class RealAdConfigBean {

    /**
     * Codes expected in mAdDataSource; the -1 from the field initializer matches none of them.
     */
    public static final int AD_DATA_SOURCE_TT = 1;
    public static final int AD_DATA_SOURCE_GDT = 2;
    public static final int AD_DATA_SOURCE_MSDK = 3;
    /**
     * Codes expected in mAdType, numbered 1 to 5 with no gap.
     */
    public static final int AD_TYPE_SPLASH = 1;
    public static final int AD_TYPE_NATIVE_EXPRESS = 2;
    public static final int AD_TYPE_INTERSTITIAL_EXPRESS = 3;
    public static final int AD_TYPE_FULL_SCREEN_VIDEO = 4;
    public static final int AD_TYPE_REWARD = 5;
    /**
     * Codes expected in mAdPriceType.
     */
    public static final int AD_PRICE_TYPE_NORMAL = 1;
    public static final int AD_PRICE_TYPE_BIDDING = 2;
    /**
     * Single instance of the nested Companion class, whose private constructor and empty body give
     * it no behaviour beyond this field.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @SerializedName("virtual_id")
    private int mVirtualId = -1;
    @SerializedName("ad_price_type")
    private int mAdPriceType = -1;
    @SerializedName("order_number")
    private int mOrderNumber = -1;
    @SerializedName("order_load")
    private int mOrderLoad = -1;
    /**
     * Kept as 2000 when the JSON has no load_time key, unlike the -1 defaults around it.
     */
    @SerializedName("load_time")
    private long mLoadTime = 2000;
    @SerializedName("data_source")
    private int mAdDataSource = -1;
    @SerializedName("ad_type")
    private int mAdType = -1;
    @SerializedName("ad_id")
    private String mAdId = "";
    /**
     * Boxed, so a missing ad_cpm key stays null and can be told apart from a CPM of 0; callers
     * that unbox it must check for null first.
     */
    @SerializedName("ad_cpm")
    private Integer mAdCpm;
    @SerializedName("bidding_min_price")
    private int biddingMinPrice;

    public final int getBiddingMinPrice() {
        return biddingMinPrice;
    }

    public final void setBiddingMinPrice(int biddingMinPrice) {
        this.biddingMinPrice = biddingMinPrice;
    }

    public final Integer getMAdCpm() {
        return mAdCpm;
    }

    public final void setMAdCpm(Integer mAdCpm) {
        this.mAdCpm = mAdCpm;
    }

    public final int getMVirtualId() {
        return mVirtualId;
    }

    public final void setMVirtualId(int mVirtualId) {
        this.mVirtualId = mVirtualId;
    }

    public final int getMAdPriceType() {
        return mAdPriceType;
    }

    public final void setMAdPriceType(int mAdPriceType) {
        this.mAdPriceType = mAdPriceType;
    }

    public final int getMOrderNumber() {
        return mOrderNumber;
    }

    public final void setMOrderNumber(int mOrderNumber) {
        this.mOrderNumber = mOrderNumber;
    }

    public final int getMOrderLoad() {
        return mOrderLoad;
    }

    public final void setMOrderLoad(int mOrderLoad) {
        this.mOrderLoad = mOrderLoad;
    }

    public final long getMLoadTime() {
        return mLoadTime;
    }

    public final void setMLoadTime(long mLoadTime) {
        this.mLoadTime = mLoadTime;
    }

    public final int getMAdDataSource() {
        return mAdDataSource;
    }

    public final void setMAdDataSource(int mAdDataSource) {
        this.mAdDataSource = mAdDataSource;
    }

    public final int getMAdType() {
        return mAdType;
    }

    public final void setMAdType(int mAdType) {
        this.mAdType = mAdType;
    }

    public final String getMAdId() {
        return mAdId;
    }

    public final void setMAdId(String mAdId) {
        this.mAdId = mAdId;
    }

    @Override
    public String toString() {
        // Leaves out mOrderNumber and mOrderLoad, so log lines built from it do not show the
        // ordering fields.
        return "RealAdConfigBean(mVirtualId=" + mVirtualId + ", mAdPriceType=" + mAdPriceType + ", mLoadTime=" + mLoadTime + ", mAdDataSource=" + mAdDataSource + ", mAdType=" + mAdType + ", mAdId='" + mAdId + "', mAdCpm=" + mAdCpm + ", biddingMinPrice=" + biddingMinPrice + ')';
    }
}
