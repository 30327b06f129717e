/*
 * Sets up the gift tabs and asks the server for the list behind the chosen tab. Which tabs appear
 * depends on two ConfigManager checks, and requests are sent only when checkVersion is false and
 * isAvailable is true. Replies reach onDataReceived, which creates a GiftListFragment in the
 * container the first time and updates it afterwards.
 */
package com.callevex.galaxy.card.game.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.fragment.BaseSettingsFragment;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.network.JsonRequests;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class GiftTabFragment extends BaseSettingsFragment {

    public GiftTabFragment() {
    }

    public static GiftTabFragment newInstance(int screenType) {
        GiftTabFragment fragment = new GiftTabFragment();
        Bundle args = new Bundle();
        args.putInt("child_screen_type", screenType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupContent() {
        // Config button
        if (!ConfigManager.getInstance().checkVersion() && ConfigManager.getInstance().isAvailable()) {
            btnConfig.setText("Thẻ Cào".toUpperCase());
            btnGameRule.setText(getString(R.string.friend_msg).toUpperCase());
            btnTerm.setText("Vật Phẩm".toUpperCase());
            btnGameRule.setVisibility(View.GONE);
        } else {
            btnGameRule.setText(getString(R.string.event_sk).toUpperCase());
            btnGameRule.setVisibility(View.VISIBLE);
            btnTerm.setVisibility(View.GONE);
            btnConfig.setVisibility(View.GONE);
        }

        if (GameConfig.testMode) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnConfig.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, btnTerm.getId());
            params.addRule(RelativeLayout.START_OF, btnTerm.getId());
            // A subject of 0 removes the left-align rule, so btnConfig sits to the left of btnTerm
            // instead.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        }
    }

    @Override
    protected void onTabChanged() {
        super.onTabChanged();
        // Request on tab changed
        if (!ConfigManager.getInstance().checkVersion() && ConfigManager.getInstance().isAvailable()) {
            if (childScreenType == 3) {
                // Gift
                sendRequest(JsonRequests.buildTypeQuery(childScreenType - 1).toString());
            } else {
                sendRequest(JsonRequests.buildTypeQuery(childScreenType).toString());
            }
        }
    }

    public void onDataReceived(JSONObject jsonObject) {
        Log.e("updateData", jsonObject.toString());
        Fragment fragment = getSettingFragment();
        // A null from getSettingFragment means there is no list yet, so the first reply builds
        // one; later replies go to updateData.
        if (fragment == null) {
            GiftListFragment popupFragment = GiftListFragment.newInstance(jsonObject.toString());
            getChildFragmentManager().beginTransaction().replace(R.id.containerSetting, popupFragment, "gift_tab").commit();
        } else {
            if (fragment != null && fragment instanceof GiftListFragment) {
                ((GiftListFragment) fragment).updateData(jsonObject);
            }
        }
    }
}
