/*
 * Runs the Chương betting round of Ba Cây, where one player holds the dealer seat and the other
 * seated players bet against it. Each deal goes through dealCards: it starts the bet timer, shows
 * pot money and enables betting only for players who are not the room owner. The canAct flag is
 * shared across methods: it decides whether the bet button shows and whether the user's own cards
 * are revealed, and it is cleared when the user bets or a round ends. A dealer change reveals the
 * other hands, resets the match and starts a hide-money animation two seconds later.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.callevex.galaxy.card.game.dialog.TimerDialogFragment;
import com.callevex.galaxy.card.game.match.handler.XitoResponseHandler;
import com.callevex.galaxy.card.game.listener.CallActionListener;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.SimpleMatch;
import com.callevex.galaxy.card.game.model.XitoMatchInfo;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.SoundManager;

import winplay.gamevipdoithuong.thecao.R;

public class ChuongActivity extends XitoActivity implements View.OnClickListener,
		CallActionListener {
	protected boolean canAct = false;

	@Override
	public void clearWaitingFlag(SimpleMatch match) {
		// The cast assumes the waiting match is a XitoMatchInfo; any other SimpleMatch throws
		// ClassCastException here.
		dealCards((XitoMatchInfo) match);
	}

	@Override
	protected void updateActionButtons(XitoMatchInfo match) {
		try {
			watchButton.setVisibility(View.GONE);
			loseButton.setVisibility(View.GONE);
			callButton.setText("Đặt cược");
			// The bet button shows only when canAct is set and the user is not the room owner, so
			// the owner never sees it.
			callButton
					.setVisibility(canAct
							&& userInfo.getId() != match.getRoomOwnerId() ? View.VISIBLE
							: View.GONE);
			potMoneyText.setVisibility(View.INVISIBLE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void dealCards(XitoMatchInfo match) {

		SoundManager.getInstance().playSound(SoundManager.soundFlipCards);

		isWaitingForStart = false;
		try {
			// bindButtons runs first, so the bet timer is in place before turns start.
			bindButtons();
			// The turn count comes from the user's own hand size; all later steps depend on it,
			// and any exception is printed and skips the rest of the deal.
			int cardSize = match.getPlayerFromID(userInfo.getId())
					.getMyCards().size();
			startTurnsWithCards(match, cardSize, false);
			startMatch((SimpleMatch) match);
			updatePotMoney(match);
			// canAct is set before updateActionButtons, so the button visibility reflects the new
			// deal.
			canAct = userInfo.getId() != match.getRoomOwnerId() ? true
					: false;
			if (userInfo.getId() == match.getRoomOwnerId()) {
				groupFrameCardView.setBacayShowCard(true);
			}

			updateActionButtons(match);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void updateTable(XitoMatchInfo match) {
		for (Player player : match.getListPlayer()) {
			if (player.getId() == userInfo.getId()) {
				// Once the user has bet, canAct is false, so their own cards are revealed.
				if (!canAct) {
					groupFrameCardView.setBacayShowCard(true);
				}
				// The pot line is hidden for the dealer, since the dealer places no stake.
				if (!player.isDealer()) {
					myPotMoneyText.setVisibility(View.VISIBLE);
					myPotMoneyText
							.setText(CommonUtils.formatCompact(player.getPotMoney()));
				} else {
					myPotMoneyText.setVisibility(View.GONE);
				}

			} else {
				playerViews
						.get(playerIndexes.get(player.getId())).showCards(
								player.getMyCards(), true);
				playerViews.get(
						playerIndexes.get(player.getId())).showBetMessage(
						!player.isDealer(),
						CommonUtils.formatCompact(player.getPotMoney()));
			}
			// Every player's money is refreshed, the user included, through their seat view.
			playerViews.get(
					playerIndexes.get(player.getId())).updateMoney(
					player.getMoney());

		}
		updateReadyButton(match);
	}

	@Override
	public void showRoundResult(XitoMatchInfo match) {
		SoundManager.getInstance().playSound(match.getSoundId());

		groupFrameCardView.setBacayShowCard(false);
		canAct = false;
		// Calls a different dealCards overload with the flag false.
		dealCards(false, match);
		if (!TextUtils.isEmpty(match.getMsg())) {
			Toast t = Toast.makeText(this, match.getMsg(), Toast.LENGTH_LONG);
			t.setGravity(android.view.Gravity.CENTER, 0, 0);
			t.show();
		}
		for (Player player : match.getListPlayer()) {
			try {

				playerViews.get(
						playerIndexes.get(player.getId())).showWinRate(
						player.getResourceId(), false);

				// A zero win draws no coin; otherwise a win of 500 shows "+500" and a loss of -200
				// shows "-200", with the sign choosing the coin style.
				if (player.getWinMoney() != 0)
					playerViews.get(
							playerIndexes.get(player.getId()))
							.showWinCoin(player.getWinMoney() > 0,
									(player.getWinMoney() > 0 ? "+" : "")
											+ player.getWinMoney());

				playerViews.get(
						playerIndexes.get(player.getId())).showMessage(
						player.getNote(), false);
				playerViews.get(
						playerIndexes.get(player.getId())).updateMoney(
						player.getMoney());

				playerViews.get(
						playerIndexes.get(player.getId())).showMessage(
						player.getNote(), false);

				playerViews.get(
						playerIndexes.get(player.getId())).showActionItems();
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			}
		}
		// A second pass reveals the other players' hands only after all results are drawn.
		for (Player player : match.getListPlayer()) {
			try {

				if (player.getId() != userInfo.getId())
					playerViews.get(
							playerIndexes.get(player.getId())).showGroupCards(
							player.getMyCards(), false);
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			}
		}
		resetTable();
		onMatchEnd(match);
		// Resolves to this class's override, which hides the ready status when no dealer is left.
		refreshPlayers(match);
	}

	/**
	 * Shows the wait-for-new-dealer notice only when no player is flagged dealer.
	 */
	protected void refreshIfPlaying(XitoMatchInfo match) {
		if (getDealer(match) == null) {
			Toast t = Toast.makeText(this,
					"Vui lòng chờ chia bài tìm CHƯƠNG mới.", Toast.LENGTH_LONG);
			t.setGravity(android.view.Gravity.CENTER, 0, 0);
			t.show();
		}

	}

	@Override
	public String getGameName() {
		return "Ba Cây";
	}

	/**
	 * Unlike updateTable, the user's own pot line depends on room ownership rather than the dealer
	 * flag.
	 */
	private void updatePotMoney(XitoMatchInfo match) {
		for (Player player : match.getListPlayer()) {
			if (player.getId() == userInfo.getId()) {
				if (userInfo.getId() != match.getRoomOwnerId()) {
					myPotMoneyText.setVisibility(View.VISIBLE);
					myPotMoneyText
							.setText(CommonUtils.formatCompact(player.getPotMoney()));
				} else {
					myPotMoneyText.setVisibility(View.GONE);
				}

			} else {
				playerViews.get(
						playerIndexes.get(player.getId())).showBetMessage(
						!player.isDealer(),
						CommonUtils.formatCompact(player.getPotMoney()));
			}

		}
	}

	@Override
	public void onDealerChanged(XitoMatchInfo match) {
		// getDealer may return null, so the dealer is read before the table is cleared and the
		// toast below is shown only when there is one.
		startTurnsIfAny(match,
				match.getPlayerFromID(userInfo.getId()).getMyCards().size(),
				true);
		// The player and owner states are refreshed before the dealer is read, so the toast names
		// the player who now has the dealer flag.
		updatePlayerClicks(match);
		refreshPlayers(match);
		// The new dealer owns the table.
		updateOwnerStates();
		Player dealer = getDealer(match);
		clearTable(match);
		if (dealer != null) {
			Toast t = Toast.makeText(this,
					String.format("%s lên cầm Chương.", dealer.getUserName())
					, Toast.LENGTH_LONG);
			t.setGravity(android.view.Gravity.CENTER, 0, 0);
			t.show();
		}
	}

	protected void refreshPlayers(XitoMatchInfo match) {
		if (getDealer(match) == null) {
			readyStatusView.setVisibility(View.GONE);
		} else {
			super.refreshPlayers(match);
		}
	}

	/**
	 * Returns the first player flagged as dealer in list order, or null when none is.
	 */
	private Player getDealer(XitoMatchInfo match) {
		for (Player player : match.getListPlayer()) {
			if (player.isDealer()) {
				return player;
			}
		}
		return null;
	}

	@Override
	public void onCallAction(int id, long amount) {
		// canAct is cleared before the funds check, so a rejected bet still disables further
		// betting.
		canAct = false;
		XitoMatchInfo match = XitoResponseHandler.getInstance().getMatch();
		// Example: with a minimum bet of 100, a bet of 200 and cash of 250, 300 > 250, so only the
		// toast is shown and no request is sent.
		if (match.getMinBet() + amount > userInfo.getCash()) {
			Toast t = Toast.makeText(this,
					"Bạn không đủ tiền ", Toast.LENGTH_LONG);
			t.show();
		} else {
			switch (id) {
			case R.id.btnDialogCall:
				// A call of zero sends the bare minimum bet.
				if (amount == 0) {
					sendRequest(JsonRequests.buildMatchStartWithBet(
							userInfo.getId(), match.getMatchId(),
							match.getMinBet(), false).toString());
				} else {
					sendBet(amount);
				}
				break;
			case R.id.btnDialogCallAll:
				// Betting all goes through sendBet(0), which picks the five-times-minimum amount.
				sendBet(0);
				break;

			}
		}
	}

	@Override
	protected void sendBet(long amount) {
		try {
			XitoMatchInfo match = XitoResponseHandler.getInstance().getMatch();
			if (amount == 0) {
				Player p = match.getPlayerFromID(userInfo.getId());
				// Example: with minBet 100 and money 300, the bet of 500 exceeds money, so it is
				// cut to 300 - 100 = 200.
				long betAmount = (5 * minBet);

				if (betAmount > p.getMoney()) {
					betAmount = p.getMoney() - minBet;
				}

				sendRequest(JsonRequests.buildMatchStartWithBet(
						userInfo.getId(), match.getMatchId(), betAmount,
						false).toString());
			} else {
				sendRequest(JsonRequests.buildMatchStartWithBet(
						userInfo.getId(), match.getMatchId(), amount, false).toString());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	protected void clearTable(XitoMatchInfo match) {
		for (Player player : match.getListPlayer()) {
			try {

				if (player.getId() != userInfo.getId())
					playerViews.get(
							playerIndexes.get(player.getId())).showGroupCards(
							player.getMyCards(), false);
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			}
		}

		// The match is reset after the hands are revealed, because the reveal reads each player's
		// cards.
		match.resetMatch();
		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.hide_money);
		animation1.setAnimationListener(new ChuongAnimationListener(this, match));
		final Handler handler = new Handler();
		// The Handler is bound to the calling thread's looper; the animation starts after 2000 ms,
		// so the revealed hands stay visible for that time.
		handler.postDelayed(new ChuongStartAnimationTask(this, animation1), 2000);
	}

	protected void bindButtons() {
		// Find existing Fragment
		TimerDialogFragment timerFrag = (TimerDialogFragment) getSupportFragmentManager()
				.findFragmentByTag("BaCayTimerDialog");
		// When no fragment has the tag, a new timer is added, but no countdown is started on this
		// path.
		if (timerFrag == null) {
			TimerDialogFragment timerDialogFragment = TimerDialogFragment
					.newInstance();
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.add(android.R.id.content, timerDialogFragment, "BaCayTimerDialog").addToBackStack(
					null).commit();

		} else {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			// A found fragment that is no longer added is replaced by a fresh instance, and the
			// countdown runs on the fresh one.
			if (!timerFrag.isAdded()) {
				timerFrag = TimerDialogFragment.newInstance();
				ft.add(android.R.id.content, timerFrag, "BaCayTimerDialog").addToBackStack(
						null).commit();
			}
			// Start the timer
			timerFrag.startCountdown(15000);
		}
	}

}
