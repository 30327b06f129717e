/*
 * Dialog for choosing a bet amount between minBet and maxBet, using a slider, plus and minus
 * buttons and two action buttons. currentBet is the shared state. LiengCallSeekListener sets it
 * from the slider, the minus and plus buttons move it by step and then move the slider to match,
 * and each action button passes it with its view id to the host's CallActionListener before
 * closing. A gameType of 17 relabels the action buttons, and a macType of 1 or 2 shows a title.
 */
package com.callevex.galaxy.card.game.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.listener.CallActionListener;

import winplay.gamevipdoithuong.thecao.R;

public class LiengCallDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * onCreate overwrites this with minBet when arguments exist, so each press of plus or minus
     * moves the bet by one minimum bet. The 1000 remains only when there are no arguments.
     */
    private int step = 1000;
    private int gameType;
    /**
     * These are package-private because LiengCallSeekListener writes currentBet and moneyText.
     * currentBet stays 0 until the slider or a button changes it.
     */
    TextView moneyText;
    long minBet;
    long currentBet = 0;
    private long maxBet;
    private TextView callButton;
    private TextView callAllButton;
    private TextView titleText;
    private SeekBar seekBar;
    private int macType;
    private Animation clickAnimation;
    private CallActionListener callback;
    
    public static LiengCallDialog newInstance(int gameType, long minBet, long maxBet, int mac) {
        LiengCallDialog dialog = new LiengCallDialog();
        Bundle args = new Bundle();
        args.putLong("min_bet", minBet);
        args.putLong("max_bet", maxBet);
        args.putInt("game_type", gameType);
        args.putInt("mac_type", mac);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallActionListener; otherwise this cast throws
        // ClassCastException during attach.
        callback = (CallActionListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            minBet = args.getLong("min_bet");
            maxBet = args.getLong("max_bet");
            gameType = args.getInt("game_type");
            step = (int) minBet;
            macType = args.getInt("mac_type");
        }
        // The animation plays on every button press, including close.
        clickAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_click);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The no-title feature is requested before the inflated view becomes the dialog's content,
        // as requestWindowFeature requires.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_lieng_call_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        moneyText = (TextView) getView().findViewById(R.id.tvLiengCallMoney);
        callButton = (TextView) getView().findViewById(R.id.btnDialogCall);
        callAllButton = (TextView) getView().findViewById(R.id.btnDialogCallAll);
        titleText = (TextView) getView().findViewById(R.id.tvCLTitle);
        seekBar = (SeekBar) getView().findViewById(R.id.sbMoney);

        getView().findViewById(R.id.btnDialogCall).setOnClickListener(this);
        getView().findViewById(R.id.btnDialogCallAll).setOnClickListener(this);
        getView().findViewById(R.id.btnLiengCallClose).setOnClickListener(this);
        getView().findViewById(R.id.btnCallTru).setOnClickListener(this);
        getView().findViewById(R.id.btnCallPlus).setOnClickListener(this);

        switch (gameType) {
            case 17:
                callButton.setText("Bán");
                callAllButton.setText("Bán tối đa");
                break;
        }
        
        // The label starts at minBet even though currentBet is still 0, and the call button makes
        // the same substitution.
        moneyText.setText(String.valueOf(minBet));

        // slider range is capped at 50 times the minimum bet
        int max;
        // Example: minBet 1000 and maxBet 80000 give a slider max of 50000; maxBet 30000 gives
        // 29000.
        if (maxBet < (minBet * 50)) {
            max = (int) (maxBet - minBet);
        } else {
            max = (int) minBet * 50;
        }
        // Progress 0 stands for minBet, so a slider max of maxBet - minBet lets the bet reach
        // exactly maxBet.
        seekBar.setMax(max);

        seekBar.setOnSeekBarChangeListener(new LiengCallSeekListener(this));
        
        switch (macType) {
            case 1:
                titleText.setVisibility(View.VISIBLE);
                titleText.setText("Lẻ Thừa");
                break;
            case 2:
                titleText.setVisibility(View.VISIBLE);
                titleText.setText("Chẵn Thừa");
                break;
            default:
                titleText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(clickAnimation);
        switch (v.getId()) {
            case R.id.btnLiengCallClose:
                dismiss();
                break;
            case R.id.btnDialogCall:
                // An untouched dialog still calls with minBet, while the call-all button passes
                // currentBet as it is, which may still be 0.
                if (currentBet == 0) {
                    currentBet = minBet;
                }
                callback.onCallAction(R.id.btnDialogCall, currentBet);
                dismiss();
                break;
            case R.id.btnDialogCallAll:
                callback.onCallAction(R.id.btnDialogCallAll, currentBet);
                dismiss();
                break;
            case R.id.btnCallTru:
                if (currentBet > minBet) {
                    // Example: with minBet 1000 and currentBet 3000, this gives 2000 and a slider
                    // progress of 1000.
                    currentBet -= step;
                    if (currentBet <= 0) {
                        currentBet = minBet;
                    }
                    // Progress is an offset above minBet.
                    seekBar.setProgress((int) (currentBet - minBet));
                } else {
                    // Here currentBet is minBet or 0. For 0 the value is negative, and SeekBar
                    // clamps it to 0.
                    seekBar.setProgress((int) (currentBet - minBet));
                }
                break;
            case R.id.btnCallPlus:
                // Example: minBet 1000, maxBet 2500 and currentBet 2000 give 3000, which is capped
                // to 2500, so progress becomes 1500. SeekBar calls its listener only when progress
                // changes, so a first press from 0 sets currentBet to minBet while progress stays
                // 0.
                if (currentBet < maxBet) {
                    currentBet += step;
                    if (currentBet >= maxBet) {
                        currentBet = maxBet;
                    }
                    seekBar.setProgress((int) (currentBet - minBet));
                }
                break;
        }
    }
}
