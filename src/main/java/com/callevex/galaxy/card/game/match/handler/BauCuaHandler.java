/*
 * Single shared handler for Bau Cua matches, working on the inherited match and MatchView
 * listener. A new match resets hand state and reorders seats; updates either apply one player's
 * bet action or refresh status and pot totals; the end of a match writes results and then drops
 * out players; separate messages change the dealer and record pot purchases. Each entry point sets
 * a flow code on the match before notifying the view, and most of them still notify after a caught
 * exception. Among this class's methods only updateDealer takes the match lock.
 */
package com.callevex.galaxy.card.game.match.handler;

import com.callevex.galaxy.card.game.listener.MatchView;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;
import com.callevex.galaxy.card.game.model.BuyPotInfo;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.PotXocDia;
import com.callevex.galaxy.card.game.response.cuabau.BCEndMatchResponse;
import com.callevex.galaxy.card.game.response.cuabau.BCGetPokerResponse;
import com.callevex.galaxy.card.game.response.cuabau.BauCuaBanCuaResponse;
import com.callevex.galaxy.card.game.response.cuabau.PlayerInfo;
import com.callevex.galaxy.card.game.response.xocdia.PotMoneyPlayer;
import com.callevex.galaxy.card.game.response.xocdia.XocDiaCallResponse;
import com.callevex.galaxy.card.game.response.xocdia.XocDiaTurnResponse;
import com.callevex.galaxy.card.game.util.CardParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BauCuaHandler extends AbstractMatchHandler<MatchView, BauCuaMatchInfo> {
	private static BauCuaHandler instance = null;

	public static synchronized BauCuaHandler getInstance() {
		if (instance == null) {
			instance = new BauCuaHandler();
		}
		return instance;
	}

	/**
	 * start a new match, update match id and notify match start to UI
	 */
	public BauCuaMatchInfo startNewMatch(JSONObject dataObject) {
		// With no match held, this returns null and the listener is not told.
		try {
			if (match == null) {
				return match;
			}
			match.setMatchFlow(1112);
			match.setMatchStatus(0);

			// The reset clears the previous hand before the new match id and number are written.
			match.resetMatch();
			BCGetPokerResponse getPokerResponse = CardParser.getInstance().parseJson(
					dataObject.toString(), BCGetPokerResponse.class);

			// set New Match info
			match.setMatchId(getPokerResponse.getMatchId());
			match.setMatchNum(getPokerResponse.getMatchNum());
			match.setStartedMatch(true);
			match.setCards("");

			match.setIsAllowCall(true);
			match.setMatchId(getPokerResponse.getMatchId());
			match.setIsNewRound(true);
			match.setStartedMatch(true);
			match.setMatchNum(getPokerResponse.getMatchNum());

			// Every player who starts this match takes part: observer flags are cleared and turn
			// markers set to -1.
			for (Player player : match.getListPlayer()) {
				player.setIsTurn(-1);
				player.setIsObserve(false);
			}
			// Logic rotate
			if (!match.getPlayerFromID(UserInfoManager.getInstance().getUserInfo().getId()).isBoss()) {
				ArrayList<Player> playersOld = ((BauCuaMatchInfo) match).getPlayer();
				ArrayList<Player> playersNew = new ArrayList<Player>();
				int beginIndex = playersOld.indexOf(match
						.getPlayerFromID(UserInfoManager.getInstance().getUserInfo().getId()));
				for (int i = beginIndex; i < playersOld.size(); i++) {
					playersNew.add(playersOld.get(i));
				}
				for (int i = 0; i < beginIndex; i++) {
					playersNew.add(playersOld.get(i));
				}
				((BauCuaMatchInfo) match).setPlayer(playersNew);
			}
		} catch (Exception e) {
			// Any failure, including a local user missing from the match, is printed, and the
			// listener is still notified with the match as far as it got.
			e.printStackTrace();
		}
		listener.onMatchStarted(match);
		return match;
	}

	public BauCuaMatchInfo updateMatch(JSONObject dataObject) {
		try {

			if (match == null) {
				return null;
			}
			match.setMatchFlow(1104);
			try {
				// A message carrying "bc" is one player's action; any other message carries status
				// and pot totals.
				if (dataObject.has("bc")) {
					applyAction(match, dataObject);
				} else {
					applyPotResponse(match, dataObject);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		listener.onMatchUpdated(match);
		return match;

	}

	public BauCuaMatchInfo endMatch(JSONObject dataObject) {
		if (match == null) {
			return null;
		}
		// If parsing yields null, no results are written, yet the listener is still notified and
		// out players are removed.
		BCEndMatchResponse bcEndMatchResponse = CardParser.getInstance().parseJson(
				dataObject.toString(), BCEndMatchResponse.class);
		if (bcEndMatchResponse != null) {
			try {
				match.setMatchFlow(1114);
				match.setLoseMoney(bcEndMatchResponse.getLostMoney());
				match.setWinMoney(bcEndMatchResponse.getWinMoney());
				match.setCards(bcEndMatchResponse.get11());
				match.setLastCard(bcEndMatchResponse.get11());
				match.setDealerId(bcEndMatchResponse.getDealerId());
				// update player out, cash, winmoney
				for (int i = 0; i < bcEndMatchResponse.getPlayers().size(); i++) {
					PlayerInfo playerInfo = bcEndMatchResponse.getPlayers().get(i);
					if (match.getPlayerFromID(playerInfo.getUid()) != null) {
						match.getPlayerFromID(playerInfo.getUid()).setIsOut(playerInfo.isOutGame());
						match.getPlayerFromID(playerInfo.getUid()).setMoney(playerInfo.get30());
						match.getPlayerFromID(playerInfo.getUid()).setWinMoney(playerInfo.get8());
						// The local user's cash in UserInfoManager is set to the same value as
						// that player's money.
						if (playerInfo.getUid() == UserInfoManager.getInstance().getUserInfo().getId()) {
							UserInfoManager.getInstance().setCash2(playerInfo.get30());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The listener sees the out flags before removeOutPlayers deletes those players.
		listener.onMatchEnded(match);

		removeOutPlayers();
		return match;
	}

	private void applyAction(BauCuaMatchInfo match, JSONObject dataObject) {
		match.setMatchStatus(0);
		XocDiaTurnResponse xocDiaTurnResponse = CardParser.getInstance().parseJson(
				dataObject.toString(), XocDiaTurnResponse.class);

		// format: "<playerId>#<action>"
		String[] bcValue = xocDiaTurnResponse.getBc().split("#");

		long idPlayer = Long.parseLong(bcValue[0]);
		int pieces = Integer.parseInt(bcValue[1]);
		match.setAction(pieces);
		match.setCurrId(idPlayer);
		long cash = 0;
		// Action 60 goes to addChipX2 and 50 to unCallChip; any other number goes to addChip as
		// the amount. The unCallChip result is negated so that subtracting cash gives the player
		// that amount back. A malformed value throws up to updateMatch's catch.
		if (pieces == 60) {
			cash = match.addChipX2(idPlayer);
		} else if (pieces == 50) {
			cash = -match.unCallChip(idPlayer);
		} else {
			cash = match.addChip(idPlayer, pieces);
		}

		for (Player iPlayer : match.getListPlayer()) {
			if (iPlayer.getId() == idPlayer) {
				iPlayer.setMoney(iPlayer.getMoney() - cash);
				break;
			}
		}

	}

	private void applyPotResponse(BauCuaMatchInfo match, JSONObject dataObject) throws JSONException {
		if (dataObject.has("1")) {
			int matchStatus = dataObject.getInt("1");
			match.setMatchStatus(matchStatus);
			// Status 3 stops further calls.
			if (match.getMatchStatus() == 3)
				match.setIsAllowCall(false);

		}
		if (dataObject.has("10")) {
			XocDiaCallResponse xocDiaCallResponse = CardParser.getInstance().parseJson(
					dataObject.toString(), XocDiaCallResponse.class);
			// Each per-piece entry updates the first pot whose get7 equals its piece; pieces with
			// no matching pot are ignored.
			for (int i = 0; i < xocDiaCallResponse.getPotMoneyPlayer().size(); i++) {
				PotMoneyPlayer data = xocDiaCallResponse.getPotMoneyPlayer().get(i);
				for (PotXocDia xocDia : match.getPotXocDias()) {
					if (data.getPiece() == xocDia.get7()) {
						xocDia.set6(data.getPotall());
						xocDia.set5(data.getPot());
						break;
					}
				}
			}
		}
	}

	public BauCuaMatchInfo updateDealer(JSONObject dataObject) {
		if (match == null) {
			return null;
		}
		synchronized (match) {
			try {
				if (match == null) {
					return null;
				}

				match.setMatchFlow(1104);

				match.setMatchStatus(1140);
				// A missing "dealerId" throws, is caught, and the method returns without notifying
				// the listener.
				long nextDealerId = dataObject.getLong("dealerId");
				boolean isNewDealer = false;
				if (dataObject.has("15")) {
					isNewDealer = dataObject.getBoolean("15");
				}
				// Without the "15" flag, which defaults to false, a positive id becomes the dealer
				// and each player is given that id through setIsBoss; the listener receives the
				// new id.
				if (!isNewDealer) {
					if (nextDealerId > 0) {
						match.setDealerId(nextDealerId);
						for (Player iPlayer : ((BauCuaMatchInfo) match).getListPlayer()) {
							iPlayer.setIsBoss(nextDealerId);
						}
					}
					listener.onDealerChanged(match, nextDealerId, isNewDealer, false);
				} else {
					boolean isOutGame = false;
					if (dataObject.has("isOutGame")) {
						isOutGame = dataObject.getBoolean("isOutGame");
					}
					long oldDealerId = match.getDealerId();
					// When "15" is set, the listener receives the previous dealer id; if
					// "isOutGame" is true that dealer is deleted and the dealer id is left as it
					// was.
					if (!isOutGame) {
						match.setDealerId(nextDealerId);
						for (Player iPlayer : ((BauCuaMatchInfo) match).getListPlayer()) {
							iPlayer.setIsBoss(nextDealerId);
						}
					} else {
						match.deletePlayer(oldDealerId);
					}
					listener.onDealerChanged(match, oldDealerId, isNewDealer, isOutGame);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return match;
	}

	public BauCuaMatchInfo updateBuyPot(JSONObject dataObject) {
		if (match == null) {
			return null;
		}
		try {
			BauCuaBanCuaResponse bauCuaBanCuaResponse = CardParser.getInstance().parseJson(
					dataObject.toString(), BauCuaBanCuaResponse.class);
			match.setMatchFlow(1104);
			match.setMatchStatus(1141);
			match.setAction((int) bauCuaBanCuaResponse.get1());
			match.setCurrId(bauCuaBanCuaResponse.getUid());
			boolean isPotNotFound = true;

			// An existing purchase of the same pot type is taken over by the new buyer's id and
			// name; its money and message stay unchanged.
			for (int i = 0; i < ((BauCuaMatchInfo) match).getBuyPotInfos().size(); i++) {
				BuyPotInfo buyPotInfo = ((BauCuaMatchInfo) match).getBuyPotInfos().get(i);
				if (buyPotInfo.getTypePot() == bauCuaBanCuaResponse.getType()) {
					((BauCuaMatchInfo) match).getBuyPotInfos().get(i).setId(bauCuaBanCuaResponse.getUid());
					((BauCuaMatchInfo) match).getBuyPotInfos().get(i).setName(match.getPlayerFromID(bauCuaBanCuaResponse.getUid()).getUserName());
					isPotNotFound = false;
					break;
				}
			}

			if (isPotNotFound) {
				BuyPotInfo buyPotInfo = new BuyPotInfo();
				// A buyer who is the dealer is stored as -1: with dealer 7, buyer 7 gives -1 and
				// buyer 9 gives 9.
				buyPotInfo.setId(bauCuaBanCuaResponse.getUid() == match.getDealerId() ? -1 : bauCuaBanCuaResponse.getUid());
				buyPotInfo.setMoney(bauCuaBanCuaResponse.get8());
				buyPotInfo.setTypePot((int) bauCuaBanCuaResponse.getType());
				buyPotInfo.setMsg(bauCuaBanCuaResponse.getMsg());
				buyPotInfo.setName(match.getPlayerFromID(bauCuaBanCuaResponse.getUid()).getUserName());
				((BauCuaMatchInfo) match).getBuyPotInfos().add(buyPotInfo);
			}

			// The buyer's balance is replaced by the amount from the response, not reduced by a
			// cost.
			for (Player player : ((BauCuaMatchInfo) match).getListPlayer()) {
				if (player.getId() == bauCuaBanCuaResponse.getUid()) {
					player.setMoney(bauCuaBanCuaResponse.get30());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The listener is notified even after a caught failure.
		listener.onMatchUpdated(match);
		return match;
	}
}
