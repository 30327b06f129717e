// Stand-in for the start-up logger the splash screen calls; it records nothing.
package com.google.android.gms.logs;

import android.app.Activity;

public final class Logger {
    public static void c(Activity activity) {
    }
}
