/*
 * Shows a card top-up form with serial and PIN fields. The top-up kind given to newInstance is
 * stored in the arguments bundle, read back in onCreate, and sent along with both inputs when the
 * submit button is pressed. Submitting does not reach the network itself: it builds a request,
 * turns it into a string and hands it to UDPClientService through a started-service intent. Close
 * and cancel both only dismiss the dialog.
 */
package com.callevex.galaxy.card.game.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.callevex.galaxy.card.game.customview.EditText;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.service.UDPClientService;
import com.callevex.galaxy.card.game.util.CommonUtils;

import winplay.gamevipdoithuong.thecao.R;

public class AddMoneyDialog extends BaseDialogFragment implements View.OnClickListener {

    private EditText serialInput;
    private EditText pinInput;
    private int type;

    /**
     * Stores type under the "type" key so it survives fragment re-creation; onCreate reads it back
     * and leaves 0 if no arguments were set.
     */
    public static AddMoneyDialog newInstance(int type){
        AddMoneyDialog fragment = new AddMoneyDialog();
        Bundle arg = new Bundle();
        arg.putInt("type", type);
        fragment.setArguments(arg);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content is inflated; the transparent
        // background lets the inflated layout draw its own frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_add_money_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        serialInput = (EditText) getView().findViewById(R.id.edSerial);
        pinInput = (EditText) getView().findViewById(R.id.edPin);
        getView().findViewById(R.id.btnDialogNap).setOnClickListener(this);
        getView().findViewById(R.id.btnAddMoneyClose).setOnClickListener(this);
        getView().findViewById(R.id.btnDialogCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnDialogNap:
                //Card
                if(TextUtils.isEmpty(serialInput.getText().toString())){
                    serialInput.setError("Bạn phải nhập số serial !");
                }else if(TextUtils.isEmpty(pinInput.getText().toString())){
                    pinInput.setError("Bạn phải nhập số pin !");
                }else{
                    Intent addTopUpIntent = new Intent(MyGame.getInstance(), UDPClientService.class);
                    addTopUpIntent.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
                    Bundle dataBundle = new Bundle();
                    // The request string goes under the "response" extra with the send-request
                    // action, the same path that RequestDialog.sendRequest uses.
                    dataBundle.putString("response", AccountRequests.buildCardTopup(serialInput.getText().toString(), pinInput.getText().toString(), type).toString());
                    addTopUpIntent.putExtras(dataBundle);
                    getActivity().startService(CommonUtils.resolveServiceIntent(MyGame.getInstance(), addTopUpIntent));
                }
                break;
            case R.id.btnAddMoneyClose:
            case R.id.btnDialogCancel:
                dismiss();
                break;
        }
    }
}
