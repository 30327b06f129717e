package com.callevex.galaxy.card.game.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.receiver.NetworkStateReceiver;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import java.util.UUID;

/**
 * Device Utils
 */
public class DeviceUtil {
    /**
     * Reports 24 for a preview build that is still on API 23 with a codename starting with 'N'.
     */
    public final static int sdkVersion = android.os.Build.VERSION.SDK_INT == 23 && Build.VERSION.CODENAME.charAt(0) == 'N' ? 24
            : android.os.Build.VERSION.SDK_INT;

    @TargetApi(23)
    public static boolean requestPermission(Activity activity, String permission) {
        boolean requested = false;
        // Returns true only when a request dialog was started; the result arrives later in the
        // activity callback with request code 0.
        if (sdkVersion >= 23) {
            int permisssionGranted = activity.checkSelfPermission(permission);
            if (permisssionGranted != PackageManager.PERMISSION_GRANTED) {
                requested = true;
                activity.requestPermissions(new String[] { permission }, 0);
            }
        }
        return requested;
    }

    /**
     * Tra ve true neu co ket noi mang
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkStateReceiver.isOnline2(context);
    }

    /**
     * Returns the device id; where the phone gives none (no phone state permission, or an Android
     * version that refuses it to apps), an id made once for this install and kept in the settings.
     */
    public static String getDeviceId2(Context context) {
        String deviceId = "";
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            final TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            try {
                deviceId = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                deviceId = "";
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SettingPrefs.readString(context, "device_id", "");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                SettingPrefs.putString(context, "device_id", deviceId);
            }
        }
        return deviceId;
    }

    /**
     * The quick-play name of this device: its model and the first four characters of its id.
     */
    public static String getDeviceId() {
        return getDeviceModel() + getDeviceId2(MyGame.getContext()).substring(0, 4);
    }

    /**
     * get SIM name
     */
    public static String getSimOperator(Context context) {
        String sim = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        sim = telephonyManager.getSimOperatorName();
        return sim;
    }

    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model name already starts with it.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        }
        else if (manufacturer.equalsIgnoreCase("HTC")) {
            // HTC is kept in upper case, which capitalizeWords would not do.
            return "HTC " + model;
        }
        else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Tra ve xau da duoc viet hoa chu cai dau moi tu
     * 
     * @param model is a string
     * @return a capitalized words string (string)
     */
    private static String capitalizeWords(String model) {
        if (!TextUtils.isEmpty(model)) {
            char first[] = model.toCharArray();
            boolean capitaliseNext = true;
            String tmp = "";
            // Capitalizes the first letter after whitespace and leaves other letters as they are;
            // for example "galaxy s7" becomes "Galaxy S7".
            for (char aFirst : first) {
                if (capitaliseNext && Character.isLetter(aFirst)) {
                    tmp += Character.toUpperCase(aFirst);
                    capitaliseNext = false;
                    continue;
                }
                if (Character.isWhitespace(aFirst)) {
                    capitaliseNext = true;
                }

                tmp += aFirst;
            }
            return tmp;
        }
        return model;
    }

    /**
     * Get phien ban App.
     * 
     * @param context a context
     * @return app version
     */
    public static String getAppVersion(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
