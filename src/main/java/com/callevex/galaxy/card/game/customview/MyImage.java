/*
 * Sets an ImageView's picture from a drawable name given in an XML attribute, looked up through
 * the ResourceManager singleton. The bitmap field is set only through setmBitmap and has no link
 * to the drawable shown.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.GameStyleable;
import com.callevex.galaxy.card.game.util.ResourceManager;

public class MyImage extends ImageView {
    private String imagePath;
    private Bitmap bitmap;

    public MyImage(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public MyImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public MyImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(final Context context, AttributeSet attrs, int defStyle) {
        // Attribute 0 holds the name. The array is recycled in finally even if reading fails.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, GameStyleable.MIDecode,0, 0);
        try {
            imagePath = a.getString(0);
        } finally {
            a.recycle();
        }
        // With an empty or missing name, the view keeps whatever image ImageView set up.
        if (!TextUtils.isEmpty(imagePath)) {
        	setImageDrawable(ResourceManager.getInstance().getDrawableByName(imagePath));
        }
    }

	public Bitmap getmBitmap() {
		return bitmap;
	}

	public void setmBitmap(Bitmap mBitmap) {
		this.bitmap = mBitmap;
	}
}
