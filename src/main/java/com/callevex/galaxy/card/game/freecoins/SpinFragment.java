/*
 * Runs the test-mode spin wheel: each tap picks a target index, spins the wheel toward it and
 * spends one stored turn. Rewards come from the free_coins string array and the turn count from
 * GameSettings, both read once in onCreate. When the wheel finishes it calls SpinFinishListener,
 * which reports rewards.get(targetIndex) and shows the start button again if turns remain.
 * targetIndex, turnCount, rewards and startButton are package-private so those helpers can use
 * them.
 */
package com.callevex.galaxy.card.game.freecoins;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.callevex.galaxy.card.game.customview.IconicsImageView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.GameSettings;
import com.callevex.galaxy.card.game.manager.UserInfoManager;

import java.util.ArrayList;
import java.util.Random;

import winplay.gamevipdoithuong.thecao.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class SpinFragment extends BaseServiceFragment implements View.OnClickListener {

    private IconicsImageView wheel;

    ArrayList<String> rewards;
    int targetIndex;
    int turnCount;

    ImageView startButton;

    private TextView turnsText;

    private int spinSpeed = 35;

    private Handler handler = new Handler();

    public SpinFragment() {
        // Required empty public constructor
    }

    public static SpinFragment newInstance() {
        SpinFragment fragment = new SpinFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }

        // Read once per fragment instance; onClick writes each decrement back, so the count
        // carries over to a new instance.
        turnCount = GameSettings.getInstance().getSpin();

        rewards = new ArrayList<>();
        // The order of the array matters, because targetIndex indexes this list when the reward is
        // reported.
        for (String value : getResources().getStringArray(R.array.free_coins)) {
            rewards.add(value);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spin, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        wheel = (IconicsImageView)getView().findViewById(R.id.ivSp);
        getView().findViewById(R.id.ivStart).setOnClickListener(this);

        startButton = (ImageView)getView().findViewById(R.id.ivStart);
        turnsText = (TextView) getView().findViewById(R.id.tvLuot);

        turnsText.setText(String.format("X%d\nLượt", turnCount));
        startButton.setVisibility(turnCount > 0 ? View.VISIBLE : View.GONE);

        wheel.setFinishListener(new SpinFinishListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivStart:
                // Clicks are ignored while the shared UserInfoManager flag is set.
                if (!UserInfoManager.getInstance().isEnabled()) {
                    if (turnCount > 0) {
                        Random random = new Random();
                        // Gives 0 to 7; 0 is then moved to 1, so the index used is always 1 to 7.
                        targetIndex = random.nextInt(6 + 2);

                        if (targetIndex == 0) {
                            targetIndex = 1;
                        }

                        // six full rounds plus the offset that stops on the chosen reward
                        int targetDegree = (rewards.size() * 6)
                                + (rewards.size() - targetIndex);

                        // With 8 rewards and targetIndex 3 the value is 8*6 + (8-3) = 53.
                        // Completion comes back through the finish listener set in onViewCreated.
                        wheel.startSpinning(targetDegree);

                        // The turn is spent and saved when the spin starts, not when it completes.
                        --turnCount;
                        GameSettings.getInstance().setSpin(turnCount);
                        turnsText.setText(String.format("X%d\nLượt", turnCount));
                        // Hidden during the spin; SpinFinishRunnable shows it again when turns
                        // remain.
                        startButton.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(MyGame.getContext(), "Bạn đã hết lượt quay.",
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

}
