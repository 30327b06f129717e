// Stand-in for AdMob's ad screen: the interstitial shows here as a plain screen of its own, which closes
// itself a second later and then tells the ad's listener; no ad is fetched or drawn.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public class AdActivity extends Activity {
    static AdListener shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View screen = new View(this);
        screen.setBackgroundColor(Color.DKGRAY);
        setContentView(screen);
        // Closes after 1000 ms; a real interstitial stays until the user closes it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shown.onAdClosed();
    }
}
