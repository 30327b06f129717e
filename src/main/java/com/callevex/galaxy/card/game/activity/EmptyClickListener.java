/*
 * Click handler whose onClick does nothing; the activity passed to the constructor is stored but
 * never read.
 */
package com.callevex.galaxy.card.game.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {


    final SimpleGameActivity activity;

    EmptyClickListener(SimpleGameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
    }
}
