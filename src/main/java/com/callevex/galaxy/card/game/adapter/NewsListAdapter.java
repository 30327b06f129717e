/*
 * Fills one ListView row per News item with its title and date. The two text views are looked up
 * once per inflated row and kept in a NewsViewHolder tag for recycled rows.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.response.tintuc.News;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class NewsListAdapter extends ListArrayAdapter<News> {

    public NewsListAdapter(Context context, int layoutResId, ArrayList<News> items) {
        super(context, layoutResId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            viewHolder = new NewsViewHolder();
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tvNewsTitle);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.tvNewsContent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewsViewHolder) convertView.getTag();
        }

        News currentNews = getItem(position);
        // A null item leaves the row showing its previous texts.
        if (currentNews != null) {
            viewHolder.titleText.setText(currentNews.getTitle());
            // The second view, named for content, is given the news date.
            viewHolder.contentText.setText(currentNews.getDate());
        }


        return convertView;
    }
}
