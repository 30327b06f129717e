/*
 * Renders one seat at the card table. It inflates one of several seat layouts, chosen by the
 * styled type attribute, and then drives the avatar, name, coins, status icons, turn timer, cards,
 * chat bubbles, emoticons and win-coin popups for the Player given to setmPlayer. Callers set the
 * player and call updatePlayerInfo to copy its fields into the child views; resetPlayer clears
 * them and drops the player. The chat, end-match and win-coin views are not found in the inflated
 * layout, so they must be supplied through setTvChat, setTvEndMatch and setTvWinCoin before
 * showMessage or showWinCoin can place them. Most short-lived visuals start a show animation and
 * then post a hide animation about four seconds later, through helper runnables and listeners that
 * receive this view.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.callevex.galaxy.card.game.GameStyleable;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.helper.AppContextHelper;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.model.Card;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.constants.IconResources;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.ResourceManager;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class PlayerView extends RelativeLayout {

    /**
     * Shared by every instance as the starting scale type for avatar decoding; init switches a
     * single instance's builder to integer sampling on older platforms without touching this
     * static value.
     */
    private static ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
    /**
     * Holds the list last passed to showCards or setMyCards, kept by reference, so clearCards also
     * empties the caller's list.
     */
    private ArrayList<Card> cards;
    /**
     * Seat position code read from styled attribute 0. It selects the layout in init, the popup
     * offsets in showMessage and showWinCoin, and the chat background in setTvChat; setType
     * changes it later without inflating again.
     */
    private int type;
    private int screenWidth;
    private int layoutId;
    private FloatingActionMenu floatingView;
    private Player player;
    /**
     * Guards showNextTurn so the next-turn text appears only once until setIsShowBl(false) arms it
     * again.
     */
    private boolean turnShown = false;
    /**
     * Stays -1 until setGameId is called; only the value 1 makes updatePlayerInfo and
     * updateOwnerState call refresh.
     */
    private int gameId = -1;
    private Handler handler = new Handler();
    /**
     * Created once together with the handler above so that showNextTurn can cancel a pending hide
     * before posting a new one, which keeps at most one hide queued.
     */
    private Runnable nextTurnRunnable = new PlayerOverlayHider(this);
    // view
    CircleImageNetworkView avatarView;
    private TextView endMatchText;
    private TextView chatText;
    private TextView coinsText;
    private TextView userNameText;
    private ImageView observeIcon;
    private ImageView readyIcon;
    private ImageView homeIcon;
    private ImageView inviteButton;
    ImageView emoticonView;
    private RelativeLayout avatarLayout;
    private RelativeLayout actionLayout;
    TextView nextTurnText;
    StringView winCoinText;
    private CircleProgressBar timerView;
    GroupCardView cardGroupView;
    ImageView winRateIcon;
    ImageView cardTypeIcon;
    LinearLayout actionItems;
    CardView cardView;
    /**
     * Styled attribute 1. Values 1 and 2 resize the avatar area and text in init, and both always
     * hide the observe icon.
     */
    private int subType;
    /**
     * Kept as a builder and built again on each avatar load in updatePlayerInfo.
     */
    private DisplayImageOptions.Builder imageOptions;
    /**
     * Screen anchor read by showMessage as [x, y]; it must hold at least two entries before a
     * message is shown.
     */
    int[] location;

    public PlayerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    public int getGameId() {
        return this.gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public boolean isInviteVisible() {
        return this.inviteButton.getVisibility() == View.VISIBLE;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.cards = new ArrayList<Card>();
        this.imageOptions = new DisplayImageOptions.Builder();
        // A missing or failed avatar falls back to avatar_default; images are cached in memory
        // only, and RGB_565 uses two bytes per pixel instead of the four used by ARGB_8888.
        this.imageOptions.showImageOnLoading((int) R.drawable.avatar_default).showImageForEmptyUri((int) R.drawable.avatar_default).showImageOnFail((int) R.drawable.avatar_default).imageScaleType(imageScaleType).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            imageOptions.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        }
        // Reads the two integers of GameStyleable.PlayerType; a missing attribute yields 0, which
        // picks the bottom layout and applies no subtype changes.
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, GameStyleable.PlayerType, 0, 0);

        try {
            this.type = a.getInteger(0, 0);
            this.subType = a.getInteger(1, 0);

        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
        // Types 0 and 1 share the bottom layout and types 4 and 6 share the left one; any other
        // value leaves layoutId at 0, which is not a layout resource.
        switch (this.type) {
            case 0:
            case 1:
                this.layoutId = R.layout.player_view_bottom;
                break;
            case 2:
                this.layoutId = R.layout.player_view_right;
                break;
            case 3:
                this.layoutId = R.layout.player_view_top2;
                break;
            case 4:
            case 6:
                this.layoutId = R.layout.player_view_left;
                break;
            case 5:
                this.layoutId = R.layout.player_view_xoc_dia;

                break;
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout's children to this view and returns
        // this view, so every lookup below searches this seat's own children.
        View p = inflater.inflate(this.layoutId, this, true);
        this.observeIcon = (ImageView) p.findViewById(R.id.ivIsObserve);
        this.actionLayout = (RelativeLayout) p.findViewById(R.id.rlAction);
        this.actionItems = (LinearLayout) p.findViewById(R.id.rlItemAction);
        this.inviteButton = (ImageView) p.findViewById(R.id.btnInvite);
        this.userNameText = (TextView) p.findViewById(R.id.tvUserName);
        this.coinsText = (TextView) p.findViewById(R.id.tvPlayerCoins);
        this.avatarView = (CircleImageNetworkView) p
                .findViewById(R.id.ivAvatar);
        this.readyIcon = (ImageView) p.findViewById(R.id.ivReady);
        this.timerView = (CircleProgressBar) p.findViewById(R.id.ivTimeProcess);
        this.winRateIcon = (ImageView) p.findViewById(R.id.ivPlayerWinRate);
        this.emoticonView = (ImageView) p.findViewById(R.id.ivEmoticon);
        this.homeIcon = (ImageView) p.findViewById(R.id.ivHome);
        this.cardGroupView = (GroupCardView) p.findViewById(R.id.ivCardGroup);
        this.nextTurnText = (TextView) p.findViewById(R.id.tvPlayerNextTurn);
        this.cardView = (CardView) p.findViewById(R.id.myCardView);
        this.avatarLayout = (RelativeLayout) p.findViewById(R.id.rlAvatar);
        this.cardTypeIcon = (ImageView) p.findViewById(R.id.ivTypeXito);

        // The card view receives the seat type so that its cards are laid out to match the seat
        // position.
        this.cardView.setType(this.type);
        switch (this.subType) {
            case 0:
                break;
            case 1:
                // xoc dia player view
                this.avatarLayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.xocdia_player_width);
                this.avatarLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.xocdia_player_height);
                int textSize = context.getResources().getDimensionPixelSize(R.dimen.xocdia_text_size);
                this.userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                this.coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                this.coinsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The name may run 15 px wider than the avatar area before it is cut.
                this.userNameText.setMaxWidth((int) getResources().getDimension(R.dimen.xocdia_player_width) + 15);
                break;
            case 2:
                // xito player view
                this.avatarLayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.xito_player_width);
                this.avatarLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.xito_player_height);
                // Subtype 2 reuses the xocdia text size dimension, but unlike subtype 1 it keeps
                // the coin icon drawables.
                textSize = context.getResources().getDimensionPixelSize(R.dimen.xocdia_text_size);
                this.userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                this.coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                this.userNameText.setMaxWidth((int) getResources().getDimension(R.dimen.xito_player_width) + 15);
                break;
        }
        Handler handler = new Handler();
        // A local handler, separate from the field, runs PlayerLocationRunnable once, 1.5 s after
        // construction.
        handler.postDelayed(new PlayerLocationRunnable(this), 1500);
        // Screen width used by showMessage and showWinCoin to keep popups from running past the
        // right edge.
        this.screenWidth = AppContextHelper.getInstance().getScreenWidth();
    }

    public void showActionItems() {
        Animation showAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.show_view);
        this.actionItems.startAnimation(showAnimation);
        final Animation hideAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.hide_money);
        // The hide listener is attached after posting, but the post waits 4 s, so the listener is
        // in place before the hide animation can start.
        postDelayed(new PlayerAnimateViewsRunnable(
                this, hideAnimation), 4000);
        hideAnimation.setAnimationListener(new PlayerHideAllListener(this));
    }

    /**
     * A null or empty list returns early, leaving the previous cards and view state unchanged.
     */
    public void showCards(ArrayList<Card> cards, boolean animated) {
        if (cards == null || cards.size() == 0)
            return;
        this.cards = cards;
        this.cardView.setScale(0.75f);
        this.cardView.setCardsSpread(this.cards, animated);
        // The cast requires the card view's parent to be a FrameLayout; its size is taken from the
        // card view's own measurement after the cards are spread at 0.75 scale.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.cardView
                .getLayoutParams();
        params.width = this.cardView.getMyWidth();
        params.height = this.cardView.getMyHeight();
        this.cardView.requestLayout();
        this.cardView.setVisibility(VISIBLE);
        this.cardView.invalidate();
    }

    public void clearCards() {
        if (this.cards != null)
            this.cards.clear();
        this.cardView.reset();
    }

    public synchronized void showMessage(String message, boolean chat) {
        if (!TextUtils.isEmpty(message)) {
            // A non-chat message goes to the end-match view, a chat message to the chat view; if
            // that view has not been set, nothing is shown.
            TextView tvMess = !chat ? getTvEndMatch() : getTvChat();
            if (tvMess != null) {
                tvMess.setPadding(5, 5, 5, 5);
                tvMess.setText(message);
                // Measures the text after setting it so that its width and height can centre or
                // offset the bubble against the avatar.
                int[] size = CommonUtils.measureView(tvMess);
                if (!chat) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvMess.getLayoutParams();
                    int top = 0;
                    int left = 0;
                    switch (this.type) {
                        case 0:
                            break;
                        case 1:
                        case 2:
                            // Example for types 1, 2 and 4: anchor (100, 300), text 80x40,
                            // win-coin height 20 and avatar width 60 give top 300-40-10 = 250 and
                            // left 100+30-40 = 90, centred above the avatar. These types read
                            // winCoinText, so setTvWinCoin must have been called.
                            top = location[1] - size[1] - this.winCoinText.getMyHeight() / 2;
                            left = location[0] + this.avatarView.getMeasuredWidth() / 2 - size[0] / 2;
                            break;
                        case 3:
                        case 5:
                        case 6:
                            // Types 3, 5 and 6 place the bubble just above the anchor and to the
                            // right of the avatar; type 0 leaves both margins at 0.
                            top = location[1] - size[1];
                            left = location[0] + this.avatarView.getMeasuredWidth();
                            break;
                        case 4:
                            top = location[1] - size[1] - this.winCoinText.getMyHeight() / 2;
                            left = location[0] + this.avatarView.getMeasuredWidth() / 2 - size[0] / 2;
                            break;
                    }
                    // Clamps to the screen: negative values become 0, and a bubble whose right
                    // edge passes screenWidth is moved left, for example left 1250 with width 80
                    // on a 1280 px screen becomes 1200.
                    top = top < 0 ? 0 : top;
                    left = left < 0 ? 0 : left;
                    left = (int) (left + size[0] > this.screenWidth ? screenWidth - size[0] : left);
                    params.topMargin = top;
                    params.leftMargin = left;
                } else {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvMess.getLayoutParams();
                    int top = 0;
                    // A chat bubble is always centred horizontally on the avatar; only its top
                    // depends on the type, and every type other than 0 puts it directly above the
                    // anchor.
                    int left = location[0] + this.avatarView.getMeasuredWidth() / 2 - size[0] / 2;
                    switch (this.type) {
                        case 0:
                            break;
                        case 1:
                        case 2:
                        case 4:
                            top = location[1] - size[1];
                            break;
                        case 3:
                        case 5:
                        case 6:
                            top = location[1] - size[1];
                            break;
                    }
                    top = top < 0 ? 0 : top;
                    left = left < 0 ? 0 : left;
                    left = (int) (left + size[0] > this.screenWidth ? screenWidth - size[0] : left);

                    Log.e("getSizeView", "getSizeView " + top + ":" + left);
                    params.topMargin = top;
                    params.leftMargin = left;
                }
                Animation showAnimation = AnimationUtils.loadAnimation(
                        getContext(), R.anim.show_view);
                // The bubble appears after 400 ms, and its hide animation is posted 4000 ms after
                // this call, so it stays for about 3.6 s.
                postDelayed(new TextShowRunnable(this, tvMess, showAnimation), 400);
                showAnimation.setAnimationListener(new TextShowListener(this, tvMess));
                final Animation hideAnimation = AnimationUtils.loadAnimation(
                        getContext(), R.anim.hide_money);
                hideAnimation.setAnimationListener(new TextHideListener(this, tvMess));
                postDelayed(new TextAnimationRunnable(this, tvMess, hideAnimation), 4000);

            }

        }
    }

    public synchronized void showEmoticon(String emoticonTag) {
        try {
            // The tag's position in the emoticon tag list indexes the icon name array; an unknown
            // tag gives index -1, which throws and is logged here, leaving the previous drawable
            // in place.
            this.emoticonView.setImageDrawable(
                    DrawableLoader.loadDrawable(this.getContext(), IconResources.ecomIconNames[IconResources.getEmoticonTags().indexOf(emoticonTag)], "<asset-key>", getResources()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The view is set GONE before the show animation starts; the listener attached below
        // handles it from there, and the hide animation is posted 4 s later.
        this.emoticonView.setVisibility(View.GONE);
        Animation showAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.show_view);
        this.emoticonView.startAnimation(showAnimation);
        showAnimation.setAnimationListener(new PlayerPostListener(this));
        final Animation hideAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.hide_money);
        hideAnimation.setAnimationListener(new PlayerAnimationListener(this));
        postDelayed(new PlayerAnimationStarter(this,
                hideAnimation), 4000);
    }

    /**
     * Swaps the spread card view for the grouped one and replaces the group view's layout params
     * with its own measured size; a name-hiding runnable runs 6 s later.
     */
    public synchronized void showGroupCards(ArrayList<Card> cards,
                                            boolean optimize) {
        this.cardView.setVisibility(View.GONE);
        this.cardGroupView.setVisibility(View.VISIBLE);
        this.cardGroupView.loadCards(optimize, cards);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = this.cardGroupView.getMyWidth();
        layoutParams.height = this.cardGroupView.getMyHeight();
        this.cardGroupView.setLayoutParams(layoutParams);
        postDelayed(new PlayerNameHider(this), 6000);
    }

    /**
     * With no player the seat shows the invite button and hides the action layout; otherwise every
     * field of the player is copied into the views.
     */
    public void updatePlayerInfo() {
        Player player = getmPlayer();
        if (player != null) {

            // The observe icon is hidden for subtypes 1 and 2, for type 5 and for the local user's
            // own seat; any other seat shows it only when the player is observing.
            if (subType == 1 || subType == 2 || player.getId() == UserInfoManager.getInstance().getUserInfo().getId() || type == 5) {
                this.observeIcon.setVisibility(View.GONE);
            } else
                this.observeIcon.setVisibility(player.isObserve() ? View.VISIBLE : View.GONE);
            this.actionItems.setVisibility(View.VISIBLE);
            String avatarUrl = player.getAvatar();
            // The avatar's tag stores the last URL loaded, so the same URL is not fetched again; a
            // null tag always triggers a load.
            String currentIcon = (String) this.avatarView.getTag();
            if (currentIcon == null
                    || (currentIcon != null && !currentIcon.equals(avatarUrl))) {
                this.avatarView.loadImage(getContext(),
                        avatarUrl, null, this.imageOptions.build());
                this.avatarView.setTag(avatarUrl);
            }
            this.userNameText.setText(player.getUserName());
            this.coinsText.setText(CommonUtils.formatCompact(player.getMoney()));
            this.readyIcon.setVisibility(player.isReady() ? View.VISIBLE
                    : View.GONE);
            this.homeIcon
                    .setVisibility(player.isOwner() ? View.VISIBLE : View.GONE);
            if (this.gameId == 1) {
                this.refresh();
            }
            this.inviteButton.setVisibility(View.GONE);
            this.actionLayout.setVisibility(View.VISIBLE);
            // The local user's name is drawn in aqua and other players' names in yellow; coins are
            // white in both cases.
            if (player.getId() == UserInfoManager.getInstance().getUserInfo().getId()) {
                this.userNameText.setTextColor(getResources().getColor(R.color.aqua));
                this.coinsText.setTextColor(Color.WHITE);
            } else {
                this.userNameText.setTextColor(Color.YELLOW);
                this.coinsText.setTextColor(Color.WHITE);
            }
        } else {
            this.actionLayout.setVisibility(View.GONE);
            this.inviteButton.setVisibility(View.VISIBLE);
        }
        this.invalidate();
    }

    /**
     * Updates the label and then the player's stored money, so a player must be set first or the
     * second step throws.
     */
    public void updateMoney(long money) {
        this.coinsText.setText(CommonUtils.formatCompact(money));
        getmPlayer().setMoney(money);
    }

    /**
     * Order matters here: the player is cleared before hideTimer, because hideTimer only stops the
     * timer when no player is set.
     */
    public void resetPlayer() {
        if (getmFloatingView() != null) {
            getmFloatingView().close(true);
        }
        this.winRateIcon.clearAnimation();
        this.userNameText.setText("");
        this.coinsText.setText("");
        this.observeIcon.setVisibility(View.GONE);
        this.actionItems.setVisibility(View.GONE);
        this.winRateIcon.setImageResource(0);
        setmPlayer(null);
        this.hideTimer();
    }

    /**
     * Always stops and rearms the timer at 60000 / 3 = 20000 ms, then runs it only for the player
     * whose turn it is and hides it for everyone else.
     */
    public void startTimer() {
        if (getmPlayer() != null) {
            boolean isYourTurn = this.getmPlayer().isTurn();
            this.timerView.stop();
            this.timerView.setTimer(60000 / 3);
            if (isYourTurn) {
                this.timerView.setVisibility(View.VISIBLE);
                this.timerView.start();
            } else {
                this.timerView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Acts only when no player is set, so a seat that still has a player keeps its timer.
     */
    public void hideTimer() {
        if (getmPlayer() == null) {
            this.timerView.stop();
            this.timerView.setVisibility(View.GONE);
        }

    }

    public void updateReadyState() {
        if (getmPlayer() != null) {
            this.readyIcon.setVisibility(getmPlayer().isReady() ? View.VISIBLE
                    : View.GONE);
        }

    }

    /**
     * Does nothing until setTvWinCoin has been called. The popup width is estimated as the
     * per-character width of winCoinText times the message length.
     */
    public void showWinCoin(boolean isWin, String message) {
        if (this.winCoinText != null) {
            int x = 0, y = 0;
            int[] location = new int[2];
            this.avatarView.getLocationOnScreen(location);
            // Example: avatar at (200, 400) sized 80x80, height 30, per-character width 20 and
            // message "+5K" give y = 400+40-15 = 425 and x = 200+40-30 = 210, centred on the
            // avatar.
            y = (int) (location[1] + this.avatarView.getMeasuredHeight() / 2 - this.winCoinText.getMyHeight() / 2);
            x = (int) (location[0] + this.avatarView.getMeasuredWidth() / 2 - this.winCoinText.getMyWidth() * message.length() / 2);
            // Unless the subtype is 1, y is moved: types 1, 2 and 4 centre the popup on the
            // avatar's top edge (385 in the example above), and types 3, 5 and 6 on its bottom
            // edge (465).
            if (this.subType != 1) {

                switch (this.type) {
                    case 0:
                        break;
                    case 1:
                    case 2:
                    case 4:
                        y = (int) (location[1] - this.winCoinText.getMyHeight() / 2);
                        break;
                    case 3:
                    case 5:
                    case 6:
                        y = (int) (location[1] + this.avatarView.getMeasuredHeight() - this.winCoinText.getMyHeight() / 2);
                        break;
                }
            }
            // Applies the same clamping as showMessage, using the estimated width.
            y = y < 0 ? 0 : y;
            x = x < 0 ? 0 : x;
            x = (int) (x + this.winCoinText.getMyWidth() * message.length() > screenWidth ? screenWidth - this.winCoinText.getMyWidth() * message.length() : x);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.winCoinText
                    .getLayoutParams();
            params.topMargin = y;
            params.leftMargin = x;
            this.winCoinText.setStringAndMode(isWin, message);
            this.winCoinText.setVisibility(View.VISIBLE);
            Animation showAnimation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.show_money);
            this.winCoinText.startAnimation(showAnimation);
            showAnimation.setAnimationListener(new ShowWinCoinListener(this));
            final Animation hideAnimation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.hide_money);
            hideAnimation.setAnimationListener(new PlayerHideListener(this));
            // The hide animation runs 4 s after the show animation starts.
            Handler hideHandler = new Handler();
            hideHandler.postDelayed(new PlayerAnimationRunnable(
                    this, hideAnimation), 4000);


        }

    }

    public void updateOwnerState() {
        if (getmPlayer() != null) {
            this.homeIcon
                    .setVisibility(getmPlayer().isOwner() ? View.VISIBLE
                            : View.GONE);
        }
        if (this.gameId == 1) {
            this.refresh();
        }
    }

    public void refresh() {
        if (getmPlayer() != null) {
        }
    }

    /**
     * Shows the next-turn text only when isv is true and it has not been shown since the flag was
     * last cleared; it is visible only on the local player's seat. It hides again 1.5 s later, and
     * any other call hides it at once.
     */
    public void showNextTurn(boolean isMyPlayer, boolean isv) {
        this.nextTurnText.clearAnimation();
        if (isv && !turnShown) {
            this.nextTurnText.setText(getContext().getString(
                    R.string.next_turn));
            this.nextTurnText.setVisibility(isMyPlayer ? View.VISIBLE
                    : View.GONE);
            turnShown = true;
            this.handler.removeCallbacks(nextTurnRunnable);
            this.handler.postDelayed(this.nextTurnRunnable, 1500);
        } else {
            this.nextTurnText.setVisibility(View.GONE);
        }

    }

    /**
     * An empty message keeps the previous text. With animate set, the text fades over 1 s and the
     * listener handles it after that.
     */
    public void showNextTurnMessage(boolean isMyPlayer, String message,
                                    boolean animate) {
        if (!TextUtils.isEmpty(message)) {
            this.nextTurnText.setText(message);
        }
        this.nextTurnText.setVisibility(isMyPlayer ? View.VISIBLE : View.GONE);
        if (animate) {
            final Animation hideAnimation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.hide_money);
            hideAnimation.setDuration(1000);
            this.nextTurnText.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(new PlayerClearTextListener(this));
        }

    }

    /**
     * An empty name hides the icon. If loading fails, the error is logged and the icon keeps its
     * previous image and visibility.
     */
    public void showWinRate(String message, boolean animate) {
        if (TextUtils.isEmpty(message)) {
            this.winRateIcon.setVisibility(View.GONE);
        } else {
            try {
                Drawable drawable = DrawableLoader.loadDrawable(this.getContext(), message, "<asset-key>", getResources());
                this.winRateIcon.setImageDrawable(drawable);
                this.winRateIcon.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (animate) {
            final Animation hideAnimation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.hide_money);
            hideAnimation.setDuration(2000);
            // The fade begins 2 s after this call and lasts 2 s; fillAfter keeps the final faded
            // frame instead of snapping back.
            hideAnimation.setFillAfter(true);
            hideAnimation.setAnimationListener(new PlayerIconHideListener(this));
            postDelayed(new PlayerIconAnimationRunnable(
                    this, hideAnimation), 2000);
        }
    }

    /**
     * Restyles nextTurnText with the bet background and coin icon; nothing in this class restores
     * the plain style for later next-turn messages.
     */
    public void showBetMessage(boolean isMyPlayer, String message) {
        this.nextTurnText.setVisibility(isMyPlayer ? View.VISIBLE : View.GONE);
        this.nextTurnText.setBackgroundResource(R.drawable.bg_lieng_to);
        this.nextTurnText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_tem2, 0, 0, 0);
        this.nextTurnText.setCompoundDrawablePadding(5);
        this.nextTurnText.setText(message);
    }


    /**
     * Spreads the cards at 0.85 scale without animation, and a runnable on the card view hides the
     * views 6 s later. A null or empty list does nothing.
     */
    public void showCardType(ArrayList<Card> cards, int cardType) {
        if (cards != null && cards.size() > 0) {
            this.cardView.setScale(0.85f);
            this.cardView.setCardsSpread(cards, false);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.cardView.getLayoutParams();
            params.width = this.cardView.getMyWidth();
            params.height = this.cardView.getMyHeight();
            this.cardView.postDelayed(new PlayerHideViewsRunnable(this), (6000));
            // The type icon appears only for more than one card: 53 to 60 each map to the icon
            // named below, and any other value falls back to icon_mauthau.
            if (cards.size() > 1) {
                this.cardTypeIcon.setVisibility(View.VISIBLE);
                String iconName = null;
                switch (cardType) {
                    case 58:
                        iconName = "icon_culu";
                        break;
                    case 53:
                        iconName = "icon_doi";
                        break;
                    case 55:
                        iconName = "icon_samco";
                        break;
                    case 56:
                        iconName = "icon_sanh";
                        break;
                    case 57:
                        iconName = "icon_thung";
                        break;
                    case 60:
                        iconName = "icon_thungphasanh";
                        break;
                    case 59:
                        iconName = "icon_tuqui";
                        break;
                    case 54:
                        iconName = "icon_thu";
                        break;
                    default:
                        iconName = "icon_mauthau";
                        break;
                }
                Drawable drawable = DrawableLoader.loadDrawable(iconName);
                this.cardTypeIcon.setImageDrawable(drawable);
            } else {
                this.cardTypeIcon.setVisibility(View.GONE);
            }
        }
    }

    public ArrayList<Card> getMyCards() {
        return cards;
    }

    public void setMyCards(ArrayList<Card> cards) {
        this.cards = cards;
    }

    public Player getmPlayer() {
        return player;
    }

    public void setmPlayer(Player player) {
        this.player = player;
    }

    public FloatingActionMenu getmFloatingView() {
        return floatingView;
    }

    public void setmFloatingView(FloatingActionMenu floatingView) {
        this.floatingView = floatingView;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RelativeLayout getRlAction() {
        return actionLayout;
    }

    public void setRlAction(RelativeLayout rlAction) {
        this.actionLayout = rlAction;
    }

    public TextView getTvChat() {
        return this.chatText;
    }

    /**
     * Type 2 seats get the talkbg2 bubble and every other type gets talkbg; API 16 and later use
     * setBackground, and older levels use setBackgroundDrawable.
     */
    public void setTvChat(TextView tvChat) {
        this.chatText = tvChat;
        this.chatText.setTextColor(Color.WHITE);
        switch (this.type) {
            case 2:
                if (Build.VERSION.SDK_INT >= 16)
                    this.chatText.setBackground(ResourceManager.getInstance().getDrawableByName(getResources(), "talkbg2"));
                else
                    this.chatText.setBackgroundDrawable(ResourceManager.getInstance().getDrawableByName(getResources(), "talkbg2"));
                break;
            default:
                if (Build.VERSION.SDK_INT >= 16)
                    this.chatText.setBackground(ResourceManager.getInstance().getDrawableByName(getResources(), "talkbg"));
                else
                    this.chatText.setBackgroundDrawable(ResourceManager.getInstance().getDrawableByName(getResources(), "talkbg"));
                break;
        }
    }

    public TextView getTvEndMatch() {
        return endMatchText;
    }

    /**
     * End-match bubbles use black text on bg_chat_2, in contrast to the white text of chat
     * bubbles.
     */
    public void setTvEndMatch(TextView tvEndMatch) {
        this.endMatchText = tvEndMatch;
        this.endMatchText.setTextColor(Color.BLACK);
        this.endMatchText.setBackgroundResource(R.drawable.bg_chat_2);
    }

    public StringView getTvWinCoin() {
        return this.winCoinText;
    }

    public void setTvWinCoin(StringView tvWinCoin) {
        this.winCoinText = tvWinCoin;
    }

    /**
     * Passing false lets showNextTurn show its text again.
     */
    public void setIsShowBl(boolean isShowBl) {
        turnShown = isShowBl;
    }
}
