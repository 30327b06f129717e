/*
 * Shows a list of news items parsed from JSON. The first JSON arrives as a fragment argument and
 * is parsed in onViewCreated, and later JSON comes through updateNews. newsItems holds the list
 * the adapter shows, and NewsClickListener indexes it by row position, so the field and the
 * adapter have to change together. updateNews uses the adapter, which exists only after
 * onViewCreated has run.
 */
package com.callevex.galaxy.card.game.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.callevex.galaxy.card.game.adapter.NewsListAdapter;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.response.tintuc.News;
import com.callevex.galaxy.card.game.response.tintuc.NewsResponse;

import java.util.ArrayList;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class NewsFragment extends BaseServiceFragment {

	private String response;
	private ListView newsList;
	private NewsListAdapter adapter;
	/**
	 * Package-private so NewsClickListener can read it; always the latest parsed list, in the
	 * adapter's order.
	 */
	ArrayList<News> newsItems;

	public static NewsFragment newInstance(String json) {
		NewsFragment fragment = new NewsFragment();
		Bundle args = new Bundle();
		args.putString("response", json);
		fragment.setArguments(args);
		return fragment;
	}

	public NewsFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The raw JSON is kept as a string and is not parsed until the view exists.
			response = getArguments().getString("response");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_news, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		newsList = (ListView) getView().findViewById(R.id.lvNews);
		NewsResponse history = parseJson(response, NewsResponse.class);
		// Copies the parsed list into a new ArrayList, which this fragment then hands to the
		// adapter.
		newsItems = new ArrayList<>(history.getList());
		adapter = new NewsListAdapter(getActivity(), R.layout.item_list_news, newsItems);
		newsList.setAdapter(adapter);
		newsList.setOnItemClickListener(new NewsClickListener(this));
	}

	public void updateNews(JSONObject json) {
		NewsResponse history = parseJson(json.toString(), NewsResponse.class);
		// Reassigned before the adapter is updated, so later clicks index the new list and not the
		// old one.
		newsItems = new ArrayList<>(history.getList());
		adapter.replaceItems(newsItems);
	}
}
