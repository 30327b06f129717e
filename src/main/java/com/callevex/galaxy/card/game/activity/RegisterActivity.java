/*
 * Collects a username, password and repeated password, checks them locally, then sends an account
 * request built by AccountRequests through sendRequest while a loading indicator shows. The reply
 * arrives in handleServerMessages, which looks for the entry whose mid is 1115. On code 1 it
 * stores the credentials in UserInfoManager and SettingPrefs and at once sends a login request
 * with the same fields. Otherwise it hides loading and shows the server's msg. The text fields are
 * read again when the reply arrives, so whatever they hold then is what gets saved. Back, exit and
 * login all leave by starting another activity and finishing this one.
 */
package com.callevex.galaxy.card.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.manager.LoginInfo;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.util.DeviceUtil;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class RegisterActivity extends SimpleSocialActivity implements
		View.OnClickListener {
	EditText passField;
	private EditText userNameField, rePassField;
	private TextView registerButton,loginButton2;
	int pendingCode = 0;
	private Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		userNameField = (EditText) findViewById(R.id.edUserName);
		userNameField.setDrawingCacheEnabled(true);
		passField = (EditText) findViewById(R.id.edPass);
		passField.setDrawingCacheEnabled(true);
		rePassField = (EditText) findViewById(R.id.edRePass);
		rePassField.setDrawingCacheEnabled(true);
		registerButton = (TextView) findViewById(R.id.btnRegister);
		loginButton2 = (TextView) findViewById(R.id.btnLogin);
		findViewById(R.id.btnExit).setOnClickListener(this);
		
		findViewById(R.id.btnHotLine).setOnClickListener(this);

		activity = this;
		// Must run after the findViewById lookups above, since it dereferences the buttons and the
		// password field.
		onInviteClick();
	}

	public void onInviteClick() {

		registerButton.setOnClickListener(this);
		loginButton2.setOnClickListener(this);

		passField.addTextChangedListener(new PasswordWatcher(this));

	}

	@Override
	public void onResume() {
		super.onResume();

		setScreenTag("REGISTER");

	}

	@Override
	public void finish() {
		super.finish();
		// Because this override covers every exit path (back, exit, login), each one plays the
		// back-slide animation.
		overridePendingTransition(R.anim.diagslide_enter_back,
				R.anim.diagslide_leave_back);
	}

	@Override
	public void onBackPressed() {

		this.startActivity(new Intent(this, PlayStartActivity.class));
		finish();
	}

	@Override
	public String getScreenName() {
		return "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnLogin: {
			// The login screen opens only when checkVersion returns false; otherwise the tap does
			// nothing here.
			if (!ConfigManager.getInstance().checkVersion()) {
				this.startActivity(new Intent(MyGame.getContext(), LoginActivity.class));
				finish();
			}
		}
			break;

		case R.id.btnExit: {

			this.startActivity(new Intent(this, PlayStartActivity.class));
			finish();

			break;
		}
        case R.id.btnHotLine: {
            Intent intent2 = new Intent(Intent.ACTION_DIAL);
            String phone = ConfigManager.getInstance().getConfig().getUpdate().getHotLine();
            // The configured hotline is appended to the tel: scheme; ACTION_DIAL opens the dialer
            // with the number filled in but places no call.
            intent2.setData(Uri.parse("tel:" + phone));
            this.startActivity(intent2);
        }
        break;
		case R.id.btnRegister: {

		
            // Checks run in order and the first failure shows its message and stops. An empty
            // password has length 0, so it gets this message rather than the empty-password one
            // below; "abc" (length 3) also stops here.
            if (passField.getText().toString().length() < 6) {
                showSuccessDialog("",
                        "Mật khẩu phải có ít nhất 6 ký tự.");
                break;
            }
			// compareTo("") is nonzero for any non-empty string, so the negation is true only for
			// empty input; a name of spaces passes.
			if (!(userNameField.getText().toString().compareTo("") != 0)) {
				showSuccessDialog("",
						"Tên tài khoản không được để trống");
				break;
			}
			if (!(passField.getText().toString().compareTo("") != 0)) {
				showSuccessDialog("",
						"Mật khẩu không được để trống");
				break;
			}
			// Exact, case-sensitive comparison of the two password fields.
			if (!passField.getText().toString().equals(rePassField.getText().toString())) {
				showSuccessDialog("",
						"Mật khẩu bạn điền không khớp");
				break;
			}

			{
				showLoading("Đang đăng ký...", true);
				UserInfo mUserInfo = new UserInfo();
				// A blank UserInfo is saved before the request so that the reply handler can fetch
				// this same object and fill in the name and password.
				UserInfoManager.getInstance().saveUserInfo(mUserInfo);
				LoginInfo.getInstance().setLoggedIn(true);
				LoginInfo.getInstance().setUsername(userNameField.getText().toString());
				LoginInfo.getInstance().setPassword(passField.getText().toString());
				// LoginInfo gets the credentials and the logged-in flag before the server has
				// answered.
				sendRequest( AccountRequests.buildAccountUpdate(
                        userNameField.getText().toString(),
                        passField.getText().toString(),
                        DeviceUtil.getAppVersion(MyGame.getContext()),
                        DeviceUtil.getDeviceId2(this))
						.toString());

				break;
			}

		}

		default:
			break;
		}

	}

	@Override
	public void onRegisterResult(JSONObject data) {

	}

	@Override
	public void onLoginResult(final JSONObject data) {

	}

	@Override
	public void handleServerMessages(final JSONArray data) {
		super.handleServerMessages(data);
		try {
			// Scans the whole array but acts only on the first entry with mid 1115, because of the
			// break below.
			for (int i = 0; i < data.length(); i++) {
				if (data.getJSONObject(i).getInt("mid") == 1115) {

					if (data.getJSONObject(i).getInt("code") == 1) {
						UserInfo info = UserInfoManager.getInstance()
								.getUserInfo();
						info.setName(userNameField.getText().toString());
						info.setPass(passField.getText().toString());

						UserInfoManager.getInstance().saveUserInfo(info);
						Toast.makeText(
								this,
								"Chúc mừng ! Bạn đã đăng ký tài khoản thành công",
								Toast.LENGTH_SHORT).show();
						SettingPrefs.putString(MyGame.getContext(), "user_name",
								userNameField.getText().toString());
						SettingPrefs.putString(MyGame.getContext(), "pass_word",
								passField.getText().toString());

						// The follow-up login reuses the field values; this class's onLoginResult
						// is empty, so any handling of that reply is outside this class.
						this.sendRequest( AccountRequests.buildLogin(userNameField.getText().toString(), passField.getText().toString(), DeviceUtil.getAppVersion(MyGame.getContext()), false, 0, "", DeviceUtil.getDeviceId2(this)).toString());

					} else {
						LoginInfo.getInstance().setLoggedIn(true);
						hideLoading();
						showSuccessDialog("", data.getJSONObject(i).optString("msg"));
					}

					break;
				}

			}
		} catch (Exception e) {
			// A missing mid or code key throws, so the remaining entries are skipped and loading
			// stays visible.
			e.printStackTrace();

		}

	}



	@Override
	public void onBalanceResult(final JSONObject data) {

	}

	@Override
	public void onCardResult(final JSONObject data) {

	}


	@Override
	public void onPause() {
		super.onPause();
		// Each pause requests a garbage collection and logs the free memory afterwards.
		System.gc();
		Log.v("", this.getClass().getSimpleName() + "call gc "
				+ Runtime.getRuntime().freeMemory());
	}
}
