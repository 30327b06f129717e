package com.callevex.galaxy.card.game.settings;

import android.os.Bundle;

import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.fragment.BaseSettingsFragment;

import winplay.gamevipdoithuong.thecao.R;

/**
 * Settings screen that hosts the configuration, rule and terms child screens.
 */
public class SettingsChildFragment extends BaseSettingsFragment {

    /**
     * An empty public constructor is required for the system to recreate the fragment.
     */
    public SettingsChildFragment() {
        super();
    }

    /**
     * Creates new instance of the {@link SettingsChildFragment} with
     * child-screen-type in {@link Bundle}
     */
    public static SettingsChildFragment newInstance(int typeOfSettingsScreen) {
        SettingsChildFragment settings = new SettingsChildFragment();
        Bundle bundle = new Bundle();
        // The base class reads this key to pick the child screen.
        bundle.putInt("child_screen_type", typeOfSettingsScreen);
        settings.setArguments(bundle);
        return settings;
    }

    /**
     * Sets the tab titles.
     */
    @Override
    public void setupContent() {
        btnConfig.setText(getString(R.string.title_config));
        btnGameRule.setText(getString(R.string.title_rule));
        btnTerm.setText(getString(R.string.title_term));
    }

    /**
     * Shows the child screen that matches the current screen type.
     */
    @Override
    protected void onTabChanged() {
        super.onTabChanged();
        BaseServiceFragment serviceFragment = null;
        // 1 is configuration, 2 rules, 3 terms; any other value leaves serviceFragment null for
        // the transaction.
        switch (childScreenType) {
            case 1:
                serviceFragment = ConfigurationFragment.newInstance();
                break;

            case 2:
                serviceFragment = GameRuleFragment.newInstance();
                break;

            case 3:
                serviceFragment = TermsFragment.newInstance();
                break;
        }

        // Replaces whatever sits in containerSetting under the same tag, so only one child screen
        // is shown at a time.
        getChildFragmentManager().beginTransaction().replace(R.id.containerSetting, serviceFragment, "action_setting").commit();
    }
}
