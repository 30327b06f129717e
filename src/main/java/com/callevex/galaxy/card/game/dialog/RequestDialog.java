/*
 * Alert dialog tied to one item id. Confirming builds an item-detail request for that id and hands
 * its string form to UDPClientService through a started-service intent, instead of calling the
 * base confirm. The id travels in the arguments under "id".
 */
package com.callevex.galaxy.card.game.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.service.ServiceRunningChecker;
import com.callevex.galaxy.card.game.service.UDPClientService;
import com.callevex.galaxy.card.game.util.CommonUtils;

public class RequestDialog extends BaseAlertDialog {

    private int itemId;
    private Gson gson = new Gson();

    public static RequestDialog newInstance(String title, String message, String firstButtonText, String secondButtonText, int actionId, int itemId){
        RequestDialog dialog = new RequestDialog();
        Bundle arg = new Bundle();
        arg.putString(KEY_TITLE, title);
        arg.putString(KEY_MESSAGE, message);
        arg.putString(KEY_BUTTON1, firstButtonText);
        arg.putString(KEY_BUTTON2, secondButtonText);
        arg.putInt(KEY_ACTION_ID, actionId);
        arg.putInt("id", itemId);
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            // Falls back to -1 when the "id" key is missing; the id is widened to long when the
            // request is built.
            itemId = getArguments().getInt("id", -1);
        }
    }

    @Override
    protected void confirm() {
        sendRequest(JsonRequests.buildItemDetail((long) itemId).toString());
    }


    /**
     * Protected so subclasses can send other request strings the same way; the request goes under
     * the "response" extra with the send-request action.
     */
    protected void sendRequest(String request){
        Intent addTopUpIntent = new Intent(MyGame.getInstance(), UDPClientService.class);
        addTopUpIntent.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
        Bundle dataBundle = new Bundle();
        dataBundle.putString("response", request);
        addTopUpIntent.putExtras(dataBundle);
        getActivity().startService(CommonUtils.resolveServiceIntent(MyGame.getInstance(), addTopUpIntent));

        // Logs, at error level, whether the service reports itself as running just after the start
        // call.
        Log.e("SERVICE", "SERVICE " + ServiceRunningChecker.isServiceRunning(MyGame.getInstance(), UDPClientService.class));
    }
}
