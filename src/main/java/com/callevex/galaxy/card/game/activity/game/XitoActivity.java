/*
 * Runs the Xì Tố card table screen. It binds six seat views, sends button taps and dialog results
 * to the server as JSON requests, and redraws the table as match events arrive. Events reach it
 * through XitoResponseHandler, whose stored XitoMatchInfo several handlers read back instead of
 * their own argument. Most callbacks cast the match and forward to one worker: dealCards for a new
 * deal, updateTable for each turn and showRoundResult at the end. playerIndexes maps player IDs to
 * positions in playerViews, and every seat lookup by ID goes through it; resultShown gates turn
 * redraws between the end of a round and the next deal.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.callevex.galaxy.card.game.activity.SimpleGame;
import com.callevex.galaxy.card.game.customview.AutoSizeTextView;
import com.callevex.galaxy.card.game.customview.GroupFrameCardView;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.dialog.CardPickListener;
import com.callevex.galaxy.card.game.dialog.ChooseCardDialog;
import com.callevex.galaxy.card.game.dialog.LiengCallDialog;
import com.callevex.galaxy.card.game.listener.XitoMatchListener;
import com.callevex.galaxy.card.game.listener.CallActionListener;
import com.callevex.galaxy.card.game.match.handler.XitoResponseHandler;
import com.callevex.galaxy.card.game.model.Card;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.SimpleMatch;
import com.callevex.galaxy.card.game.model.XitoMatchInfo;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.SoundManager;

import java.util.ArrayList;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

/**
 * Acts as its own click handler, card-pick receiver, Xito match listener and call-action receiver,
 * so all of these callbacks land on this one activity.
 */
public class XitoActivity extends SimpleGame implements View.OnClickListener, CardPickListener, XitoMatchListener, CallActionListener {

    /**
     * The card-choice countdown lasts 10 × 1000 = 10000 ms and ticks every 100 ms;
     * startChooseTimer passes both values to XitoChooseDismissTimer.
     */
    private final int cardTimeoutMillis = 10 * 1000;
    private final int tickIntervalMillis = 100;
    protected AutoSizeTextView watchButton;
    protected TextView loseButton;
    protected TextView callButton;
    protected TextView potMoneyText;

    protected TextView myPotMoneyText;
    private PlayerView mePlayerView;
    private PlayerView player1View;
    private PlayerView player2View;
    private PlayerView player3View;
    private PlayerView player4View;
    private PlayerView player5View;
    private CountDownTimer countDownTimer;
    private ImageView chatButton;
    /**
     * showRoundResult sets this and dealCards clears it. While it is true, updateTable ignores
     * turn updates, so a late turn event cannot redraw a round that has already ended.
     */
    private boolean resultShown = false;

    @Override
    protected void updateMatchStatus(int eventType, SimpleMatch match) {
        XitoMatchInfo xitoMatch = (XitoMatchInfo) match;
        handleMatchUpdate(eventType, xitoMatch);
    }

    @Override
    protected void checkPlayers(SimpleMatch match) {
        XitoMatchInfo xitoMatch = (XitoMatchInfo) match;
        updateActionButtons(xitoMatch);
    }

    @Override
    protected void onPlayersOut(SimpleMatch match) {
        XitoMatchInfo xitoMatch = (XitoMatchInfo) match;
        resetMatch(xitoMatch);
    }

    @Override
    public void clearWaitingFlag(SimpleMatch match) {
        XitoMatchInfo xitoMatch = (XitoMatchInfo) match;
        dealCards(xitoMatch);
    }

    @Override
    public void onUpdateApplied(XitoMatchInfo match) {
        applyMatchInfo((XitoMatchInfo) match);
    }

    @Override
    public void onMatchEnded(XitoMatchInfo match) {
        XitoMatchInfo xitoMatch = (XitoMatchInfo) match;
        showMatchResult(xitoMatch);
    }

    @Override
    public void onTurnUpdated(XitoMatchInfo match) {
        XitoMatchInfo xitoMatch = (XitoMatchInfo) match;
        refreshTable(xitoMatch);
    }

    @Override
    public void onMatchStarted(XitoMatchInfo match) {
        XitoMatchInfo xitoMatch = (XitoMatchInfo) match;
        startMatch(xitoMatch);
    }

    @Override
    public void onMatchChanged(XitoMatchInfo match) {
        // Both change events, this one and onMatchInfoChanged, end in the same resetMatch.
        handleNewRound((XitoMatchInfo) match);
    }

    @Override
    public void onMatchInfoChanged(XitoMatchInfo match) {
        handleRestart((XitoMatchInfo) match);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener and match are registered with the shared handler before the layout is
        // built, so events go to this activity. The match field may be null here, which the check
        // below allows for.
        XitoResponseHandler.getInstance().setListener(this);
        XitoResponseHandler.getInstance().setMatch((XitoMatchInfo) match);

        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_xito);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // keep screen on

        // A positive on-bet limit replaces the matching max or min bet. A zero or negative value
        // leaves the existing limit in place.
        if (match != null) {
            if (((XitoMatchInfo) match).getMaxOnBet() > 0) {
                ((XitoMatchInfo) match).setMaxBet(((XitoMatchInfo) match).getMaxOnBet());
            }

            if (((XitoMatchInfo) match).getMinOnBet() > 0) {
                ((XitoMatchInfo) match).setMinBet(((XitoMatchInfo) match).getMinOnBet());
            }
        }

        tienLenParentLayout = (FrameLayout) findViewById(R.id.rlMainAction);
        groupFrameCardView = (GroupFrameCardView) findViewById(R.id.mGroupFrameCardView);
        // The card group starts disabled and gets its gameId and show-card setting only at the end
        // of onCreate.
        groupFrameCardView.setEnabled(false);

        findViewById(R.id.btnPlayShop).setOnClickListener(this);
        exitButton = (ImageView) findViewById(R.id.btnPlayExit);
        readyStatusView = (TextView) findViewById(R.id.btnPlayReady);

        loseButton = (TextView) findViewById(R.id.btnLiengLose);
        watchButton = (AutoSizeTextView) findViewById(R.id.btnLiengWatch);
        callButton = (TextView) findViewById(R.id.btnLiengCall);

        potMoneyText = (TextView) findViewById(R.id.tvPotMoney);
        myPotMoneyText = (TextView) findViewById(R.id.tvPotMoneyMine);

        chatButton = (ImageView) findViewById(R.id.btnPlayChat);
        mePlayerView = (PlayerView) findViewById(R.id.mPlayerMe);
        player1View = (PlayerView) findViewById(R.id.mPlayer1);
        player2View = (PlayerView) findViewById(R.id.mPlayer2);
        player3View = (PlayerView) findViewById(R.id.mPlayer3);
        player4View = (PlayerView) findViewById(R.id.mPlayer4);
        player5View = (PlayerView) findViewById(R.id.mPlayer5);
        titleView = (TextView) findViewById(R.id.tvPlayRoom);
        subtitleView = (TextView) findViewById(R.id.tvPlayCoins);

        // The insertion order fixes the seat indices that playerIndexes points into, with this
        // player at index 0.
        playerViews.add(mePlayerView);
        playerViews.add(player1View);
        playerViews.add(player2View);
        playerViews.add(player3View);
        playerViews.add(player4View);
        playerViews.add(player5View);

        // Every seat view gets the same gameId that the card group receives below.
        for (PlayerView playerView : playerViews) {
            playerView.setGameId(gameId);
        }

        exitButton.setOnClickListener(this);
        readyStatusView.setOnClickListener(this);

        loseButton.setOnClickListener(this);
        watchButton.setOnClickListener(this);
        callButton.setOnClickListener(this);

        // bindButtons wires the settings and chat buttons, which are not covered by the listeners
        // set above.
        bindButtons();

        // initGame is called only after all views, seats and listeners are bound.
        initGame();
        groupFrameCardView.setGameId(gameId);
        groupFrameCardView.setBacayShowCard(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The match is read from the shared handler rather than the match field, so the latest
        // state stored by handleMatchUpdate is used.
        XitoMatchInfo xitoMatch = XitoResponseHandler.getInstance().getMatch();

        setRoomId(6);

        // joinMatch seats players from this match. refreshIfPlaying then redraws cards only when
        // the user holds cards and the round has started.
        joinMatch((SimpleMatch) xitoMatch);
        refreshIfPlaying(xitoMatch);

    }

    @Override
    protected void refreshUserInfo() {
        super.refreshUserInfo();
        // The view index comes from playerIndexes. If this user has no seat entry, unboxing the
        // null index throws.
        playerViews.get(playerIndexes.get(userInfo.getId())).
                updateMoney(UserInfoManager.getInstance().getUserInfo().getCash());
        // The same cash is also copied into the user's Player record in the shared match, because
        // bet limits in onClick and updateActionButtons read Player money.
        XitoResponseHandler.getInstance().getMatch().getPlayerFromID(userInfo.getId()).
                setMoney(userInfo.getCash());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here stops the choice countdown while the activity is stopped. The reference
        // is kept, and startChooseTimer cancels it again before replacing it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        XitoMatchInfo vipMatch = XitoResponseHandler.getInstance().getMatch();
        switch (view.getId()) {
            case R.id.btnPlayExit:
                // Leaving is blocked only while a match runs and this user plays in it. Observers,
                // and anyone between matches, get the exit dialog.
                if (vipMatch.isStartedMatch() && !vipMatch.getPlayerFromID(userInfo.getId()).isObserve()) {
                    Toast.makeText(this, "Bàn đang chơi.\n Vui lòng chờ hết ván.", Toast.LENGTH_LONG).show();
                } else {
                    showExitGameDialog();
                }
                break;
            case R.id.btnPlaySetting:
                showCreateMatchDialog(vipMatch.getRoomName());
                break;
            case R.id.btnPlayShop:
                showMoneyFragment();
                break;
            case R.id.btnPlayReady:

                requestStartMatch((SimpleMatch) vipMatch);
                break;
            case R.id.btnLiengLose:
                // Lose sends a bet of 0 with the boolean set to true. Watch sends the current min
                // bet with false. Both use the same start-with-bet request.
                sendRequest(JsonRequests.buildMatchStartWithBet(userInfo.getId(), vipMatch.getMatchId(), 0, true).toString());
                break;
            case R.id.btnLiengWatch:
                sendRequest(JsonRequests.buildMatchStartWithBet(userInfo.getId(),
                        vipMatch.getMatchId(), vipMatch.getMinBet(), false).toString());
                break;
            case R.id.btnLiengCall: {
                Player currentPlayer = vipMatch.getPlayerFromID(userInfo.getId());
                // The call floor is the player's own pot money, or the match's min on-bet when
                // that is 0, and maxMoney is the money left after paying it. For example, money
                // 5000, pot 0 and min on-bet 500 give maxMoney 4500.
                long minPlayerMoney = currentPlayer.getPotMoney();
                long minBet = minPlayerMoney == 0 ? vipMatch.getMinOnBet() : minPlayerMoney;
                long maxMoney = currentPlayer.getMoney() - minBet;
                // For gameId 1 the raise ceiling ignores the value above. It is 5 × the table's bet,
                // capped so at least that bet stays in hand. For example, a bet of 1000 and
                // money 4000 give 5000, which is cut to 3000.
                if (gameId == 1) {
                    maxMoney = 5L * this.minBet;

                    if (maxMoney > (currentPlayer.getMoney() - this.minBet)) {
                        maxMoney = currentPlayer.getMoney() - this.minBet;
                    }
                }
                // The dialog gets the activity's minBet field, not the local minBet above, which
                // only shapes maxMoney.
                LiengCallDialog.newInstance(gameId,
                        this.minBet, maxMoney, -1).show(getSupportFragmentManager(), "call");
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed always runs first. The running-match check, the same one the exit
        // button uses, applies only when canExit is set.
        if (canExit) {
            XitoMatchInfo vipMatch = XitoResponseHandler.getInstance().getMatch();
            if (vipMatch.isStartedMatch() && !vipMatch.getPlayerFromID(userInfo.getId()).isObserve()) {
                Toast.makeText(this, "Trận đấu đang diễn ra.\n Bạn không thể thoát trận.",
                        Toast.LENGTH_LONG).show();
            } else {
                showExitGameDialog();
            }
        }
    }

    @Override
    public void onCallAction(int dialog, long amount) {
        XitoMatchInfo vipMatch = XitoResponseHandler.getInstance().getMatch();
        // The check adds the raise to the match min bet and compares the total with the user's
        // cash. For example, min bet 1000 plus raise 2000 against cash 2500 shows the
        // not-enough-money toast and sends nothing.
        if (vipMatch.getMinBet() + amount > userInfo.getCash()) {
            Toast.makeText(this, "Bạn không đủ tiền ", Toast.LENGTH_LONG).show();
        } else {
            switch (dialog) {
                case R.id.btnDialogCall:
                    // A call with no raise sends the min bet as it is. Otherwise the bet is min
                    // bet plus amount. Call-all passes 0, which sendBet turns into the match's max
                    // bet.
                    if(amount==0) {
                        sendRequest(JsonRequests.buildMatchStartWithBet(userInfo.getId(), vipMatch.getMatchId(), vipMatch.getMinBet(), false).toString());
                    }else
                    {
                        sendBet(vipMatch.getMinBet() + amount);
                    }
                    break;
                case R.id.btnDialogCallAll:
                    sendBet(0);
                    break;
            }
        }


    }

    private void bindButtons() {
        findViewById(R.id.btnPlaySetting).setOnClickListener(this);
        // The chat button's listener is an XitoBackClickListener that holds this activity.
        chatButton.setOnClickListener(new XitoBackClickListener(this));
    }

    protected void refreshIfPlaying(XitoMatchInfo xitoMatch) {
        // Both checks must pass: if the user has no cards or the match has not started, the table
        // is left as it is.
        if (xitoMatch.getPlayerFromID(userInfo.getId()).getMyCards() != null) {
            if (xitoMatch.isStartedMatch()) {
                refreshPlayers(xitoMatch);
            }
        }
    }

    /**
     * Returns the table to its idle state: the watch label goes back to default, every seat's bet
     * message and marker are cleared, and both pot labels are hidden. showRoundResult calls it
     * after showing results.
     */
    public void resetTable() {
        watchButton.setText(getString(R.string.watch));
        for (int i = 0; i < playerViews.size(); i++) {
            playerViews.get(i).showBetMessage(false, "");
            playerViews.get(i).showWinRate(null, true);
        }
        potMoneyText.setVisibility(View.INVISIBLE);

        myPotMoneyText.setText("");
        myPotMoneyText.setVisibility(View.INVISIBLE);
    }

    private void clearPlayerCards() {
        for (int i = 0; i < playerViews.size(); i++) {
            playerViews.get(i).clearCards();
        }
    }

    protected void updateActionButtons(final XitoMatchInfo match) {
        try {
            // Observers, and tables without a running match, never see the three action buttons.
            if (match.getPlayerFromID(userInfo.getId()).isObserve() || !match.isStartedMatch()) {
                loseButton.setVisibility(View.GONE);
                watchButton.setVisibility(View.GONE);
                callButton.setVisibility(View.GONE);
            } else {
                if (match.getPlayerFromID(userInfo.getId()).isTurn()) {
                    // Right after a new card, the buttons are shown by XitoShowViewsTask after a
                    // 200 ms delay instead of at once.
                    if (match.isNewCard()) {
                        Handler handler = new Handler();
                        handler.postDelayed(new XitoShowViewsTask(this), 200);
                    } else {
                        watchButton.setVisibility(View.VISIBLE);
                        loseButton.setVisibility(View.VISIBLE);
                        callButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    loseButton.setVisibility(View.GONE);
                    watchButton.setVisibility(View.GONE);
                    callButton.setVisibility(View.GONE);
                }
            }

            // This runs after the branches above. When the min bet equals the player's whole
            // money, for example 3000 against 3000, the call button is hidden even on the player's
            // turn.
            if (match.getMinBet() == match.getPlayerFromID(userInfo.getId()).getMoney()) {
                callButton.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public String getGameName() {
        return "Xì Tố";
    }

    private void showCardChooser(ArrayList<Card> options) {
        ChooseCardDialog.newInstance(options).show(getSupportFragmentManager(), "xito_choose");
    }

    /**
     * Opens the chooser under the tag xito_choose, then replaces any running countdown with a new
     * 10 s timer. updateTable uses the same tag to find and dismiss the dialog.
     */
    private void startChooseTimer(ArrayList<Card> options) {
        showCardChooser(options);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new XitoChooseDismissTimer(this, cardTimeoutMillis, tickIntervalMillis);
        countDownTimer.start();
    }

    protected void sendBet(long amount) {
        try {
            XitoMatchInfo vipMatch = XitoResponseHandler.getInstance().getMatch();
            // An amount of 0 means call-all and sends the match's max bet; any other amount is
            // sent as given. If an exception occurs, it is printed and no request goes out.
            if (amount == 0) {
                sendRequest(JsonRequests.buildMatchStartWithBet(userInfo.getId(), vipMatch.getMatchId(), vipMatch.getMaxBet(), false).toString());
            } else
                sendRequest(JsonRequests.buildMatchStartWithBet(userInfo.getId(), vipMatch.getMatchId(), amount, false).toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void dealCards(XitoMatchInfo xitoMatch) {
        // Clearing the waiting flag and resultShown first lets updateTable accept turn updates for
        // this new deal.
        super.clearWaitingFlag(xitoMatch);
        resultShown = false;
        SoundManager.getInstance().playSound(SoundManager.soundCard);
        clearPlayerCards();
        showPot(xitoMatch.getPotMoney());

        Player player = xitoMatch.getPlayerFromID(userInfo.getId());
        groupFrameCardView.setIsChooseCard(player.isUpCard());
        // The user's own hand size is passed to startTurns, and the chooser opens with those same
        // cards.
        startTurns(xitoMatch, player.getMyCards().size());
        startChooseTimer(player.getMyCards());

        // The SimpleMatch cast selects the inherited startMatch. The XitoMatchInfo overload in
        // this class calls dealCards, so without the cast the two methods would call each other
        // endlessly.
        startMatch((SimpleMatch) xitoMatch);
        // Each player's label shows the match min bet as the opening stake: the user's in
        // myPotMoneyText, and each opponent's as a seat bet message.
        for (Player p : xitoMatch.getListPlayer()) {
            if (p.getId() == userInfo.getId()) {
                myPotMoneyText.setVisibility(View.VISIBLE);
                myPotMoneyText.setText(CommonUtils.formatCompact(xitoMatch.getMinBet()));
            } else
                playerViews.get(playerIndexes.get(p.getId())).showBetMessage(true, CommonUtils.formatCompact(xitoMatch.getMinBet()));

        }
    }

    public void updateTable(XitoMatchInfo match) {
        // Once showRoundResult sets resultShown, turn updates are ignored until the next
        // dealCards.
        if (!resultShown) {
            showPot(match.getPotMoney());

            // startTurns gets 1 here, while dealCards passes the full hand size.
            if (match.isNewCard())
                startTurns(match, 1);

            for (Player player : match.getListPlayer()) {
                if (player.getId() == userInfo.getId()) {
                    // Once the user's up card is set, the pending countdown is cancelled and any
                    // open xito_choose dialog is dismissed.
                    if (player.isUpCard()) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }

                        if (getSupportFragmentManager().findFragmentByTag("xito_choose") != null) {
                            ((DialogFragment) getSupportFragmentManager().findFragmentByTag("xito_choose")).dismiss();
                        }
                    }

                    groupFrameCardView.setIsChooseCard(player.isUpCard());

                    // This two-argument dealCards is an inherited overload, not the
                    // dealCards(XitoMatchInfo) defined in this class.
                    dealCards(false, match);

                    groupFrameCardView.highlightCards(player.getFocusCards());

                    // On the user's turn, the watch button shows the amount to call through
                    // xito_theo, or the plain watch label when the min bet is 0.
                    if (player.isTurn()) {
                        if (match.getMinBet() > 0) {
                            watchButton.setText(String.format(getString(R.string.xito_theo), match.getMinBet()));
                        } else {
                            watchButton.setText(getString(R.string.watch));
                        }
                    }
                    myPotMoneyText.setVisibility(View.VISIBLE);
                    myPotMoneyText.setText(CommonUtils.formatCompact(player.getPotMoney()));
                } else {
                    // The seat index for an opponent must exist in playerIndexes, or unboxing
                    // fails here.
                    int playerCardIndex = playerIndexes.get(player.getId());
                    // In gameId 2, a folded opponent who is not observing gets the icon_upbo
                    // marker only once their up card is set. In gameId 13, any such opponent gets
                    // it. Other games skip it.
                    switch (gameId) {
                        case 2:
                            if (player.isUpCard()) {
                                if (player.isFold() && !player.isObserve()) {
                                    playerViews.get(playerIndexes.get(player.getId()))
                                            .showWinRate("icon_upbo", false);
                                }
                            }
                            break;
                        case 13:
                            if (player.isFold() && !player.isObserve()) {
                                playerViews.get(playerIndexes.get(player.getId()))
                                        .showWinRate("icon_upbo", false);
                            }
                            break;
                        default:
                            break;
                    }
                    playerViews.get(playerCardIndex).showCards(player.getMyCards(), true);
                    playerViews.get(playerIndexes.get(player.getId())).showBetMessage(true, CommonUtils.formatCompact(player.getPotMoney()));
                }
                playerViews.get(playerIndexes.get(player.getId())).updateMoney(player.getMoney());

                // The hand marker from getResourceId is then shown: in gameId 2 only once the
                // player holds more than two cards, in gameId 13 always, and in other games never.
                switch (gameId) {
                    case 2:
                        if (player.getMyCards() != null && player.getMyCards().size() > 2) {
                            playerViews.get(playerIndexes.get(player.getId()))
                                    .showWinRate(player.getResourceId(), false);
                        }
                        break;
                    case 13:
                        playerViews.get(playerIndexes.get(player.getId()))
                                .showWinRate(player.getResourceId(), false);
                        break;
                    default:
                        break;
                }
            }
            // The inherited updateTurn runs once, after every seat has been redrawn.
            updateTurn((SimpleMatch) match);
        }
    }

    public void showRoundResult(XitoMatchInfo match) {
        // resultShown is set first so that turn updates arriving after the result cannot redraw
        // the table.
        resultShown = true;
        SoundManager.getInstance().playSound(match.getSoundId());
        showPot(0);

        // Counts players still in the hand, meaning neither folded nor observing. This count
        // decides how cards are revealed below.
        int countCardsNotFold = 0;

        for (Player player : match.getListPlayer()) {
            // A player missing from playerIndexes makes the unboxing throw NullPointerException.
            // Only that player is skipped, and the loop goes on.
            try {
                if (!player.isFold() && !player.isObserve())
                    countCardsNotFold++;

                playerViews.get(playerIndexes.get(player.getId())).showWinRate(player.getResourceId(), false);
                // Win money is shown only when it is nonzero, with a plus sign added for gains;
                // losses already carry their minus. For example, 1500 shows as +1500 and -800 as
                // -800.
                if (player.getWinMoney() != 0) {

                    playerViews.get(playerIndexes.get(player.getId()))
                            .showWinCoin(player.getWinMoney() > 0,
                                    (player.getWinMoney() > 0 ? "+" : "") + player.getWinMoney());

                }
                playerViews.get(playerIndexes.get(player.getId())).showMessage(player.getNote(), false);
                playerViews.get(playerIndexes.get(player.getId())).updateMoney(player.getMoney());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        Log.e("player.getMoney()", "ss  " + countCardsNotFold);
        // With exactly one player left, every opponent card is overwritten with -1 before drawing,
        // so its real value is not passed to the seat view. The user's combo icon appears only if
        // the user neither folded nor observed.
        if (countCardsNotFold == 1) {
            for (Player player : match.getListPlayer()) {
                try {
                    if (player.getId() != userInfo.getId()) {
                        for (Card c : player.getMyCards()) {
                            c.setCard(-1);
                        }
                        playerViews.get(playerIndexes.get(player.getId())).showCards(player.getMyCards(), true);
                    } else {
                        if (!player.isFold() && !player.isObserve()) {
                            groupFrameCardView.showComboIcon(player.getCardsType());
                        }
                    }
                    playerViews.get(playerIndexes.get(player.getId())).showActionItems();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            for (Player player : match.getListPlayer()) {
                try {
                    if (player.getId() == userInfo.getId()) {
                        if (!player.isFold() && !player.isObserve()) {
                            groupFrameCardView.showComboIcon(player.getCardsType());
                        }
                    } else {
                        if (player.isFold()) {
                            playerViews.get(playerIndexes.get(player.getId()))
                                    .showCards(player.getMyCards(), true);
                        } else {
                            playerViews.get(playerIndexes.get(player.getId()))
                                    .showCardType(player.getMyCards(), player.getCardsType());
                        }
                    }
                    playerViews.get(playerIndexes.get(player.getId())).showActionItems();
                } catch (NullPointerException ex) {
                    try {
                        ex.printStackTrace();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
            }
        }
        // resetTable clears the bet labels and pots. onMatchEnd then hands over to the inherited
        // end-of-match handling.
        resetTable();
        onMatchEnd(match);
    }

    @Override
    public void onLoginResult(JSONObject jsonObject) {

    }

    @Override
    public void onRegisterResult(JSONObject jsonObject) {

    }

    @Override
    public void onBalanceResult(JSONObject jsonObject) {

    }

    @Override
    public void onCardResult(JSONObject jsonObject) {

    }

    @Override
    public void onHistoryResult(JSONObject jsonObject) {

    }

    @Override
    public void onErrorResult(JSONObject jsonObject) {

    }

    @Override
    public void handleMatchJoin(JSONObject json) {
        super.handleMatchJoin(json);
    }

    @Override
    public void onCardSelected(int pos) {
        // Sends the picked card position in a match-start request, built with the inherited
        // matchId field rather than the handler's match.
        sendRequest(JsonRequests.buildMatchStart(userInfo.getId(), matchId, pos).toString());
    }

    protected void showPot(long value) {
        // The total is hidden at 0 and otherwise shown unformatted; for example, 25000 becomes
        // Tổng: 25000. The text is set even while hidden.
        potMoneyText.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
        potMoneyText.setText(String.format("Tổng: %s", String.valueOf(value)));
    }

    /**
     * Redraws every seat for a match already in progress. refreshIfPlaying calls it. It loops over
     * getPlayer(), while updateTable loops over getListPlayer().
     */
    protected void refreshPlayers(final XitoMatchInfo xitoTable) {
        for (Player player : xitoTable.getPlayer()) {
            if (player.getId() == userInfo.getId()) {
                if (xitoTable.getMinBet() > 0) {
                    watchButton.setText(String.format(getString(R.string.xito_theo), CommonUtils.formatCompact(xitoTable.getMinBet())));
                } else {
                    watchButton.setText(getString(R.string.watch));
                }
            }

            if (player.getId() == userInfo.getId()) {
                myPotMoneyText.setVisibility(View.VISIBLE);
                myPotMoneyText.setText(CommonUtils.formatCompact(player.getPotMoney()));
            } else {
                playerViews.get(playerIndexes.get(player.getId())).showBetMessage(true, CommonUtils.formatCompact(player.getPotMoney()));
            }

            playerViews.get(playerIndexes.get(player.getId())).showWinRate(player.getResourceId(), false);

            // Players with no cards keep their bet label and marker but skip card drawing. A
            // folded user gets foldCards on the card group instead of a seat view.
            if (player.getMyCards() != null) {
                if (player.isFold()) {
                    if (player.getId() == userInfo.getId()) {
                        groupFrameCardView.foldCards(player.isFold());
                    } else {
                        playerViews.get(playerIndexes.get(player.getId())).showCards(player.getMyCards(), true);
                    }
                } else {
                    // Opponents still in the hand show their cards in their seat. The user's hand
                    // is redrawn through the inherited dealCards(false, ...) overload after
                    // setting the up-card choice state.
                    if (player.getId() != userInfo.getId()) {
                        int playerCardIndex = playerIndexes.get(player.getId());
                        playerViews.get(playerCardIndex).showCards(player.getMyCards(), true);
                    } else {
                        groupFrameCardView.setIsChooseCard(player.isUpCard());
                        dealCards(false, xitoTable);
                    }
                }
            }
        }

        showPot(xitoTable.getPotMoney());
    }

    /**
     * synchronized on the activity, so two status events cannot interleave the store, join and
     * refresh steps. The match is stored in the handler before joinMatch, so later getMatch reads
     * see it.
     */
    protected synchronized void handleMatchUpdate(int eventType, XitoMatchInfo xitoMatch) {
        super.updateMatchStatus(eventType, xitoMatch);
        XitoResponseHandler.getInstance().setMatch(xitoMatch);
        joinMatch((SimpleMatch) xitoMatch);
        refreshIfPlaying(xitoMatch);
    }

    /**
     * Player events read the match from the shared handler and pass it to inherited methods: a
     * join goes to seatPlayer, a change to unseatPlayer and a leave to playerTurnEffect.
     */
    @Override
    public void onPlayerJoined(Player player) {
        XitoMatchInfo xitoMatch = XitoResponseHandler.getInstance().getMatch();
        seatPlayer(player, xitoMatch);
    }

    @Override
    public void onPlayerChanged(Player player) {
        XitoMatchInfo xitoMatch = XitoResponseHandler.getInstance().getMatch();
        unseatPlayer(player, xitoMatch);
    }

    @Override
    public void onPlayerLeft(Player player) {
        XitoMatchInfo xitoMatch = XitoResponseHandler.getInstance().getMatch();
        playerTurnEffect(player, xitoMatch);
    }

    @Override
    public void onDealerChanged(XitoMatchInfo match) {

    }

    /**
     * A restart and a new round run the same resetMatch.
     */
    public void handleRestart(XitoMatchInfo match) {
        resetMatch(match);
    }

    public void handleNewRound(XitoMatchInfo match) {
        resetMatch(match);
    }

    /**
     * Runs the inherited player-out handling, then resets the shared handler and reads its match
     * back. The button and click updates use that post-reset match, while the ready states use the
     * argument.
     */
    protected void resetMatch(XitoMatchInfo xitoMatch) {
        super.onPlayersOut(xitoMatch);

        XitoResponseHandler.getInstance().reset();
        updateActionButtons(XitoResponseHandler.getInstance().getMatch());
        requestRefresh();
        updateAllReadyStates((SimpleMatch) xitoMatch);
        updatePlayerClicks(XitoResponseHandler.getInstance().getMatch());
    }

    /**
     * The SimpleMatch cast sends this to the inherited refreshPlayers, not the XitoMatchInfo
     * overload in this class. dealCards then starts the deal.
     */
    public void startMatch(XitoMatchInfo match) {
        refreshPlayers((SimpleMatch) match);
        dealCards(match);
    }

    public void refreshTable(XitoMatchInfo match) {
        updateTable(match);
    }

    public void showMatchResult(XitoMatchInfo match) {
        showRoundResult(match);
    }

    /**
     * Shows any non-empty server message, then resets the activity's minBet field from the match
     * default. That field is what onClick passes to the call dialog.
     */
    public void applyMatchInfo(XitoMatchInfo match) {
        if (!TextUtils.isEmpty(match.getMsg()))
            showNotice(match.getMsg());

        minBet = match.getMinBetDefault();
        onMatchInfo((SimpleMatch) match);
    }
}
