/*
 * Reuses the settings screen layout for events: it relabels the three tab buttons and, on each tab
 * change, requests the list for the current childScreenType. Each reply reaches showResponse,
 * which creates a child NewsFragment on the first reply and updates it on later ones.
 */
package com.callevex.galaxy.card.game.fragment.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.callevex.galaxy.card.game.fragment.BaseSettingsFragment;
import com.callevex.galaxy.card.game.network.AccountRequests;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class EventFragment extends BaseSettingsFragment {

	public static EventFragment newInstance(int type) {
		EventFragment fragment = new EventFragment();
		Bundle args = new Bundle();
		args.putInt("child_screen_type", type);
		fragment.setArguments(args);
		return fragment;
	}

	public EventFragment() {
	}

	@Override
	public void setupContent() {
		btnConfig.setText(getString(R.string.event_sk));
		btnGameRule.setText(getString(R.string.event_km));
		btnTerm.setText(getString(R.string.event_admin));
	}

	@Override
	protected void onTabChanged() {
		super.onTabChanged();
		// Requests the list again on every tab switch, so the shown list follows childScreenType.
		sendRequest(AccountRequests.buildShopList(childScreenType).toString());
	}

	/**
	 * The first reply creates a NewsFragment that gets the JSON as its argument; later replies go
	 * to updateNews only if the current child is a NewsFragment, and are dropped otherwise.
	 */
	public void showResponse(JSONObject object) {
		Fragment settingFragment = getSettingFragment();
		if (settingFragment == null) {
			NewsFragment newsFragment = NewsFragment.newInstance(object.toString());
			getChildFragmentManager().beginTransaction().replace(R.id.containerSetting, newsFragment, "new_tab").commit();
		} else if (settingFragment != null) {
			if (settingFragment instanceof NewsFragment) {
				NewsFragment newsFragment = (NewsFragment) settingFragment;
				newsFragment.updateNews(object);
			}
		}
	}

}
