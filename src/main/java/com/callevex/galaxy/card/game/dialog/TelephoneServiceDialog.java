/*
 * Offers two buttons for sending a top-up SMS, using the rate data in a Tygia object passed
 * through the arguments. The first button's label follows the detected carrier. Either button
 * picks an SMS syntax and then dismisses the dialog. Sending opens the system messaging screen
 * with the number and body filled in; it does not send the message itself.
 */
package com.callevex.galaxy.card.game.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.helper.CarrierDetector;
import com.callevex.galaxy.card.game.response.money.Tygia;

import winplay.gamevipdoithuong.thecao.R;

public class TelephoneServiceDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Despite its name, this key holds the parcelable Tygia, not a title.
     */
    protected static String titleKey = "title";
    private Tygia tygia;

    private TextView viettelButton;
    private TextView otherButton;

    public static TelephoneServiceDialog newInstance(Tygia tygia){
        TelephoneServiceDialog dialog = new TelephoneServiceDialog();
        Bundle args = new Bundle();
        args.putParcelable(titleKey, tygia);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.tygia = (Tygia) getArguments().getParcelable(titleKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_choose_telephony_service_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viettelButton = (TextView) getView().findViewById(R.id.btnViettel);
        otherButton = (TextView) getView().findViewById(R.id.btnOther);
        viettelButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);


        // Carrier types 1 to 3 put the matching carrier label on the first button; any other value
        // keeps the layout's label.
        switch (CarrierDetector.getInstance().getCarrierType()) {
            case 1:
                viettelButton.setText("Viettel");
                break;
            case 2:
                viettelButton.setText("Vina");
                break;
            case 3:
                viettelButton.setText("Mobi");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnViettel:
                sendSms(tygia, 0);
                dismiss();
                break;
            case R.id.btnOther:
                sendSms(tygia, 1);
                dismiss();
                break;
        }
    }

    private void sendSms(Tygia tygia, int type) {
        // Without SMS data no activity is started, although onClick still dismisses the dialog.
        if (tygia.getSms() != null) {
            Uri uri = Uri.parse("tel:" + tygia.getSms().getNumber());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the messaging screen start in its own task.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("address", tygia.getSms().getNumber());
            // Type 0, from the first button, sends syntax 1; type 1, from the other button, sends
            // syntax 2.
            if (type == 0) {
                it.putExtra("sms_body", tygia.getSms().getSyntax1());
            } else {
                it.putExtra("sms_body", tygia.getSms().getSyntax2());
            }
            // setType clears the data URI set in the constructor, so the intent carries the
            // address and body only as extras.
            it.setType("vnd.android-dir/mms-sms");
            this.getActivity().startActivity(it);
        }
    }
}
