/*
 * Dialog that stacks incoming game invitations in a cover-flow carousel and lets the user join or
 * decline each one. Each invitation arrives as JSON and is kept in inviteList, a list the adapter
 * shares. The text given to newInstance is parsed when the view is built, and later invitations
 * can be added through addInvite. Accepting reports the zone to the host activity through
 * InviteZoneListener and sends a join-room request. The dialog closes by removing the fragment
 * tagged "Invite_Play_New".
 */
package com.callevex.galaxy.card.game.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.callevex.galaxy.card.game.adapter.InviteCoverFlowAdapter;
import com.callevex.galaxy.card.game.manager.GameSettings;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.response.invite.InviteNewResponse;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class InviteNewDialog extends BaseDialogFragment implements View.OnClickListener {

    private String inviteData;
    private InviteCoverFlowAdapter inviteAdapter;
    private ArrayList<InviteNewResponse> inviteList = new ArrayList<InviteNewResponse>();
    private Fragment fragment;
    private FancyCoverFlow coverFlow;

    private CheckBox cbInvite;

    private InviteZoneListener listener;

    public static InviteNewDialog newInstance(String inviteData) {
        InviteNewDialog dialog = new InviteNewDialog();
        Bundle args = new Bundle();
        args.putString("invite_data", inviteData);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host does not implement InviteZoneListener, this only logs a stack trace, and
            // listener stays null for the accept path.
            listener = (InviteZoneListener) activity;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            inviteData = args.getString("invite_data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_invite_new_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cbInvite = (CheckBox) getView().findViewById(R.id.cbInvite);

        coverFlow = (FancyCoverFlow) getView().findViewById(R.id.fancyCoverFlow);
        coverFlow.setReflectionEnabled(true);
        coverFlow.setReflectionRatio(0.4f);
        coverFlow.setReflectionGap(0);

        getView().findViewById(R.id.btnClose).setOnClickListener(this);
        // The listener is attached before setChecked, so the initial setChecked fires it too. The
        // box is set to the negation of isInvite and the listener stores the negation again, so
        // that first write leaves the stored value unchanged.
        cbInvite.setOnCheckedChangeListener(new InviteNewCheckListener(this));
        cbInvite.setChecked(!GameSettings.getInstance().isInvite());

        // The adapter gets the same list instance as inviteList, plus this dialog. onClick expects
        // btnOk and btnCancel views tagged with an Integer index into that list.
        inviteAdapter = new InviteCoverFlowAdapter(inviteList, this);
        coverFlow.setAdapter(inviteAdapter);

        // The first invitation is parsed only here, because addInvite needs the adapter created
        // just above.
        addInvite(inviteData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                fragment = getActivity().getSupportFragmentManager().findFragmentByTag("Invite_Play_New");
                if (null != fragment) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
                break;

            case R.id.btnOk:
                // The zone is reported to the host before the join request goes out. The dialog is
                // removed afterwards whether or not an invitation was found at that index.
                Integer positionOk = (Integer) v.getTag();
                InviteNewResponse response = inviteList.get(positionOk);
                if (response != null) {
                    listener.onZoneSelected((int) response.getZoneId());
                    sendRequest(JsonRequests.buildJoinRoom(
                            UserInfoManager.getInstance().getUserInfo().getId(),
                            response.getMatchId(),
                            "",
                            (int) response.getZoneId()).toString());
                }
                fragment = getActivity().getSupportFragmentManager().findFragmentByTag("Invite_Play_New");
                if (fragment != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
                break;

            case R.id.btnCancel:
                Integer positionCancel = (Integer) v.getTag();
                // intValue selects List.remove(int), which removes by index. Passing the Integer
                // itself would call remove(Object), which looks for an equal element and would
                // leave the list unchanged here.
                inviteList.remove(positionCancel.intValue());
                // Example: with three invitations, declining index 1 leaves two and refreshes the
                // carousel; declining the only one left goes to the branch below.
                if (inviteList.size() > 0) {
                    inviteAdapter.updateInvites(inviteList);
                } else {
                    // last invite declined: close the dialog
                    fragment = getActivity().getSupportFragmentManager().findFragmentByTag("Invite_Play_New");
                    if (null != fragment) {
                        getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    }
                }
                break;
        }
    }

    /**
     * Parses one invitation, appends it to the end of inviteList and pushes the whole list to the
     * adapter. Duplicates are not checked, so the same JSON given twice shows up twice.
     */
    public void addInvite(String inviteData) {
        InviteNewResponse response = parseJson(inviteData, InviteNewResponse.class);
        inviteList.add(response);
        inviteAdapter.updateInvites(inviteList);
    }
}
