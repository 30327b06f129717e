/*
 * A FrameLayout that reports a card size in pixels: a base of 50 by 70 scaled by screen density
 * times 2/3, plus extra offsets.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.callevex.galaxy.card.game.helper.AppContextHelper;

public class PerfectCardView extends FrameLayout {
    /**
     * Static, so this value is shared by every instance, while extraWidth belongs to each
     * instance.
     */
    private static int extraHeight = 0;
    private int extraWidth = 0;
    private int cardWidth;
    private int cardHeight;

    public PerfectCardView(Context context) {
        super(context);
        initCardSize();
    }

    public PerfectCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initCardSize();
    }

    public PerfectCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initCardSize();
    }

    private void initCardSize() {
        // The scale factor keeps its fraction and only the final result is cast to int. For
        // example, 2.5 gives 50 * 2.5 * 2 / 3 = 83 and 70 * 2.5 * 2 / 3 = 116 after truncation.
        cardWidth = (int) (50 * AppContextHelper.getInstance().getDensity() * 2 / 3);
        cardHeight = (int) (70 * AppContextHelper.getInstance().getDensity() * 2 / 3);
    }

    /**
     * This getter does not affect measuring, since the class doesn't override onMeasure. For
     * example, at density 2.5 with no extra height it returns 116.
     */
    public int getMyHeight() {
        return cardHeight + extraHeight;
    }

    public int getMyWidth() {
        return cardWidth + extraWidth;
    }
}
