/*
 * Dialog asking the user to answer a bet offer. newInstance packs a text, a user id, a match id
 * and a game type into the arguments, and onCreate reads them back. onViewCreated fills the labels
 * and attaches BetOkClickListener and BetCancelClickListener. Both listeners read uid, matchId and
 * gameType directly from this instance when clicked.
 */
package com.callevex.galaxy.card.game.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.callevex.galaxy.card.game.customview.TextView;

import winplay.gamevipdoithuong.thecao.R;

public class InviteBetDialog extends BaseDialogFragment {

    private String betInfo;
    private TextView okButton;
    private TextView cancelButton;
    private TextView sideText;
    private TextView moneyText;
    /**
     * These are package-private so the two click listeners can read them. They stay 0 when the
     * dialog has no arguments, and Bundle.getLong and getInt also return 0 for a missing key.
     */
    long uid;
    long matchId;
    int gameType;

    public static InviteBetDialog newInstance(String betInfo, long uid, long matchId, int gameType) {
        InviteBetDialog dialog = new InviteBetDialog();
        Bundle args = new Bundle();
        // The keys here must match the ones read in onCreate. Arguments survive fragment
        // recreation, which constructor parameters would not.
        args.putString("chanlethua", betInfo);
        args.putLong("uid_s", uid);
        args.putLong("matchid_s", matchId);
        args.putInt("game_type", gameType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            betInfo = getArguments().getString("chanlethua");
            uid = getArguments().getLong("uid_s");
            matchId = getArguments().getLong("matchid_s");
            gameType = getArguments().getInt("game_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A tap outside cannot skip the answer. The title feature is requested before the inflated
        // view becomes the dialog's content, as requestWindowFeature requires.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_nha_cai_cancua_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cancelButton = (TextView) getView().findViewById(R.id.btnCancel);
        okButton = (TextView) getView().findViewById(R.id.btnOk);
        sideText = (TextView) getView().findViewById(R.id.tvCua);
        moneyText = (TextView) getView().findViewById(R.id.tvMoney);

        TextView textView = (TextView) getView().findViewById(R.id.tvLiengCallMoney);
        textView.setText("Nhà cái cân cửa.");
        okButton.setText("Cân hết");
        moneyText.setText(betInfo);
        // A gameType of 2 picks the "Chẵn" label; any other value, including 0 from missing
        // arguments, picks "Lẻ".
        sideText.setText(String.format("Cửa %s:", gameType == 2 ? "Chẵn" : "Lẻ"));

        cancelButton.setOnClickListener(new BetCancelClickListener(this));
        okButton.setOnClickListener(new BetOkClickListener(this));
    }
}
