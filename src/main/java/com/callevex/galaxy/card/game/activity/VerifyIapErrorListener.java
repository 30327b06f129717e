/*
 * Volley error callback for purchase verification. Any failure, whatever its cause, shows the same
 * fixed message in the activity's dialog.
 */
package com.callevex.galaxy.card.game.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VerifyIapErrorListener implements Response.ErrorListener {


    final SimpleGameActivity activity;

    VerifyIapErrorListener(SimpleGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError itself is not inspected or logged.
        activity.showSuccessDialog("","K\u1ebft n\u1ed1i \u0111\u1ebfn m\u00e1y ch\u1ee7 th\u1ea5t b\u1ea1i");
    }


}
