/*
 * Handles the login button tap. It copies the username and password fields onto the activity and
 * saves both in settings, resets the stored user info, shows a loading indicator and sends a login
 * request. The request is built from the credentials, app version, the activity's loginState and a
 * device id. If either field is empty, a message dialog is shown instead and nothing is sent.
 */
package com.callevex.galaxy.card.game.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.util.DeviceUtil;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    LoginClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        // The values are stored on the activity's fields, and the request below reads them back
        // from there.
        loginActivity.username = loginActivity.edUserName.getText().toString();
        loginActivity.password = loginActivity.edPass.getText().toString();
        if (!TextUtils.isEmpty(loginActivity.username) && !TextUtils.isEmpty(loginActivity.password)) {
            if (loginActivity.username.length() == 0) {
                Log.e("StartActivity", "Tên đăng nhập rỗng");
                return;
            }
            if (loginActivity.password.length() == 0) {
                Log.e("StartActivity", "Mật khẩu rỗng");
                return;
            }
            SettingPrefs.putString(MyGame.getAppContext(), "user_name", loginActivity.username);
            SettingPrefs.putString(MyGame.getAppContext(), "pass_word", loginActivity.password);
            UserInfo userInfo = new UserInfo();
            // This is done before sendRequest, so the new empty record is saved before any reply
            // can arrive.
            UserInfoManager.getInstance().saveUserInfo(userInfo);
            loginActivity.showLoading("Đang đăng nhập...", true);
            loginActivity.sendRequest(AccountRequests.buildLogin(loginActivity.username, loginActivity.password, DeviceUtil.getAppVersion(MyGame.getAppContext()), false, loginActivity.loginState, "", DeviceUtil.getDeviceId2(loginActivity)).toString());
        } else {
            // Reached when either field is empty, e.g. a filled-in username with a blank password.
            loginActivity.showSuccessDialog("", "Bạn chưa nhập đủ thông tin!");
        }
    }
}
