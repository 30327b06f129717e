/*
 * Draws a row of card bitmaps itself in onDraw, each offset half a card width from the previous
 * one, optionally tilted by fresh random angles on every redraw. setCard or loadCards fill the
 * bitmap list and take the card size from the loaded bitmaps. setIsRotate then adds left padding
 * and switches to the tilted layout. getMyWidth and getMyHeight report the space the drawing needs
 * in each mode. When upCard is set, type picks the drawing order, and only type, isRotate and
 * upCard survive a save and restore.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.constants.IconResources;
import com.callevex.galaxy.card.game.model.Card;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.ResourceManager;

import java.util.ArrayList;
import java.util.Random;

public class GroupCardView extends ImageView {

    /**
     * Read only when upCard is set: 2 draws last to first, 3 and 4 first to last, any other value
     * draws nothing.
     */
    private int type;
    private Paint paint;
    private ArrayList<Bitmap> bitmaps;
    private Matrix matrix;
    /**
     * New angles are taken on every onDraw, so tilted cards move whenever the view is invalidated.
     */
    private Random random;
    /**
     * Left edge of the next card while drawing; between draws it holds the starting pad, 0 after
     * setCard/loadCards or mCardHeight after setIsRotate(true).
     */
    private int mOffsetX;
    /**
     * Size of one scaled card bitmap, taken from the last bitmap loaded or from the sizing
     * constructor.
     */
    private int mCardWidth, mCardHeight;
    private boolean isRotate = false;
    private boolean upCard = false;

    public GroupCardView(Context context) {
        super(context);
        init();

    }

    /**
     * Sets the card size before init; setCard and loadCards overwrite it from the bitmaps they
     * load.
     */
    public GroupCardView(Context mContext, int mCardWidth, int mCardHeight) {
        super(mContext);
        setmCardHeight(mCardHeight);
        setmCardWidth(mCardWidth);
        init();

    }

    public GroupCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public GroupCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        // Paint is created but drawing passes a null paint to drawBitmap.
        paint = new Paint();
        bitmaps = new ArrayList<Bitmap>();
        matrix = new Matrix();
        random = new Random();
    }

    /**
     * Walks the bitmaps and advances mOffsetX by half a card per bitmap, building each card's
     * matrix before drawing it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // mOffsetX is put back to its starting value at the end of onDraw, so each redraw starts
        // the row at the same place.
        super.onDraw(canvas);
        int startOffsetX = mOffsetX;
        int i = 0;
        if (upCard) {
            switch (type) {
                case 2:
                    // Type 2 walks from the last bitmap to the first.
                    for (i = bitmaps.size() - 1; i >= 0; i--) {
                        if (isRotate) {
                            // Even positions tilt 0 to 14 degrees one way, odd ones 0 to 4 degrees
                            // the other.
                            if (i % 2 == 0)
                                matrix.setRotate(random.nextInt(15));
                            else
                                matrix.setRotate(-random.nextInt(5));
                            // setRotate replaces the whole matrix, then postTranslate moves the
                            // rotated card right to mOffsetX and down one card height; getMyHeight
                            // allows 2h + h/3 for this.
                            matrix.postTranslate(mOffsetX, mCardHeight);
                        }
                        // With five or more bitmaps, position 4 draws the first bitmap again
                        // instead of the fifth.
                        if (bitmaps.size() >= 5 && i == 4)
                            canvas.drawBitmap(bitmaps.get(0), matrix, null);
                        else
                            canvas.drawBitmap(bitmaps.get(i), matrix, null);
                        // Cards step half a card width, e.g. 40-pixel cards each cover half of the
                        // previous one.
                        mOffsetX += mCardWidth / 2;
                    }
                    break;
                case 3:
                case 4:
                    for (i = 0; i < bitmaps.size(); i++) {
                        if (isRotate) {
                            if (i % 2 == 0)
                                matrix.setRotate(random.nextInt(15));
                            else
                                matrix.setRotate(-random.nextInt(5));
                            matrix.postTranslate(mOffsetX, mCardHeight);
                        }
                        if (bitmaps.size() >= 5 && i == 4)
                            canvas.drawBitmap(bitmaps.get(0), matrix, null);
                        else
                            canvas.drawBitmap(bitmaps.get(i), matrix, null);

                        mOffsetX += mCardWidth / 2;
                    }
                    break;
            }
        } else {
            // Without upCard, type is ignored: cards go first to last, tilted as above or flat
            // along the top edge.
            for (i = 0; i < bitmaps.size(); i++) {
                if (isRotate) {
                    if (i % 2 == 0)
                        matrix.setRotate(random.nextInt(15));
                    else
                        matrix.setRotate(-random.nextInt(5));
                    matrix.postTranslate(mOffsetX, mCardHeight);
                } else {
                    // Resets the matrix so the flat row carries no earlier tilt.
                    matrix.setRotate(0);
                    matrix.postTranslate(mOffsetX, 0);

                }
                canvas.drawBitmap(bitmaps.get(i), matrix, null);
                mOffsetX += mCardWidth / 2;
            }
        }
        mOffsetX = startOffsetX;

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        // The card bitmaps are not kept: their pixels could pass the saved state's size limit.
        bundle.putInt("key_type", type);
        bundle.putBoolean("key_rotate", isRotate);
        bundle.putBoolean("key_upcard", upCard);
        return bundle;

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state is the Bundle built by onSaveInstanceState; bitmaps stay as they are.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle
                .getParcelable("SUPER"));
        type = bundle.getInt("key_type");
        isRotate = bundle.getBoolean("key_rotate");
        upCard = bundle.getBoolean("key_upcard");
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    /**
     * Takes the list as given and redraws; card size and mOffsetX are not recomputed.
     */
    public void setBitmaps(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        invalidate();
    }

    /**
     * Replaces the bitmaps with faces scaled to 0.4 and resets the draw offset, dropping any pad
     * from setIsRotate.
     */
    public void setCard(ArrayList<Card> cards) {
        this.bitmaps = new ArrayList<>();
        mOffsetX = 0;
        int ln = cards.size();
        for (int i = 0; i < ln; i++) {
            // Card values are 1-based indexes into cardIconNames.
            Bitmap bitmap = CommonUtils.scaleDrawable(ResourceManager.getInstance().getDrawableByName(getResources(),
                    IconResources.cardIconNames[cards.get(i).getCard() - 1]), 0.4f);
            // Card size comes from the last bitmap, so all faces are expected to share one size;
            // an empty list keeps the old size.
            mCardWidth = bitmap.getWidth();
            mCardHeight = bitmap.getHeight();
            bitmaps.add(bitmap);
        }
        invalidate();

    }

    /**
     * Like setCard but at 0.8 scale; a null list returns without changing anything.
     */
    public void loadCards(boolean isUpCard, ArrayList<Card> cardNames) {
        if (cardNames == null) return;
        this.bitmaps = new ArrayList<>();
        mOffsetX = 0;
        String iconName;
        int ln = cardNames.size();
        for (int i = 0; i < ln; i++) {
            // Face-up mode draws the same back image for every card.
            if (isUpCard) iconName = "icon_card1";
            else iconName = IconResources.cardIconNames[cardNames.get(i).getCard() - 1];

            try {
                Bitmap bitmap = CommonUtils.scaleDrawable(DrawableLoader.loadDrawable(getContext(), iconName, "add118@fpsMTRG"), 0.8f);
                mCardWidth = bitmap.getWidth();
                mCardHeight = bitmap.getHeight();
                bitmaps.add(bitmap);
            } catch (Exception e) {
                // A failed load is logged and skipped, so the list can hold fewer bitmaps than
                // cards.
                e.printStackTrace();
            }

        }
        invalidate();
    }

    /**
     * Must follow setCard or loadCards, which reset mOffsetX and set mCardHeight; turning rotation
     * off keeps any earlier pad.
     */
    public void setIsRotate(boolean isRotate) {
        if (isRotate) mOffsetX = mCardHeight;
        this.isRotate = isRotate;
        invalidate();
    }

    public int getMyHeight() {
        // E.g. card height 60: rotated 60*2 + 20 = 140, flat 60.
        return isRotate ? mCardHeight * 2 + mCardHeight / 3 : mCardHeight;
    }

    public int getMyWidth() {
        // E.g. 3 cards of 40 by 60: rotated 60 + 120 = 180, flat 60 + 20 = 80.
        return isRotate ? bitmaps.size() * mCardWidth / 2 + mCardHeight * 2
                : bitmaps.size() * mCardWidth / 2 + mCardWidth / 2;

    }

    public void setmCardWidth(int mCardWidth) {
        this.mCardWidth = mCardWidth;
    }

    public void setmCardHeight(int mCardHeight) {
        this.mCardHeight = mCardHeight;
    }

}
