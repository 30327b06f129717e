/*
 * Lets a player name a table and pick its pot before creating it. The pot is the minimum bet plus
 * a step count times a step equal to that minimum bet, and the previous and next buttons move the
 * count. Create sends a match request to the service only when the count is above zero, and every
 * button except the pot arrows closes the dialog.
 */
package com.callevex.galaxy.card.game.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.EditText;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.util.CommonUtils;

import winplay.gamevipdoithuong.thecao.R;

public class CreateMatchDialog extends BaseDialogFragment implements View.OnClickListener {
    private long setting_min_bet;
    private long matchId;
    private String matchName;
    private int multiplier;
    private long potStep;
    private long totalPot;
    private TextView potView;

    public static CreateMatchDialog newInstance(String matchName, long minBet, long matchId) {
        CreateMatchDialog fragment = new CreateMatchDialog();
        Bundle args = new Bundle();
        args.putLong("setting_min_bet", minBet);
        args.putLong("match_id", matchId);
        args.putString("match_name", matchName);
        fragment.setArguments(args);
        return fragment;
    }

    public CreateMatchDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setting_min_bet = getArguments().getLong("setting_min_bet");
            matchId = getArguments().getLong("match_id");
            matchName = getArguments().getString("match_name");
        }

        multiplier = 0;
        // The step equals the minimum bet, so each press moves the pot by one minimum bet.
        potStep = setting_min_bet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This override does not call super, so the base's setCancelable(false) is not applied to
        // this dialog.
        View v = inflater.inflate(R.layout.fragment_setting_match, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.btnPotPr).setOnClickListener(this);
        getView().findViewById(R.id.btnPotNext).setOnClickListener(this);
        getView().findViewById(R.id.btnCreate).setOnClickListener(this);
        getView().findViewById(R.id.btnCancel).setOnClickListener(this);

        ((EditText) getView().findViewById(R.id.edDeskName)).setText(matchName);
        potView = (TextView) getView().findViewById(R.id.tvDeskPot);
        // The starting pot shown is just the minimum bet, matching multiplier 0.
        potView.setText(String.format("%s %s", CommonUtils.formatCompact(setting_min_bet), ConfigManager.getInstance().getConfig().getCurrency()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPotPr:
                adjustPot(false);
                break;
            case R.id.btnPotNext:
                adjustPot(true);
                break;
            case R.id.btnCreate:
                // At multiplier 0 the pot equals the minimum bet and totalPot may never have been
                // computed, so no request is sent; the dialog still closes.
                if (multiplier != 0) {
                    sendRequest(JsonRequests.buildMatchResult(matchId, totalPot).toString());
                }
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    private void adjustPot(boolean increase) {
        if (increase)
            multiplier++;
        else
            multiplier--;
        // Clamping at zero keeps the pot from dropping below the minimum bet.
        if (multiplier <= 0) {
            multiplier = 0;
        }
        // Example: with a minimum bet of 1000, two next presses give multiplier 2 and a pot of
        // 1000 + 2 * 1000 = 3000; the int multiplier is widened to long before multiplying.
        totalPot = setting_min_bet + multiplier * potStep;
        potView.setText(String.format("%s %s", CommonUtils.formatCompact(totalPot), ConfigManager.getInstance().getConfig().getCurrency()));
    }
}
