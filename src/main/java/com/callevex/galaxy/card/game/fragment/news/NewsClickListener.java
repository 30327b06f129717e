/*
 * When a news row is tapped, sends a shop-buy request that pairs the current user's id with the
 * item's id.
 */
package com.callevex.galaxy.card.game.fragment.news;

import android.view.View;
import android.widget.AdapterView;

import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.response.tintuc.News;

class NewsClickListener implements AdapterView.OnItemClickListener {
    private final NewsFragment fragment;

    public NewsClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        News item = fragment.newsItems.get(position);
        // The position indexes the fragment's newsItems, which is the list the adapter shows; the
        // item id is narrowed to int, so values outside int range would wrap.
        fragment.sendRequest(AccountRequests.buildShopBuy(UserInfoManager.getInstance().getUserInfo().getId(), (int) item.getId()).toString());

    }
}
