/*
 * A ToggleButton that applies a custom typeface from the CustomFontView attributes when it is
 * built with an attribute set.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.callevex.galaxy.card.game.GameStyleable;
import com.callevex.galaxy.card.game.util.FontUtil;

/**
 * Custom toggle button
 * - Implement custom font type
 */
public class ToggleButton extends android.widget.ToggleButton {
    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typeface is skipped in the layout editor. The one-argument constructor has no
        // attributes, so it keeps the default typeface.
        if (!isInEditMode())
            FontUtil.applyTypeface(this, context, attrs, GameStyleable.CustomFontView);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode())
            FontUtil.applyTypeface(this, context, attrs, GameStyleable.CustomFontView);
    }
}
