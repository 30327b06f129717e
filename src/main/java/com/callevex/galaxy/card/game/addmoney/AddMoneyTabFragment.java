/*
 * Builds the add-money tab bar from a server list of payment types and loads the matching payment
 * screen below it. setupContent hides every tab first, so only types found by showMoneyTypes
 * appear. showMoneyTypes parses the JSON, shows one button per known type code, adjusts
 * backgrounds and dividers, then puts a card, SMS or IAP fragment in the child container and hands
 * it the whole response. The buttons, childScreenType and sendRequest come from
 * BaseSettingsFragment.
 */
package com.callevex.galaxy.card.game.addmoney;

import android.os.Bundle;
import android.view.View;

import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.fragment.BaseSettingsFragment;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.response.money.TypeAddMoneyResponse;
import com.callevex.galaxy.card.game.response.money.TypeTygia;

import winplay.gamevipdoithuong.thecao.R;

public class AddMoneyTabFragment extends BaseSettingsFragment {

    /**
     * Set to true when showMoneyTypes meets the matching type and not cleared there, so a type
     * seen in an earlier call stays marked.
     */
    private boolean hasCardTab = false;
    private boolean hasSmsTab = false;
    private boolean hasIapTab = false;
    /**
     * Counts matching entries, not distinct types, so two code-2 entries give 2 and skip the
     * single-tab layout below.
     */
    private int tabCount = 0;

    public AddMoneyTabFragment() {

    }

    public static AddMoneyTabFragment newInstance(int screenType) {
        AddMoneyTabFragment fragment = new AddMoneyTabFragment();
        Bundle args = new Bundle();
        args.putInt("child_screen_type", screenType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupContent() {
        btnConfig.setText(getString(R.string.add_money_card));
        btnGameRule.setText(getString(R.string.add_money_sms));
        btnTerm.setText(getString(R.string.add_money_iap));
        btnAds.setText("Ads");

        // Hide buttons by default
        getView().findViewById(R.id.llTab).setVisibility(View.GONE);
        btnConfig.setVisibility(View.GONE);
        btnGameRule.setVisibility(View.GONE);
        btnTerm.setVisibility(View.GONE);
        // The Ads tab shows only when GameConfig.verboseLogging is on; the other three wait for
        // showMoneyTypes.
        btnAds.setVisibility(GameConfig.verboseLogging ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onTabChanged() {
        // Screen 4 is Ads, which is shown at once with no server data; every other screen sends
        // the request built by AccountRequests.buildNetworkInfo.
        if (childScreenType == 4) {
            // Ads
            AdsFragment fragment = AdsFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.containerSetting, fragment, "action").commit();
        } else {
            sendRequest(AccountRequests.buildNetworkInfo().toString());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void showMoneyTypes(String response) {
        tabCount = 0;
        TypeAddMoneyResponse typeAddMoneyResponse = parseJson(response, TypeAddMoneyResponse.class);
        for (TypeTygia type : typeAddMoneyResponse.getList()) {
            // Server codes differ from screen numbers: code 1 shows btnGameRule (SMS), 2 shows
            // btnConfig (card), 3 shows btnTerm (IAP), and any other code is ignored.
            switch ((int) type.getType()) {
                case 1: // SMS
                    btnGameRule.setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.llTab).setVisibility(View.VISIBLE);
                    tabCount++;
                    hasSmsTab = true;
                    break;
                case 2: // Card
                    btnConfig.setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.llTab).setVisibility(View.VISIBLE);
                    tabCount++;
                    hasCardTab = true;
                    break;
                case 3: // MUA BANG IAP
                    btnTerm.setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.llTab).setVisibility(View.VISIBLE);
                    tabCount++;
                    hasIapTab = true;
                    break;
                default:
                    break;
            }
        }

        // With card and SMS shown and IAP hidden, SMS is the right-hand end, so it gets the
        // right-edge background and divider v2 is hidden.
        if ((btnConfig.getVisibility() == View.VISIBLE) && (btnGameRule.getVisibility() == View.VISIBLE) && (btnTerm.getVisibility() == View.GONE)) {
            // Center right
            btnGameRule.setBackgroundResource(R.drawable.selecter_yellow_right);
            getView().findViewById(R.id.v2).setVisibility(View.GONE);
        } else if ((btnConfig.getVisibility() == View.VISIBLE) && (btnGameRule.getVisibility() == View.GONE) && (btnTerm.getVisibility() == View.GONE)) {
            // Only one tab => show right image
            btnGameRule.setBackgroundResource(R.drawable.selecter_yellow_right);
        }

        // Only the single-tab case changes selection: both dividers go, the one tab is drawn
        // centred and selected, and childScreenType is set to its screen. For a list holding only
        // code 2, tabCount is 1 and hasCardTab is true, so childScreenType becomes 1 and
        // CardMoneyFragment loads. With two or more tabs, childScreenType keeps its earlier value.
        switch (tabCount) {
            case 1:
                getView().findViewById(R.id.v2).setVisibility(View.GONE);
                getView().findViewById(R.id.v1).setVisibility(View.GONE);
                if (hasCardTab) {
                    // The centred drawable variant depends on verboseLogging or testMode.
                    if(GameConfig.verboseLogging || GameConfig.testMode) {
                        btnConfig.setBackgroundResource(R.drawable.selecter_yellow_center);
                    } else {
                        btnConfig.setBackgroundResource(R.drawable.selecter_yellow_center2);
                    }
                    btnConfig.setSelected(true);
                    childScreenType = 1;
                }

                if (hasSmsTab) {
                    if(GameConfig.verboseLogging || GameConfig.testMode) {
                        btnGameRule.setBackgroundResource(R.drawable.selecter_yellow_center);
                    } else {
                        btnGameRule.setBackgroundResource(R.drawable.selecter_yellow_center2);
                    }
                    btnGameRule.setSelected(true);
                    childScreenType = 2;
                }

                if (hasIapTab) {
                    if(GameConfig.verboseLogging || GameConfig.testMode) {
                        btnTerm.setBackgroundResource(R.drawable.selecter_yellow_center);
                    } else {
                        btnTerm.setBackgroundResource(R.drawable.selecter_yellow_center2);
                    }
                    btnTerm.setSelected(true);
                    childScreenType = 3;
                }
                break;
        }

        BaseServiceFragment fragment = null;
        // A screen loads only if its type was found; for example, childScreenType 3 with no code-3
        // entry leaves fragment null.
        switch (childScreenType) {
            case 1:
                if (hasCardTab) {
                    fragment = CardMoneyFragment.newInstance(response);
                }
                break;
            case 2:
                if (hasSmsTab) {
                    fragment = SmsMoneyFragment.newInstance(response);
                }
                break;
            case 3:
                if (hasIapTab) {
                    fragment = IapMoneyFragment.newInstance(response);
                }
                break;
            default:
                break;
        }

        // When nothing matches, whatever the container already holds stays in place.
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.containerSetting, fragment, "action").commit();
        }
    }
}
