/*
 * Base fragment with three helpers: one sends a request payload to the UDP client service through
 * an intent, one turns JSON into a given class with Gson, and one shows a confirm dialog.
 */
package com.callevex.galaxy.card.game.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.google.gson.Gson;
import com.callevex.galaxy.card.game.dialog.ConfirmDialog;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.service.ServiceRunningChecker;
import com.callevex.galaxy.card.game.service.UDPClientService;
import com.callevex.galaxy.card.game.util.CommonUtils;

public class BaseServiceFragment extends Fragment {
    private Gson gson = new Gson();

    public void sendRequest(String packageRequest) {
        // The request string travels as the extra named response, and the intent passes through
        // CommonUtils.resolveServiceIntent before startService is called on MyGame's shared
        // instance.
        Intent intent = new Intent(MyGame.getInstance(), UDPClientService.class);
        intent.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
        Bundle params = new Bundle();
        params.putString("response", packageRequest);
        intent.putExtras(params);
        MyGame.getInstance().startService(CommonUtils.resolveServiceIntent(MyGame.getInstance(), intent));
        Log.e("SERVICE", "SERVICE " + ServiceRunningChecker.isServiceRunning(MyGame.getInstance(), UDPClientService.class));
    }

    @SuppressWarnings("unchecked")
    public <T> T parseJson(String s, Class<T> cl) {
        Object obj;
        try {
            // A null string returns null. Any Gson failure, such as malformed JSON or a type
            // mismatch, is rethrown as an IllegalArgumentException.
            if (s == null) {
                return null;
            }
            obj = gson.fromJson(s, cl);
            return (T) obj;
        } catch (Exception e) {
            throw new IllegalArgumentException("Object storaged with key  is instanceof other class");
        }
    }

    protected void showConfigSuccessDialog(String controllerStr, String content, String btnOkName, String btnCancelName, int actionType) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(controllerStr, content, btnOkName, btnCancelName, actionType);
        // The fragment must be attached, since getActivity supplies the fragment manager.
        dialog.show(getActivity().getSupportFragmentManager(), "config_succesDialog");
    }
}
