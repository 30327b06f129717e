/*
 * Hosts the two top-ranking tabs and shows whichever ranking list the server returns. setupContent
 * relabels the inherited tab buttons and selects the first one. onTabChanged asks the server for
 * the list that matches the current screen type. showRanking then either creates the child list
 * fragment on the first data or feeds later data into the one already shown.
 */
package com.callevex.galaxy.card.game.ranking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.fragment.BaseSettingsFragment;
import com.callevex.galaxy.card.game.network.JsonRequests;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class TopTabContainerFragment extends BaseSettingsFragment {

    public TopTabContainerFragment() {
    }

    public static TopTabContainerFragment newInstance(int childScreenType) {
        TopTabContainerFragment fragment = new TopTabContainerFragment();
        Bundle args = new Bundle();
        args.putInt("child_screen_type", childScreenType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupContent() {
        this.btnConfig.setText("TOP ĐẠI GIA");
        this.btnGameRule.setText(getString(R.string.friend_msg));
        this.btnTerm.setText("TOP CAO THỦ");
        this.btnGameRule.setVisibility(View.GONE);
        // In test mode the second tab is placed right of the first instead of against the parent's
        // right edge; passing 0 as the rule value clears ALIGN_PARENT_RIGHT.
        if (GameConfig.testMode) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnTerm.getLayoutParams();
            params.addRule(RelativeLayout.RIGHT_OF, btnConfig.getId());
            params.addRule(RelativeLayout.END_OF, btnConfig.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        }
        btnConfig.setSelected(true);
    }

    @Override
    protected void onTabChanged() {
        super.onTabChanged();
        // screen type 3 requests the list of type 2
        if (childScreenType == 3) {
            this.sendRequest(JsonRequests.buildTypeList(childScreenType - 1).toString());
        } else {
            // Any other type is sent unchanged, so type 1 requests list 1.
            this.sendRequest(JsonRequests.buildTypeList(this.childScreenType).toString());
        }
    }

    public void showRanking(JSONObject json) {
        // With no child yet, the JSON string reaches the new fragment through its arguments. An
        // existing TopRankingFragment parses it in place, and any other child leaves the data
        // unused.
        Fragment fragment = getSettingFragment();
        if (fragment == null) {
            TopRankingFragment settingFragment = TopRankingFragment.newInstance(json.toString());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.containerSetting, settingFragment, "top_tab")
                    .commit();
        } else if (fragment != null && fragment instanceof TopRankingFragment) {
            TopRankingFragment topRankingFragment = (TopRankingFragment) fragment;
            topRankingFragment.updateTop(json);
        }
    }
}
