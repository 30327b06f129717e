/*
 * Runs the login screen. It fills the username and password fields from values saved in
 * SettingPrefs and shows a dialog when the launching intent carries a disconnect flag or a
 * login_fail message. It hands the login and register buttons to LoginClickListener and
 * RegisterClickListener. Exit and back both restart PlayStartActivity and finish this screen, and
 * finish always plays the reverse slide animation. Incoming server messages go to the superclass
 * first; afterwards a successful entry with mid 1000 clears the saved password.
 */
package com.callevex.galaxy.card.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.util.SoundManager;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class LoginActivity extends SimpleGameActivity implements OnClickListener {

    private TextView loginButton, registerButton;

    /**
     * The fields are bound in onCreate; nothing can use them before setContentView has run.
     */
    EditText edUserName, edPass;
    Activity activity;
    String username = "", password;

    int loginState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws, so the no-title
        // and fullscreen setup stays above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // Both extras are checked on their own, so one launch can queue both the connection
            // error dialog and the login failure dialog.
            if (bundle.getBoolean("disconnect")) {
                showSuccessDialog("Lỗi Kết Nối",
                        "Kết nối đến máy chủ thất bại.\nXin vui lòng kết nối lại.");
            }

            // A missing or empty login_fail string shows nothing; any other text becomes the
            // dialog message with an empty title.
            if (!TextUtils.isEmpty(bundle.getString("login_fail", ""))) {

                showSuccessDialog("",
                        bundle.getString("login_fail", ""));
            }
        }
        // Keeps a reference to this screen in the activity field.
        activity = this;


        edUserName = (EditText) findViewById(R.id.edUserName);
        edUserName.setDrawingCacheEnabled(true);
        edPass = (EditText) findViewById(R.id.edPass);
        edPass.setDrawingCacheEnabled(true);
        loginButton = (TextView) findViewById(R.id.btnLogin);

        registerButton = (TextView) findViewById(R.id.btnRegister);
        findViewById(R.id.btnExit).setOnClickListener(this);
        findViewById(R.id.btnHotLine).setOnClickListener(this);


        // This call must follow the findViewById lookups above, because it sets listeners on
        // loginButton and registerButton.
        onInviteClick();

        // Both values default to an empty string, so on a first launch the fields start blank.
        username = SettingPrefs.readString(this, "user_name", "");
        password = SettingPrefs.readString(this, "pass_word", "");
        edUserName.setText(username);
        edPass.setText(password);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.btnExit:
                // Exit goes back to the start screen as a new launch and closes this one, the same
                // as onBackPressed.
                startActivity(new Intent(LoginActivity.this, PlayStartActivity.class));
                finish();
                break;

            case R.id.btnHotLine:
                // ACTION_DIAL only opens the dialer with the number filled in; the call is not
                // placed automatically.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + ConfigManager.getInstance().getConfig().getUpdate().getHotLine()));
                startActivity(intent);
                break;
        }
    }

    public void onInviteClick() {

        loginButton.setOnClickListener(new LoginClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
    }

    @Override
    public void finish() {
        // The animation is set before super.finish, so every exit through finish plays the
        // backward slide.
        overridePendingTransition(R.anim.diagslide_enter_back,
                R.anim.diagslide_leave_back);
        super.finish();
    }

    /**
     * This result callback and the ones below it are empty, so these results change nothing on
     * this screen.
     */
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
    public void handleMatchJoin(JSONObject data) {
        super.handleMatchJoin(data);
    }

    @Override
    public void handleServerMessages(JSONArray response) {
        // The superclass handles the messages first; the loop below only adds extra behaviour.
        super.handleServerMessages(response);
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.getJSONObject(i);
                // Only entries with code 0 are acted on, and entries without a code are skipped;
                // an entry with mid 1000 blanks the stored password.
                if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {
                    switch (jsonObject.getInt("mid")) {

                        case 1000:
                            SettingPrefs.putString(MyGame.getContext(), "pass_word", "");

                            break;
                    }
                }
            }
        } catch (Exception ex) {
            // Any JSON error stops the loop, so the entries after the bad one are not processed.
            ex.printStackTrace();
        }
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // getInstance is called only for its side effect, and the returned instance is thrown
        // away.
        SoundManager.getInstance();
        setScreenTag("LOGIN");

    }

    @Override
    public void onBackPressed() {

        // Back does not return to an earlier activity; it always starts PlayStartActivity and then
        // closes this screen.
        startActivity(new Intent(this, PlayStartActivity.class));
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen asks the VM to collect garbage, then logs the free heap with the
        // class name.
        System.gc();
        Log.v("", getClass().getSimpleName() + "call gc "
                + Runtime.getRuntime().freeMemory());
    }
}
