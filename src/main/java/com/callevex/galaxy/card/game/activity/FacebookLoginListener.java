/*
 * Graph request callback that turns the logged-in profile into a server registration. It reads
 * "id" and "name" from the response JSON. It saves an avatar address built from the id and shows a
 * loading message. It then sends the registration request through the activity reached via the
 * callback's own activity field.
 */
package com.callevex.galaxy.card.game.activity;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.util.DeviceUtil;

import org.json.JSONException;

class FacebookLoginListener implements GraphRequest.Callback {


    final FacebookLoginCallback activity;

    FacebookLoginListener(FacebookLoginCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        Log.e("Face", response.toString());
        // A response without a JSON body is dropped silently: nothing is saved and no request is
        // sent.
        if (response.getJSONObject() == null) {
            return;
        }
        try {
            String str_image_url = response.getJSONObject().getString("id");
            String str_url1 = "http://graph.facebook.com/" + str_image_url + "/picture?type=large";
            UserInfo userInfo = new UserInfo();
            // The avatar is saved before "name" is read, so a response missing "name" still
            // updates the stored avatar and shows loading, but sends nothing.
            userInfo.setAvatar(str_url1);
            UserInfoManager.getInstance().saveUserInfo(userInfo);

            activity.activity.showLoading("\u0110ang \u0111\u0103ng nh\u1eadp...", true);

            String str = AccountRequests.buildRegister("", "",
                    DeviceUtil.getAppVersion(MyGame.getContext()), response.getJSONObject().getString("name"),
                    response.getJSONObject().getString("id"),
                    DeviceUtil.getDeviceId2(activity.activity), 1).toString();
            activity.activity.sendRequest(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
