/*
 * Shows one ranking item in a RankingItemDetailFragment, passing on the item_id extra from the
 * intent that launched it. The up button returns to RankingItemsListActivity.
 */
package com.callevex.galaxy.card.game.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import com.callevex.galaxy.card.game.fragment.RankingItemDetailFragment;

import winplay.gamevipdoithuong.thecao.R;

public class RankingItemsDetailActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rankingitems_detail);
		ActionBar actionBar = getActionBar();
		// On some themes there is no action bar, so up navigation is turned on only when
		// getActionBar returns one.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// The fragment is added only on first creation; after a re-creation the fragment manager
		// restores the existing one, so no second copy is added.
		if (savedInstanceState == null) {

			Bundle arguments = new Bundle();
			arguments.putString("item_id",
					getIntent().getStringExtra("item_id"));
			RankingItemDetailFragment fragment = new RankingItemDetailFragment();
			fragment.setArguments(arguments);
			getFragmentManager().beginTransaction()
					.add(R.id.rankingitems_detail_container, fragment).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// navigateUpTo returns to the list activity instead of simply finishing.
			NavUtils.navigateUpTo(this, new Intent(
					this, RankingItemsListActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
