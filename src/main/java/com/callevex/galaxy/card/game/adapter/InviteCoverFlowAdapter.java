/*
 * Feeds a FancyCoverFlow with one InviteDialogView per InviteNewResponse. The views are built in
 * code rather than inflated, and a view is reused when the flow passes one back. Each card shows
 * the invite message, and both its OK and Cancel buttons go to one shared listener with the item
 * position as tag.
 */
package com.callevex.galaxy.card.game.adapter;

import android.view.View;
import android.view.ViewGroup;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import com.callevex.galaxy.card.game.customview.InviteDialogView;
import com.callevex.galaxy.card.game.response.invite.InviteNewResponse;

import java.util.ArrayList;

public class InviteCoverFlowAdapter extends FancyCoverFlowAdapter {
    private ArrayList<InviteNewResponse> invites;
    private View.OnClickListener clickListener;

    public InviteCoverFlowAdapter(ArrayList<InviteNewResponse> invites, View.OnClickListener clickListener) {
        this.invites = invites;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // The list given to the constructor or to setInviteList must not be null, or this throws.
        return invites.size();
    }

    public InviteNewResponse getInvite(int position) {
        return invites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change meaning when the list is replaced.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getInvite(position);
    }

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
        InviteDialogView inviteDialogView = null;
        if (convertView != null) {
            inviteDialogView = (InviteDialogView) convertView;
        } else {
            inviteDialogView = new InviteDialogView(parent.getContext());
            inviteDialogView.setLayoutParams(new FancyCoverFlow.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)));
        }

        InviteNewResponse currentInvite = getInvite(position);

        inviteDialogView.getTvContent().setText(currentInvite.getMsg());
        inviteDialogView.getBtnOk().setOnClickListener(clickListener);
        inviteDialogView.getBtnCancel().setOnClickListener(clickListener);

        // Both buttons carry the same position, so the listener has to tell OK from Cancel by the
        // clicked view, not by the tag.
        inviteDialogView.getBtnOk().setTag(position);
        inviteDialogView.getBtnCancel().setTag(position);

        return inviteDialogView;
    }

    /**
     * A null list keeps the current invites but still refreshes the flow.
     */
    public void updateInvites(ArrayList<InviteNewResponse> invites) {
        if (invites != null) {
            setInviteList(invites);
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying; use updateInvites when the flow must redraw.
     */
    public void setInviteList(ArrayList<InviteNewResponse> invites) {
        this.invites = invites;
    }
}
