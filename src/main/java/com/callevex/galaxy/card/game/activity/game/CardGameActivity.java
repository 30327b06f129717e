/*
 * Runs the card table screen: onCreate builds the views and registers the activity with the
 * TienLenUpdater singleton, which holds the current match and reports turn, round, end and player
 * events back through the GameEventListener callbacks. Each callback forwards to one handler that
 * redraws player views, desk cards and buttons. The Attack and Pass buttons become JSON requests
 * built by JsonRequests.buildMatchStartWithName and sent with sendRequest. Base-class hooks are
 * overridden to cast SimpleMatch to TienLenMatchInfo and route to local methods, which call the
 * super versions in turn. Seat views are found through playerIndexes, which maps a player id to a
 * position in playerViews.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.activity.SimpleGame;
import com.callevex.galaxy.card.game.customview.GroupAttackCardView;
import com.callevex.galaxy.card.game.customview.GroupFrameCardView;
import com.callevex.galaxy.card.game.customview.PerfectCardView;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.listener.GameEventListener;
import com.callevex.galaxy.card.game.match.handler.TienLenUpdater;
import com.callevex.galaxy.card.game.model.Card;
import com.callevex.galaxy.card.game.model.CardSelect;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.SimpleMatch;
import com.callevex.galaxy.card.game.model.TienLenMatchInfo;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.util.SoundManager;

import java.util.ArrayList;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class CardGameActivity extends SimpleGame implements View.OnClickListener, GameEventListener {

    Activity hostActivity;

    protected TextView attackButton, nextTurnButton, sortButton;

    protected ImageView chatButton;

    InputMethodManager inputMethodManager;
    protected boolean passBarred;
    /**
     * Display width in pixels, read once in onCreate from the default display.
     */
    int screenWidth2;
    private ImageView actionImage;
    private PerfectCardView perfectCardView;
    private PlayerView playerViewMe;
    private PlayerView playerView1;
    private PlayerView playerView2;
    private PlayerView playerView3;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The inherited match must be a TienLenMatchInfo or this cast throws ClassCastException;
        // setupButtons later reads this same match back from the updater.
        TienLenUpdater.getInstance().setListener(this);
        TienLenUpdater.getInstance().setMatch((TienLenMatchInfo) match);
        // Android requires requestWindowFeature to be called before setContentView, so this call
        // must stay above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_tien_len_mien_nam);
        // Keep the screen on while playing
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tienLenParentLayout = (FrameLayout) findViewById(R.id.rlMainAction);
        groupAttackCardView = (GroupAttackCardView) findViewById(R.id.rlMainAttackCard);
        groupFrameCardView = (GroupFrameCardView) findViewById(R.id.mGroupFrameCardView);
        perfectCardView = (PerfectCardView) findViewById(R.id.ivPerfectVIew);

        findViewById(R.id.btnPlayShop).setOnClickListener(this);

        // Get references to common buttons
        exitButton = (ImageView) findViewById(R.id.btnPlayExit);
        readyStatusView = (TextView) findViewById(R.id.btnPlayReady);
        attackButton = (TextView) findViewById(R.id.btnAttackCard);
        nextTurnButton = (TextView) findViewById(R.id.btnNextTurn);
        chatButton = (ImageView) findViewById(R.id.btnPlayChat);
        sortButton = (TextView) findViewById(R.id.btnSortCard);
        titleView = (TextView) findViewById(R.id.tvPlayRoom);
        subtitleView = (TextView) findViewById(R.id.tvPlayCoins);
        actionImage = (ImageView) findViewById(R.id.ivAction);

        playerViewMe = (PlayerView) findViewById(R.id.mPlayerMe);
        playerView1 = (PlayerView) findViewById(R.id.mPlayer1);
        playerView2 = (PlayerView) findViewById(R.id.mPlayer2);
        playerView3 = (PlayerView) findViewById(R.id.mPlayer3);
        // Order matters: index 0 is always the local player, then seats 1 to 3; playerIndexes
        // maps player ids into this list.
        playerViews.add(playerViewMe);
        playerViews.add(playerView1);
        playerViews.add(playerView2);
        playerViews.add(playerView3);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        screenWidth2 = getWindowManager().getDefaultDisplay().getWidth();

        // setupButtons needs both the view references found above and the updater match set at the
        // start of onCreate.
        setupButtons();
        hostActivity = this;
        setRound(13);
        SoundManager.stopBackgroundMusic();
        initGame();
    }

    /**
     * Refreshes the match and, if the player sits at a started match, redraws the table.
     *
     * @param match the current match
     */
    protected void refreshMatch(TienLenMatchInfo match) {
        // Calls the super joinMatch directly, because this class's joinMatch override forwards
        // here and would recurse.
        super.joinMatch(match);

        // The table is redrawn only when the local user's id is found in the match and the match
        // has started; otherwise only the base join runs.
        if (match.getPlayerFromID(userInfo.getId()) != null && match.isStartedMatch()) {
            updateTable(match);
        }
    }

    // Redraws the player's cards and the cards on the desk
    protected void updateTable(TienLenMatchInfo match) {
        // The local hand is redrawn first; the current turn's desk cards are laid out around
        // centerX, centerY only for a started match with a non-null turn card set.
        dealCards(false, match);

        if (match.isStartedMatch() && match.getCardSTurn() != null) {
            groupAttackCardView.addCardViews(match.getCardsInDesk(), match.getCardSTurn(), centerX, centerY, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set the room type
        setRoomId(4);

        // Refresh match view with most recent updated match information
        refreshMatch(TienLenUpdater.getInstance().getMatch());
    }

    @Override
    protected void refreshUserInfo() {
        super.refreshUserInfo();
        // Throws if the local player is missing from playerIndexes or from the updater's match.
        playerViews.get(playerIndexes.get(userInfo.getId())).updateMoney(UserInfoManager.getInstance().getUserInfo().getCash());
        // Copies the refreshed cash into the updater's match, so later redraws from that match
        // show the same amount the seat view now shows.
        TienLenUpdater.getInstance().getMatch().getPlayerFromID(userInfo.getId()).setMoney(userInfo.getCash());
    }

    /**
     * Get the game's short name
     *
     * @return the game name
     */
    @Override
    public String getGameName() {
        // Example: gameId 7 returns "TLMN-DL"; any other id, including 0, returns "TLMN".
        if (gameId == 7) {
            return "TLMN-DL";
        } else {
            return "TLMN";
        }
    }

    private void setupButtons() {

        findViewById(R.id.btnPlaySetting).setOnClickListener(this);

        // Read once: the ready and sort listeners are handed this match object at setup time.
        TienLenMatchInfo info = TienLenUpdater.getInstance().getMatch();

        readyStatusView.setOnClickListener(new TienLenInfoClickListener(this, info));

        exitButton.setOnClickListener(new CardGameSubmitListener(this));

        // Attack
        attackButton.setOnClickListener(new CardGameSendCardsClickListener(this));

        // Next turn
        nextTurnButton.setOnClickListener(new CardGamePassClickListener(this));

        sortButton.setOnClickListener(new CardGameCardsClickListener(this, info));

        chatButton.setOnClickListener(new CardGameBackClickListener(this));
    }

    /**
     * Send the selected cards, separated by '#'
     */
    public void sendSelectedCards() {
        try {
            // Each selected card value is followed by '#', then the last '#' is dropped: cards 12
            // and 5 give "12#5#" and then "12#5".
            String card = "";

            ArrayList<CardSelect> selectedCards = groupFrameCardView.getListCardSelect();
            if (selectedCards != null) {
                for (int i = 0; i < selectedCards.size(); i++) {
                    CardSelect card1 = selectedCards.get(i);
                    card += String.valueOf(card1.getCard()) + "#";
                }
            }
            // Any non-empty selection yields at least two characters, so sending is skipped only
            // when nothing is selected or the selection list is null.
            if (card.length() > 1) {
                card = card.substring(0, card.length() - 1);
                Log.i("TIENLEN_TAG", "card:" + card);
                // The false flag marks a play of cards; passTurn sends the same request with no
                // cards and true.
                String message = com.callevex.galaxy.card.game.network.JsonRequests.buildMatchStartWithName(userInfo.getId(), matchId, card, 1000, false).toString();
                sendRequest(message);
            }

        } catch (Exception e) {
            // Failures are only printed, and no request is sent.
            e.printStackTrace();
        }
    }

    public void passTurn() {

        // Same request as sendSelectedCards, but with null cards and the flag set to true.
        String request = com.callevex.galaxy.card.game.network.JsonRequests.buildMatchStartWithName(userInfo.getId(), matchId, null, 1000, true).toString();

        sendRequest(request);

    }

    /**
     * Show the correct buttons while playing
     */
    protected void updateButtons(TienLenMatchInfo match) {
        // Calls the super checkPlayers, since this class's checkPlayers override forwards here and
        // would otherwise loop.
        super.checkPlayers(match);

        // If getPlayerFromID returns null for the local user, the exception is absorbed by the
        // empty catch below, leaving all three buttons as they were.
        try {
            if (!match.getPlayerFromID(userInfo.getId()).isObserve() && match.isStartedMatch()) {
                if (match.getPlayerFromID(userInfo.getId()).isTurn()) {
                    attackButton.setVisibility(
                            View.VISIBLE);
                    // While passing is barred the pass button is hidden, even on the player's own
                    // turn.
                    nextTurnButton.setVisibility(passBarred ? View.GONE : View.VISIBLE);
                } else {
                    // INVISIBLE keeps the attack button's space in the layout, while GONE removes
                    // the pass button's space.
                    attackButton.setVisibility(View.INVISIBLE);
                    nextTurnButton.setVisibility(View.GONE);
                }
            } else {
                attackButton.setVisibility(View.INVISIBLE);
                nextTurnButton.setVisibility(View.GONE);
            }

            // Sort is offered only to a non-observing player of a started match.
            sortButton.setVisibility(match.isStartedMatch() && !match.getPlayerFromID(userInfo.getId()).isObserve() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }

    }

    /**
     * These overrides narrow SimpleMatch to TienLenMatchInfo and hand off to local methods, each
     * of which calls back the matching super hook.
     */
    @Override
    protected void updateMatchStatus(int quickJoinRoomId, SimpleMatch match) {
        onMatchEvent(quickJoinRoomId, (TienLenMatchInfo) match);
    }

    @Override
    protected void checkPlayers(SimpleMatch match) {
        updateButtons((TienLenMatchInfo) match);
    }

    @Override
    protected void joinMatch(SimpleMatch match) {
        refreshMatch((TienLenMatchInfo) match);
    }

    @Override
    protected void onPlayersOut(SimpleMatch match) {
        finishMatch((TienLenMatchInfo) match);
    }

    @Override
    public void clearWaitingFlag(SimpleMatch match) {
        onMatchStarted((TienLenMatchInfo) match);
    }

    /**
     * onRoundStarted seats players and starts the match; onMatchInfoChanged and onMatchChanged
     * both end the match through finishMatch; onTurnUpdated draws a turn and onMatchEnded draws
     * the final result.
     */
    @Override
    public void onUpdateApplied(TienLenMatchInfo match) {
        showMessage((TienLenMatchInfo) match);
    }

    @Override
    public void onMatchEnded(TienLenMatchInfo match) {
        handleRoundResult((TienLenMatchInfo) match);
    }

    @Override
    public void onTurnUpdated(TienLenMatchInfo match) {
        handleRoundUpdate((TienLenMatchInfo) match);
    }

    @Override
    public void onRoundStarted(TienLenMatchInfo match) {
        handlePlayerJoined((TienLenMatchInfo) match);
    }

    @Override
    public void onMatchInfoChanged(TienLenMatchInfo match) {
        handleRestartMatch((TienLenMatchInfo) match);
    }

    @Override
    public void onMatchChanged(TienLenMatchInfo match) {
        handleMatchFinished((TienLenMatchInfo) match);
    }

    @Override
    public void onBackPressed() {

        // The base back handling runs first; the exit dialog is shown only when canExit allows
        // leaving.
        super.onBackPressed();

        if (canExit) {
            showExitGameDialog();
        }
    }

    /**
     * Match started
     */
    public void onMatchStarted(TienLenMatchInfo match) {

        // Calls the super clearWaitingFlag because the clearWaitingFlag override forwards here;
        // the start sound plays before turns and the match are started.
        super.clearWaitingFlag(match);
        SoundManager.getInstance().playSound(SoundManager.soundStart);
        startTurnsForCurrent(match);
        startMatch(match);
    }

    /**
     * Update playing table
     */
    public synchronized void renderMatch(TienLenMatchInfo match) {


        // A new round clears everything laid on the table and the desk and resets each player view
        // before anything is redrawn.
        if (match.isNewRound()) {
            tienLenParentLayout.removeAllViews();
            groupAttackCardView.clear();
            for (PlayerView view : playerViews) {
                view.setIsShowBl(false);
            }
        }
        SoundManager.getInstance().playSound(match.getSoundId());
        for (Player player : match.getListPlayer()) {
            // Throws if a player id is missing from playerIndexes; unlike showRoundResult,
            // nothing catches it here.
            playerViews.get(playerIndexes.get(player.getId())).showWinRate(player.getResourceId(), false);
            playerViews.get(playerIndexes.get(player.getId())).showNextTurn(player.isFold(), player.isFold());
            // Money is redrawn only for players with a non-zero win; a positive amount gets an
            // explicit plus, so 500 shows "+500" and -200 shows "-200".
            if (player.getWinMoney() != 0) {
                playerViews.get(playerIndexes.get(player.getId())).updateMoney(player.getMoney());
                playerViews.get(playerIndexes.get(player.getId())).showWinCoin(player.getWinMoney() > 0, (player.getWinMoney() > 0 ? "+" : "") + player.getWinMoney());
            }
        }
        // Show the cards played this turn
        if (!match.isNewRound() && match.getCardSTurn() != null && match.getCardSTurn().size() > 0)
            if (match.getCurrId() == userInfo.getId() && groupFrameCardView.getListCardSelect() != null && groupFrameCardView.getListCardSelect().size() > 0) {
                // Turn cards are drawn only outside a new round and when non-empty. If the local
                // player just moved and cards are still selected, the selection goes with the
                // turn's cards to onDeskCardsChanged; any other move goes to onCardsPlayed with
                // the mover's id.
                onDeskCardsChanged(match, groupFrameCardView.getListCardSelect(), match.getCardSTurn());
            } else {
                onCardsPlayed(match, match.getCurrId(), match.getCardSTurn());
            }

        // Only the local player's own move changes the visible hand, so the hand is redealt only
        // then.
        if (match.getCurrId() == userInfo.getId()) {
            dealCards(false, match);
        }
        // Turn indicators are updated last, after cards and money are drawn.
        updateTurn(match);
    }

    public void showRoundResult(TienLenMatchInfo match) {
        Log.e("uid", "uid " + match.getCurrId());
        SoundManager.getInstance().playSound(match.getSoundId());

        // Each player's updates sit in their own try block, so a NullPointerException for one
        // player skips the rest of that player's updates but not the other players.
        for (Player player : match.getListPlayer()) {
            try {
                playerViews.get(playerIndexes.get(player.getId())).showWinRate(player.getResourceId(), false);
                if (player.getWinMoney() != 0) {
                    Log.e("player.getMoney()", "ss " + player.getWinMoney());
                    playerViews.get(playerIndexes.get(player.getId())).showWinCoin(player.getWinMoney() > 0, (player.getWinMoney() > 0 ? "+" : "") + player.getWinMoney());
                }
                playerViews.get(playerIndexes.get(player.getId())).showMessage(player.getNote(), false);
                // The local user's cards already show in the hand view, so only opponents'
                // remaining cards are revealed.
                if (player.getId() != userInfo.getId()) {
                    playerViews.get(playerIndexes.get(player.getId())).showGroupCards(player.getMyCards(), false);
                }
                playerViews.get(playerIndexes.get(player.getId())).updateMoney(player.getMoney());
                playerViews.get(playerIndexes.get(player.getId())).showActionItems();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // If the local player made the final move, the hand is emptied in the match and redealt,
        // leaving no cards on screen.
        if (match.getCurrId() == userInfo.getId()) {
            match.getPlayerFromID(userInfo.getId()).setMyCards(new ArrayList<Card>());
            dealCards(false, match);
        }
        // Unlike renderMatch, the last played cards always go to onCardsPlayed here, and then
        // onMatchEnd closes the round.
        onCardsPlayed(match, match.getCurrId(), match.getCardSTurn());
        onMatchEnd(match);
    }

    /**
     * The login, register, balance, card, history and error results of GameEventListener are
     * ignored by this screen.
     */
    @Override
    public void onLoginResult(JSONObject message) {

    }

    @Override
    public void onRegisterResult(JSONObject message) {

    }

    @Override
    public void onBalanceResult(JSONObject message) {

    }

    @Override
    public void onCardResult(JSONObject message) {

    }

    @Override
    public void onHistoryResult(JSONObject message) {

    }

    @Override
    public void onErrorResult(JSONObject message) {

    }

    @Override
    public void handleMatchJoin(JSONObject message) {
        super.handleMatchJoin(message);
    }

    @Override
    public void onPause() {
        super.onPause();
        // System.gc only requests a collection; the log then reports the free heap in bytes.
        System.gc();
        Log.v("", getClass().getSimpleName() + "call gc " + Runtime.getRuntime().freeMemory());
    }

    @Override
    public void onClick(View view) {
        // Only the settings and shop buttons use this listener; every other button gets its own
        // listener in setupButtons.
        switch (view.getId()) {
            case R.id.btnPlaySetting:
                showCreateMatchDialog(TienLenUpdater.getInstance().getMatch().getRoomName());
                break;
            case R.id.btnPlayShop:
                showMoneyFragment();
                break;
        }
    }

    /**
     * Process match events
     */
    protected synchronized void onMatchEvent(int quickJoinRoomId, TienLenMatchInfo match) {
        // The base status update runs first, then the match is stored in the updater so later
        // callbacks and button reads see it, and only then is the table redrawn from the same
        // object.
        super.updateMatchStatus(quickJoinRoomId, match);
        TienLenUpdater.getInstance().setMatch((TienLenMatchInfo) match);
        refreshMatch(match);
    }

    @Override
    public void onPlayerJoined(Player player) {
        // Seat events use the updater's current match rather than a match passed in.
        seatPlayer(player, TienLenUpdater.getInstance().getMatch());
    }

    @Override
    public void onPlayerChanged(Player player) {
        unseatPlayer(player, TienLenUpdater.getInstance().getMatch());
    }

    @Override
    public void onPlayerLeft(Player player) {
        playerTurnEffect(player, TienLenUpdater.getInstance().getMatch());
    }

    public void handleMatchFinished(TienLenMatchInfo match) {
        finishMatch(match);
    }

    protected void finishMatch(TienLenMatchInfo match) {
        // super.onPlayersOut is called directly because the onPlayersOut override forwards here.
        super.onPlayersOut(match);
        // Reset happens before the buttons and menus update, so both read the reset match while
        // updateAllReadyStates still receives the finished one.
        TienLenUpdater.getInstance().reset();
        updateButtons(TienLenUpdater.getInstance().getMatch());
        requestRefresh();
        updateAllReadyStates(match);
        updatePlayerClicks(TienLenUpdater.getInstance().getMatch());
    }

    public void handleRestartMatch(TienLenMatchInfo match) {
        finishMatch(match);
        // reset runs a second time here, after finishMatch has already reset the updater.
        TienLenUpdater.getInstance().reset();
    }

    public void handlePlayerJoined(TienLenMatchInfo match) {
        // Seats are refreshed before onMatchStarted, so its turn and start drawing uses the
        // current players.
        refreshPlayers(match);
        onMatchStarted(match);
    }

    public void handleRoundUpdate(TienLenMatchInfo match) {
        renderMatch(match);
    }

    public void handleRoundResult(TienLenMatchInfo match) {
        showRoundResult(match);
    }

    /**
     * Show the server's message and update the minimum bet
     */
    public void showMessage(TienLenMatchInfo match) {
        // A notice appears only for a non-empty message, but the minimum bet is overwritten on
        // every update, even when there is no message.
        if (!TextUtils.isEmpty(match.getMsg()))
            showNotice(match.getMsg());
        minBet = match.getMinBetDefault();
        onMatchInfo(match);
    }
}
