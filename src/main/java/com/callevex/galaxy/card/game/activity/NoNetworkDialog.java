/*
 * Shows a no-network confirm dialog in a title-less activity and reacts to its two buttons. The
 * positive button finishes this screen, starts LoginActivity as a fresh task and then opens the
 * system settings. The negative button only restarts LoginActivity in a cleared task. Both exits
 * use the reverse slide animation in finish.
 */
package com.callevex.galaxy.card.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.callevex.galaxy.card.game.listener.DialogCallback;
import com.callevex.galaxy.card.game.dialog.NoNetworkConfirmDialog;

import winplay.gamevipdoithuong.thecao.R;

public class NoNetworkDialog extends FragmentActivity implements DialogCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
	    showNetworkDialog(this);
	}
	
	private void showNetworkDialog(Context activity){
		try{
			// If the dialog cannot be shown, the activity finishes instead of staying open with
			// nothing on screen.
			NoNetworkConfirmDialog.newInstance("",getString(R.string.text_no_network),"Cài Đặt","Đóng").show(getSupportFragmentManager(), "network_succesDialog");
		}catch (Exception e){
			finish();
		}
	}

	private void openSettings(Context activity){
		Intent i = new Intent(Settings.ACTION_SETTINGS);
		activity.startActivity(i);
	}
	
	@Override
	public void finish() {
		overridePendingTransition(R.anim.diagslide_enter_back,
				R.anim.diagslide_leave_back);
		super.finish();
	}

	@Override
	public void onPositiveClick(DialogFragment dialog, int request, int data) {
		finish();
		Intent intent = new Intent(this,LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK clears the existing task, so LoginActivity becomes its
		// only activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

		// Settings is launched after the login screen.
		openSettings(NoNetworkDialog.this);
	}

	@Override
	public void onNegativeClick(DialogFragment dialog, int request, int data) {
		// Unlike the positive path, finish is called last here and no settings screen is opened.
		Intent intent = new Intent(this,LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public void onDialogConfirm(DialogFragment dialog, int request, int data) {
		// NoNetworkConfirmDialog answers through the two clicks above only.
	}

}
