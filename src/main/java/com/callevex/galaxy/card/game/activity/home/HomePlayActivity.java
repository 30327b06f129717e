/*
 * Main menu screen after login: it binds the header views (avatar, name, coins, scrolling
 * headline), fills a horizontal game list and routes each button to an AllActionActivity screen
 * chosen by a "screen_type" extra. Choosing a game opens RoomPlayActivity and closes this screen.
 * On every resume it copies pending login credentials into preferences, requests page and user
 * status data and redraws the user header. Server packets update the headline, and match-join
 * packets are turned into a match info object picked by zone and handed to MatchHelper. Confirming
 * the exit dialog, sent with request code 102, signs out and returns to PlayStartActivity.
 */
package com.callevex.galaxy.card.game.activity.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.activity.PlayStartActivity;
import com.callevex.galaxy.card.game.activity.SimpleSocialActivity;
import com.callevex.galaxy.card.game.adapter.GameTypeAdapter;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.helper.GameListManager;
import com.callevex.galaxy.card.game.helper.MatchSetup;
import com.callevex.galaxy.card.game.manager.AdManager;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.manager.LoginInfo;
import com.callevex.galaxy.card.game.manager.MessageHistory;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.match.handler.MatchHelper;
import com.callevex.galaxy.card.game.model.GameType;
import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;
import com.callevex.galaxy.card.game.model.TienLenMatchInfo;
import com.callevex.galaxy.card.game.model.XitoMatchInfo;
import com.callevex.galaxy.card.game.model.XocDiaMatchInfo;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.recycler.RecyclerClickListener;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.RandomStringUtil;
import com.callevex.galaxy.card.game.util.SoundManager;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class HomePlayActivity extends SimpleSocialActivity implements
		View.OnClickListener {
	/**
	 * Shared click animation; onClick shortens it to 50 ms and reuses the same instance for every
	 * tapped view.
	 */
	Animation animation;
	private CircleImageNetworkView ivUser;
	private TextView tvUserName;
	private TextView tvMoney;
	private TextView tvNews;
	private RecyclerView rvGameIcon;
	private RecyclerView.Adapter gameIconAdapter;
	private RecyclerView.LayoutManager rvManager;
	/**
	 * Set in onInviteClick to this activity; openRoom and handleMatchJoin start new activities
	 * from it.
	 */
	private Activity mActivity;
	String logTag2 = "Game";
	/**
	 * Read from the launching intent; -1 when the extra is absent.
	 */
	private int logDay;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_game_home);
		// Views must be bound only after setContentView, so the order of the calls below matters.
		logDay = getIntent().getIntExtra("log_day", -1);
		animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.image_click);

		onInviteClick();

		initOptional();

		initCommonViews();
		initServices();
	}

	private void initOptional() {
	}

	void onInviteClick() {
		// The whole setup runs in one try block, so any exception logs its message and skips every
		// step after it, including click listeners.
		try {
			mActivity = this;

			unreadCountView = (com.callevex.galaxy.card.game.customview.TextView) findViewById(R.id.tvCountMsg);

			ivUser = (CircleImageNetworkView) findViewById(R.id.ivHomeAvatar);
			tvUserName = (TextView) findViewById(R.id.tvHomeUserName);
			tvMoney = (TextView) findViewById(R.id.tvHoneMyCoins);
			tvNews = (TextView) findViewById(R.id.tvHeaderNews);
			tvNews.setSelected(true);

			// setup news
			if (!ConfigManager.getInstance().checkVersion() && ConfigManager.getInstance().isAvailable()) {
				// The headline appears only when checkVersion() is false and the config is
				// available; the ivDoithuong image below is hidden in exactly the other case.
				tvNews.setText(ConfigManager.getInstance().getConfig().getHeadLine());
			}
			rvGameIcon = (RecyclerView) findViewById(R.id.rcGameType);
			rvGameIcon.setHasFixedSize(true);
			rvManager = new LinearLayoutManager(MyGame.getInstance(), LinearLayoutManager.HORIZONTAL, false);
			rvManager.generateLayoutParams((ViewGroup.LayoutParams) new RecyclerView.LayoutParams(-1, -1));
			rvManager.offsetChildrenHorizontal(R.dimen.icon_game_margin);
			rvGameIcon.setLayoutManager(rvManager);

			// Game types are loaded and then filtered by the configured game list before the
			// adapter gets them, so adapter positions match GameListManager.getGameTypes() used in
			// onGameTypeClicked.
			GameListManager.getInstance().loadGameTypes();
			GameListManager.getInstance().applyFilter(ConfigManager.getInstance().getConfig().getUpdate().getGames());

			gameIconAdapter = new GameTypeAdapter(MyGame.getInstance(),
					R.layout.item_game_icon, GameListManager.getInstance().getGameTypes());
			rvGameIcon.setAdapter(gameIconAdapter);
			rvGameIcon.addOnItemTouchListener(new RecyclerClickListener(getActivity(),
					rvGameIcon, new GameTypeClickListener(this)));

			// setup event
			ivUser.setOnClickListener(this);
			findViewById(R.id.btnHoneExit).setOnClickListener(this);
			findViewById(R.id.btnHoneTop).setOnClickListener(this);
			findViewById(R.id.btnHoneCalendar).setOnClickListener(this);
			findViewById(R.id.btnHoneMail).setOnClickListener(this);
			findViewById(R.id.btnFreeCoin).setOnClickListener(this);
			findViewById(R.id.btnHoneFriend).setOnClickListener(this);
			findViewById(R.id.btnHoneMoney).setOnClickListener(this);
			findViewById(R.id.btnHoneShop).setOnClickListener(this);
			findViewById(R.id.btnHoneSetting).setOnClickListener(this);
			findViewById(R.id.btnGetBonus).setOnClickListener(this);
			findViewById(R.id.btnGetBonus2).setOnClickListener(this);
			tvNews.setOnClickListener(this);

			if (ConfigManager.getInstance().checkVersion() || !ConfigManager.getInstance().isAvailable()) {
				((ImageView) findViewById(R.id.ivDoithuong)).setVisibility(View.INVISIBLE);
			}
			if (GameConfig.verboseLogging) {
				TextView getBonus1 = (TextView) findViewById(R.id.btnGetBonus);
				// With verboseLogging on, the bonus button gets another label, matching the
				// screen_type 4 chosen for it in onClick.
				getBonus1.setText(R.string.get_bonus2);
			}
		} catch (Exception e) {
			Log.e(logTag2, e.getMessage() + " ");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cleared here and set to true only when the exit dialog is confirmed in
		// onActivityResult2.
		SettingPrefs.putBoolean(
				MyGame.getInstance(), "play_logout", false);

		// Credentials held in LoginInfo are written to preferences once and then cleared, so later
		// resumes skip this block until the next login.
		if (LoginInfo.getInstance().isLoggedIn()) {
			SettingPrefs.putString(
					MyGame.getInstance(), "user_name",
					LoginInfo.getInstance().getUsername());
			SettingPrefs.putString(
					MyGame.getInstance(), "pass_word",
					LoginInfo.getInstance().getPassword());
			LoginInfo.getInstance().setLoggedIn(false);
			LoginInfo.getInstance().setPassword("");
			LoginInfo.getInstance().setUsername("");
		}
		loadSettings();

		setScreenTag("MAIN-MENU");

		// The report is sent once per opened ad because the flag is reset right after.
		if (AdManager.getInstance().isAdOpened()) {
			sendRequest(JsonRequests.buildAbuseReport(100L, "", 3, RandomStringUtil.randomString(64)).toString());
			AdManager.getInstance().setAdOpened(false);
		}

		sendRequest(JsonRequests.buildPageRequest(1).toString());
		sendRequest(JsonRequests.buildUserStatus(UserInfoManager.getInstance().getUserInfo().getId()).toString());
		refreshUserInfo();

	}

	@Override
	public void onClick(View v) {

		SoundManager.getInstance().playSound(SoundManager.soundSwitchTab);
		animation.setFillAfter(false);
		animation.setDuration(50);
		animation.setFillAfter(false);
		v.startAnimation(animation);
		animation.setAnimationListener(new AnimationEndListener(this));
		Bundle bundle = new Bundle();
		// Each case passes a different screen_type to AllActionActivity: top 8, calendar and
		// headline 4, mail and friends 6, free coin 10, avatar 5, settings 1, money 3.
		switch (v.getId()) {
		case R.id.btnHoneExit:
			showExitDialog();
			break;
		case R.id.btnHoneTop:
			bundle.putInt("screen_type", 8);
			Intent myIntent = new Intent(HomePlayActivity.this, AllActionActivity.class);
			myIntent.putExtras(bundle);
			startActivity(myIntent);
			break;
		case R.id.btnHoneCalendar:
		case R.id.tvHeaderNews:
			bundle.putInt("screen_type", 4);
			Intent myIntent2 = new Intent(HomePlayActivity.this, AllActionActivity.class);
			myIntent2.putExtras(bundle);
			startActivity(myIntent2);
			break;
		case R.id.btnHoneMail:
			// Opening mail hides the unread counter; the mail case also adds child_screen_type 2,
			// which the friend case omits.
			unreadCountView.setVisibility(View.GONE);

			bundle.putInt("screen_type", 6);
			bundle.putInt("child_screen_type", 2);

			bundle.putParcelableArrayList("history_msg", MessageHistory.getInstance().getSortedMessages());

			Intent myIntent3 = new Intent(HomePlayActivity.this, AllActionActivity.class);
			myIntent3.putExtras(bundle);
			startActivity(myIntent3);
			break;
		case R.id.btnHoneFriend:
			// msg screen
			bundle.putInt("screen_type", 6);
			bundle.putParcelableArrayList("history_msg", MessageHistory.getInstance().getSortedMessages());
			Intent myIntent4 = new Intent(HomePlayActivity.this, AllActionActivity.class);
			myIntent4.putExtras(bundle);
			startActivity(myIntent4);
			break;
		case R.id.btnFreeCoin:
			bundle.putInt("screen_type", 10);
			Intent myIntent5 = new Intent(HomePlayActivity.this, AllActionActivity.class);
			myIntent5.putExtras(bundle);
			startActivity(myIntent5);
			break;
		case R.id.ivHomeAvatar:
			myIntent = new Intent(HomePlayActivity.this, AllActionActivity.class);
			myIntent.putExtra("screen_type", 5);
			startActivity(myIntent);
			break;
		case R.id.btnGetBonus2:
		// Example: verboseLogging true gives 4; otherwise testMode with checkVersion() false and
		// the config available gives 7, testMode in any other state gives 4, and no testMode gives
		// 7.
		case R.id.btnGetBonus:
			if (GameConfig.verboseLogging) {
				bundle.putInt("screen_type", 4);
			} else if (GameConfig.testMode) {
				if (!ConfigManager.getInstance().checkVersion() && ConfigManager.getInstance().isAvailable()) {
					bundle.putInt("screen_type", 7);
				} else {
					bundle.putInt("screen_type", 4);
				}
			} else {
				bundle.putInt("screen_type", 7);
			}
			Intent i = new Intent(this, AllActionActivity.class);
			i.putExtras(bundle);
			startActivity(i);
			break;
		case R.id.btnHoneShop:
			try {
				startActivity(CommonUtils.viewIntent(ConfigManager.getInstance().getConfig().getFanPage()));
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://touch.facebook.com/pages/x/" + ConfigManager.getInstance().getConfig().getFanPage().replace("fb://profile/", ""))));
			}

			break;
		case R.id.btnHoneSetting:
			bundle.putInt("screen_type", 1);
			Intent myIntent6 = new Intent(HomePlayActivity.this, AllActionActivity.class);
			myIntent6.putExtras(bundle);
			startActivity(myIntent6);
			break;
		case R.id.btnHoneMoney:

			myIntent = new Intent(HomePlayActivity.this,
					AllActionActivity.class);
			myIntent.putExtra("screen_type", 3);

			startActivity(myIntent);
			break;
		default:
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The exit dialog is shown only while the inherited canExit flag is set.
		if (canExit) {
			showExitDialog();
		}
	}

	private void showExitDialog() {

		// Request code 102 is the one handled in onActivityResult2 when the user answers the
		// dialog.
		showConfigDialog("", "Bạn có thực sự muốn thoát khỏi game không?",
				"Đồng ý", "Đóng", 102);

	}

	@Override
	public void refreshUserInfo() {
		super.refreshUserInfo();

		// Null is passed for the third view, so only name, coins and avatar are refreshed here.
		AccountRequests.refreshUserView(tvUserName,
				tvMoney, null,
				ivUser);
	}

	public void onGameTypeClicked(final int gamePosition) {
		SoundManager.getInstance().playSound(SoundManager.soundSwitchTab);

		// gamePosition is an adapter position, which is valid because the adapter was built from
		// this same list.
		final GameType gt = (GameType) GameListManager.getInstance().getGameTypes().get(gamePosition);

		openRoom(gt.getId());
	}

	public void openRoom(final int gameId) {
		Intent mIntent = new Intent(mActivity,
				RoomPlayActivity.class);
		mIntent.putExtra("game_id", gameId);
		// After the room screen starts, this activity is finished, so it does not stay on the back
		// stack beneath it.
		if (mIntent != null) {
			mActivity.startActivity(mIntent);
			overridePendingTransition(R.anim.diagslide_enter,
					R.anim.diagslide_leave);
			finish();
		}
	}

	@Override
	public void finish() {
		try {
			super.finish();
			// The backward slide transition is applied each time this screen finishes, also after
			// openRoom has set the forward one.
			overridePendingTransition(R.anim.diagslide_enter_back,
					R.anim.diagslide_leave_back);
		} catch (Exception e) {
			Log.e("GAME", "finish ex2: " + e.getStackTrace());
		}
	}

	@Override
	public void handleServerMessages(JSONArray packet) {
		super.handleServerMessages(packet);
		try {

			hideLoading();
			// Each packet entry is handled only when it has "code" equal to 1; entries without it
			// or with any other code are skipped.
			for (int i = 0; i < packet.length(); i++) {
				int code;
				JSONObject obj = packet.getJSONObject(i);
				if (obj.has("code")) {
					code = obj.getInt("code");

					int messageId;
					if (code == 1) {
						messageId = obj.getInt("mid");

						switch (messageId) {
						case 1120:
							// mid 1120 replaces the headline only under the same config condition
							// as onInviteClick, and only when the message is non-empty and differs
							// from the shown text.
							if (!ConfigManager.getInstance().checkVersion() && ConfigManager.getInstance().isAvailable()) {
								String news = obj.getString("msg");
								if (!TextUtils.isEmpty(news) && !news.equals(tvNews.getText().toString())) {
									tvNews.setText(news);
								}
							}
							break;
						case 2001:
							// mid 2001 is passed to the inherited SMS purchase handler; other mids
							// are ignored.
							handleSmsPurchase(obj);
							break;
						default:
							break;
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public String getScreenName() {
		return "";
	}

	@Override
	public void onHistoryResult(JSONObject packet) {

	}

	@Override
	public void onErrorResult(JSONObject packet) {

	}

	@Override
	public void handleMatchJoin(JSONObject packet) {
		Log.v(logTag2, "MATCH_JOIN");
		hideLoading();
		try {
			if (packet.getInt("code") == 1) {
				Log.v(logTag2, "MATCH_JOIN :" + packet.toString());
				if (packet.has("joinZone")) {
					// Without "joinZone" the inherited zoneId from earlier keeps its value and
					// picks the match type.
					zoneId = packet.getInt("joinZone");
				}
				// Zones map to match types: 1, 2, 13 use XitoMatchInfo; 5, 7, 8, 12 use
				// TienLenMatchInfo; 17 XocDia; 10 BauCua. Any other zone opens nothing.
				switch (zoneId) {
				case 1:
				case 2:
				case 13:
					XitoMatchInfo maXito = new XitoMatchInfo();
					maXito = MatchSetup.parseMatch(packet, maXito);
					MatchHelper.openGameActivity(zoneId, mActivity, maXito);
					break;
				case 5:
				case 7:
				case 8:
				case 12:
					TienLenMatchInfo matchInfo = new TienLenMatchInfo();
					matchInfo = MatchSetup.parseMatch(packet, matchInfo);
					MatchHelper.openGameActivity(zoneId, mActivity, matchInfo);
					break;

				case 17:
					XocDiaMatchInfo matchXocdia = new XocDiaMatchInfo();
					matchXocdia = MatchSetup.parseMatch(packet, matchXocdia);
					MatchHelper.openGameActivity(zoneId, mActivity, matchXocdia);
					break;

				case 10:
					BauCuaMatchInfo matchBauCua = MatchSetup.parseMatch(packet, new BauCuaMatchInfo());
					MatchHelper.openGameActivity(zoneId, mActivity, matchBauCua);
					break;

				default:
					break;
				}
				hideLoading();

			} else {
				hideLoading();
				// A join with a code other than 1 shows the server's "msg" text instead of opening
				// a game.
				showSuccessDialog("",
						packet.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoginResult(JSONObject packet) {

	}

	@Override
	public void onRegisterResult(JSONObject packet) {

	}

	@Override
	public void onBalanceResult(JSONObject packet) {

	}

	@Override
	public void onCardResult(JSONObject packet) {

	}

	public Activity getActivity() {
		return this;
	}

	@Override
	public void onActivityResult2(DialogFragment fragmentManager, int buttonType, int requestCode) {

		super.onActivityResult2(fragmentManager, buttonType, requestCode);
		switch (requestCode) {
		// 102 is the exit dialog's request code; the steps here reset login state before returning
		// to the start screen.
		case 102:
			SettingPrefs.putBoolean(
					MyGame.getInstance(), "play_logout", true);
			// LOGIN_TYPE is reset to 0 and the message history cleared, so the next session starts
			// without the previous user's data.
			SettingPrefs.putInt(
					MyGame.getInstance(), "LOGIN_TYPE",
					0);
			MessageHistory.getInstance().clearMessages();

			signOut();
			sendRequest(AccountRequests.buildCashInfo().toString());

			Intent intent = new Intent(MyGame.getInstance(),
					PlayStartActivity.class);
			// CLEAR_TOP clears activities above an existing PlayStartActivity, and finish() also
			// closes this menu.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();

			break;

		default:
			break;
		}
	}

}
