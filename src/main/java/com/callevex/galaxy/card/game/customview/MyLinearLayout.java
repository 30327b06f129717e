/*
 * Gives a LinearLayout a bitmap background taken from a path, read either from its XML attribute
 * during construction or from a later setRawFile call. Each route converts the loaded drawable to
 * a Bitmap through CommonUtils, stores it in backgroundBitmap and installs it wrapped in a
 * BitmapDrawable. The getter and setter work only on the stored field, not on the background.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.callevex.galaxy.card.game.GameStyleable;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.util.CommonUtils;

public class MyLinearLayout extends LinearLayout {
    private String backgroundPath;
    private Bitmap backgroundBitmap;

    public MyLinearLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(final Context context, AttributeSet attrs, int defStyle) {
       // Attribute 0 is read as the path, and recycling in finally happens even if the read
       // throws.
       final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, GameStyleable.MIDecode,0, 0);
        try {
            backgroundPath = a.getString(0);
        } finally {
            a.recycle();
        }
        if (!TextUtils.isEmpty(backgroundPath)) {
        	backgroundBitmap = CommonUtils.drawableToBitmap(DrawableLoader.loadDrawable(backgroundPath));

	        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),  backgroundBitmap);
	        // Devices below API 16 lack setBackground, so the deprecated setter is used there.
	        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				setBackground(bitmapDrawable);
	        } else {
				setBackgroundDrawable(bitmapDrawable);
	        }
        }
    }
    
    /**
     * There is no empty-name check here, unlike during construction.
     */
    public void setRawFile(String fileName){
    	backgroundBitmap = CommonUtils.drawableToBitmap(DrawableLoader.loadDrawable(fileName));
    	BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),  backgroundBitmap);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        	 setBackground(bitmapDrawable);
        } else {
        	setBackgroundDrawable(bitmapDrawable);
        }
    }

	public Bitmap getmBitmap() {
		return backgroundBitmap;
	}

	/**
	 * The background on screen is not replaced; only the stored reference changes.
	 */
	public void setmBitmap(Bitmap mBitmap) {
		this.backgroundBitmap = mBitmap;
	}
}
