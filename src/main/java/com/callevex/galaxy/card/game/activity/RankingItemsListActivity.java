/*
 * Fills a RecyclerView with ItemCatalog.ITEMS through RankingItemsAdapter. It also records whether
 * the current layout includes a detail container next to the list.
 */
package com.callevex.galaxy.card.game.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callevex.galaxy.card.game.activity.items.ItemCatalog;

import winplay.gamevipdoithuong.thecao.R;

public class RankingItemsListActivity extends Activity {
	boolean hasDetailContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rankingitems_list);

		View recyclerView = findViewById(R.id.rankingitems_list);
		assert recyclerView != null;
		// The cast requires the rankingitems_list view in this layout to be a RecyclerView.
		setupRecyclerView((RecyclerView) recyclerView);

		// hasDetailContainer stays false unless the layout includes the detail container.
		if (findViewById(R.id.rankingitems_detail_container) != null) {
			hasDetailContainer = true;
		}
	}

	private void setupRecyclerView(RecyclerView recyclerView) {
		recyclerView.setAdapter(new RankingItemsAdapter(this,
				ItemCatalog.ITEMS));
	}
}
