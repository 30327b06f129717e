/*
 * Turns server JSON into the app's shared user and match models, and builds a fresh table when a
 * match is created locally. Every helper reads the current user from the UserInfoManager
 * singleton, so parseUserInfo should have filled it before any match is parsed or built.
 * parseMatch and initDefaultMatch fill in the match object passed to them and return it, branching
 * on its runtime subclass. Both depend on buildPlayers or buildPlayersBC to rotate the seat list
 * so the current user comes first. Most failures are caught and printed, so callers may get a
 * partly filled object back instead of an exception.
 */
package com.callevex.galaxy.card.game.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.callevex.galaxy.card.game.activity.home.HomePlayActivity;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;
import com.callevex.galaxy.card.game.model.Card;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.PlayerBC;
import com.callevex.galaxy.card.game.model.PotXocDia;
import com.callevex.galaxy.card.game.model.SimpleMatch;
import com.callevex.galaxy.card.game.model.TienLenMatchInfo;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.model.XitoMatchInfo;
import com.callevex.galaxy.card.game.model.XocDiaMatchInfo;
import com.callevex.galaxy.card.game.response.cardgame.CardGameJoinResponse;
import com.callevex.galaxy.card.game.response.cardgame.TableValue;
import com.callevex.galaxy.card.game.response.xocdia.ChipInfo;
import com.callevex.galaxy.card.game.response.xocdia.XocDiaStakeInfo;
import com.callevex.galaxy.card.game.util.CardParser;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class MatchSetup {

    public static UserInfo parseUserInfo(JSONObject objJson) {
        // Updates the singleton's own UserInfo object in place rather than a copy, so anyone
        // holding that object sees the new values at once.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        try {
            String userName = objJson.getString("username");
            // The password comes from stored settings, not from the JSON, and defaults to an empty
            // string when nothing is stored.
            String password = SettingPrefs.readString(MyGame.getContext(), "pass_word", "");

            userInfo.setId(objJson.getLong("uid"));
            userInfo.setName(userName);
            userInfo.setPass(password);
            userInfo.setLevel(objJson.getInt("level"));
            // Cash is read from the key "8". A missing key throws JSONException, which is caught
            // below.
            userInfo.setCash(objJson.getLong("8"));
            userInfo.setAvatar(objJson.getString("avatar"));
            userInfo.setAvatarPath(GameConfig.avatarUrl);

            // Saving happens only if every field above was read. If a key is missing, the fields
            // set before it stay changed but are not saved, and the object is still returned.
            UserInfoManager.getInstance().saveUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userInfo;
    }


    public static <T extends SimpleMatch> T parseMatch(JSONObject objJson, T matchInfo) {
        try {
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
            // The whole JSON object is bound once to CardGameJoinResponse. The fields below are
            // shared by every match type, and the branches after them depend on the runtime
            // subclass.
            CardGameJoinResponse cardGameJoinResponse = CardParser.getInstance().parseJson(objJson.toString(), CardGameJoinResponse.class);
            matchInfo.setMatchNum((int) cardGameJoinResponse.getMatchNum());
            matchInfo.setMatchId(cardGameJoinResponse.getMatchId());
            matchInfo.setStartedMatch(cardGameJoinResponse.isIsPlaying());
            matchInfo.setRoomOwnerId(cardGameJoinResponse.getRoomOwnerId());
            matchInfo.setMinBet(cardGameJoinResponse.get28());
            // The default minimum bet is taken from the value just stored, so both start out
            // equal.
            matchInfo.setMinBetDefault(matchInfo.getMinBet());
            matchInfo.setRoomName(cardGameJoinResponse.getRoomname());
            matchInfo.setMatchStatus(cardGameJoinResponse.getMatchStatus());

            if (matchInfo instanceof TienLenMatchInfo) {
                // When the response has no table values, the existing player list is kept, and the
                // loop below updates those players instead.
                if (null != cardGameJoinResponse.getTableValues()) {
                    matchInfo.setPlayer(buildPlayers(cardGameJoinResponse.getTableValues()));
                }

                if (null != cardGameJoinResponse.get11()) {
                    // The current user's cards go to the player whose id matches the user's id.
                    // This relies on the list already holding that player.
                    matchInfo.getPlayerFromID(userInfo.getId()).setMyCards(cardGameJoinResponse.get11());
                }

                Player player;
                for (int i = 0; i < matchInfo.getListPlayer().size(); i++) {
                    player = matchInfo.getListPlayer().get(i);
                    // Each player gets the current turn id while a match is in progress and -1
                    // otherwise. The owner id is passed the same way, so each Player compares
                    // these ids with its own.
                    player.setIsTurn(cardGameJoinResponse.isIsPlaying() ? cardGameJoinResponse.getCurTurnId() : -1);
                    player.setIsOwner(cardGameJoinResponse.getRoomOwnerId());
                }
                // trả lên info của turn này


                TienLenMatchInfo tienLenMatchInfo = (TienLenMatchInfo) matchInfo;
                tienLenMatchInfo.setCardSTurn(cardGameJoinResponse.getLastCards());
                // The current id is reset to 0 on every join.
                tienLenMatchInfo.setCurrId(0L);
                tienLenMatchInfo.setSamCallId(cardGameJoinResponse.getSamCallId());
                // The cast returns the same object that was passed in, now filled.
                return (T) tienLenMatchInfo;

            } else if (matchInfo instanceof XitoMatchInfo) {
                if (null != cardGameJoinResponse.getTableValues()) {
                    matchInfo.setPlayer(buildPlayers(cardGameJoinResponse.getTableValues()));
                }

                if (null != cardGameJoinResponse.get11()) {
                    matchInfo.getPlayerFromID(userInfo.getId()).setMyCards(cardGameJoinResponse.get11());
                }

                Player player;
                for (int i = 0; i < matchInfo.getListPlayer().size(); i++) {
                    player = matchInfo.getListPlayer().get(i);
                    player.setIsTurn(cardGameJoinResponse.isIsPlaying() ? cardGameJoinResponse.getCurTurnId() : -1);
                    player.setIsOwner(cardGameJoinResponse.getRoomOwnerId());

                    // Card values of a folded player are overwritten with -1 after the cards were
                    // assigned above, so this must stay after the card assignment.
                    if (player.isFold()) {
                        List<Card> listCards = player.getMyCards();
                        for (Card card : listCards) {
                            card.setCard(-1);
                        }
                    }
                }
                XitoMatchInfo xito = (XitoMatchInfo) matchInfo;
                xito.setMaxOnBet(cardGameJoinResponse.getMaxOnBet());
                xito.setMinOnBet(cardGameJoinResponse.getMinOnBet());
                return (T) xito;

            } else if (matchInfo instanceof XocDiaMatchInfo) {

                if (null != cardGameJoinResponse.getTableValues()) {
                    matchInfo.setPlayer(buildPlayers(cardGameJoinResponse.getTableValues()));
                }

                Player player;
                for (int i = 0; i < matchInfo.getListPlayer().size(); i++) {
                    player = matchInfo.getListPlayer().get(i);
                    // Boolean overloads are used here: nobody has the turn or owner flag in this
                    // game. Only the dealer id below marks a special player.
                    player.setIsTurn(false);
                    player.setIsOwner(false);
                }


                XocDiaMatchInfo xocDiaMatchInfo = (XocDiaMatchInfo) matchInfo;
                xocDiaMatchInfo.setDealerId(cardGameJoinResponse.getDealerId());
                // Stakes are rebuilt only when the key "10" is present. Otherwise the pot list
                // already on the match is left unchanged.
                if (objJson.has("10")) {
                    CardGameJoinResponse xdJoinedResponse = CardParser.getInstance().
                            parseJson(objJson.toString(), CardGameJoinResponse.class);

                    ArrayList<PotXocDia> potXocDias = new ArrayList<>();

                    // The boss flag is set only for a positive dealer id. With no dealer, the
                    // flags stay as buildPlayers left them.
                    if (xdJoinedResponse.getDealerId() > 0) {
                        for (int i = 0; i < matchInfo.getListPlayer().size(); i++) {
                            player = matchInfo.getListPlayer().get(i);
                            player.setIsBoss(xdJoinedResponse.getDealerId());
                        }
                    }
                    PotXocDia potXocDia;
                    // Each stake entry becomes one pot that copies the entry's three values and
                    // gets its chips rebuilt from them.
                    for (XocDiaStakeInfo info : xdJoinedResponse.get_10()) {
                        potXocDia = new PotXocDia();
                        potXocDia.set7(info.get7());
                        potXocDia.set5(info.get5());
                        potXocDia.set6(info.get6());
                        // the first chip of each group of four carries the whole stake
                        ArrayList<ChipInfo> chipInfos = new ArrayList<>();
                        if (info.get5() > 0) {
                            ChipInfo chipInfo;
                            for (int i = 0; i < 4; i++) {
                                // The chips are attributed to the current user, with 4 for the
                                // get5 side and 3 for the get6 side. The pot number from get7 is
                                // narrowed to int.
                                chipInfo = new ChipInfo(userInfo.getId(), 4, (int) info.get7(), null, 0, 0, 0);
                                if (i == 0) {
                                    chipInfo.setMoney(info.get5());
                                } else {
                                    chipInfo.setMoney(0);
                                }
                                chipInfos.add(chipInfo);
                            }
                        }
                        // Example: get5 = 500 and get6 = 0 give four chips worth 500, 0, 0, 0. If
                        // both are positive, the pot gets eight chips.
                        if (info.get6() > 0) {
                            ChipInfo chipInfo;
                            for (int i = 0; i < 4; i++) {
                                chipInfo = new ChipInfo(userInfo.getId(), 3, (int) info.get7(), null, 0, 0, 0);
                                if (i == 0) {
                                    chipInfo.setMoney(info.get6());
                                } else {
                                    chipInfo.setMoney(0);
                                }

                                chipInfos.add(chipInfo);
                            }

                        }

                        potXocDia.setChipInfos(chipInfos);
                        potXocDias.add(potXocDia);

                    }
                    ((XocDiaMatchInfo) matchInfo).setPotXocDias(potXocDias);
                }
                return (T) xocDiaMatchInfo;
            } else if (matchInfo instanceof BauCuaMatchInfo) {

                BauCuaMatchInfo bauCuaMatchInfo = (BauCuaMatchInfo) matchInfo;
                // Dealer id, last result and history come from their own response fields here, not
                // from the shared table values.
                bauCuaMatchInfo.setDealerId(cardGameJoinResponse.get_81());
                bauCuaMatchInfo.setLastCard(cardGameJoinResponse.get11());
                bauCuaMatchInfo.setCountHistory(cardGameJoinResponse.get_80());

                // Bau cua players come from get_82 through buildPlayersBC, which throws on a null
                // list. That exception is caught below and leaves the common fields already set.
                bauCuaMatchInfo.setPlayer(buildPlayersBC(cardGameJoinResponse.get_82()));
                Player player;
                for (int i = 0; i < matchInfo.getListPlayer().size(); i++) {
                    player = matchInfo.getListPlayer().get(i);
                    player.setIsTurn(false);
                    // Every player joins as an observer, and each one compares the dealer id with
                    // its own to set its boss flag.
                    player.setIsObserve(true);
                    player.setIsOwner(false);
                    player.setIsBoss(bauCuaMatchInfo.getDealerId());
                }
                // The two '#'-separated strings each hold one amount per pot. They are parsed as
                // Card objects and only their card values are used.
                ArrayList<Card> cards1 = CardParser.getInstance().parseCards(cardGameJoinResponse.get_5(), "#");
                ArrayList<Card> cards2 = CardParser.getInstance().parseCards(cardGameJoinResponse.get_6(), "#");

                ArrayList<PotXocDia> potXocDias = new ArrayList<>();
                PotXocDia potXocDia;
                // Pots are numbered 1 to 8 and read entries j - 1. Both strings must give at least
                // eight entries, or the index exception is caught and the pots are not stored.
                for (int j = 1; j < 9; j++) {
                    potXocDia = new PotXocDia();
                    potXocDia.set7(j);
                    potXocDia.set5(cards1.get(j - 1).getCard());
                    potXocDia.set6(cards2.get(j - 1).getCard());

                    ArrayList<ChipInfo> chipInfos = new ArrayList<>();
                    ChipInfo chipInfo;
                    // Example: if the second entry of get_5 is 200, pot 2 gets one chip worth 200
                    // with last argument 0. A positive get_6 value adds another chip with last
                    // argument 1.
                    if (cards1.get(j - 1).getCard() > 0) {
                        chipInfo = new ChipInfo(userInfo.getId(), 3, j, null, 0, 0, 0);
                        chipInfo.setMoney(cards1.get(j - 1).getCard());
                        chipInfos.add(chipInfo);
                    }

                    if (cards2.get(j - 1).getCard() > 0) {
                        chipInfo = new ChipInfo(userInfo.getId(), 3, j, null, 0, 0, 1);
                        chipInfo.setMoney(cards2.get(j - 1).getCard());
                        chipInfos.add(chipInfo);
                    }

                    potXocDia.setChipInfos(chipInfos);
                    potXocDias.add(potXocDia);

                }

                bauCuaMatchInfo.setPotXocDias(potXocDias);
                return (T) bauCuaMatchInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for any other subclass, with only the common fields set, or after a caught
        // exception, with whatever was filled before it.
        return matchInfo;
    }

    public static <T extends SimpleMatch> T initDefaultMatch(JSONObject objJson, T matchInfo) {
        try {
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();

            // Each key is optional, and a missing key keeps the value the match already had.
            if (objJson.has("28")) {
                matchInfo.setMinBet(objJson.getLong("28"));
                matchInfo.setMinBetDefault(matchInfo.getMinBet());
            }

            if (objJson.has("available")) {
                matchInfo.setAvailable(objJson.getInt("available"));
            }

            if (objJson.has("match_id")) {
                matchInfo.setMatchId(objJson.getLong("match_id"));
            }

            // A locally created match is always owned by the current user. Its room name is the
            // match id as text, for example match_id 1234 gives "1234".
            matchInfo.setRoomOwnerId(userInfo.getId());
            matchInfo.setRoomName(matchInfo.getMatchId() + "");
            matchInfo.setMatchStatus(1);
            matchInfo.setStartedMatch(false);

            ArrayList<Player> players = new ArrayList<>();
            // The only player is the current user, marked as owner and dealer, not ready, and with
            // money taken from the user's cash.
            Player p1 = new Player();

            p1.setIsOut(false);
            p1.setId(userInfo.getId());
            p1.setIsReady(false);
            p1.setUserName(userInfo.getName());
            p1.setLevel(userInfo.getLevel());
            p1.setNumHand(0);
            p1.setMoney(userInfo.getCash());
            p1.setIsObserve(false);
            p1.setAvatar(userInfo.getAvatar());
            p1.setIsOwner(true);
            p1.setIsDealer(true);
            players.add(p1);
            matchInfo.setPlayer(players);

            if (matchInfo instanceof XocDiaMatchInfo) {
                ArrayList<PotXocDia> potXocDias = new ArrayList<>();
                PotXocDia potXocDia;
                // Xoc dia gets six empty pots numbered 1 to 6. Bau cua below gets eight, matching
                // the eight pots that parseMatch rebuilds.
                for (int j = 1; j < 7; j++) {
                    potXocDia = new PotXocDia();

                    potXocDia.set7(j);
                    potXocDia.set5(0);
                    potXocDia.set6(0);
                    potXocDia.setChipInfos(new ArrayList<ChipInfo>());
                    potXocDias.add(potXocDia);
                }
                ((XocDiaMatchInfo) matchInfo).setPotXocDias(potXocDias);
            } else if (matchInfo instanceof BauCuaMatchInfo) {
                ArrayList<PotXocDia> potXocDias = new ArrayList<>();
                PotXocDia potXocDia;
                for (int j = 1; j < 9; j++) {
                    potXocDia = new PotXocDia();
                    potXocDia.set7(j);
                    potXocDia.set5(0);
                    potXocDia.set6(0);
                    potXocDia.setChipInfos(new ArrayList<ChipInfo>());
                    potXocDias.add(potXocDia);
                }
                ((BauCuaMatchInfo) matchInfo).setPotXocDias(potXocDias);
                ((BauCuaMatchInfo) matchInfo).setLastCard("-1#-1#-1");
                ((BauCuaMatchInfo) matchInfo).setCountHistory("00#00#00#00#00#00");

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return matchInfo;

    }

    // Builds the player list starting at the current user's seat, then wraps around.
    public static ArrayList<Player> buildPlayers(List<TableValue> tableValues) {
        // If the current user is not in the list, posIndex stays 0 and the server order is kept.
        // The list must not be null, because this search runs outside the try.
        int posIndex = 0;
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        for (int i = 0; i < tableValues.size(); i++) {
            if (tableValues.get(i).getId() == userInfo.getId()) {
                posIndex = i;
                break;
            }
        }

        ArrayList<Player> players = new ArrayList<>();
        try {
            Player player;
            // Example: ids [7, 3, 9] with the current user 9 give posIndex 2, so the result is 9,
            // 7, 3.
            for (int i = posIndex; i < tableValues.size(); i++) {
                player = new Player();
                player.updateData(tableValues.get(i));
                players.add(player);
            }

            // then the players seated before the current user
            for (int i = 0; i < posIndex; i++) {
                player = new Player();
                player.updateData(tableValues.get(i));
                players.add(player);
            }
        } catch (Exception e) {
            // If updateData fails partway, the players built before the failure are still
            // returned.
            e.printStackTrace();
        }
        return players;
    }

    public static void startHomeActivity(Activity activity, int timeOff) {

        Log.v("", "start home intent");
        Intent intent = new Intent(activity, HomePlayActivity.class);
        // The timeOff value is passed to the home screen under the extra "log_day".
        intent.putExtra("log_day", timeOff);
        activity.startActivity(intent);
        // The transition is set right after startActivity so it applies to this switch. finish
        // then removes the current screen from the back stack.
        activity.overridePendingTransition(R.anim.diagslide_enter,
                R.anim.diagslide_leave);
        activity.finish();
    }

    // Builds the player list starting at the current user's seat, then wraps around.
    public static ArrayList<Player> buildPlayersBC(List<PlayerBC> tableValues) {
        // Same rotation as buildPlayers, but for bau cua seat entries. Each Player is filled
        // through its PlayerBC overload of updateData.
        int posIndex = 0;
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        for (int i = 0; i < tableValues.size(); i++) {
            if (tableValues.get(i).getId() == userInfo.getId()) {
                posIndex = i;
                break;
            }
        }

        ArrayList<Player> players = new ArrayList<>();
        try {
            Player player;
            // Example: ids [4, 8] with the current user 8 give 8, 4. An empty list gives an empty
            // result.
            for (int i = posIndex; i < tableValues.size(); i++) {
                player = new Player();
                player.updateData(tableValues.get(i));
                players.add(player);
            }

            // then the players seated before the current user
            for (int i = 0; i < posIndex; i++) {
                player = new Player();
                player.updateData(tableValues.get(i));
                players.add(player);
            }
        } catch (Exception e) {
            // As in buildPlayers, a failure partway returns the players built so far.
            e.printStackTrace();
        }
        return players;
    }
}
