/*
 * Builds the JSON request objects for social, room, chat and match actions, each tagged by a
 * numeric "mid" that selects the message type. Every builder makes a new JSONObject, puts its
 * fields and returns it; any Throwable along the way is printed and null is returned, so callers
 * must check before sending. Several mids are shared by more than one builder and differ only in
 * their keys: 1104 for the xd, bc and match-start variants, 1105 for quick and normal joins, 1123
 * for profile and password changes, 1204 for friend add and remove, 1300 for room and private
 * chat, and 1810 for the two reports. Numeric string keys such as "1", "8" and "30" are sent as
 * they stand.
 */
package com.callevex.galaxy.card.game.network;

import android.content.Context;

import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.util.DeviceUtil;

import org.json.JSONObject;

public class JsonRequests {
    /**
     * mid 1503 asks about dest and adds the current user's id. If no user info is loaded, the
     * resulting exception is caught and this returns null.
     */
    public static JSONObject buildGetInfo(long dest){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1503);
            obj.put("id", dest);
            obj.put("uid", UserInfoManager.getInstance().getUserInfo().getId());
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1810 with the report type under "1", the target under "30", a fixed note, and part as
     * ref.
     */
    public static JSONObject buildAbuseReport(long dest, String text, int type, String part){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1810);
            obj.put("1", type);
            obj.put("30", dest);
            obj.put("note", "absc");
            obj.put("ref", part);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1150 with the match id and with uid under key "8".
     */
    public static JSONObject buildMatchResult(long view, long uid){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1150);
            obj.put("match_id", view);
            obj.put("8", uid);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }

        return obj;
    }

    /**
     * mid 1144 names only the match.
     */
    public static JSONObject buildMatchExit(long view){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1144);
            obj.put("match_id", view);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1811 always sends 2 under "1" alongside uid.
     */
    public static JSONObject buildUserStatus(long uid){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1811);
            obj.put("uid", uid);
            obj.put("1", 2);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1123 profile fields: username, email and mobile come from uid, text and userId in that
     * order, while birth and sex go as ints.
     */
    public static JSONObject buildProfileUpdate(String uid, String text, String userId, int size, int dest){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1123);
            obj.put("username", uid);
            obj.put("email", text);
            obj.put("mobile", userId);
            obj.put("birth", size);
            obj.put("sex", dest);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * Same mid 1123 as buildProfileUpdate but carrying password and new_password, where view is
     * the current password and uid the new one.
     */
    public static JSONObject buildPasswordChange(String view, String uid){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1123);
            obj.put("password", view);
            obj.put("new_password", uid);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * Like buildAbuseReport under mid 1810, but the note is the caller's text and no ref is sent.
     */
    public static JSONObject buildReportWithNote(long dest, String text, int type){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1810);
            obj.put("1", type);
            obj.put("30", dest);
            obj.put("note", text);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1809 alone, with no other fields set.
     */
    public static JSONObject buildPing(boolean token){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1809);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1208 looks a user up by username.
     */
    public static JSONObject buildUsernameLookup(String view){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1208);
            obj.put("username", view);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1801 with the item id.
     */
    public static JSONObject buildItemDetail(long view) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1801);
            obj.put("id", view);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1504 with a page number.
     */
    public static JSONObject buildPageRequest(int view) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1504);
            obj.put("page", view);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1207 with a type value.
     */
    public static JSONObject buildTypeList(int view) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1207);
            obj.put("type", view);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1800 with a type value.
     */
    public static JSONObject buildTypeQuery(int view) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1800);
            obj.put("type", view);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1140 sends the flag under "15" plus uid and match id.
     */
    public static JSONObject buildMatchToggle(long uid, long view, boolean token) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1140);
            obj.put("15", token);
            obj.put("uid", uid);
            obj.put("match_id", view);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1141; buildMatchSetting below uses the same shape under mid 1143: text under "1", then
     * type, uid and match id.
     */
    public static JSONObject buildMatchOption(long uid, long view, int text, int type) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1141);
            obj.put("1", text);
            obj.put("type", type);
            obj.put("uid", uid);
            obj.put("match_id", view);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    public static JSONObject buildMatchSetting(long uid, long view, int text, int type)  {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1143);
            obj.put("1", text);
            obj.put("type", type);
            obj.put("uid", uid);
            obj.put("match_id", view);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1142 adds the value dest under "8" to the match-setting fields.
     */
    public static JSONObject buildMatchSettingWithValue(long uid, long view, int text, int type, long dest) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1142);
            obj.put("1", text);
            obj.put("type", type);
            obj.put("uid", uid);
            obj.put("8", dest);
            obj.put("match_id", view);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1203 with the page from size and the uid from view.
     */
    public static JSONObject buildPagedUserList(long view, int size) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1203);
            obj.put("page", size);
            obj.put("uid", view);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1204 with action "remove" under "1"; buildFriendAdd uses the same mid with "add".
     */
    public static JSONObject buildFriendRemove(long uid) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1204);
            obj.put("1", "remove");
            obj.put("dest_uid", uid);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    public static JSONObject buildFriendAdd(long uid) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1204);
            obj.put("1", "add");
            obj.put("dest_uid", uid);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1117, where the match id is an int here while the other match builders take a long.
     */
    public static JSONObject buildRoomStatus(int view, long uid) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1117);
            obj.put("match_id", view);
            obj.put("uid", uid);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1101 invites dest_user, given as a string, into room_id.
     */
    public static JSONObject buildRoomInvite(int roomId, String text) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1101);
            obj.put("dest_user", text);
            obj.put("room_id", roomId);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1310 with a list type.
     */
    public static JSONObject buildRankList(int list) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1310);
            obj.put("type", list);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1105 with quickPlay 1 always includes zone_id. buildJoinRoom uses quickPlay 0 and may
     * leave it out.
     */
    public static JSONObject buildQuickPlayJoin(long uid, int type) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1105);
            obj.put("uid", uid);
            obj.put("quickPlay", 1);
            obj.put("zone_id", type);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * Room chat: type 1 with an empty dest_user and the room id taken from userId.
     */
    public static JSONObject buildRoomChat(String view, int userId)  {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1300);
            obj.put("dest_user", "");
            obj.put("msg", view);
            obj.put("room_id", userId);
            obj.put("type", 1);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * Private chat: type 2 addressed to dest, with no room_id.
     */
    public static JSONObject buildPrivateChat(String view, String dest) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1300);
            obj.put("dest_user", dest);
            obj.put("msg", view);
            obj.put("type", 2);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1506 reports partner, client "1" and the app version read through the passed context.
     */
    public static JSONObject buildVersionInfo(Context view) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1506);
            obj.put("partner", GameConfig.appVersion);
            obj.put("client", "1");
            obj.put("version", DeviceUtil.getAppVersion(view));
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1104 carrying only the xd string; buildBcPayload sends bc the same way.
     */
    public static JSONObject buildXdPayload(String uid){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1104);
            obj.put("xd", uid);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    public static JSONObject buildBcPayload(String dest){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1104);
            obj.put("bc", dest);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1100, where typ goes to level, maxpl to size and bet to "8". A null name or pass leaves
     * that key out, since putting null removes a mapping in org.json.
     */
    public static JSONObject buildCreateRoom(long uid, int typ, String name, String pass, int maxpl, long bet) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();

            obj.put("mid", 1100);

            obj.put("uid", uid);
            obj.put("level", typ);
            obj.put("name", name);
            obj.put("password", pass);
            obj.put("8", bet);
            obj.put("size", maxpl);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    public static JSONObject buildJoinRoom(long uid, long view, String pass, int zoneId) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();

            obj.put("mid", 1105);

            obj.put("uid", uid);
            obj.put("quickPlay", 0);
            // A negative match id is sent as 0, so -1 becomes 0.
            obj.put("match_id", view >= 0 ? view : 0);

            // zone_id is left out when zoneId is -1 or lower.
            if (zoneId > -1) {
                obj.put("zone_id", zoneId);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1110 leaves the given match.
     */
    public static JSONObject buildLeaveRoom(long uid, long view) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1110);
            obj.put("uid", uid);
            obj.put("match_id", view);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1120 carries no fields beyond the mid.
     */
    public static JSONObject buildHeartbeat() {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1120);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1108 cancels by uid and match id.
     */
    public static JSONObject buildMatchCancel(long uid, long matchId) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1108);
            obj.put("uid", uid);
            obj.put("match_id", matchId);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1104 variant with timeRequest under "21" and with "20" always true.
     */
    public static JSONObject buildMatchStart(long uid, long matchId, int timeRequest) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();

            obj.put("mid", 1104);

            obj.put("uid", uid);
            obj.put("match_id", matchId);
            obj.put("21", timeRequest);
            obj.put("20", true);

        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1104 variant with the ready flag under "35" and a long timeReq.
     */
    public static JSONObject buildMatchStartTimed(long uid, long matchId, boolean is_ready, long timeRequest) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();

            obj.put("mid", 1104);
            obj.put("uid", uid);
            obj.put("match_id", matchId);

            obj.put("35", is_ready);
            obj.put("timeReq", timeRequest);


        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1104 variant adding the match name under "11", timeReq, and flag s under "15".
     */
    public static JSONObject buildMatchStartWithName(long uid, long matchId, String matchName, long timeReq, boolean s) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("mid", 1104);
            obj.put("uid", uid);
            obj.put("match_id", matchId);
            obj.put("11", matchName);
            obj.put("timeReq", timeReq);
            obj.put("15", s);
        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1103 with uid and match id only.
     */
    public static JSONObject buildMatchCheck(long uid, long matchId) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();

            obj.put("mid", 1103);
            obj.put("uid", uid);
            obj.put("match_id", matchId);

        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * mid 1104 variant with the bet under "8" and dt under "26".
     */
    public static JSONObject buildMatchStartWithBet(long uid, long matchId, long betCash, boolean dt) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();

            obj.put("mid", 1104);

            obj.put("uid", uid);
            obj.put("match_id", matchId);
            obj.put("8", betCash);
            obj.put("26", dt);

        } catch (Throwable e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

}
