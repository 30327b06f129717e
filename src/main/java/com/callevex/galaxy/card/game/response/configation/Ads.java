/*
 * Holds the ad settings object nested under the "ads" key of the config response; Gson fills each
 * field from the JSON key that matches its field name, and the accessors read or replace it.
 */
package com.callevex.galaxy.card.game.response.configation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ads {
    @Expose
    @SerializedName("adsBannerId")
    private String adsBannerId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("adsFullId")
    @Expose
    private String adsFullId;

    /**
     * Each getter returns the stored value as is, so a key missing from the JSON comes back as
     * null here, unlike the getters in Update that map null to "".
     */
    public String getAdsBannerId() {
        return adsBannerId;
    }

    public void setAdsBannerId(String adsBannerId) {
        this.adsBannerId = adsBannerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdsFullId() {
        return adsFullId;
    }

    public void setAdsFullId(String adsFullId) {
        this.adsFullId = adsFullId;
    }
}
