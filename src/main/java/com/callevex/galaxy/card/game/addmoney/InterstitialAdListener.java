/*
 * Reacts to interstitial ad events for an AdsFragment by writing into that fragment's fields. Once
 * an ad loads, it is shown at once and a one-minute wait begins: the end time goes under
 * ads_time_all and the countdown starts. Opening an ad sets the flag that onResume consumes.
 */
package com.callevex.galaxy.card.game.addmoney;

import com.google.android.gms.ads.AdListener;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

class InterstitialAdListener extends AdListener {
    private final AdsFragment owner;

    InterstitialAdListener(AdsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
        owner.interstitialAd.show();
        long currentTime = System.currentTimeMillis();
        owner.remainingMillis = 1 * 60000;

        SettingPrefs.putLong(MyGame.getAppContext(), "ads_time_all", currentTime + owner.remainingMillis);
        owner.startCountdown(owner.remainingMillis);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        owner.adOpened = true;
    }
}
