/*
 * Lets the player search other players by name. The search button validates the typed text, hides
 * the keyboard and sends a username lookup. The parent later passes the JSON reply to
 * onSearchResult, which swaps the result list into the adapter. The friends field is shared with
 * FriendFindClickListener, which maps a tapped row back to a player by index, so it must hold the
 * same items in the same order as the adapter.
 */
package com.callevex.galaxy.card.game.friend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.callevex.galaxy.card.game.adapter.FoundPlayerListAdapter;
import com.callevex.galaxy.card.game.customview.EditText;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.response.invite.InvitePlay;
import com.callevex.galaxy.card.game.response.invite.InvitePlayResponse;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class FriendFindFragment extends BaseServiceFragment implements View.OnClickListener {
    private EditText searchInput;
    private TextView hintView;
    private ListView friendListView;
    private FoundPlayerListAdapter adapter;

    /**
     * Starts empty rather than null, so the adapter built in onViewCreated has a list before any
     * search has returned.
     */
    ArrayList<InvitePlay> friends = new ArrayList<>();
    private InputMethodManager inputManager;

    public static FriendFindFragment newInstance() {
        FriendFindFragment fragment = new FriendFindFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Fetched once here because onClick needs it to hide the keyboard; the fragment is already
        // attached to its activity when onCreate runs.
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_find, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        friendListView = (ListView)getView().findViewById(R.id.lvFindFriend);
        searchInput = (EditText) getView().findViewById(R.id.edSearch);
        hintView = (TextView)getView().findViewById(R.id.tvHint);
        View searchButton = getView().findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(this);

        adapter = new FoundPlayerListAdapter(MyGame.getAppContext(),
                R.layout.item_fr_find, friends, this);
        friendListView.setAdapter(adapter);
        friendListView.setOnItemClickListener(new FriendFindClickListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:

                // Hide keyboard
                inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                // Clears any earlier no-result hint before the new search, even when the search is
                // then rejected as empty.
                hintView.setText("");

                String search = searchInput.getText().toString();
                // An empty field sets an error on the input and returns without sending a request,
                // so the list keeps its previous results.
                if (TextUtils.isEmpty(search)) {
                    searchInput.setError("Bạn hãy nhập tên cần tìm.");
                    return;
                }
                sendRequest(JsonRequests.buildUsernameLookup(search).toString());
                break;
        }
    }

    /**
     * Called by parent to notify search result received.
     */
    public void onSearchResult(String data) {
        InvitePlayResponse response = parseJson(data, InvitePlayResponse.class);
        // Replaces the field with a fresh list built from the parsed reply instead of editing the
        // old one, then hands it to the adapter. For example, a reply with zero players leaves an
        // empty list and shows the no-match hint.
        friends = new ArrayList<>(response.getList());
        adapter.replaceItems(friends);

        // No result
        if (friends.size() == 0) {
            hintView.setText("Không tìm thấy bạn phù hợp.");
        }
    }




}
