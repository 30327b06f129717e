/*
 * Builds card groups in this FrameLayout, placing them against the whole screen size read once in
 * init. addCardViews builds one rotated CardView for a group of cards. It computes a centered
 * position that moves down as cardViews grows, then passes it and an optional start location to a
 * posted CardMoveRunnable. animateSelectedCards slides scaled ImageView copies of selected cards
 * from their recorded locations toward a centered row. addCardDowns rebuilds cardViews from
 * CardDown entries as hidden views and posts an AttackCardUpdater; all posting goes through
 * handlers on the calling thread's looper.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.constants.IconResources;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.helper.AppContextHelper;
import com.callevex.galaxy.card.game.model.Card;
import com.callevex.galaxy.card.game.model.CardDown;
import com.callevex.galaxy.card.game.model.CardSelect;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class GroupAttackCardView extends FrameLayout {
    /**
     * Size of the icon_c_10 drawable scaled to 0.8, set once in init; addCardDowns sizes each
     * CardView with it.
     */
    private int iconWidth, iconHeight;
    private int screenWidth;
    int screenHeight;
    /**
     * Pixel size from dimension resources, truncated to int; field initializers run after the
     * FrameLayout constructor has returned, so getResources is usable here.
     */
    public int cardWidth = (int) getResources().getDimension(R.dimen.my_card_width);
    public int cardHeight = (int) getResources().getDimension(R.dimen.my_card_height);
    /**
     * Groups tracked by this view; its size shifts the vertical position used by addCardViews and
     * animateSelectedCards. addCardDowns replaces its contents and clear empties it.
     */
    ArrayList<CardView> cardViews = new ArrayList<>();

    public GroupAttackCardView(Context mContext) {
        super(mContext);
        init();
    }

    public GroupAttackCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupAttackCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Screen size is read only here, so later size changes are not seen by the position
        // formulas.
        screenWidth = AppContextHelper.getInstance().getScreenWidth();
        screenHeight = AppContextHelper.getInstance().getScreenHeight();
        Drawable mDrawable = DrawableLoader.loadDrawable("icon_c_10");
        // Only the scaled bitmap's width and height are kept; the bitmap itself is not stored.
        Bitmap visibleCard = CommonUtils.scaleDrawable(mDrawable, 0.8f);
        iconWidth = visibleCard.getWidth();
        iconHeight = visibleCard.getHeight();
    }

    /**
     * Empties the tracked list and removes every child, so the next position is computed as if no
     * groups were tracked.
     */
    public void clear() {
        cardViews.clear();
        removeAllViews();
    }

    /**
     * Computes a centered spot from the group's own size and the number of tracked groups, then
     * posts the move work rather than running it inline. Synchronized so two callers cannot
     * interleave the position math.
     */
    public synchronized void addCardViews(final ArrayList<CardDown> gunCard, final ArrayList<Card> cards, int mTarget, int mTarget2, final int location[]) {
        // A null or empty card list returns before any view is built.
        if ((cards == null) || (cards.size() <= 0)) return;
        int payloadHeight = 0;
        CardView cardViewTemp = new CardView(MyGame.getInstance(), mTarget, mTarget2);
        cardViewTemp.setCard(cards);
        cardViewTemp.setIsRotate(true);

        // Base top is half the screen minus one group height, e.g. screenHeight 1000 and height
        // 200 give 300.
        payloadHeight = screenHeight / 2 - cardViewTemp.getMyHeight();
        if (cardViews.size() > 0) {
            // With n tracked groups and height h the top becomes y - (n-1)*h/2/n + (n-1)*h/2 in
            // integer math; n=3, h=200 from 300: 300 - 66 + 200 = 434.
            payloadHeight = payloadHeight - (cardViews.size() - 1) * cardViewTemp.getMyHeight() / 2 / cardViews.size() + (cardViews.size() - 1) * cardViewTemp.getMyHeight() / 2;
        }
        int mandatoryTop = payloadHeight;

        // Horizontally centered: screenWidth 1080 and group width 400 give 340.
        int payloadLeft = screenWidth / 2 - cardViewTemp.getMyWidth() / 2;
        final FrameLayout.LayoutParams layoutAnimation = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With no location the view starts at the centered spot; otherwise location[0] and
        // location[1] give its start, so the array needs at least two entries.
        if (location == null) {
            layoutAnimation.leftMargin = payloadLeft;
            layoutAnimation.topMargin = mandatoryTop;
        } else {
            layoutAnimation.leftMargin = location[0];
            layoutAnimation.topMargin = location[1];
        }
        layoutAnimation.width = cardViewTemp.getMyWidth();
        layoutAnimation.height = cardViewTemp.getMyHeight();
        cardViewTemp.setLayoutParams(layoutAnimation);
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread,
        // and post defers the runnable until after this call returns.
        Handler trapping = new Handler();
        trapping.post(new CardMoveRunnable(this, cardViewTemp, location, payloadLeft, mandatoryTop, gunCard));
        requestLayout();
    }

    /**
     * Slides one scaled ImageView per selected card from where that card sat toward a row centered
     * on the screen.
     */
    public synchronized void animateSelectedCards(final ArrayList<CardDown> gunCardDown, ArrayList<CardSelect> mSelectedList, int mTarget, int mTarget2) {
        // Row height is mTarget2/3 + mTarget2, e.g. 90 gives 120, shifted by tracked groups with
        // the same formula as addCardViews.
        int y = screenHeight / 2 - (mTarget2 / 3 + mTarget2);
        if (cardViews.size() > 0) {
            y = y - (cardViews.size() - 1) * (mTarget2 / 3 + mTarget2) / 2 / cardViews.size() + (cardViews.size() - 1) * (mTarget2 / 3 + mTarget2) / 2;
        }
        // A one-element array so every listener created in this loop shares the same mutable flag.
        final boolean[] isFinish = new boolean[]{true};
        for (int mIndex = 0; mIndex < mSelectedList.size(); mIndex++) {
            // Targets step half a card apart: screenWidth 1080, cardWidth 100 and 3 cards give
            // 440, 490, 540.
            int x = screenWidth / 2 - mSelectedList.size() * cardWidth / 2 + (cardWidth / 2 + cardWidth * mIndex / 2);
            final CardSelect cardSelect = mSelectedList.get(mIndex);
            final ImageView imageView = new ImageView(MyGame.getInstance());
            // Each copy is drawn at 0.8 of the card size.
            LayoutParams mLayout = new LayoutParams((int) (cardWidth * 0.8f), (int) (cardHeight * 0.8f));
            try {
                // Card values are 1-based indexes into cardIconNames; a load failure is logged and
                // the view stays without an image.
                imageView.setImageDrawable(DrawableLoader.loadDrawable(getContext(), IconResources.cardIconNames[cardSelect.getCard() - 1], "add118@fpsMTRG", getResources()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mLayout.topMargin = cardSelect.getLocation()[1];
            mLayout.leftMargin = cardSelect.getLocation()[0];
            imageView.setLayoutParams(mLayout);
            imageView.setVisibility(View.VISIBLE);
            // Deltas are measured from the card's recorded location, so the copy ends at (x, y);
            // fillAfter false lets it snap back once the 300 ms run ends.
            Animation mAnimation = new TranslateAnimation(0, (-cardSelect.getLocation()[0] + x), 0, -cardSelect.getLocation()[1] + y);
            mAnimation.setDuration(300);
            mAnimation.setFillAfter(false);
            Handler trapping = new Handler();
            trapping.post(new AddImageViewRunnable(this, imageView));
            imageView.startAnimation(mAnimation);
            mAnimation.setAnimationListener(new AttackCardAnimListener(this, imageView, isFinish, gunCardDown));
        }
    }

    /**
     * Rebuilds cardViews with one hidden, horizontally centered CardView per entry; a null or
     * empty list leaves the current list untouched.
     */
    public void addCardDowns(final ArrayList<CardDown> cardsDown) {
        if ((cardsDown == null) || (cardsDown.size() <= 0)) return;
        cardViews.clear();
        for (CardDown cardDown : cardsDown) {
            // Sized by the icon dimensions from init rather than by cardWidth/cardHeight.
            CardView cardView = new CardView(MyGame.getInstance(), iconWidth, iconHeight);
            cardView.setCard(cardDown.getCards());
            cardView.setIsRotate(true);
            final FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            frameParams.width = cardView.getMyWidth();
            frameParams.height = cardView.getMyHeight();
            frameParams.topMargin = 0;
            frameParams.gravity = Gravity.CENTER_HORIZONTAL;
            cardView.setLayoutParams(frameParams);
            // Views start GONE and are not added as children here; the posted AttackCardUpdater
            // receives this view.
            cardView.setVisibility(View.GONE);
            cardViews.add(cardView);
        }

        Handler handler = new Handler();
        handler.post(new AttackCardUpdater(this));
        requestLayout();
    }

    /**
     * Returns the live list, not a copy, so changes by the caller change this view's position
     * math.
     */
    public ArrayList<CardView> getCardViews() {
        return cardViews;
    }

    public void setCardViews(ArrayList<CardView> cardViews) {
        this.cardViews = cardViews;
    }
}
