/*
 * Reads the SIM operator name once, when the shared instance is built, and maps it to a small
 * integer carrier code by matching substrings.
 */
package com.callevex.galaxy.card.game.helper;

import android.util.Log;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.util.DeviceUtil;

public class CarrierDetector {

    private static CarrierDetector instance;
    private final boolean enabled = false;
    private String simOperator;

    public CarrierDetector() {
        simOperator = DeviceUtil.getSimOperator(MyGame.getContext());
        Log.e("SIM", "sim :" + simOperator);
    }

    public synchronized static CarrierDetector getInstance() {
        if (instance == null) {
            instance = new CarrierDetector();
        }

        return instance;
    }

    public int getCarrierType() {
        int carrierType;
        // Matching ignores case and the first hit wins, so a name containing both the second and
        // third substrings gives 2, and a name matching none gives 0.
        if (simOperator.toLowerCase().contains("viettel")) {
            carrierType = 1;
        } else if (simOperator.toLowerCase().contains("vina")) {
            carrierType = 2;
        } else if (simOperator.toLowerCase().contains("mobi")) {
            carrierType = 3;
        } else {
            carrierType = 0;
        }

        return carrierType;
    }

}
