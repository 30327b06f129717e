/*
 * Form for creating a table. The player types a name, steps through three levels and through the
 * pot values allowed for the chosen level, then submits. The level number picks a ChipLevel, whose
 * raw config string is parsed into a list of pot amounts; potIndex points into that list and pot
 * holds the selected amount. Changing the level resets the pot to that level's first value. Create
 * passes the name, level and pot to the hosting activity's CreateDeskListener and dismisses the
 * dialog.
 */
package com.callevex.galaxy.card.game.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.customview.EditText;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class CreateDeskDialog extends BaseDialogFragment implements View.OnClickListener {

    private EditText nameInput;
    private TextView potText;
    private TextView levelText;
    private ImageView potPrevButton;
    private ImageView potNextButton;

    private int gameId;
    private CreateDeskListener listener;
    private Animation clickAnimation;
    private int level;
    private long pot = 0;
    private ChipLevel chip;
    private int potIndex = 0;
    /**
     * The second argument is stored as "game_id" and read into gameId; the level argument sets the
     * level shown first.
     */
    public static CreateDeskDialog newInstance(int level, int prefs){
        CreateDeskDialog fragment = new CreateDeskDialog();
        Bundle arg = new Bundle();
        arg.putInt("level", level);
        arg.putInt("game_id", prefs);
        fragment.setArguments(arg);
        return fragment;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity does not implement CreateDeskListener, the cast failure is only printed
        // and listener stays null.
        try {
            listener = (CreateDeskListener) activity;
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            this.level = bundle.getInt("level");
            this.gameId = bundle.getInt("game_id");
        }
        clickAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_click);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_create_desk_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getView().findViewById(R.id.btnLevelPr).setOnClickListener(this);
        getView().findViewById(R.id.btnLevelNext).setOnClickListener(this);
        getView().findViewById(R.id.btnPotPr).setOnClickListener(this);
        getView().findViewById(R.id.btnPotNext).setOnClickListener(this);
        getView().findViewById(R.id.btnCreate).setOnClickListener(this);
        getView().findViewById(R.id.btnCancel).setOnClickListener(this);

        nameInput = (EditText) getView().findViewById(R.id.edDeskName);
        levelText = (TextView) getView().findViewById(R.id.tvDeskLevel);
        potText = (TextView) getView().findViewById(R.id.tvDeskPot);
        potNextButton = (ImageView) getView().findViewById(R.id.btnPotNext);
        potPrevButton = (ImageView) getView().findViewById(R.id.btnPotPr);

        // applyLevel writes to the views found above, so it must run after them; it also sets
        // chip, which the pot lookup below reads.
        applyLevel();
        potIndex = 0;
        pot = parseValues(chip.rawValue).get(potIndex) == null ? 0 : parseValues(chip.rawValue).get(potIndex);
        potText.setText(String.format("%s %s", CommonUtils.formatCompact(pot),
                ConfigManager.getInstance().getConfig().getCurrency()));
    }

    @Override
    public void onClick(View v) {
        // The click animation plays on every button, Cancel and Create included, before the
        // button's action runs.
        v.startAnimation(clickAnimation);
        switch (v.getId()){
            case R.id.btnLevelPr:
                changeLevel(false);
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnCreate:
                // The name is passed exactly as typed, possibly empty; level and pot are the
                // values currently shown.
                listener.onCreateDesk(nameInput.getText().toString(), level, pot);
                dismiss();
                break;

            case R.id.btnLevelNext:
                changeLevel(true);
                break;
            case R.id.btnPotPr:
                changePot(false);
                break;
            case R.id.btnPotNext:
                changePot(true);
                break;
        }
    }

    private void changePot(boolean isNext) {
        if (isNext) {
            potIndex++;
        } else {
            potIndex--;
        }

        // wrap around the list of pot values
        int size = parseValues(chip.rawValue).size();
        // With three pot values, stepping up from index 2 gives 3 and wraps to 0, and stepping
        // down from 0 gives -1 and wraps to 2.
        if (potIndex >= size) {
            potIndex = 0;
        } else if (potIndex < 0) {
            potIndex = size - 1;
        }

        // The raw string is parsed again on each lookup; pot is then shown in compact form
        // followed by the configured currency name.
        pot = parseValues(chip.rawValue).get(potIndex) == null ? 0 : parseValues(chip.rawValue).get(potIndex);
        potText.setText(String.format("%s %s", CommonUtils.formatCompact(pot),
                ConfigManager.getInstance().getConfig().getCurrency()));
    }

    private void changeLevel(boolean isNext) {
        if (isNext) {
            level += 1;
        } else {
            level -= 1;
        }

        // Both branches reset to 1, and stepping up past 3 also wraps to 1, so stepping down from
        // 1 stays at 1.
        if (level < 1) {
            if (GameConfig.verboseLogging || GameConfig.testMode) {
                level = 1;
            } else {
                level = 1;
            }
        } else if (level > 3) {
            level = 1;
        }

        applyLevel();
    }

    /**
     * Maps levels 1 to 3 onto the matching ChipLevel, shows its name and resets the pot to the
     * first value of its list. A level outside 1 to 4 leaves chip at its previous value.
     */
    private void applyLevel() {
        switch (level) {
            case 1:
                chip = ChipLevel.Chip1;
                break;
            case 2:
                chip = ChipLevel.Chip2;
                break;
            case 3:
                chip = ChipLevel.Chip3;
                break;
            case 4:
                chip = ChipLevel.Chip1;
                break;
        }

        levelText.setText(chip.toString());
        potIndex = 0;
        pot = parseValues(chip.rawValue).get(potIndex) == null ? 0 : parseValues(chip.rawValue).get(potIndex);
        potText.setText(String.format("%s %s", CommonUtils.formatCompact(pot),
                ConfigManager.getInstance().getConfig().getCurrency()));
    }

    /**
     * Splits on commas and parses each part with Integer.parseInt, so every part must be a plain
     * integer without spaces or a NumberFormatException is thrown. For example, "100,500,1000"
     * gives [100, 500, 1000]. A null or empty string gives an empty list.
     */
    private ArrayList<Integer> parseValues(String rawString){
        if (TextUtils.isEmpty(rawString)){
            return new ArrayList<>();
        } else {
            ArrayList<Integer> result = new ArrayList<>();
            String[] items = rawString.split(",");
            for (String i : items){
                result.add(Integer.parseInt(i));
            }
            return result;
        }
    }
}
