/*
 * A TextView that applies a custom typeface and reads five drawable names from styled attributes.
 * Each name is loaded through DrawableLoader as the background or as a top, bottom, left or right
 * compound drawable.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.callevex.galaxy.card.game.GameStyleable;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.util.FontUtil;

/**
 * Custom text view
 * - Implement custom font type
 */
public class TextView extends android.widget.TextView {
    private String backgroundName, leftName, rightName, topName, bottomName;

    public TextView(Context context) {
        super(context);

        initAttributes(context, null, 0);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typeface is applied only when attributes are given and the view is not in the layout
        // editor; the one-argument constructor never applies it.
        if (!isInEditMode()) {
            FontUtil.applyTypeface(this, context, attrs, GameStyleable.CustomFontView);
        }

        initAttributes(context, attrs, 0);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            FontUtil.applyTypeface(this, context, attrs, GameStyleable.CustomFontView);
        }

        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                GameStyleable.MIDecode,
                0, 0);
        try {
            // Index order is background, top, bottom, left, right, and a missing attribute reads
            // as null.
            backgroundName = a.getString(0);
            topName = a.getString(1);
            bottomName = a.getString(2);
            leftName = a.getString(3);
            rightName = a.getString(4);
        } finally {
            a.recycle();
        }

        if (!TextUtils.isEmpty(backgroundName)) {
            Drawable drawable = DrawableLoader.loadDrawable(backgroundName);
            // setBackground exists from API 16; older devices use setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(drawable);
            }else{
                setBackgroundDrawable(drawable);
            }
        }

        Drawable top = null, right = null, left = null, bottom = null;
        if (!TextUtils.isEmpty(topName)) {
            top = DrawableLoader.loadDrawable(topName);
        }

        if (!TextUtils.isEmpty(bottomName)) {
            bottom = DrawableLoader.loadDrawable(bottomName);
        }
        if (!TextUtils.isEmpty(leftName)) {
            left = DrawableLoader.loadDrawable(leftName);
        }

        if (!TextUtils.isEmpty(rightName)) {
            right = DrawableLoader.loadDrawable(rightName);
        }

        // Compound drawables are replaced only when at least one side loaded. Sides without a
        // drawable are passed as null, which clears anything set there before.
        if (top != null || bottom != null || left != null || right != null)
            setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
