/*
 * Adds the Sâm call phase that comes before normal card play. After each match start, samCallOpen
 * routes server updates through updateSamState. That phase ends when a player calls, everyone
 * cancels, or no active player is still deciding; normal rendering follows. While the phase is
 * open, the attack and pass buttons send call or cancel requests instead of card plays. A
 * countdown with a progress bar overlay runs on tienLenParentLayout. Calls, results and resume
 * stop the countdown and clear the overlay, and showSamCaller keeps the caller label and
 * passBarred in step.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.match.handler.TienLenUpdater;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.SimpleMatch;
import com.callevex.galaxy.card.game.model.TienLenMatchInfo;
import com.callevex.galaxy.card.game.network.JsonRequests;

import winplay.gamevipdoithuong.thecao.R;

public class LocActivity extends CardGameActivity {
	/**
	 * At most one countdown is live: every path that starts or stops it cancels the old one first.
	 */
	private CountDownTimer samTimer;
	RoundCornerProgressBar samProgressBar;
	private TextView samCallLabel;
	TextView samCowLabel;
	boolean samCallOpen = false;
	/**
	 * Matches the progress bar maximum set in createTimerView.
	 */
	private final int timeoutMillis = 20000;
	private final int tickMillis = 100;

	@Override
	public void clearWaitingFlag(SimpleMatch match) {
		onMatchStarted((TienLenMatchInfo) match);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		samCallLabel = (TextView) findViewById(R.id.tvBaoSam);
		// A call already recorded when the screen is created shows the caller and keeps the phase
		// closed.
		if (((TienLenMatchInfo) match).getSamCallId() > 0) {
			showSamCaller(((TienLenMatchInfo) match).getPlayerFromID(
					((TienLenMatchInfo) match).getSamCallId()).getUserName());
			samCallOpen = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// State is read from the updater singleton, not the activity's match field. Only the
		// all-cancelled and caller-known cases change anything; in both, the timer and overlay are
		// dropped and the phase closes.
		TienLenMatchInfo info = TienLenUpdater.getInstance().getMatch();
		if (info.isUnALlCall()) {
			if (samTimer != null)
				samTimer.cancel();
			samTimer = null;
			tienLenParentLayout.removeAllViews();
			samCallOpen = false;
		} else if (info.getSamCallId() > 0) {
			if (samTimer != null)
				samTimer.cancel();
			samTimer = null;
			tienLenParentLayout.removeAllViews();
			showSamCaller(info.getPlayerFromID(info.getSamCallId())
					.getUserName());
			samCallOpen = false;
		}

	}

	@Override
	public String getGameName() {
		return "Sâm";
	}

	@Override
	public void onMatchStarted(TienLenMatchInfo info) {
		// The round number is set before the parent start handling runs.
		setRound(10);
		super.onMatchStarted(info);
		// Opens the call phase for the new deal; passing is barred only once a caller is known.
		samCallOpen = true;
		passBarred = false;
		tienLenParentLayout.postDelayed(new LocRefreshTask(
				this), 1000);
	}

	@Override
	public void renderMatch(TienLenMatchInfo update) {
		if (samCallOpen) {

			// A true result means either a caller was just handled or someone is still deciding;
			// in both cases this update is not rendered as play.
			boolean isChange = updateSamState(update);
			if (isChange)
				return;
			// Reached when everyone cancelled or nobody is left deciding, so play starts and the
			// update renders normally.
			handleSamCall(update);
			super.renderMatch(update);

		} else {
			super.renderMatch(update);
		}
	}

	@Override
	public void showRoundResult(TienLenMatchInfo match) {
		super.showRoundResult(match);
		showSamCaller("");

		if (samTimer != null)
			samTimer.cancel();
		samTimer = null;
		tienLenParentLayout.removeAllViews();
		// Each player's call message is cleared, with a per-player catch so a missing seat view
		// does not stop the others.
		for (Player player : match.getPlayer()) {
			try {
				playerViews.get(
						playerIndexes.get(player.getId())).showNextTurnMessage(
						false, "", false);
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * The attack and next-turn buttons double as call and cancel buttons. Hiding uses INVISIBLE,
	 * which keeps their layout space, and restores the play labels.
	 */
	void setSamButtonsVisible(boolean isVisible) {
		if (isVisible) {
			attackButton.setVisibility(View.VISIBLE);
			nextTurnButton.setVisibility(View.VISIBLE);
			attackButton.setText(getString(R.string.call_sam));
			nextTurnButton.setText(getString(R.string.uncall_sam));
		} else {
			attackButton.setText(getString(R.string.attack_card));
			nextTurnButton.setText(getString(R.string.next_turn));
			attackButton.setVisibility(View.INVISIBLE);
			nextTurnButton.setVisibility(View.INVISIBLE);
		}
	}

	private void handleSamCall(TienLenMatchInfo info) {
		setupButtons();
		runOnUiThread(new LocUpdatePlayersTask(this, info));
		startMatch(info);
	}

	private void setupButtons() {
		// The timer is stopped before the buttons are hidden, so no later tick acts on a closed
		// phase.
		if (samTimer != null)
			samTimer.cancel();
		samTimer = null;
		setSamButtonsVisible(false);
		runOnUiThread(new LocClearViewsTask(this));
	}

	final void startSamTimer() {
		setSamButtonsVisible(true);
		// Set up the progress bar
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		p.gravity = Gravity.CENTER;
		// The timer view is centred over the card area and cleared through removeAllViews
		// elsewhere.
		tienLenParentLayout.addView(createTimerView(), p);

		// Start the timer
		if (samTimer != null)
			samTimer.cancel();
		samTimer = new LocCountdownTimer(this, timeoutMillis,
				tickMillis);
		samTimer.start();
	}

	// Returns false only when sam was cancelled by everyone or nobody is still deciding
	private boolean updateSamState(TienLenMatchInfo update) {
		boolean result = true;
		if (update.getSamCallId() > 0) {
			playerViews.get(
					playerIndexes.get(update.getSamCallId())).showNextTurnMessage(true,
					"Báo Sâm", true);
			showSamCaller(update.getPlayerFromID(update.getSamCallId())
					.getUserName());
			// handleSamCall runs here, and true is returned, so renderMatch does not start play a
			// second time.
			handleSamCall(update);
			samCallOpen = false;
		} else if (update.isUnALlCall()) {
			showSamCaller("");
			for (Player player : update.getPlayer()) {
				playerViews.get(
						playerIndexes.get(player.getId())).showNextTurnMessage(true,
						"Hủy Sâm", true);
			}
			samCallOpen = false;
			result = false;
		} else {
			result = false;
			// Observers are ignored. Example: with three active players, if two have cancelled the
			// phase stays open; once all three have cancelled the result is false and it closes.
			for (Player p : update.getListPlayer()) {
				if (!p.isObserve()) {
					if (p.isUnSamCall()) {
						playerViews.get(
								playerIndexes.get(p.getId())).showNextTurnMessage(true,
								"Hủy Sâm", false);
						// Only the user's own cancel hides their buttons and timer; other players
						// just get the message.
						if (p.getId() == userInfo.getId()) {
							setupButtons();
						}
					} else {
						result = true;
					}
				}
			}
			samCallOpen = result;
		}
		return result;
	}

	private View createTimerView() {
		// The view is inflated through the application-wide instance rather than this activity.
		LayoutInflater inflater = (LayoutInflater) MyGame.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.item_loc_pr_bar, null);
		// Each call replaces the progress bar and label fields with those of the new view.
		samProgressBar = (RoundCornerProgressBar) view
				.findViewById(R.id.progress_1);
		samProgressBar.setProgressColor(getResources().getColor(R.color.green));
		samProgressBar.setBackgroundColor(Color.TRANSPARENT);
		samProgressBar.setMax(20000);
		samProgressBar.setProgress(0);
		samCowLabel = (TextView) view.findViewById(R.id.tvSamCow);

		return view;
	}

	@Override
	public void sendSelectedCards() {
		if (samCallOpen) {
			// During the phase, the attack button sends a call (true) with 1000 as the timed value
			// and hides the call buttons until the next update.
			sendRequest(JsonRequests.buildMatchStartTimed(userInfo.getId(),
					matchId, true, 1000).toString());
			setSamButtonsVisible(false);
		} else
			super.sendSelectedCards();
	}

	@Override
	public void passTurn() {
		if (samCallOpen) {
			// Passing during the phase sends a cancel (false) instead of passing a turn.
			sendRequest(JsonRequests.buildMatchStartTimed(userInfo.getId(),
					matchId, false, 1000).toString());
			setSamButtonsVisible(false);
		} else {
			super.passTurn();
		}
	}

	/**
	 * Synchronized, so updates from several threads set the label and passBarred one at a time;
	 * the caller is matched to the user by exact name equality.
	 */
	public synchronized void showSamCaller(String userName) {
		Log.e("đã báo sâm.", "  đã báo sâm. " + userName);
		samCallLabel.setVisibility(TextUtils.isEmpty(userName) ? View.GONE
				: View.VISIBLE);
		// The player who made the call may not pass; an empty name clears the label and the bar.
		passBarred = !TextUtils.isEmpty(userName)
				&& userName.equals(userInfo.getName());
		samCallLabel.setText(String.format("%s đã báo sâm.", userName));
	}
}
