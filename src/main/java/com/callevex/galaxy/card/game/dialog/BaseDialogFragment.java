/*
 * Base for the game's custom dialogs: it makes them non-cancelable, puts a click sink on the root
 * view, sends JSON request strings to UDPClientService through an Intent, and parses JSON with one
 * shared Gson instance. Subclasses inflate their own layouts and call sendRequest and parseJson.
 */
package com.callevex.galaxy.card.game.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.service.ServiceRunningChecker;
import com.callevex.galaxy.card.game.service.UDPClientService;
import com.callevex.galaxy.card.game.util.CommonUtils;

import winplay.gamevipdoithuong.thecao.R;

public class BaseDialogFragment extends DialogFragment {
    private Gson gson= new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This only applies to subclasses whose onCreateView calls super; it blocks dismissal by
        // back press and outside touch.
        setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each subclass layout must contain a view with id root, or this lookup returns null and
        // the call throws.
        getView().findViewById(R.id.root).setOnClickListener(new RootClickListener(this));
    }

    protected void sendRequest(String msg){
        Intent intent = new Intent(MyGame.getAppContext(), UDPClientService.class);
        intent.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
        Bundle bundle = new Bundle();
        // The request text is carried under the "response" extra of the service intent.
        bundle.putString("response",msg);
        intent.putExtras(bundle);
        getActivity().startService(CommonUtils.resolveServiceIntent(MyGame.getAppContext(), intent));
        // Diagnostic only: logs whether UDPClientService counts as running right after the start
        // call.
        Log.e("SERVICE","SERVICE "+ServiceRunningChecker.isServiceRunning(MyGame.getAppContext(),UDPClientService.class));
    }

    public <T> T parseJson(String json, Class<T> clazz) {
        try {
            // Null input yields null instead of an error; any Gson failure is rethrown as
            // IllegalArgumentException.
            if (json == null) return null;
            return gson.fromJson(json, clazz);
        } catch (Exception ex) {
            throw new IllegalArgumentException("Object storaged with key  is instanceof other class");
        }
    }
}
