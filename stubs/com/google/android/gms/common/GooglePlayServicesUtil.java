// Stand-in for Google Play services.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class GooglePlayServicesUtil {
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        // Only a message; the library's dialog offers the fix.
        return new AlertDialog.Builder(activity).setMessage("Google Play services: " + errorCode).create();
    }
}
