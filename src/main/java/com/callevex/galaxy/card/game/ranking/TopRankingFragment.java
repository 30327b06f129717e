/*
 * Shows a ranked list of users parsed from a JSON response string. newInstance stores the string
 * in the arguments and onCreate reads it back. onViewCreated parses it, sorts the users by rank
 * and binds them to the list with a click listener, and updateTop later swaps in a freshly sorted
 * list. The users field is shared with the click listener, which reads it by position, so it must
 * stay in the same order the adapter shows.
 */
package com.callevex.galaxy.card.game.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.callevex.galaxy.card.game.adapter.RankingAdapter;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.response.ranking.TopUserResponse;
import com.callevex.galaxy.card.game.response.ranking.UserTop;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class TopRankingFragment extends BaseServiceFragment {

    private ListView topListView;
    private RankingAdapter adapter;
    /**
     * Package-visible and kept in display order; each update reassigns it to a new list rather
     * than changing it in place.
     */
    ArrayList<UserTop> users;
    private String response;

    public TopRankingFragment() {
    }

    public static TopRankingFragment newInstance(String response) {
        TopRankingFragment fragment = new TopRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("response", response);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            response = getArguments().getString("response");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.topListView = (ListView) getView().findViewById(R.id.lvTop);
        TopUserResponse topUserResponse = parseJson(response, TopUserResponse.class);
        users = new ArrayList<>(topUserResponse.getList());
        // Sorting before building the adapter keeps row positions and list indexes aligned for
        // TopItemClickListener.
        Collections.sort(users, new UserRankAscComparator(this));
        adapter = new RankingAdapter(MyGame.getContext(), R.layout.item_ranking_top, users);
        this.topListView.setAdapter(adapter);
        topListView.setOnItemClickListener(new TopItemClickListener(this));
    }

    public void updateTop(JSONObject json) {
        TopUserResponse topUserResponse = parseJson(json.toString(), TopUserResponse.class);
        users = new ArrayList<>(topUserResponse.getList());
        Collections.sort(users, new UserRankSortComparator(this));
        // The adapter is assigned only in onViewCreated, so this must run after the view exists.
        adapter.replaceItems(users);
    }
}
