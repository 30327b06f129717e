/*
 * Shows a hand as a bottom-aligned row of ImageViews, one per card, and tracks which cards the
 * user has raised. layoutCards rebuilds cardViews, optionally sorted by getSortCard, and narrows
 * the spacing when the row would pass maxWidth. It also records each card's expected screen
 * position in cardPositions. Every card gets a FrameCardClickListener; toggleCardSelect raises or
 * lowers a card and keeps listCardSelect in step, and refreshCardImage swaps in the face named by
 * the tag. highlightCards, showOverlayAt and showComboIcon create extra views and post them
 * through helper runnables.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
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
import com.callevex.galaxy.card.game.helper.AppContextHelper;
import com.callevex.galaxy.card.game.model.Card;
import com.callevex.galaxy.card.game.model.CardSelect;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;

import java.util.ArrayList;
import java.util.Collections;

import winplay.gamevipdoithuong.thecao.R;

public class GroupFrameCardView extends FrameLayout {
    /**
     * cardSpacing is the normal step between cards; offsetX is the running left margin during
     * layout and, afterwards, the margin one step past the last card.
     */
    private int cardSpacing, offsetX;
    /**
     * startX is where the row would start if centered on the screen; it turns left margins into
     * the screen x stored in cardPositions.
     */
    private int startX, topMargin, totalWidth;
    private int screenWidth, screenHeight;
    public int cardWidth = (int) getResources().getDimension(R.dimen.my_card_width);
    public int cardHeight = (int) getResources().getDimension(R.dimen.my_card_height);
    /**
     * The last list handed to layoutCards, kept unsorted even when the row is shown sorted.
     */
    private ArrayList<Card> cards;
    /**
     * Raised cards in the order they were raised; layoutCards resets it to empty.
     */
    private ArrayList<CardSelect> listCardSelect = new ArrayList<>();
    /**
     * One entry per laid-out card in display order, holding its value and estimated screen
     * location.
     */
    private ArrayList<CardSelect> cardPositions = new ArrayList<>();
    /**
     * Widest the row may be: screen width minus two xlarge margins.
     */
    private int maxWidth;
    boolean isChooseCard;
    /**
     * Gates refreshCardImage; set through setBacayShowCard.
     */
    private boolean showCardFaces;
    /**
     * Set through setGameId: 1 stores the face icon name in each card's tag, any other value a
     * position string.
     */
    int gameId;
    /** 1: a tap selects the card; 0 (Ba Cây): a tap turns the card face up. */
    int selectMode = 1;
    private boolean fold = false;

    public GroupFrameCardView(Context context) {
        super(context);
        init();
    }

    public GroupFrameCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupFrameCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Cards overlap slightly, e.g. cardWidth 100 gives a step of 93.
        cardSpacing = (int) (cardWidth * 0.93);
        screenWidth = AppContextHelper.getInstance().getScreenWidth();
        screenHeight = AppContextHelper.getInstance().getScreenHeight();
        offsetX = 0;
        // Leaves room above the row for a raised card, e.g. density 2 and my_card_height2 120 give
        // 30 + 20 = 50.
        topMargin = (int) (15.0 * AppContextHelper.getInstance().getDensity() + getResources().getDimension(R.dimen.my_card_height2) / 6);
        maxWidth = screenWidth - (int) getResources().getDimension(R.dimen.xlarge_margin) * 2;
        if (cards != null){
            showCards(cards, false);
        }

    }

    /**
     * Flips the sort flag and lays the current cards out again face up.
     */
    public void refreshCards() {
        setSortCard(!sortCard);
        showCards(getCards(), false);
    }

    private boolean sortCard = false;

    /**
     * Cards valued 14 to 26 go to newR, sorted by CardNumberComparator, and come first; all others
     * are sorted by CardIdComparator and follow. Requires cards to be non-null.
     */
    private ArrayList<Card> getSortCard() {
        ArrayList<Card> base = new ArrayList<>();
        ArrayList<Card> newR = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getCard() > 26 || cards.get(i).getCard() < 14) {
                base.add(cards.get(i));
            } else {
                newR.add(cards.get(i));
            }

        }
        Collections.sort(base, new CardIdComparator(this));
        Collections.sort(newR, new CardNumberComparator(this));
        ArrayList<Card> listCard = new ArrayList<>();
        for (int i = 0; i < newR.size(); i++) {
            listCard.add(newR.get(i));
        }
        for (int i = 0; i < base.size(); i++) {
            listCard.add(base.get(i));
        }

        return listCard;
    }

    /**
     * Stores the flag; only folding lays the row out again, unfolding changes nothing shown.
     */
    public void foldCards(boolean fold) {
        setIsFold(fold);
        if (isFold()) {
            showCards(getCards(), false);
        }
    }

    /**
     * Lays cards out with faces showing where the value allows.
     */
    public void showCards(ArrayList<Card> cardsNew, boolean isHidden) {
        layoutCards(cardsNew, isHidden, true);
    }

    /**
     * Rebuilds every card view and position from cardsNew; null is treated as an empty hand. When
     * visible is false, all cards show their back.
     */
    public void layoutCards(ArrayList<Card> cardsNew, boolean isHidden, boolean visible) {
        if (cardsNew == null) {
            cardsNew = new ArrayList<>();
        }
        offsetX = 0;
        // cards keeps the list as passed, while cardViews and cardPositions follow the sorted
        // order when sortCard is set.
        setCards(cardsNew);
        if (sortCard) {
            cardsNew = new ArrayList<>(getSortCard());
        }
        totalWidth = cardsNew.size() * cardSpacing;
        // E.g. 5 cards at 93 give totalWidth 465; on a 1080-wide screen startX is 540 - 232 = 308.
        startX = screenWidth / 2 - totalWidth / 2;
        float tempWidth = cardSpacing;

        // When the row is too wide, spacing shrinks by the same step as in highlightCards and
        // showOverlayAt. E.g. spacing 93, 20 cards, maxWidth 1500:
        // delta=(1860-1500)/20+1=19, step=93-19=74.
        if (totalWidth > maxWidth) {
            int delta = (totalWidth - maxWidth) / cardsNew.size();
            delta += 1;
            tempWidth = cardSpacing - delta;
        }
        // New lists drop every earlier selection and position.
        cardPositions = new ArrayList<>();
        listCardSelect = new ArrayList<>();
        cardViews.clear();
        cardViews = new ArrayList<>();
        for (int i = 0; i < cardsNew.size(); i++) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cardWidth,
                    cardHeight);
            layoutParams.gravity = Gravity.BOTTOM;
            ImageView cardImg = new ImageView(getContext());
            // Left margins run 0, step, 2*step…, e.g. 0, 74, 148 with the shrunk step from the
            // comment above.
            layoutParams.leftMargin = offsetX;
            layoutParams.topMargin = topMargin;
            if (cardsNew.size() != 0) {
                offsetX += tempWidth;
            }
            cardImg.setLayoutParams(layoutParams);
            cardImg.setScaleType(ImageView.ScaleType.FIT_XY);
            String iconName;
            if (!visible) iconName = "icon_card1";
            else {
                // Values of 0 or below get the card back.
                if (cardsNew.get(i).getCard() > 0)
                    iconName = IconResources.cardIconNames[cardsNew.get(i).getCard() - 1];
                else {
                    iconName = "icon_card1";
                }
            }
            // The tag always gets the face name, even when the view shows the back.
            String iconNameDown;
            if (cardsNew.get(i).getCard() > 0)
                iconNameDown = IconResources.cardIconNames[cardsNew.get(i).getCard() - 1];
            else {
                iconNameDown = "icon_card1";
            }
            try {
                cardImg.setImageDrawable(DrawableLoader.loadDrawable(getContext(), iconName, "add118@fpsMTRG"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Holds the card value; toggleCardSelect parses it back into an int.
            cardImg.setContentDescription(String.valueOf(cardsNew.get(i).getCard()));
            cardImg.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);

            switch (gameId) {
                case 1:
                    cardImg.setTag(iconNameDown);
                    break;
                default:
                    // Tag format is left;top;state, with false marking a lowered card.
                    cardImg.setTag(layoutParams.leftMargin + ";" + (screenHeight - 50 - cardHeight) + ";false");
                    break;
            }

            cardViews.add(cardImg);
            // Estimated screen position: margin plus startX across, and one card height plus 50
            // pixels above the screen bottom.
            int[] initLocation = new int[]{layoutParams.leftMargin
                    + startX, screenHeight - 50 - cardHeight};
            CardSelect cardSelect = new CardSelect(cardsNew.get(i).getCard(), initLocation);
            cardPositions.add(cardSelect);

        }

        for (ImageView v : cardViews) {
            v.setOnClickListener(new FrameCardClickListener(this));
        }
        // Layout work is finished by the posted FrameCardRefresher rather than here.
        Handler handler = new Handler();
        handler.post(new FrameCardRefresher(this));
        invalidate();
    }


    /**
     * Makes cards 0 through currentCardShowUp visible, clamped to the last card, e.g. 3 cards and
     * 7 show all three.
     */
    public void setVisibleView(int currentCardShowUp) {
        if ((cardViews == null) || (cardViews.size() <= 0)) return;
        if (currentCardShowUp > cardViews.size() - 1) currentCardShowUp = cardViews.size() - 1;
        for (int i = 0; i <= currentCardShowUp; i++) {
            cardViews.get(i).setVisibility(VISIBLE);
        }
    }

    /**
     * Adds a select frame behind each given card found in cardPositions, computing its step from
     * the size of cardsNew.
     */
    public void highlightCards(ArrayList<Card> cardsNew) {
        totalWidth = cardsNew.size() * cardSpacing;
        float tempWidth = cardSpacing;
        if (totalWidth > maxWidth) {
            int delta = (totalWidth - maxWidth) / cardsNew.size();
            delta += 1;
            tempWidth = cardSpacing - delta;
        }
        for (Card card : cardsNew) {
            int index = -1;
            // Matches the first card with the same value in cardPositions; repeated values always
            // highlight the first one.
            for (int i = 0; i < cardPositions.size(); i++) {
                if (cardPositions.get(i).getCard() == card.getCard()) {
                    index = i;
                    break;
                }
            }
            // Cards not present in cardPositions get no frame.
            if (index >= 0) {
                ImageView view = new ImageView(getContext());
                // The frame is 5 pixels larger than a card each way.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cardWidth + 5, cardHeight + 5);
                // Uses the same spacing as layoutCards.
                layoutParams.leftMargin = (int) (index * tempWidth);
                layoutParams.topMargin = topMargin;
                layoutParams.gravity = Gravity.BOTTOM;
                view.setLayoutParams(layoutParams);
                view.setBackgroundResource(R.drawable.bg_card_select);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                final int finalIndex = index;
                final ImageView finalView = view;
                post(new FrameCardInserter(this, finalView, finalIndex));
            }

        }

    }

    /**
     * Needs at least five cards; shows a centered combo icon.
     */
    public void showComboIcon(int comboType) {
        if ((getCards() == null) || (getCards().size() < 5)) return;
        ImageView imgIcon = new ImageView(getContext());
        FrameLayout.LayoutParams iconParam = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParam.gravity = Gravity.CENTER;
        imgIcon.setLayoutParams(iconParam);
        String iconName = "icon_mauthau";
        // Values 53 to 60 pick their icon; any other value keeps icon_mauthau.
        switch (comboType) {
            case 53:
                iconName = "icon_doi";
                break;
            case 54:
                iconName = "icon_thu";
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
            case 58:
                iconName = "icon_culu";
                break;
            case 59:
                iconName = "icon_tuqui";
                break;
            case 60:
                iconName = "icon_thungphasanh";
                break;
        }
        imgIcon.setImageDrawable(DrawableLoader.loadDrawable(iconName));
        imgIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Handler mHandler = new Handler();
        mHandler.post(new FrameCardAdder(this, imgIcon));

    }

    /*
     * Overlay view
     */
    public void showOverlayAt(int position) {

        // Does nothing when no children exist yet; cards must be non-null.
        if (getChildCount() <= 0) return;

        totalWidth = cards.size() * cardSpacing;
        float tempWidth = cardSpacing;
        if (totalWidth > maxWidth) {
            int delta = (totalWidth - maxWidth) / cards.size();
            delta += 1;
            tempWidth = cardSpacing - delta;
        }
        ImageView view = new ImageView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cardWidth + 5, cardHeight + 5);
        layoutParams.leftMargin = (int) (tempWidth * position);
        layoutParams.topMargin = topMargin;
        layoutParams.gravity = Gravity.BOTTOM;
        view.setLayoutParams(layoutParams);

        view.setBackgroundResource(R.drawable.bg_overlay2);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Uses the position tag format with state false.
        view.setTag("0;0;false");

        Handler handler = new Handler();
        final ImageView v = view;
        handler.post(new FrameCardAppender(this, v));
    }

    public ArrayList<Card> getCards() {
        return cards;
    }

    public void setCards(ArrayList<Card> cardNames) {
        this.cards = cardNames;
    }

    /**
     * Card height plus the raise distance plus topMargin, so a raised card still fits.
     */
    public int getMyHeight() {
        return (int) (cardHeight
                + getResources().getDimension(R.dimen.my_card_height2) / 6 + topMargin);
    }

    /**
     * E.g. 5 cards at step 93 and width 100: offsetX 465 gives 565.
     */
    public int getMyWidth() {
        return (int) (offsetX + cardWidth);
    }

    /**
     * Returns {0, 0} for an empty hand or a card whose value is 0; otherwise the entry at the same
     * index in cardPositions.
     */
    public int[] getCardLocation(int index) {
        if (cards.size() > 0 && cards.get(index).getCard() != 0) {
            return cardPositions.get(index).getLocation();
        }
        return new int[]{0, 0};
    }

    /**
     * Card views from the last layoutCards call, in display order.
     */
    ArrayList<ImageView> cardViews = new ArrayList<>();

    /**
     * Raises or lowers a tapped card in 50 ms and updates its tag and listCardSelect; the tag must
     * use the position format containing false or true.
     */
    void toggleCardSelect(View view) {
        Animation mAnimation;
        String state = (String) view.getTag();
        boolean isDown = state.contains("false");
        int location[] = new int[2];
        // Records where the view is on screen at the moment of the tap.
        view.getLocationOnScreen(location);
        CardSelect cardSelect = new CardSelect(Integer.parseInt(view.getContentDescription().toString()), location);
        int[] end = new int[2];
        if (!isDown) {
            // roll down
            mAnimation = new TranslateAnimation(-end[0], 0, -end[1], 0);
            mAnimation.setDuration(50);
            // fillAfter keeps the drawn offset after the animation ends; the layout margins do not
            // change.
            mAnimation.setFillAfter(true);
            view.startAnimation(mAnimation);
            view.setTag(state.replace("true", "false"));
            // Removes the first selection with the same value; breaking right after removal stops
            // iteration over the changed list.
            for (CardSelect card : listCardSelect) {

                if (card.getCard() == Integer.parseInt(view.getContentDescription().toString())) {
                    listCardSelect.remove(card);
                    break;
                }
            }

        } else {
            // roll up
            mAnimation = new TranslateAnimation(-end[0], 0, -end[1], -getResources().getDimension(R.dimen.my_card_height2) / 6);
            mAnimation.setDuration(50);
            mAnimation.setFillAfter(true);
            view.startAnimation(mAnimation);
            view.setTag(state.replace("false", "true"));
            listCardSelect.add(cardSelect);
        }

    }

    /**
     * Treats the tag as an icon name and loads it only when showCardFaces is set; failures are
     * logged.
     */
    void refreshCardImage(View v) {
        String state = (String) v.getTag();
        if (showCardFaces) {
            try {
                Drawable mDrawable = DrawableLoader.loadDrawable(getContext(), state, "add118@fpsMTRG");
                ((ImageView) v).setImageDrawable(mDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live list, so it reflects later raises and lowers.
     */
    public ArrayList<CardSelect> getListCardSelect() {
        return listCardSelect;
    }

    public void setListCardSelect(ArrayList<CardSelect> listCardSelect) {
        this.listCardSelect = listCardSelect;
    }

    public void setIsChooseCard(boolean isChooseCard) {
        this.isChooseCard = isChooseCard;
    }

    /**
     * Takes effect at the next layout, not immediately.
     */
    public void setSortCard(boolean isSort) {
        this.sortCard = isSort;
    }

    public boolean isFold() {
        return fold;
    }

    public void setIsFold(boolean isFold) {
        this.fold = isFold;
    }

    public void setBacayShowCard(boolean showCard) {
        this.showCardFaces = showCard;
    }

    public int getGameId() {
        return gameId;
    }

    /**
     * gameId 1 sets selectMode to 0; every other id sets it to 1.
     */
    public void setGameId(int gameId) {
        this.gameId = gameId;
        this.selectMode = gameId == 1 ? 0 : 1;
    }

}
