/*
 * An autofit text view whose background and four compound icons are named in layout attributes and
 * loaded by name from ResourceManager at construction. The constructors that take an AttributeSet
 * first apply a custom typeface through FontUtil, except in the layout editor. applyAttributes
 * then reads five strings from the MIDecode styleable, turns each non-empty name into a
 * BitmapDrawable and installs it. A name left out changes no background and leaves that side
 * without an icon.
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
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.FontUtil;
import com.callevex.galaxy.card.game.util.ResourceManager;

import me.grantland.widget.AutofitTextView;

public class AutoSizeTextView extends AutofitTextView {
	private String backgroundName;
	private String topIconName;
	private String bottomIconName;
	private String leftIconName;
	private String rightIconName;
	private Bitmap backgroundBitmap;
	
	public AutoSizeTextView(Context context) {
		super(context);
		applyAttributes(context, null, 0);
	}

	public AutoSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if (!isInEditMode())
			FontUtil.applyTypeface(this, context, attrs, GameStyleable.CustomFontView);
		
		applyAttributes(context, attrs, 0);
	}

	public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		if (!isInEditMode())
			FontUtil.applyTypeface(this, context, attrs, GameStyleable.CustomFontView);
		
		applyAttributes(context, attrs, defStyle);
	}
	
	private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
		// With null attrs, as the one-argument constructor passes, every read returns null, so
		// nothing loads but the compound icons are still set to none. The defStyle parameter is
		// not used in this call.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, GameStyleable.MIDecode, 0, 0);
		
		try {
			// Slots in MIDecode are fixed: 0 background, 1 top, 2 bottom, 3 left, 4 right.
			// Reordering that styleable changes which name fills which slot.
			backgroundName = a.getString(0);
			topIconName = a.getString(1);
			bottomIconName = a.getString(2);
			leftIconName = a.getString(3);
			rightIconName = a.getString(4);
		} finally {
			// recycle must follow all reads, hence the finally, and the TypedArray must not be
			// touched after it.
			a.recycle();
		}
		
		if (!TextUtils.isEmpty(backgroundName)) {
			backgroundBitmap = CommonUtils.drawableToBitmap(ResourceManager.getInstance().getDrawableByName(backgroundName));
			BitmapDrawable backgroundDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
			
			// setBackground exists only from API 16; older devices need setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= 16)
				setBackground(backgroundDrawable);
			else
				setBackgroundDrawable(backgroundDrawable);
		}
		
		BitmapDrawable leftDrawable = null;
		BitmapDrawable topIconDrawable = null;
		BitmapDrawable bottomIconDrawable = null;
		BitmapDrawable rightDrawable = null;
		
		if (!TextUtils.isEmpty(topIconName)) {
			Bitmap topIconBitmap = CommonUtils.drawableToBitmap(ResourceManager.getInstance().getDrawableByName(topIconName));
			topIconDrawable = new BitmapDrawable(getResources(), topIconBitmap); 
		}
		
		if (!TextUtils.isEmpty(bottomIconName)) {
			Bitmap bottomIconBitmap = CommonUtils.drawableToBitmap(ResourceManager.getInstance().getDrawableByName(bottomIconName));
			bottomIconDrawable = new BitmapDrawable(getResources(), bottomIconBitmap);
		}
		
		if (!TextUtils.isEmpty(leftIconName)) {
			Bitmap leftIconBitmap = CommonUtils.drawableToBitmap(ResourceManager.getInstance().getDrawableByName(leftIconName));
			leftDrawable = new BitmapDrawable(getResources(), leftIconBitmap);
		}
		
		if (!TextUtils.isEmpty(rightIconName)) {
			Bitmap rightIconBitmap = CommonUtils.drawableToBitmap(ResourceManager.getInstance().getDrawableByName(rightIconName));
			rightDrawable = new BitmapDrawable(getResources(), rightIconBitmap);
		}
		
		// The argument order is left, top, right, bottom, unlike the read order above. Each icon
		// is drawn at its bitmap's own size, and null sides stay empty.
		setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topIconDrawable, rightDrawable, bottomIconDrawable);
	}
}
