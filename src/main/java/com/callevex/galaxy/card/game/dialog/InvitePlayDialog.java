/*
 * Panel listing players the user can invite into a room, split across two tabs. Choosing a tab
 * sends a rank-list request for that tab number. The list itself arrives as JSON through
 * loadInvites, either the text passed to newInstance or later data from callers, and replaces the
 * adapter's items. Inviting a player sends a room-invite request for roomId, moves the player from
 * invitePlays to invitedPlays and refreshes the list. Closing hides the fragment tagged
 * "Invite_Play" rather than removing it, so the instance and its lists remain for the next show.
 */
package com.callevex.galaxy.card.game.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.callevex.galaxy.card.game.adapter.InviteListAdapter;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.response.invite.InvitePlay;
import com.callevex.galaxy.card.game.response.invite.InvitePlayResponse;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class InvitePlayDialog extends BaseServiceFragment implements View.OnClickListener {

    private String inviteData;
    private int roomId;
    private ListView listView;
    private InviteListAdapter adapter;
    private ArrayList<InvitePlay> invitePlays;
    /**
     * Holds 1 or 2 and is exposed by getCurrentTab. Any other value leaves both tab styles
     * untouched in selectTab and loadInvites.
     */
    protected int currentTab = 1;
    private TextView tab1;
    private TextView tab2;

    /**
     * Created once in onCreate, so it keeps growing across view recreation, while invitePlays is
     * rebuilt in onViewCreated and on each loadInvites.
     */
    private ArrayList<InvitePlay> invitedPlays;

    public static InvitePlayDialog newInstance(String inviteData, int roomId) {
        InvitePlayDialog dialog = new InvitePlayDialog();
        Bundle args = new Bundle();
        args.putString("invite_data", inviteData);
        args.putInt("invite_room", roomId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            inviteData = args.getString("invite_data");
            roomId = args.getInt("invite_room");
        }
        invitedPlays = new ArrayList<InvitePlay>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_invite_play_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.root).setOnClickListener(this);

        tab1 = (TextView)getView().findViewById(R.id.btnTab1);
        tab2 = (TextView)getView().findViewById(R.id.btnTab2);

        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);

        getView().findViewById(R.id.btnClose).setOnClickListener(this);

        listView = (ListView) getView().findViewById(R.id.lvInvite);
        invitePlays = new ArrayList<InvitePlay>();

        // The adapter starts with a fresh empty list and fills only when loadInvites replaces its
        // items.
        adapter = new InviteListAdapter(MyGame.getContext(), R.layout.item_invite_game, invitePlays, this);
        listView.setAdapter(adapter);

        // selectTab sends the rank-list request for the starting tab. loadInvites then resets both
        // tabs and marks the same one again while loading the data given at creation.
        selectTab(currentTab);
        loadInvites(inviteData, currentTab);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Marks one tab and requests its rank list without clearing the other tab, so callers must
     * reset both first, as onClick does. A number other than 1 or 2 does nothing.
     */
    public void selectTab(int tabNum) {
        switch (tabNum) {
            case 1:
                tab1.setSelected(true);
                tab1.setTextColor(Color.BLACK);
                currentTab = 1;
                sendRequest(JsonRequests.buildRankList(1).toString());
                break;
            case 2:
                tab2.setSelected(true);
                tab2.setTextColor(Color.BLACK);
                currentTab = 2;
                sendRequest(JsonRequests.buildRankList(2).toString());
                break;
        }
    }

    private void resetTabs() {
        tab1.setSelected(false);
        tab2.setSelected(false);
        tab1.setTextColor(Color.YELLOW);
        tab2.setTextColor(Color.YELLOW);
    }

    /**
     * Unlike selectTab, this sends no request. It resets both tabs, marks tabNum and, if data is
     * given, parses an InvitePlayResponse and swaps in a copy of its list. Any exception, such as
     * malformed JSON or a call before the tab views exist, is swallowed.
     */
    public void loadInvites(String inviteData, int tabNum) {
        try {
            resetTabs();
            switch (tabNum) {
                case 1:
                    tab1.setSelected(true);
                    tab1.setTextColor(Color.BLACK);
                    currentTab = 1;
                    break;
                case 2:
                    tab2.setSelected(true);
                    tab2.setTextColor(Color.BLACK);
                    currentTab = 2;
                    break;
            }
            if (inviteData != null) {
                InvitePlayResponse response = parseJson(inviteData, InvitePlayResponse.class);
                // The copy keeps later removals made by the invite button from touching the parsed
                // response's list.
                invitePlays = new ArrayList<InvitePlay>(response.getList());
                adapter.replaceItems(invitePlays);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("Invite_Play");
                if (null != fragment) {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.hide(fragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.btnInvite:
                // The button's tag must hold the InvitePlay for its row. That player is removed
                // from invitePlays by equality, then the adapter gets the shortened list, so the
                // same player cannot be invited twice from this list.
                InvitePlay invitePlay = (InvitePlay) v.getTag();

                sendRequest(JsonRequests.buildRoomInvite(roomId, invitePlay.getUsername()).toString());

                invitedPlays.add(invitePlay);
                invitePlays.remove(invitePlay);
                adapter.replaceItems(invitePlays);

                Toast.makeText(MyGame.getContext(), String.format("Bạn đã mời %s chơi game.", invitePlay.getUsername()), Toast.LENGTH_LONG)
                        .show();
                break;
            case R.id.btnTab1:
                resetTabs();
                selectTab(1);
                break;

            case R.id.btnTab2:
                resetTabs();
                selectTab(2);
                break;
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
