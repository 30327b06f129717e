/*
 * Runs the entry screen, which offers registration, username login, quick play by device, Facebook
 * login, another sign-in button and a hotline. Each login path sets loginType before it starts.
 * handleLoginSuccess saves that value under LOGIN_TYPE before the superclass takes over. The
 * launching intent can carry an error message under "9999" to show in a dialog, and a login_face
 * value. When login_face is 1012, the Facebook login starts at once.
 */
package com.callevex.galaxy.card.game.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.util.DeviceUtil;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class PlayStartActivity extends SimpleSocialActivity implements View.OnClickListener {

    /**
     * Defaults to 0. The extras, or the path the user takes, set it to 0, 1010 or 1012 before a
     * login succeeds.
     */
    private int loginType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String err = bundle.getString("9999", "");
            if (!TextUtils.isEmpty(err)) {
                showSuccessDialog("Lỗi Đăng Nhập", err);
            }
            loginType = bundle.getInt("login_face", 0);
        }

        findViewById(R.id.btnRegister).setOnClickListener(this);
        findViewById(R.id.btnStartLogin).setOnClickListener(this);
        findViewById(R.id.btnPlayNow).setOnClickListener(this);
        findViewById(R.id.btnLoginFB).setOnClickListener(this);
        findViewById(R.id.btnLoginPlus).setOnClickListener(this);

        ((TextView) findViewById(R.id.tvVersion)).setText(String.format("%s", GameConfig.appVersion + "@" + DeviceUtil.getAppVersion(MyGame.getContext())));
        findViewById(R.id.btnHotLine).setOnClickListener(this);

        // The inherited signOut runs on every creation, before the Facebook button is configured.
        signOut();

        // This assigns the inherited loginButton field; btnLoginFB and the 1012 launch path
        // trigger it through performClick.
        loginButton = (LoginButton) findViewById(R.id.fbLogin);
        loginButton.setReadPermissions("user_friends");

        // callbackManager is inherited; FacebookLoginCallback gets this activity so the Facebook
        // result can reach it.
        loginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));
        // A launch with login_face 1012 acts as if btnLoginFB had been tapped: it logs out any
        // current token, then clicks the Facebook button.
        if (loginType == 1012) {
            loginType = 1012;
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
            loginButton.performClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onScreenResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnHotLine:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + ConfigManager.getInstance().getConfig().getUpdate().getHotLine()));
                startActivity(intent);
                break;

            case R.id.btnRegister:
                openScreen(RegisterActivity.class);
                break;

            case R.id.btnLoginFB:
                // Logging out first makes the Facebook button start a new login instead of finding
                // an existing token.
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                }
                loginType = 1012;
                loginButton.performClick();
                break;

            case R.id.btnStartLogin:
                // openScreen finishes this activity, so resetting loginType afterwards has no
                // effect on the next screen.
                openScreen(LoginActivity.class);
                loginType = 0;
                break;

            case R.id.btnPlayNow:
                prepareLogin();
                // A fresh UserInfo with a null session is saved before the quick login request
                // goes out.
                UserInfo userInfo = new UserInfo();
                userInfo.setSession(null);
                UserInfoManager.getInstance().saveUserInfo(userInfo);
                showLoading("Đang đăng nhập...", true);
                loginType = 1010;
                sendRequest(
                        AccountRequests
                                .buildQuickLogin(DeviceUtil.getDeviceModel() + DeviceUtil.getDeviceId2(this).substring(0, 4), DeviceUtil.getAppVersion(MyGame.getContext()), DeviceUtil.getDeviceId2(this))
                                .toString());
                break;

            case R.id.btnLoginPlus:
                signIn();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen; it shows an exit confirmation dialog with request code
        // 103.
        showConfigDialog(
                getString(R.string.titleExitGame),
                getString(R.string.msgExitConfirm),
                getString(R.string.btnYes),
                getString(R.string.btnNo), 103);
    }

    @Override
    protected void openScreen(Class<?> nextScreen) {
        Intent intent = new Intent(this, nextScreen);
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.diagslide_enter,
                    R.anim.diagslide_leave);
        }
        finish();
    }

    /**
     * The result callbacks here are empty; login success goes through handleLoginSuccess.
     */
    @Override
    public void onLoginResult(JSONObject jsonObject) {

    }

    @Override
    public void onRegisterResult(JSONObject jsonObject) {

    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public void onBalanceResult(JSONObject jsonObject) {

    }

    @Override
    public void onCardResult(JSONObject jsonObject) {

    }

    @Override
    public void handleLoginSuccess(JSONObject jsonObject) {
        // The type is saved before super runs, so after Play Now the stored LOGIN_TYPE is 1010.
        SettingPrefs.putInt(MyGame.getContext(), "LOGIN_TYPE", loginType);
        super.handleLoginSuccess(jsonObject);
    }
}
