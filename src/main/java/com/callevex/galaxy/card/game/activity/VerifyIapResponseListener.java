/*
 * Handles the server reply to a purchase-verification request. It parses the JSON through the
 * activity and reports success or failure in a dialog. The stored cash is updated only on success.
 */
package com.callevex.galaxy.card.game.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.response.VerifyIAPResponse;

class VerifyIapResponseListener implements Response.Listener {

    final SimpleGameActivity activity;

    VerifyIapResponseListener(SimpleGameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {
        // The raw Listener type means the response is cast; the request must deliver its body as a
        // String.
        handleVerifyResult((String)response);
    }


    public void handleVerifyResult(String strJson){
        VerifyIAPResponse verifyIAPResponse = activity.fromJsonString(strJson,VerifyIAPResponse.class);
        // The code arrives as text and must be numeric; only the value 1 counts as success.
        if(Integer.parseInt(verifyIAPResponse.getCode()) == 1){
            // A non-empty server message replaces the default success text.
            if(TextUtils.isEmpty(verifyIAPResponse.getMsg()))
                activity.showSuccessDialog("","Giao d\u1ecbch th\u00e0nh c\u00f4ng.\nVui l\u00f2ng ki\u1ec3m tra t\u00e0i kho\u1ea3n.");
            else
                activity.showSuccessDialog("",verifyIAPResponse.getMsg());
            // Cash is updated after the dialog is shown, using the balance the server returned.
            UserInfoManager.getInstance().setCash2(verifyIAPResponse.getCash());
        } else {
            // Any code other than 1 shows the fixed failure text and leaves cash unchanged.
            activity.showSuccessDialog("","Giao d\u1ecbch th\u1ea5t b\u1ea1i.\nVui l\u00f2ng ki\u1ec3m tra l\u1ea1i t\u00e0i kho\u1ea3n.");
        }
    }
}
