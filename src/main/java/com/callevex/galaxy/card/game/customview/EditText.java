/*
 * Extends the platform EditText with images named by string keys in the MIDecode attributes: one
 * key becomes the background and four become compound drawables around the text. The two- and
 * three-argument constructors also apply a custom typeface from CustomFontView outside the layout
 * editor. The one-argument constructor skips the font and, having no attrs, loads no images.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.callevex.galaxy.card.game.GameStyleable;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.FontUtil;

public class EditText extends android.widget.EditText {

    private String backgroundImage;
    private String topImage;
    private String bottomImage;
    private String leftImage;
    private String rightImage;
    private Bitmap backgroundBitmap;

    public EditText(final Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public EditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            FontUtil.applyTypeface(this, context, attrs, GameStyleable.CustomFontView);
        }
        initAttributes(context, attrs, 0);
    }

    public EditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            FontUtil.applyTypeface(this, context, attrs, GameStyleable.CustomFontView);
        }
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
        // Attribute indices 0 to 4 are read as the background, top, bottom, left and right image
        // keys; a missing or empty key leaves that image unset.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, GameStyleable.MIDecode, 0, 0);
        try {
            backgroundImage = attributes.getString(0);
            topImage = attributes.getString(1);
            bottomImage = attributes.getString(2);
            leftImage = attributes.getString(3);
            rightImage = attributes.getString(4);
        } finally {
            attributes.recycle();
        }

        if (!TextUtils.isEmpty(backgroundImage)) {
            // The background bitmap is kept in a field; the edge bitmaps below are not.
            backgroundBitmap = CommonUtils.drawableToBitmap(DrawableLoader.loadDrawable(backgroundImage));
            final BitmapDrawable backgroundDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
            // setBackground exists from API 16; older releases use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                setBackground(backgroundDrawable);
            } else {
                setBackgroundDrawable(backgroundDrawable);
            }
        }

        BitmapDrawable topDrawable = null;
        BitmapDrawable bottomDrawable = null;
        BitmapDrawable leftDrawable = null;
        BitmapDrawable rightDrawable = null;
        if (!TextUtils.isEmpty(topImage)) {
            Bitmap topBitmap = CommonUtils.drawableToBitmap(DrawableLoader.loadDrawable(topImage));
            topDrawable = new BitmapDrawable(getResources(), topBitmap);
        }
        if (!TextUtils.isEmpty(bottomImage)) {
            Bitmap bottomBitmap = CommonUtils.drawableToBitmap(DrawableLoader.loadDrawable(bottomImage));
            bottomDrawable = new BitmapDrawable(getResources(), bottomBitmap);
        }
        if (!TextUtils.isEmpty(leftImage)) {
            Bitmap leftBitmap = CommonUtils.drawableToBitmap(DrawableLoader.loadDrawable(leftImage));
            leftDrawable = new BitmapDrawable(getResources(), leftBitmap);
        }
        if (!TextUtils.isEmpty(rightImage)) {
            Bitmap rightBitmap = CommonUtils.drawableToBitmap(DrawableLoader.loadDrawable(rightImage));
            rightDrawable = new BitmapDrawable(getResources(), rightBitmap);

        }
        // Calls the setter only when at least one edge image exists, so with none, compound
        // drawables set elsewhere are kept; when it does run, null entries clear those edges.
        if ((topDrawable != null) || (bottomDrawable != null) || (leftDrawable != null) || (rightDrawable != null)) {
            // The argument order is left, top, right, bottom, and intrinsic bounds give each
            // bitmap its own size.
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        }
    }

    public String getTrimmedText() {
        // Leading and trailing whitespace is removed, so a field holding only spaces yields an
        // empty string.
        return this.getText().toString().trim();
    }
}
