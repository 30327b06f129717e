/*
 * Shows the friend screen by inflating the activity_friend layout; the activity has no other
 * logic.
 */
package com.callevex.galaxy.card.game.activity;

import android.app.Activity;
import android.os.Bundle;

import winplay.gamevipdoithuong.thecao.R;

public class FriendActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend);
	}

}
