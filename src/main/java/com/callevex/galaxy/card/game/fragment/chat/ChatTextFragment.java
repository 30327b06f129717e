/*
 * Shows a grid of preset chat phrases for one room. newInstance stores the room id in the
 * arguments, and onCreate copies it into roomId, which ChatTextClickListener reads when a phrase
 * is tapped. onViewCreated loads the phrases from the chat_text string array, gives a String copy
 * to the adapter, and passes the original array to the click listener, so both see the phrases in
 * one order.
 */
package com.callevex.galaxy.card.game.fragment.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.callevex.galaxy.card.game.adapter.ChatTextAdapter;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class ChatTextFragment extends BaseServiceFragment {

    private ChatTextAdapter adapter;
    /**
     * Package-private so the click listener can read it; stays 0 when the fragment was created
     * without arguments.
     */
    int roomId;
    private GridView chatGrid;

    public static ChatTextFragment newInstance(int roomId) {
        ChatTextFragment fragment = new ChatTextFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    public ChatTextFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 if the key is absent, so a missing room id becomes 0.
            roomId = getArguments().getInt("roomId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read from resources each time the view is created, so a recreated view rebuilds the grid
        // from the same array.
        CharSequence[] texts = getActivity().getResources().getTextArray(R.array.chat_text);
        ArrayList<String> list = new ArrayList<>();
        for (CharSequence c : texts) {
            list.add(c.toString());
        }
        chatGrid = (GridView) getView().findViewById(R.id.gvChatText);
        adapter = new ChatTextAdapter(getActivity(), R.layout.item_chat_text, list);
        chatGrid.setAdapter(adapter);
        // The listener keeps the CharSequence array instead of the adapter's list; both are built
        // from texts, so each index points to the same phrase.
        chatGrid.setOnItemClickListener(new ChatTextClickListener(this, texts));
    }
}
