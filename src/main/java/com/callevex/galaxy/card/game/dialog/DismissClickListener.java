/*
 * Closes the SellOddEvenDialog it was built for whenever its view is clicked.
 */
package com.callevex.galaxy.card.game.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SellOddEvenDialog dialog;

    DismissClickListener(SellOddEvenDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
