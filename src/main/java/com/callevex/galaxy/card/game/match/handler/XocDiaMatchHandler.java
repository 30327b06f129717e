/*
 * Applies server JSON messages to the XocDiaMatchInfo inherited as match and tells the inherited
 * listener about each change. Each update method first returns at once if match is null. Otherwise
 * it locks the match object, sets flow and status codes, and parses the JSON directly or through
 * CardParser into a response class. It then updates the dealer, pots, player money or notes and
 * calls a listener callback. Exceptions inside most updates are printed and swallowed, so the
 * listener usually still fires with whatever was applied before the failure. getInstance lazily
 * creates one shared instance.
 */
package com.callevex.galaxy.card.game.match.handler;

import android.util.Log;

import com.callevex.galaxy.card.game.listener.MatchStatusListener;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.PotXocDia;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.model.XocDiaMatchInfo;
import com.callevex.galaxy.card.game.response.xitirs.XitoPokerResponse;
import com.callevex.galaxy.card.game.response.xocdia.ChanLeThuaResponse;
import com.callevex.galaxy.card.game.response.xocdia.HuyChanLeResponse;
import com.callevex.galaxy.card.game.response.xocdia.PotMoneyPlayer;
import com.callevex.galaxy.card.game.response.xocdia.TableValue;
import com.callevex.galaxy.card.game.response.xocdia.XocDiaCallResponse;
import com.callevex.galaxy.card.game.response.xocdia.XocDiaEndMatchResponse;
import com.callevex.galaxy.card.game.response.xocdia.XocDiaEndPlayerList;
import com.callevex.galaxy.card.game.response.xocdia.XocDiaTurnResponse;
import com.callevex.galaxy.card.game.util.CardParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class XocDiaMatchHandler extends AbstractMatchHandler<MatchStatusListener, XocDiaMatchInfo> {

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static XocDiaMatchHandler instance;

    /**
     * Synchronized on the class so two threads calling at once cannot each create a separate
     * instance.
     */
    public synchronized static XocDiaMatchHandler getInstance() {
        if (instance == null) {
            instance = new XocDiaMatchHandler();
        }
        return instance;
    }

    /**
     * Two branches, chosen by the "15" flag (isOutCash). If it is absent or false, a positive
     * dealerId becomes the dealer and the listener receives the new id. If it is true, "isOutGame"
     * decides: false assigns the new dealer the same way, and true deletes the old dealer while
     * leaving dealerId unchanged. Example: dealer 7, message dealerId 9, "15" true, "isOutGame"
     * true: player 7 is deleted, dealerId stays 7, and the listener gets (7, true, true).
     */
    public XocDiaMatchInfo updateDealer(JSONObject json) {
        if (match == null) {
            return null;
        }
        // Locking the match object keeps this update from interleaving with the other handler
        // methods, which lock the same object.
        synchronized (match) {
            try {

                if (this.match == null) {
                    return null;
                }
                this.match.setMatchFlow(1104);
                this.match.setMatchStatus(1140);
                // A missing "dealerId" throws before any listener call, so the catch returns the
                // match unchanged and without notification.
                long dealerId = json.getLong("dealerId");
                boolean isOutCash = false;
                if (json.has("15")) {
                    isOutCash = json.getBoolean("15");
                }
                if (!isOutCash) {

                    // A zero or negative id leaves the dealer and boss flags as they were, but the
                    // listener is still told.
                    if (dealerId > 0) {
                        this.match.setDealerId(dealerId);
                        for (Player player : ((XocDiaMatchInfo) this.match).getListPlayer()) {
                            player.setIsBoss(dealerId);
                        }
                    }
                    listener.onDealerChanged(this.match, dealerId, isOutCash, false);

                } else {
                    boolean isOut = false;
                    if (json.has("isOutGame")) {
                        isOut = json.getBoolean("isOutGame");
                    }
                    // Read before any change so the listener receives the dealer being replaced or
                    // removed, not the incoming one.
                    long oldDealer = this.match.getDealerId();
                    if (!isOut) {
                        this.match.setDealerId(dealerId);
                        for (Player player : ((XocDiaMatchInfo) this.match).getListPlayer()) {
                            player.setIsBoss(dealerId);
                        }
                    } else {
                        this.match.deletePlayer(oldDealer);
                    }
                    listener.onDealerChanged(this.match, oldDealer, isOutCash, isOut);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.match;
    }

    /**
     * Sets the message and the action taken from key "1". Only action 2 applies refunds: each
     * listed player's cash is replaced, and every pot whose get7 equals the response type is
     * zeroed and its chip list emptied. If "msg" or "1" is missing, the rest is skipped, but the
     * listener is still called because the call sits outside the try.
     */
    public XocDiaMatchInfo onHuyChanLe(JSONObject json) {
        if (match == null) {
            return null;
        }
        synchronized (match) {
            try {
                this.match.setMatchFlow(1104);
                this.match.setMatchStatus(1143);
                match.setMsg(json.getString("msg"));
                int idAction = json.getInt("1");
                this.match.setAction(idAction);
                if (idAction == 2) {
                    HuyChanLeResponse huyChanLeResponse = CardParser.getInstance().parseJson(json.toString(), HuyChanLeResponse.class);
                    for (TableValue tableValue : huyChanLeResponse.getTableValues()) {
                        // Table values for uids not in this match are skipped instead of failing
                        // the whole update.
                        if (this.match.getPlayerFromID(tableValue.getUid()) != null) {
                            this.match.getPlayerFromID(tableValue.getUid()).setMoney(tableValue.getCash());
                        }
                    }
                    match.setTypeBuy(huyChanLeResponse.getType());
                    for (PotXocDia potXocDia : ((XocDiaMatchInfo) this.match).getPotXocDias()) {
                        if (potXocDia.get7() == huyChanLeResponse.getType()) {
                            potXocDia.set6(0L);
                            potXocDia.set5(0L);
                            potXocDia.setChipInfos(new ArrayList<>());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onMatchUpdated(this.match);
        }
        return this.match;
    }

    /**
     * For action 2, adds the bet to the pot whose get7 equals the bet type, which must be 1 or 2;
     * other types change no pot. set6 always grows, while set5 grows only when the bettor is the
     * logged-in user. Example: pot of type 2 with set5 100 and set6 300; the user bets 50, giving
     * 150 and 350. Another player's 50 gives 100 and 350.
     */
    public XocDiaMatchInfo applyChanLeBet(JSONObject json) {
        if (match == null) {
            return null;
        }
        synchronized (match) {
            try {
                Log.e("CHAN_LE_THUA", " " + json.toString());

                UserInfo user = UserInfoManager.getInstance().getUserInfo();
                ChanLeThuaResponse bet = CardParser.getInstance().parseJson(json.toString(), ChanLeThuaResponse.class);
                this.match.setMatchFlow(1104);
                this.match.setMatchStatus(1142);
                this.match.setAction((int) bet.getAction());
                this.match.setCurrId(bet.getUid());
                this.match.setTypeBuy(bet.getType());
                if (bet.getAction() == 2) {
                    // Each branch breaks at the first pot with the matching get7, so a duplicate
                    // pot of the same type is never credited.
                    for (PotXocDia listDia : ((XocDiaMatchInfo) this.match).getPotXocDias()) {
                        if (bet.getType() == 2) {
                            if (listDia.get7() == 2) {
                                if (bet.getUid() == user.getId()) {
                                    listDia.set5(listDia.get5() + bet.getMoney());
                                }
                                listDia.set6(listDia.get6() + bet.getMoney());
                                break;
                            }
                        } else if (bet.getType() == 1) {
                            if (listDia.get7() == 1) {
                                if (bet.getUid() == user.getId()) {
                                    listDia.set5(listDia.get5() + bet.getMoney());
                                }
                                listDia.set6(listDia.get6() + bet.getMoney());
                                break;
                            }
                        }
                    }
                    // The bettor's money is overwritten with the server's cash figure instead of
                    // having the bet subtracted locally.
                    this.match.getPlayerFromID(bet.getUid()).setMoney(bet.getCash());
                    this.match.getPlayerFromID(bet.getUid()).setNote(bet.getMsg());
                } else {
                    match.setMsg(json.getString("msg"));
                    match.setMoneyBuy(bet.getDealerMoney());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onMatchUpdated(this.match);
        }
        return this.match;
    }

    /**
     * Like applyChanLeBet but touches no pots or money. Action 2 stores the message as the
     * player's note. Otherwise the raw "msg" overrides the parsed one and the bet money becomes
     * the buy amount.
     */
    public XocDiaMatchInfo applyChanLeNote(JSONObject json) {
        if (match == null) {
            return null;
        }
        synchronized (match) {
            try {
                ChanLeThuaResponse bet = CardParser.getInstance().parseJson(json.toString(), ChanLeThuaResponse.class);
                this.match.setMatchFlow(1104);
                this.match.setMatchStatus(1141);
                this.match.setAction((int) bet.getAction());
                this.match.setCurrId(bet.getUid());
                this.match.setTypeBuy(bet.getType());
                this.match.setMsg(bet.getMsg());
                if (bet.getAction() == 2) {
                    this.match.getPlayerFromID(bet.getUid()).setNote(bet.getMsg());
                } else {
                    match.setMsg(json.getString("msg"));
                    match.setMoneyBuy(bet.getMoney());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listener.onMatchUpdated(this.match);
        return this.match;
    }

    /**
     * Resets the match, clears the cards and sets the new-round flags, then takes the match id and
     * number from a XitoPokerResponse parse of the message. Every player's turn is set to -1 and
     * observer flags are cleared. onMatchStarted fires even if something in the try failed.
     */
    public XocDiaMatchInfo startNewMatch(JSONObject json) {
        if (this.match == null) {
            return this.match;
        }
        synchronized (this.match) {
            try {
                this.match.setMatchFlow(1112);
                this.match.setMatchStatus(0);
                this.match.resetMatch();
                XitoPokerResponse poker = CardParser.getInstance().parseJson(json.toString(), XitoPokerResponse.class);
                this.match.setCards("");
                this.match.setIsAllowCall(true);
                this.match.setMatchId(poker.getMatchId());
                this.match.setIsNewRound(true);
                this.match.setStartedMatch(true);
                this.match.setMatchNum(poker.getMatchNum());
                for (Player player : ((XocDiaMatchInfo) this.match).getListPlayer()) {
                    player.setIsTurn(-1L);
                    player.setIsObserve(false);
                }
                // Rotate the seat order so the current user comes first when not the dealer
                if (!this.match.getPlayerFromID(UserInfoManager.getInstance().getUserInfo().getId()).isBoss()) {
                    // The rotation reads and writes getPlayer/setPlayer, while the reset loop
                    // above walks getListPlayer.
                    ArrayList<Player> oldList = ((XocDiaMatchInfo) this.match).getPlayer();
                    ArrayList<Player> newList = new ArrayList<>();
                    // Example: seats [A, B, U, C] with the user U at index 2. The first loop
                    // copies U and C, the second copies A and B, giving [U, C, A, B].
                    int index = oldList.indexOf(this.match.getPlayerFromID(UserInfoManager.getInstance().getUserInfo().getId()));
                    for (int i = index; i < oldList.size(); i++) {
                        newList.add(oldList.get(i));
                    }
                    for (int i = 0; i < index; i++) {
                        newList.add(oldList.get(i));
                    }
                    ((XocDiaMatchInfo) this.match).setPlayer(newList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onMatchStarted(this.match);
        }
        return this.match;
    }

    /**
     * Routes on the "xd" key: a raise message goes to applyXdTurn and anything else to
     * applyPotCall. Parse errors in either are caught here, so onMatchUpdated always fires once
     * the match is non-null.
     */
    public XocDiaMatchInfo applyTurnUpdate(JSONObject json) {
        if (match == null) {
            return null;
        }
        synchronized (match) {
            try {
                if (this.match == null) {
                    return null;
                }
                // Flow is set before routing, so it is recorded even when the routed update fails.
                this.match.setMatchFlow(1104);
                try {
                    if (json.has("xd")) {
                        applyXdTurn(this.match, json);
                    } else {
                        applyPotCall(this.match, json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onMatchUpdated(this.match);
        }
        return this.match;
    }

    /**
     * Sets flow, win/loss totals, cards and dealer from the parsed result. For each listed player
     * still in the match, it stores the out flag and cash and sums the pot amounts into winMoney.
     * A null parse result skips all updates, but onMatchEnded still fires.
     */
    public XocDiaMatchInfo endMatch(JSONObject json) {
        if (match == null) {
            return null;
        }
        synchronized (match) {
            XocDiaEndMatchResponse xocDiaEndMatchResponse = CardParser.getInstance().parseJson(json.toString(), XocDiaEndMatchResponse.class);
            if (xocDiaEndMatchResponse != null) {
                try {
                    this.match.setMatchFlow(1114);
                    this.match.setLoseMoney(xocDiaEndMatchResponse.getLostMoney());
                    this.match.setWinMoney(xocDiaEndMatchResponse.getWinMoney());
                    this.match.setCards(xocDiaEndMatchResponse.getCards());
                    this.match.setDealerId(xocDiaEndMatchResponse.getDealerId());
                    for (int i = 0; i < xocDiaEndMatchResponse.getPlayerList().size(); i++) {
                        XocDiaEndPlayerList xocDiaEndPlayerList = xocDiaEndMatchResponse.getPlayerList().get(i);
                        Player p = this.match.getPlayerFromID(xocDiaEndPlayerList.getUid());
                        if (p != null) {
                            p.setIsOut(xocDiaEndPlayerList.isOutGame());
                            p.setMoney(xocDiaEndPlayerList.getCash());
                            long winMoney = 0;
                            for (int j = 0; j < xocDiaEndPlayerList.getPotMoney().size(); j++) {
                                // Example: pot amounts 200 and -50 sum to a winMoney of 150.
                                winMoney += xocDiaEndPlayerList.getPotMoney().get(j).getMoney();
                            }
                            p.setWinMoney(winMoney);
                            // The logged-in user's final cash is also pushed to UserInfoManager so
                            // the stored balance matches the table.
                            if (xocDiaEndPlayerList.getUid() == UserInfoManager.getInstance().getUserInfo().getId()) {
                                UserInfoManager.getInstance().setCash2(xocDiaEndPlayerList.getCash());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            listener.onMatchEnded(this.match);
        }
        // Runs after the lock is released and after the listener, so the listener still sees
        // players marked out before they are removed.
        removeOutPlayers();
        return this.match;
    }


    /**
     * The xd field must be "uid#code", split on '#'. A missing part or a non-numeric part throws
     * out to applyTurnUpdate's catch before any state beyond that point changes.
     */
    private void applyXdTurn(XocDiaMatchInfo match, JSONObject json) {
        long inputChip;
        // Status 0 is recorded before parsing, so it holds even if the xd string turns out to be
        // malformed.
        match.setMatchStatus(0);
        XocDiaTurnResponse xocDiaTurnResponse = CardParser.getInstance().parseJson(json.toString(), XocDiaTurnResponse.class);
        String[] xd = xocDiaTurnResponse.getXd().split("#");
        long raiseFrom = Long.parseLong(xd[0]);
        int inputRaise = Integer.parseInt(xd[1]);
        match.setAction(inputRaise);
        match.setCurrId(raiseFrom);
        // 60 doubles the player's chips, 50 takes them back, anything else is a chip value
        if (inputRaise == 60) {
            inputChip = match.addChipX2(raiseFrom);
        } else if (inputRaise == 50) {
            inputChip = -match.unCallChip(raiseFrom);
        } else {
            inputChip = match.addChip(raiseFrom, inputRaise);
        }
        // The chip amount is subtracted from the acting player, and the negated unCallChip result
        // makes a take-back add money. Example: money 1000 and addChip returning 100 gives 900.
        // For code 50 with unCallChip returning 300, inputChip is -300 and money becomes 1300.
        for (Player player : match.getListPlayer()) {
            if (player.getId() == raiseFrom) {
                player.setMoney(player.getMoney() - inputChip);
                break;
            }
        }
    }

    /**
     * Key "1", when present, becomes the status, and status 3 disables further calls. Key "10"
     * triggers a full parse whose per-piece totals replace, not add to, the matching pot's set6
     * and set5. Pieces with no pot of equal get7 are ignored.
     */
    private void applyPotCall(XocDiaMatchInfo match, JSONObject json) throws JSONException {
        if (json.has("1")) {
            match.setMatchStatus(json.getInt("1"));
            if (match.getMatchStatus() == 3) {
                match.setIsAllowCall(false);
            }
        }
        if (json.has("10")) {
            XocDiaCallResponse xocDiaCallResponse = CardParser.getInstance().parseJson(json.toString(), XocDiaCallResponse.class);
            for (int i = 0; i < xocDiaCallResponse.getPotMoneyPlayer().size(); i++) {
                PotMoneyPlayer potMoneyPlayer = xocDiaCallResponse.getPotMoneyPlayer().get(i);
                for (PotXocDia potXocDia : match.getPotXocDias()) {
                    if (potMoneyPlayer.getPiece() == potXocDia.get7()) {
                        potXocDia.set6(potMoneyPlayer.getPotall());
                        potXocDia.set5(potMoneyPlayer.getPot());
                        break;
                    }
                }
            }
        }
    }

}
