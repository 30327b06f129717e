// Stand-in for the Facebook SDK: the login and invite stand-ins answer at once, so no activity
// result is waited for.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Never true; the SDK's is true for its own requests.
                    return false;
                }
            };
        }
    }
}
