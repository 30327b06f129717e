/*
 * Lists the tables of one card game, by tier, and moves the player into a match. onCreate reads
 * game_id from the intent, binds views and highlights the Probationary tab; onResume shows
 * loading, requests the room list (mid 1201) and starts a 20-second refresh loop that onPause
 * stops. Button taps play a shared animation, and RoomClickAnimationListener acts when it ends.
 * Server replies come back through callbacks: onHistoryResult fills a two-row horizontal grid from
 * the waiting list, while onErrorResult and handleMatchJoin build a match-info type chosen by
 * gameId and open the game screen.
 */
package com.callevex.galaxy.card.game.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.activity.SimpleSocialActivity;
import com.callevex.galaxy.card.game.adapter.RoomListAdapter;
import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.dialog.CreateDeskDialog;
import com.callevex.galaxy.card.game.dialog.CreateDeskListener;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.helper.MatchSetup;
import com.callevex.galaxy.card.game.manager.AdManager;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.match.handler.MatchHelper;
import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;
import com.callevex.galaxy.card.game.model.RoomObject;
import com.callevex.galaxy.card.game.model.TienLenMatchInfo;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.model.XitoMatchInfo;
import com.callevex.galaxy.card.game.model.XocDiaMatchInfo;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.recycler.RecyclerClickListener;
import com.callevex.galaxy.card.game.response.WattingRoomV2;
import com.callevex.galaxy.card.game.util.CardParser;
import com.callevex.galaxy.card.game.util.RandomStringUtil;
import com.callevex.galaxy.card.game.util.SoundManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class RoomPlayActivity extends SimpleSocialActivity implements
        View.OnClickListener, CreateDeskListener {
    /**
     * Current tier; its level goes into every room-list request and the create-table dialog, and
     * its label is shown in levelView.
     */
    RoomLevel tier = RoomLevel.Probationary;
    UserInfo user;
    private Comparator<RoomObject> roomComparator = new RoomComparator(this);
    /**
     * Created with the activity, so it uses the looper of the thread that builds the activity; it
     * runs both refreshTask and the 1011 messages.
     */
    Handler handler = new RoomMessageHandler(this);
    private Runnable refreshTask = new RoomRefreshTask(this);
    private Animation clickAnimation;
    private TextView userNameView, myCoinsView, exitButton;
    private CircleImageNetworkView avatarView;
    /**
     * Set from the game_id extra, -1 when the extra is absent; it picks the exit-button title and
     * the match-info type, and onZoneSelected can replace it.
     */
    int gameId;
    TextView levelView;
    ArrayList<RoomObject> rooms;
    /**
     * Same object as this, set in onCreate; passed to MatchHelper as the context that opens the
     * game screen.
     */
    Activity hostActivity;
    private ImageView probationaryIcon, richestIcon, vipIcon, soloIcon;
    private TextView probationaryLabel, richestLabel, vipLabel;
    private RecyclerView gameTypeList;
    String logTag3 = "Room";
    private GridLayoutManager gridLayoutManager;
    private RoomListAdapter roomAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_game);
        AdManager.getInstance().loadAd();
        ConfigManager.getInstance().incrementInterstitialCount();
        // An id with no case below, such as the -1 default, keeps the layout's exit text and opens
        // no game in the match callbacks.
        gameId = getIntent().getIntExtra("game_id", -1);
        user = UserInfoManager.getInstance().getUserInfo();
        hostActivity = RoomPlayActivity.this;
        userNameView = (TextView) findViewById(R.id.tvHomeUserName);
        myCoinsView = (TextView) findViewById(R.id.tvHoneMyCoins);
        avatarView = (CircleImageNetworkView) findViewById(R.id.ivHomeAvatar);

        exitButton = (TextView) findViewById(R.id.btnRoomExit);
        levelView = (TextView) findViewById(R.id.tvNameLevel);

        avatarView.setOnClickListener(this);
        findViewById(R.id.btnQuickPlay).setOnClickListener(this);
        findViewById(R.id.btnGetBonus2).setOnClickListener(this);
        findViewById(R.id.btnHoneTop).setOnClickListener(this);

        // the exit button shows the name of the selected game
        switch (gameId) {
            case 1:
                exitButton.setText("Ba Cây");
                break;
            case 2:
                exitButton.setText("Xì Tố");
                break;
            case 5:
                exitButton.setText("TLMN\nĐếm Lá");
                break;
            case 7:
                exitButton.setText("TLMN\nĐếm Lá");
                break;
            case 8:
                exitButton.setText("Tiến Lên\nMiền Nam");
                break;
            case 10:
                exitButton.setText("Bầu Cua");
                break;
            case 12:
                exitButton.setText("Sâm Lốc");
                break;
            case 13:
                exitButton.setText(getString(R.string.title_lieng));
                break;
            case 17:
                exitButton.setText("Xóc Đĩa");
                break;
        }

        // selectTab uses the labels that initViews assigns, so initViews must run first.
        initViews();
        initPlaceholder();
        initGameTypeList();
        initCommonViews();
        selectTab(R.id.tvRoomProbationary);

    }


    /**
     * Resets all three labels to unselected yellow, then marks the one whose id matches in white;
     * an id other than the three labels leaves none selected.
     */
    void selectTab(int id) {

        probationaryLabel.setSelected(false);
        richestLabel.setSelected(false);
        vipLabel.setSelected(false);
        probationaryLabel.setTextColor(getResources().getColor(R.color.yellow));
        richestLabel.setTextColor(getResources().getColor(R.color.yellow));
        vipLabel.setTextColor(getResources().getColor(R.color.yellow));

        switch (id) {
            case R.id.tvRoomProbationary:
                probationaryLabel.setSelected(true);
                probationaryLabel.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tvRoomVip:
                vipLabel.setSelected(true);
                vipLabel.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tvRoomRichest:
                richestLabel.setSelected(true);
                richestLabel.setTextColor(getResources().getColor(R.color.white));
                break;

            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending refresh so no list request fires while paused; onResume posts it again
        // through loadPlusProfile, so each resume starts exactly one loop.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPlusProfile();
        setScreenTag("ROOM_LIST");
        showLoading();
        requestRoomList(gameId, 0, tier.level);
        refreshUserInfo();

        // After an ad was opened, sends one report with 100 and a 64-character random string, then
        // clears the flag so the report goes out once for each ad opening.
        if (AdManager.getInstance().isAdOpened()) {
            sendRequest(JsonRequests.buildAbuseReport(100, "", 3, RandomStringUtil.randomString(64)).toString());
            AdManager.getInstance().setAdOpened(false);
        }
    }


    @Override
    public void onClick(final View v) {
        SoundManager.getInstance().playSound(SoundManager.soundSwitchTab);
        v.startAnimation(clickAnimation);

        clickAnimation.setAnimationListener(new RoomClickAnimationListener(this, v));
    }


    @Override
    public void onBackPressed() {
        // The superclass handles back first; canExit, a superclass field, decides whether this
        // screen also opens HomePlayActivity and finishes.
        super.onBackPressed();
        if (this.canExit) {
            Intent i = new Intent(this, HomePlayActivity.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onZoneSelected(int zone) {
        // Only stores the zone; the next room-list request uses it.
        this.gameId = zone;
    }

    /**
     * Posts refreshTask 20000 ms ahead; RoomRefreshTask calls this again after each run, which
     * forms the 20-second loop.
     */
    final void loadPlusProfile() {
        handler.postDelayed(refreshTask, 20000);
    }

    /**
     * Sends a mid 1201 request with the given zone, page and tier level plus a fixed v of 1; every
     * caller here asks for page 0. If building the JSON fails, the error is printed and nothing is
     * sent.
     */
    void requestRoomList(int zone, int page, int roomType) {
        JSONObject obj = new JSONObject();
        try {

            obj.put("mid", 1201);
            obj.put("zone", zone);
            obj.put("page", page);
            obj.put("v", 1);
            obj.put("level", roomType);
            sendRequest(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // One animation instance is shared by every button on the screen.
        clickAnimation = AnimationUtils.loadAnimation(MyGame.getAppContext(), R.anim.image_click);

        probationaryIcon = (ImageView) findViewById(R.id.btnRoomProbationary);
        richestIcon = (ImageView) findViewById(R.id.btnRoomRichest);
        vipIcon = (ImageView) findViewById(R.id.btnRoomVip);
        soloIcon = (ImageView) findViewById(R.id.btnRoomSolo);

        probationaryLabel = (TextView) findViewById(R.id.tvRoomProbationary);
        richestLabel = (TextView) findViewById(R.id.tvRoomRichest);
        vipLabel = (TextView) findViewById(R.id.tvRoomVip);

        soloIcon.setOnClickListener(this);
        vipIcon.setOnClickListener(this);
        richestIcon.setOnClickListener(this);
        probationaryIcon.setOnClickListener(this);
        probationaryLabel.setOnClickListener(this);
        richestLabel.setOnClickListener(this);
        vipLabel.setOnClickListener(this);

        // Every id registered here has a case in RoomClickAnimationListener; a new button needs
        // one there too, or its tap does nothing.
        findViewById(R.id.btnRoomRefresh)
                .setOnClickListener(this);
        findViewById(R.id.btnRoomExit).setOnClickListener(this);
        findViewById(R.id.btnCreateTable).setOnClickListener(this);
        findViewById(R.id.btnRoomAddMoney).setOnClickListener(this);
        findViewById(R.id.btnRoomSetting).setOnClickListener(this);
        findViewById(R.id.btnRoomShop).setOnClickListener(this);
    }

    @Override
    public void refreshUserInfo() {
        // Refreshes the header from the user data; the third view argument is null because this
        // screen has no view for it.
        AccountRequests.refreshUserView(userNameView, myCoinsView, null, avatarView);
        levelView.setText(tier.label);
    }


    /**
     * Adds CreateDeskDialog over android.R.id.content with the current tier level and gameId; the
     * back-stack entry makes Back close the dialog rather than this screen.
     */
    final void showRoomFragment() {
        CreateDeskDialog newFragment = CreateDeskDialog.newInstance(tier.level, gameId);
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(android.R.id.content, newFragment).addToBackStack(null)
                .commit();
    }

    @Override
    public void finish() {
        try {
            overridePendingTransition(R.anim.diagslide_enter_back,
                    R.anim.diagslide_leave_back);
            super.finish();
        } catch (Exception e) {
            Log.e(logTag3, "finish ex" + e.getMessage());
        }

        super.finish();
    }


    private void initPlaceholder() {
    }

    private void initGameTypeList() {
        // rooms starts empty; the grid and adapter are attached only when the first list reply
        // arrives.
        rooms = new ArrayList<>();
        gameTypeList = (RecyclerView) findViewById(R.id.rcGameType);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        gameTypeList.setHasFixedSize(true);
        // RecyclerClickListener turns touches on grid items into item clicks for
        // RoomClickListener, with onInviteClick supplying this activity.
        gameTypeList.addOnItemTouchListener(new RecyclerClickListener(onInviteClick(), gameTypeList, new RoomClickListener(this)));
    }

    @Override
    public void onCreateDesk(String betTxt, int pw, long bet) {
        showLoading();
        String json = JsonRequests.buildCreateRoom(user.getId(), pw, betTxt, "",
                4, bet).toString();
        sendRequest(json);

    }

    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * Turns the waiting-list reply into RoomObjects, then sorts them with PlayingRoomComparator.
     * Example: item "12|5000|4|2|1" gives roomId 12, money 5000, maxPlayer 4, numPlayer 2 and
     * playing true. A null parse result gives an empty list.
     */
    public ArrayList<RoomObject> parseRoomList(JSONObject data) {
        ArrayList<RoomObject> roomList = new ArrayList<>();
        WattingRoomV2 wattingRoomResponse = CardParser.getInstance().parseJson(data.toString(), WattingRoomV2.class);
        if (wattingRoomResponse != null) {
            try {
                // The try wraps the whole loop, so a bad item (too few fields or a non-number)
                // ends parsing and keeps only the rooms read before it.
                if (wattingRoomResponse.getList().size() > 0) {

                    // each item is "roomId|bet|maxPlayer|numPlayer|isPlaying"
                    for (String item : wattingRoomResponse.getList()) {
                        Log.v(logTag3, "parseRoomListV2-->item:" + item);
                        String[] str = item.toString().trim().split("\\|");
                        RoomObject ro = new RoomObject();
                        ro.setRoomId(Long.parseLong(str[0]));
                        ro.setMaxPlayer(Integer.parseInt(str[2]));
                        ro.setNumPlayer(Integer.parseInt(str[3]));
                        // Only 1 marks a room as playing; any other number gives false.
                        if (Integer.parseInt(str[4]) == 1) {
                            ro.setPlaying(true);

                        } else {
                            ro.setPlaying(false);
                        }
                        ro.setMoney(Long.parseLong(str[1]));
                        ro.setRoomName("");
                        roomList.add(ro);
                    }
                }

            } catch (Exception ex) {
                Log.e(logTag3, "parserRoomNewVer ex" + ex.getMessage());
            }

        }
        // Sorting runs even when the list is empty or parsing stopped early.
        Collections.sort(roomList, new PlayingRoomComparator(this));
        return roomList;
    }

    public Activity onInviteClick() {
        return RoomPlayActivity.this;
    }


    @Override
    public void handleServerMessages(JSONArray arrPackages) {
        super.handleServerMessages(arrPackages);
        try {
            for (int i = 0; i < arrPackages.length(); i++) {
                JSONObject data = arrPackages.getJSONObject(i);
                // A JSON error on any package ends the scan, so packages after it are not checked.
                if (data.has("code")
                        && data.getInt("code") == 1) {
                    int mid = data.getInt("mid");
                    switch (mid) {
                        case 2001:
                            handleSmsPurchase(data);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHistoryResult(JSONObject obj) {

        // Handles the waiting-list reply: loading is hidden first, so it is hidden even when the
        // reply is malformed.
        Log.v(logTag3, "processMessage:GET_WAITING_LIST");
        hideLoading();
        try {
            // On code 1 a new layout manager and adapter are built from scratch on each reply
            // rather than updating the old adapter; any other code shows the server's msg.
            if (obj.getInt("code") == 1) {
                rooms = parseRoomList(obj);
                // Two rows scrolling horizontally, so items fill columns of two from left to
                // right.
                gridLayoutManager = new GridLayoutManager(MyGame.getAppContext(), 2, GridLayoutManager.HORIZONTAL, false);
                gridLayoutManager.generateLayoutParams((ViewGroup.LayoutParams) new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                gridLayoutManager.offsetChildrenHorizontal(R.dimen.icon_game_margin);
                gameTypeList.setLayoutManager(gridLayoutManager);
                roomAdapter = new RoomListAdapter(MyGame.getAppContext(), R.layout.item_rom_grid, rooms);
                gameTypeList.setAdapter(roomAdapter);

            } else {
                showSuccessDialog("", obj.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onLoginResult(JSONObject obj) {
    }

    @Override
    public void onRegisterResult(JSONObject obj) {
    }

    @Override
    public void onBalanceResult(JSONObject obj) {

    }

    @Override
    public void onCardResult(JSONObject obj) {
    }

    @Override
    public void onErrorResult(JSONObject obj) {
        try {
            if (obj.getInt("code") == 1) {
                switch (gameId) {
                    case 1:
                    case 2:
                    case 13: {
                        XitoMatchInfo info = MatchSetup.initDefaultMatch(obj, new XitoMatchInfo());
                        MatchHelper.openGameActivity(gameId, hostActivity, info);
                        break;
                    }
                    case 5:
                    case 7:
                    case 8:
                    case 12: {
                        TienLenMatchInfo info = MatchSetup.initDefaultMatch(obj, new TienLenMatchInfo());
                        MatchHelper.openGameActivity(gameId, hostActivity, info);
                        break;
                    }
                    case 10: {
                        BauCuaMatchInfo info = MatchSetup.initDefaultMatch(obj, new BauCuaMatchInfo());
                        MatchHelper.openGameActivity(gameId, hostActivity, info);
                        break;
                    }
                    case 17: {
                        XocDiaMatchInfo info = MatchSetup.initDefaultMatch(obj, new XocDiaMatchInfo());
                        MatchHelper.openGameActivity(gameId, hostActivity, info);
                        break;
                    }
                }
                // Runs for every gameId, so an id with no case still clears the loading view but
                // opens nothing.
                hideLoading();

            } else {
                hideLoading();
                showSuccessDialog("", obj.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMatchJoin(JSONObject obj) {

        Log.v(logTag3, "MATCH_JOIN");
        hideLoading();
        try {
            if (obj.getInt("code") == 1) {

                Log.v(logTag3, "MATCH_JOIN :" + String.valueOf(obj.toString()));

                switch (gameId) {
                    case 1:
                    case 2:
                    case 13: {
                        XitoMatchInfo info = MatchSetup.parseMatch(obj, new XitoMatchInfo());
                        MatchHelper.openGameActivity(gameId, hostActivity, info);
                        break;
                    }
                    case 5:
                    case 7:
                    case 8:
                    case 12: {
                        TienLenMatchInfo info = MatchSetup.parseMatch(obj, new TienLenMatchInfo());
                        MatchHelper.openGameActivity(gameId, hostActivity, info);
                        break;
                    }
                    case 10: {
                        BauCuaMatchInfo info = MatchSetup.parseMatch(obj, new BauCuaMatchInfo());
                        MatchHelper.openGameActivity(gameId, hostActivity, info);
                        break;
                    }
                    case 17: {
                        XocDiaMatchInfo info = MatchSetup.parseMatch(obj, new XocDiaMatchInfo());
                        MatchHelper.openGameActivity(gameId, hostActivity, info);
                        break;
                    }
                }
                hideLoading();

            } else {
                hideLoading();
                showSuccessDialog("", obj.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

}
