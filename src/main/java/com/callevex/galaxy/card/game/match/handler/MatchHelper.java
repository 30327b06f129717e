/*
 * Applies server match events, given as JSONObject payloads, to a SimpleMatch subtype the caller
 * holds, and opens the game screen for a match. Each event helper returns null at once for a null
 * match. Otherwise it changes the match's players, message and flow code in place, then catches
 * and prints any parsing or lookup exception. Players are found by id in the match's player list.
 * The current user is recognised by comparing against UserInfoManager's user id, and that user's
 * cash is copied in through setCash2 when they are removed or marked out. openGameActivity chooses
 * an activity by game id, passes the match as a parcelable extra and finishes the calling
 * activity.
 */
package com.callevex.galaxy.card.game.match.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callevex.galaxy.card.game.activity.game.CardGameActivity;
import com.callevex.galaxy.card.game.activity.game.ChanleActivity;
import com.callevex.galaxy.card.game.activity.game.ChuongActivity;
import com.callevex.galaxy.card.game.activity.game.LocActivity;
import com.callevex.galaxy.card.game.activity.game.TomCaActivity;
import com.callevex.galaxy.card.game.activity.game.XitoActivity;
import com.callevex.galaxy.card.game.activity.game.XitoLiengActivity;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.SimpleMatch;
import com.callevex.galaxy.card.game.model.XocDiaMatchInfo;
import com.callevex.galaxy.card.game.response.match.MatchJoinedResponse;
import com.callevex.galaxy.card.game.util.CardParser;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class MatchHelper {
    /**
     * Finds the player whose id equals the payload's uid, marks them ready and returns them. Flow
     * code 1110 is set only when no player matches, and null is returned in that case or when uid
     * cannot be read.
     */
    public static <T extends SimpleMatch> Player markPlayerReady(JSONObject jsonObject, T match) {
        if (match == null)
            return null;

        try {
            long uid = jsonObject.getLong("uid");
            for (Player ps : (match).getListPlayer()) {
                if (ps.getId() == uid) {
                    ps.setIsReady(true);
                    return ps;
                }
            }
            match.setMatchFlow(1110);

            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the minimum bet from key "8" and the message from "msg" before any setter runs, so a
     * missing key leaves the match unchanged while it is still returned. The bet becomes both the
     * current and the default minimum.
     */
    public static <T extends SimpleMatch> T updateMinBet(JSONObject jsonObject, T match) {
        if (match == null)
            return null;

        try {
            long minbet = jsonObject.getLong("8");
            String msg = jsonObject.getString("msg");
            match.setMinBet(minbet);
            match.setMinBetDefault(minbet);
            match.setMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return match;
    }

    /**
     * Applies a kick. The message keeps its fixed default unless the payload carries "message".
     * The match id defaults to 0, so a payload without matchId only acts on a match whose id is 0.
     * The player named by uid is marked out only when the ids agree; when that player is the
     * current user, their in-match money is first copied to UserInfoManager.
     */
    public static <T extends SimpleMatch> T onPlayerOut(  T match, JSONObject jsonObject) {
        if (match == null)
            return null;
        try {
            String message = "Bạn bị chủ bàn đá ra ngoài";
            long id = 0;
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message");
            }
            if (jsonObject.has("matchId")) {
                id = jsonObject.getLong("matchId");
            }

            if (jsonObject.has("uid") && match.getMatchId() == id) {
                long uid = jsonObject.getLong("uid");
                if (uid == UserInfoManager.getInstance().getUserInfo().getId()) {
                    UserInfoManager.getInstance().setCash2(match.getPlayerFromID(uid).getMoney());
                }
                match.getPlayerFromID(uid).setIsOut(true);
            }

            // These run whether or not a player was marked out above.
            match.setMsg(message);
            match.setMatchFlow(1116);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return match;
    }

    /**
     * Does nothing unless the payload has newOwner. A positive newOwner becomes owner and dealer,
     * and the uid player loses both roles; both are set not ready. The message depends on whether
     * the current user gained ownership, lost it, or neither, in which case it names the new
     * owner. A newOwner of 0 or less means no successor: the payload's msg is shown and the uid
     * player is marked out, with cash synced when that is the current user. Flow 1117 is set on
     * both paths.
     */
    public static <T extends SimpleMatch> T onOwnerChanged(T match, JSONObject jsonObject) {
        if (match == null)
            return null;

        try {
            if (jsonObject.has("newOwner")) {
                long uidOut = jsonObject.getLong("uid");
                long currentOwner = jsonObject.getLong("newOwner");

                if (currentOwner > 0) {
                    match.setRoomOwnerId(currentOwner);
                    for (Player player : match.getListPlayer()) {
                        if (player.getId() == currentOwner) {
                            player.setIsReady(false);
                            player.setIsOwner(true);
                            player.setIsDealer(true);
                        }

                        // Runs after the new-owner check for the same player, so if uid and
                        // newOwner are equal the roles just granted are cleared again.
                        if (player.getId() == uidOut) {
                            player.setIsReady(false);
                            player.setIsOwner(false);
                            player.setIsDealer(false);
                        }
                    }

                    if (currentOwner == UserInfoManager.getInstance().getUserInfo().getId()) {
                        match.setMsg("Bạn đã trở thành chủ bàn mới!");
                    } else {
                        if (uidOut == UserInfoManager.getInstance().getUserInfo().getId()) {
                            match.setMsg("Bạn đã mất quyền chủ bàn vì không bắt đầu ván!");
                        } else {
                            match.setMsg("Chủ bàn mới là: " + (match.getPlayerFromID(currentOwner).getUserName()));
                        }

                    }
                } else {
                    match.setMsg(jsonObject.getString("msg"));
                    Player player = match.getPlayerFromID(uidOut);
                    if (player.getId() == UserInfoManager.getInstance().getUserInfo().getId()) {
                        UserInfoManager.getInstance().setCash2(player.getMoney());
                    }

                    match.getPlayerFromID(uidOut).setIsOut(true);
                }


                match.setMatchFlow(1117);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return match;
    }

    /**
     * Keys that are absent leave uidOut, ownerId and oldOwnerId at -1. Returns the leaving player
     * when it is deleted from the list. For XocDia and BauCua matches it returns the player
     * without deleting it. It returns null when a non-observer other than the current user leaves
     * a started match, or when an exception is caught.
     */
    public static <T extends SimpleMatch> Player onPlayerLeave(JSONObject jsonObject, T match) {
        if (match == null)
            return null;
        try {
            long uidOut = -1;
            long ownerId = -1;
            long oldOwnerId = -1;
            if (jsonObject.has("uid")) {
                uidOut = jsonObject.getLong("uid");
            }

            if (jsonObject.has("12")) {
                oldOwnerId = jsonObject.getLong("12");
            }

            if (jsonObject.has("newOwner") && jsonObject.getLong("newOwner") > 0) {
                ownerId = jsonObject.getLong("newOwner");
                match.setRoomOwnerId(ownerId);
            }

            // When key "12" names a previous owner, every player's owner flag is recomputed
            // against ownerId, which is still -1 unless a positive newOwner was given.
            if (oldOwnerId > 0) {
                for (Player player : match.getListPlayer()) {
                    player.setIsOwner(ownerId);
                }
            }


            // A positive new owner is also the only dealer: with newOwner 42, player 42 gets
            // isDealer true and every other player false.
            if (ownerId > 0) {
                for (Player player : match.getListPlayer()) {
                    player.setIsOwner(ownerId);
                    player.setIsDealer(ownerId == player.getId() ? true : false);
                }
            }
            //update cash for player
            if (uidOut == UserInfoManager.getInstance().getUserInfo().getId() && jsonObject.has("8")) {
                UserInfoManager.getInstance().setCash2(jsonObject.getLong("8"));
            }

            // Looked up before any deletion, so the caller still gets the Player object after
            // deletePlayer removes it from the list.
            Player player = match.getPlayerFromID(uidOut);

            if (match instanceof XocDiaMatchInfo || match instanceof BauCuaMatchInfo) {
                return player;
            }

            // Before the match starts, or for an observer, the player is deleted. Once it has
            // started, only the current user is deleted; any other player stays in the list,
            // marked out, with flow 1103.
            if (match.isStartedMatch() && !player.isObserve()) {
                if (uidOut == UserInfoManager.getInstance().getUserInfo().getId()) {
                    match.deletePlayer(uidOut);

                    return player;
                } else {
                    match.getPlayerFromID(uidOut).setIsOut(true);
                    match.setMatchFlow(1103);
                }
            } else {
                match.deletePlayer(uidOut);

                return player;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Starts the activity for gameId with the match under "match_info" and the id under "game_id".
     * When called from a LocActivity, that activity's own intent extras are reused and these two
     * keys overwrite theirs, so its other extras carry over. Otherwise a fresh bundle is used. Ids
     * 5, 7, 8 and 100 share CardGameActivity. An id with no case leaves intent null; setFlags then
     * throws, the catch prints it, and the current activity stays open.
     */
    public static <T extends SimpleMatch> void openGameActivity(int gameId, Activity context, T match) {
        if (match == null)
            return;
        try {
            Intent intent = null;
            Bundle bundle = new Bundle();
            if (context instanceof LocActivity) {
                Bundle current = context.getIntent().getExtras();
                if (current == null) {
                    current = new Bundle();
                }
                bundle = current;
            }
            bundle.putParcelable("match_info", match);
            bundle.putInt("game_id", gameId);
            switch (gameId) {
                case 12:
                    intent = new Intent(context, LocActivity.class);
                    intent.putExtras(bundle);
                    break;
                case 1:
                    intent = new Intent(context, ChuongActivity.class);
                    intent.putExtras(bundle);
                    break;
                case 2:
                    intent = new Intent(context, XitoActivity.class);
                    intent.putExtras(bundle);
                    break;
                case 13:
                    intent = new Intent(context, XitoLiengActivity.class);
                    intent.putExtras(bundle);
                    break;
                case 7:
                    intent = new Intent(context, CardGameActivity.class);
                    intent.putExtras(bundle);
                    break;
                case 8:
                    intent = new Intent(context, CardGameActivity.class);
                    intent.putExtras(bundle);
                    break;
                case 10:
                    intent = new Intent(context, TomCaActivity.class);
                    intent.putExtras(bundle);
                    break;
                case 5:
                    intent = new Intent(context, CardGameActivity.class);
                    intent.putExtras(bundle);
                    break;
                case 100:
                    intent = new Intent(context, CardGameActivity.class);
                    intent.putExtras(bundle);
                    break;
                case 17:
                    intent = new Intent(context, ChanleActivity.class);
                    intent.putExtras(bundle);
            }

            // CLEAR_TOP removes activities above an existing instance of the target in the task.
            // overridePendingTransition follows startActivity so the slide applies to this switch,
            // and the caller is finished last.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.diagslide_enter, R.anim.diagslide_leave);
            context.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new Player from a join payload that CardParser maps into MatchJoinedResponse. Money
     * comes from get30, and level is narrowed to int by the cast. The player starts not ready and
     * not boss.
     */
    public static Player parsePlayer(JSONObject jsonObject) {

        com.callevex.galaxy.card.game.response.match.MatchJoinedResponse matchParticipationResponse = CardParser.getInstance().parseJson(jsonObject.toString(), MatchJoinedResponse.class);
        Player player = new Player();
        player.setId(matchParticipationResponse.getUid());
        player.setUserName(matchParticipationResponse.getUsername());
        player.setAvatar(matchParticipationResponse.getAvatar());
        player.setMoney(matchParticipationResponse.get30());
        player.setLevel((int) matchParticipationResponse.getLevel());
        player.setIsReady(false);
        player.setIsBoss(false);

        return player;
    }
}
