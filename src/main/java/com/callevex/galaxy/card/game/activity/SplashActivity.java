/*
 * Startup screen that decides how the player enters the game. Once READ_PHONE_STATE is held,
 * onInviteClick does the setup: it loads saved credentials and login type, sets up the loading
 * views, logs signing key hashes, loads game types and starts an IP lookup whose results go to
 * IpResponseListener or IpErrorListener. Unzipping, started through unzipResources or its
 * fallback, reports codes to update() as an Observer of ResourceManager, and when it finishes a
 * version-info request is sent. A server message with mid 1506 is handled in handleServerMessages,
 * which saves the config and then routes to login after two seconds, shows an update dialog, or
 * finishes. routeAfterLogin picks a quick login, the start screen, or a saved-credential login by
 * loginType.
 */
package com.callevex.galaxy.card.game.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.dialog.UpdateDialog;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.gcm.RegistrationIntentService;
import com.callevex.galaxy.card.game.helper.GameListManager;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.response.configation.LoadConfigResponse;
import com.callevex.galaxy.card.game.util.DeviceUtil;
import com.callevex.galaxy.card.game.util.ResourceManager;
import com.callevex.galaxy.card.game.util.SoundManager;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;
import com.google.android.gms.logs.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class SplashActivity extends SimpleGameActivity implements Observer {

    /**
     * Registered in onResume and unregistered in onPause for the local "registrationComplete"
     * broadcast. It only logs whether the token was sent.
     */
    private BroadcastReceiver registrationReceiver;
    /**
     * Read in onInviteClick and used in routeAfterLogin's default branch.
     */
    private String userName, password;
    /**
     * Read from the LOGIN_TYPE setting, defaulting to 0, and selects the branch in
     * routeAfterLogin.
     */
    private int loginType;
    private ProgressBar progressBar;
    SeekBar loadingBar;
    TextView loadingHint;
    private LinearLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.c(this);
        setContentView(R.layout.activity_spalsh);
        // Push registration: the token comes in the background and goes with every login.
        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("registrationComplete", "token sent: " + PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("sentTokenToServer", false));
            }
        };
        // The service starts on every create, before the permission check, so it runs even if the
        // user refuses and the activity finishes.
        startService(new Intent(this, RegistrationIntentService.class));
        // A false return runs the setup now. A granted result in onRequestPermissionsResult also
        // runs it, and a refusal finishes the activity.
        if (!DeviceUtil.requestPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            onInviteClick();
        }

    }

    /**
     * Runs from onCreate or from the permission callback; its last step starts the IP lookup.
     */
    private void onInviteClick() {
        if (DeviceUtil.isNetworkAvailable(this)) {
            try {

                // Attempted only when a network is available. Any failure is printed and setup
                // continues.
                ResourceManager.getInstance().getDrawableByName("br_spin_bg");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Above API 9 the thread policy is replaced by one that permits everything, so later disk
        // or network work on this thread isn't flagged by StrictMode.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        UserInfo userInfoa = new UserInfo();
        // An empty UserInfo is saved before any login request is built.
        UserInfoManager.getInstance().saveUserInfo(userInfoa);

        userName = SettingPrefs.readString(this, "user_name", "");
        password = SettingPrefs.readString(this, "pass_word", "");
        loginType = SettingPrefs.getInt2(this, "LOGIN_TYPE", 0);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        loadingBar = (SeekBar) findViewById(R.id.sbLoading);
        loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
        loadingHint = (TextView) findViewById(R.id.tvHintLoading);
        // A non-empty save_file_rs value shows only the spinner. An empty one hides the spinner
        // and shows the seek bar and its layout, which update() then advances.
        String saveRS = SettingPrefs.getString3(MyGame.getAppContext(), "save_file_rs");
        progressBar.setVisibility(TextUtils.isEmpty(saveRS) ? View.GONE : View.VISIBLE);
        loadingBar.setVisibility(!TextUtils.isEmpty(saveRS) ? View.GONE : View.VISIBLE);
        loadingLayout.setVisibility(!TextUtils.isEmpty(saveRS) ? View.GONE : View.VISIBLE);
        /* facebook */

        try {
            // Logs a Base64 SHA digest of each signing certificate of a fixed package name. If
            // that package isn't installed or SHA is unavailable, the exception is swallowed and
            // setup continues.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.suvsgame.win52.danhbai",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        // Loaded before the config reply, whose update games are later passed to applyFilter.
        GameListManager.getInstance().loadGameTypes();
        ConfigManager.getInstance().setInterstitialCount(3);

        startIpLookup();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. An empty array, as when the request is interrupted,
        // counts as a refusal and finishes the activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onInviteClick();
        } else {
            finish();
        }
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the receiver listens only while the activity
        // is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));
    }


    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }


    /**
     * Starts a ResourceDownloadTask bound to this activity.
     */
    final void prefetchData() {
        (new ResourceDownloadTask(this)).execute(new String[]{""});
    }

    /**
     * Points ResourceManager at the named file in the app's files directory and sets extraction
     * into files/unzipped with storage mode -1. It registers this activity so status codes arrive
     * in update(), and all settings are made before unzipResources runs.
     */
    void unzipResources(String fileName) {
        String destinationUnzipPath = getFilesDir().getAbsolutePath() + "/unzipped";
        String sourcePath = getFilesDir().getAbsolutePath();
        ResourceManager.getInstance().setFileName(fileName);
        ResourceManager.getInstance().setSourcePath(sourcePath);
        ResourceManager.getInstance().setDestinationPath(destinationUnzipPath);
        ResourceManager.getInstance().setStorageMode(-1);
        ResourceManager.getInstance().addObserver(this);
        ResourceManager.getInstance().unzipResources();

    }

    /**
     * Same flow as unzipResources, but it extracts into files/unzipped2 with storage mode -3.
     */
    void unzipResourcesFallback(String fileName) {
        String destinationUnzipPath = getFilesDir().getAbsolutePath() + "/unzipped2";
        String sourcePath = getFilesDir().getAbsolutePath();
        ResourceManager.getInstance().setFileName(fileName);
        ResourceManager.getInstance().setStorageMode(-3);
        ResourceManager.getInstance().setSourcePath(sourcePath);
        ResourceManager.getInstance().setDestinationPath(destinationUnzipPath);
        ResourceManager.getInstance().addObserver(this);
        ResourceManager.getInstance().unzipResources();
    }


    private void startIpLookup() {
        requestIpInfo();
    }


    @Override
    public void handleServerMessages(JSONArray jsonArr) {
        // The base class handles the array first. Then each message with mid 1506 is read as the
        // load-config reply.
        super.handleServerMessages(jsonArr);

        try {
            for (int i = 0; i < jsonArr.length(); i++) {
                int mid = jsonArr.getJSONObject(i).getInt("mid");

                switch (mid) {
                    case 1506:
                        LoadConfigResponse response = fromJsonString(jsonArr.getJSONObject(i).toString(),
                                LoadConfigResponse.class);

                        // The config already held by ConfigManager is the fallback when the reply
                        // has no usable update block.
                        LoadConfigResponse correctData = ConfigManager.getInstance().getConfig();

                        // The filter is applied whenever the reply has an update block, even one
                        // whose isNull is true.
                        if (response != null && response.getUpdate() != null) {
                            GameListManager.getInstance().applyFilter(response.getUpdate().getGames());
                        }
                        /* check latest version */
                        String currentVersion = DeviceUtil.getAppVersion(MyGame.getAppContext());
                        // If neither the reply nor the stored config has an update block that is
                        // non-null and not isNull, the activity finishes. break only leaves the
                        // switch, so later messages in the array are still read.
                        if (response == null || response.getUpdate() == null || response.getUpdate().isNull()) {
                            if (correctData.getUpdate() == null) {
                                finish();
                                break;
                            } else if (correctData.getUpdate().isNull()) {
                                finish();
                                break;
                            }
                        } else {
                            correctData = response;
                        }


                        // Login is routed only when the app version string equals the config
                        // version exactly. For example, an app at "1.2" with config "1.2" routes
                        // after two seconds, while "1.2" against "1.3" goes on to the update
                        // check.
                        boolean canRouteLogin = false;
                        if (correctData.getUpdate() != null) {
                            Log.i("SplashActivity", "Version:" + correctData.getUpdate().getVersion() + "-->HasUpdate:" + correctData.getUpdate().getHasUpdate());
                            canRouteLogin = currentVersion.equals(correctData.getUpdate().getVersion());
                        }

                        // Saved before routing, so the chosen config becomes the fallback for the
                        // next 1506 reply.
                        ConfigManager.getInstance().saveConfig(correctData);

                        if (canRouteLogin) {
                            Handler myHandler = new Handler();
                            // The runnable runs after 2000 ms on a Handler bound to this thread's
                            // looper.
                            myHandler.postDelayed(new SplashStartRunnable(this), 2000);
                            break;
                        }

                        ConfigManager.getInstance().saveConfig(correctData);

                        /* ask for update */
                        UpdateDialog dialgoUpdate = null;
                        // getUpdate() can't be null here, because the branches above either
                        // finished or chose a config that has one.
                        boolean forceUpdate = correctData.getUpdate().getForceUpdate() == 1;
                        boolean hasUpdate = correctData.getUpdate().getHasUpdate() == 1;
                        // The index travels with the dialog and comes back in onDialogResult.
                        int dialogIndex;
                        if (forceUpdate) {
                            dialogIndex = 106;
                        } else {
                            dialogIndex = 107;
                        }

                        // Both dialog variants are built the same way, and only the index differs.
                        // With no update flagged, no dialog is made and SplashFallbackRunnable
                        // runs after two seconds.
                        if (hasUpdate) {
                            if (forceUpdate) {
                                dialgoUpdate = UpdateDialog.newInstance(getString(R.string.updateTitle),
                                        String.format(getString(R.string.updateMsg), correctData.getUpdate().getVersion()),
                                        getString(R.string.yes),
                                        getString(R.string.no), dialogIndex, correctData.getUpdate().getDownUrl());

                            } else {
                                dialgoUpdate = UpdateDialog.newInstance(getString(R.string.updateTitle),
                                        String.format(getString(R.string.updateMsg), correctData.getUpdate().getVersion()), getString(R.string.yes),
                                        getString(R.string.no), dialogIndex,
                                        correctData.getUpdate().getDownUrl());

                            }
                        } else {
                            Handler myHandler = new Handler();
                            myHandler.postDelayed(new SplashFallbackRunnable(this), 2000);

                        }

                        /* show dialog nếu có update */
                        if (dialgoUpdate != null) {
                            // Not cancelable, so it can't be dismissed with back or an outside
                            // tap.
                            dialgoUpdate.setCancelable(false);
                            dialgoUpdate.show(getSupportFragmentManager(), "update_succesDialog");
                        }

                        break;
                    default:
                        break;
                }
            }

        } catch (Exception ex) {
            // A failure in any message ends the loop there and is only logged.
            Log.e("SPlash", "processMessage ex" + ex.getMessage());
        }

    }

    @Override
    public void onDialogResult(DialogFragment dialog, int requestCode, int index) {
        super.onDialogResult(dialog, requestCode, index);

        // 106, the forced-update index, finishes the activity, and 107 continues to
        // routeAfterLogin. Any other index is ignored.
        switch (index) {
            case 106:
                finish();
                break;
            case 107:
                routeAfterLogin();
                break;
            default:
                break;
        }
    }


    /**
     * Dispatches on the loginType read in onInviteClick, so that setup must have run first. 1010
     * saves a UserInfo with a null session and sends a quick login by device id. 1012 opens
     * PlayStartActivity with login_face set. Any other value uses the saved credentials.
     */
    final void routeAfterLogin() {

        switch (loginType) {

            case 1010:
                UserInfo userInfo2 = new UserInfo();
                userInfo2.setSession(null);
                UserInfoManager.getInstance().saveUserInfo(userInfo2);
                sendRequest(AccountRequests.buildQuickLogin(DeviceUtil.getDeviceId(), DeviceUtil.getAppVersion(MyGame.getAppContext()), DeviceUtil.getDeviceId2(this)).toString());
                break;

            case 1012:
                Intent newScreenIntent = new Intent(this, PlayStartActivity.class);
                // The launching intent's extras are reused, or a new Bundle if there were none, so
                // login_face is added to whatever was passed in.
                Bundle extras = getIntent().getExtras();
                if (extras == null) {
                    extras = new Bundle();
                }
                extras.putInt("login_face", 1012);
                newScreenIntent.putExtras(extras);
                startActivity(newScreenIntent);
                overridePendingTransition(R.anim.diagslide_enter, R.anim.diagslide_leave);
                finish();
                break;

            default:

                // play_logout defaults to true, so with the key unset the start screen opens even
                // when credentials are saved. A stored name and password with play_logout false
                // send the login request below instead.
                boolean playLogout = SettingPrefs.getBoolean2(MyGame.getAppContext(), "play_logout", true);
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(this.password) || playLogout) {
                    Intent startIntent = new Intent(this, PlayStartActivity.class);
                    startActivity(startIntent);
                    overridePendingTransition(R.anim.diagslide_enter, R.anim.diagslide_leave);
                    finish();
                    break;
                }
                // The reply does not reach onLoginResult in this class, which is empty.
                sendRequest(AccountRequests.buildLogin(userName, this.password, DeviceUtil.getAppVersion(MyGame.getAppContext()), false, 0, "", DeviceUtil.getDeviceId2(MyGame.getAppContext())).toString());
                break;
        }
    }


    @Override
    public void onLoginResult(JSONObject jsonObject) {

    }

    @Override
    public void onRegisterResult(JSONObject jsonObject) {
    }

    @Override
    public void onBalanceResult(JSONObject jsonObject) {
    }

    @Override
    public void onCardResult(JSONObject jsonObject) {
    }

    @Override
    public void onHistoryResult(JSONObject jsonObject) {
    }

    @Override
    public void onErrorResult(JSONObject jsonObject) {

    }

    @Override
    public void handleMatchJoin(JSONObject obj) {
        super.handleMatchJoin(obj);
    }

    private void requestIpInfo() {
        // A new Volley queue is created per call. The GET to the configured lookup URL reports to
        // IpResponseListener on success and IpErrorListener on failure.
        RequestQueue queue = Volley.newRequestQueue(this);
        try {

            // The URL goes through Uri.Builder unchanged, so Volley receives it as parsed from
            // GameConfig.
            Uri.Builder builder = Uri.parse(GameConfig.ipLookupUrl).buildUpon();
            String url = builder.build().toString();

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new IpResponseListener(this), new IpErrorListener(this));
            queue.add(stringRequest);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // The argument must be an Integer, or the cast throws ClassCastException. The negative
        // values below are status codes.
        int rs = (Integer) arg;
        Log.e("UnZip", "Ok men + " + rs);


        switch (rs) {
            // -3 and -1 each advance the bar by one. For example, after a count of 40 sets the
            // maximum, 40 such steps fill the bar.
            case -3:
                int progress = loadingBar.getProgress();
                loadingBar.setProgress(++progress);
                break;
            // unzip finished
            case -4:
                // The bar is set to 1 of 1 so it shows full whatever the count was, and then
                // version info is requested from the server.
                loadingBar.setMax(1);
                loadingBar.setProgress(1);
                SoundManager.getInstance();
                sendRequest(JsonRequests.buildVersionInfo(this).toString());
                break;
            case -1:
                int progress2 = loadingBar.getProgress();
                loadingBar.setProgress(++progress2);
                break;
            // before unzip
            case -2:
                // Runs a SoundCopyTask bound to this activity.
                SoundCopyTask copyTask = new SoundCopyTask(this);
                copyTask.execute(new String[]{""});
                break;
            // any other value is the number of entries to unzip
            default:
                loadingBar.setMax(rs);
                break;
        }
    }

}
