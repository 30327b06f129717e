/*
 * Singleton that builds and requests the interstitial ad. Each loadAd call first rebuilds the ad
 * through createAd with a fresh AdLoadListener, then sends a request. The ad is shown later, from
 * that listener's onAdLoaded. The adOpened flag is shared with the listener, which sets it when
 * the ad opens.
 */
package com.callevex.galaxy.card.game.manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.game.MyGame;

public class AdManager {
    private static final String tag = UserInfoManager.class.getSimpleName();
    InterstitialAd interstitialAd;
    boolean adOpened;
    private Context context = null;
    private static AdManager instance = null;

    private AdManager() {
        this.context = MyGame.getAppContext();
    }

    public static synchronized AdManager getInstance() {
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        return AdManager.instance;
    }

    /**
     * Creation runs only when GameConfig.verboseLogging is true. Any exception during setup is
     * swallowed, so the ad may be left unset or only partly configured.
     */
    private void createAd() {
        if (GameConfig.verboseLogging) {
            try {
                this.interstitialAd = new InterstitialAd(this.context);
                this.interstitialAd.setAdUnitId(ConfigManager.getInstance().getConfig().getAds().getAdsFullId());
                this.interstitialAd.setAdListener(new AdLoadListener(this));
            } catch (Exception ignored) {
            }
        }
    }

    public void loadAd() {
        createAd();
        // The same flag gates the request. The null check skips it when createAd never assigned an
        // ad.
        if (GameConfig.verboseLogging && interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    public boolean isAdOpened() {
        return adOpened;
    }

    public void setAdOpened(boolean adOpened) {
        this.adOpened = adOpened;
    }


}
