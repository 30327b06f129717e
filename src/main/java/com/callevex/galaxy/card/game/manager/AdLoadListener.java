/*
 * Shows the interstitial that AdManager just loaded, but only when ConfigManager's counter says
 * one is due, and then resets that counter to 0.
 */
package com.callevex.galaxy.card.game.manager;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final AdManager adManager;


    AdLoadListener(final AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
        if (ConfigManager.getInstance().shouldShowInterstitial()) {
            adManager.interstitialAd.show();
            ConfigManager.getInstance().setInterstitialCount(0);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // AdManager.isAdOpened reports this flag. Once it is set, it stays true until
        // AdManager.setAdOpened(false) is called.
        adManager.adOpened = true;
    }

}
