/*
 * Lets the user pick a stake for a Lẻ Thừa or Chẳn Thừa bet and send it for a match. The limits,
 * bet type, user ID and match ID arrive as arguments. onViewCreated starts the stake at minBet and
 * sizes a seek bar whose progress is the amount above minBet. The seek bar listener and the minus
 * and plus buttons all update selectedMoney, and the call button sends it in a match-setting
 * request built by JsonRequests and then dismisses.
 */
package com.callevex.galaxy.card.game.dialog;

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
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.util.CommonUtils;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class ChanLeThuaDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * minBet is the lowest stake and money the highest; each is stored under its own key for
     * onCreate to read back.
     */
    public static ChanLeThuaDialog newInstance(long minBet, long money, int type, long uid, long matchId) {
        ChanLeThuaDialog fragment = new ChanLeThuaDialog();
        Bundle args = new Bundle();
        args.putLong("chanlethua_money", money);
        args.putInt("chanlethua_type", type);
        args.putLong("uid_s", uid);
        args.putLong("matchid_s", matchId);
        args.putLong("chanlethua_money_minbet", minBet);
        fragment.setArguments(args);
        return fragment;
    }

    TextView callMoneyText;
    private TextView callButton, callAllButton, titleText, moneyText;
    private SeekBar moneySeekBar;
    private long money;
    /**
     * Type :  1 : Lẻ Thừa
     * 			2: Chẳn Thừa
     * */
    private int betType;
    private Animation clickAnimation;

    private long uid;
    private long matchId;
    long minBet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            money = getArguments().getLong("chanlethua_money");
            minBet = getArguments().getLong("chanlethua_money_minbet");
            betType = getArguments().getInt("chanlethua_type");
            uid = getArguments().getLong("uid_s");
            matchId = getArguments().getLong("matchid_s");
        }
        // The click animation is loaded once here and replayed on each tapped view in onClick.
        clickAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_click);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Taps outside the dialog do not dismiss it. The title bar is removed and the window
        // background made transparent so only the inflated layout is drawn; requestWindowFeature
        // has to come before the dialog's content is set, which happens after onCreateView
        // returns.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_chanle_thua_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        callMoneyText = (TextView) getView().findViewById(R.id.tvLiengCallMoney);
        callButton = (TextView) getView().findViewById(R.id.btnDialogCall);
        callAllButton = (TextView) getView().findViewById(R.id.btnDialogCallAll);
        titleText = (TextView) getView().findViewById(R.id.tvCLTitle);
        moneyText = (TextView) getView().findViewById(R.id.tvCLMoney);
        moneySeekBar = (SeekBar) getView().findViewById(R.id.sbMoney);

        getView().findViewById(R.id.btnDialogCall).setOnClickListener(this);
        getView().findViewById(R.id.btnDialogCallAll).setOnClickListener(this);
        getView().findViewById(R.id.btnLiengCallClose).setOnClickListener(this);
        getView().findViewById(R.id.btnCallTru).setOnClickListener(this);
        getView().findViewById(R.id.btnCallPlus).setOnClickListener(this);

        moneyText.setText(String.format("%s %s",
                CommonUtils.formatCompact(money),
                ConfigManager.getInstance().getConfig().getCurrency()));

        // The stake starts at the lowest allowed amount, which matches seek bar progress 0.
        selectedMoney = minBet;

        callMoneyText.setText(CommonUtils.formatLong(selectedMoney));

        long balance = UserInfoManager.getInstance().getUserInfo().getCash();

        // The top bet is the smaller of the user's cash and money, for example cash 50,000
        // and money 80,000 give 50,000; the seek bar max is that amount less minBet.
        long max = balance > money ? money : (balance);

        // Progress stands for minBet + progress. For example, minBet 10,000 and a top of 50,000
        // give max 40,000, and progress 15,000 stands for 25,000.
        moneySeekBar.setMax((int) (max - minBet));
        moneySeekBar.setOnSeekBarChangeListener(new MoneySeekBarListener(this));

        switch (betType) {
            case 1:
                titleText.setText("Lẻ Thừa");
                break;
            case 2:
                titleText.setText("Chẳn Thừa");
                break;
            default:
                break;
        }

    }

    /**
     * Package-private so MoneySeekBarListener can write it; it holds the stake the call button
     * will send.
     */
    long selectedMoney = 0;

    @Override
    public void onClick(View view) {
        view.startAnimation(clickAnimation);
        switch (view.getId()) {
            // Steps down by 1,000 while the stake is above minBet. setProgress moves the bar, and
            // the bar's listener rewrites selectedMoney and the label from minBet + progress.
            case R.id.btnCallTru:
                //Tru
                if (selectedMoney > minBet) {
                    selectedMoney = selectedMoney - 1_000;
                    moneySeekBar.setProgress((int) (selectedMoney - minBet));
                }
                break;
            case R.id.btnCallPlus:
                // Cong :
                if (selectedMoney < money) {
                    selectedMoney = selectedMoney + 1_000;
                    if (selectedMoney >= money) {
                        selectedMoney = money;
                    }
                    moneySeekBar.setProgress((int) (selectedMoney - minBet));
                }
                break;
            case R.id.btnDialogCall:
                // Sends the stake together with the user, the match and the bet type; the call-all
                // and close buttons only dismiss.
                JSONObject requestObject = JsonRequests.buildMatchSettingWithValue(uid, matchId, 2, betType, selectedMoney);
                sendRequest(requestObject.toString());
                dismiss();
                break;
            case R.id.btnDialogCallAll:
                dismiss();
                break;
            case R.id.btnLiengCallClose:
                dismiss();
                break;
        }
    }

}
