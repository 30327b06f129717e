/*
 * Runs the table screen shared by the card games. It reads the match passed in the launching
 * intent, keeps the seat views (playerViews) and the user-id-to-seat map (playerIndexes) in step
 * with that match, and turns match events into view updates. The lifecycle callbacks send statuses
 * 101 to 104 to GameManagerService, and the local "action_response" receiver is registered only
 * between onStart and onStop. Match events go through joinMatch, startMatch, updateTurn,
 * seatPlayer, unseatPlayer and onMatchEnd, and each one refreshes seats, timers, ready labels and
 * tap actions in a fixed order. Chat, news, invite and top-up panels are fragments looked up by
 * tag, so an existing one is reused before a new one is added.
 */
package com.callevex.galaxy.card.game.activity;

import org.json.JSONArray;
import com.callevex.galaxy.card.game.helper.NotificationHelper;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.addmoney.AddMoneyInGameDialog;
import com.callevex.galaxy.card.game.customview.StringView;
import android.support.v4.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.callevex.galaxy.card.game.activity.home.RoomPlayActivity;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.constants.IconResources;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.dialog.ChatMainFragment;
import com.callevex.galaxy.card.game.dialog.CreateMatchDialog;
import com.callevex.galaxy.card.game.dialog.InvitePlayDialog;
import com.callevex.galaxy.card.game.dialog.NewsInGameplayFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.match.handler.BauCuaHandler;
import com.callevex.galaxy.card.game.match.handler.TienLenUpdater;
import com.callevex.galaxy.card.game.match.handler.XitoResponseHandler;
import com.callevex.galaxy.card.game.match.handler.XocDiaMatchHandler;
import com.callevex.galaxy.card.game.manager.AdManager;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.Card;
import com.callevex.galaxy.card.game.model.CardSelect;
import com.callevex.galaxy.card.game.model.ChatItem;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.SimpleMatch;
import com.callevex.galaxy.card.game.model.TienLenMatchInfo;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.service.GameManagerService;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.RandomStringUtil;
import com.callevex.galaxy.card.game.util.ResourceManager;
import com.callevex.galaxy.card.game.util.SoundManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

/**
 * Generic over the match type, so subclasses get their own SimpleMatch subtype back from match and
 * from every callback that takes a T.
 */
public abstract class SimpleGame<T extends SimpleMatch> extends SimpleGameActivity {

    /**
     * True while the match from the intent had not started; updateReadyButton reads it, and
     * clearWaitingFlag drops it to false.
     */
    protected boolean isWaitingForStart;
    protected int lastAction;
    /**
     * Copied from the intent's match in onCreate and used as the target of refresh, cancel, chat
     * and invite requests, even after match itself is replaced elsewhere.
     */
    protected long matchId;
    protected T match;
    /** How many cards a hand is dealt. */
    private int round;
    /** The kind of table (4 seats, 6 seats), as the screen sets it on resume. */
    protected int roomType;
    /**
     * Created once per activity, so onStart and onStop register and unregister the same instance.
     */
    private final BroadcastReceiver statusReceiver = new GameStatusReceiver(this);

    @Override
    public void onStart() {
        super.onStart();

        // Only local broadcasts with the "action_response" action reach the receiver; the matching
        // unregister is in onStop.
        IntentFilter intentFilter = new IntentFilter("action_response");
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, intentFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity starts with no extras, match stays null and gameId keeps whatever
        // value it already had. When extras exist, "match_info" must hold a parcelable match, or
        // the getMinBet call below throws.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            match = bundle.getParcelable("match_info");
            minBet = match.getMinBet();
            gameId = bundle.getInt("game_id", -1);
            matchId = match.getMatchId();
            // A match that has already started means this user arrives mid-hand, so the
            // ready/start label stays hidden.
            isWaitingForStart = !match.isStartedMatch();
            // For games 10 and 17, every listed player is forced to be a non-owner observer.
            // startTurnsWithCards and startTurnsIfAny skip observers when they start seat
            // spawners.
            switch (gameId) {
                case 10:
                case 17:
                    for (Player player : match.getListPlayer()) {
                        player.setIsOwner(false);
                        player.setIsObserve(true);
                    }
                    break;
                default:
                    break;
            }
        }
        // userInfo is fetched after the bundle is read, but every request below and every later id
        // comparison depends on it.
        userInfo = UserInfoManager.getInstance().getUserInfo();
        Intent intent = new Intent(this, GameManagerService.class);
        intent.setAction("arg_action_game");
        intent.putExtra("arg_action_game", true);
        intent.putExtra("arg_game_status", 101);
        intent.putExtra("arg_game_id", gameId);
        // Status 101 is sent once per creation. onResume, onPause and onDestroy send 102, 103 and
        // 104 in the same way, so the service sees each lifecycle step of this table.
        startService(CommonUtils.resolveServiceIntent(MyGame.getInstance(), intent));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The report goes out only once per ad, because the flag is cleared right after it is
        // sent. The 64-character random string is generated fresh on each send.
        if (AdManager.getInstance().isAdOpened()) {
            JSONObject jsonObject = JsonRequests.buildAbuseReport(100L, "", 3, RandomStringUtil.randomString(64));
            sendRequest(jsonObject.toString());
            AdManager.getInstance().setAdOpened(false);
        }
        Intent intent = new Intent(this, GameManagerService.class);
        intent.setAction("arg_action_game");
        intent.putExtra("arg_game_status", 102);
        startService(CommonUtils.resolveServiceIntent(MyGame.getInstance(), intent));
        // While a game runs, a push message's notification brings its text to this screen as a notice.
        NotificationHelper.getInstance().registerReceiver(this);
        // The target is the concrete subclass, found at runtime through getClass(), so
        // notifications lead back to the game screen actually shown.
        NotificationHelper.getInstance().setTargetAndNotify(getClass());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The win-coin label is hidden so that a half-played money animation does not stay on
        // screen after returning.
        for (PlayerView playerView : playerViews) {
            try {
                // getTvWinCoin is null until initGame has attached the overlays; the caught
                // NullPointerException lets pausing before that point carry on with the remaining
                // seats.
                playerView.getTvWinCoin().setVisibility(View.GONE);
            } catch (NullPointerException e) {
            }
        }
        Intent intent = new Intent(this, GameManagerService.class);
        intent.setAction("arg_action_game");
        intent.putExtra("arg_game_status", 103);
        startService(CommonUtils.resolveServiceIntent(MyGame.getInstance(), intent));
        // This undoes onResume in reverse order: the notification target is cleared, then the
        // receiver is removed.
        NotificationHelper.getInstance().clearTargetAndNotify();
        NotificationHelper.getInstance().unregisterReceiver(this);

    }

    @Override
    public void onStop() {
        // The unregister comes before super.onStop, which pairs it with the register in onStart
        // and stops responses from arriving while the screen is hidden.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(logTag, "onDestroy called1");
        Intent intent = new Intent(this, GameManagerService.class);
        intent.setAction("arg_action_game");
        intent.putExtra("arg_game_status", 104);
        startService(CommonUtils.resolveServiceIntent(MyGame.getInstance(), intent));

    }

    @Override
    public void onHandleActionResponse(DialogFragment fragmentManager, int action, int status) {
        super.onHandleActionResponse(fragmentManager, action, status);
        // Statuses 104 and 109 both ask the server for fresh match state; 105 sends the request
        // built by buildMatchCancel for this user and matchId. Every other status only gets the
        // handling in the superclass.
        switch (status) {
            case 104:
                requestRefresh();
                break;
            case 105:
                sendRequest(JsonRequests.buildMatchCancel(userInfo.getId(), matchId).toString());
                break;
            case 109:
                requestRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Updates match information according to the given status
     *
     * @param status The status
     * @param match  The match to apply the status to
     */
    protected synchronized void updateMatchStatus(int status, T match) {
        // Only status 102 does anything; any other status leaves the match and the seats as they
        // are.
        switch (status) {
            case 102:
                // Out players are first collected into a separate list and deleted in a second
                // loop, because deleting from getListPlayer while iterating over it would throw a
                // ConcurrentModificationException.
                ArrayList<Player> playerList = new ArrayList<Player>();
                for (Player temp : match.getListPlayer()) {
                    if (temp.isOut()) {
                        playerList.add(temp);
                    }
                }
                for (Player player : playerList) {
                    match.deletePlayer(player);
                }
                // Once the deletions are done, the seats are rebuilt from the shortened player
                // list and then rebound to the match's Player objects.
                refreshPlayers(match);
                syncPlayers(match);
                break;
        }
    }

    protected void updateSettingButton(long user_id) {
        // In games 17 and 10 the settings button is never changed here. In every other game it
        // shows only when user_id is this user, as with the room owner id passed by
        // updateReadyButton.
        if (gameId != 17 && gameId != 10) {
            if (user_id == userInfo.getId()) {
                findViewById(R.id.btnPlaySetting).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.btnPlaySetting).setVisibility(View.GONE);
            }
        }
    }

    protected void showCreateMatchDialog(String sessionId) {
        // The dialog gets the session id together with the current minBet and matchId, so it opens
        // with this table's values.
        CreateMatchDialog dialog = CreateMatchDialog.newInstance(sessionId, minBet, matchId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The dialog is added as a plain fragment over the content view and put on the back stack,
        // so the back button closes it.
        ft.add(android.R.id.content, dialog).addToBackStack(null).commit();

    }

    protected void checkPlayers(T match) {
        if (match.getPlayer().size() <= 0) {
        }
    }

    protected void updateTitle(T match) {
        // In test mode the title text turns gray, which shows the mode without any other change.
        if (GameConfig.testMode) {
            titleView.setTextColor(getResources().getColor(R.color.gray));
        }
        // For example, a game name "X", match id 12 and match number 3 give "X-12-3" on the first
        // line and the bet level with minBet in compact form on the second.
        titleView.setText(getGameName() + "-" + match.getMatchId() + "-" + match.getMatchNum() + "\n" + "Mức Cược - "
                + CommonUtils.formatCompact(minBet));
        titleView.setGravity(Gravity.LEFT);
        titleView.setTextSize(12);
        subtitleView.setText("");
        subtitleView.setVisibility(View.GONE);
        titleView.setGravity(Gravity.LEFT);
        subtitleView.setGravity(Gravity.LEFT);
    }

    protected void updateReadyButton(T match) {
        try {
            // The label hides as soon as the match has started or this user was not waiting to
            // start. Only a match that is still waiting and still unstarted shows "Bắt đầu" to the
            // owner or "Sẵn sàng" to a seated player who is not yet ready.
            if ((match.isStartedMatch() || !isWaitingForStart)) {
                if (readyStatusView != null) {
                    readyStatusView.setVisibility(View.GONE);
                }
            } else {
                if (match.getPlayerFromID(userInfo.getId()) != null
                        && match.getPlayerFromID(userInfo.getId()).isOwner()) {
                    if (readyStatusView != null) {
                        readyStatusView.setVisibility(View.VISIBLE);
                        readyStatusView.setText("Bắt đầu");
                    }
                } else if (match.getPlayerFromID(userInfo.getId()) != null
                        && match.getPlayerFromID(userInfo.getId()).isReady()) {
                    // Unlike the other branches, this one has no null check on readyStatusView;
                    // any exception is caught below, so the settings update after it is skipped.
                    readyStatusView.setVisibility(View.GONE);
                } else {
                    if (readyStatusView != null) {
                        readyStatusView.setVisibility(View.VISIBLE);
                        readyStatusView.setText("Sẵn sàng");
                    }
                }
            }
            // The settings button follows the room owner id on every call, so an ownership change
            // shows up the next time this runs.
            updateSettingButton(match.getRoomOwnerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each seat's ready mark is refreshed first, then this user's own label; the label depends on
     * the Player flags the seats have just shown.
     */
    public void updateAllReadyStates(T match) {
        for (int i = 0; i < playerViews.size(); i++) {
            playerViews.get(i).updateReadyState();
        }
        updateReadyButton(match);
    }

    public void updateOwnerStates() {
        for (int i = 0; i < playerViews.size(); i++) {
            playerViews.get(i).updateOwnerState();
        }
    }

    protected void startTimers() {
        for (int i = 0; i < playerViews.size(); i++) {
            playerViews.get(i).startTimer();
        }
    }

    /**
     * refreshPlayers runs first so that the seats and playerIndexes are filled before the owner
     * marks, ready labels and tap actions read them.
     */
    protected void joinMatch(T match) {
        Log.e("joinMatch", "" + match.isStartedMatch());
        refreshPlayers(match);
        updateTitle(match);
        checkPlayers(match);
        startTimers();
        updateOwnerStates();
        updateReadyButton(match);
        updateAllReadyStates(match);
        updatePlayerClicks(match);
    }

    protected void startMatch(T match) {
        // Ready flags are cleared for the first getNumPlayer() entries of getPlayer(), so that
        // count must not exceed the list size, or get(i) throws.
        for (int i = 0; i < match.getNumPlayer(); i++) {
            match.getPlayer().get(i).setIsReady(false);
        }
        // The started flag is set before updateReadyButton runs, so the ready/start label is
        // hidden for the whole hand.
        match.setStartedMatch(true);
        updateAllReadyStates(match);
        checkPlayers(match);
        startTimers();
        updateReadyButton(match);
        updateTitle(match);
    }

    protected void updateTurn(T match) {
        checkPlayers(match);
        startTimers();
        // A TurnTimer starts only when this user is in the match and has the turn; other players'
        // turns only restart the seat timers.
        if (match.getPlayerFromID(userInfo.getId()) != null && match.getPlayerFromID(userInfo.getId()).isTurn()) {
            new TurnTimer(this).start();
        }
    }

    protected void onPlayerLeave(Player pl, T match) {
        // When the leaving player is this user, the screen returns to RoomPlayActivity for the
        // same gameId and finishes. Otherwise the owner marks and the ready label are refreshed,
        // but only before the match has started.
        if (pl.getId() == userInfo.getId()) {
            Toast.makeText(MyGame.getInstance(), "Bạn đã thoát ra khỏi ván chơi.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(MyGame.getInstance(), RoomPlayActivity.class);
            intent.putExtra("game_id", gameId);
            startActivity(intent);
            finish();
        } else {
            if (!match.isStartedMatch()) {
                checkPlayers(match);
                updateOwnerStates();
                updateReadyButton(match);
            }
        }
    }

    protected void onMatchEnd(T match) {
        // The match state is reset first, so the timers and seats shown next read post-hand
        // values.
        match.resetMatch();
        startTimers();
        checkPlayers(match);
        for (PlayerView playerView : playerViews) {
            // Every seat's next-turn marker is switched off before the hide-money animation runs.
            playerView.showNextTurn(false, false);
        }
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.hide_money);

        anim.setAnimationListener(new GameAnimationEndListener(this, match));

        Handler handler = new Handler();
        // The animation starts 2000 ms later on the Handler of the calling thread, leaving the
        // end-of-hand results on screen for two seconds. The listener receives the same match
        // object.
        handler.postDelayed(new StartAnimationRunnable(this, anim), 2000);
    }

    protected void onMatchInfo(T match) {
    }

    @Override
    protected void handleChatMessage(JSONObject response) {
        try {
            SimpleMatch simpleMatch = null;
            // The match used for chat comes from the game's own handler singleton, not from the
            // match field. Game ids other than those listed leave it null, so the message is
            // dropped after being read.
            switch (gameId) {
                case 1:
                case 2:
                case 13:
                    simpleMatch = XitoResponseHandler.getInstance().getMatch();
                    break;
                case 5:
                case 7:
                case 8:
                case 12:
                    simpleMatch = TienLenUpdater.getInstance().getMatch();
                    break;
                case 10:
                    simpleMatch = BauCuaHandler.getInstance().getMatch();
                    break;
                case 17:
                    simpleMatch = XocDiaMatchHandler.getInstance().getMatch();
                    break;
            }
            // getString throws a JSONException when "sender" or "msg" is missing; the catch at the
            // end then drops the message without adding it to the history.
            String userName = response.getString("sender");
            String m = response.getString("msg");
            if (simpleMatch == null || simpleMatch.getPlayer() == null) {
                return;
            }
            long id = 0;
            // Each message for a known match goes into chatHistory, which a newly made
            // ChatMainFragment receives in showChat.
            chatHistory.add(new ChatItem(userName, m));
            // A sender found in the match gets a bubble over their seat. If the sender is not
            // found, id stays 0 and the message counts as coming from someone else.
            Player player = simpleMatch.getPlayerFromName(userName);
            if (player != null) {
                showUserMessage(player.getId(), m);
                id = player.getId();
            }
            // This user's own message is passed to the open chat panel, which is then hidden so
            // the table is visible again after sending.
            if (id == userInfo.getId()) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("Chatingame");
                if (fragment != null) {
                    if (fragment.isAdded()) {
                        ((ChatMainFragment) fragment).onChatReceived(userName, m);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.hide(fragment);
                        transaction.commit();
                    }
                }
            } else {
                // Messages from others go to the chat panel only if it exists; the panel is not
                // hidden in this case.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("Chatingame");
                if (fragment != null) {

                    ((ChatMainFragment) fragment).onChatReceived(userName, m);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showNews(String content) {
        super.showNews(content);
        NewsInGameplayFragment fragment = (NewsInGameplayFragment) getSupportFragmentManager()
                .findFragmentByTag("NewsInGameplayFragment");
        // A fragment that is found but no longer added is replaced by a new one, which is added
        // under the same tag. The news is then queued on whichever instance the variable holds.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                fragment = NewsInGameplayFragment.newInstance();

                transaction.add(android.R.id.content, fragment, "NewsInGameplayFragment").addToBackStack(null)
                        .commit();

            }
            fragment.enqueueNews(content);
        } else {
            // If no news panel exists yet, one is added under the same tag before the content is
            // queued, so the next call finds and reuses it.
            fragment = NewsInGameplayFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "NewsInGameplayFragment").addToBackStack(null)
                    .commit();
            fragment.enqueueNews(content);
        }
    }

    public void showChat() {
        Fragment chatFragment = getSupportFragmentManager().findFragmentByTag("Chatingame");

        // With no chat panel under "Chatingame", a new one is made from the current matchId and
        // chatHistory and put on the back stack.
        if (chatFragment == null) {
            ChatMainFragment chatMain = ChatMainFragment.newInstance((int) matchId, chatHistory);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(android.R.id.content, chatMain, "Chatingame").addToBackStack(null)
                    .commit();

        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A panel that is still added is only shown again, which keeps the messages it holds.
            // One that was removed is replaced by a new instance under the same tag.
            if (chatFragment.isAdded()) {
                Log.e("isAdded", "isAdded   isAdded");
                transaction.show(chatFragment).commit();
            } else {
                Log.e("Chatingame", "Chatingame   Chatingame");
                transaction.add(android.R.id.content, ChatMainFragment.newInstance((int) matchId, chatHistory),
                        "Chatingame").addToBackStack(null).commit();
            }

        }
    }

    /**
     * Shows messages (from users!)
     *
     * @param userID  User's ID
     * @param message message to be displayed
     */
    protected synchronized void showUserMessage(long userID, String message) {
        // Only seated players can show a message, since the seat index comes from playerIndexes;
        // messages from unseated users are dropped.
        if (playerIndexes.get(userID) != null) {
            Log.e("userName", message + "   " + playerIndexes.get(userID) + "");
            // A message that exactly matches a known emoticon tag is shown as that emoticon; any
            // other text is shown as a chat bubble.
            if (IconResources.getEmoticonTags().contains(message)) {
                playerViews.get(playerIndexes.get(userID)).showEmoticon(message);
            } else {
                playerViews.get(playerIndexes.get(userID)).showMessage(message, true);
            }
        }
    }

    /**
     * Shows the current user's cards
     *
     * @param isShow
     * @param match
     */
    public synchronized void dealCards(boolean isShow, SimpleMatch match) {
        // Nothing is drawn when this user is not in the match; in that case the current hand view
        // is left unchanged.
        if (match.getPlayerFromID(userInfo.getId()) != null)
            groupFrameCardView.showCards(match.getPlayerFromID(userInfo.getId()).getMyCards(), isShow);
    }

    /**
     * Shows the current user's cards, with optional animation
     *
     * @param isShow
     * @param match
     * @param isAnimated
     */
    public synchronized void dealCardsAnimated(boolean isShow, SimpleMatch match, boolean isAnimated) {
        // Same as dealCards, but layoutCards also gets the animation flag, which
        // startTurnsWithCards passes through as transition.
        if (match.getPlayerFromID(userInfo.getId()) != null)
            groupFrameCardView.layoutCards(match.getPlayerFromID(userInfo.getId()).getMyCards(), isShow, isAnimated);
    }

    /**
     * Recreate the player views with new data
     *
     * @param match
     */
    protected void refreshPlayers(T match) {
        // The match's players take the seats in list order, so player i goes to seat i. The list
        // must not be longer than playerViews, or get(i) throws.
        final ArrayList<Player> temp = match.getPlayer();
        for (int i = 0; i < playerViews.size(); i++) {
            // All seats are cleared first, so a seat past the end of the list ends up empty and
            // not holding its old player.
            playerViews.get(i).resetPlayer();
        }
        for (int i = 0; i < temp.size(); i++) {
            playerViews.get(i).setmPlayer(temp.get(i));
            // playerIndexes is what the chat, turn, card-play and leave code use to find a user's
            // seat, so it is written here together with each seat.
            playerIndexes.put(temp.get(i).getId(), i);
        }

        for (PlayerView playerView : playerViews) {
            playerView.updatePlayerInfo();
        }
        syncPlayers(match);
        for (int i = 0; i < playerViews.size(); i++) {
            // All seat timers are hidden after a refresh; startTimers in joinMatch and the other
            // callers turns them back on.
            playerViews.get(i).hideTimer();
        }
    }

    protected void syncPlayers(T match) {
        for (int i = 0; i < playerViews.size(); i++) {
            // Each filled seat is rebound, by id, to the Player object now held by the match, so
            // that state such as ready and turn comes from the latest match.
            if (playerViews.get(i).getmPlayer() != null)
                playerViews.get(i)
                        .setmPlayer(match.getPlayerFromID(playerViews.get(i).getmPlayer().getId()));
        }
    }

    public void requestStartMatch(T match) {
        // Only the room owner can use the first branch. With two or more players it sends the
        // request built by buildMatchCancel; alone it shows a toast and sends nothing. Any other
        // user sends a leave-room request for this match.
        if (match.getRoomOwnerId() == userInfo.getId()) {
            if (match.getNumPlayer() > 1) {
                sendRequest(JsonRequests.buildMatchCancel(userInfo.getId(), match.getMatchId())
                        .toString());
            } else {
                Toast.makeText(this, "Bạn không thể bắt đầu ván khi chưa có người cùng tham gia",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            sendRequest(JsonRequests
                    .buildLeaveRoom(userInfo.getId(),
                            match.getMatchId())
                    .toString());
        }
    }

    public void startTurnsForCurrent(SimpleMatch match) {
        // The stored round value is passed as canGo.
        startTurns(match, getRound());
    }

    public void startTurns(SimpleMatch match, int canGo) {
        startTurnsWithCards(match, canGo, true);
    }

    public void startTurnsWithCards(SimpleMatch match, int canGo, boolean transition) {
        // The hand is dealt only when canGo is above 1; a value of 1 or less starts the spawners
        // without drawing this user's cards.
        if (canGo > 1) {
            dealCardsAnimated(true, match, transition);
        }
        // spawners is replaced with a new list on each call, so it holds only this call's
        // spawners. Each spawner gets its own thread.
        spawners = new ArrayList<>();
        ArrayList<Player> players = match.getPlayer();
        // observers and folded players are skipped
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).isObserve() || players.get(i).isFold()) {
                continue;
            }
            // This user's entry gets an ImageSpawner; every other active player gets a
            // TimedSpawner aimed at their seat index, which must exist in playerIndexes or the
            // unboxing throws.
            if (players.get(i) != null && players.get(i).getId() == userInfo.getId()) {

                final ImageSpawner spawner = new ImageSpawner(this, canGo);
                new Thread(spawner).start();
                spawners.add(spawner);
            } else if (players.get(i) != null) {

                final TimedSpawner spawner = new TimedSpawner(this, playerIndexes.get(players.get(i).getId()), canGo);
                new Thread(spawner).start();
                spawners.add(spawner);

            }
        }
    }

    public void startTurnsIfAny(SimpleMatch match, int canGo, boolean transition) {
        // Unlike startTurnsWithCards, a canGo of 0 or less does nothing at all, and any value from
        // 1 up both deals the hand and starts the spawners. For example, canGo 1 deals here but
        // not there.
        if (canGo > 0) {
            dealCardsAnimated(true, match, transition);

            spawners = new ArrayList<>();
            ArrayList<Player> players = match.getPlayer();
            // observers and folded players are skipped
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i).isObserve() || players.get(i).isFold()) {
                    continue;
                }
                if (players.get(i) != null && players.get(i).getId() == userInfo.getId()) {

                    final ImageSpawner spawner = new ImageSpawner(this, canGo);
                    new Thread(spawner).start();
                    spawners.add(spawner);
                } else if (players.get(i) != null) {

                    final TimedSpawner spawner = new TimedSpawner(this, playerIndexes.get(players.get(i).getId()),
                            canGo);
                    new Thread(spawner).start();
                    spawners.add(spawner);

                }
            }
        }
    }

    /**
     * Shows the cards played by a user, starting from that user's view
     *
     * @param match Reference to match object
     * @param uid   The user's ID who played the cards
     * @param cards The played cards
     */
    public void onCardsPlayed(T match, long uid, ArrayList<Card> cards) {
        // Nothing is drawn for a null card list or a non-positive uid. Otherwise uid must have a
        // seat in playerIndexes, and match must be a TienLenMatchInfo, or the lookup or the cast
        // throws.
        if (cards != null && uid > 0) {
            int[] location = new int[2];
            Log.e("uid", "uid " + uid);
            PlayerView userViewHolder = playerViews.get(playerIndexes.get(uid));
            // The cards fly from the screen position of the seat that played them toward the table
            // center given by centerX and centerY.
            userViewHolder.getLocationOnScreen(location);

            groupAttackCardView.addCardViews(((TienLenMatchInfo) match).getCardsInDesk(), cards, centerX, centerY, location);
        }
    }

    public void onDeskCardsChanged(T match, ArrayList<CardSelect> cardsInDesk, ArrayList<Card> currentCurds) {
        // Both lists must be non-null; the animation runs from the desk cards held by the
        // TienLenMatchInfo to the new cardsInDesk.
        if (currentCurds != null && cardsInDesk != null) {

            groupAttackCardView.animateSelectedCards(((TienLenMatchInfo) match).getCardsInDesk(), cardsInDesk, centerX, centerY);
        }
    }

    public void requestPlayerInfo(int id) {
        sendRequest(JsonRequests.buildRankList(id).toString());
    }

    @Override
    public void showInviteDialog(String gameName) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Invite_Play");

        if (fragment == null) {

            // The dialog gets the game name and this table's matchId, cast to int.
            InvitePlayDialog dialog = InvitePlayDialog.newInstance(gameName, (int) matchId);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, dialog, "Invite_Play").addToBackStack(null).commit();

        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // An existing dialog reloads invites for its current tab. It is shown again if hidden,
            // or added again if it was removed, and one commit covers both cases.
            if (fragment.isAdded()) {
                if (fragment.isHidden()) {
                    transaction.show(fragment);
                }
                ((InvitePlayDialog) fragment).loadInvites(gameName, ((InvitePlayDialog) fragment).getCurrentTab());
            } else {
                transaction.add(android.R.id.content, fragment, "Invite_Play").addToBackStack(null);
                ((InvitePlayDialog) fragment).loadInvites(gameName, ((InvitePlayDialog) fragment).getCurrentTab());
            }
            transaction.commit();
        }
    }

    /**
     * Closes open floating menus and resets the click actions of all player views except the first
     *
     * @param match
     */
    public void updatePlayerClicks(T match) {
        for (PlayerView playerView : playerViews) {
            // Seat index 0 is left alone; every other seat has its open radial menu closed and
            // dropped before its tap action is set up again.
            if (playerViews.indexOf(playerView) != 0) {
                if (playerView.getmFloatingView() != null) {
                    playerView.getmFloatingView().close(true);
                    playerView.setmFloatingView(null);
                }
                setupPlayerClick(playerView, match);
            }
        }
    }

    /**
     * Sets the action to perform when the player view is tapped
     * @param view
     * @param match
     */
    protected void setupPlayerClick(final PlayerView view, final T match) {
        if (view != null) {
            // Empty seats and seats showing the invite button invite on tap. For a filled seat, a
            // user who is not the room owner gets the player listener, while the owner gets the
            // radial menu instead.
            if (view.isInviteVisible() || view.getmPlayer() == null) {
                view.setOnClickListener(new InviteClickListener(this));
            } else {
                if (userInfo.getId() != match.getRoomOwnerId()) {
                    view.setOnClickListener(new PlayerClickListener(this, view));
                } else if (userInfo.getId() == match.getRoomOwnerId()) {
                    showPlayerMenu(view, match);
                }
            }
        }
    }

    /**
     * Shows the radial menu on the player.
     * @param view
     * @param match
     */
    protected void showPlayerMenu(final PlayerView view, final T match) {
        // The defaults are start 180 and range 0, and the switch on view.getType() changes them.
        // For example, type 1 gives start -90 and end 90, type 2 keeps start 180 with end 270, and
        // any type not listed gives 0 and 0.
        int startingAngle = 180;
        int angleRange = 0;
        final int centerImageSize = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);
        final int image_size = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);
        final int blueSubActionButtonContentMargin = getResources().getDimensionPixelSize(
                R.dimen.blue_sub_action_button_content_margin);

        SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(this);
        rLSubBuilder.setBackgroundDrawable((Drawable) null);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        contentParams.setMargins(blueSubActionButtonContentMargin, blueSubActionButtonContentMargin,
                blueSubActionButtonContentMargin, blueSubActionButtonContentMargin);
        rLSubBuilder.setLayoutParams(contentParams);
        // This call replaces the margin params set just above, so each sub-button ends up
        // image_size square, while contentParams with its margins is still used for the icons
        // inside.
        rLSubBuilder.setLayoutParams(new FrameLayout.LayoutParams(image_size, image_size));

        ImageView inviteImage = new ImageView(this);
        ImageView kickImage = new ImageView(this);
        ImageView optionsImageview = new ImageView(this);

        inviteImage.setImageDrawable(ResourceManager.getInstance().getDrawableByName("icon_add_friend_mn"));
        kickImage.setImageDrawable(ResourceManager.getInstance().getDrawableByName("icon_kick_mn"));
        optionsImageview.setImageDrawable(ResourceManager.getInstance().getDrawableByName("icon_profile_mn"));
        switch (view.getType()) {
            case 1:
                startingAngle = -90;
                angleRange = 90;
                break;
            case 2:
                angleRange = 270;
                break;
            case 3:
                startingAngle = 0;
                angleRange = 180;
                break;
            case 4:
                startingAngle = -70;
                break;
            default:
                startingAngle = 0;
                break;
        }

        // Builds the floating menu
        FloatingActionMenu floatingMenu = new FloatingActionMenu.Builder(this).addSubActionView(rLSubBuilder.setContentView(inviteImage, contentParams).build())
                .addSubActionView(rLSubBuilder.setContentView(kickImage, contentParams).build())
                .addSubActionView(rLSubBuilder.setContentView(optionsImageview, contentParams).build()).setRadius(centerImageSize).setStartAngle(startingAngle)
                .setEndAngle(angleRange).attachTo(view).build();
        // The menu is stored on the seat so that updatePlayerClicks can close it and unseatPlayer
        // can drop it later.
        view.setmFloatingView(floatingMenu);
        inviteImage.setOnClickListener(new PlayerDialogClickListener(this, floatingMenu, view));
        kickImage.setOnClickListener(new PlayerSwapClickListener(this, view, floatingMenu, match));
        optionsImageview.setOnClickListener(new PlayerOptionClickListener(this, floatingMenu, view));
    }

    public void requestRefresh() {
        // Any exception while building or sending the check request, such as a missing userInfo,
        // is printed and does not stop the caller.
        try {
            sendRequest(JsonRequests.buildMatchCheck(userInfo.getId(), matchId).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void seatPlayer(Player player, T match) {
        if (player != null) {

            // This first pass clears any seat the player already holds, so that seating the same
            // player twice never leaves them in two places.
            for (PlayerView playerView : playerViews) {
                if (playerView.getmPlayer() != null) {
                    if (player.getId() == playerView.getmPlayer().getId()) {
                        playerView.resetPlayer();
                        playerView.hideTimer();
                        playerView.setmPlayer(null);
                        playerIndexes.remove(player.getId());
                        playerView.updatePlayerInfo();
                        setupPlayerClick(playerView, match);
                    }
                }
            }

            // The player goes into the first empty seat that is not pvNhacai; in game 10, seat
            // index 0 is skipped as well. The method returns right after, so only one seat is
            // filled, and when no seat is free the player is not shown.
            for (PlayerView playerView : playerViews) {
                if (playerView.getmPlayer() == null) {
                    if (playerView.getId() != R.id.pvNhacai) {
                        if(gameId != 10){
                            playerView.resetPlayer();
                            playerView.hideTimer();
                            playerView.setmPlayer(player);
                            playerIndexes.put(player.getId(), playerViews.indexOf(playerView));
                            playerView.updatePlayerInfo();
                            setupPlayerClick(playerView, match);
                            return;
                        }else{
                            if(playerViews.indexOf(playerView) != 0){
                                playerView.resetPlayer();
                                playerView.hideTimer();
                                playerView.setmPlayer(player);
                                playerIndexes.put(player.getId(), playerViews.indexOf(playerView));
                                playerView.updatePlayerInfo();
                                setupPlayerClick(playerView, match);
                                return;
                            }
                        }
                    }
                }
            }
        }

    }

    protected void unseatPlayer(Player player, T match) {
        if (player != null) {

            // Only the first seat with this player's id is cleared. Its floating menu is dropped
            // and its tap action becomes invite before onPlayerLeave runs.
            for (PlayerView playerView : playerViews) {
                if (playerView.getmPlayer() != null && playerView.getmPlayer().getId() == player.getId()) {
                    playerView.resetPlayer();
                    playerView.hideTimer();
                    playerView.setmPlayer(null);
                    playerIndexes.remove(player.getId());
                    playerView.updatePlayerInfo();
                    playerView.setmFloatingView(null);
                    setupPlayerClick(playerView, match);
                    break;
                }
            }
            // onPlayerLeave runs even when no seat matched, so this user's own departure still
            // leads back to the room list.
            onPlayerLeave(player, match);
        }
    }

    /**
     * Plays a sound and refreshes the ready state of the given player
     *
     * @param player The player
     * @param match  Reference to match object
     */
    protected void playerTurnEffect(Player player, T match) {
        if (player != null) {
            try {
                // The ready sound plays before any view update, so it is heard even if the seat
                // lookup below fails.
                SoundManager.getInstance().playSound(SoundManager.soundReady);

                if (player.getId() == userInfo.getId()) {
                    updateReadyButton(match);
                }
                // A player with no seat entry makes this unboxing throw. The catch absorbs it, so
                // the label update above still stands but no seat is refreshed.
                int playerIndex = playerIndexes.get(player.getId());
                playerViews.get(playerIndex).updateReadyState();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    protected void onPlayersOut(T match) {
        if (match != null) {
            try {
                // The match's message is shown first. Then each out player is handled: this user
                // leaves for the room list and the activity finishes, while others have their seat
                // and index entry cleared.
                Toast.makeText(MyGame.getInstance(), match.getMsg(), Toast.LENGTH_LONG).show();
                for (Player player : match.getListPlayer()) {
                    if (player.isOut()) {
                        if (player.getId() == userInfo.getId()) {
                            Intent intent = new Intent(MyGame.getInstance(), RoomPlayActivity.class);
                            intent.putExtra("game_id", gameId);
                            startActivity(intent);
                            finish();
                        } else {
                            // An out player with no seat entry makes the unboxing throw, and the
                            // catch then ends the loop, so any later out players are left seated.
                            PlayerView playerView = playerViews.get(playerIndexes.get(player.getId()));
                            playerView.resetPlayer();
                            playerView.hideTimer();
                            playerView.setmPlayer(null);
                            playerIndexes.remove(player.getId());
                            playerView.updatePlayerInfo();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void clearWaitingFlag(T match) {
        // The match parameter is not read; only the flag changes, so updateReadyButton keeps the
        // label hidden from then on.
        isWaitingForStart = false;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    /**
     * The name shown in the table's title; the game screens give their own.
     */
    public String getGameName() {
        // Returns an empty string here, which leaves the title starting with "-" unless a subclass
        // overrides it.
        return "";
    }

    protected void setRoomId(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Sets up what every game screen shares once its layout is in place: the card size on the
     * table, the card back the deal animation flies, the chat header and, over each seat, the
     * chat bubble, the end-of-hand note and the money won.
     */
    protected void initGame() {
        // The common views are set up first, because the seats used in the loop below come from
        // playerViews.
        initCommonViews();
        // centerX and centerY hold the card width and height from resources, and these are the
        // values passed as the table-center arguments in onCardsPlayed and onDeskCardsChanged.
        centerX = getResources().getDimensionPixelSize(R.dimen.my_card_width);
        centerY = getResources().getDimensionPixelSize(R.dimen.my_card_height);
        defaultCardBitmap = CommonUtils.drawableToBitmap(ResourceManager.getInstance().getDrawableByName("icon_card1"));
        // The overlays go into tienLenParentLayout when a subclass has one, or else into the
        // activity's content frame.
        FrameLayout parent = tienLenParentLayout != null ? tienLenParentLayout
                : (FrameLayout) findViewById(android.R.id.content);
        for (PlayerView playerView : playerViews) {
            com.callevex.galaxy.card.game.customview.TextView chatText = new com.callevex.galaxy.card.game.customview.TextView(this);
            com.callevex.galaxy.card.game.customview.TextView endMatchText = new com.callevex.galaxy.card.game.customview.TextView(this);
            StringView winCoinText = new StringView(this);
            // Each seat gets three new hidden overlays, all wrap-content, added to the parent.
            // Calling this again would add another three per seat.
            for (View view : new View[]{chatText, endMatchText, winCoinText}) {
                view.setVisibility(View.GONE);
                parent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            playerView.setTvChat(chatText);
            playerView.setTvEndMatch(endMatchText);
            playerView.setTvWinCoin(winCoinText);
        }
    }

    /**
     * Asks to leave the table; the answer (action 104) sends the leave.
     */
    public void showExitGameDialog() {
        // The literal 104 is passed as the dialog's action code; the Vietnamese prompt asks
        // whether to leave the table.
        showConfigDialog("", "Bạn có muốn rời khỏi bàn chơi không?", "Đồng ý", "Đóng", 104);
    }

    /**
     * The shop during play: the top-up in a dialog over the table, filled by the reply to 1001.
     */
    public void showMoneyFragment() {
        // The dialog is added only if none exists under "addmoney_ingame", so repeated taps do not
        // stack dialogs. The network-info request is still sent on every call.
        if (getSupportFragmentManager().findFragmentByTag("addmoney_ingame") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, AddMoneyInGameDialog.newInstance(), "addmoney_ingame")
                    .addToBackStack(null).commit();
        }
        sendRequest(AccountRequests.buildNetworkInfo().toString());
    }

    @Override
    public void handleServerMessages(JSONArray messages) {
        super.handleServerMessages(messages);
        // optJSONObject skips entries that are not objects, and optInt reads a missing key as 0.
        // So only an entry with mid 1001 and code 1 fills the money list, and only while the
        // dialog is added.
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message != null && message.optInt("mid") == 1001 && message.optInt("code") == 1) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("addmoney_ingame");
                if (fragment != null && fragment.isAdded()) {
                    ((AddMoneyInGameDialog) fragment).showMoneyList(message.toString());
                }
            }
        }
    }
}
