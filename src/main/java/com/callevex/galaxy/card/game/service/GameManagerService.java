/*
 * Receives game-status intents, tracks whether a game is active and whether a match result is
 * waiting, and fans server responses out to four per-game singletons: TienLenUpdater,
 * XitoResponseHandler, XocDiaMatchHandler and BauCuaHandler. handleIntent switches on the
 * "arg_game_status" extra. Status 101 opens a game, 103 then 102 mark and broadcast a pending
 * match, 104 clears every handler's match, and 105 posts the raw response to the internal handler
 * while a game is active. parseResponse walks the JSON "res" list and dispatches each code-1 entry
 * by its "mid" to the on* helpers, which call the matching method on the handlers.
 */
package com.callevex.galaxy.card.game.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.callevex.galaxy.card.game.match.handler.BauCuaHandler;
import com.callevex.galaxy.card.game.match.handler.TienLenUpdater;
import com.callevex.galaxy.card.game.match.handler.XitoResponseHandler;
import com.callevex.galaxy.card.game.match.handler.XocDiaMatchHandler;
import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;
import com.callevex.galaxy.card.game.model.SimpleMatch;
import com.callevex.galaxy.card.game.model.TienLenMatchInfo;
import com.callevex.galaxy.card.game.model.XitoMatchInfo;
import com.callevex.galaxy.card.game.model.XocDiaMatchInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameManagerService extends WorkerService {

	/**
	 * Set only by status 101, and -1 when the extra is missing. It is passed to joinPlayer and
	 * onEndMatch, and onGetPoker uses it to choose which start-of-round calls run.
	 */
	private int gameId;

	/**
	 * Overwritten on every arg_action_game intent with the latest status.
	 */
	private int gameStatus;
	/**
	 * Set by 101 and cleared by 104; while it is false, status 105 responses are dropped.
	 */
	private boolean gameActive;
	/**
	 * Set by 103 and consumed by 102. A 102 broadcasts only while this is set and then clears it,
	 * so the sequence 103, 102, 102 sends one broadcast. Status 101 also clears it.
	 */
	private boolean matchPending;

	/**
	 * Status 105 posts messages here with what 105 and the response string as obj.
	 */
	private final Handler handler = new GameMessageHandler(this);

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public String getServiceName() {
		return GameManagerService.class.getSimpleName();
	}

	@Override
	public void handleIntent(Intent intent, int startId) {
		// Intents with no action or a different action are ignored.
		if (intent.getAction() != null) {
			if ("arg_action_game".equals(intent.getAction())) {

				Log.v("GameManagerService",
						"clicked a thing! intent="
								+ intent.hasExtra("arg_action_game")
								+ "\n"
								+ intent.getIntExtra(
										"arg_game_status",
										-1) + "\n"
								+ intent.getIntExtra(
										"arg_game_id",
										-1));

				gameStatus = intent.getIntExtra("arg_game_status",
						-1);

				switch (gameStatus) {
					case 101:
						gameId = intent.getIntExtra("arg_game_id",
								-1);
						setGameActive(true);
						setMatchPending(false);

						break;

					case 102:

						if (isMatchPending()) {
							setMatchPending(false);
							// 1114 is the mid that parseResponse treats as match end. A TienLen or
							// Xito match still in that flow is reset before it is sent.
							if (TienLenUpdater.getInstance().getMatch() != null && TienLenUpdater.getInstance().getMatch().getMatchFlow() == 1114) {
								TienLenUpdater.getInstance().getMatch().resetMatch();
							}
							if (XitoResponseHandler.getInstance().getMatch() != null && XitoResponseHandler.getInstance().getMatch().getMatchFlow() == 1114) {
								XitoResponseHandler.getInstance().getMatch().resetMatch();
							}

							Bundle bundle = new Bundle();
							// Sends the first non-null match in the order TienLen, Xito, XocDia,
							// BauCua. If none exists, the bundle holds null under arg_game_info.
							bundle.putParcelable("arg_game_info",
									TienLenUpdater.getInstance().getMatch() != null ? TienLenUpdater.getInstance().getMatch() : XitoResponseHandler.getInstance().getMatch() != null
											? XitoResponseHandler.getInstance().getMatch() : XocDiaMatchHandler.getInstance().getMatch() != null
											? XocDiaMatchHandler.getInstance().getMatch() : BauCuaHandler.getInstance().getMatch() != null
											? (BauCuaMatchInfo) BauCuaHandler.getInstance().getMatch() : null
							);
							bundle.putInt("arg_game_status", 102);

							// Receivers registered for action_response get arg_game_info and
							// arg_game_status 102.
							Intent intent2 = new Intent(
									"action_response");
							intent2.putExtras(bundle);

							// send local broadcast
							LocalBroadcastManager.getInstance(this).sendBroadcast(
									intent2);

						}

						break;

					case 103:
						setMatchPending(true);
						break;

					case 104:
						// All four matches are cleared whichever game was running, so a later 102
						// broadcast would carry null.
						XocDiaMatchHandler.getInstance().setMatch((XocDiaMatchInfo) null);
						TienLenUpdater.getInstance().setMatch((TienLenMatchInfo) null);
						XitoResponseHandler.getInstance().setMatch((XitoMatchInfo) null);
						BauCuaHandler.getInstance().setMatch((BauCuaMatchInfo) null);
						setGameActive(false);
						break;

					case 105:

						Log.v("GameManagerService",
								"clicked a thing! intent=" + isGameActive());

						if (isGameActive()) {
							String server_response = intent.getStringExtra("arg_game_response");
							Message.obtain(handler, 105, server_response).sendToTarget();
						}

						break;

					default:
						break;
				}
			}
		}
	}

	/**
	 * Parses {"res":[...]}. Entries with code 2 are skipped, code 1 entries are dispatched by mid,
	 * and code 0, other codes or a missing code do nothing. One try covers the whole loop: if the
	 * second of three entries lacks "mid", the first is applied, getInt throws, the error is
	 * printed and the third is never read. The method is synchronized on the service, so two
	 * responses never interleave.
	 */
	synchronized void parseResponse(String server_response) {

		try {
			JSONObject json = new JSONObject(server_response);
			JSONArray server_response_list = json.getJSONArray("res");

			for (int z = 0; z < server_response_list.length(); z++) {

				JSONObject server_response_object = server_response_list
						.getJSONObject(z);

				if (server_response_object.has("code")) {

					if (server_response_object.getInt("code") == 2) {
						continue;
					}

					if (server_response_object.getInt("code") == 1) {

						// The same priority order as the status 102 case. If no handler holds a
						// match, match is null and the block below locks on this service instead.
						SimpleMatch match = TienLenUpdater.getInstance()
								.getMatch() != null ? TienLenUpdater
								.getInstance().getMatch() : XitoResponseHandler.getInstance()
								.getMatch() != null ? XitoResponseHandler.getInstance()
								.getMatch() : XocDiaMatchHandler.getInstance()
								.getMatch() != null ? XocDiaMatchHandler.getInstance()
								.getMatch() : BauCuaHandler.getInstance()
								.getMatch() != null ?
								(BauCuaMatchInfo) BauCuaHandler.getInstance()
										.getMatch() : null;

						// Holds the chosen match's monitor during dispatch, so code that also
						// synchronizes on that object cannot run in between. With no match it
						// locks this, which the method already holds.
						synchronized (match != null ? match : this) {

							switch (server_response_object.getInt("mid")) {
								case 1104:
									Log.e("SDK", "MATCH_TURN " + 1);
									onMatchTurn(server_response_object);

									break;

								case 1112:
									Log.e("SDK", "GET_POKER " + 1);

									// Reset lại các thông số cũ
									if (TienLenUpdater.getInstance().getMatch() != null)
										TienLenUpdater.getInstance().getMatch()
												.resetMatch();

									if (XitoResponseHandler.getInstance()
											.getMatch() != null)
										XitoResponseHandler.getInstance()
												.getMatch().resetMatch();

									if (XocDiaMatchHandler.getInstance()
											.getMatch() != null)
										XocDiaMatchHandler.getInstance()
												.getMatch().resetMatch();

									if (BauCuaHandler.getInstance().getMatch() != null)
										BauCuaHandler.getInstance().getMatch().resetMatch();

									onGetPoker(server_response_object);
									break;

								case 1114:
									Log.e("SDK", "MATCH_END " + 1);
									onMatchEnd(server_response_object);
									break;

								case 1110:
									Log.e("SDK", "MATCH_READY " + 1);
									onMatchReady(server_response_object);

									break;

								case 1106:
									Log.e("SDK", "MATCH_JOINED " + 1);
									onMatchJoined(server_response_object);

									break;

								case 1117:
									Log.e("SDK", "KICK_OUT " + 1);
									onKickOut(server_response_object);

									break;

								case 1116:
									Log.e("SDK", "OUT " + 1);
									onOut(server_response_object);

									break;

								case 2002:

									// Đổi cái
									if (XitoResponseHandler.getInstance()
											.getMatch() != null) {
										XitoResponseHandler.getInstance()
												.onChangeDealer(
														server_response_object);
									}

									break;

								case 1103:
									Log.e("SDK", "MATCH_CANCEL " + 1);
									onMatchCancel(server_response_object);
									break;

								// Both the XocDia and BauCua handlers receive the 1140 and 1141
								// updates, while 1142 and 1143 go to XocDia only.
								case 1140:
									Log.e("SDK", "XIN_CAI " + 1);
									XocDiaMatchHandler
											.getInstance()
											.updateDealer(
													server_response_object);
									BauCuaHandler
											.getInstance()
											.updateDealer(
													server_response_object);
									break;

								case 1141:
									Log.e("SDK", "BAN_CUA " + 1);
									XocDiaMatchHandler
											.getInstance()
											.applyChanLeNote(
													server_response_object);
									BauCuaHandler
											.getInstance()
											.updateBuyPot(
													server_response_object);
									break;

								case 1142:
									Log.e("SDK", "CHAN_LE_THUA " + 1);
									XocDiaMatchHandler
											.getInstance()
											.applyChanLeBet(
													server_response_object);
									break;

								case 1143:
									Log.e("SDK", "CAN_HET " + 1);

									XocDiaMatchHandler
											.getInstance()
											.onHuyChanLe(
													server_response_object);
									break;

								case 1150:
									Log.e("SDK", "MATCH_Setting " + 1);

									onMatchSetting(server_response_object);
									break;

								default:
									break;

							}

						}
					} else if (server_response_object.getInt("code") == 0) {
						// code == 0 check

					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}

	/**
	 * Every handler gets the join together with gameId, whichever game is running.
	 */
	private void onMatchJoined(JSONObject match) {

		TienLenUpdater.getInstance().joinPlayer(match, gameId);
		XitoResponseHandler.getInstance().joinPlayer(match, gameId);
		XocDiaMatchHandler.getInstance().joinPlayer(match, gameId);
		BauCuaHandler.getInstance().joinPlayer(match, gameId);
	}

	/**
	 * Only the TienLen and Xito handlers receive this event, through onPlayerLeave.
	 */
	private void onMatchReady(JSONObject match) {

		// TienLen and Xito player ready status
		TienLenUpdater.getInstance().onPlayerLeave(match);
		XitoResponseHandler.getInstance().onPlayerLeave(match);
	}

	private void onGetPoker(JSONObject match) {

		// Phát bài
		// Update Sân
		TienLenUpdater.getInstance().onNewRound(match);

		// TienLen always gets onNewRound. gameId 13 or 1 goes to onLiengStartRound, 2 goes to
		// onStartRound, and any other value, including -1, goes to both XocDia and BauCua
		// startNewMatch. For example, gameId 5 leaves Xito untouched.
		if (gameId == 13 || gameId == 1) {
			XitoResponseHandler.getInstance().onLiengStartRound(match);

		} else if (gameId == 2) {
			XitoResponseHandler.getInstance().onStartRound(match);

		} else {
			XocDiaMatchHandler.getInstance().startNewMatch(match);
			BauCuaHandler.getInstance().startNewMatch(match);
		}

	}

	private void onMatchTurn(JSONObject match) {

		// Đánh bài
		TienLenUpdater.getInstance().onCardTurn(match);
		XitoResponseHandler.getInstance().onCardUpdate(match);
		XocDiaMatchHandler.getInstance().applyTurnUpdate(match);
		BauCuaHandler.getInstance().updateMatch(match);

	}

	/**
	 * Wrapped in its own try. A failure in one handler skips the remaining handlers of this call,
	 * but parseResponse still continues with the next entry. With the unwrapped helpers, an
	 * exception ends the whole list instead.
	 */
	private void onKickOut(JSONObject match) {

		try {
			TienLenUpdater.getInstance().applyUpdate(match);
			XitoResponseHandler.getInstance().applyUpdate(match);
			XocDiaMatchHandler.getInstance().applyUpdate(match);
			BauCuaHandler.getInstance().applyUpdate(match);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same containment as onKickOut, applied to applyMatchChange.
	 */
	private void onOut(JSONObject match) {

		try {
			TienLenUpdater.getInstance().applyMatchChange(match);
			XitoResponseHandler.getInstance().applyMatchChange(match);
			XocDiaMatchHandler.getInstance().applyMatchChange(match);
			BauCuaHandler.getInstance().applyMatchChange(match);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void onMatchEnd(JSONObject match) {

		// Có người thắng hay thua
		// Chấm điểm
		TienLenUpdater.getInstance().onEndMatch(gameId, match);

		// The TienLen and Xito calls take gameId and match in opposite argument orders.
		XitoResponseHandler.getInstance().onEndMatch(match, gameId);

		XocDiaMatchHandler.getInstance().endMatch(match);

		BauCuaHandler.getInstance().endMatch(match);
	}

	/**
	 * Routes mid 1103 to each handler's onPlayerChange.
	 */
	private void onMatchCancel(JSONObject match) {

		TienLenUpdater.getInstance().onPlayerChange(match);

		XitoResponseHandler.getInstance().onPlayerChange(match);

		XocDiaMatchHandler.getInstance().onPlayerChange(match);

		BauCuaHandler.getInstance().onPlayerChange(match);
	}

	/**
	 * Handles mid 1150 by calling onMatchUpdate on all four handlers.
	 */
	private void onMatchSetting(JSONObject match) {

		TienLenUpdater.getInstance().onMatchUpdate(match);
		XitoResponseHandler.getInstance().onMatchUpdate(match);
		XocDiaMatchHandler.getInstance().onMatchUpdate(match);
		BauCuaHandler.getInstance().onMatchUpdate(match);
	}

	public boolean isGameActive() {
		return gameActive;
	}

	public void setGameActive(boolean gameActive) {
		this.gameActive = gameActive;
	}

	public boolean isMatchPending() {
		return matchPending;
	}

	public void setMatchPending(boolean matchPending) {
		this.matchPending = matchPending;
	}
}
