/*
 * Shows the logged-in player's friends. When the view is created it installs an empty adapter and
 * requests the first page of the friend list; the parent then delivers the JSON reply to
 * onFriendsLoaded. Row buttons use their view tag to find the player, either opening a private
 * chat or removing the friend locally before sending the removal request. FriendListClickListener
 * reads the friends field by position, so that list must match the adapter's rows.
 */
package com.callevex.galaxy.card.game.friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.callevex.galaxy.card.game.adapter.FriendListAdapter;
import com.callevex.galaxy.card.game.dialog.PrivateChatFragment;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.model.ChatItem;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.response.invite.InvitePlay;
import com.callevex.galaxy.card.game.response.invite.InvitePlayResponse;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class FriendListFragment extends BaseServiceFragment implements View.OnClickListener {


    private ListView friendListView;
    private FriendListAdapter adapter;
    ArrayList<InvitePlay> friends;

    public static FriendListFragment newInstance() {
        FriendListFragment fragment = new FriendListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        friendListView = (ListView) getView().findViewById(R.id.lvFriend);

        // A new empty list on every view creation, so a recreated view starts blank until the
        // page-1 reply arrives.
        friends = new ArrayList<>();

        adapter = new FriendListAdapter(MyGame.getAppContext(),
                R.layout.item_fr, friends, this);
        friendListView.setAdapter(adapter);

        // Request friends list
        sendRequest(JsonRequests.buildPagedUserList(UserInfoManager.getInstance().getUserInfo().getId(),1).toString());

        friendListView.setOnItemClickListener(new FriendListClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnChat:
                // The button's tag must hold an InvitePlay; the cast throws on any other type.
                InvitePlay player = (InvitePlay) v.getTag();
                PrivateChatFragment privateChatFragment = PrivateChatFragment.newInstance(player.getUsername(), new ArrayList<ChatItem>());
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, privateChatFragment, "friend_chat_private")
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.btnUnFriend:
                InvitePlay invitePlay = (InvitePlay) v.getTag();
                // The row is dropped from the list and adapter right away, without waiting for any
                // reply to the removal request sent next.
                friends.remove(invitePlay);
                adapter.replaceItems(friends);
                sendRequest(JsonRequests.buildFriendRemove(invitePlay.getId()).toString());
                break;
        }
    }


    /**
     * Called by parent.
     */
    public void onFriendsLoaded(String data) {
        // A null reply is ignored, and any exception thrown while parsing or binding is caught and
        // dropped, so a bad reply leaves the current list on screen.
        if (data != null) {
            try {
                InvitePlayResponse response = parseJson(data, InvitePlayResponse.class);
                friends = new ArrayList<>(response.getList());
                adapter.replaceItems(friends);
            } catch (Exception e) {
                // Fail
            }
        }
    }

}
