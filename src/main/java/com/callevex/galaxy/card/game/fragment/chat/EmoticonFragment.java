/*
 * Shows an emoticon grid for either room chat or private chat. newInstance puts the room id and
 * the destination user into the arguments, and onCreate copies them into roomId and destUser.
 * EmoticonClickListener reads both fields on every tap to choose between a room message and a
 * private message. onViewCreated fills the grid from IconResources, whose tag list the listener
 * indexes by the same positions.
 */
package com.callevex.galaxy.card.game.fragment.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.callevex.galaxy.card.game.adapter.EmoticonAdapter;
import com.callevex.galaxy.card.game.constants.IconResources;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;

import winplay.gamevipdoithuong.thecao.R;

public class EmoticonFragment extends BaseServiceFragment {

    private EmoticonAdapter adapter;
    /**
     * Package-private so EmoticonClickListener can read it; it is 0 when no room is set.
     */
    int roomId;
    /**
     * Null when the fragment has no arguments; together with roomId it decides where each emoticon
     * is sent.
     */
    String destUser;
    private GridView emoticonGrid;

    /**
     * For room chat, pass a nonzero roomId and a null or empty user; for private chat, pass the
     * user name.
     */
    public static EmoticonFragment newInstance(int roomId, String sendUser) {
        EmoticonFragment fragment = new EmoticonFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        args.putString("dest_user", sendUser);
        fragment.setArguments(args);
        return fragment;
    }

    public EmoticonFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId");
            // getString returns null for an absent key, which the listener treats the same as an
            // empty user.
            destUser = getArguments().getString("dest_user");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_emoticon, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emoticonGrid = (GridView) getView().findViewById(R.id.gvChatEmoticon);
        // The adapter shows the icon list, while clicks are resolved against the tag list, so the
        // two lists must stay in the same order.
        adapter = new EmoticonAdapter(getActivity(), R.layout.item_chat_em, IconResources.getEcomIconList());
        emoticonGrid.setAdapter(adapter);
        emoticonGrid.setOnItemClickListener(new EmoticonClickListener(this));
    }
}
