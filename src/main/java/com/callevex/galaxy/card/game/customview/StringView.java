/*
 * Draws a string of digits and signs as a horizontal row of image views, one per character, using
 * one of two icon name arrays in IconResources. setStringAndMode sets the string and picks the
 * array, then refresh rebuilds the row. Three of the constructors leave the string null, so those
 * views stay empty until setStringAndMode is called. The size of one digit icon is measured once
 * in init and exposed through the width and height accessors.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.constants.IconResources;

public class StringView extends LinearLayout {

    private String myString;
    private int myHeight;
    private int myWidth;
    /**
     * Icon names are indexed by digit value, with the sign icon in the last slot. refresh replaces
     * the initial empty array with one from IconResources.
     */
    private String[] digitImages;
    private boolean rotate = false;
    /**
     * True selects goldIconNames; false selects loseIconNames.
     */
    private boolean alternate;

    public StringView(Context context) {
        super(context);
        digitImages = new String[IconResources.loseIconNames.length];
        init();
    }

    public StringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        digitImages = new String[IconResources.loseIconNames.length];
        init();

    }

    public StringView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        digitImages = new String[IconResources.loseIconNames.length];
        init();

    }

    public StringView(Context context, String myString, boolean alternate) {
        super(context);
        this.myString = myString;
        this.alternate = alternate;
        digitImages = new String[IconResources.loseIconNames.length];
        init();
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    private void init() {
        try {
            // If loading fails, the error is printed and the width and height stay 0.
            Drawable drawable = DrawableLoader.loadDrawable(getContext(), "icon_gold_0", "add118@fpsMTRG");
            myHeight = drawable.getIntrinsicHeight();
            myWidth = drawable.getIntrinsicWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);

        // With a null string, this call only clears the children.
        refresh();
    }

    public void refresh() {
        // Removing all views first means each call rebuilds the row rather than appending to it.
        removeAllViews();

        if (myString != null) {

            if (alternate) {
                digitImages = IconResources.goldIconNames;
            } else {
                digitImages = IconResources.loseIconNames;
            }

            for (int iCountPosition = 0; iCountPosition < myString.length(); iCountPosition++) {
                String ch = String.valueOf(myString.charAt(iCountPosition));
                ImageView iv = null;

                // Both '+' and '-' use the same last icon, so the image does not tell the two
                // signs apart.
                if (ch.equals("-") || ch.equals("+")) {
                    iv = createDigitView();
                    try {
                        iv.setImageDrawable(DrawableLoader.loadDrawable(getContext(), digitImages[digitImages.length - 1], "add118@fpsMTRG", getResources()));
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    addView(iv);
                    continue;
                }

                iv = createDigitView();
                try {
                    // Each digit picks its icon by value. For example, "+12" with alternate true
                    // shows the last gold icon, then goldIconNames[1], then goldIconNames[2]. A
                    // non-digit character throws inside the try, so an image view with no drawable
                    // is still added for it.
                    iv.setImageDrawable(DrawableLoader.loadDrawable(getContext(), digitImages[Integer.parseInt(ch)], "add118@fpsMTRG", getResources()));
                } catch (Exception e) {
                    e.printStackTrace();

                }
                addView(iv);
            }
        }
    }

    public void setIsRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public String getMyString() {
        return myString;
    }

    /**
     * flag chooses the icon set in the same way as alternate, and the row is rebuilt and redrawn
     * right away.
     */
    public void setStringAndMode(boolean flag, String s ) {
        myString = s;
        alternate = flag;
        refresh();
        invalidate();
    }

    private ImageView createDigitView() {
        ImageView imgGoldDigit = new ImageView(getContext());
        LayoutParams imgLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        imgGoldDigit.setLayoutParams(imgLayout);

        return imgGoldDigit;
    }

    public int getMyWidth() {
        return myWidth;
    }

    public void setMyWidth(int myWidth) {
        this.myWidth = myWidth;
    }

    public int getMyHeight() {
        return myHeight;
    }

    public void setMyHeight(int myHeight) {
        this.myHeight = myHeight;
    }
}
