/*
 * Base for per-game handlers that keep one match object and one listener, turning incoming JSON
 * messages into changes on that match. Each message handler checks that a match is set, locks on
 * the match object, hands the JSON to MatchHelper or applies it directly, then tells the listener.
 * The listener is called without a null check, so setListener must run before any message arrives
 * while a match is held. Players flagged as out are removed only after the listener has seen the
 * update.
 */
package com.callevex.galaxy.card.game.match.handler;

import com.callevex.galaxy.card.game.listener.MatchListener;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.SimpleMatch;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * E is the listener type told about each change; T is the match model that the handlers change in
 * place.
 */
public abstract class AbstractMatchHandler<E extends MatchListener, T extends SimpleMatch> {
	protected T match;
	protected E listener;

	public T getMatch() {
		return match;
	}

	public void setMatch(T match) {
		this.match = match;
	}

	/**
	 * Clears the hand state of the held match for the next deal; the players stay.
	 */
	public void reset() {
		if (match != null) {
			match.resetMatch();
		}
	}

	public void setListener(E e) {
		this.listener = e;
	}

	/**
	 * add a joining player, replacing an existing entry with the same id, and
	 * mark the player as observer depending on the match type
	 */
	public void joinPlayer(JSONObject dataObject, int matchType) {
		if (match != null) {
			// Locking on the match object means handlers working on the same match instance run
			// one at a time.
			synchronized (match) {
				if (match != null) {
					Player player = MatchHelper.parsePlayer(dataObject);
					// Removing any entry with the same id first means a player who rejoins is
					// listed once, with the newly parsed data.
					if (match.getPlayerFromID(player.getId()) != null) {
						match.deletePlayer(player.getId());
					}
					// Types 10 and 17 make every joiner an observer; the listed types do so only
					// once the match has started; any other type keeps the flag as parsed.
					switch (matchType) {

					case 1:
					case 2:
					case 5:
					case 7:
					case 8:
					case 12:
					case 13:
						// observe only when the match is already running
						player.setIsObserve(match.isStartedMatch());
						break;
					case 10:
					case 17:
						player.setIsObserve(true);
						break;
					default:
						break;
					}
					// The player is appended only after the observer flag is settled, so the
					// listener receives the final state.
					match.getListPlayer().add(player);
					match.setMatchFlow(1106);
					listener.onPlayerJoined(player);
				}
			}
		}
	}

	public void onPlayerLeave(JSONObject dataObject) {
		if (match != null) {
			synchronized (match) {
				// The helper returns the affected player or null, and the listener is told only
				// when a player came back.
				Player player = MatchHelper.markPlayerReady(dataObject, match);
				if (player != null) {
					listener.onPlayerLeft(player);
				}
			}
		}
	}

	public void applyUpdate(JSONObject dataObject) {
		if (match != null) {
			synchronized (match) {
				try {
					MatchHelper.updateMinBet(dataObject, match);
					listener.onUpdateApplied(match);
					// Removal runs after the listener call, so the listener still sees players
					// flagged as out before they are dropped.
					removeOutPlayers();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void applyMatchChange(JSONObject dataObject) {
		if (match != null) {
			synchronized (match) {
				try {
					MatchHelper.onPlayerOut(match, dataObject);
					listener.onMatchChanged(match);
					removeOutPlayers();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void onPlayerChange(JSONObject dataObject) {
		if (match != null) {
			synchronized (match) {
				Player playerLeave = MatchHelper.onPlayerLeave(dataObject, match);
				if (playerLeave != null) {
					listener.onPlayerChanged(playerLeave);
				}
			}
		}
	}

	public void onMatchUpdate(JSONObject dataObject) {
		if (match != null) {
			synchronized (match) {
				MatchHelper.onOwnerChanged(match, dataObject);
				listener.onMatchInfoChanged(match);
			}
		}
	}

	/**
	 * remove players flagged as out from the match
	 */
	public void removeOutPlayers() {
		// Requires a non-null match. Out players are collected first and deleted in a second loop,
		// because deleting inside the for-each would change the list being iterated if
		// deletePlayer removes from it.
		ArrayList<Player> outPlayers = new ArrayList<Player>();
		for (Player player : match.getListPlayer()) {
			if (player.isOut()) {
				outPlayers.add(player);
			}
		}

		for (Player player : outPlayers) {
			match.deletePlayer(player);
		}
	}
}
