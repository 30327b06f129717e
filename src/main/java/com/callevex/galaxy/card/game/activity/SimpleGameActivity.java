/*
 * Base activity shared by the game screens. It sets up the full-screen window and sends requests
 * to the game server by starting UDPClientService. It routes server replies by their mid to login,
 * invitation, profile, chat and history handlers, leaving the other mids to overridable hooks. The
 * two broadcast receivers listen only between onResume and onPause. Dialog answers fan out from
 * onPositiveClick to four hooks, and purchases go from onTygiaSelected through InventoryService to
 * a server verify request. Public fields hold the table state that the package's helper classes
 * read and write.
 */
package com.callevex.galaxy.card.game.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevex.galaxy.card.game.inventory.InventoryService;
import com.callevex.galaxy.card.game.inventory.OperationResult;
import com.callevex.galaxy.card.game.inventory.Sku;
import com.callevex.galaxy.card.game.inventory.SkuConsumeListener;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.customview.GroupAttackCardView;
import com.callevex.galaxy.card.game.customview.GroupFrameCardView;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.dialog.ConfirmDialog;
import com.callevex.galaxy.card.game.dialog.InviteNewDialog;
import com.callevex.galaxy.card.game.dialog.InviteZoneListener;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.callevex.galaxy.card.game.addmoney.OnTygiaSelectedListener;
import com.callevex.galaxy.card.game.dialog.ProfileDialog;
import com.callevex.galaxy.card.game.dialog.SimpleAlertDialog;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.helper.ConnectionQualityMonitor;
import com.callevex.galaxy.card.game.helper.MatchSetup;
import com.callevex.galaxy.card.game.helper.QualityListener;
import com.callevex.galaxy.card.game.listener.DialogCallback;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.manager.GameSettings;
import com.callevex.galaxy.card.game.manager.MessageHistory;
import com.callevex.galaxy.card.game.manager.MessageListener;
import com.callevex.galaxy.card.game.manager.MusicReadyListener;
import com.callevex.galaxy.card.game.manager.MusicServiceManager;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.ChatItem;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.response.smshistory.HistoryMsgResponse;
import com.callevex.galaxy.card.game.service.ServiceRunningChecker;
import com.callevex.galaxy.card.game.service.UDPClientService;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.google.gson.Gson;
import com.music.aidl.MusicServiceInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public abstract class SimpleGameActivity extends FragmentActivity implements QualityListener, DialogCallback,
        InviteZoneListener, MusicReadyListener, MessageListener, OnTygiaSelectedListener, SkuConsumeListener {
    /**
     * Holds the last dialog opened by showSuccessDialog; each call replaces the reference without
     * dismissing the earlier dialog.
     */
    private SimpleAlertDialog messageDialog;
    /**
     * Created by the first showLoading and reused afterwards, so later calls only change its
     * message.
     */
    protected ProgressDialog progressDialog;
    /** The billing helper: the in-app purchases go through it to the store. */
    private final InventoryService inventoryService = new InventoryService();
    public UserInfo userInfo;
    /**
     * Set by onBackPressed: false when a back press closed a fragment, true when there was none to
     * close.
     */
    protected boolean canExit;
    /**
     * Tag for this class's log lines; setScreenTag, and through it onScreenResume, replaces it
     * with the screen name.
     */
    String logTag = "BaseActivity";
    /**
     * Decided once in onCreate from GameConfig and left false if that check throws.
     */
    protected boolean isTestMode = false;

    /* The game screens' common state; the helper classes of this package reach it through the base. */
    public int gameId;
    public long minBet;
    protected int zoneId;
    public ArrayList<PlayerView> playerViews = new ArrayList<>();
    /** The seat index of each seated user id. */
    public HashMap<Long, Integer> playerIndexes = new HashMap<>();
    public TextView titleView;
    public TextView subtitleView;
    public TextView readyStatusView;
    public ImageView exitButton;
    public PlayerView bankerView;
    public FrameLayout tienLenParentLayout;
    public GroupFrameCardView groupFrameCardView;
    public GroupAttackCardView groupAttackCardView;
    public Bitmap defaultCardBitmap;
    public ArrayList<Object> spawners = new ArrayList<>();
    public int spawnerIndex;
    public int centerX;
    public int centerY;
    public ArrayList<ChatItem> chatHistory = new ArrayList<>();
    /** The chat header's sender name; its tag is the ChatItem shown. */
    public TextView chatUserNameView;
    /** The unread messages badge. */
    public TextView unreadCountView;

    /**
     * Both receivers are created with the activity but registered only from onResume to onPause,
     * so replies and notifications reach a screen only while it is in the foreground.
     */
    private final ServiceResponseReceiver responseReceiver = new ServiceResponseReceiver(this);
    private final NotificationReceiver notificationReceiver = new NotificationReceiver(this);
    /**
     * At most one hide task is pending, because showChatMessage cancels the previous timer before
     * scheduling a new one.
     */
    private Timer chatHeaderTimer;

    /**
     * Every concrete screen must implement these result hooks; the base dispatch itself calls only
     * onErrorResult (mid 1100) and onHistoryResult (mid 1201).
     */
    public abstract void onLoginResult(JSONObject jsonObject);

    public abstract void onRegisterResult(JSONObject jsonObject);

    public abstract void onBalanceResult(JSONObject jsonObject);

    public abstract void onCardResult(JSONObject jsonObject);

    public abstract void onHistoryResult(JSONObject jsonObject);

    public abstract void onErrorResult(JSONObject jsonObject);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set, so this has to stay
        // ahead of the subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // GameConfig.testMode forces test mode. Otherwise, a non-numeric appVersion makes
            // parseInt throw, the empty catch swallows it and isTestMode stays false; "6" gives
            // true and "7" gives false.
            if (GameConfig.testMode) {
                isTestMode = true;
            } else
                // app version 6 also runs in test mode
                isTestMode = Integer.parseInt(GameConfig.appVersion) == 6 ? true : false;
        } catch (Exception e) {
        }
        // Network quality changes are reported to this screen's onQualityChanged.
        ConnectionQualityMonitor.getInstance().setQualityListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registrations made in onResume; unregisterReceiver pairs with the
        // registerReceiver there, so the two calls must stay together.
        CommonUtils.runGc(logTag);
        ConnectionQualityMonitor.getInstance().stopMonitoring();
        AppEventsLogger.deactivateApp(this);
        unregisterReceiver(responseReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ConnectionQualityMonitor.getInstance().startMonitoring();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
        // Responses use a system-wide broadcast, while notifications use the app-local
        // LocalBroadcastManager; a sender must use the matching mechanism and action string for
        // either one to arrive.
        registerReceiver(responseReceiver, new IntentFilter("ivip.service.response"));
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,
                new IntentFilter("ivip.service.notification"));
        // Makes this screen the MessageHistory listener, so onMessagesChanged refreshes the badge;
        // the badge is also refreshed once on every resume.
        MessageHistory.getInstance().setListener(this);
        // A Handler created without a Looper binds to the calling thread's, here the main thread,
        // so the update runs after the current main-thread work.
        new Handler().post(new UnreadCountUpdater(this));
    }

    /**
     * Posts through a new Handler on the calling thread, so whoever calls this must be on a thread
     * that has a Looper.
     */
    public void onMessagesChanged() {
        new Handler().post(new UnreadCountUpdater(this));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the base never finishes the activity on back; it
        // only closes the top fragment in the content container.
        Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (currentFragment != null && currentFragment.isAdded()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            fragmentTransaction.remove(currentFragment).commit();
            canExit = false;

        } else {
            canExit = true;
        }
    }

    @Override
    public void onQualityChanged(ConnectionQuality newQuality) {
        Log.e("mConnectionClass", newQuality.toString());
        // Only POOR produces the toast; every other level is just logged.
        if (newQuality == ConnectionQuality.POOR) {
            Toast toast = Toast.makeText(MyGame.getAppContext(), "Tốc độ mạng của bạn quá chậm.\n Vui lòng kiểm tra lại để chơi game tốt hơn.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    /**
     * Sends one request string by starting UDPClientService with the send action; the payload
     * travels in the extra named "response". Starting an already running service delivers another
     * start command rather than creating a second instance.
     */
    public void sendRequest(String data) {
        Intent pinHanService = new Intent(this, UDPClientService.class);
        pinHanService.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
        Bundle b = new Bundle();
        b.putString("response", data);
        pinHanService.putExtras(b);
        startService(CommonUtils.resolveServiceIntent(MyGame.getAppContext(), pinHanService));
        Log.e("SERVICE", "SERVICE " + ServiceRunningChecker.isServiceRunning(MyGame.getAppContext(), UDPClientService.class));
    }

    /**
     * overridePendingTransition has to follow startActivity directly to apply the diagonal slide
     * to this launch.
     */
    protected void openScreen(Class<?> ActivityClass) {
        Intent intent = new Intent(this, ActivityClass);

        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.diagslide_enter, R.anim.diagslide_leave);
        }
    }

    /**
     * isForceLoading is used as the indeterminate flag only when the dialog is first created; a
     * reused dialog keeps its original setting. The dialog cannot be cancelled either way.
     */
    protected void showLoading(String message, boolean isForceLoading) {
        if (progressDialog != null) {
            progressDialog.setTitle("");
            progressDialog.setMessage(message);
            progressDialog.show();
        } else {
            progressDialog = ProgressDialog.show(this, "", message, isForceLoading, false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty or null message shows nothing, so callers can pass an optional server msg straight
     * through; the dialog has only a single close button.
     */
    public void showSuccessDialog(String title, String message) {
        if (!TextUtils.isEmpty(message)) {
            messageDialog = SimpleAlertDialog.newInstance(title, message, null, "Đóng");
            messageDialog.show(getSupportFragmentManager(), "succesDialog");
        }
    }

    /**
     * Shows a two-button ConfirmDialog; the index is passed to it unchanged.
     */
    protected void showConfigDialog(String title, String msg, String okText, String cancelText, int index) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(title, msg, okText, cancelText, index);
        dialog.show(getSupportFragmentManager(), "config_succesDialog");
    }

    /**
     * Does nothing before the first showLoading; the dialog is dismissed but kept for the next
     * showLoading.
     */
    protected void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();

        }
    }

    /**
     * Screens override this name; onScreenResume uses it as the log tag, and the empty default
     * leaves the tag empty.
     */
    public String getScreenName() {
        return "";
    }

    /**
     * The replies of the server that every screen handles; the screens handle their own mids after
     * calling this.
     */
    public void handleServerMessages(JSONArray messages) {
        // Each message is handled inside its own try, so a malformed entry or a handler that
        // throws is logged and the rest of the batch still runs.
        for (int i = 0; i < messages.length(); i++) {
            try {
                JSONObject message = messages.getJSONObject(i);
                // A missing code counts as success (1); for example,
                // {"mid":1300,"sender":"a","msg":"hi"} still reaches handleChatMessage.
                int code = message.optInt("code", 1);
                // getInt throws when mid is missing, which skips that message through the catch;
                // unknown mids fall to default and are left to the subclass.
                switch (message.getInt("mid")) {
                    case 1000:
                        if (code == 1) {
                            handleLoginSuccess(message);
                        } else {
                            handleLoginFailure(message.optString("msg"));
                        }
                        break;
                    case 1100:
                        onErrorResult(message);
                        break;
                    case 1101:
                        showInvitation(message.toString());
                        break;
                    case 1105:
                        handleMatchJoin(message);
                        break;
                    case 1120:
                        if (code == 1) {
                            showNews(message.optString("msg"));
                        }
                        break;
                    case 1201:
                        onHistoryResult(message);
                        break;
                    case 1210:
                        // userInfo must be set before a 1210 arrives; until then this comparison
                        // throws and the message is only logged. Profiles of the logged-in user
                        // are ignored.
                        if (code == 1 && message.getLong("uid") != userInfo.getId()) {
                            showProfileDialog(message);
                        }
                        break;
                    case 1300:
                        if (code == 1) {
                            handleChatMessage(message);
                        }
                        break;
                    case 1310:
                        if (code == 1) {
                            showInviteDialog(message.toString());
                        }
                        break;
                    case 1504:
                        if (code == 1) {
                            // Gson re-parses the whole message, and its list is copied into a new
                            // ArrayList before MessageHistory receives it.
                            HistoryMsgResponse history = fromJsonString(message.toString(), HistoryMsgResponse.class);
                            MessageHistory.getInstance().addMessages(new ArrayList<>(history.getHistoryMsg()));
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e(logTag, "handleServerMessages", e);
            }
        }
    }

    /**
     * Empty hook for mid 1105; screens that join tables override it.
     */
    public void handleMatchJoin(JSONObject data) {
    }

    /**
     * Another player's profile (1210) over the screen, or bound into the one shown.
     */
    protected void showProfileDialog(JSONObject json) {
        // check dialog visibility
        android.support.v4.app.Fragment f = getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // The fragment occupying the content container is reused and rebound with the new json
        // when it is a ProfileDialog, so repeated profile replies do not stack dialogs.
        if (f != null && f instanceof ProfileDialog) {
            android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            // A fragment found by container id is normally already added, so this branch usually
            // just shows it again.
            if (f.isAdded()) {
                ft.show(f).commit();
            } else {
                ft.add(
                        android.R.id.content,
                        f,
                        "profile_dialog")
                        .addToBackStack(null).commit();
            }
            ((ProfileDialog) f).bindProfile(json);
        } else {
            // A new dialog receives the json as a string and is added to the back stack under the
            // tag profile_dialog.
            f = ProfileDialog.newInstance(json
                    .toString());
            // show dialog
            android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, f,
                    "profile_dialog")
                    .addToBackStack(null).commit();
            Log.e("profileFragment","profileFragment "+ json.toString());
        }
    }

    /**
     * Keeps the logged-in user and opens the home screen.
     */
    public void handleLoginSuccess(JSONObject data) {
        // userInfo is replaced by the parsed reply before the home screen starts, so later mids
        // such as 1210 and purchases can use its id.
        hideLoading();
        userInfo = MatchSetup.parseUserInfo(data);
        MatchSetup.startHomeActivity(this, 0);
    }

    /**
     * A login refused at start goes to the screen it was made from, which shows the server's
     * message; elsewhere the message is shown here.
     */
    protected void handleLoginFailure(String message) {
        hideLoading();
        // Only the splash screen redirects and finishes. The LOGIN_TYPE preference picks the
        // target: 1010 goes to PlayStartActivity with the message under "9999", and any other
        // value, including the default 0, goes to LoginActivity under "login_fail".
        if (this instanceof SplashActivity) {
            Intent intent;
            if (SettingPrefs.getInt2(this, "LOGIN_TYPE", 0) == 1010) {
                intent = new Intent(this, PlayStartActivity.class);
                intent.putExtra("9999", message);
            } else {
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra("login_fail", message);
            }
            startActivity(intent);
            // Finishing removes the splash screen, so it is not left behind the screen just
            // started.
            finish();
        } else {
            // Shows nothing when message is empty, because showSuccessDialog skips empty text.
            showSuccessDialog("Lỗi Đăng Nhập", message);
        }
    }

    protected void handleChatMessage(JSONObject data) {
        // optString turns a missing sender or msg into an empty string, so an empty message still
        // shows ": " in the header.
        showChatMessage(new ChatItem(data.optString("sender"), data.optString("msg")));
    }

    protected void showNews(String content) {
    }

    public void showInviteDialog(String data) {
    }

    /**
     * An invitation to a table (mid 1101): one dialog lists every invitation received.
     */
    protected void showInvitation(String data) {
        // Looked up by tag because the invite dialog is shown under that tag; an added dialog
        // collects the new invitation, otherwise a new dialog starts with it.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Invite_Play_New");
        if (fragment != null && fragment.isAdded()) {
            ((InviteNewDialog) fragment).addInvite(data);
        } else {
            InviteNewDialog.newInstance(data).show(getSupportFragmentManager(), "Invite_Play_New");
        }
    }

    /**
     * Shows the sender of a chat message in the chat header for a few seconds; a tap on the
     * name opens the private chat with them.
     */
    public void showChatMessage(ChatItem item) {
        // Screens without the chat header, or ones that never called initCommonViews, return here
        // and drop the message.
        View header = findViewById(R.id.llHeaderChat);
        if (header == null || chatUserNameView == null) {
            return;
        }
        // The view's tag holds only the latest item, so a tap targets the last sender shown.
        chatUserNameView.setTag(item);
        chatUserNameView.setText(item.getUserName() + ": " + item.getData());
        header.setVisibility(View.VISIBLE);
        // Cancelling before rescheduling keeps the header up until 5000 ms after the last message;
        // messages at 0 s and 3 s hide it at 8 s.
        if (chatHeaderTimer != null) {
            chatHeaderTimer.cancel();
        }
        chatHeaderTimer = new Timer();
        chatHeaderTimer.schedule(new HideChatHeaderTask(this), 5000);
    }

    /**
     * Looks up the views the base keeps: the chat header and the unread badge.
     */
    protected void initCommonViews() {
        // Must run after the content view is set; before that findViewById returns null and the
        // chat header stays inactive.
        chatUserNameView = (TextView) findViewById(R.id.tvChatUser);
        if (chatUserNameView != null) {
            chatUserNameView.setOnClickListener(new PrivateChatClickListener(this));
        }
        unreadCountView = (TextView) findViewById(R.id.tvCountMsg);
    }

    protected void refreshUserInfo() {
        userInfo = UserInfoManager.getInstance().getUserInfo();
    }

    protected void setScreenTag(String screenTag) {
        logTag = screenTag;
    }

    /**
     * An in-app rate chosen (IapMoneyFragment): the store sells its product; a paid purchase is checked by the
     * server at the config's verify address, which credits it, and the product is consumed.
     */
    @Override
    public void onTygiaSelected(int tygiaId) {
        // buy returns null for an unpaid purchase. Otherwise element 0 is the sku and element 1
        // the purchase token, as the query parameters below use them.
        String[] purchase = inventoryService.buy(String.valueOf(tygiaId));
        if (purchase == null) {
            showSuccessDialog("", "Giao dịch chưa được thanh toán.");
            return;
        }
        // Appends uid, sku and token as encoded query parameters, for example
        // base?uid=42&sku=s1&token=t; userInfo must be set or this throws.
        String url = Uri.parse(ConfigManager.getInstance().getConfig().getVerifyInAppUrl()).buildUpon()
                .appendQueryParameter("uid", String.valueOf(userInfo.getId())).appendQueryParameter("sku", purchase[0])
                .appendQueryParameter("token", purchase[1]).build().toString();
        // Creates a new Volley queue for each purchase; the verify reply and any error go to the
        // two listener classes.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, url,
                new VerifyIapResponseListener(this), new VerifyIapErrorListener(this)));
        // Consumption is requested right after the verify request is queued, without waiting for
        // its reply; onSkuConsumed only logs the result.
        inventoryService.consume(new Sku(purchase[0], "inapp"), this);
    }

    @Override
    public void onSkuConsumed(Sku sku, OperationResult result) {
        Log.v(logTag, "consumed " + sku.getName());
    }

    /**
     * Uses a fresh Gson for each call; a malformed string makes fromJson throw, which
     * handleServerMessages' catch absorbs.
     */
    public <T> T fromJsonString(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Always an indeterminate dialog with the fixed loading text.
     */
    public void showLoading() {
        showLoading("Đang tải...", true);
    }

    /**
     * Starts the connection to the game server, so that the login goes out at once.
     */
    protected void prepareLogin() {
        // Started without the send action, so this start carries no request payload.
        startService(CommonUtils.resolveServiceIntent(MyGame.getAppContext(), new Intent(this, UDPClientService.class)));
    }

    /**
     * Subclasses call this to switch the log tag to their screen name; the base onResume does not
     * call it.
     */
    protected void onScreenResume() {
        setScreenTag(getScreenName());
    }

    /**
     * Binds the background-music service; onMusicServiceReady applies the settings.
     */
    protected void initServices() {
        MusicServiceManager.getInstance().bindService(this);
    }

    /**
     * Runs once MusicServiceManager reports the binding made in initServices, so loadSettings sees
     * a connected interface.
     */
    @Override
    public void onMusicServiceReady() {
        loadSettings();
    }

    /**
     * Applies the saved music volume to the music service once it is bound.
     */
    protected void loadSettings() {
        MusicServiceInterface music = MusicServiceManager.getInstance().getMusicInterface();
        // A null interface leaves the volume unchanged, and a RemoteException from the remote
        // service is only logged.
        if (music != null) {
            try {
                music.setVolume(GameSettings.getInstance().getMusicVolume());
            } catch (RemoteException e) {
                Log.e(logTag, "loadSettings", e);
            }
        }
    }

    /**
     * Both offsets are zero, so the toast sits exactly where the gravity puts it, for example at
     * the top with Gravity.TOP.
     */
    protected void showToast(String message, int gravity) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * A notice of the match (a kick, a new bet) as a toast.
     */
    protected void showNotice(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void onZoneSelected(int zone) {
        // Only stores the zone; screens read zoneId later.
        zoneId = zone;
    }

    /**
     * The dialogs' answer, handed to each screen under the name it listens to.
     */
    @Override
    public void onDialogConfirm(DialogFragment dialog, int code, int value) {
        // All four hooks run for every answer, in this order; a screen overrides the one it
        // listens to.
        onDialogResult(dialog, code, value);
        onActivityResult2(dialog, code, value);
        onDialogButtonClick(dialog, code, value);
        onHandleActionResponse(dialog, code, value);
    }

    @Override
    public void onPositiveClick(DialogFragment dialog, int code, int value) {
        // Positive answers go through onDialogConfirm, while negative ones stop at the empty
        // onNegativeClick.
        onDialogConfirm(dialog, code, value);
    }

    @Override
    public void onNegativeClick(DialogFragment dialog, int code, int value) {
    }

    public void onDialogResult(DialogFragment dialog, int code, int actionId) {
        // 103 closes the screen; finish only schedules the teardown, so the hooks called after
        // this one still run.
        if (actionId == 103) {
            finish();
        }
    }

    public void onActivityResult2(DialogFragment dialog, int code, int actionId) {
    }

    public void onDialogButtonClick(DialogFragment dialog, int code, int actionId) {
    }

    public void onHandleActionResponse(DialogFragment dialog, int code, int actionId) {
    }
}
