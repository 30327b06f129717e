/*
 * Maps the "update" section of the configuration response. It holds strings, two long values and
 * three bet entries that Gson fills from keys "bet1" to "bet3". The getters for helpUrl,
 * policyUrl, hotLine, downUrl and version pass through checkingString, so they return "" instead
 * of null. The getters for games, spin and the three bet fields return the raw value, which may be
 * null.
 */
package com.callevex.galaxy.card.game.response.configation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Update {

    @Expose
    private String spin;

    @Expose
    private String downUrl;

    @Expose
    private String hotLine;

    /**
     * forceUpdate and hasUpdate are read as plain numbers and stay 0 when the key is missing.
     */
    @Expose
    private long forceUpdate;

    @Expose
    private long hasUpdate;

    @Expose
    private String games;

    @Expose
    private String helpUrl;

    @Expose
    private String policyUrl;

    @Expose private String version;

    /**
     * The JSON keys "bet1", "bet2" and "bet3" fill nongdan, daigia and vip, and the getters and
     * setters use those field names, not the keys.
     */
    @Expose
    @SerializedName("bet1")
    private String nongdan;

    @Expose
    @SerializedName("bet2")
    private String daigia;

    @Expose
    @SerializedName("bet3")
    private String vip;

    public String getGames() {
        return games;
    }

    public void setGames(String games) {
        this.games = games;
    }

    public String getHelpUrl() {
        return checkingString(helpUrl);
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getPolicyUrl() {
        return checkingString(policyUrl);
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public String getHotLine() {
        return checkingString(hotLine);
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    public long getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(long forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public long getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(long hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public String getDownUrl() {
        return checkingString(downUrl);
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getVersion() {
        return checkingString(version);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Every getter this calls goes through checkingString, which replaces null with "".
     */
    public boolean isNull() {
        return getDownUrl() == null || getHelpUrl() == null || getHotLine() == null || getPolicyUrl() == null || getVersion() == null;
    }

    /**
     * Replaces null with "" and returns any other string unchanged, with no trimming or padding.
     */
    private String checkingString(String input) {
        if (input == null) {
            return "";
        } else {
            return input;
        }
    }

    public String getSpin() {
        return spin;
    }

    public void setSpin(String spin) {
        this.spin = spin;
    }

    public String getNongdan() {
        return nongdan;
    }

    public void setNongdan(String nongdan) {
        this.nongdan = nongdan;
    }

    public String getDaigia() {
        return daigia;
    }

    public void setDaigia(String daigia) {
        this.daigia = daigia;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
