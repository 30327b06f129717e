/*
 * Shows one home section at a time (settings, add money, events, own profile, friends, gifts,
 * ranking, messages or free coins) as a fragment in a single container, picked by an integer
 * screen type taken from the launching intent or from the toolbar buttons. showScreen builds that
 * fragment, sets the logo and container margins, and swaps it in. Server replies reach
 * handleServerMessages as a JSON array, and each successful entry is routed by its "mid" to
 * whatever fragment the container holds, or opens a fragment or dialog directly. newPassword is
 * never given a non-null value here and is read and cleared only while handling mid 1123 replies.
 */
package com.callevex.galaxy.card.game.activity.home;

import android.support.v4.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.callevex.galaxy.card.game.activity.SimpleSocialActivity;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.dialog.EventDetailDialog;
import com.callevex.galaxy.card.game.dialog.PrivateChatFragment;
import com.callevex.galaxy.card.game.dialog.ProfileDialog;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.addmoney.AddMoneyTabFragment;
import com.callevex.galaxy.card.game.freecoins.FreeCoinsFragment;
import com.callevex.galaxy.card.game.freecoins.InviteFbListener;
import com.callevex.galaxy.card.game.friend.FriendHistoryFragment;
import com.callevex.galaxy.card.game.friend.FriendTabFragment;
import com.callevex.galaxy.card.game.friend.ProfileFragment;
import com.callevex.galaxy.card.game.gift.GiftTabFragment;
import com.callevex.galaxy.card.game.fragment.news.EventFragment;
import com.callevex.galaxy.card.game.ranking.TopTabContainerFragment;
import com.callevex.galaxy.card.game.settings.SettingsChildFragment;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.manager.MessageHistory;
import com.callevex.galaxy.card.game.manager.MessageListener;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;
import com.callevex.galaxy.card.game.model.ChatItem;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.response.money.TypeAddMoneyResponse;
import com.callevex.galaxy.card.game.response.money.TypeTygia;
import com.callevex.galaxy.card.game.response.smshistory.HistoryMsgResponse;
import com.callevex.galaxy.card.game.util.ResourceManager;
import com.callevex.galaxy.card.game.util.SoundManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class AllActionActivity extends SimpleSocialActivity implements View.OnClickListener,InviteFbListener,MessageListener{

	/**
	 * screenType picks the section in showScreen; when the intent has no extras both fields stay
	 * 0, so screenType 0 falls to the default case and nothing is shown, and childScreenType is 0
	 * rather than the extras default of 1.
	 */
	private int screenType, childScreenType;
	private ImageView logoView;
	private FrameLayout containerLayout;
	private RelativeLayout rootLayout;
	/** The password a change asks for, saved once the server has made the change (1123). */
	public String newPassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_action);
		// The screen and child types must be read before showScreen runs at the end of onCreate,
		// because that call and every fragment factory below use them.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			screenType = extras.getInt("screen_type", 0);
			childScreenType = extras.getInt("child_screen_type",
					1);
		}
		// unreadCountView is inherited; it is bound here so the mail button can hide the unread
		// badge.
		unreadCountView=(TextView) findViewById(R.id.tvCountMsg);
		logoView = (ImageView) findViewById(R.id.ivLogo);
		findViewById(R.id.btnActionExit).setOnClickListener(this);
		findViewById(R.id.btnActionTop).setOnClickListener(this);
		findViewById(R.id.btnActionEvent).setOnClickListener(this);
		findViewById(R.id.btnActionMail).setOnClickListener(this);
		findViewById(R.id.btnActionFriend).setOnClickListener(this);
		findViewById(R.id.btnActionCoins).setOnClickListener(this);
		containerLayout = (FrameLayout) findViewById(R.id.containerAction);
		rootLayout = (RelativeLayout) findViewById(R.id.actionRoot);
		
		initCommonViews();
		// This cached userInfo is what 1210 profile replies compare their uid against, so it must
		// be set before any request can be answered.
		userInfo = UserInfoManager.getInstance().getUserInfo();
		showScreen(screenType);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Registering in onResume means onMessagesChanged reaches this activity each time it comes
		// back to the foreground, and page 1 is requested again on every resume.
		MessageHistory.getInstance().setListener(this);
		refreshUserInfo();
		sendRequest(JsonRequests.buildPageRequest(1).toString());
	}
	@Override
	public void onClick(View v) {
		// While UserInfoManager reports enabled, every button click is ignored and no sound plays;
		// onBackPressed applies the same rule.
		if (UserInfoManager.getInstance().isEnabled())
			return ;
		SoundManager.getInstance().playSound(SoundManager.soundSwitchTab);
		switch (v.getId()) {
		case R.id.btnActionExit:
			finish();
		      break;
		case R.id.btnActionTop:
			  screenType = 8;
			  showScreen(8);
		      break;
		case R.id.btnActionEvent:
			  screenType = 4;
			  showScreen(4);
		      break;
		case R.id.btnActionMail:
			  // The badge is hidden before the messages tab opens; a later onMessagesChanged can
			  // bring it back through BadgeCountUpdater.
			  unreadCountView.setVisibility(View.GONE);
			  screenType = 9;
			  showScreen(9);
		      break;
		case R.id.btnActionFriend:
			  screenType = 6;
			  showScreen(6);
		      break;
		case R.id.btnActionCoins:
			  screenType = 10;
			  showScreen(10);
		      break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (UserInfoManager.getInstance().isEnabled())
			return;
		finish();
	}
	
	/**
	 * Builds the fragment for a section type and replaces the container with it; types with no
	 * case, and type 5, leave the current fragment in place.
	 */
	private void showScreen(int type) {

		BaseServiceFragment baseFragment = null;
		if (GameConfig.testMode) {

		} else {
			// Outside test mode the background and 45-pixel margins are reset on every switch, so
			// the ranking background and zero top margin set in case 8 do not stay on other
			// sections.
			containerLayout.setBackgroundResource(0);
		}
		
		int margin = 45;
		RelativeLayout.LayoutParams params = null;
		if (GameConfig.testMode) {
			
		}else {
			// params stays null in test mode; case 8 touches it only when test mode is off, so it
			// is never dereferenced while null.
			params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
			params.setMargins(margin, margin, margin, margin);
		}
		
		switch (type) {
		case 1: // settings
			try {
				logoView.setImageDrawable(ResourceManager.getInstance()
						.getDrawableByName(getResources(), "imgSetting"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			baseFragment = SettingsChildFragment.newInstance(childScreenType);
			break;

		case 3: // add money
			baseFragment = AddMoneyTabFragment.newInstance(childScreenType);
			break;

		case 4: // events
			try {
				logoView.setImageDrawable(ResourceManager.getInstance()
						.getDrawableByName(getResources(), "imgEvent"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			baseFragment = EventFragment.newInstance(childScreenType);

			break;
		// No fragment is built here: the profile request is answered as mid 1210, and because the
		// uid is the user's own, that reply puts a ProfileFragment in the container; hideLoading
		// runs at the start of the reply handler.
		case 5: // own profile, loaded from the server
			showLoading();
			sendRequest(AccountRequests.buildUserProfile(UserInfoManager
					.getInstance().getUserInfo().getId()).toString());
			break;
		case 6: // friends
			baseFragment = FriendTabFragment.newInstance(childScreenType,
					MessageHistory.getInstance().getSortedMessages());
			break;
		case 7: // gifts
			String logoImg = null;
			// The logo is mainTradePriceIcon only when checkVersion is false and isAvailable is
			// true; any other pair gives logoHomeQuinary.
			if (!ConfigManager.getInstance().checkVersion()
					&& ConfigManager.getInstance().isAvailable()) {
				logoImg = GameConfig.mainTradePriceIcon;
			} else {
				logoImg = GameConfig.logoHomeQuinary;
			}

			baseFragment = GiftTabFragment.newInstance(childScreenType);
			try {
				logoView.setImageDrawable(ResourceManager.getInstance()
						.getDrawableByName(getResources(), logoImg));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 8: // ranking
			// Ranking swaps in its own background and drops the top margin, e.g. margins become
			// 45, 0, 45, 45.
			if (!GameConfig.testMode && !GameConfig.verboseLogging) {
				containerLayout
						.setBackgroundResource(R.drawable.bg_top_ranking);
				params.setMargins(margin, 0, margin, margin);
			}
			try {
				if (GameConfig.testMode) {
					logoView.setImageDrawable(ResourceManager.getInstance()
							.getDrawableByName(getResources(),
									GameConfig.logoHome));
				} else {
					logoView.setImageDrawable(ResourceManager.getInstance()
							.getDrawableByName(getResources(), "logo_home"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			baseFragment = TopTabContainerFragment
					.newInstance(childScreenType);
			break;
		case 9: // messages
			try {
				if (!GameConfig.testMode) {
					logoView.setImageDrawable(ResourceManager.getInstance()
							.getDrawableByName(getResources(), "logo_home"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The messages section is the friend tab fixed at child index 2, whatever
			// childScreenType holds.
			baseFragment = FriendTabFragment.newInstance(2,
					MessageHistory.getInstance().getSortedMessages());
			break;
		case 10: // free coins
			String logoImgg = null;
			if (!ConfigManager.getInstance().checkVersion()
					&& ConfigManager.getInstance().isAvailable()) {
				logoImgg = GameConfig.mainTradePriceIcon;
			} else {
				logoImgg = GameConfig.logoHomeQuinary;
			}
			if (GameConfig.testMode) {
				
			} else {
				
			}
			baseFragment = FreeCoinsFragment.newInstance(childScreenType);
			try {
				// Free coins clears the logo image entirely.
				logoView.setImageResource(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
		// Committed under the tag "action" with slide animations; a null fragment leaves the
		// container unchanged.
		if (baseFragment != null)
			getSupportFragmentManager().beginTransaction()
			.setCustomAnimations(R.anim.slide_in_left, 0, 0, R.anim.slide_out_left)
			.replace(R.id.containerAction, baseFragment, "action").commit();
	}
	 @Override
		public void handleServerMessages(JSONArray jsonArray) {
			// Any exception, such as a missing key or an empty list, abandons all later entries in
			// the same batch.
			try {
				
				// Every batch ends the loading indicator that case 5 of showScreen started.
				hideLoading();
				// The container's fragment is looked up once per batch; case 1611 may reassign
				// this local so later entries see the new value.
				android.support.v4.app.Fragment loadedFragment = loadPlusProfile();
				for (int i = 0; i < jsonArray.length(); i++) {
					int code = jsonArray.getJSONObject(i).getInt("code");
					// A failed reply to mid 1123 drops the pending password, so a later success
					// cannot store it.
					if (code != 1 && jsonArray.getJSONObject(i).getInt("mid") == 1123) {
						newPassword = null;
					}
					if(code==1){
						JSONObject json = jsonArray.getJSONObject(i);
						int mId = jsonArray.getJSONObject(i).getInt("mid");
						switch (mId) {
						case 1001:// nap tien theo the cao
							TypeAddMoneyResponse addMoneyResponse = fromJsonString(json.toString(), TypeAddMoneyResponse.class);
				        	// get(0) throws on an empty rate list, which ends the batch through
				        	// the outer catch.
				        	TypeTygia tygia = addMoneyResponse.getList().get(0);
				        	tygia.isDeposit();
				        	if(loadedFragment!=null&&loadedFragment instanceof AddMoneyTabFragment){
				        		((AddMoneyTabFragment)loadedFragment).showMoneyTypes(jsonArray.getJSONObject(i).toString());
				        	}
							
							break;
						case 1002: {// Xử lý nạp tiền cho user
							// The value under key "30" replaces the cash balance rather than being
							// added to it, then the "addmoney_game" fragment is closed if present.
							long numberG = json.getLong("30");
							String content = json.getString("msg");
							UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
							userInfo.setCash(numberG);
							UserInfoManager.getInstance().saveUserInfo(userInfo);
							android.support.v4.app.Fragment addf = getSupportFragmentManager().findFragmentByTag("addmoney_game");
							if(addf!=null)
								getSupportFragmentManager().beginTransaction().remove(addf).commit();
							showSuccessDialog("Nạp Tiền", content);
							break;
						}
						case 1123:// show the message, then reload the own profile
							// The password is written to the user info and to preferences only
							// when one is pending, then cleared; the profile reload that follows
							// comes back as mid 1210.
							if (newPassword != null) {
								UserInfoManager.getInstance().getUserInfo().setPass(newPassword);
								SettingPrefs.putString(MyGame.getContext(), "pass_word", newPassword);
								newPassword = null;
							}
							showSuccessDialog("", json.getString("msg"));
							sendRequest(AccountRequests.buildUserProfile(UserInfoManager
									.getInstance().getUserInfo().getId()).toString());
							break;
						case 1207:// ranking
							if(loadedFragment!=null&&loadedFragment instanceof TopTabContainerFragment){
								  ((TopTabContainerFragment)loadedFragment).showRanking(jsonArray.getJSONObject(i));
							}

							break;
						case 1210:// profile
							// Only the user's own profile takes over the container; any other uid
							// opens a profile dialog and leaves the current section shown.
							if (json.getLong("uid") == userInfo.getId()) {
								ProfileFragment profileFragment = ProfileFragment.newInstance(jsonArray.getJSONObject(i).toString());
								if (profileFragment != null)
									getSupportFragmentManager().beginTransaction()
											.replace(R.id.containerAction,
													profileFragment, "profile")
											.commit();
							} else {
								showProfileDialog(json);
							}
							break;
						case 1504:// message history
							HistoryMsgResponse response = fromJsonString(
									json.toString(), HistoryMsgResponse.class);
							ArrayList msgs = new ArrayList<>(
									response.getHistoryMsg());
							// Stored history notifies this activity through onMessagesChanged,
							// which refreshes the unread badge; the shown messages tab lists it.
							MessageHistory.getInstance().addMessages(msgs);
							// Message history is listed by a FriendHistoryFragment nested under
							// the tag "friend_tab", and it is refreshed only when the friend tab
							// is the container's fragment.
							android.support.v4.app.Fragment tab = loadedFragment instanceof FriendTabFragment
									? loadedFragment.getChildFragmentManager().findFragmentByTag("friend_tab") : null;
							if (tab instanceof FriendHistoryFragment) {
								((FriendHistoryFragment) tab).showMessages();
							}
							break;

						case 1204:
							showSuccessDialog("", String.format("      %s      ",json.getString("msg")));
							break;
								
						case 1203:// friends
							// This test passes only for a non-null FriendTabFragment; otherwise a
							// friend tab at child index 1 replaces the container, and this reply
							// is not handed to it.
							if(loadedFragment!=null&&(loadedFragment==null ||loadedFragment instanceof FriendTabFragment)){
								FriendTabFragment f = (FriendTabFragment) loadedFragment;
								f.onHistoryResponse(jsonArray.getJSONObject(i));
							}else{
								FriendTabFragment f = FriendTabFragment.newInstance(1, MessageHistory.getInstance().getSortedMessages());
								if (f != null)
													getSupportFragmentManager().beginTransaction()
															.replace(R.id.containerAction,
																	f, "friend")
															.commit();
							}
							
							break;
						case 1208:
							// Unlike 1203, a 1208 reply is dropped when no friend tab is shown.
							if(loadedFragment!=null&&loadedFragment instanceof FriendTabFragment){
								FriendTabFragment f  = (FriendTabFragment) loadedFragment;
								f.onHistoryResponse(jsonArray.getJSONObject(i));
							}
							break;
						case 1300:// private chat message
							String sender = json.getString("sender");
							String message = json.getString("msg");
							android.support.v4.app.Fragment privateFragment = getSupportFragmentManager()
									.findFragmentByTag("friend_chat_private");
							// The private chat fragment receives the message only while it is
							// added; otherwise the message is shown through showChatMessage as a
							// ChatItem.
							if(privateFragment!=null && privateFragment.isAdded()){
								((PrivateChatFragment)privateFragment).onChatReceived(sender, message);	
							}
							else{
								ChatItem item = new ChatItem(sender, message);
								showChatMessage(item);
							}
							break;
						case 1611:// event list
							
							// The shown event page renders the list; otherwise a new EventFragment
							// with the tag "event_news" is committed, and this reply is not passed
							// to it.
							if(loadedFragment!=null && loadedFragment instanceof EventFragment){
								EventFragment evPage = (EventFragment)loadedFragment;
								evPage.showResponse(jsonArray.getJSONObject(i));
							}
							else if(loadedFragment==null|| !(loadedFragment instanceof EventFragment)){
								loadedFragment = EventFragment.newInstance(childScreenType);
								if(loadedFragment!=null)
									getSupportFragmentManager().beginTransaction()
									.replace(R.id.containerAction, loadedFragment, "event_news")
									.commit();
							}							
							break;
						case 1612:// event detail
							String content2 = json.getString("content");
							String title = json.getString("title");
							// The detail dialog is added over the whole content view and placed on
							// the back stack, not inside the section container.
							EventDetailDialog eventDialog = EventDetailDialog.newInstance(title, content2);
							android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager()
									.beginTransaction();
							ft.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
							ft.add(android.R.id.content, eventDialog,
									"event_detail").addToBackStack(null).commit();
							break;
						// Gift replies 1801 and 1810 behave the same: show the message, then set
						// cash2 from key "30".
						case 1801://tiep nhan du lieu qua tang
							showSuccessDialog("Quà Tặng", json.getString("msg"));
							long numberG2 = json.getLong("30");
							UserInfoManager.getInstance().setCash2(numberG2);
							break;
						case 1810:
							showSuccessDialog("Quà Tặng", json.getString("msg"));
							long numberG3 = json.getLong("30");
							UserInfoManager.getInstance().setCash2(numberG3);
							break;
						case 1800:// gifts
							if(loadedFragment!=null&&loadedFragment instanceof GiftTabFragment){
								GiftTabFragment	giftPage = (GiftTabFragment)loadedFragment;
								giftPage.onDataReceived(jsonArray.getJSONObject(i));
							}
							break;
						case 2001:
							handleSmsPurchase(json);
							break;
						default:// in trường hợp server k trả về đúng ID
							break;
						}
					}
					else if(jsonArray.getJSONObject(i).has("msg")){
						String content = jsonArray.getJSONObject(i).getString("msg");
						showSuccessDialog("", content);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	/**
	 * Returns the fragment now in containerAction, or null when the container is empty.
	 */
	private android.support.v4.app.Fragment loadPlusProfile() {
		android.support.v4.app.Fragment baseFragment = getSupportFragmentManager()
				.findFragmentById(R.id.containerAction);
	
		return baseFragment;
	}

	/**
	 * The login, register, balance, card, history, error and match callbacks have no effect in
	 * this activity.
	 */
	@Override
	public void onLoginResult(JSONObject json) {
		
	}
	@Override
	public void onRegisterResult(JSONObject json) {
		
	}

	@Override
	public void onBalanceResult(JSONObject json) {
		
	}
	@Override
	public void onCardResult(JSONObject json) {
		
	}
	@Override
	public void onHistoryResult(JSONObject json) {
		
	}
	@Override
	public void onErrorResult(JSONObject json) {
		
	}
	@Override
	public void handleMatchJoin(JSONObject json) {
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public String getScreenName() {
		return "";
	}

	/**
	 * The invite is built only when the dialog can be shown: the app link comes from
	 * GameConfig.extraParam and the preview image from a string resource, and the result is
	 * handled by InvitationCallback through the inherited callbackManager.
	 */
	@Override
	public void onInviteClick() {
		if (AppInviteDialog.canShow()) {
			String previewImagePath = GameConfig.extraParam;
			String previewImageResource = getString(R.string.preview_image_fb);
			AppInviteContent content = new AppInviteContent.Builder()
					.setApplinkUrl(previewImagePath).setPreviewImageUrl(previewImageResource)
					.build();

			AppInviteDialog inviteDialog = new AppInviteDialog(this);
			inviteDialog.registerCallback(callbackManager, new InvitationCallback(this));
			inviteDialog.show(content);
		}
	}

	@Override
	public void onMessagesChanged() {
		// The badge update is posted to the calling thread's looper instead of being run inline
		// inside the listener callback.
		Handler handler = new Handler();
		handler.post(new BadgeCountUpdater(this));
	}
	@Override
	public void onActivityResult2(DialogFragment context,
			int requestCode, int resultCode) {
		super.onActivityResult2(context, requestCode, resultCode);
		// A dialog that returns result code 111 switches the container to the gifts section; other
		// codes change nothing.
		switch (resultCode) {
		case 111:
			showScreen(7);
			break;

		default:
			break;
		}
	}
}
