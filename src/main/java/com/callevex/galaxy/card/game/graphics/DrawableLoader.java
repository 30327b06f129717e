/*
 * Static shortcuts that fetch a drawable by resource name from the ResourceManager singleton.
 * Every overload does the same lookup and ignores its context, key and Resources arguments, so the
 * result depends only on the name.
 */
package com.callevex.galaxy.card.game.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.callevex.galaxy.card.game.util.ResourceManager;

public class DrawableLoader {
	public static Drawable loadDrawable(Context context, String drawableName, String key) {
		return ResourceManager.getInstance().getDrawableByName(drawableName);
	}
	
	public static Drawable loadDrawable(Context context, String drawableName, String key, Resources res) {
		return ResourceManager.getInstance().getDrawableByName(drawableName);
	}
	
	public static Drawable loadDrawable(String drawableName) {
		return ResourceManager.getInstance().getDrawableByName(drawableName);
	}
}
