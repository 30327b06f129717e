/*
 * Maps the root of the configuration response that Gson reads, with nested Update, Ads and Iap
 * objects for the sections under "update", "ads" and "iap". Callers read values through the
 * getters after parsing. Only getFanPage and getHeadLine change what they return: both turn a
 * missing value into "". Every other getter returns the field exactly as parsed, so missing nested
 * sections come back as null and missing numbers as 0.
 */
package com.callevex.galaxy.card.game.response.configation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadConfigResponse {

    /**
     * These numeric fields stay 0 when their key is absent, because Gson leaves a field it has no
     * value for at its default.
     */
    @Expose private long code;
    @Expose private String fanPage;
    @Expose private String headLine;
    @Expose private String verifyInAppUrl;
    @Expose private String currency;
    @Expose private Update update;
    @Expose private long mid;
    @Expose private long cashOut;
    @Expose
    @SerializedName("ads")
    private Ads ads;
    @Expose
    @SerializedName("iap")
    private Iap iap;


    public String getVerifyInAppUrl() {
        return verifyInAppUrl;
    }

    public void setVerifyInAppUrl(String verifyInAppUrl) {
        this.verifyInAppUrl = verifyInAppUrl;
    }

    /**
     * Returns "" when the response carries no fanPage; otherwise the trimmed value.
     */
    public String getFanPage() {
        return fanPage == null ? "" : fanPage.trim();
    }

    public void setFanPage(String fanPage) {
        this.fanPage = fanPage;
    }

    public Update getUpdate() {
        return update;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }

    /**
     * Returns "" for a missing headline. Any other value, including an empty one, gets the padding
     * from checkingString.
     */
    public String getHeadLine() {
        return checkingString(headLine);
    }

    public void setHeadLine(String headLine) {
        this.headLine = headLine;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getCashOut() {
        return cashOut;
    }

    public void setCashOut(long cashOut) {
        this.cashOut = cashOut;
    }


    /**
     * Wraps a non-null input in fixed runs of spaces, a longer run before than after, and does not
     * trim it. For example, "Hi" becomes the leading spaces, then "Hi", then the trailing spaces.
     * A null input becomes "".
     */
    private String checkingString(String input) {
        if (input == null) {
            return "";
        } else {
            return "                  " + input + "         ";
        }
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Ads getAds() {
        return ads;
    }

    public void setAds(Ads ads) {
        this.ads = ads;
    }

    public Iap getIap() {
        return iap;
    }

    public void setIap(Iap iap) {
        this.iap = iap;
    }
}
