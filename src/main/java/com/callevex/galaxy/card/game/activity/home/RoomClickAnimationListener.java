/*
 * Runs the action for a button tapped on the room screen once its click animation ends, switching
 * on the tapped view's id. Quick play sends a join request; tier buttons set the activity's tier,
 * re-request page 0 of the room list and highlight a tab; other buttons open AllActionActivity
 * with a screen_type extra, open the create-table dialog, go back or open the fan page.
 */
package com.callevex.galaxy.card.game.activity.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.util.CommonUtils;

import winplay.gamevipdoithuong.thecao.R;

class RoomClickAnimationListener implements Animation.AnimationListener {

	final RoomPlayActivity activity;
	final View view;

	RoomClickAnimationListener(RoomPlayActivity activity,
								  View view) {

		this.activity = activity;
		this.view = view;
	}

	public void onAnimationStart(Animation p1) {
	}

	public void onAnimationEnd(Animation p1) {
		// b is shared by the add-money and setting cases, which put screen_type 3 and 1 into it.
		Bundle b = new Bundle();
		switch (view.getId()) {
			// Both buttons send the same quick-play join for the current user and gameId.
			case R.id.btnQuickPlay:
			case R.id.btnGetBonus2:
				activity.sendRequest(JsonRequests.buildQuickPlayJoin(activity.user.getId(), activity.gameId).toString());
				break;
			case R.id.btnHoneTop: {
				Bundle b2 = new Bundle();
				b2.putInt("screen_type", 8);
				Intent i = new Intent(activity,
						AllActionActivity.class);
				i.putExtras(b2);
				activity.startActivity(i);
				break;
			}
			case R.id.ivHomeAvatar: {

				Intent i = new Intent(activity, AllActionActivity.class);
				i.putExtra("screen_type", 5);
				activity.startActivity(i);
				break;
			}
			// Each tier has an icon and a text label; both ids lead to the same tier change.
			case R.id.tvRoomProbationary:
			case R.id.btnRoomProbationary:
				activity.tier = RoomLevel.Probationary;
				activity.requestRoomList(activity.gameId, 0, activity.tier.level);
				activity.selectTab(R.id.tvRoomProbationary);
				break;
			case R.id.tvRoomRichest:
			case R.id.btnRoomRichest:
				activity.tier = RoomLevel.Richest;
				activity.requestRoomList(activity.gameId, 0, activity.tier.level);
				activity.selectTab(R.id.tvRoomRichest);
				break;
			case R.id.tvRoomVip:
			case R.id.btnRoomVip:
				activity.tier = RoomLevel.Vip;
				activity.requestRoomList(activity.gameId, 0, activity.tier.level);
				activity.selectTab(R.id.tvRoomVip);
				break;
			// Solo has no text label, so selectTab is not called and the previously highlighted
			// label stays marked.
			case R.id.btnRoomSolo:
				activity.tier = RoomLevel.Solo;
				activity.requestRoomList(activity.gameId, 0, activity.tier.level);
				break;
			case R.id.btnRoomExit:
				activity.onBackPressed();
				break;
			case R.id.btnCreateTable:
				activity.showRoomFragment();
				break;
			case R.id.btnRoomRefresh:
				activity.requestRoomList(activity.gameId, 0, activity.tier.level);
				break;
			case R.id.btnRoomAddMoney:
				b.putInt("screen_type", 3);
				Intent i = new Intent(activity, AllActionActivity.class);
				i.putExtras(b);
				activity.startActivity(i);
				break;
			case R.id.btnRoomShop: {
				// The fan page opens only when testMode or verboseLogging is set; otherwise an
				// informational dialog is shown.
				if (GameConfig.testMode || GameConfig.verboseLogging) {
					try {

						Intent intent = CommonUtils.viewIntent(ConfigManager.getInstance().getConfig().getFanPage());
						activity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// no Facebook app, revert to browser
						String uri = "http://touch.facebook.com/pages/x/" + ConfigManager.getInstance().getConfig().getFanPage().replace("fb://profile/", "");
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
						activity.startActivity(intent);
					}
					break;
				} else {
					activity.showSuccessDialog("", "Chức năng đang phát triển.");
					break;
				}
			}
			case R.id.btnRoomSetting:
				b.putInt("screen_type", 1);
				Intent i2 = new Intent(activity,
						AllActionActivity.class);
				i2.putExtras(b);
				activity.startActivity(i2);
				break;
			default:
				break;
		}

		// Runs after every case, default and exit included, so the level label is rewritten even
		// when the tier did not change.
		activity.levelView.setText(activity.tier.label);

	}

	public void onAnimationRepeat(Animation p1) {
	}
}
