/*
 * Keeps the invite flag in GameSettings in step with the checkbox, inverted: a checked box stores
 * false and an unchecked box stores true.
 */
package com.callevex.galaxy.card.game.dialog;

import android.widget.CompoundButton;

import com.callevex.galaxy.card.game.manager.GameSettings;

class InviteNewCheckListener implements CompoundButton.OnCheckedChangeListener {

    final InviteNewDialog dialog;

    InviteNewCheckListener(InviteNewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        GameSettings.getInstance().setInvite(!checked);
    }
}
