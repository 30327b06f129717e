/*
 * Runs the Bầu Cua table screen: it lays out nine seats plus a banker seat, eight pot views, the
 * bowl and the history counters. It turns taps into bet and dealer requests sent with sendRequest,
 * and redraws everything from the BauCuaMatchInfo held by the BauCuaHandler singleton. The handler
 * calls back through the MatchView methods: onMatchStarted opens betting, onMatchUpdated applies
 * single bets, the bulk actions 60 and 50 and status changes, and onMatchEnded settles the round
 * with chip flights, money labels and the result dialog. playerIndexes maps a user id to a seat in
 * playerViews, potViews is indexed by pot number minus one, and most animation methods read both.
 * canCall and selectedChip decide whether a pot touch becomes a bet, while pendingActions holds
 * the dealer's pot choices until the match reaches status 3.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.callevex.galaxy.card.game.activity.SimpleGame;
import com.callevex.galaxy.card.game.activity.home.RoomPlayActivity;
import com.callevex.galaxy.card.game.adapter.BuyPotAdapter;
import com.callevex.galaxy.card.game.adapter.PlayerListAdapter;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.constants.IconResources;
import com.callevex.galaxy.card.game.customview.AnimationTextView;
import com.callevex.galaxy.card.game.customview.BauCuaResultView;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.customview.PotBCView;
import com.callevex.galaxy.card.game.customview.StringView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.manager.GameSettings;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.dialog.BauCuaHistoryDialog;
import com.callevex.galaxy.card.game.dialog.BauCuaResultDialog;
import com.callevex.galaxy.card.game.dialog.ConfirmDialog;
import com.callevex.galaxy.card.game.dialog.ShowResultListener;
import com.callevex.galaxy.card.game.fragment.baucua.BauCuaActionFragment;
import com.callevex.galaxy.card.game.fragment.baucua.BetSelectListener;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.listener.MatchView;
import com.callevex.galaxy.card.game.match.handler.BauCuaHandler;
import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;
import com.callevex.galaxy.card.game.model.ChipCall;
import com.callevex.galaxy.card.game.model.FrameCall;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.PotXocDia;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.response.xocdia.BCHistoryResponse;
import com.callevex.galaxy.card.game.response.xocdia.ChipInfo;
import com.callevex.galaxy.card.game.util.BoardUtils;
import com.callevex.galaxy.card.game.util.CardParser;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.ResourceManager;
import com.callevex.galaxy.card.game.util.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

/**
 * One object serves several roles: it handles button clicks (onClick), finger presses on the eight
 * pots (onTouch), the dealer action fragment's toggles (onBetChanged), the result-mode switch
 * (onShowResultChanged), and the match events that BauCuaHandler delivers once onCreate has
 * registered it as the listener.
 */
public class TomCaActivity extends SimpleGame<BauCuaMatchInfo> implements android.view.View.OnClickListener, android.view.View.OnTouchListener, BetSelectListener, ShowResultListener, MatchView {
    private ImageView chatButton;
    FrameLayout mainActionLayout;
    TextView timeText;
    FrameLayout batLayout;
    BauCuaResultView batResultView;
    ImageView batImage;
    private TextView historyCaText;
    private TextView historyCuaText;
    private TextView historyGaText;
    private TextView historyHuouText;
    private TextView historyTomText;
    private TextView historyBauText;
    private ImageView historyImage1;
    private ImageView historyImage2;
    private ImageView historyImage3;
    private PotBCView potCa;
    private PotBCView potCua;
    private PotBCView potGa;
    private PotBCView potHuou;
    private PotBCView potTom;
    private PotBCView potBau;
    private CountDownTimer countDownTimer;
    private PlayerListAdapter playerGridAdapter;
    private PotBCView potBC12;
    private PotBCView potBC13;
    private TextView callX2Text;
    private TextView loseText;
    private TextView callButton1;
    private TextView callButton2;
    private TextView callButton3;
    private TextView callButton4;
    AnimationTextView hintText;
    private FrameLayout bankerMainLayout;
    private FrameLayout bankerLayout;
    StringView bankerMoneyView;
    StringView bankerMoneyView2;
    private FrameLayout groupLayout;
    private GridView playerGrid;
    private ImageView settingsButton;
    FrameLayout banCuaLayout;
    BuyPotAdapter buyPotAdapter;
    private ListView banCuaList;
    /**
     * True from onMatchStart, or from onMatchRestored on a started match, until resetMatch clears
     * it; onTouch refuses bets while it is false, and updateActionButtons hides the two bulk
     * buttons.
     */
    private boolean canCall;
    /**
     * Starts true in onCreate and is flipped by onShowResultChanged; showResultFragment only adds
     * the result dialog while it is true, and the history dialog receives its negation.
     */
    private boolean isPlayer;
    /** Set while the bowl's end-of-round animation runs. */
    private boolean batAnimating;
    /**
     * Defaul means no chip is chosen, and onTouch then ignores every pot; onCreate and
     * updateMatchStatus preselect Chip1, and tapping the selected chip button again puts it back
     * to Defaul.
     */
    private ChipCall selectedChip = ChipCall.Defaul;
    private FrameCall selectedFrame = FrameCall.Default;
    private HashMap<Long, ArrayList<ChipInfo>> chipsByUser = new HashMap<>();
    /**
     * Filled in onCreate in a fixed order, so pot number n (1 to 8) is always at index n - 1;
     * placeChipInPot, updatePot, highlightWinningFrames and the chip animations all depend on that
     * order.
     */
    ArrayList<PotBCView> potViews = new ArrayList<>();
    /**
     * Button ids of the dealer's pot choices that arrived before the match reached status 3;
     * handleMatchStatus replays them through placeBet, and a new match or btnCanhet clears them.
     */
    private ArrayList<Integer> pendingActions = new ArrayList<>();
    /**
     * Per dealer button id, whether its option request has already gone out this round, so
     * placeBet sends each one only once; resetBetFlags puts every id back to false.
     */
    private HashMap<Integer, Boolean> actionSent = new HashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The handler is a singleton shared with the rest of the game, so this activity registers
        // itself and hands over the base class's match before any view exists; later callbacks
        // read the match back from the handler, not from the field.
        BauCuaHandler.getInstance().setListener(this);
        BauCuaHandler.getInstance().setMatch(match);
        setContentView(R.layout.activity_baucua);
        // The screen stays on while the game is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(R.id.llHistoryBC).setOnClickListener(this);
        mainActionLayout = (FrameLayout) findViewById(R.id.rlMainAction);
        timeText = (TextView) findViewById(R.id.tvTimeXD);
        titleView = (TextView) findViewById(R.id.tvPlayRoom);
        exitButton = (ImageView) findViewById(R.id.btnPlayExit);
        chatButton = (ImageView) findViewById(R.id.btnPlayChat);
        groupLayout = (FrameLayout) findViewById(R.id.fmGroup);
        playerGrid = (GridView) findViewById(R.id.gvPlayer);
        settingsButton = (ImageView) findViewById(R.id.btnPlaySettings);
        findViewById(R.id.btnCloseGroup).setOnClickListener(this);
        findViewById(R.id.btnPlaySettings).setOnClickListener(this);
        findViewById(R.id.btnPlayShop).setOnClickListener(this);
        // Starts empty; the settings button later fills it with the players who do not fit on the
        // nine seats.
        playerGridAdapter = new PlayerListAdapter(this, R.layout.item_bc_large_player, new ArrayList<>());
        playerGrid.setAdapter(playerGridAdapter);
        banCuaLayout = (FrameLayout) findViewById(R.id.fmBanCua);
        banCuaList = (ListView) findViewById(R.id.lvBanCua);
        buyPotAdapter = new BuyPotAdapter(this, R.layout.item_bc_game_bancua, new ArrayList<>());
        banCuaList.setAdapter(buyPotAdapter);
        // Rows of the buy-pot list go to a helper listener that receives this activity.
        banCuaList.setOnItemClickListener(new TomCaBuyPotItemClickListener(this));
        hintText = (AnimationTextView) findViewById(R.id.tvBcHint);
        bankerMainLayout = (FrameLayout) findViewById(R.id.fmMainNhaCai);
        bankerLayout = (FrameLayout) findViewById(R.id.fmNhaCai);
        bankerMoneyView = (StringView) findViewById(R.id.tvNhacaiMoney);
        bankerMoneyView2 = (StringView) findViewById(R.id.tvNhacaiMoney2);
        bankerView = (PlayerView) findViewById(R.id.pvNhacai);
        bankerLayout.setOnClickListener(this);
        batLayout = (FrameLayout) findViewById(R.id.fmBatDia);
        batResultView = (BauCuaResultView) findViewById(R.id.ivDia);
        batImage = (ImageView) findViewById(R.id.ivBat);
        callButton1 = (TextView) findViewById(R.id.btnCall1);
        callButton2 = (TextView) findViewById(R.id.btnCall2);
        callButton3 = (TextView) findViewById(R.id.btnCall3);
        callButton4 = (TextView) findViewById(R.id.btnCall4);
        historyCaText = (TextView) findViewById(R.id.tvHisoryCa);
        historyCuaText = (TextView) findViewById(R.id.tvHisoryCua);
        historyGaText = (TextView) findViewById(R.id.tvHisoryGa);
        historyHuouText = (TextView) findViewById(R.id.tvHisoryHuou);
        historyTomText = (TextView) findViewById(R.id.tvHisoryTom);
        historyBauText = (TextView) findViewById(R.id.tvHisoryBau);
        historyImage1 = (ImageView) findViewById(R.id.ivHistory1);
        historyImage2 = (ImageView) findViewById(R.id.ivHistory2);
        historyImage3 = (ImageView) findViewById(R.id.ivHistory3);
        potCa = (PotBCView) findViewById(R.id.frameCa);
        potCua = (PotBCView) findViewById(R.id.frameCua);
        potGa = (PotBCView) findViewById(R.id.frameGa);
        potHuou = (PotBCView) findViewById(R.id.frameHuou);
        potTom = (PotBCView) findViewById(R.id.frameTom);
        potBau = (PotBCView) findViewById(R.id.frameBau);
        potBC12 = (PotBCView) findViewById(R.id.frameBC12);
        potBC13 = (PotBCView) findViewById(R.id.frameBC13);
        // A fresh list is built here, and the add order below fixes which pot number each view
        // stands for: Ca is 1, Cua 2, Ga 3, Huou 4, Tom 5, Bau 6, BC12 7 and BC13 8.
        potViews = new ArrayList<>();
        potViews.add(potCa);
        potViews.add(potCua);
        potViews.add(potGa);
        potViews.add(potHuou);
        potViews.add(potTom);
        potViews.add(potBau);
        potViews.add(potBC12);
        potViews.add(potBC13);
        callX2Text = (TextView) findViewById(R.id.btnSDCallX2);
        loseText = (TextView) findViewById(R.id.btnSDLose);
        PlayerView meView = (PlayerView) findViewById(R.id.mPlayerMe);
        PlayerView playerView1 = (PlayerView) findViewById(R.id.mPlayer1);
        PlayerView playerView2 = (PlayerView) findViewById(R.id.mPlayer2);
        PlayerView playerView3 = (PlayerView) findViewById(R.id.mPlayer3);
        PlayerView playerView4 = (PlayerView) findViewById(R.id.mPlayer4);
        PlayerView playerView5 = (PlayerView) findViewById(R.id.mPlayer5);
        PlayerView playerView6 = (PlayerView) findViewById(R.id.mPlayer6);
        PlayerView playerView7 = (PlayerView) findViewById(R.id.mPlayer7);
        PlayerView playerView8 = (PlayerView) findViewById(R.id.mPlayer8);
        bankerView = (PlayerView) findViewById(R.id.pvNhacai);
        // Index 0 is the own seat, indices 1 to 8 are the other seats, and the banker view is
        // added last at index 9; refreshPlayers reserves that last index for the boss player.
        playerViews = new ArrayList<>();
        playerViews.add(meView);
        playerViews.add(playerView1);
        playerViews.add(playerView2);
        playerViews.add(playerView3);
        playerViews.add(playerView4);
        playerViews.add(playerView5);
        playerViews.add(playerView6);
        playerViews.add(playerView7);
        playerViews.add(playerView8);
        playerViews.add(bankerView);
        exitButton.setOnClickListener(this);
        callX2Text.setOnClickListener(this);
        loseText.setOnClickListener(this);
        callButton1.setOnClickListener(this);
        callButton2.setOnClickListener(this);
        callButton3.setOnClickListener(this);
        callButton4.setOnClickListener(this);
        // Every pot shares the single onTouch handler, which tells the pots apart by view id.
        for (PotBCView pot : potViews) {
            pot.setOnTouchListener(this);
        }
        // The smallest chip starts out selected, so the very first pot press can place a bet
        // without choosing a chip first.
        callButton1.setSelected(true);
        selectedChip = ChipCall.Chip1;
        BauCuaHandler.getInstance().getMatch().setRoomOwnerId(0L);
        resetBetFlags();
        bindListeners();
        // The order matters: refreshMatch fills the title and chip labels, onMatchRestored sets
        // the countdown, canCall and pot totals, and updateDealerView ends with refreshPlayers,
        // which seats everyone in playerViews.
        refreshMatch();
        onMatchRestored((BauCuaMatchInfo) match);
        updateDealerView((BauCuaMatchInfo) match, ((BauCuaMatchInfo) match).getDealerId(), false, false);
        isPlayer = true;
        // isPlayer is set just before initGame, so a result dialog shown later is allowed unless
        // onShowResultChanged turns it off.
        initGame();
        // In test mode, the bowl stays hidden when joining a match already in
        // progress.
        batLayout.setVisibility(GameConfig.testMode && ((BauCuaMatchInfo) match).isStartedMatch() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seats and history counters are redrawn from the handler's match each time the screen
        // comes back, because events may have changed it while it was paused; the history string
        // is split on '#' into six counts.
        refreshPlayers(BauCuaHandler.getInstance().getMatch());
        setHistoryCounts(BauCuaHandler.getInstance().getMatch().getCountHistory().trim().split("#"));
    }

    @Override
    protected void refreshPlayers(BauCuaMatchInfo matchInfo) {
        // Works on a copy, so removing the banker below leaves the match's own player list
        // untouched.
        ArrayList arraylist = new ArrayList(matchInfo.getPlayer());
        int i = 0;
        // Every seat is cleared first, so a seat whose player has gone ends up empty instead of
        // keeping old data.
        for (int index = 0; index < playerViews.size(); index++)
            ((PlayerView) playerViews.get(index)).resetPlayer();

        int nhacai = -1;
        // Only the first player flagged as boss is taken as banker; if none is found, nhacai stays
        // -1 and the banker seat is left empty.
        for (i = 0; i < arraylist.size(); i++) {
            if (((Player) arraylist.get(i)).isBoss()) {
                nhacai = i;
                break;
            }
        }

        // The banker always takes the last seat
        if (nhacai >= 0) {
            bankerView.setmPlayer((Player) arraylist.get(nhacai));
            bankerView.updatePlayerInfo();
            playerIndexes.put(((Player) arraylist.get(nhacai)).getId(), playerViews.size() - 1);
        }

        // When the user is the banker, meIdx becomes 1 and the regular players start at seat 1,
        // leaving seat 0 (the own seat) empty, since updateDealerView hides it in that case.
        int meIdx = 0;
        if (nhacai >= 0) {
            meIdx = ((Player) arraylist.get(nhacai)).getId() == userInfo.getId() ? 1 : 0;
            arraylist.remove(nhacai);
        }

        // Only size - 1 seats are free for regular players because the last one is reserved for
        // the banker; with 10 views and 12 players, only 9 are seated and the rest have no entry
        // in playerIndexes.
        int size = (playerViews.size() - 1 - meIdx) < arraylist.size() ? (playerViews.size() - 1 - meIdx) : arraylist.size();
        // Example: 6 players with a banker who is someone else gives meIdx 0 and 5 remaining
        // players, so min(9, 5) = 5 players go to seats 0 to 4 in list order; if the user is the
        // banker, the limit is 10 - 1 - 1 = 8, starting at seat 1.
        for (i = 0; i < size; i++) {
            ((PlayerView) playerViews.get(i + meIdx)).setmPlayer((Player) arraylist.get(i));
            playerIndexes.put(((Player) arraylist.get(i)).getId(), i + meIdx);

        }

        // Info is redrawn only after all setmPlayer calls, so each seat shows its final occupant
        // once.
        for (PlayerView p : playerViews)
            p.updatePlayerInfo();

        // This runs after playerIndexes is filled, so syncPlayers sees the new seat mapping.
        syncPlayers(matchInfo);
    }

    /**
     * Every dealer button id that placeBet may look up must be present here, since placeBet reads
     * actionSent with a Boolean unboxing; called at creation, on each match result, on a new
     * dealer match and from updateMatchStatus.
     */
    private void resetBetFlags() {
        actionSent.put(R.id.btnCanhet, false);
        actionSent.put(R.id.btnBanCa, false);
        actionSent.put(R.id.btnBanCua, false);
        actionSent.put(R.id.btnBanGa, false);
        actionSent.put(R.id.btnBanHuou, false);
        actionSent.put(R.id.btnBanTom, false);
        actionSent.put(R.id.btnBanBau, false);
    }

    /**
     * Shows the final faces: the bowl opens with an animation that keeps its end state, the
     * '#'-split faces go to TomCaSetResultListener for when that animation ends, and 3000 ms later
     * TomCaStartAnimationTask starts the scale3x hide animation, whose end is handled by
     * TomCaWaitingAnimListener.
     */
    private void showBatResult(String batset) {
        batLayout.setVisibility(View.VISIBLE);
        String values[] = batset.trim().split("#");
        // Any animation still running on the bowl, such as the hide from the start-of-round shake,
        // is cleared first so the open animation starts from a known state.
        batLayout.clearAnimation();
        Animation nhacai_open = AnimationUtils.loadAnimation(this, R.anim.open_bat_bc);
        nhacai_open.setFillAfter(true);
        Animation nhacai_hide = AnimationUtils.loadAnimation(this, R.anim.scale3x);
        nhacai_hide.setFillAfter(true);
        batLayout.startAnimation(nhacai_open);
        nhacai_open.setAnimationListener(new TomCaSetResultListener(this, values));
        nhacai_hide.setAnimationListener(new TomCaWaitingAnimListener(this));
        new Handler().postDelayed(new TomCaStartAnimationTask(this, nhacai_hide), 3000L);
    }

    private void playBatOpenAnimation(boolean value) {

        // Start-of-round shake: it plays the dice sound, clears the chips left in every pot and
        // plays a second sound after 1000 ms; it also vibrates for 500 ms when the user's settings
        // allow it.
        SoundManager.getInstance().playSound(SoundManager.soundDice);

        clearPotChips();
        new Handler().postDelayed(new TomCaPlaySoundTask(this), 1000L);
        if (GameSettings.getInstance().isVibrate())
            ((Vibrator) getSystemService("vibrator")).vibrate(500L);
        batImage.setVisibility(View.VISIBLE);
        // A null result empties the dice view, so last round's faces are not visible during the
        // shake.
        batResultView.setResult(null);
        Animation nhacai_open = AnimationUtils.loadAnimation(this, R.anim.open_bat_bc);
        nhacai_open.setFillAfter(true);
        Animation nhacai_hide = AnimationUtils.loadAnimation(this, R.anim.scale3x);
        nhacai_hide.setFillAfter(true);
        // Timeline of the set, in ms from its start: the open animation runs at 0, the shake from
        // 700 for 2500 (until 3200), and the hide from 3200; only the hide animation has a
        // listener, so TomCaHideTimerViewListener fires after the whole sequence.
        nhacai_hide.setStartOffset(3200L);
        Animation showBat = AnimationUtils.loadAnimation(this, R.anim.shake);
        showBat.setDuration(2500L);
        showBat.setStartOffset(700L);
        // false lets each animation keep its own interpolator instead of sharing the set's.
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(nhacai_open);

        animSet.addAnimation(showBat);
        animSet.addAnimation(nhacai_hide);
        batLayout.startAnimation(animSet);
        nhacai_hide.setAnimationListener(new TomCaHideTimerViewListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Chọn nhà cái
            case R.id.fmNhaCai:
                // Tapping the empty banker area asks the server to toggle the dealer seat with
                // false; the loading indicator stays until a reply arrives elsewhere.
                showLoading();
                sendRequest(JsonRequests.buildMatchToggle(userInfo.getId(), matchId, false).toString());
                break;

            case R.id.btnPlayExit:
                showExitGameDialog();
                break;

            case R.id.btnPlaySettings:
                // Only players past the ninth in the match list go into the group grid, because
                // the nine regular seats already show the first ones; with nine or fewer players a
                // toast is shown instead.
                BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
                if (matchInfo.getListPlayer().size() > 9) {
                    ArrayList<Player> groups = new ArrayList<>(matchInfo.getPlayer().subList(9, matchInfo.getPlayer().size()));
                    playerGridAdapter.replaceItems(groups);
                    groupLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "Hiện Tại Không Có Người Chơi Trong Group", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btnPlayShop:
                showMoneyFragment();
                break;

            case R.id.btnSDLose:
                sendLose();
                break;

            case R.id.btnSDCallX2:
                sendCallX2();
                break;

            case R.id.llHistoryBC:
                sendRequest(JsonRequests.buildMatchExit(matchId).toString());
                break;

            // All four chip buttons share one handler that either selects the tapped chip or
            // deselects it.
            case R.id.btnCall1:
            case R.id.btnCall2:
            case R.id.btnCall3:
            case R.id.btnCall4:
                selectChipButton(view);
                break;
            case R.id.btnCloseGroup:
                groupLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Returning false when no chip is selected or betting is closed leaves the touch
        // unconsumed, so nothing is sent.
        boolean flag = true;
        if (selectedChip == ChipCall.Defaul || !canCall)
            return false;

        // Only ACTION_DOWN (0) places a bet, so each press sends one bet; ACTION_UP (1) and the
        // other actions fall through and are consumed without effect.
        switch (motionevent.getAction()) {
            case 1:
            default:
                break;

            case 0:
                switch (view.getId()) {
                    case R.id.frameCa:
                        selectedFrame = FrameCall.Ca;
                        break;
                    case R.id.frameCua:
                        selectedFrame = FrameCall.Cua;
                        break;
                    case R.id.frameTom:
                        selectedFrame = FrameCall.Tom;
                        break;
                    case R.id.frameBau:
                        selectedFrame = FrameCall.Bau;
                        break;
                    case R.id.frameGa:
                        selectedFrame = FrameCall.Ga;
                        break;
                    case R.id.frameHuou:
                        selectedFrame = FrameCall.Huou;
                        break;
                    case R.id.frameBC12:
                        selectedFrame = FrameCall.Bc12;
                        break;
                    case R.id.frameBC13:
                        selectedFrame = FrameCall.Bc13;
                        break;
                    default:
                        selectedFrame = FrameCall.Default;
                        break;
                }

                // The pressed pot is stored in selectedFrame, and a frame whose intValue is 0
                // sends nothing; otherwise its intValue and the chip's intValue are combined by
                // sendChipBet.
                if (selectedFrame.intValue != 0)
                    sendChipBet(selectedFrame.intValue, selectedChip.intValue);
                break;
        }
        return flag;
    }

    @Override
    public synchronized void handleServerMessages(JSONArray messages) {
        super.handleServerMessages(messages);
        try {
            for (int i = 0; i < messages.length(); i++) {
                JSONObject msg = messages.getJSONObject(i);
                if (!msg.has("code") || msg.getInt("code") != 1)
                    continue;
                switch (msg.getInt("mid")) {
                    case 1144:
                        showHistoryFragment(true, fromJsonString(msg.toString(),
                                BCHistoryResponse.class));
                        break;
                }

            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * The cost check multiplies the selected chip's money factor by the minimum bet: with a factor
     * of 3 and a minimum bet of 1000, a cash balance of 2500 is refused with a toast and nothing
     * is sent.
     */
    private void sendChipBet(int frameValue, int chipValue) {
        BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
        if (selectedChip.money * matchInfo.getMinBet() > userInfo.getCash()) {
            Toast.makeText(this, "Bạn không đủ tiền ", Toast.LENGTH_LONG).show();
        } else {
            // Pot and chip are packed into one number by BoardUtils.indexIn with width 8, and
            // applyPotActions unpacks broadcast actions with rowIn for the chip and columnIn for
            // the pot, using the same width.
            int gridValue = BoardUtils.indexIn(frameValue, chipValue, 8);
            // The payload is "matchId#value", the same shape that sendCallX2 and sendLose use with
            // 60 and 50.
            sendRequest(JsonRequests.buildBcPayload(String.format("%d#%d", matchId, gridValue)).toString());
        }
    }

    @Override
    protected void refreshUserInfo() {
        super.refreshUserInfo();
        ((PlayerView) playerViews.get(playerIndexes.get(userInfo.getId()))).updateMoney(UserInfoManager.getInstance().getUserInfo().getCash());
        BauCuaHandler.getInstance().getMatch().getPlayerFromID(userInfo.getId()).setMoney(userInfo.getCash());
    }

    /**
     * Redraws the title and chip labels, then the bulk-action buttons, both from the handler's
     * current match.
     */
    public void refreshMatch() {
        BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
        onMatchInfoChanged(matchInfo);
        updateActionButtons(matchInfo);
    }

    @Override
    public void onMatchInfoChanged(BauCuaMatchInfo matchInfo) {

        // Title layout: "Bầu Cua-", a line break, then the compact minimum bet, the match id and
        // the match number joined by dashes.
        titleView.setText((new StringBuilder("Bầu Cua-\n")).append(CommonUtils.formatCompact(matchInfo.getMinBet())).append("-").append(matchInfo.getMatchId()).append("-").append(matchInfo.getMatchNum()).toString());
        titleView.setGravity(Gravity.CENTER);

        // Chip labels are 1, 3, 10 and 30 times the minimum bet; with a minimum bet of 500 they
        // read 500, 1500, 5000 and 15000 before abbreviation.
        callButton1.setText(CommonUtils.formatAbbreviated(matchInfo.getMinBet() * 1L));
        callButton2.setText(CommonUtils.formatAbbreviated(matchInfo.getMinBet() * 3L));
        callButton3.setText(CommonUtils.formatAbbreviated(matchInfo.getMinBet() * 10L));
        callButton4.setText(CommonUtils.formatAbbreviated(matchInfo.getMinBet() * 30L));
    }

    /**
     * For each of the two buttons the second check runs last and decides the result: the button
     * ends visible only when canCall is true and the user is not the dealer.
     */
    private void updateActionButtons(BauCuaMatchInfo matchInfo) {
        if (matchInfo.isStartedMatch() && matchInfo.getDealerId() == userInfo.getId())
            callX2Text.setVisibility(View.GONE);
        else
            callX2Text.setVisibility(View.VISIBLE);

        if (canCall && matchInfo.getDealerId() != userInfo.getId())
            callX2Text.setVisibility(View.VISIBLE);
        else
            callX2Text.setVisibility(View.GONE);

        if (matchInfo.isStartedMatch() && matchInfo.getDealerId() == userInfo.getId())
            loseText.setVisibility(View.GONE);
        else
            loseText.setVisibility(View.VISIBLE);

        if (canCall && matchInfo.getDealerId() != userInfo.getId())
            loseText.setVisibility(View.VISIBLE);
        else
            loseText.setVisibility(View.GONE);
    }

    /**
     * A second tap on the selected chip deselects it and leaves selectedChip at Defaul, which
     * blocks pot bets; otherwise all four buttons are cleared and only the tapped one is selected.
     */
    private void selectChipButton(View view) {
        BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
        if (view.isSelected()) {
            view.setSelected(false);
            selectedChip = ChipCall.Defaul;
        } else {
            callButton1.setSelected(false);
            callButton2.setSelected(false);
            callButton3.setSelected(false);
            callButton4.setSelected(false);

            switch (view.getId()) {
                case R.id.btnCall1:
                    callButton1.setSelected(true);
                    selectedChip = ChipCall.Chip1;
                    break;
                case R.id.btnCall2:
                    callButton2.setSelected(true);
                    selectedChip = ChipCall.Chip2;
                    break;
                case R.id.btnCall3:
                    callButton3.setSelected(true);
                    selectedChip = ChipCall.Chip3;
                    break;
                case R.id.btnCall4:
                    callButton4.setSelected(true);
                    selectedChip = ChipCall.Chip4;
                    break;

                default:
                    break;
            }

            // The chip stays selected even when it is too expensive; the dialog with request code
            // 101 lets onDialogButtonClick open the money screen, and sendChipBet checks the cash
            // again before sending.
            if (userInfo.getCash() < selectedChip.money * matchInfo.getMinBet()) {
                ConfirmDialog.newInstance("", "Bạn không đủ tiền để chọn mức cược này.", "Nạp Tiền", "Đóng", 101)
                        .show(getSupportFragmentManager(), "money_alert");
            }
        }
    }

    /**
     * Sends the bulk action 60, which applyPotActions handles by replaying this user's chips into
     * the pots.
     */
    private void sendCallX2() {
        sendRequest(JsonRequests.buildBcPayload(String.format("%d#%d", matchId, 60)).toString());
    }

    /**
     * Sends the bulk action 50, which applyPotActions handles by flying this user's chips back out
     * of the pots.
     */
    private void sendLose() {
        sendRequest(JsonRequests.buildBcPayload(String.format("%d#%d", matchId, 50)).toString());
    }

    /**
     * Each field is a face from 1 to 6 and its position (0 to 2) picks the history image; the
     * matching counter is raised by one. Example: "2#2#5" raises Cua by 2 and Tom by 1 and shows
     * cua, cua, tom. A value that does not parse stops the remaining fields.
     */
    private void updateHistoryCounts(String counts[]) {
        if (counts != null && counts.length > 0)
            try {
                for (int i = 0; i < counts.length; i++) {
                    switch (Integer.parseInt(counts[i])) {
                        case 1:
                            showHistoryImage(i, "icon_lable_ca");
                            // The trim is needed because setHistoryCounts writes "%2d", which pads
                            // with a space (" 7"); after this increment the text is zero-padded as
                            // "%02d", so 7 becomes "08".
                            historyCaText.setText(String.format("%02d", Integer.parseInt(historyCaText.getText().toString().trim()) + 1));
                            break;

                        case 2:
                            showHistoryImage(i, "icon_lable_cua");
                            historyCuaText.setText(String.format("%02d", Integer.parseInt(historyCuaText.getText().toString().trim()) + 1));
                            break;

                        case 3:
                            showHistoryImage(i, "icon_lable_ga");
                            historyGaText.setText(String.format("%02d", Integer.parseInt(historyGaText.getText().toString().trim()) + 1));
                            break;
                        case 4:
                            showHistoryImage(i, "icon_lable_huou");
                            historyHuouText.setText(String.format("%02d", Integer.parseInt(historyHuouText.getText().toString().trim()) + 1));
                            break;
                        case 5:
                            showHistoryImage(i, "icon_lable_tom");
                            historyTomText.setText(String.format("%02d", Integer.parseInt(historyTomText.getText().toString().trim()) + 1));

                            break;
                        case 6:
                            showHistoryImage(i, "icon_lable_bau");
                            historyBauText.setText(String.format("%02d", Integer.parseInt(historyBauText.getText().toString().trim()) + 1));
                            break;

                        default:
                            break;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
    }

    /**
     * Assigns the server's counts by position, in the order Ca, Cua, Ga, Huou, Tom, Bau; fields
     * beyond the sixth are ignored, and a field that does not parse stops the rest.
     */
    private void setHistoryCounts(String counts[]) {
        if (counts != null && counts.length > 0)
            try {
                for (int i = 0; i < counts.length; i++) {
                    switch (i + 1) {
                        case 1:
                            historyCaText.setText(String.format("%2d", Integer.parseInt(counts[i])));
                            break;
                        case 2:
                            historyCuaText.setText(String.format("%2d", Integer.parseInt(counts[i])));
                            break;
                        case 3:
                            historyGaText.setText(String.format("%2d", Integer.parseInt(counts[i])));
                            break;
                        case 4:
                            historyHuouText.setText(String.format("%2d", Integer.parseInt(counts[i])));
                            break;
                        case 5:
                            historyTomText.setText(String.format("%2d", Integer.parseInt(counts[i])));

                            break;
                        case 6:
                            historyBauText.setText(String.format("%2d", Integer.parseInt(counts[i])));
                            break;

                        default:
                            break;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
    }

    /**
     * Only positions 0 to 2 have an image view, so a later position loads the drawable but shows
     * nothing.
     */
    private void showHistoryImage(int i, String drawable) {
        try {
            Bitmap icon = CommonUtils.drawableToBitmap(ResourceManager.getInstance().getDrawableByName(drawable));
            switch (i) {
                case 0:
                    historyImage1.setImageBitmap(icon);
                    break;
                case 1:
                    historyImage2.setImageBitmap(icon);
                    break;
                case 2:
                    historyImage3.setImageBitmap(icon);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getScreenName() {
        return "Bầu Cua";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (canExit) {
            showExitGameDialog();
        }
    }

    /**
     * dealerId is the user named by the event, which may differ from the dealer stored in
     * matchInfo; newMatch and kickout choose what happens when that user is the current user.
     */
    private void updateDealerView(BauCuaMatchInfo matchInfo, long dealerId, boolean newMatch, boolean kickout) {
        // isDealer here means the table has any dealer (id above 0), not that the user is the
        // dealer; the join-as-banker area is hidden (8 is View.GONE) and the banker view is shown
        // while someone holds the seat.
        boolean isDealer = matchInfo.getDealerId() > 0L;
        bankerLayout.setVisibility(isDealer ? 8 : View.VISIBLE);
        bankerView.setVisibility(isDealer ? View.VISIBLE : View.GONE);

        boolean isMe = dealerId == userInfo.getId();
        // The dealer named by the event may not bet, and every other user may.
        matchInfo.setIsAllowCall(!isMe);
        if (isMe) {
            // A kicked-out dealer is sent back to the room list for this game, and this activity
            // finishes.
            if (kickout) {
                Toast.makeText(MyGame.getInstance(), "Bạn đã thoát ra khỏi ván chơi.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(MyGame.getInstance(), RoomPlayActivity.class);
                intent.putExtra("game_id", gameId);
                startActivity(intent);
                finish();
            } else if (!newMatch) {
                selectedChip = ChipCall.Defaul;
                BauCuaActionFragment botFragment = BauCuaActionFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.containerXocdia, botFragment, "xocdia_action").commit();
                playerViews.get(0).setVisibility(View.GONE);

                callX2Text.setVisibility(isMe ? View.GONE : View.VISIBLE);
                loseText.setVisibility(isMe ? View.GONE : View.VISIBLE);
            } else {
                pendingActions.clear();
                resetBetFlags();
                playerViews.get(0).setVisibility(View.VISIBLE);
                Fragment action = getSupportFragmentManager().findFragmentById(R.id.containerXocdia);
                if (action != null)
                    getSupportFragmentManager().beginTransaction().remove(action).commit();

                // Deselecting first makes selectChipButton take its select branch; without it, an
                // already selected button would be toggled off and leave no chip chosen.
                callButton1.setSelected(false);
                selectChipButton(callButton1);
            }
        }

        // The chip buttons and their row disappear only when the event names the user and the
        // match also lists the user as dealer.
        callButton1.setVisibility(isMe && userInfo.getId() == matchInfo.getDealerId() ? View.GONE : View.VISIBLE);
        callButton2.setVisibility(isMe && userInfo.getId() == matchInfo.getDealerId() ? View.GONE : View.VISIBLE);
        callButton3.setVisibility(isMe && userInfo.getId() == matchInfo.getDealerId() ? View.GONE : View.VISIBLE);
        callButton4.setVisibility(isMe && userInfo.getId() == matchInfo.getDealerId() ? View.GONE : View.VISIBLE);
        // The row lookup is wrapped in a try, so a failure there does not stop the banker view
        // update below.
        try {
            findViewById(R.id.llCHipCall).setVisibility(isMe && userInfo.getId() == matchInfo.getDealerId() ? View.GONE : View.VISIBLE);
        } catch (Exception ex) {
        }
        // With a dealer present the banker view shows that player; otherwise it is emptied and
        // reset.
        if (isDealer) {
            Player dealer = matchInfo.getPlayerFromID(matchInfo.getDealerId());
            bankerView.setmPlayer(dealer);
            bankerView.updatePlayerInfo();
        } else {
            bankerView.setmPlayer(null);
            bankerView.resetPlayer();
            bankerView.updatePlayerInfo();
        }

        // Seats are rebuilt last, so the boss player ends up on the banker index and the others
        // shift around the own seat as refreshPlayers decides.
        refreshPlayers(matchInfo);
    }

    /**
     * The chat button gets TomCaBackClickListener, and every seat gets its own click listener
     * bound to that seat.
     */
    private void bindListeners() {
        chatButton.setOnClickListener(new TomCaBackClickListener(this));
        for (int index = 0; index < playerViews.size(); index++) {
            PlayerView p = (PlayerView) playerViews.get(index);
            p.setOnClickListener(new TomCaPlayerViewClickListener(this, p));
        }

        // The banker view is also the last entry of playerViews, so this call replaces the seat
        // listener the loop just gave it; the order of the two steps matters.
        bankerView.setOnClickListener(new TomCaSendRequestClickListener(this));
    }

    /**
     * Empties every pot's chips; used at the start of each round's shake animation.
     */
    private void clearPotChips() {
        for (int i = 0; i < potViews.size(); i++) {
            potViews.get(i).reset();
        }
    }

    /**
     * Gathers the chips of all eight pots in pot order for the settlement animations.
     */
    private ArrayList<ChipInfo> collectAllChips() {
        ArrayList<ChipInfo> chips = new ArrayList<>();
        for (int i = 0; i < potViews.size(); i++) {
            chips.addAll(potViews.get(i).getChipInfos());
        }
        return chips;
    }

    /**
     * piece is 1-based, so piece 1 goes to potCa and piece 8 to potBC13; a value outside 1 to 8
     * throws IndexOutOfBoundsException.
     */
    void placeChipInPot(ChipInfo chipInfo) {
        PotBCView pot = potViews.get(chipInfo.getPiece() - 1);
        pot.addChip(chipInfo);
    }

    /**
     * Closes betting for the round: no more pot bets, any flying chip views are removed, the match
     * is marked not started with status -1, and the timer is stopped.
     */
    private void resetMatch() {
        BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
        canCall = false;
        mainActionLayout.removeAllViews();
        matchInfo.setStartedMatch(false);
        matchInfo.setMatchStatus(-1);
        stopCountdown();
    }

    /**
     * Only the non-player path writes anything: get7 is the 1-based pot number, get5 goes to the
     * pot's own text and get6 to its all-bets text, and the whole PotXocDia is attached to the
     * pot's call view.
     */
    private void updatePot(PotXocDia potXocDia, boolean player) {
        if (!player) {
            long potMoney = potXocDia.get5();
            long allMoney = potXocDia.get6();

            PotBCView pot = ((PotBCView) potViews.get((int) potXocDia.get7() - 1));
            pot.setPotText(potMoney);
            pot.setPotAllText(allMoney);
            pot.getCallView().setmPotXocDia(potXocDia);
        }
    }

    /**
     * Cancels and drops the timer, so the next startCountdown builds a new one with the duration
     * it is given.
     */
    final void stopCountdown() {
        timeText.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * An existing timer is restarted with the duration it was built with, so callers run
     * stopCountdown first when they need a different length; every caller in this class does.
     */
    void startCountdown(long duration) {
        timeText.setVisibility(View.VISIBLE);
        if (countDownTimer != null)
            countDownTimer.start();
        else {
            countDownTimer = new TomCaCountdownTimer(this, duration, 1000L);
            countDownTimer.start();
        }
    }

    /**
     * First pass: each of pots 1 to 8 is marked winner if its number appears in the result and
     * dimmed to half opacity if not. Second pass: a face seen twice or three times also lights pot
     * index 6 or 7.
     */
    private void highlightWinningFrames(String batset) {
        ArrayList<Integer> bats = CardParser.getInstance().parseIntegers(batset, "#");
        for (int frameIdx = 1; frameIdx < 9; frameIdx++) {
            if (bats.contains(frameIdx)) {
                potViews.get(frameIdx - 1).setIsWinner(true);
            } else {
                potViews.get(frameIdx - 1).setAlpha(0.5f);
            }
        }


        // A face that appears twice or three times also wins the pair or triple pot
        for (int frameIdx = 1; frameIdx < 9; frameIdx++) {
            if (bats.contains(frameIdx)) {
                int frameCount = 0;
                for (Integer bat : bats) {
                    frameCount = frameIdx == bat ? frameCount + 1 : frameCount;
                }
                // Example "3#3#5": Ga (index 2) and Tom (index 4) win and the rest are dimmed; Ga
                // counts 2, so index 6 (BC12) wins at full opacity and Ga is marked x2. With
                // "4#4#4", index 7 (BC13) wins and Huou is marked x3.
                if (frameCount == 2) {
                    potViews.get(6).setIsWinner(true);
                    potViews.get(6).setAlpha(1f);
                    potViews.get(frameIdx - 1).setIsX2(true);
                } else if (frameCount == 3) {
                    potViews.get(7).setIsWinner(true);
                    potViews.get(7).setAlpha(1f);
                    potViews.get(frameIdx - 1).setIsX3(true);
                }
            }
        }
    }

    /**
     * Flies one chip image from its origin to the pot: for the user the matching chip button, for
     * others their seat, or the settings button for players at list index 8 or above who are not
     * the boss. Any lookup failure falls back to the banker view.
     */
    private void animateChipFlight(long userId, int chip, int piece, int left, int top, int type) {
        BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
        // The tick sound plays for every status except 2.
        if (matchInfo.getMatchStatus() != 2)
            SoundManager.getInstance().playSound(SoundManager.soundTick);

        View startView = null;

        switch (chip) {
            case 1:
                startView = callButton1;
                break;
            case 2:
                startView = callButton2;
                break;
            case 3:
                startView = callButton3;
                break;
            case 4:
                startView = callButton4;
                break;
        }

        if (userId != userInfo.getId()) {
            try {
                startView = matchInfo.getIndexPlayer(userId) >= 8 && !matchInfo.getPlayerFromID(userId).isBoss() ? settingsButton : (View) playerViews.get(playerIndexes.get(userId));
            } catch (Exception e) {
                startView = bankerView;
            }
        }

        PotBCView pot = potViews.get(piece - 1);
        int pos[] = {0, 0};
        int[] posEnd = {0, 0};

        FrameLayout.LayoutParams rlp;

        ImageView button = createChipImage(chip, type);
        rlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        startView.getLocationOnScreen(pos);
        pot.getLocationOnScreen(posEnd);

        // The target is shifted 25 px right and down from the pot's top-left corner.
        posEnd[0] += 25;
        posEnd[1] += 25;

        // The image starts at the centre of the origin view through its margins, and the
        // translation below moves it by the distance between the two screen positions.
        rlp.topMargin = pos[1] + startView.getMeasuredHeight() / 2;
        rlp.leftMargin = pos[0] + startView.getMeasuredWidth() / 2;
        button.setLayoutParams(rlp);

        // The chip is added through a task posted to the UI thread, and the animation removes the
        // view when it ends.
        runOnUiThread(new TomCaAddViewTask(this, button));

        Animation mAnimation = new TranslateAnimation(0.0F, -pos[0] + posEnd[0], 0.0F, -pos[1] + posEnd[1]);
        mAnimation.setDuration(400L);
        mAnimation.setFillAfter(true);
        button.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new TomCaRemoveViewListener(this, button));
        // The pot's call view gets the match's current data for this pot, so its figures follow
        // the bet that just landed.
        pot.getCallView().setmPotXocDia(matchInfo.getPotXD(piece));
    }

    /**
     * The random offsets are clamped to at least 10 and 15; for a pot 100 px wide, nextInt(80)
     * gives 0 to 79, so a 4 becomes 10. Random.nextInt needs a positive bound, so a pot 20 px wide
     * or less throws IllegalArgumentException.
     */
    private void animateChipToPot(long userId, int chip, int piece, int type) {
        Random rnd = new Random();
        PotBCView pot = potViews.get(piece - 1);
        int randPosX = rnd.nextInt(pot.getOutRect().width() - 20);
        int randPosY = rnd.nextInt(pot.getOutRect().height() - 20);
        animateChipFlight(userId, chip, piece, randPosX >= 10 ? randPosX : 10, randPosY >= 15 ? randPosY : 15, type);
    }

    /**
     * Replays one user's chips already recorded in each pot, after five tick sounds.
     */
    private void animateBetChips(long userId) {
        for (int i = 0; i < 5; i++)
            SoundManager.getInstance().playSound(SoundManager.soundTick);

        for (int potIdx = 0; potIdx < potViews.size(); potIdx++) {
            PotBCView pot = potViews.get(potIdx);

            ArrayList<ChipInfo> chips = pot.getChipInfosFor(userId);
            // Fewer than 20 chips fly one by one as small chips (type 0); from 20 on, only one
            // large chip (type 1) flies per chip value, so at most four flights per pot.
            if (chips.size() < 20)
                for (int chipIdx = 0; chipIdx < chips.size(); chipIdx++) {
                    ChipInfo chipInfo = chips.get(chipIdx);
                    animateChipToPot(userId, chipInfo.getChip(), chipInfo.getPiece(), 0);
                }
            else {
                // Too many chips: fly one large chip per chip value
                boolean isChipOne = false;
                boolean isChipTwo = false;
                boolean isChipThree = false;
                boolean isChipFour = false;
                for (int chipIdx = 0; chipIdx < chips.size(); chipIdx++) {
                    // The scan stops early once all four chip values have been flown.
                    if ((isChipOne && isChipTwo && isChipThree && isChipFour)) {
                        break;
                    }

                    ChipInfo chipInfo = chips.get(chipIdx);
                    switch (chipInfo.getChip()) {
                        case 1: {
                            if (isChipOne)
                                break;
                            animateChipToPot(userId, chipInfo.getChip(), chipInfo.getPiece(), 1);
                            isChipOne = true;
                            break;
                        }
                        case 2: {
                            if (isChipTwo)
                                break;
                            animateChipToPot(userId, chipInfo.getChip(), chipInfo.getPiece(), 1);
                            isChipTwo = true;
                            break;
                        }
                        case 3: {
                            if (isChipThree)
                                break;
                            animateChipToPot(userId, chipInfo.getChip(), chipInfo.getPiece(), 1);
                            isChipThree = true;
                            break;
                        }
                        case 4: {
                            if (isChipFour)
                                break;
                            isChipFour = true;
                            animateChipToPot(userId, chipInfo.getChip(), chipInfo.getPiece(), 1);
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Flies one user's chips from their recorded positions back out of the pots; another player's
     * chips go to that player's seat (or the settings button for list index 8 and above when not
     * boss), and the user's own chips go to the matching chip button.
     */
    private void animateReturnChips(long userId) {
        BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
        ArrayList<ChipInfo> chips = new ArrayList<>();
        for (PotBCView pot : potViews) {
            chips.addAll(pot.getChipInfosFor(userId));
        }

        // The destination is looked up once for the whole loop, since all of this user's chips go
        // to the same place.
        if (userId != userInfo.getId()) {
            View startView = matchInfo.getIndexPlayer(userId) >= 8 && !matchInfo.getPlayerFromID(userId).isBoss() ? settingsButton : (View) playerViews.get(playerIndexes.get(userId));
            int pos[] = {0, 0};
            ImageView chip = null;
            for (int i = 0; i < chips.size(); i++) {
                ChipInfo chipInfo = chips.get(i);
                chip = createChipImageAt(chipInfo);
                chip.setVisibility(View.VISIBLE);
                mainActionLayout.addView(chip);
                int pos1[] = chipInfo.getLocation();
                startView.getLocationOnScreen(pos);
                Animation mAnimation = new TranslateAnimation(0.0F, -pos1[0] + pos[0], 0.0F, -pos1[1] + pos[1]);
                mAnimation.setDuration(400L);
                mAnimation.setFillAfter(true);
                chip.startAnimation(mAnimation);
                mAnimation.setAnimationListener(new TomCaChipFlyAnimationA(this, chipInfo, chip));
            }
        } else {
            // For the user, each chip returns to the button of its own value, so startView is
            // chosen per chip.
            View startView = null;

            int pos[] = {0, 0};
            ImageView chip = null;
            for (int i = 0; i < chips.size(); i++) {
                ChipInfo chipInfo = chips.get(i);
                chip = createChipImageAt(chipInfo);
                chip.setVisibility(View.VISIBLE);
                mainActionLayout.addView(chip);
                switch (chipInfo.getChip()) {
                    case 1:
                        startView = callButton1;
                        break;
                    case 2:
                        startView = callButton2;
                        break;
                    case 3:
                        startView = callButton3;
                        break;
                    case 4:
                        startView = callButton4;
                        break;
                }
                int pos1[] = chipInfo.getLocation();
                startView.getLocationOnScreen(pos);
                Animation mAnimation = new TranslateAnimation(0.0F, -pos1[0] + pos[0], 0.0F, -pos1[1] + pos[1]);
                mAnimation.setDuration(400L);
                mAnimation.setFillAfter(true);
                chip.startAnimation(mAnimation);
                mAnimation.setAnimationListener(new TomCaChipFlyAnimationB(this, chipInfo, chip));

            }

        }
    }

    /**
     * Flies one chip from where it lies in its pot to the banker area over 400 ms;
     * TomCaChipFlyAnimationC handles the end.
     */
    void animateChipToBanker(ChipInfo chipInfo) {
        int pos[] = {0, 0};
        View endView = bankerMainLayout;
        ImageView chip = createChipImageAt(chipInfo);
        chip.setVisibility(View.VISIBLE);
        mainActionLayout.addView(chip);
        endView.getLocationOnScreen(pos);
        int[] pos1 = chipInfo.getLocation();
        Animation mAnimation = new TranslateAnimation(0.0F, -pos1[0] + pos[0], 0.0F, -pos1[1] + pos[1]);
        mAnimation.setDuration(400L);
        mAnimation.setFillAfter(true);
        chip.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new TomCaChipFlyAnimationC(this, chipInfo, chip));
    }

    /**
     * The banker's side of settlement: it shows "+winMoney" after a 500 ms delay, or hides the
     * label when the amount is 0, and flies every chip lying on a pot not named in the result to
     * the banker.
     */
    public void showWinMoney(long winMoney, String batset) {
        SoundManager.getInstance().playSound(SoundManager.soundMoney);
        ArrayList<Integer> bats = CardParser.getInstance().parseIntegers(batset, "#");

        String moneyS = "+" + String.valueOf(winMoney);

        Animation la = AnimationUtils.loadAnimation(this, R.anim.scale_money);
        la.setDuration(2000L);

        bankerMoneyView.setStringAndMode(true, moneyS);

        if (winMoney != 0L)
            bankerMoneyView.postDelayed(new TomCaShowViewTask(this, la), 500L);
        else
            bankerMoneyView.setVisibility(View.GONE);

        // A pot counts as won only if its number appears in the '#'-split result, so chips on pots
        // 7 and 8 go to the banker unless 7 or 8 itself appears.
        ArrayList<ChipInfo> chips = collectAllChips();
        for (int i = 0; i < chips.size(); i++) {
            ChipInfo chipInfo = chips.get(i);
            if (!bats.contains(chipInfo.getPiece()))
                animateChipToBanker(chipInfo);
        }

        la.setAnimationListener(new TomCaHideViewListener(this));

        // Every pot has its totals set to 0 once the round is settled, with a winner or without.
        for (PotBCView pot : potViews) {
            pot.setPotMoney(0L);
            pot.setPotAllMoney(0L);
            pot.setPotAllText(0L);
            pot.setPotText(0L);
        }

    }

    /**
     * The players' side of settlement: it shows "-lossMoney" on the second banker label, or hides
     * it for 0, then flies each remaining chip to its owner's seat over 700 ms.
     */
    void showLoseMoney(long lossMoney) {
        BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
        if (matchInfo != null) {

            SoundManager.getInstance().playSound(SoundManager.soundMoney);

            String moneyS = "-" + String.valueOf(lossMoney);

            Animation la = AnimationUtils.loadAnimation(this, R.anim.scale_money);
            la.setDuration(2000L);
            bankerMoneyView2.setStringAndMode(false, moneyS);

            if (lossMoney != 0L)
                bankerMoneyView2.postDelayed(new TomCaShowViewAnimTask(this, la), 500L);
            else
                bankerMoneyView2.setVisibility(View.GONE);

            la.setAnimationListener(new TomCaHideViewAnimListener(this));

            ArrayList<ChipInfo> chips = collectAllChips();
            for (int i = 0; i < chips.size(); i++) {
                View endView = null;
                int pos[] = {0, 0};
                ChipInfo chipInfo = chips.get(i);
                // A chip whose owner has no seat is put back into its pot instead of flying.
                if (playerIndexes.get(chipInfo.getUid()) == null)
                    placeChipInPot(chipInfo);
                else {
                    // Players past list index 9 who are not the boss are drawn at the settings
                    // button, which opens the overflow group.
                    if (matchInfo.getIndexPlayer(chipInfo.getUid()) > 9 && !matchInfo.getPlayerFromID(chipInfo.getUid()).isBoss()) {
                        Log.e("endView ", "endView :" + (matchInfo.getIndexPlayer(chipInfo.getUid())));
                        endView = settingsButton;
                    } else
                        endView = playerViews.get(playerIndexes.get(chipInfo.getUid()));
                    ImageView chip = createChipImageAt(chipInfo);
                    chip.setVisibility(View.VISIBLE);
                    mainActionLayout.addView(chip);
                    endView.getLocationOnScreen(pos);
                    int[] pos1 = chipInfo.getLocation();
                    Animation mAnimation = new TranslateAnimation(0.0F, -pos1[0] + pos[0], 0.0F, -pos1[1] + pos[1]);
                    mAnimation.setDuration(700L);
                    mAnimation.setFillAfter(true);
                    chip.startAnimation(mAnimation);
                    mAnimation.setAnimationListener(new TomCaChipFlyPotListener(this, chipInfo, chip));
                }
            }
        }
    }

    /**
     * type 1 picks the selected-style drawable at full scale, and any other type picks the plain
     * chip at 0.8 scale; chip values other than 2, 3 and 4 use the chip 1 drawables.
     */
    private ImageView createChipImage(int chip, int type) {
        Drawable chipDrawable;
        Bitmap chipBitmap;

        int drawable = R.drawable.icon_xd_chip_1_select;

        int drawable1 = R.drawable.icon_xd_chip_1;

        float scale = 0.8f;

        switch (chip) {
            case 2:
                drawable1 = R.drawable.icon_xd_chip_2;
                break;
            case 3:
                drawable1 = R.drawable.icon_xd_chip_3;

                break;
            case 4:
                drawable1 = R.drawable.icon_xd_chip_4;
                break;
        }

        if (type == 1) {
            scale = 1.0f;
            switch (chip) {
                case 2:
                    drawable = R.drawable.icon_xd_chip_2_select;
                    break;
                case 3:
                    drawable = R.drawable.icon_xd_chip_3_select;
                    break;
                case 4:
                    drawable = R.drawable.icon_xd_chip_4_select;
                    break;
            }
        } else {
            drawable = drawable1;
        }

        chipDrawable = MyGame.getInstance().getResources().getDrawable(drawable);
        chipBitmap = CommonUtils.scaleDrawable(chipDrawable, scale);

        ImageView button = new ImageView(this);
        button.setImageBitmap(chipBitmap);

        return button;
    }

    /**
     * Builds the chip at the screen position stored in the ChipInfo, so return and settlement
     * flights start where the chip was drawn.
     */
    private ImageView createChipImageAt(ChipInfo chipInfo) {
        ImageView button = createChipImage(chipInfo.getChip(), chipInfo.getTypeLarge());
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.topMargin = chipInfo.getLocation()[1];
        rlp.leftMargin = chipInfo.getLocation()[0];
        button.setLayoutParams(rlp);

        return button;
    }

    /**
     * Sends the dealer action for the given button, each pot only once
     *
     * @param buttonId
     */
    private void placeBet(int buttonId) {
        BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
        int indexAction = -1;
        // btnCanhet sends the match-setting request for the current dealer and match and shows
        // loading; it does not go through actionSent.
        if (buttonId == R.id.btnCanhet) {
            showLoading();
            sendRequest(JsonRequests.buildMatchSetting(matchInfo.getDealerId(), matchInfo.getMatchId(), 1, 1).toString());
        } else {
            switch (buttonId) {
                case R.id.btnBanCa:
                    indexAction = 1;
                    break;
                case R.id.btnBanCua:
                    indexAction = 2;
                    break;
                case R.id.btnBanGa:
                    indexAction = 3;
                    break;
                case R.id.btnBanHuou:
                    indexAction = 4;
                    break;
                case R.id.btnBanTom:
                    indexAction = 5;
                    break;
                case R.id.btnBanBau:
                    indexAction = 6;
                    break;
            }
            // The option request carries the pot number 1 to 6 mapped from the button; a second
            // call for the same button in the same round sends nothing.
            if (!actionSent.get(buttonId)) {
                sendRequest(JsonRequests.buildMatchOption(matchInfo.getDealerId(), matchInfo.getMatchId(), 1, indexAction).toString());
                actionSent.put(buttonId, true);
            }
        }

        // Each button is recorded once, so replays from handleMatchStatus find it but do not add
        // it twice.
        if (!pendingActions.contains(buttonId))
            pendingActions.add(buttonId);
    }

    @Override
    public void onBetChanged(int id, boolean value) {
        BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
        if (id == R.id.btnBocai) {
            if (!matchInfo.isStartedMatch())
                sendRequest(JsonRequests.buildMatchToggle(userInfo.getId(), matchInfo.getMatchId(), true).toString());
        } else {
            if (value) {
                // Choosing btnCanhet drops every pot choice queued before it.
                if (id == R.id.btnCanhet)
                    pendingActions.clear();
                if (matchInfo.getMatchStatus() == 3)
                    placeBet(id);
                else
                    pendingActions.add(id);
            } else if (pendingActions.contains(id))
                pendingActions.remove(Integer.valueOf(id));
        }
        Log.e("indexActionSend", "indexActionSend : : " + value);
    }

    /**
     * Players marked out are collected first and handled afterwards, so the match's list is not
     * changed while it is being walked; the handler then drops them from the match.
     */
    private void removeLeavingPlayers(BauCuaMatchInfo matchInfo) {
        ArrayList<Player> outPlayers = new ArrayList<>();
        for (Player p : matchInfo.getListPlayer()) {
            if (p.isOut())
                outPlayers.add(p);
        }
        PlayerView pv;
        for (Player p : outPlayers) {
            // Another player's seat is cleared and unmapped from playerIndexes; if the leaving
            // player is the user, the screen returns to the room list, finishes and stops the
            // loop.
            if (p.getId() != userInfo.getId()) {
                // A leaving player who has no seat has no view to clear.
                if (playerIndexes.get(p.getId()) == null)
                    continue;
                pv = playerViews.get(playerIndexes.get(p.getId()));
                pv.resetPlayer();
                pv.hideTimer();
                pv.setmPlayer(null);
                playerIndexes.remove(p.getId());
                pv.updatePlayerInfo();
            } else {
                Toast.makeText(MyGame.getInstance(), "Bạn đã thoát ra khỏi ván chơi.", Toast.LENGTH_LONG).show();

                Intent intent = new Intent(MyGame.getInstance(), RoomPlayActivity.class);
                intent.putExtra("game_id", gameId);
                startActivity(intent);
                finish();
                break;
            }

        }
        BauCuaHandler.getInstance().removeOutPlayers();
    }

    /**
     * Start of a round: it closes the history and result dialogs, runs a 25000 ms countdown (30000
     * - 5000), shows the betting hint, plays the bowl shake and opens betting before the buttons
     * and title are redrawn.
     */
    public void onMatchStart(BauCuaMatchInfo matchInfo) {
        showHistoryFragment(false, (BCHistoryResponse) null);
        showResultFragment(false);
        stopCountdown();
        startCountdown(30000L - 5000L);
        hintText.setText(getString(R.string.hint_call));
        playBatOpenAnimation(true);
        canCall = true;
        updateActionButtons(matchInfo);
        onMatchInfoChanged(matchInfo);
    }

    /**
     * Cash is refreshed for every update. Status 0 carries a bet action, 1141 the buy-pot step and
     * any other status goes to handleMatchStatus.
     */
    public void onMatchUpdate(BauCuaMatchInfo matchInfo) {
        Log.e("ssdsdsd", "progressXinCai  " + matchInfo.getMatchStatus());
        refreshPlayersCash(matchInfo);
        switch (matchInfo.getMatchStatus()) {
            case 0:
                applyPotActions(matchInfo);
                break;
            case 1141:
                showResultAnimation(matchInfo);
                break;

            default:
                handleMatchStatus(matchInfo);
                break;
        }
    }

    /**
     * End of a round. The order is: close the buy-pot list, reset flags and betting, raise the
     * history counters, update the money on each seat, highlight the winning pots, open the bowl,
     * run the banker's gains, then the players' losses, remove leavers and show the result dialog.
     */
    public void onMatchResult(BauCuaMatchInfo matchInfo) {
        banCuaLayout.setVisibility(View.GONE);
        resetBetFlags();
        resetMatch();
        try {
            String batset = matchInfo.getCards();
            String results[] = batset.trim().split("#");
            // The raw result string feeds the history counters; any exception in the steps below
            // stops the rest of them.
            updateHistoryCounts(results);

            // The banker's money is shown in the banker view; seated non-boss players with a
            // non-zero win also get a coin label, with "+" in front of positive amounts.
            for (Player player : matchInfo.getListPlayer()) {
                if (player.isBoss()) {
                    bankerView.updateMoney(player.getMoney());
                }

                if (matchInfo.getPlayerFromID(player.getId()) != null && playerIndexes.get(player.getId()) != null &&
                        playerViews.get(playerIndexes.get(player.getId())) != null) {
                    playerViews.get(playerIndexes.get(player.getId())).updateMoney(player.getMoney());
                    if (!player.isBoss() && player.getWinMoney() != 0L)
                        playerViews.get(playerIndexes.get(player.getId())).showWinCoin(player.getWinMoney() > 0L,
                                (player.getWinMoney() > 0L ? "+" : "") + player.getWinMoney());
                }
            }
            highlightWinningFrames(matchInfo.getCards());
            showBatResult(matchInfo.getCards());
            showWinMoney(matchInfo.getWinMoney(), matchInfo.getCards());
            // The loss step waits 2500 ms so the banker's gain animation can play first, and runs
            // at once when the banker won nothing.
            new Handler().postDelayed(new TomCaLoseMoneyTask(this, matchInfo), matchInfo.getWinMoney() == 0l ? 0 : 2500L);
            removeLeavingPlayers(matchInfo);
            showResultFragment(true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onLoginResult(JSONObject jsonobject) {

    }

    @Override
    public void onRegisterResult(JSONObject object) {

    }

    @Override
    public void onBalanceResult(JSONObject object) {

    }

    @Override
    public void onCardResult(JSONObject object) {

    }

    @Override
    public void onHistoryResult(JSONObject jsonobject) {

    }

    @Override
    public void onErrorResult(JSONObject jsonobject) {

    }

    @Override
    public void handleMatchJoin(JSONObject jsonobject) {
        super.handleMatchJoin(jsonobject);
    }

    @Override
    public void onDialogButtonClick(DialogFragment dialogfragment, int buttonId, int requestCode) {
        super.onDialogButtonClick(dialogfragment, buttonId, requestCode);
        switch (requestCode) {
            case 101:
                showMoneyFragment();
                break;
        }
    }

    private void showResultAnimation(BauCuaMatchInfo matchInfo) {
        // The buy-pot step runs on the UI thread because match updates can arrive off it.
        runOnUiThread(new TomCaBuyPotTask(this, matchInfo));
    }

    /**
     * getCurrId is the user who acted. 60 replays all of that user's chips, 50 returns them, and
     * any other value is a single bet that is unpacked into chip (rowIn) and pot (columnIn); each
     * branch refreshes the pot totals.
     */
    private void applyPotActions(BauCuaMatchInfo matchInfo) {
        long userId = matchInfo.getCurrId();
        int action = matchInfo.getAction();
        if (action == 60) {
            animateBetChips(userId);
            for (PotXocDia pot : matchInfo.getPotXocDias()) {
                updatePot(pot, false);
            }
        } else if (action == 50) {
            animateReturnChips(userId);
            for (PotXocDia potXocDia : matchInfo.getPotXocDias()) {
                updatePot(potXocDia, false);
            }
        } else {
            // The action packs the chip and the pot of a single bet
            animateChipToPot(userId, BoardUtils.rowIn(action, 8), BoardUtils.columnIn(action, 8), 0);
            updatePot(matchInfo.getPotXD(BoardUtils.columnIn(action, 8)), false);
        }
    }

    /**
     * Status 3 stops the betting timer and redraws the buttons; if the user is dealer, the queued
     * pot choices are sent now. A table with a dealer gets a 10000 ms dealer phase, and one
     * without gets a 5000 ms open countdown.
     */
    private void handleMatchStatus(BauCuaMatchInfo matchInfo) {
        if (matchInfo.getMatchStatus() == 3) {
            stopCountdown();
            updateActionButtons(matchInfo);

            if (matchInfo.getDealerId() == userInfo.getId()) {
                Log.e("getDealerId", "" + matchInfo.getDealerId() + " ");
                // Iterates over a copy because placeBet adds to pendingActions, and changing the
                // list while looping over it directly would throw ConcurrentModificationException.
                List<Integer> actions = new ArrayList<Integer>(pendingActions);
                for (Integer action : actions) {
                    placeBet(action);
                }
            }

            if (matchInfo.getDealerId() > 0L) {
                startCountdown(10000L);
                hintText.setText(getString(R.string.xd_nhacai_hint));
                // After 10000 ms, TomCaOpenCountdownTask takes over for the open step.
                new Handler().postDelayed(new TomCaOpenCountdownTask(this), 10000L);
            } else {
                hintText.setText(getString(R.string.xd_open));
                startCountdown(5000L);
            }
        } else if (matchInfo.getMatchStatus() == 6) {
            hintText.setText(getString(R.string.xd_open));
            stopCountdown();
            startCountdown(5000L);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("nhacai_action_2");
            if (fragment != null)
                ((DialogFragment) fragment).dismiss();
        }

        // Pot totals are refreshed for every status that reaches this method, not only 3 and 6.
        for (PotXocDia pot : matchInfo.getPotXocDias()) {
            updatePot(pot, false);
        }
    }

    /**
     * Restores the screen on entry or on a match status refresh: a started match gets an 8000 ms
     * countdown with betting open, and one not started gets a 10000 ms wait with betting closed.
     */
    public void onMatchRestored(BauCuaMatchInfo matchInfo) {
        if (matchInfo.isStartedMatch()) {
            stopCountdown();
            startCountdown(8000L);
            hintText.setText(getString(R.string.hint_call));
            canCall = true;
        } else {
            stopCountdown();
            startCountdown(10000L);
            hintText.setText(getString(R.string.xd_waitting));
            canCall = false;
        }

        updateActionButtons(matchInfo);

        // Each pot's call view is bound to the match data for pot number i + 1.
        for (int i = 0; i < potViews.size(); i++) {
            potViews.get(i).getCallView().setmPotXocDia(matchInfo.getPotXD(i + 1));
        }

        // Totals come from the match's pot list, placed by each entry's 1-based pot number, so
        // entries may arrive in any order.
        for (int i = 0; i < matchInfo.getPotXocDias().size(); i++) {
            Log.e("ssss", matchInfo.getPotXocDias().get(i).get7() + "  ");
            PotBCView pot = potViews.get(((int) matchInfo.getPotXocDias().get(i).get7() - 1));
            if (pot != null) {
                pot.setPotAllMoney(matchInfo.getPotXocDias().get(i).get6());
                pot.setPotMoney(matchInfo.getPotXocDias().get(i).get5());
                pot.setPotAllText(matchInfo.getPotXocDias().get(i).get6());
                pot.setPotText(matchInfo.getPotXocDias().get(i).get5());
            }
        }
    }

    /**
     * Each player is handled in its own try, so one failing player does not stop the others; the
     * user's own cash is also written back and saved.
     */
    private void refreshPlayersCash(BauCuaMatchInfo matchInfo) {
        for (Player player : matchInfo.getListPlayer()) {
            try {
                if (playerIndexes.get(player.getId()) != null) {
                    playerViews.get(playerIndexes.get(player.getId())).updateMoney(player.getMoney());
                }
                if (player.getId() == userInfo.getId()) {
                    userInfo.setCash(player.getMoney());
                    UserInfoManager.getInstance().saveUserInfo(userInfo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected synchronized void showUserMessage(long uid, String message) {
        BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
        Log.e("userName", message + "   " + uid);
        if (uid == matchInfo.getDealerId()) {
            if (IconResources.getEmoticonTags().contains(message))
                bankerView.showEmoticon(message);
            else
                bankerView.showMessage(message, true);
        } else if (playerIndexes.get(uid) != null) {
            Log.e("userName", message + "   " + String.valueOf(playerIndexes.get(uid)));
            if (IconResources.getEmoticonTags().contains(message)) {
                playerViews.get(playerIndexes.get(uid)).showEmoticon(message);
            } else {
                playerViews.get(playerIndexes.get(uid)).showMessage(message, true);
            }
        }
    }

    /**
     * Any open result dialog is removed first so only one exists; a new one is added over the
     * content with a back-stack entry, and only while isPlayer is true.
     */
    private void showResultFragment(boolean show) {
        BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BauCuaResultDialog.resultFragmentTag);
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }

        if (show && isPlayer) {
            BauCuaResultDialog infoFragment = BauCuaResultDialog.newInstance(matchInfo);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, infoFragment, BauCuaResultDialog.resultFragmentTag).addToBackStack(null).commit();
        }
    }

    /**
     * Same replace pattern as the result dialog; passing show false with a null response only
     * closes it.
     */
    private void showHistoryFragment(boolean show, BCHistoryResponse response) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BauCuaHistoryDialog.historyFragmentTag);
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }

        if (show) {
            BauCuaHistoryDialog infoFragment = BauCuaHistoryDialog.newInstance(response, !isPlayer);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, infoFragment, BauCuaHistoryDialog.historyFragmentTag).addToBackStack(null).commit();
        }
    }

    @Override
    public void onShowResultChanged(boolean player) {
        isPlayer = !player;
    }

    @Override
    protected synchronized void updateMatchStatus(int matchId, BauCuaMatchInfo matchInfo) {
        super.updateMatchStatus(matchId, matchInfo);
        callButton1.setSelected(true);
        selectedChip = ChipCall.Chip1;

        matchInfo.setRoomOwnerId(0L);
        resetBetFlags();
        refreshMatch();
        onMatchRestored(matchInfo);
        updateDealerView(matchInfo, matchInfo.getDealerId(), false, false);
        setHistoryCounts(matchInfo.getCountHistory().trim().split("#"));
    }


    @Override
    public void onPlayerChanged(Player player) {
        unseatPlayer(player, BauCuaHandler.getInstance().getMatch());
    }

    @Override
    public void onPlayerJoined(Player player) {
        seatPlayer(player, BauCuaHandler.getInstance().getMatch());
    }

    @Override
    public void onPlayerLeft(Player player) {
        playerTurnEffect(player, BauCuaHandler.getInstance().getMatch());
    }

    @Override
    public void onUpdateApplied(BauCuaMatchInfo baocuamatchinfo) {
        onPlayersOut(baocuamatchinfo);
    }

    @Override
    public void onMatchChanged(BauCuaMatchInfo baocuamatchinfo) {
        onPlayersOut(baocuamatchinfo);
    }

    @Override
    public void onMatchStarted(BauCuaMatchInfo baocuamatchinfo) {
        onMatchStart(baocuamatchinfo);
    }

    @Override
    public void onMatchUpdated(BauCuaMatchInfo baocuamatchinfo) {
        onMatchUpdate(baocuamatchinfo);
    }

    @Override
    public void onMatchEnded(BauCuaMatchInfo baocuamatchinfo) {
        onMatchResult(baocuamatchinfo);
        // The result is drawn before the seats' actions are set again.
        updatePlayerClicks(baocuamatchinfo);
    }

    @Override
    public void onDealerChanged(BauCuaMatchInfo baocuamatchinfo, long userId, boolean flag, boolean flag1) {
        updateDealerView(baocuamatchinfo, userId, flag, flag1);
    }

    public void onMatchCancelled(BauCuaMatchInfo baocuamatchinfo) {

    }

    /**
     * Setter used by the animation helper classes to mark when the bowl's end-of-round animation
     * is running.
     */
    void setBatAnimating(boolean batAnimating) {
        this.batAnimating = batAnimating;
    }
}
