/*
 * Empty click handler put on each BaseDialogFragment's root view, so taps there are consumed and
 * do nothing.
 */
package com.callevex.galaxy.card.game.dialog;

import android.view.View;

class RootClickListener implements View.OnClickListener {
    final BaseDialogFragment owner;

    RootClickListener(BaseDialogFragment bdf) {
        owner=bdf;
    }

    @Override
    public void onClick(View v) {
        // Swallows clicks on the root view.
    }
}
