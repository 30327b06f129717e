/*
 * Lets the player watch an interstitial ad, then wait out a cooldown before the next one. The
 * cooldown's end time is kept in SettingPrefs under ads_time_all, so it outlives this screen.
 * onResume recomputes remainingMillis from it and either shows the watch button or restarts the
 * countdown. Tapping the button loads an ad; InterstitialAdListener shows it, stores a new end
 * time, starts the countdown and sets adOpened, while AdCountdownTimer updates the text each
 * second. The package-private fields are the state those two helpers read and write.
 */
package com.callevex.galaxy.card.game.addmoney;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.util.RandomStringUtil;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import winplay.gamevipdoithuong.thecao.R;

public class AdsFragment extends BaseServiceFragment implements View.OnClickListener {
    com.callevex.galaxy.card.game.customview.TextView countdownText;
    com.callevex.galaxy.card.game.customview.TextView watchAdButton;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Milliseconds left in the cooldown; 0 means an ad may be watched, and the button and text
     * visibilities follow from it.
     */
    long remainingMillis;
    private CountDownTimer countdownTimer;
    /**
     * Set by InterstitialAdListener when an ad opens; onResume sends one request for it and then
     * clears it.
     */
    boolean adOpened;

    public AdsFragment() {
        // Required empty public constructor
    }

    public static AdsFragment newInstance() {
        AdsFragment fragment = new AdsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ads, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countdownText = (com.callevex.galaxy.card.game.customview.TextView) getView().findViewById(R.id.tvCowTime);
        watchAdButton = (com.callevex.galaxy.card.game.customview.TextView) getView().findViewById(R.id.btnReadAds);
        watchAdButton.setOnClickListener(this);
        com.callevex.galaxy.card.game.customview.TextView textAdsHint = (com.callevex.galaxy.card.game.customview.TextView) getView().findViewById(R.id.tvAdsHint);
        textAdsHint.setText(String.format(getString(R.string.ads_hint), ConfigManager.getInstance().getConfig().getCurrency()));
        com.callevex.galaxy.card.game.customview.TextView textAdsTip = (com.callevex.galaxy.card.game.customview.TextView) getView().findViewById(R.id.tvAdsTip);
        textAdsTip.setText(String.format(getString(R.string.ads_tip), ConfigManager.getInstance().getConfig().getCurrency()));

        initInterstitial();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReadAds:
                requestAd();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from an ad, so the display follows the stored
        // end time.
        refreshAdTimer();

        // Request to reward per click ad
        if (adOpened) {
            sendRequest(JsonRequests.buildAbuseReport(100L, "", 3, RandomStringUtil.randomString(64)).toString());
            adOpened = false;
        }
    }

    private void refreshAdTimer() {
        long currentTime = System.currentTimeMillis();
        // A missing key reads as 0, which is handled the same as an end time already past.
        long endTimeOfAds = SettingPrefs.getLong2(MyGame.getAppContext(), "ads_time_all", 0L);

        if (endTimeOfAds == 0) {
            remainingMillis = 0L;
        } else if (currentTime > endTimeOfAds) {
            remainingMillis = 0L;
        } else {
            // For example, with the end at 1,060,000 ms and now at 1,000,000 ms, 60,000 ms are
            // left and the countdown starts at 60 s.
            remainingMillis = endTimeOfAds - currentTime;
        }

        watchAdButton.setVisibility(remainingMillis == 0 ? View.VISIBLE : View.GONE);
        countdownText.setVisibility(remainingMillis != 0 ? View.VISIBLE : View.GONE);

        if (remainingMillis != 0) {
            startCountdown(remainingMillis);
        }
    }

    private void initInterstitial() {
        // Ads are set up only when verboseLogging is on; any exception leaves interstitialAd null,
        // and requestAd checks for that.
        if (GameConfig.verboseLogging) {
            try {
                interstitialAd = new InterstitialAd(getActivity());
                interstitialAd.setAdUnitId(ConfigManager.getInstance().getConfig().getAds().getAdsFullId());
                interstitialAd.setAdListener(new InterstitialAdListener(this));
            } catch (Exception ex) {

            }
        }
    }

    private void requestAd() {
        if (GameConfig.verboseLogging && interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous; the ad is shown from InterstitialAdListener.onAdLoaded.
            interstitialAd.loadAd(adRequest);
        }
    }

    void startCountdown(long millis) {
        // Seconds are truncated, so 59,999 ms shows 59.
        int secs = (int) millis / 1000;
        countdownText.setText(String.format("Đọc quảng cáo sau %ss", secs));

        watchAdButton.setVisibility(millis == 0 ? View.VISIBLE : View.GONE);
        countdownText.setVisibility(millis != 0 ? View.VISIBLE : View.GONE);

        // An existing timer is cancelled and replaced by one built with millis.
        if (countdownTimer != null)
            countdownTimer.cancel();
        // Ticks every 1,000 ms; AdCountdownTimer writes back into this fragment's fields.
        countdownTimer = new AdCountdownTimer(this, millis, 1000L);
        countdownTimer.start();
    }
}
