/*
 * Hosts the three friend screens in one tabbed container. setupContent labels the inherited tab
 * buttons, and onTabChanged puts a new list, history or search fragment into the container for the
 * chosen childScreenType. Server replies come in through onHistoryResponse and are passed as text
 * to whichever child is showing, if it is the list or the search screen.
 */
package com.callevex.galaxy.card.game.friend;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.fragment.BaseSettingsFragment;
import com.callevex.galaxy.card.game.response.smshistory.HistoryMsg;

import java.util.ArrayList;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class FriendTabFragment extends BaseSettingsFragment {

    private ArrayList<HistoryMsg> historyMessages;

    public static FriendTabFragment newInstance(int screenType, ArrayList<HistoryMsg> historyMessages) {
        FriendTabFragment fragment = new FriendTabFragment();
        Bundle args = new Bundle();
        args.putInt("child_screen_type", screenType);
        args.putParcelableArrayList("history_data", historyMessages);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the history handed to newInstance. A missing argument or list falls back to an
            // empty list, so the history tab always gets a non-null list.
            historyMessages = getArguments().getParcelableArrayList("history_data");
        }
        if (historyMessages == null) {
            historyMessages = new ArrayList<>();
        }
    }

    @Override
    public void setupContent() {

        // Config button
        btnConfig.setText(getString(R.string.friend).toUpperCase());

        // Rule button
        btnGameRule.setText(getString(R.string.friend_msg).toUpperCase());

        // Term button
        btnTerm.setText(getString(R.string.friend_find).toUpperCase());
    }

    /**
     * Depending on the selected tab, display UI for that tab.
     */
    @Override
    protected void onTabChanged() {
        super.onTabChanged();

        BaseServiceFragment fragment = null;
        switch (childScreenType) {
            case 1:
                fragment = FriendListFragment.newInstance();
                break;

            case 2:
                fragment = FriendHistoryFragment.newInstance(historyMessages);
                break;

            case 3:
                fragment = FriendFindFragment.newInstance();
                break;
        }

        // replace drops the previous child, so each tab switch builds a fresh fragment that loads
        // its own data. For example, switching back to tab 1 sends a new friend-list request once
        // its view is created.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.containerSetting, fragment, "friend_tab")
                .commit();
    }

    public void onHistoryResponse(JSONObject data) {
        Fragment fragment = getSettingFragment();
        if (fragment != null) {
            // The history tab is not matched here, so a reply that arrives while it is showing is
            // dropped.
            if (fragment instanceof FriendListFragment) {
                ((FriendListFragment)fragment).onFriendsLoaded(data.toString());
            } else if (fragment instanceof FriendFindFragment) {
                ((FriendFindFragment)fragment).onSearchResult(data.toString());
            }
        }
    }



}
