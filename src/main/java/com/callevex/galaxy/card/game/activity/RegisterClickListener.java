/*
 * Click handler on the login screen that starts RegisterActivity with a diagonal slide transition.
 */
package com.callevex.galaxy.card.game.activity;

import android.content.Intent;
import android.view.View;

import winplay.gamevipdoithuong.thecao.R;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activity.activity is LoginActivity's own field, used as the launching context. The
        // transition is then applied on LoginActivity itself.
        Intent i = new Intent(activity.activity, RegisterActivity.class);
        activity.activity.startActivity(i);
        activity.overridePendingTransition(R.anim.diagslide_enter, R.anim.diagslide_leave);
    }
}
