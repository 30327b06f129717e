// Stand-in for the Facebook SDK (sign-in is not rebuilt): the members this app calls, no network.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /**
     * Does nothing, where the real call initializes the SDK.
     */
    public static void sdkInitialize(Context context) {
    }
}
