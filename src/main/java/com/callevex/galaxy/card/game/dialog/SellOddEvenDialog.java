/*
 * Shows an offer to sell the even or odd side of a bet, with the amount and side taken from the
 * arguments. newInstance packs money, bet type, uid and match id; onCreate reads them back, and
 * onViewCreated fills the texts and hands the two buttons to DismissClickListener and
 * SellClickListener. Those listeners read betType, uid and matchId straight from the fields, which
 * is why the fields are package-private.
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
import com.callevex.galaxy.card.game.util.CommonUtils;

import winplay.gamevipdoithuong.thecao.R;

public class SellOddEvenDialog extends BaseDialogFragment {

    /**
     * Package-private like uid and matchId so the listener classes in this package can read them.
     */
    int betType;
    private long money;
    long uid;
    long matchId;
    private TextView cancelButton;
    private TextView okButton;
    private TextView moneyView;
    private TextView typeLabel;

    public static SellOddEvenDialog newInstance(long money, int betType, long uid, long matchId) {
        SellOddEvenDialog fragment = new SellOddEvenDialog();
        Bundle args = new Bundle();
        args.putLong("chanlethua_money", money);
        args.putInt("chanlethua_type", betType);
        args.putLong("uid_s", uid);
        args.putLong("matchid_s", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    public SellOddEvenDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            money = getArguments().getLong("chanlethua_money");
            betType = getArguments().getInt("chanlethua_type");
            uid = getArguments().getLong("uid_s");
            matchId = getArguments().getLong("matchid_s");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This override skips super, so the base's setCancelable(false) is not applied; only
        // outside touches are blocked here and back still cancels.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.fragment_ban_cua_dialog, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelButton = (TextView) getView().findViewById(R.id.btnCancel);
        okButton = (TextView) getView().findViewById(R.id.btnOk);
        typeLabel = (TextView) getView().findViewById(R.id.tvCua);
        moneyView = (TextView) getView().findViewById(R.id.tvMoney);
        TextView messageView = ((TextView) getView().findViewById(R.id.tvLiengCallMoney));
        messageView.setText("Nhà cái bán cửa.");
        okButton.setText("Đồng ý");
        moneyView.setText(CommonUtils.formatCompact(money));
        // betType 2 labels the even side; every other value labels the odd side.
        typeLabel.setText(String.format("Bán %s:", betType == 2 ? "Chẵn" : "Lẻ"));

        cancelButton.setOnClickListener(new DismissClickListener(this));
        // OK sends the request and then closes; Cancel only closes.
        okButton.setOnClickListener(new SellClickListener(this));

    }
}
