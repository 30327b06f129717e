/*
 * Shows the message history as a list, refreshed from the MessageHistory singleton each time the
 * fragment resumes or showMessages is called. Tapping a row goes through
 * FriendHistoryClickListener, which reads this fragment's adapter and messages field and calls
 * loadMessages.
 */
package com.callevex.galaxy.card.game.friend;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.callevex.galaxy.card.game.adapter.HistoryMsgAdapter;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.MessageHistory;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.response.smshistory.HistoryMsg;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class FriendHistoryFragment extends BaseServiceFragment {

    private ListView listView;
    HistoryMsgAdapter adapter;

    /**
     * Shared with FriendHistoryClickListener; showMessages swaps in a new list instead of editing
     * this one.
     */
    ArrayList<HistoryMsg> messages = new ArrayList<>();

    public static FriendHistoryFragment newInstance(ArrayList<HistoryMsg> historyMsgs) {
        FriendHistoryFragment fragment = new FriendHistoryFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("history_data", historyMsgs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_msg, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("MSG","MSG" + messages.size());
        listView = (ListView) getView().findViewById(R.id.lvMSG);

        adapter = new HistoryMsgAdapter(MyGame.getAppContext(),
                R.layout.item_fr_hr, messages);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new FriendHistoryClickListener(this));
    }

    /**
     * Sends one info request per stored message from the given user, keyed by that message's id. A
     * user with no stored messages sends nothing, and nothing is returned here.
     */
    final void loadMessages(String username) {
        for (HistoryMsg historyMsg : MessageHistory.getInstance().getMessagesFrom(username)) {
            sendRequest(JsonRequests.buildGetInfo(historyMsg.getId()).toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onViewCreated, so the adapter already exists when showMessages runs
        // here.
        showMessages();
    }

    /**
     * Reloaded on every resume and when new messages come, so they appear; the click listener
     * reads this list.
     */
    public void showMessages() {
        // Must only run after onViewCreated, because it uses the adapter built there. The
        // ArrayList constructor copies the sorted history, so later changes to the singleton's
        // list do not reach this one.
        messages =  new ArrayList<>(MessageHistory.getInstance().getSortedMessages());
        adapter.replaceItems(messages);
    }
}
