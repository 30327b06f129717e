/*
 * Applies bundled or system typefaces to text views from XML attributes, and builds the default
 * image display options for avatars. applyTypeface reads a font type and style from the styled
 * attributes and hands them to setTypeface2, which gets the Typeface from getTypeface. getTypeface
 * keeps each loaded font in a shared table of soft references, locked while it reads or fills it,
 * so a font file is read again only after the garbage collector has cleared it.
 */
package com.callevex.galaxy.card.game.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

import winplay.gamevipdoithuong.thecao.R;

public class FontUtil {

    /**
     * Keyed by font type times 10 plus style: type 1 with style 1 gives key 11.
     */
    private static final Hashtable<Integer,
            SoftReference<Typeface>> typefaceCache = new Hashtable<Integer, SoftReference<Typeface>>();
    private static ImageScaleType sampleSize = ImageScaleType.IN_SAMPLE_POWER_OF_2;

    public static void applyTypeface(View view, Context context, AttributeSet attrs,
            int[] styleableTypeface) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, styleableTypeface);
        // The indexes are positions within the styleableTypeface array the caller passes; a
        // missing type reads as -1 and leaves the view's font unchanged.
        int typeface = attributes.getInt(2, -1);
        int isBold = attributes.getInt(1, 0);
        if (typeface != -1) {
            setTypeface2(view, context, typeface, isBold);
        }
        // The TypedArray goes back to the pool once both values are read.
        attributes.recycle();
    }

    private static boolean setTypeface2(View view, Context context, int resId, int style) {
        boolean valid = false;
        if (resId >= 0) {
            try {
                Typeface typeface = getTypeface(context, resId, style);
                if (view instanceof TextView) {
                    ((TextView) view).setTypeface(typeface);
                }
                else if (view instanceof EditText) {
                    ((EditText) view).setTypeface(typeface);
                }
                else {
                    ((Button) view).setTypeface(typeface);
                }
                valid = true;
            }
            catch (Exception e) {
                // A failure is only logged, and the method returns false.
                Log.e("UiUtil", "Could not get typeface: " + resId, e);
            }
        }
        return valid;
    }

    public static Typeface getTypeface(Context context, int typefaceType, int isBold) {
        synchronized (typefaceCache) {
            int key = typefaceType * 10 + isBold;
            if (typefaceCache.get(key) != null) {
                SoftReference<Typeface> ref = typefaceCache.get(key);
                // A cleared soft reference falls through and the font is loaded and cached again.
                if (ref.get() != null) {
                    return ref.get();
                }
            }
            String fontFileName;
            Typeface tf;
            switch (typefaceType) {
                case 1:
                    fontFileName = "fonts/font_normal.ttf";
                    // Style 1 or 3 has the BOLD bit and selects the bold file; style 0 or 2 keeps
                    // the normal file.
                    if (hasStyle(isBold, Typeface.BOLD)) {
                        fontFileName = "fonts/font_bold.ttf";
                    }
                    if (fontFileName != null) {
                        tf = Typeface.createFromAsset(context.getAssets(), fontFileName);
                        typefaceCache.put(key, new SoftReference<Typeface>(tf));
                    }
                    else {
                        tf = null;
                    }
                    break;
                default:
                    // Any other type uses the default system family, with the style value passed
                    // straight through as the Typeface style.
                    tf = Typeface.create((String) null, isBold);
                    typefaceCache.put(key, new SoftReference<Typeface>(tf));
                    break;
            }
            return tf;
        }
    }

    private static boolean hasStyle(int flags, int mask) {
        // True only when every bit of mask is set in flags.
        return (flags & mask) == mask;
    }

    /**
     * Khoi tao cac define mac dinh
     */
    public final static DisplayImageOptions.Builder createDisplayOptions() {
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        // The default avatar stands in while loading, for an empty URI and on failure; RGB_565
        // stores 2 bytes per pixel instead of 4.
        displayOptionsBuilder
                .imageScaleType(sampleSize)
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.avatar_default)
                .showImageForEmptyUri(R.drawable.avatar_default)
                .showImageOnFail(R.drawable.avatar_default)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565);
        // Android nho hon 4 phai dung IN_SAMPLE_INT
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // This later call replaces the scale type set above.
            displayOptionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        }
        return displayOptionsBuilder;
    }
}
