/*
 * Builds the JSON request objects for account actions (login, quick login, registration, account
 * update, cash, profile, shop, network and card top-up), and also fills a user header view from
 * the stored user info. Each request carries a numeric "mid" that selects its message type. Each
 * builder creates a new JSONObject, puts its fields and returns it, or returns null when a put
 * fails, so callers must check for null before sending. The login, quick-login, registration and
 * update builders all add the same fixed client, key, ref and accessKey values, plus partner from
 * GameConfig.appVersion and the push token from GameSettings.
 */
package com.callevex.galaxy.card.game.network;

import android.graphics.Bitmap;
import android.os.Build;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.helper.CarrierDetector;
import com.callevex.galaxy.card.game.manager.GameSettings;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class AccountRequests {
    /**
     * Default scale mode for avatar decoding, where IN_SAMPLE_POWER_OF_2 subsamples by powers of
     * two; refreshUserView overrides it on its own builder for older Android releases, and this
     * field itself stays unchanged.
     */
    private static ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;

    /**
     * Builds mid 1000 with channel 1 and an empty openid and displayName, and fills the deviceId
     * field from key. Only JSONException is caught, so a runtime failure inside GameSettings
     * reaches the caller instead of yielding null.
     */
    public static JSONObject buildLogin(String uid, String password, String version, boolean deviceId, int text, String deviceModel, String key) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mid", 1000);

            obj.put("username", uid);
            obj.put("password", password);
            obj.put("version", version);
            obj.put("client", "1");
            obj.put("key", "123456789999");
            obj.put("partner", GameConfig.appVersion);
            obj.put("ref", "VMO12345678");
            obj.put("openid", "");
            obj.put("displayName", "");

            obj.put("deviceId", key);
            obj.put("push", GameSettings.getInstance().getGcmToken());
            obj.put("channel", 1);
            obj.put("accessKey", "1111111111111111111111111111");
        } catch (JSONException e) {
            obj = null;
        }
        return obj;
    }


    /**
     * Quick-play login uses the same mid 1000 but channel 3, quickPlay 1 and an empty password.
     * text serves as deviceId and as the openid prefix, so text "abc" gives openid "abcquickPlay",
     * while displayName repeats uid.
     */
    public static JSONObject buildQuickLogin(String uid, String version, String text) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mid", 1000);

            obj.put("username", uid);
            obj.put("password", "");
            obj.put("version", version);
            obj.put("client", "1");
            obj.put("key", "123456789999");
            obj.put("partner", GameConfig.appVersion);
            obj.put("ref", "VMO12345678");

            obj.put("openid", text + "quickPlay");
            obj.put("displayName", uid);
            obj.put("deviceId", text);
            obj.put("push", GameSettings.getInstance().getGcmToken());
            obj.put("channel", 3);
            obj.put("quickPlay", 1);
            obj.put("accessKey", "1111111111111111111111111111");
        } catch (JSONException e) {
            obj = null;
        }
        return obj;
    }

    /**
     * Registration also uses mid 1000, with the channel taken from text. Values go under keys that
     * differ from the parameter names: deviceModel goes to openid, deviceId to displayName and key
     * to deviceId.
     */
    public static JSONObject buildRegister(String uid, String password, String version, String deviceId, String deviceModel, String key, int text) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mid", 1000);
            obj.put("username", uid);
            obj.put("password", password);
            obj.put("version", version);
            obj.put("client", "1");
            obj.put("key", "123456789999");
            obj.put("partner", GameConfig.appVersion);
            obj.put("ref", "VMO12345678");
            obj.put("openid", deviceModel);
            obj.put("displayName", deviceId);
            obj.put("deviceId", key);
            obj.put("push", GameSettings.getInstance().getGcmToken());
            obj.put("channel", text);
            obj.put("accessKey", "1111111111111111111111111111");
        } catch (JSONException e) {
            obj = null;
        }
        return obj;
    }

    /**
     * The object is built inside a try with a broad Exception catch, so a failure reading the app
     * version or the push token returns null instead of throwing.
     */
    public static JSONObject buildAccountUpdate(String uid, String password, String version, String key) {
        JSONObject obj = null;

        try {
            obj = new JSONObject();
            obj.put("mid", 1115);
            obj.put("username", uid);
            obj.put("password", password);
            obj.put("accessKey", "1111111111111111111111111111");
            obj.put("partner", GameConfig.appVersion);
            obj.put("client", "1");
            obj.put("version", version);
            // clientVersion is read through DeviceUtil with the global game context, separately
            // from the version argument sent under version.
            obj.put("clientVersion", DeviceUtil.getAppVersion(MyGame.getContext()));
            obj.put("key", "123456789999");
            obj.put("ref", "VMO12345678");
            obj.put("deviceId", key);
            obj.put("push", GameSettings.getInstance().getGcmToken());
        } catch (Exception e) {
            obj = null;
        }

        return obj;
    }

    /**
     * Fills the name, compact cash and optional level views from UserInfoManager's current user,
     * then asks dest to load the avatar. Any exception, such as a null view or missing user info,
     * is printed and stops the remaining steps, so views set earlier keep their new text.
     */
    public static void refreshUserView(TextView view, TextView uid, TextView text, CircleImageNetworkView dest) {
        try {
            UserInfo info = UserInfoManager.getInstance().getUserInfo();
            view.setText(info.getName());
            uid.setText(CommonUtils.formatCompact(info.getCash()));

            // The level view is optional; callers without one pass null.
            if (text != null) {
                text.setText(info.getLevel());
            }

            DisplayImageOptions.Builder dob = new DisplayImageOptions.Builder();
            // The default avatar covers loading, an empty URL and failure. RGB_565 uses two bytes
            // per pixel instead of four and drops alpha. Decoded images are cached both in memory
            // and on disk.
            dob.showImageOnLoading(R.drawable.avatar_default)
                    .showImageForEmptyUri(R.drawable.avatar_default)
                    .showImageOnFail(R.drawable.avatar_default)
                    .imageScaleType(imageScaleType)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(false)
                    .bitmapConfig(Bitmap.Config.RGB_565);

            // Below Ice Cream Sandwich this later imageScaleType call replaces the power-of-two
            // mode with IN_SAMPLE_INT for this load only.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                dob.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
            }

            dest.loadImage(MyGame.getContext(), info.getAvatar(), null, dob.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries only mid 1505 and no other fields.
     */
    public static JSONObject buildCashInfo() {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1505);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }

        return obj;
    }

    /**
     * mid 1210 with the uid of the profile to fetch.
     */
    public static JSONObject buildUserProfile(long uid) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1210);
            obj.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }

        return obj;
    }

    /**
     * mid 1611 with the shop type taken from data.
     */
    public static JSONObject buildShopList(int data) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1611);
            obj.put("type", data);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }

        return obj;
    }

    /**
     * mid 1612, where userId is sent under the id key and uid under uid.
     */
    public static JSONObject buildShopBuy(long uid, int userId) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1612);
            obj.put("uid", uid);
            obj.put("id", userId);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }

        return obj;
    }

    /**
     * mid 1001 reports the partner value and the carrier type from CarrierDetector.
     */
    public static JSONObject buildNetworkInfo() {
        JSONObject obj = null;

        try {
            obj = new JSONObject();
            obj.put("mid", 1001);

            obj.put("partner", GameConfig.appVersion);

            obj.put("network", CarrierDetector.getInstance().getCarrierType());

        } catch (Exception e) {
            obj = null;
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * mid 1002 sends the card type, the serial, and the pin taken from text.
     */
    public static JSONObject buildCardTopup(String serial, String text, int card) {
        JSONObject obj = null;

        try {
            obj = new JSONObject();
            obj.put("mid", 1002);
            obj.put("type", card);
            obj.put("serial", serial);
            obj.put("pin", text);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }

        return obj;
    }

}
