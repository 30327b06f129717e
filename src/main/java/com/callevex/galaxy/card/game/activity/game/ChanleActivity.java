/*
 * Runs the screen of a dice-bowl betting table. It draws six betting pots, eight player seats plus
 * a dealer seat, four chip buttons and a result history, and turns server match updates into chip
 * flights, pot totals, countdowns and dealer dialogs. Match events arrive through
 * XocDiaMatchHandler, whose shared match object most handlers read back, and through the
 * SimpleGame overrides; each one forwards to a handler chosen by match status and action code.
 * Player touches become bet, double, give-up and dealer requests sent through sendRequest. Seat
 * lookups go through the shared playerIndexes map, so refreshPlayerSeats has to have run before a
 * chip flight or money update targets a seat.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.callevex.galaxy.card.game.activity.SimpleGame;
import com.callevex.galaxy.card.game.activity.home.RoomPlayActivity;
import com.callevex.galaxy.card.game.adapter.DotHistoryAdapter;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.constants.IconResources;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.customview.PotView;
import com.callevex.galaxy.card.game.customview.StringView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.dialog.ChanLeThuaDialog;
import com.callevex.galaxy.card.game.dialog.ConfirmDialog;
import com.callevex.galaxy.card.game.dialog.InviteBetDialog;
import com.callevex.galaxy.card.game.dialog.LiengCallDialog;
import com.callevex.galaxy.card.game.dialog.SellOddEvenDialog;
import com.callevex.galaxy.card.game.xocdia.XocDiaActionFragment;
import com.callevex.galaxy.card.game.xocdia.XocDiaActionListener;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.match.handler.XocDiaMatchHandler;
import com.callevex.galaxy.card.game.listener.ActionPanel;
import com.callevex.galaxy.card.game.listener.CallActionListener;
import com.callevex.galaxy.card.game.listener.MatchStatusListener;
import com.callevex.galaxy.card.game.manager.GameSettings;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.ChipCall;
import com.callevex.galaxy.card.game.model.FrameCall;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.PotXocDia;
import com.callevex.galaxy.card.game.model.SimpleMatch;
import com.callevex.galaxy.card.game.model.XocDiaMatchInfo;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.response.xocdia.ChipInfo;
import com.callevex.galaxy.card.game.util.BoardUtils;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.ResourceManager;
import com.callevex.galaxy.card.game.util.SoundManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the touch, click, dealer-panel, call-dialog and match-status listener interfaces
 * itself, so every callback it receives lands in the forwarding methods and handlers below.
 */
public class ChanleActivity extends SimpleGame
	implements View.OnClickListener, View.OnTouchListener, XocDiaActionListener, CallActionListener, MatchStatusListener
{

	/**
	 * Side chosen in a LiengCallDialog (2 from btnChanthua, 1 from btnLethua) and later sent by
	 * onCallAction; stays -1 until such a dialog has been opened.
	 */
	private int pendingCallType ;
	/**
	 * Gate for pot touches in onTouch: showMatchHeader sets it from the status (true only for
	 * status 2), startBettingRound turns it on and resetTable turns it off.
	 */
	private boolean callEnabled = false;
	/**
	 * Pot hit by the latest ACTION_DOWN; the fallback branch in onTouch sets Default for any view
	 * that is not one of the six pots.
	 */
	private FrameCall selectedFrame ;
	/**
	 * Chip used for new bets and for the cash check; ChipCall.Defaul means no chip is chosen,
	 * which makes onTouch ignore touches entirely.
	 */
	private ChipCall selectedChip ;
	private TextView callDoubleButton;
	private TextView loseButton;
	private TextView chip1Button;
	private TextView chip2Button;
	private TextView chip3Button;
	private TextView chip4Button;
	private TextView matchInfoView;
	private TextView myMoneyView;
	/**
	 * Overlay layer that receives the flying chip images; resetTable clears all of them at once.
	 */
	FrameLayout mainActionFrame;
	TextView countdownView;
	/**
	 * Built lazily by startCountdown and dropped by hideCountdown, so the next countdown can be
	 * built with a different length.
	 */
	private CountDownTimer countdownTimer;
	private FrameLayout bankerFrame;
	/**
	 * Shown only while the table has no dealer; tapping it sends a match toggle for the local
	 * user.
	 */
	private FrameLayout bankerLayout;
	TextView hintView;
	StringView bankerMoneyView;
	StringView bankerMoneyView2;
	private ImageView batImage;
	private ImageView diaImage;
	private GridView historyGrid;
	private DotHistoryAdapter historyAdapter;
	private GridView tempGrid;
	private DotHistoryAdapter tempAdapter;
	private PotView chanPot;
	private PotView lePot;
	private PotView chanPot110;
	private PotView lePot110;
	private PotView chanPot13;
	private PotView lePot13;
	/**
	 * Pots in piece order, so index i holds piece i + 1, the numbering used by placeChip,
	 * applyPotState and updatePotViews.
	 */
	private ArrayList<PotView> potViews;
	/**
	 * Backs the history grid; showDiaResult adds one 0 or 1 entry per finished round through the
	 * adapter.
	 */
	private ArrayList<Integer> historyResults;
	/**
	 * Backs the second grid; onCreate fills it with 80 entries of -1 before the adapter is built.
	 */
	private ArrayList<Integer> tempResults;
	private ImageView chatButton;
	/**
	 * Dealer panel fragment while the local user holds the dealer panel, null otherwise;
	 * applyPotState feeds it pot totals.
	 */
	private ActionPanel actionPanel;
	/**
	 * Id of the dealer panel button last checked; handlePendingAction acts on it once status 3
	 * arrives, and 0 means nothing is pending.
	 */
	private int pendingActionId;
	/**
	 * Set once a dealer action has been sent this round so repeated status 3 updates do not send
	 * it again; resetTable clears it.
	 */
	private boolean actionSent;
	/**
	 * Runs EmptyTimerTask 6 seconds after certain round phases; showRoundResult cancels and
	 * discards it.
	 */
	private Timer autoHideTimer;

	/**
	 * Starts with no chip, no pot, no pending action and betting closed; onCreate later preselects
	 * chip 1.
	 */
	public ChanleActivity()
	{
		selectedFrame = FrameCall.Default;
		selectedChip = ChipCall.Defaul;
		potViews = new ArrayList<>();
		historyResults = new ArrayList<>();
		tempResults = new ArrayList<>();
		callEnabled = false;
		pendingCallType = -1;
		pendingActionId = 0;
		actionSent = false;
	}

	/**
	 * Each forwarder in this group casts the match to XocDiaMatchInfo, so a match of any other
	 * type throws ClassCastException here.
	 */
	@Override
	protected void updateMatchStatus(int um, SimpleMatch simplematch)
	{
		onMatchRefreshed(um, (XocDiaMatchInfo)simplematch);
	}

	@Override
	public void onMatchInfoChanged(XocDiaMatchInfo simplematch)
	{
		showMatchHeader((XocDiaMatchInfo)simplematch);
	}

	@Override
	protected void refreshPlayers(SimpleMatch simplematch)
	{
		refreshPlayerSeats((XocDiaMatchInfo)simplematch);
	}

	@Override
	public void onMatchStarted(XocDiaMatchInfo simplematch)
	{
		startBettingRound((XocDiaMatchInfo)simplematch);
	}

	/**
	 * Like onBettingStarted, takes a SimpleMatch and casts it the same way as the overrides around
	 * it.
	 */
	public void onIdle(SimpleMatch simplematch)
	{
		onIdleStatus((XocDiaMatchInfo)simplematch);
	}

	@Override
	public void onMatchEnded(XocDiaMatchInfo simplematch)
	{
		onResultsReady((XocDiaMatchInfo)simplematch);
	}

	@Override
	public void onMatchUpdated(XocDiaMatchInfo simplematch)
	{
		onProcessStatus((XocDiaMatchInfo)simplematch);
	}

	public void onBettingStarted(SimpleMatch simplematch)
	{
		onBettingPhase((XocDiaMatchInfo)simplematch);
	}

	@Override
	public void onUpdateApplied(XocDiaMatchInfo simplematch)
	{
		onBetActionChanged((XocDiaMatchInfo)simplematch);
	}

	@Override
	public void onMatchChanged(XocDiaMatchInfo simplematch)
	{
		onDealerActionChanged((XocDiaMatchInfo)simplematch);
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Registers as the handler's listener and hands it the match held by the base class; later
		// handler updates and the refresh calls at the end of onCreate both read this match.
		XocDiaMatchHandler.getInstance().setListener(this);
		XocDiaMatchHandler.getInstance().setMatch((XocDiaMatchInfo) match);
		// requestWindowFeature must come before setContentView, since Android rejects a feature
		// request once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(winplay.gamevipdoithuong.thecao.R.layout.activity_xoc_dia);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		historyGrid = (GridView)findViewById(winplay.gamevipdoithuong.thecao.R.id.gvXocdiaHistory);
		tempGrid = (GridView)findViewById(winplay.gamevipdoithuong.thecao.R.id.gvXocdiaTem);
		// The outer loop adds 80 placeholder entries of -1 to tempResults; on reaching 80 it binds
		// all views and returns from inside the nested loop, so neither loop ever ends by its own
		// condition.
		int xocdia = 0;
		do
		{
			if(xocdia >= 80)
			{
				tempAdapter = new DotHistoryAdapter(this, winplay.gamevipdoithuong.thecao.R.layout.item_hs_xd, tempResults);
				tempGrid.setAdapter(tempAdapter);
				historyAdapter = new DotHistoryAdapter(this, winplay.gamevipdoithuong.thecao.R.layout.item_hs_xd, historyResults);
				historyGrid.setAdapter(historyAdapter);
				findViewById(winplay.gamevipdoithuong.thecao.R.id.btnPlayShop).setOnClickListener(this);
				myMoneyView = (TextView)findViewById(winplay.gamevipdoithuong.thecao.R.id.tvMyMoney);
				mainActionFrame = (FrameLayout)findViewById(winplay.gamevipdoithuong.thecao.R.id.rlMainAction);
				countdownView = (TextView)findViewById(winplay.gamevipdoithuong.thecao.R.id.tvTimeXD);
				bankerFrame = (FrameLayout)findViewById(winplay.gamevipdoithuong.thecao.R.id.fmMainNhaCai);
				bankerLayout = (FrameLayout)findViewById(winplay.gamevipdoithuong.thecao.R.id.fmNhaCai);
				hintView = (TextView)findViewById(winplay.gamevipdoithuong.thecao.R.id.tvHintDatCua);
				bankerMoneyView = (StringView)findViewById(winplay.gamevipdoithuong.thecao.R.id.tvNhacaiMoney);
				bankerMoneyView2 = (StringView)findViewById(winplay.gamevipdoithuong.thecao.R.id.tvNhacaiMoney2);
				bankerView = (PlayerView)findViewById(winplay.gamevipdoithuong.thecao.R.id.pvNhacai);
				bankerLayout.setOnClickListener(this);
				matchInfoView = (TextView)findViewById(winplay.gamevipdoithuong.thecao.R.id.tvPlayRoom);
				exitButton = (ImageView)findViewById(winplay.gamevipdoithuong.thecao.R.id.btnPlayExit);
				callDoubleButton = (TextView)findViewById(winplay.gamevipdoithuong.thecao.R.id.btnSDCallX2);
				loseButton = (TextView)findViewById(winplay.gamevipdoithuong.thecao.R.id.btnSDLose);
				chip1Button = (TextView)findViewById(winplay.gamevipdoithuong.thecao.R.id.btnCall1);
				chip2Button = (TextView)findViewById(winplay.gamevipdoithuong.thecao.R.id.btnCall2);
				chip3Button = (TextView)findViewById(winplay.gamevipdoithuong.thecao.R.id.btnCall3);
				chip4Button = (TextView)findViewById(winplay.gamevipdoithuong.thecao.R.id.btnCall4);
				chanPot = (PotView)findViewById(winplay.gamevipdoithuong.thecao.R.id.frameChan);
				lePot = (PotView)findViewById(winplay.gamevipdoithuong.thecao.R.id.frameLe);
				lePot110 = (PotView)findViewById(winplay.gamevipdoithuong.thecao.R.id.framele110);
				lePot13 = (PotView)findViewById(winplay.gamevipdoithuong.thecao.R.id.frameLe13);
				chanPot110 = (PotView)findViewById(winplay.gamevipdoithuong.thecao.R.id.frameChan110);
				chanPot13 = (PotView)findViewById(winplay.gamevipdoithuong.thecao.R.id.frameChan13);
				// The list order fixes the frame type given to each pot (index + 1), the piece
				// numbering used in placeChip and applyPotState.
				potViews.add(chanPot);
				potViews.add(lePot);
				potViews.add(lePot110);
				potViews.add(chanPot110);
				potViews.add(lePot13);
				potViews.add(chanPot13);
				// Each pot gets the table's minimum bet and frame type index + 1; for example
				// lePot110 at index 2 gets type 3, the same number placeChip and applyPotState use
				// for it.
				xocdia = 0;
				do
				{
					if(xocdia >= potViews.size())
					{
						batImage = (ImageView)findViewById(winplay.gamevipdoithuong.thecao.R.id.ivBat);
						diaImage = (ImageView)findViewById(winplay.gamevipdoithuong.thecao.R.id.ivDia);
						chatButton = (ImageView)findViewById(winplay.gamevipdoithuong.thecao.R.id.btnPlayChat);
						PlayerView pvplayer = (PlayerView)findViewById(winplay.gamevipdoithuong.thecao.R.id.mPlayer1);
						PlayerView pvplayer1 = (PlayerView)findViewById(winplay.gamevipdoithuong.thecao.R.id.mPlayer2);
						PlayerView pvplayer2 = (PlayerView)findViewById(winplay.gamevipdoithuong.thecao.R.id.mPlayer3);
						PlayerView pvplayer3 = (PlayerView)findViewById(winplay.gamevipdoithuong.thecao.R.id.mPlayer4);
						PlayerView pvplayer4 = (PlayerView)findViewById(winplay.gamevipdoithuong.thecao.R.id.mPlayer5);
						PlayerView pvplayer5 = (PlayerView)findViewById(winplay.gamevipdoithuong.thecao.R.id.mPlayer6);
						PlayerView pvplayer6 = (PlayerView)findViewById(winplay.gamevipdoithuong.thecao.R.id.mPlayer7);
						PlayerView pvplayer7 = (PlayerView)findViewById(winplay.gamevipdoithuong.thecao.R.id.mPlayer8);
						// Eight seats in layout order, then the dealer view, so the dealer always
						// sits at the last index (8), the index refreshPlayerSeats records for the
						// boss.
						playerViews = new ArrayList<>();
						playerViews.add(pvplayer);
						playerViews.add(pvplayer1);
						playerViews.add(pvplayer2);
						playerViews.add(pvplayer3);
						playerViews.add(pvplayer4);
						playerViews.add(pvplayer5);
						playerViews.add(pvplayer6);
						playerViews.add(pvplayer7);
						playerViews.add(bankerView);
						exitButton.setOnClickListener(this);
						callDoubleButton.setOnClickListener(this);
						loseButton.setOnClickListener(this);
						chip1Button.setOnClickListener(this);
						chip2Button.setOnClickListener(this);
						chip3Button.setOnClickListener(this);
						chip4Button.setOnClickListener(this);
						chanPot.setOnTouchListener(this);
						chanPot110.setOnTouchListener(this);
						chanPot13.setOnTouchListener(this);
						lePot.setOnTouchListener(this);
						lePot110.setOnTouchListener(this);
						lePot13.setOnTouchListener(this);
						// Chip 1 starts selected so a first press on a pot can bet without
						// choosing a chip.
						chip1Button.setSelected(true);
						selectedChip = ChipCall.Chip1;
						((XocDiaMatchInfo)match).setStartedMatch(false);
						((XocDiaMatchInfo)match).setRoomOwnerId(0L);
						// Needs playerViews filled first, since it attaches a click listener to
						// each seat.
						setupClickListeners();
						refreshPlayerSeats((XocDiaMatchInfo)match);
						// The refresh chain reads the handler's match set at the top of onCreate;
						// updateDealerView also rebuilds the seats once more.
						refreshMatch();
						updateDealerView((XocDiaMatchInfo)match, ((XocDiaMatchInfo)match).getDealerId(), false, false);
						updatePotViews((XocDiaMatchInfo)match);
						initGame();
						return;
					}
					potViews.get(xocdia).setMinBet(((XocDiaMatchInfo)match).getMinBet());
					potViews.get(xocdia).setTypeFrame(xocdia + 1);
					xocdia++;
				} while(true);
			}
			tempResults.add(Integer.valueOf(-1));
			xocdia++;
		} while(true);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * The local user's seat is found through playerIndexes, and a user without an entry makes the
	 * Integer unboxing throw. The new cash is written to the seat, the money label and the
	 * handler's player record.
	 */
	@Override
	protected void refreshUserInfo()
	{
		super.refreshUserInfo();
		((PlayerView)playerViews.get(((Integer)playerIndexes.get(Long.valueOf(userInfo.getId()))).intValue())).updateMoney(UserInfoManager.getInstance().getUserInfo().getCash());
		myMoneyView.setText(CommonUtils.formatCompact(userInfo.getCash()));
		XocDiaMatchHandler.getInstance().getMatch().getPlayerFromID(userInfo.getId()).setMoney(userInfo.getCash());
	}

	@Override
	public void onClick(View view)
	{
		// The four chip buttons share selectChipButton; fmNhaCai sends a match toggle with false
		// for the local user; the double and give-up buttons send action codes 60 and 50.
		switch(view.getId())
		{
		case winplay.gamevipdoithuong.thecao.R.id.btnCall2:
			selectChipButton(view);
			return;
		case winplay.gamevipdoithuong.thecao.R.id.btnCall3:
			selectChipButton(view);
			return;
		case winplay.gamevipdoithuong.thecao.R.id.btnCall4:
			selectChipButton(view);
			return;
		case winplay.gamevipdoithuong.thecao.R.id.btnCall1:
			selectChipButton(view);
			return;
		case winplay.gamevipdoithuong.thecao.R.id.fmNhaCai:
			showLoading();
			sendRequest(JsonRequests.buildMatchToggle(userInfo.getId(), matchId, false).toString());
			return;
		case winplay.gamevipdoithuong.thecao.R.id.btnPlayExit:
			showExitGameDialog();
			return;
		case winplay.gamevipdoithuong.thecao.R.id.btnPlayShop:
			showMoneyFragment();
			return;
		case winplay.gamevipdoithuong.thecao.R.id.btnSDLose:
			sendLoseRequest();
			return;
		case winplay.gamevipdoithuong.thecao.R.id.btnSDCallX2:
			sendCallX2Request();
			return;
		default:
			return;
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		if(canExit)
			showExitGameDialog();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent)
	{
		boolean flag;
		if(selectedChip != ChipCall.Defaul && callEnabled)
		{
			switch(motionevent.getAction())
			{
			// Only ACTION_DOWN (0) places a bet, so one press sends at most one request however
			// many move or up events follow.
			case 0: // '\0'
				switch(view.getId())
				{
				default:
					selectedFrame = FrameCall.Default;
					break;

				case winplay.gamevipdoithuong.thecao.R.id.framele110:
					selectedFrame = FrameCall.Le110;
					break;

				case winplay.gamevipdoithuong.thecao.R.id.frameLe13:
					selectedFrame = FrameCall.Le13;
					break;

				case winplay.gamevipdoithuong.thecao.R.id.frameChan13:
					selectedFrame = FrameCall.Chan13;
					break;

				case winplay.gamevipdoithuong.thecao.R.id.frameChan110:
					selectedFrame = FrameCall.Chan110;
					break;

				case winplay.gamevipdoithuong.thecao.R.id.frameChan:
					selectedFrame = FrameCall.Chan;
					break;

				case winplay.gamevipdoithuong.thecao.R.id.frameLe:
					selectedFrame = FrameCall.Le;
					break;
				}
				if(selectedFrame.intValue != 0)
					sendBetRequest(selectedFrame.intValue, selectedChip.intValue);
				break;
			default:
				break;
			}
			flag = true;
		} else
		{
			flag = false;
		}
		return flag;
	}

	/**
	 * Works on a copy of the player list, so removing the boss does not change the match's own
	 * list. The first boss goes to the dealer view at the last index, the others fill seats 0 to 7
	 * in list order, and players beyond eight get no seat and no index. Example: players [A, Boss,
	 * B] give Boss index 8, A index 0 and B index 1.
	 */
	protected synchronized void refreshPlayerSeats(XocDiaMatchInfo xocdiamatchinfo)
	{
		ArrayList arraylist = new ArrayList(xocdiamatchinfo.getPlayer());
		int xocdia = 0;
		for(; xocdia < playerViews.size(); xocdia++)
			((PlayerView)playerViews.get(xocdia)).resetPlayer();

		xocdia = 0;
		do
		{
			if(xocdia >= arraylist.size())
			{
				// -1 marks that no boss was found, so nothing is removed from the copy below.
				xocdia = -1;
				break;
			}
			if(((Player)arraylist.get(xocdia)).isBoss())
			{
				bankerView.setmPlayer((Player)arraylist.get(xocdia));
				bankerView.updatePlayerInfo();
				playerIndexes.put(Long.valueOf(((Player)arraylist.get(xocdia)).getId()), Integer.valueOf(playerViews.size() - 1));
				break;
			}
			xocdia++;
		} while(true);
		if(xocdia >= 0)
			arraylist.remove(xocdia);
		// at most 8 seats besides the dealer
		for(xocdia = 0; xocdia < (arraylist.size() <= 8 ? arraylist.size() : 8); xocdia++)
		{
			((PlayerView)playerViews.get(xocdia)).setmPlayer((Player)arraylist.get(xocdia));
			playerIndexes.put(Long.valueOf(((Player)arraylist.get(xocdia)).getId()), Integer.valueOf(xocdia));
		}

		xocdia = 0;
		do
		{
			if(xocdia >= playerViews.size())
			{
				// syncPlayers runs only after every seat view, the dealer included, has been
				// redrawn.
				syncPlayers(xocdiamatchinfo);
				return;
			}
			((PlayerView)playerViews.get(xocdia)).updatePlayerInfo();
			xocdia++;
		} while(true);

	}

	/**
	 * l is the id compared with the local user; flag and flag1 choose what happens when they
	 * match: flag1 leaves the table, flag false installs the dealer panel, flag true removes it
	 * and reselects chip 1. Example: l equal to the user id with both flags false installs
	 * XocDiaActionFragment and hides the double and give-up buttons.
	 */
	private void updateDealerView(XocDiaMatchInfo xocdiamatchinfo, long l, boolean flag, boolean flag1)
	{
		boolean flag2;
		boolean flag4;
		if(xocdiamatchinfo.getDealerId() > 0L)
			flag2 = true;
		else
			flag2 = false;
		// Visibility 8 is View.GONE and 0 is View.VISIBLE: with a dealer present the empty-seat
		// area hides and the dealer view shows, and the reverse without one.
		bankerLayout.setVisibility(flag2 ? 8 : 0);
		bankerView.setVisibility(flag2 ? 0 : 8);
		if(l == userInfo.getId())
			flag4 = true;
		else
			flag4 = false;
		// When l is the user, calling is switched off for the match.
		xocdiamatchinfo.setIsAllowCall(!flag4);
		if(flag4)
		{
			if(flag1)
			{
				Toast.makeText(MyGame.getInstance(), "Bạn đã thoát ra khỏi ván chơi.", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(MyGame.getInstance(), RoomPlayActivity.class);
				intent.putExtra("game_id", gameId);
				startActivity(intent);
				finish();
			} else
			if(!flag)
			{
				// Clearing the chip makes the dealer's presses on pots send no bets, because
				// onTouch needs a chip other than Defaul.
				selectedChip = ChipCall.Defaul;
				XocDiaActionFragment actionFragment = XocDiaActionFragment.newInstance();
				getSupportFragmentManager().beginTransaction().replace(winplay.gamevipdoithuong.thecao.R.id.containerXocdia, actionFragment, "xocdia_action").commit();
				if(actionFragment != null)
					actionPanel = actionFragment;
				// flag4 is always true inside this branch, so both buttons are hidden.
				callDoubleButton.setVisibility(flag4 ? 8 : 0);
				loseButton.setVisibility(flag4 ? 8 : 0);
			} else
			{
				Fragment fragment = getSupportFragmentManager().findFragmentById(winplay.gamevipdoithuong.thecao.R.id.containerXocdia);
				if(fragment != null)
				{
					Log.e("isGiveUp", (new StringBuilder()).append("isGiveUp 2 ").append(flag).toString());
					getSupportFragmentManager().beginTransaction().remove(fragment).commit();
				}
				Log.e("isGiveUp", (new StringBuilder()).append("isGiveUp ").append(flag).toString());
				actionPanel = null;
				pendingActionId = 0;
				// Clearing the selected state first makes selectChipButton take its select branch
				// instead of toggling chip 1 off.
				chip1Button.setSelected(false);
				selectChipButton(chip1Button);
			}
		}
		// The chip buttons hide only when the user is both l and the match's dealer.
		chip1Button.setVisibility(flag4 && userInfo.getId() == xocdiamatchinfo.getDealerId() ? 8 : 0);
		chip2Button.setVisibility(flag4 && userInfo.getId() == xocdiamatchinfo.getDealerId() ? 8 : 0);
		chip3Button.setVisibility(flag4 && userInfo.getId() == xocdiamatchinfo.getDealerId() ? 8 : 0);
		chip4Button.setVisibility(flag4 && userInfo.getId() == xocdiamatchinfo.getDealerId() ? 8 : 0);
		if(flag2)
		{
			Player dealer = xocdiamatchinfo.getPlayerFromID(xocdiamatchinfo.getDealerId());
			bankerView.setmPlayer(dealer);
			bankerView.updatePlayerInfo();
		} else
		{
			bankerView.setmPlayer(null);
			bankerView.updatePlayerInfo();
			bankerView.resetPlayer();
		}
		// Ends by rebuilding all seats, so the dealer change is also reflected in playerIndexes.
		refreshPlayerSeats(xocdiamatchinfo);
	}

	/**
	 * bankerView is also in playerViews, so it first gets a PlayerViewClickListener in the loop
	 * and then has it replaced by RequestPlayerInfoClickListener, which is set last.
	 */
	private void setupClickListeners()
	{
		chatButton.setOnClickListener(new ChanleBackClickListener(this));
		PlayerView xocdia;
		for(Iterator<PlayerView> iterator = playerViews.iterator(); iterator.hasNext(); xocdia.setOnClickListener(new PlayerViewClickListener(this, xocdia)))
			xocdia = iterator.next();
		bankerView.setOnClickListener(new RequestPlayerInfoClickListener(this));

	}

	/**
	 * Removes winner marks from every pot; playDiaShake calls it at the start of each shake.
	 */
	private void clearChips()
	{
		for(int i = 0; i < potViews.size(); i++)
			((PotView)potViews.get(i)).clearWinner();

	}

	/**
	 * Gathers the chips of all pots in potViews order, piece 1 first; showMoneyChange and
	 * showMoneyLoss work on this combined list.
	 */
	private ArrayList<ChipInfo> collectChipInfos()
	{
		ArrayList<ChipInfo> arraylist = new ArrayList<>();
		for(int i = 0; i < potViews.size(); i++)
			arraylist.addAll(((PotView)potViews.get(i)).getChipInfos());

		return arraylist;
	}

	/**
	 * Puts a chip into the pot for its piece 1 to 6; any other piece number is dropped.
	 */
	void placeChip(ChipInfo chipinfo)
	{
		switch(chipinfo.getPiece())
		{
		case 1: // '\001'
			chanPot.addChip(chipinfo);
			break;

		case 2: // '\002'
			lePot.addChip(chipinfo);
			break;

		case 3: // '\003'
			lePot110.addChip(chipinfo);
			break;

		case 4: // '\004'
			chanPot110.addChip(chipinfo);
			break;

		case 5: // '\005'
			lePot13.addChip(chipinfo);
			break;

		case 6: // '\006'
			chanPot13.addChip(chipinfo);
			break;
		}
	}

	public void refreshMatch()
	{
		// Reads the handler's current match rather than a passed one, so it reflects whatever was
		// last set on the handler.
		XocDiaMatchInfo xocdiamatchinfo = XocDiaMatchHandler.getInstance().getMatch();
		showMatchHeader(xocdiamatchinfo);
		updateCallButtons(xocdiamatchinfo);
	}

	/**
	 * Also relabels the chip buttons from the minimum bet. Status 1 and 3 close betting and status
	 * 2 opens it; any other status only clears the hint and leaves callEnabled as it was.
	 */
	public void showMatchHeader(XocDiaMatchInfo xocdiamatchinfo)
	{
		matchInfoView.setText((new StringBuilder()).append("XĐ: ").append(xocdiamatchinfo.getMatchId()).append("-").append(xocdiamatchinfo.getMatchNum()).append("\n").append("Cược: ").append(CommonUtils.formatCompact(xocdiamatchinfo.getMinBet())).toString());
		matchInfoView.setGravity(Gravity.LEFT);
		myMoneyView.setText(CommonUtils.formatCompact(userInfo.getCash()));
		updateBetButtons(xocdiamatchinfo);
		switch(xocdiamatchinfo.getMatchStatus())
		{
		default:
			hintView.setText("");
			return;
		case 1: // '\001'
			hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.xd_waitting));
			callEnabled = false;
			return;
		case 2: // '\002'
			hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.hint_call));
			callEnabled = true;
			return;
		case 3: // '\003'
			hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.xd_open));
			callEnabled = false;
			return;
		}
	}

	/**
	 * Chip values are the minimum bet times 1, 3, 10 and 30; with a minimum bet of 1000 the
	 * buttons show 1000, 3000, 10000 and 30000 in abbreviated form.
	 */
	private void updateBetButtons(XocDiaMatchInfo xocdiamatchinfo)
	{
		xocdiamatchinfo.getPlayerFromID(userInfo.getId()).getMoney();
		long l1 = xocdiamatchinfo.getMinBet() * (1L + 0L);
		long l2 = xocdiamatchinfo.getMinBet() * (3L + 0L);
		long l3 = xocdiamatchinfo.getMinBet() * (10L + 0L);
		long l4 = xocdiamatchinfo.getMinBet() * (30L + 0L);
		chip1Button.setText(CommonUtils.formatAbbreviated(l1));
		chip2Button.setText(CommonUtils.formatAbbreviated(l2));
		chip3Button.setText(CommonUtils.formatAbbreviated(l3));
		chip4Button.setText(CommonUtils.formatAbbreviated(l4));
	}

	@Override
	public String getGameName()
	{
		return "Xóc Đĩa";
	}

	/**
	 * Each button's visibility is set twice and only the second call lasts, so both buttons end up
	 * visible exactly when betting is open and the local user is not the dealer.
	 */
	private void updateCallButtons(XocDiaMatchInfo xocdiamatchinfo)
	{
		boolean flag;
		if(xocdiamatchinfo.isStartedMatch() && xocdiamatchinfo.getDealerId() == userInfo.getId())
			flag = true;
		else
			flag = false;
		callDoubleButton.setVisibility(flag ? 8 : 0);
		if(callEnabled && xocdiamatchinfo.getDealerId() != userInfo.getId())
			flag = true;
		else
			flag = false;
		callDoubleButton.setVisibility(flag ? 0 : 8);
		if(xocdiamatchinfo.isStartedMatch() && xocdiamatchinfo.getDealerId() == userInfo.getId())
			flag = true;
		else
			flag = false;
		loseButton.setVisibility(flag ? 8 : 0);
		if(callEnabled && xocdiamatchinfo.getDealerId() != userInfo.getId())
			flag = true;
		else
			flag = false;
		loseButton.setVisibility(flag ? 0 : 8);
	}

	/**
	 * Returns the table to waiting: clears the sent and betting flags, removes leftover chip
	 * images, sets status -1, stops the countdown and resets the dealer panel when one is
	 * attached.
	 */
	private void resetTable()
	{
		XocDiaMatchInfo xocdiamatchinfo = XocDiaMatchHandler.getInstance().getMatch();
		actionSent = false;
		callEnabled = false;
		mainActionFrame.removeAllViews();
		hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.xd_waitting));
		xocdiamatchinfo.setStartedMatch(false);
		xocdiamatchinfo.setMatchStatus(-1);
		hideCountdown();
		Fragment fragment = getSupportFragmentManager().findFragmentById(winplay.gamevipdoithuong.thecao.R.id.containerXocdia);
		if(fragment != null)
			((XocDiaActionFragment)fragment).resetBoard();
	}

	/**
	 * Writes one pot's values to the view picked by get7 (1 to 6, as in placeChip): get5 goes to
	 * the pot text and get6 to the total text. flag true skips everything. When the dealer panel
	 * is present it also receives that pot's total.
	 */
	private void applyPotState(PotXocDia potxocdia, boolean flag)
	{
		PotView potview;
		potview = null;
		if(flag)
			return;
		long l = potxocdia.get5();
		long l1 = potxocdia.get6();
		switch((int)potxocdia.get7())
		{
		case 1: // '\001'
			potview = chanPot;
			break;

		case 2: // '\002'
			potview = lePot;
			break;

		case 3: // '\003'
			potview = lePot110;
			break;

		case 4: // '\004'
			potview = chanPot110;
			break;

		case 5: // '\005'
			potview = lePot13;
			break;

		case 6: // '\006'
			potview = chanPot13;
			break;

		default:
			break;
		}
		potview.setPotText(l);
		potview.setPotAllText(l1);
		potview.getCallView().setmPotXocDia(potxocdia);
		if(actionPanel != null)
			actionPanel.setPotTotal((int)potxocdia.get7(), potxocdia.get6());
	}

	/**
	 * Nulling the timer after cancel makes the next startCountdown build a new one with its own
	 * length.
	 */
	private void hideCountdown()
	{
		countdownView.setVisibility(View.GONE);
		if(countdownTimer != null)
		{
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}
	/**
	 * An existing timer is restarted with the length it was built with, so l only counts for a new
	 * timer; callers that need a fresh length call hideCountdown first. Ticks come every 1000 ms.
	 */
	void startCountdown(long l)
	{
		countdownView.setVisibility(View.VISIBLE);
		if(countdownTimer != null)
			countdownTimer.start();
		else
		{
			countdownTimer = new CountdownTextTimer(this, l, 1000L);
			countdownTimer.start();
		}
	}
	/**
	 * Clears winner marks, plays the dice sound and a second sound 1 s later, vibrates 500 ms when
	 * the setting allows, and resets the plate image. With flag true the bowl and plate shake for
	 * 2 s and the hint returns to the bet prompt; with false any running shake stops.
	 */
	private void playDiaShake(boolean flag)
	{
		clearChips();
		SoundManager.getInstance().playSound(SoundManager.soundDice);
		(new Handler()).postDelayed(new PlaySoundTask(this), 1000L);
		if(GameSettings.getInstance().isVibrate())
			((Vibrator)getSystemService("vibrator")).vibrate(500L);
		try
		{
			// A failed load only prints the stack trace and leaves the previous plate image.
			Drawable drawable = DrawableLoader.loadDrawable(this, "icon_xd_dia", "ASSET_KEY_PLACEHOLDER", getResources());
			diaImage.setImageDrawable(drawable);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		if(flag)
		{
			Animation animation = AnimationUtils.loadAnimation(this, winplay.gamevipdoithuong.thecao.R.anim.shake);
			animation.setDuration(2000L);
			batImage.startAnimation(animation);
			diaImage.startAnimation(animation);
			animation.setAnimationListener(new ShowWaitingTextOnAnimationEnd(this));
			hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.hint_call));
		} else
		{
			batImage.clearAnimation();
			diaImage.clearAnimation();
		}

	}

	/**
	 * res is the count of '1' faces from showRoundResult. Each count picks its plate image; even
	 * counts 0, 2 and 4 add 0 to the history and odd counts 1 and 3 add 1. An open dealer dialog
	 * tagged nhacai_action_2 is closed first so it does not stay over the result.
	 */
	private void showDiaResult(int res)
	{
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("nhacai_action_2");
		if(fragment != null)
			((DialogFragment)fragment).dismiss();
		hideCountdown();
		hintView.setText("");
		String str ="";
		switch(res)
		{
			case 0:
				str = "icon_xd_dia_4_0";
				historyAdapter.add(0);
				break;
			case 4:
				str = "icon_xd_dia_4_4";
				historyAdapter.add(0);
				break;
			case 1:
				str = "icon_xd_dia_4_1";
				historyAdapter.add(1);
				break;
			case 3:
				str = "icon_xd_dia_4_3";
				historyAdapter.add(1);
				break;
			case 2:
				str = "icon_xd_dia_4_2";
				historyAdapter.add(0);
				break;

		}
		try
		{
			Drawable drawable = ResourceManager.getInstance().getDrawableByName(getResources(), str);
			diaImage.setImageDrawable(drawable);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		// Scrolls the history so the newest entry is in view.
		historyGrid.smoothScrollToPosition(historyAdapter.getCount());
		batImage.clearAnimation();
		// slide the bowl aside to reveal the dice
		Object obj = new TranslateAnimation(0.0F, -batImage.getMeasuredWidth() / 2, 0.0F, 0.0F);
		// Test mode slides the bowl its full width plus 5 px instead of half its width.
		if(GameConfig.testMode)
			obj = new TranslateAnimation(0.0F, -batImage.getMeasuredWidth() - 5, 0.0F, 0.0F);
		// Duration, fill and listener are set right after startAnimation; they still apply because
		// the animation only begins on the next drawn frame. setFillAfter keeps the bowl at its
		// slid position.
		batImage.startAnimation(((android.view.animation.Animation) (obj)));
		((TranslateAnimation) (obj)).setDuration(200L);
		((TranslateAnimation) (obj)).setFillAfter(true);
		((TranslateAnimation) (obj)).setAnimationListener(new ShowWaitingTextOnAnimationEnd(this));
	}

	/**
	 * Marks winning pots by '1' count: 0 marks chanPot and chanPot110, 1 lePot and chanPot13, 2
	 * chanPot alone, 3 lePot and lePot13, 4 chanPot and lePot110. showMoneyChange keeps the chips
	 * of these same pots on the table.
	 */
	private void setWinnerPots(int i)
	{
		switch(i)
		{
			default:
				break;
			case 0:
				chanPot.setIsWinner(true);
				chanPot110.setIsWinner(true);
				break;
			case 1:
				lePot.setIsWinner(true);
				chanPot13.setIsWinner(true);
				break;
			case 2:
				chanPot.setIsWinner(true);
				break;
			case 3:
				lePot.setIsWinner(true);
				lePot13.setIsWinner(true);
				break;
			case 4:
				chanPot.setIsWinner(true);
				lePot110.setIsWinner(true);
				break;

		}

	}

	/**
	 * Pressing the selected chip deselects it and leaves no chip chosen; pressing another clears
	 * all four, selects it and checks cash. Example: minimum bet 1000 and a chip whose money is 10
	 * need 10000 in cash, else a ConfirmDialog with result code 101 appears, which onDialogResult
	 * turns into the money screen.
	 */
	private void selectChipButton(View view)
	{
		XocDiaMatchInfo xocdiamatchinfo = XocDiaMatchHandler.getInstance().getMatch();
		if(view.isSelected())
		{
			view.setSelected(false);
			selectedChip = ChipCall.Defaul;
		} else
		{
			chip1Button.setSelected(false);
			chip2Button.setSelected(false);
			chip3Button.setSelected(false);
			chip4Button.setSelected(false);
			switch(view.getId())
			{
			default:
				break;
			case winplay.gamevipdoithuong.thecao.R.id.btnCall1:
				chip1Button.setSelected(true);
				selectedChip = ChipCall.Chip1;
				break;
			case winplay.gamevipdoithuong.thecao.R.id.btnCall2:
				chip2Button.setSelected(true);
				selectedChip = ChipCall.Chip2;
				break;
			case winplay.gamevipdoithuong.thecao.R.id.btnCall3:
				chip3Button.setSelected(true);
				selectedChip = ChipCall.Chip3;
				break;
			case winplay.gamevipdoithuong.thecao.R.id.btnCall4:
				chip4Button.setSelected(true);
				selectedChip = ChipCall.Chip4;
				break;
			}
			if(userInfo.getCash() < xocdiamatchinfo.getMinBet() * selectedChip.money)
				ConfirmDialog.newInstance("", "Bạn không đủ tiền để chọn mức cược này.", "Nạp Tiền", "Đóng", 101).show(getSupportFragmentManager(), "money_alert");
		}
	}

	/**
	 * Animates one chip from its source to pot j over 400 ms. The source is the chip button for
	 * value i when l is the local user, else l's seat. The image starts at the source's center and
	 * moves by the screen distance to the pot's corner shifted 25 px on each axis; flag 1 draws
	 * the large chip art. Afterwards the pot's call view is bound to the match's pot j.
	 */
	private void flyChipAnimation(XocDiaMatchInfo xocdiamatchinfo, long l, int i, int j, int k, int m, int flag)
	{
		if(xocdiamatchinfo.getMatchStatus() != 2)
			SoundManager.getInstance().playSound(SoundManager.soundTick);
		View view = null;
		switch(i)
		{
			case 1: // '\001'
				view = chip1Button;
				break;

			case 2: // '\002'
				view = chip2Button;
				break;

			case 3: // '\003'
				view = chip3Button;
				break;

			case 4: // '\004'
				view = chip4Button;
				break;

			default:
				break;
		}
		if(l != userInfo.getId())
			try
			{
				// Another player's chip starts from that player's seat. If the id is not in
				// playerIndexes, the unboxing throws and the chip starts from the dealer seat
				// instead. For the local user, the start is the chip button for the chip value i.
				view = (View)playerViews.get(((Integer)playerIndexes.get(Long.valueOf(l))).intValue());
			}
			catch(Exception exception)
			{
				view = bankerView;
			}
		PotView potview = null;
		switch(j)
		{
		case 1: // '\001'
			potview = chanPot;
			break;

		case 2: // '\002'
			potview = lePot;
			break;

		case 3: // '\003'
			potview = lePot110;
			break;

		case 4: // '\004'
			potview = chanPot110;
			break;

		case 5: // '\005'
			potview = lePot13;
			break;

		case 6: // '\006'
			potview = chanPot13;
			break;

		default:
			break;
		}
		int from[] = new int[2];
		int to[] = new int[2];
		ImageView imageview = createChipView(i, flag);
		FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(-2, -2);
		view.getLocationOnScreen(from);
		potview.getLocationOnScreen(to);
		// Moves the landing point 25 px right and down from the pot's top-left corner.
		to[0] += 25;
		to[1] += 25;
		layoutparams.topMargin = from[1] + view.getMeasuredHeight() / 2;
		layoutparams.leftMargin = view.getMeasuredWidth() / 2 + from[0];
		imageview.setLayoutParams(layoutparams);
		// The image is added through runOnUiThread; the animation below is started on it straight
		// away.
		runOnUiThread(new AddViewTask(this, imageview));
		TranslateAnimation translateanimation = new TranslateAnimation(0.0F, -from[0] + to[0], 0.0F, -from[1] + to[1]);
		translateanimation.setDuration(400L);
		translateanimation.setFillAfter(true);
		imageview.startAnimation(translateanimation);
		translateanimation.setAnimationListener(new RemoveViewOnAnimationEnd(this, imageview));
		potview.getCallView().setmPotXocDia(xocdiamatchinfo.getPotXD(j));
	}

	/**
	 * Picks a random point inside pot j and passes it on. Random.nextInt needs a positive bound,
	 * so the pot's outer rect must be more than 20 px wide and high. x below 10 becomes 10 and y
	 * below 15 becomes 15; for example a 120 px wide pot draws x from 0 to 99, and a draw of 7
	 * gives 10.
	 */
	private void flyChipRandom(XocDiaMatchInfo xocdiamatchinfo, long l, int i, int j, int k)
	{
		Random random ;
		PotView potview;
		int y = 15;
		int x = 10;
		random = new Random();
		potview = null;
		switch(j)
		{
			case 1: // '\001'
				potview = chanPot;
				break;

			case 2: // '\002'
				potview = lePot;
				break;

			case 3: // '\003'
				potview = lePot110;
				break;

			case 4: // '\004'
				potview = chanPot110;
				break;

			case 5: // '\005'
				potview = lePot13;
				break;

			case 6: // '\006'
				potview = chanPot13;
				break;
		}
		int k1 = random.nextInt(potview.getOutRect().width() - 20);
		int l1 = random.nextInt(potview.getOutRect().height() - 20);
		if(k1 >= 10)
			x = k1;
		if(l1 >= 15)
			y = l1;
		flyChipAnimation(xocdiamatchinfo, l, i, j, x, y, k);
	}

	/**
	 * Replays player l's bets with five tick sounds. For each pot it flies chips from l to that
	 * pot, one flight per chip l already has there when fewer than 20, otherwise one large chip
	 * per chip value found, stopping once all four values have flown. Example: 25 chips of values
	 * 1 and 3 in one pot give two large flights.
	 */
	private void flyChipsFromPots(XocDiaMatchInfo xocdiamatchinfo, long l)
	{
		for(int i = 0; i < 5; i++)
			SoundManager.getInstance().playSound(SoundManager.soundTick);

		for(int j1 = 0; j1 < potViews.size(); j1++)
		{
			ArrayList<ChipInfo> chipinfoPot = ((PotView)potViews.get(j1)).getChipInfosOf(l);
			if(chipinfoPot.size() < 20)
			{
				Iterator<ChipInfo> chipInfo = chipinfoPot.iterator();
				while (chipInfo.hasNext())
				{
					ChipInfo chipinfo1 = chipInfo.next();
					flyChipRandom(xocdiamatchinfo, l, chipinfo1.getChip(), chipinfo1.getPiece(), 0);
				}
			} else
			{
				// too many chips: fly one large chip per chip value
				boolean chip1Sent = false;
				boolean chip2Sent = false;
				boolean chip3Sent = false;
				boolean chip4Sent = false;
				for(int i = 0; i < chipinfoPot.size() && (!chip1Sent || !chip2Sent || !chip3Sent || !chip4Sent); i++)
				{
					ChipInfo chipinfo1 = chipinfoPot.get(i);
					switch(chipinfo1.getChip())
					{
						default:
							break;
						case 1:
							if(!chip1Sent)
							{
								flyChipRandom(xocdiamatchinfo, l, chipinfo1.getChip(), chipinfo1.getPiece(), 1);
								chip1Sent = true;
							}
							break;
						case 2:
							if(!chip2Sent)
							{
								flyChipRandom(xocdiamatchinfo, l, chipinfo1.getChip(), chipinfo1.getPiece(), 1);
								chip2Sent = true;
							}
							break;
						case 3:
							if(!chip3Sent)
							{
								flyChipRandom(xocdiamatchinfo, l, chipinfo1.getChip(), chipinfo1.getPiece(), 1);
								chip3Sent = true;
							}
							break;
						case 4:
							if(!chip4Sent)
							{
								chip4Sent = true;
								flyChipRandom(xocdiamatchinfo, l, chipinfo1.getChip(), chipinfo1.getPiece(), 1);
							}
							break;
					}
				}
			}
		}

	}

	/**
	 * Flies all of player l's chips from their stored table positions to l: another player's chips
	 * go to the seat, the local user's to the chip button for each value. handleAction calls it
	 * for action 50. When l is not the local user it must have a seat index, or the unboxing
	 * throws.
	 */
	void flyPlayerChips(long l)
	{
		int i;
		int j;
		ArrayList<ChipInfo> chipinfoPot ;
		Iterator<PotView> iterator3;
		ArrayList<ChipInfo> arraylist = new ArrayList<ChipInfo>();
		iterator3 = potViews.iterator();
		while(iterator3.hasNext())
		{
			chipinfoPot = ((PotView)iterator3.next()).getChipInfosOf(l);
			arraylist.addAll(chipinfoPot);
		}
		if(l!=userInfo.getId())
		{
			int scr2[]=new int[2];
			j = ((Integer)playerIndexes.get(Long.valueOf(l))).intValue();
			View playerView = (View)playerViews.get(j);
			for(i=0;i<arraylist.size();i++)
			{
				ChipInfo chipinfo = arraylist.get(i);
				ImageView imageview = createChipImage(chipinfo);
				imageview.setVisibility(View.VISIBLE);
				mainActionFrame.addView(imageview);
				int loc[]=chipinfo.getLocation();
				playerView.getLocationOnScreen(scr2);
				// The offset is the target's screen position minus the chip's stored location,
				// which createChipImage also used as the image's margins.
				Animation animation = new TranslateAnimation(0.0F, -loc[0]+ scr2[0], 0.0F, -loc[1]+ scr2[1]);
				animation.setDuration(400L);
				animation.setFillAfter(true);
				imageview.startAnimation(animation);
				animation.setAnimationListener(new ChanleChipFlyAnimationListener(this, chipinfo, imageview));
			}

		}else
		{
			View viewlocation=null ;
			int scr2[]=new int[2];
			Iterator<ChipInfo> iterator2 = arraylist.iterator();
			while(iterator2.hasNext())
			{
				ChipInfo chipinfo = iterator2.next();
				ImageView imageview = createChipImage(chipinfo);
				imageview.setVisibility(View.VISIBLE);
				mainActionFrame.addView(imageview);
				switch(chipinfo.getChip())
				{
					case 1:
						viewlocation = chip1Button;
						break;
					case 2:
						viewlocation = chip2Button;
						break;

					case 3:
						viewlocation = chip3Button;
						break;

					case 4:
						viewlocation = chip4Button;
						break;
				}
				int loc[]=chipinfo.getLocation();
				viewlocation.getLocationOnScreen(scr2);
				Animation animation = new TranslateAnimation(0.0F, -loc[0]+ scr2[0], 0.0F, -loc[1]+ scr2[1]);
				animation.setDuration(400L);
				animation.setFillAfter(true);
				imageview.startAnimation(animation);
				animation.setAnimationListener(new ChipFlyAnimationListener(this, chipinfo, imageview));
			}
		}

	}

	/**
	 * res 1 takes chips from chanPot and any other value from lePot, then flies each to its
	 * owner's seat; every owner must have a playerIndexes entry.
	 */
	private void flyWinningChips(int res)
	{
		int scr2[]=new int[2];
		ArrayList<ChipInfo> arraylist;
		if(res == 1)
			arraylist = chanPot.getChipInfos();
		else
			arraylist = lePot.getChipInfos();
		for(int i = 0; i < arraylist.size(); i++)
		{
			ChipInfo chipinfo = arraylist.get(i);
			ImageView imageview = createChipImage(chipinfo);
			imageview.setVisibility(View.VISIBLE);
			mainActionFrame.addView(imageview);
			View viewlocation = (View)playerViews.get(((Integer)playerIndexes.get(Long.valueOf(chipinfo.getUid()))).intValue());
			int loc[]=chipinfo.getLocation();
			viewlocation.getLocationOnScreen(scr2);
			Animation animation = new TranslateAnimation(0.0F, -loc[0]+ scr2[0], 0.0F, -loc[1]+ scr2[1]);
			animation.setDuration(400L);
			animation.setFillAfter(true);
			imageview.startAnimation(animation);
			animation.setAnimationListener(new ChipMoveAnimationListener(this, chipinfo, imageview));
		}
	}

	/**
	 * Flies one chip from its stored position to the dealer frame; ChipSettleAnimationListener
	 * takes over when the flight ends.
	 */
	void flyChipToDealer(ChipInfo chipinfo)
	{
		int scr2[] = new int[2];
		View viewDealer = bankerFrame;
		ImageView imageview = createChipImage(chipinfo);
		imageview.setVisibility(View.VISIBLE);
		mainActionFrame.addView(imageview);
		viewDealer.getLocationOnScreen(scr2);
		int loc[]=chipinfo.getLocation();
		Animation animation = new TranslateAnimation(0.0F, -loc[0]+ scr2[0], 0.0F, -loc[1]+ scr2[1]);
		animation.setDuration(400L);
		animation.setFillAfter(true);
		imageview.startAnimation(animation);
		animation.setAnimationListener(new ChipSettleAnimationListener(this, chipinfo, imageview));
	}

	/**
	 * Shows the dealer's gain, zeroes the labels of non-winning pots and flies every chip not on a
	 * winning piece to the dealer. keepPiece1 and keepPiece2 hold the winning pieces: res 4 keeps
	 * pieces 1 and 3 (chanPot and lePot110), matching setWinnerPots, and res 2 keeps only piece 1,
	 * since both hold 1.
	 */
	public void showMoneyChange(long money, int res)
	{
		// pieces whose chips stay on the table; all others go to the dealer
		int keepPiece1 = 2;
		int keepPiece2 = 1;
		SoundManager.getInstance().playSound(SoundManager.soundMoney);
		String imoney = (new StringBuilder()).append("+").append(money).toString();
		Animation animation = AnimationUtils.loadAnimation(this, winplay.gamevipdoithuong.thecao.R.anim.scale_money);
		animation.setDuration(2000L);
		bankerMoneyView.setStringAndMode(true, imoney);
		// The gain label appears after 500 ms; a gain of 0 hides it instead.
		if(money != 0L)
			bankerMoneyView.postDelayed(new ShowAnimatedViewTask(this, animation), 500L);
		else
			bankerMoneyView.setVisibility(View.GONE);
		ArrayList<ChipInfo> chipinfos = collectChipInfos();
		switch(res)
		{
		case 0: // '\0'
			chanPot13.setPotText(0L);
			chanPot13.setPotAllText(0L);
			lePot.setPotText(0L);
			lePot.setPotAllText(0L);
			lePot13.setPotText(0L);
			lePot13.setPotAllText(0L);
			lePot110.setPotText(0L);
			lePot110.setPotAllText(0L);
			keepPiece1 = 1;
			keepPiece2 = 4;
			break;

		case 1: // '\001'
			chanPot.setPotText(0L);
			chanPot.setPotAllText(0L);
			chanPot110.setPotText(0L);
			chanPot110.setPotAllText(0L);
			lePot13.setPotText(0L);
			lePot13.setPotAllText(0L);
			lePot110.setPotText(0L);
			lePot110.setPotAllText(0L);
			keepPiece2 = 6;
			break;

		case 2: // '\002'
			chanPot110.setPotText(0L);
			chanPot110.setPotAllText(0L);
			chanPot13.setPotText(0L);
			chanPot13.setPotAllText(0L);
			lePot.setPotText(0L);
			lePot.setPotAllText(0L);
			lePot13.setPotText(0L);
			lePot13.setPotAllText(0L);
			lePot110.setPotText(0L);
			lePot110.setPotAllText(0L);
			keepPiece1 = 1;
			break;

		case 3: // '\003'
			chanPot.setPotText(0L);
			chanPot.setPotAllText(0L);
			chanPot110.setPotText(0L);
			chanPot110.setPotAllText(0L);
			chanPot13.setPotText(0L);
			chanPot13.setPotAllText(0L);
			lePot110.setPotText(0L);
			lePot110.setPotAllText(0L);
			keepPiece2 = 5;
			break;

		case 4: // '\004'
			chanPot110.setPotText(0L);
			chanPot110.setPotAllText(0L);
			chanPot13.setPotText(0L);
			chanPot13.setPotAllText(0L);
			lePot.setPotText(0L);
			lePot.setPotAllText(0L);
			lePot13.setPotText(0L);
			lePot13.setPotAllText(0L);
			keepPiece1 = 1;
			keepPiece2 = 3;
			break;

		// An unknown result keeps no piece, so every chip on the table flies to the dealer.
		default:
			keepPiece2 = -1;
			keepPiece1 = -1;
			break;
		}
		for(int i = 0; i < chipinfos.size(); i++)
		{
			ChipInfo chipinfo = chipinfos.get(i);
			if(chipinfo.getPiece() != keepPiece1 && chipinfo.getPiece() != keepPiece2)
				flyChipToDealer(chipinfo);
		}
		// The listener is attached after the 500 ms post was queued but before the animation can
		// start, so it still gets the end event.
		animation.setAnimationListener(new HideViewOnAnimationEnd(this));
	}

	/**
	 * Shows the dealer's loss on the second label after 500 ms and sends each chip on the table to
	 * its owner's seat over 700 ms. A chip whose owner has no seat index is put back into its pot
	 * through placeChip instead.
	 */
	void showMoneyLoss(long l)
	{
		SoundManager.getInstance().playSound(SoundManager.soundMoney);
		String imoney = (new StringBuilder()).append("-").append(l).toString();
		Animation animation = AnimationUtils.loadAnimation(this, winplay.gamevipdoithuong.thecao.R.anim.scale_money);
		animation.setDuration(2000L);
		bankerMoneyView2.setStringAndMode(false, imoney);
		if(l != 0L)
			bankerMoneyView2.postDelayed(new ShowSecondaryViewTask(this, animation), 500L);
		else
			bankerMoneyView2.setVisibility(View.GONE);
		animation.setAnimationListener(new HideSecondaryViewOnAnimationEnd(this));

		ArrayList<ChipInfo> arraylist1 = collectChipInfos();
		for(int i = 0; i < arraylist1.size(); i++)
		{
			int scr2[] = new int[2];
			ChipInfo chipinfo = arraylist1.get(i);
			if(playerIndexes.get(Long.valueOf(chipinfo.getUid())) == null)
			{
				placeChip(chipinfo);
				continue;
			}
			PlayerView pv = (PlayerView)playerViews.get(((Integer)playerIndexes.get(Long.valueOf(chipinfo.getUid()))).intValue());
			ImageView imageview = createChipImage(chipinfo);
			imageview.setVisibility(View.VISIBLE);
			mainActionFrame.addView(imageview);
			pv.getLocationOnScreen(scr2);
			int loc[]= chipinfo.getLocation();
			TranslateAnimation translateanimation = new TranslateAnimation(0.0F, -loc[0]+ scr2[0], 0.0F, -loc[1]+ scr2[1]);
			translateanimation.setDuration(700L);
			translateanimation.setFillAfter(true);
			imageview.startAnimation(translateanimation);
			translateanimation.setAnimationListener(new ChipReturnAnimationListener(this, chipinfo, imageview));
		}
	}

	/**
	 * chipMoney 1 to 4 picks the chip art at 0.8 scale; selected 1 swaps in the select art at full
	 * scale. Any other chipMoney leaves the id at 0, and getDrawable then throws
	 * Resources.NotFoundException.
	 */
	private ImageView createChipView(int chipMoney, int selected)
	{
		int drawableChipId = 0;
		float scale = 0.8F;
		switch(chipMoney)
		{
			case 1:
				drawableChipId = winplay.gamevipdoithuong.thecao.R.drawable.icon_xd_chip_1;
				break;
			case 2:
				drawableChipId = winplay.gamevipdoithuong.thecao.R.drawable.icon_xd_chip_2;
				break;
			case 3:
				drawableChipId = winplay.gamevipdoithuong.thecao.R.drawable.icon_xd_chip_3;
				break;
			case 4:
				drawableChipId = winplay.gamevipdoithuong.thecao.R.drawable.icon_xd_chip_4;
				break;
		}
		if(selected == 1)
		{
			scale = 1.0F;
			switch(chipMoney)
			{
				case 1:
					drawableChipId = winplay.gamevipdoithuong.thecao.R.drawable.icon_xd_chip_1_select;
					break;
				case 2:
					drawableChipId = winplay.gamevipdoithuong.thecao.R.drawable.icon_xd_chip_2_select;
					break;
				case 3:
					drawableChipId = winplay.gamevipdoithuong.thecao.R.drawable.icon_xd_chip_3_select;
					break;
				case 4:
					drawableChipId = winplay.gamevipdoithuong.thecao.R.drawable.icon_xd_chip_4_select;
					break;
			}
		}
		Bitmap bm = CommonUtils.scaleDrawable(MyGame.getInstance().getResources().getDrawable(drawableChipId), scale);
		ImageView chipImage = new ImageView(this);
		chipImage.setImageBitmap(bm);
		return chipImage;
	}

	/**
	 * Places the chip at its stored location as top and left margins, the point every return
	 * flight starts from.
	 */
	private ImageView createChipImage(ChipInfo chipinfo)
	{
		ImageView imageview = createChipView(chipinfo.getChip(), chipinfo.getTypeLarge());
		FrameLayout.LayoutParams layoutparam = new FrameLayout.LayoutParams(-2, -2);
		layoutparam.topMargin = chipinfo.getLocation()[1];
		layoutparam.leftMargin = chipinfo.getLocation()[0];
		imageview.setLayoutParams(layoutparam);
		return imageview;
	}
	/**
	 * The cash check uses selectedChip's money, not the chip argument. The body is the match id
	 * and BoardUtils.indexOf(type, chip) joined by '#', e.g. match 57 and index 9 give "57#9".
	 * Without enough cash only a toast appears and nothing is sent.
	 */
	private void sendBetRequest(int type, int chip)
	{
		XocDiaMatchInfo xocdiamatchinfo = XocDiaMatchHandler.getInstance().getMatch();
		long money = xocdiamatchinfo.getMinBet() * selectedChip.money;
		if(money > userInfo.getCash())
		{
			Toast.makeText(this, "Bạn không đủ tiền ", Toast.LENGTH_LONG).show();
		} else
		{
			int index = BoardUtils.indexOf(type, chip);
			sendRequest(JsonRequests.buildXdPayload(String.format("%d#%d", new Object[] {Long.valueOf(matchId), Integer.valueOf(index)})).toString());
		}
	}

	private void sendCallX2Request()
	{
		// Sends action code 60 with the match id cast to int; the same code arriving in a status 0
		// update makes handleAction replay the player's chips through flyChipsFromPots.
		sendRequest(JsonRequests.buildXdPayload(String.format("%d#%d", new Object[] {Integer.valueOf((int)XocDiaMatchHandler.getInstance().getMatch().getMatchId()), Integer.valueOf(60)})).toString());
	}

	private void sendLoseRequest()
	{
		// Sends action code 50; its echo in handleAction flies the player's chips off the table
		// through flyPlayerChips.
		sendRequest(JsonRequests.buildXdPayload(String.format("%d#%d", new Object[] {Integer.valueOf((int)XocDiaMatchHandler.getInstance().getMatch().getMatchId()), Integer.valueOf(50)})).toString());
	}

	/**
	 * Sends the dealer action stored in pendingActionId at most once per round. btnBanchan and
	 * btnBanle first copy pot 1 or pot 2 from the match into chanPot or lePot and send only when
	 * that total is above 0; if it is 0, actionSent stays false and a later call can try again.
	 * btnChanthua and btnLethua open LiengCallDialog instead and store the side for onCallAction.
	 */
	private void handlePendingAction(XocDiaMatchInfo xocdiamatchinfo)
	{
		if(actionSent){}
		else {
			switch(pendingActionId)
			{
				case winplay.gamevipdoithuong.thecao.R.id.btnCanhet:
					showLoading();
					sendRequest(JsonRequests.buildMatchSetting(xocdiamatchinfo.getDealerId(), xocdiamatchinfo.getMatchId(), 1, 1).toString());
					actionSent = true;
					break;
				case winplay.gamevipdoithuong.thecao.R.id.btnBanchan:
					// The first pot entry whose get7 is 1 is used; any later entry with the same
					// piece is ignored.
					for(PotXocDia xd : xocdiamatchinfo.getPotXocDias())
					{

						if((int) xd.get7() == 1)
						{
							chanPot.setPotAllMoney(xd.get6());
							chanPot.setPotMoney(xd.get5());
							chanPot.setPotAllText(xd.get6());
							chanPot.setPotText(xd.get5());
							break;
						}
					}
					if(chanPot.getPotAllMoney() > 0L)
					{
						showLoading();
						sendRequest(JsonRequests.buildMatchOption(xocdiamatchinfo.getDealerId(), xocdiamatchinfo.getMatchId(), 1, 2).toString());
						actionSent = true;
					}
					break;
				case winplay.gamevipdoithuong.thecao.R.id.btnBanle:
					for(PotXocDia xd : xocdiamatchinfo.getPotXocDias())
					{
						if((int) xd.get7() == 2)
						{
							lePot.setPotAllMoney(xd.get6());
							lePot.setPotMoney(xd.get5());
							lePot.setPotAllText(xd.get6());
							lePot.setPotText(xd.get5());
							break;
						}
					}
					if(lePot.getPotAllMoney() > 0L)
					{
						showLoading();
						sendRequest(JsonRequests.buildMatchOption(xocdiamatchinfo.getDealerId(), xocdiamatchinfo.getMatchId(), 1, 1).toString());
						actionSent = true;
					}
					break;
				case winplay.gamevipdoithuong.thecao.R.id.btnHuychan:
					showLoading();
					sendRequest(JsonRequests.buildMatchSetting(xocdiamatchinfo.getDealerId(), xocdiamatchinfo.getMatchId(), 2, 2).toString());
					actionSent = true;
					break;
				case winplay.gamevipdoithuong.thecao.R.id.btnHuyle:
					showLoading();
					sendRequest(JsonRequests.buildMatchSetting(xocdiamatchinfo.getDealerId(), xocdiamatchinfo.getMatchId(), 2, 1).toString());
					actionSent = true;
					break;

				case winplay.gamevipdoithuong.thecao.R.id.btnChanthua:
					LiengCallDialog.newInstance(gameId, xocdiamatchinfo.getMinBet(), userInfo.getCash(), 2).show(getSupportFragmentManager(), "nhacai_action_2");
					pendingCallType = 2;
					actionSent = true;
					break;
				case winplay.gamevipdoithuong.thecao.R.id.btnLethua:
					LiengCallDialog.newInstance(gameId, xocdiamatchinfo.getMinBet(), userInfo.getCash(), 1).show(getSupportFragmentManager(), "nhacai_action_2");
					pendingCallType = 1;
					actionSent = true;
					break;
			}
		}
	}

	/**
	 * btnBocai sends a match toggle with true only before the match starts. Any other checked
	 * button is stored and acted on at once when the status is already 3; otherwise
	 * handleMatchStatus runs it when status 3 arrives. Unchecking clears it.
	 */
	@Override
	public void onBetChecked(int id, boolean selected)
	{
		XocDiaMatchInfo xocdiamatchinfo = XocDiaMatchHandler.getInstance().getMatch();
		if(id == winplay.gamevipdoithuong.thecao.R.id.btnBocai)
		{
			if(!xocdiamatchinfo.isStartedMatch())
			{
				sendRequest(JsonRequests.buildMatchToggle(userInfo.getId(), xocdiamatchinfo.getMatchId(), true).toString());
			}
		} else if(selected)
		{
			pendingActionId = id;
			if(xocdiamatchinfo.getMatchStatus() == 3)
			handlePendingAction(xocdiamatchinfo);
		} else
		{
			pendingActionId = 0;
		}
		Log.e("indexActionSend", (new StringBuilder()).append("indexActionSend :").append(pendingActionId).append(" : ").append(selected).toString());
	}

	/**
	 * Uses the side stored in pendingCallType: btnDialogCall sends the amount bet,
	 * btnDialogCallAll the user's whole cash, and other ids send nothing.
	 */
	@Override
	public void onCallAction(int id, long bet)
	{
		XocDiaMatchInfo xocdiamatchinfo = XocDiaMatchHandler.getInstance().getMatch();
		if(id != winplay.gamevipdoithuong.thecao.R.id.btnDialogCall) {
			if(id == winplay.gamevipdoithuong.thecao.R.id.btnDialogCallAll) {
				showLoading();
				sendRequest(JsonRequests.buildMatchSettingWithValue(xocdiamatchinfo.getDealerId(), xocdiamatchinfo.getMatchId(), 1, pendingCallType, userInfo.getCash()).toString());
			}
		}
		else
		{
			showLoading();
			sendRequest(JsonRequests.buildMatchSettingWithValue(xocdiamatchinfo.getDealerId(), xocdiamatchinfo.getMatchId(), 1, pendingCallType, bet).toString());
		}
	}

	/**
	 * A dealer view still bound after the match lost its dealer is refreshed with id 0. Out
	 * players are collected first, then cleared from their seats and from playerIndexes. If the
	 * local user is out, the screen returns to the room list and the loop stops there. Afterwards
	 * the handler drops out players and every pot is zeroed.
	 */
	private void removeOutPlayers(XocDiaMatchInfo xocdiamatchinfo)
	{
		ArrayList<Player> arraylist ;
		Iterator<Player> iterator;
		if(xocdiamatchinfo.getDealerId() == 0L && bankerView.getmPlayer() != null)
			updateDealerView(xocdiamatchinfo, 0L, false, false);
		arraylist = new ArrayList<>();
		iterator = xocdiamatchinfo.getListPlayer().iterator();
		do
		{
			if(!iterator.hasNext())
				break;
			Player player = iterator.next();
			if(player.isOut())
				arraylist.add(player);
		} while(true);
		for(Player player1 : arraylist)
		{
			if(player1.getId() != userInfo.getId())
			{
				// Each out player other than the user needs a playerIndexes entry at this point,
				// or the unboxing throws.
				PlayerView pv = (PlayerView)playerViews.get(((Integer)playerIndexes.get(Long.valueOf(player1.getId()))).intValue());
				pv.resetPlayer();
				pv.hideTimer();
				pv.setmPlayer(null);
				playerIndexes.remove(Long.valueOf(player1.getId()));
				pv.updatePlayerInfo();
				continue;
			}
			Toast.makeText(MyGame.getInstance(), "Bạn đã thoát ra khỏi ván chơi.", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(MyGame.getInstance(), RoomPlayActivity.class);
			intent.putExtra("game_id", gameId);
			startActivity(intent);
			finish();
			break;
		}
		XocDiaMatchHandler.getInstance().removeOutPlayers();
		for(PotView potView : potViews)
		{
			potView.setPotMoney(0L);
			potView.setPotAllMoney(0L);
			potView.setPotAllText(0L);
			potView.setPotText(0L);
		}
	}

	@Override
	public void handleMatchJoin(JSONObject jsonobject)
	{
		super.handleMatchJoin(jsonobject);
	}

	@Override
	public void onDialogResult(DialogFragment dialogfragment, int id, int result)
	{
		super.onDialogResult(dialogfragment, id, result);
		// Result 101 comes from the low-cash ConfirmDialog opened in selectChipButton.
		switch(result)
		{
		case 101:
			showMoneyFragment();
			break;
		}
	}

	/**
	 * A cancelled java.util.Timer cannot schedule again, so cancelling also drops it and the next
	 * true call builds a new one. Each true call adds one more 6 s task to the current timer.
	 */
	private void scheduleAutoHide(boolean flag)
	{
		if(flag)
		{
			if(autoHideTimer == null)
				autoHideTimer = new Timer();
			autoHideTimer.schedule(new EmptyTimerTask(this), 6000L);
		} else
		if(autoHideTimer != null)
		{
			autoHideTimer.cancel();
			autoHideTimer = null;
		}
	}

	/**
	 * callEnabled is set before updateCallButtons so the double and give-up buttons show;
	 * showMatchHeader then applies the status and closes betting again if it is 1 or 3.
	 */
	public void startBettingRound(XocDiaMatchInfo xocdiamatchinfo)
	{
		Fragment fragment = getSupportFragmentManager().findFragmentById(winplay.gamevipdoithuong.thecao.R.id.containerXocdia);
		if(fragment != null)
		{
			XocDiaActionFragment xocDiaActionFragment = (XocDiaActionFragment)fragment;
			xocDiaActionFragment.setBocaiVisible(false);
		}
		playDiaShake(true);
		callEnabled = true;
		updateCallButtons(xocdiamatchinfo);
		showMatchHeader(xocdiamatchinfo);
		hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.hint_call));
	}

	/**
	 * Updates seat money first, then routes on the status: 0 to handleAction for per-bet actions,
	 * 1141 to handleBankerRequest, 1142 to handleBetAction, 1143 to handleRoundEnd, 1140 to
	 * nothing, and any other value to handleMatchStatus.
	 */
	public void processMatchStatus(XocDiaMatchInfo xocdiamatchinfo)
	{
		try {
			if (false) {
				throw (JSONException) null;
			}
			Log.e("ssdsdsd", "progressXinCai  " + xocdiamatchinfo.getMatchStatus());
			updatePlayerMoney(xocdiamatchinfo);
			switch (xocdiamatchinfo.getMatchStatus()) {
				default:
					handleMatchStatus(xocdiamatchinfo);
					break;
				case 0: // '\0'
					handleAction(xocdiamatchinfo);
					break;
				case 1140:
					break;

				case 1141:
					handleBankerRequest(xocdiamatchinfo);
					break;
				case 1142:
					handleBetAction(xocdiamatchinfo);
					break;
				case 1143:
					handleRoundEnd(xocdiamatchinfo);
					break;

			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Players without a seat index are skipped. For the local user the new money also becomes the
	 * cached cash and is saved. Each player has its own try, so one failure does not stop the
	 * others.
	 */
	private void updatePlayerMoney(final XocDiaMatchInfo xocdiamatchinfo) {
		for (final Player player : xocdiamatchinfo.getListPlayer())
		{
			try {
				if(playerIndexes.get(Long.valueOf(player.getId())) != null) {
					((PlayerView) playerViews.get(((Integer) playerIndexes.get(Long.valueOf(player.getId()))).intValue())).updateMoney(player.getMoney());
					if(player.getId()== userInfo.getId())
					{
						myMoneyView.setText(CommonUtils.formatCompact(player.getMoney()));
						userInfo.setCash(player.getMoney());
						UserInfoManager.getInstance().saveUserInfo(userInfo);
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}

	}

	/**
	 * Stops the auto-hide timer and resets the table, then shows the outcome in order: seat money
	 * and win coins, winning pots, the revealed plate, the dealer's gain, and the losses through
	 * ShowLoseMoneyTask after 2500 ms, or at once when the dealer's win is 0. It then syncs money,
	 * removes out players and relabels the chips. Any exception is only printed.
	 */
	public void showRoundResult(XocDiaMatchInfo xocdiamatchinfo)
	{
		scheduleAutoHide(false);
		resetTable();
		try
		{
			// the result is the number of '1' faces among the dice
			String cards = xocdiamatchinfo.getCards().replace("#", "");
			// Example: cards "1#0#1#1" become "1011"; removing the '1's leaves "0", so the count
			// is 4 - 1 = 3, an odd result.
			int i = cards.length() - cards.replace("1", "").length();
			for (final Player player : xocdiamatchinfo.getListPlayer()) {

				if(player.isBoss())
				{
					bankerView.updateMoney(player.getMoney());
				}
				// The seat is looked up only for players who are in the match and seated, so
				// unseated players are skipped.
				if(xocdiamatchinfo.getPlayerFromID(player.getId())!=null && playerIndexes.get(player.getId()) != null) {
					final PlayerView pv = playerViews.get(playerIndexes.get(player.getId()));
					pv.updateMoney(player.getMoney());
					// The dealer's own win is shown by showMoneyChange, so only non-dealer players
					// with a non-zero win get a coin.
					if(!player.isBoss()&&player.getWinMoney()!=0)
						pv.showWinCoin(player.getWinMoney() > 0, (player.getWinMoney() > 0 ? "+" : "") + player.getWinMoney());
				}
			}
			setWinnerPots(i);
			showDiaResult(i);
			showMoneyChange(xocdiamatchinfo.getWinMoney(), i);
			(new Handler()).postDelayed(new ShowLoseMoneyTask(this, xocdiamatchinfo), xocdiamatchinfo.getWinMoney() != 0 ? 2500 : 0);
			updatePlayerMoney(xocdiamatchinfo);
			removeOutPlayers(xocdiamatchinfo);
			updateBetButtons(xocdiamatchinfo);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onLoginResult(JSONObject jsonobject)
	{
	}

	@Override
	public void onRegisterResult(JSONObject jsonobject)
	{
	}

	@Override
	public void onBalanceResult(JSONObject jsonobject)
	{
	}

	@Override
	public void onCardResult(JSONObject jsonobject)
	{
	}

	@Override
	public void onHistoryResult(JSONObject jsonobject)
	{
	}

	@Override
	public void onErrorResult(JSONObject jsonobject)
	{
	}

	/**
	 * Handles status 1143. Action 1 starts a 5 s countdown, shows the message, closes the dealer
	 * dialog and arms the auto-hide timer. Action 2 updates seat money, flies the chips of the pot
	 * named by typeBuy (1 for chanPot, otherwise lePot) to their owners and refreshes that pot.
	 */
	private void handleRoundEnd(XocDiaMatchInfo xocdiamatchinfo)
	{
		if(xocdiamatchinfo.getAction() == 1)
		{
			hideCountdown();
			hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.xd_open));
			startCountdown(5000L);
			showNotice(xocdiamatchinfo.getMsg());
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("nhacai_action_2");
			if(fragment != null)
				((DialogFragment)fragment).dismiss();
			scheduleAutoHide(true);
		} else
		if(xocdiamatchinfo.getAction() == 2)
		{
			hideCountdown();
			hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.xd_open));
			startCountdown(5000L);
			Iterator<Player> iterator = xocdiamatchinfo.getListPlayer().iterator();
			do
			{
				if(!iterator.hasNext())
					break;
				Player player = iterator.next();
				if(xocdiamatchinfo.getPlayerFromID(player.getId()) != null)
				{
					PlayerView pv = (PlayerView)playerViews.get(((Integer)playerIndexes.get(Long.valueOf(player.getId()))).intValue());
					pv.updateMoney(player.getMoney());
				}
			} while(true);
			flyWinningChips((int)xocdiamatchinfo.getTypeBuy());
			applyPotState(xocdiamatchinfo.getPotXD((int)xocdiamatchinfo.getTypeBuy()), false);
		}
	}

	/**
	 * Handles status 1142. Action 2 updates money and notes for every player, flies one large
	 * value-4 chip from the current player to pot 2 when typeBuy is 2 and to pot 1 otherwise, and
	 * refreshes that pot. Action 1 shows ChanLeThuaDialog with the offered money and side to every
	 * user except the current player.
	 */
	private void handleBetAction(XocDiaMatchInfo xocdiamatchinfo)
	{
		if(xocdiamatchinfo.getAction() == 2)
		{

			for(Player player : xocdiamatchinfo.getListPlayer())
			{
				if(xocdiamatchinfo.getPlayerFromID(player.getId()) != null)
				{
					((PlayerView)playerViews.get(((Integer)playerIndexes.get(Long.valueOf(player.getId()))).intValue())).updateMoney(player.getMoney());
					((PlayerView)playerViews.get(((Integer)playerIndexes.get(Long.valueOf(player.getId()))).intValue())).showMessage(player.getNote(), true);
				}
			}
			flyChipRandom(xocdiamatchinfo, xocdiamatchinfo.getCurrId(), 4, xocdiamatchinfo.getTypeBuy() != 2L ? 1 : 2, 1);
			myMoneyView.setText(CommonUtils.formatCompact(userInfo.getCash()));
			applyPotState(xocdiamatchinfo.getPotXD((int)xocdiamatchinfo.getTypeBuy()), false);
		} else
		if(xocdiamatchinfo.getAction() == 1)
		{
			long l = xocdiamatchinfo.getMoneyBuy();
			int i = (int)xocdiamatchinfo.getTypeBuy();
			if(xocdiamatchinfo.getCurrId() != userInfo.getId())
			{
				ChanLeThuaDialog chanle= ChanLeThuaDialog.newInstance(xocdiamatchinfo.getMinBet(), l, i, userInfo.getId(), xocdiamatchinfo.getMatchId());
				(chanle).show(getSupportFragmentManager(), "nhacai_action_2");
			}
		}
	}

	/**
	 * Handles status 1141. Action 2 starts a 5 s countdown, toasts the server message (an empty
	 * string when there is none) and arms the auto-hide timer. Action 1 with a positive moneyBuy
	 * shows SellOddEvenDialog to every user except the current player.
	 */
	private void handleBankerRequest(XocDiaMatchInfo xocdiamatchinfo)
	{
		if(xocdiamatchinfo.getAction() == 2)
		{
			hideCountdown();
			hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.xd_open));
			startCountdown(5000L);
			String s = xocdiamatchinfo.getMsg();
			String s1 = s;
			if(TextUtils.isEmpty(xocdiamatchinfo.getMsg()))
			{
				s1 = "";
			}
			showToast(s1, 80);
			scheduleAutoHide(true);
		} else
		if(xocdiamatchinfo.getAction() == 1)
		{
			long l = xocdiamatchinfo.getMoneyBuy();
			if(l > 0L)
			{
				int i = (int)xocdiamatchinfo.getTypeBuy();
				Log.e("getTypeBuy", (new StringBuilder()).append("getTypeBuy :").append(i).toString());
				if(xocdiamatchinfo.getCurrId() != userInfo.getId())
				{
					SellOddEvenDialog sellevendialog = SellOddEvenDialog.newInstance(l, i, userInfo.getId(), xocdiamatchinfo.getMatchId());
					sellevendialog.show(getSupportFragmentManager(), "nhacai_action_2");
				}
			}
		}
	}

	/**
	 * Handles status 0, where the action is 60, 50 or an encoded bet.
	 */
	private void handleAction(XocDiaMatchInfo xocdiamatchinfo)
	{
		long l = xocdiamatchinfo.getCurrId();
		int i = xocdiamatchinfo.getAction();
		if(i == 60)
		{
			flyChipsFromPots(xocdiamatchinfo, l);
			Iterator<PotXocDia> iterator = xocdiamatchinfo.getPotXocDias().iterator();
			while (iterator.hasNext())
			{
				PotXocDia potxocdia = iterator.next();
				applyPotState(potxocdia, false);
			}
		} else
		if(i == 50)
		{
			flyPlayerChips(l);
			Iterator<PotXocDia> iterator1 = xocdiamatchinfo.getPotXocDias().iterator();
			while (iterator1.hasNext())
			{
				PotXocDia potxocdia1 = iterator1.next();
				applyPotState(potxocdia1, false);
			}
		} else
		{
			// A bet action is split by BoardUtils.row into the chip value and by BoardUtils.column
			// into the piece; the pot to refresh comes from BoardUtils.columnIn(action, 6).
			flyChipRandom(xocdiamatchinfo, l, BoardUtils.row(i), BoardUtils.column(i), 0);
			applyPotState(xocdiamatchinfo.getPotXD(BoardUtils.columnIn(i, 6)), false);
		}
	}

	/**
	 * Status 3 lets the dealer's pending action run, then counts 10 s with the dealer hint when
	 * there is a dealer, else 5 s with auto-hide. Status 5 counts 5 s. Status 4 opens
	 * InviteBetDialog for a pending btnBanchan (side 2, chanPot total) or btnBanle (side 1, lePot
	 * total). Status 6 counts 5 s and closes the dealer dialog. Every status ends by refreshing
	 * all pots.
	 */
	private void handleMatchStatus(XocDiaMatchInfo xocdiamatchinfo)
	{
		int i;
		i = xocdiamatchinfo.getMatchStatus();
		if(i == 3)
		{
			hideCountdown();
			updateCallButtons(xocdiamatchinfo);
			if(xocdiamatchinfo.getDealerId() == userInfo.getId())
			{
				Log.e("getDealerId", xocdiamatchinfo.getDealerId() + " " + actionSent);
				handlePendingAction(xocdiamatchinfo);
			}
			if(xocdiamatchinfo.getDealerId() > 0L)
			{
				hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.xd_nhacai_hint));
				startCountdown(10000L);
			} else
			{
				hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.xd_open));
				startCountdown(5000L);
				scheduleAutoHide(true);
			}
		} else
		if(i == 5)
		{
			hideCountdown();
			hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.xd_open));
			startCountdown(5000L);
			scheduleAutoHide(true);
		} else
		if(i == 4)
		{
			String msslt="";
			if(pendingActionId == winplay.gamevipdoithuong.thecao.R.id.btnBanchan)
			{
				i = 2;
				msslt = chanPot.getPotAllMoneyString();
				Log.e("ACTION_CAN_CUA 1", msslt);

			}else  if(pendingActionId == winplay.gamevipdoithuong.thecao.R.id.btnBanle)
			{
				msslt = lePot.getPotAllMoneyString();
				Log.e("ACTION_CAN_CUA 2", msslt);
				i = 1;
			}else
			{
				// i is reused as the side; 0 means no sell button was pending, so no dialog opens.
				i = 0;
			}

			if(i!=0)
				InviteBetDialog.newInstance(msslt,userInfo.getId(), xocdiamatchinfo.getMatchId(), i).show(getSupportFragmentManager(), "nhacai_action_2");
			scheduleAutoHide(true);
		} else
		if(xocdiamatchinfo.getMatchStatus() == 6)
		{
			hideCountdown();
			hintView.setText(getString(winplay.gamevipdoithuong.thecao.R.string.xd_open));
			startCountdown(5000L);
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("nhacai_action_2");
			if(fragment != null) {
				((DialogFragment) fragment).dismiss();
			}
			scheduleAutoHide(true);
		}
		Iterator<PotXocDia> iterator = xocdiamatchinfo.getPotXocDias().iterator();
		do
		{
			if(!iterator.hasNext())
				break;
			PotXocDia potxocdia = iterator.next();
			applyPotState(potxocdia, false);
		} while(true);
	}

	/**
	 * After rebinding the call views, copies money and total from the match to the pot named by
	 * get7; entries outside 1 to 6 are skipped.
	 */
	public void updatePotViews(XocDiaMatchInfo xocdiamatchinfo)
	{
		// Call views are bound by list index + 1, which follows the piece numbering.
		for(int i = 0; i < potViews.size(); i++)
			((PotView)potViews.get(i)).getCallView().setmPotXocDia(xocdiamatchinfo.getPotXD(i + 1));
		Iterator<PotXocDia> iterator = xocdiamatchinfo.getPotXocDias().iterator();
		while (iterator.hasNext())
		{
			PotXocDia potxocdia = iterator.next();
			Log.e("ssss", potxocdia.get7() + "  ");
			PotView potview = null;
			switch((int)potxocdia.get7())
			{
				case 1: // '\001'
					potview = chanPot;
					break;

				case 2: // '\002'
					potview = lePot;
					break;

				case 3: // '\003'
					potview = lePot110;
					break;

				case 4: // '\004'
					potview = chanPot110;
					break;

				case 5: // '\005'
					potview = lePot13;
					break;

				case 6: // '\006'
					potview = chanPot13;
					break;

				default:
					break;
			}
			if(potview != null)
			{
				potview.setPotAllMoney(potxocdia.get6());
				potview.setPotMoney(potxocdia.get5());
				potview.setPotAllText(potxocdia.get6());
				potview.setPotText(potxocdia.get5());
			}
		}
	}

	/**
	 * Chat from the dealer goes to the dealer view, from a seated player to that seat, and from
	 * anyone else is dropped. Text matching a known emoticon tag shows as an emoticon, other text
	 * as a message bubble.
	 */
	@Override
	protected synchronized void showUserMessage(long l, String s)
	{
		XocDiaMatchInfo xocdiamatchinfo = XocDiaMatchHandler.getInstance().getMatch();
		Log.e("userName", (new StringBuilder()).append(s).append("   ").append(l).toString());
		if(l == xocdiamatchinfo.getDealerId())
		{
			if(IconResources.getEmoticonTags().contains(s))
			{
				bankerView.showEmoticon(s);
				return;
			}
			bankerView.showMessage(s, true);
		} else
		if(playerIndexes.get(Long.valueOf(l)) != null)
		{
			Log.e("userName", (new StringBuilder()).append(s).append("   ").append(playerIndexes.get(Long.valueOf(l))).toString());
			if(IconResources.getEmoticonTags().contains(s))
			{
				((PlayerView)playerViews.get(((Integer)playerIndexes.get(Long.valueOf(l))).intValue())).showEmoticon(s);
				return;
			}
			((PlayerView)playerViews.get(((Integer)playerIndexes.get(Long.valueOf(l))).intValue())).showMessage(s, true);
		}
	}


	/**
	 * Order: base update, the handler's match replaced, header and call buttons, dealer view
	 * (which also rebuilds the seats), then pot values.
	 */
	protected synchronized void onMatchRefreshed(int flag, XocDiaMatchInfo xocdiamatchinfo)
	{
		super.updateMatchStatus(flag, xocdiamatchinfo);
		XocDiaMatchHandler.getInstance().setMatch(xocdiamatchinfo);
		refreshMatch();
		updateDealerView(xocdiamatchinfo, xocdiamatchinfo.getDealerId(), false, false);
		updatePotViews(xocdiamatchinfo);
	}


	/**
	 * Player join, change and leave events are passed to the base seat methods together with the
	 * handler's current match.
	 */
	@Override
	public void onPlayerJoined(Player player)
	{
		seatPlayer(player, XocDiaMatchHandler.getInstance().getMatch());
	}

	@Override
	public void onPlayerChanged(Player player)
	{
		unseatPlayer(player, XocDiaMatchHandler.getInstance().getMatch());
	}

	@Override
	public void onPlayerLeft(Player player)
	{
		playerTurnEffect(player, XocDiaMatchHandler.getInstance().getMatch());
	}

	/**
	 * Dealer and bet action changes both end in the base onPlayersOut.
	 */
	public void onDealerActionChanged(XocDiaMatchInfo xocdiamatchinfo)
	{
		onPlayersOut(xocdiamatchinfo);
	}

	public void onBetActionChanged(XocDiaMatchInfo xocdiamatchinfo)
	{
		onPlayersOut(xocdiamatchinfo);
	}

	public void onBettingPhase(XocDiaMatchInfo xocdiamatchinfo)
	{
		startBettingRound(xocdiamatchinfo);
	}

	public void onProcessStatus(XocDiaMatchInfo xocdiamatchinfo)
	{
		processMatchStatus(xocdiamatchinfo);
	}

	/**
	 * Player click handling is refreshed only after the round result has been shown.
	 */
	public void onResultsReady(XocDiaMatchInfo xocdiamatchinfo)
	{
		showRoundResult(xocdiamatchinfo);
		updatePlayerClicks(xocdiamatchinfo);
	}

	/**
	 * When l is the user's id, flag and flag1 choose the updateDealerView branch: leave the table,
	 * install the dealer panel or remove it.
	 */
	@Override
	public void onDealerChanged(XocDiaMatchInfo xocdiamatchinfo, long l, boolean flag, boolean flag1)
	{
		updateDealerView(xocdiamatchinfo, l, flag, flag1);
	}

	public void onIdleStatus(XocDiaMatchInfo xocdiamatchinfo)
	{
	}
}
