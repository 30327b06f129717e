/*
 * Base settings screen with four tab buttons; subclasses supply content in setupContent and react
 * to tab switches in onTabChanged. The starting tab comes from the child_screen_type argument.
 * Once the view exists, each button click clears all four selections, then selects one tab and
 * updates childScreenType before the hook runs. The ads tab button is hidden, and
 * getSettingFragment returns whichever child fragment sits in the settings container.
 */
package com.callevex.galaxy.card.game.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.TextView;

import winplay.gamevipdoithuong.thecao.R;

public abstract class BaseSettingsFragment extends BaseServiceFragment implements View.OnClickListener {

    public static final int TAB_CONFIG = 1;
    public static final int TAB_GAME_RULE = 2;
    public static final int TAB_TERM = 3;
    public static final int TAB_ADS = 4;

    protected TextView btnConfig;
    protected TextView btnGameRule;
    protected TextView btnTerm;
    protected TextView btnAds;
    /**
     * The selected tab, one of the TAB_ constants. It stays 0 if the fragment has no arguments,
     * and then the first selectTab call selects nothing.
     */
    protected int childScreenType;

    public BaseSettingsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If arguments are present but lack this key, the tab defaults to TAB_CONFIG.
            childScreenType = arguments.getInt("child_screen_type", TAB_CONFIG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_action, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView returns the view that onCreateView just made, so these lookups match ones done
        // on the view parameter.
        btnConfig = (TextView) getView().findViewById(R.id.btnConfig);
        btnGameRule = (TextView) getView().findViewById(R.id.btnGameRule);
        btnTerm = (TextView) getView().findViewById(R.id.btnTerm);
        btnAds = (TextView) getView().findViewById(R.id.btnAds);

        // The ads tab is hidden but keeps its click listener, so it can still be selected through
        // selectTab.
        btnAds.setVisibility(View.GONE);

        btnConfig.setOnClickListener(this);
        btnGameRule.setOnClickListener(this);
        btnTerm.setOnClickListener(this);
        btnAds.setOnClickListener(this);

        clearSelection();
        // setupContent runs before selectTab, so the content already exists when onTabChanged
        // fires for the initial tab.
        setupContent();

        selectTab(childScreenType);

    }

    public abstract void setupContent();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfig:
                clearSelection();
                selectTab(TAB_CONFIG);
                break;
            case R.id.btnGameRule:
                clearSelection();
                selectTab(TAB_GAME_RULE);
                break;
            case R.id.btnTerm:
                clearSelection();
                selectTab(TAB_TERM);
                break;
            case R.id.btnAds:
                clearSelection();
                selectTab(TAB_ADS);
                break;
            default:
                break;
        }
    }

    protected void onTabChanged() {
    }

    public void selectTab(int tabId) {
        // selectTab does not clear the other tabs, so the callers here clear them first. An
        // unknown id changes nothing and skips onTabChanged.
        switch (tabId) {
            case TAB_CONFIG:
                btnConfig.setSelected(true);
                childScreenType = TAB_CONFIG;
                onTabChanged();
                break;
            case TAB_GAME_RULE:
                btnGameRule.setSelected(true);
                childScreenType = TAB_GAME_RULE;
                onTabChanged();
                break;
            case TAB_TERM:
                btnTerm.setSelected(true);
                childScreenType = TAB_TERM;
                onTabChanged();
                break;
            case TAB_ADS:
                btnAds.setSelected(true);
                childScreenType = TAB_ADS;
                onTabChanged();
                break;
            default:
                break;
        }
    }

    protected void clearSelection() {
        btnConfig.setSelected(false);
        btnGameRule.setSelected(false);
        btnTerm.setSelected(false);
        btnAds.setSelected(false);
    }

    protected Fragment getSettingFragment() {
        FragmentManager fmanager = getChildFragmentManager();
        // Returns null when no child fragment sits in the container.
        return fmanager.findFragmentById(R.id.containerSetting);
    }
}
