/*
 * Shows an image whose path comes from an XML attribute and, once a spin index of zero or more is
 * set, draws a rotated overlay bitmap centred on the view. startSpinning starts an IndexAnimator
 * on a new thread, given this view and a finish index. setCurrentIndex uses postInvalidate, so it
 * can be called off the UI thread, and onDraw turns the stored index into one of 16 rotation
 * steps. The overlay is scaled to the measured height the first time it is drawn and reused after
 * that, so later size changes don't rescale it.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.GameStyleable;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.util.CommonUtils;

public class IconicsImageView extends ImageView {
	private int defaultSize = 170;

	Handler handler = new Handler();
	
	private String sourcePath;
	private Bitmap sourceBitmap;
	private Drawable spinDrawable;
	private Bitmap scaledBitmap;
	private Matrix rotationMatrix;
	/**
	 * Starts at -1, which hides the overlay. Values of zero or more pick a rotation step modulo
	 * 16.
	 */
	private int currentIndex;
	
	StepCallback finishListener;

	public IconicsImageView(Context context) {
		super(context);
		initAttributes(context, null, 0);
	}

	public IconicsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0);
	}

	public IconicsImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
	}

	private void initAttributes(final Context context, AttributeSet attrs, int defStyle) {
		// Attribute 0 of the styleable is read as a path string. The TypedArray is recycled in the
		// finally block even if reading throws.
		final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, GameStyleable.MIDecode,0, 0);
		try {
			sourcePath = a.getString(0);
		} finally {
			a.recycle();
		}
		// With no path, no image is set while the view is being built.
		if (!TextUtils.isEmpty(sourcePath)) {
			sourceBitmap = CommonUtils.drawableToBitmap(DrawableLoader.loadDrawable(sourcePath));
			setImageBitmap(sourceBitmap);
		}

		setCurrentIndex(-1);
		rotationMatrix = new Matrix();
		// A failed load is logged and leaves spinDrawable null, and onDraw checks for that, so the
		// overlay is simply not drawn.
		try {
			spinDrawable = DrawableLoader.loadDrawable(getContext(), "br_spin_bg", "add118@fpsMTRG", getResources());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void startSpinning(int finishIndex){
		IndexAnimator indexanim = new IndexAnimator(IconicsImageView.this, finishIndex);
    	Thread thread = new Thread(indexanim);
    	thread.start();
		UserInfoManager.getInstance().setEnabled(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getCurrentIndex() >= 0 && spinDrawable != null) {
			if (scaledBitmap == null) {
				// The 1.0f forces float division. For example, a measured height of 340 and an
				// intrinsic height of 170 give a scale of 2.0.
				float scale = 1.0f * getMeasuredHeight() / spinDrawable.getIntrinsicHeight();
				scaledBitmap = scaleDrawable(spinDrawable, scale);
				Log.e("min ss", "min " + getMeasuredHeight() + "  " + scale);
			}
			// 16 spin positions per full turn
			final float angle = getCurrentIndex()%16 * 360.0f / 16;
			// The bitmap is rotated about its own centre first, and postTranslate then moves that
			// centre to the view's centre. Swapping the order would shift the rotation pivot.
			rotationMatrix.setRotate(angle, scaledBitmap.getWidth()/2, scaledBitmap.getHeight()/2);
			rotationMatrix.postTranslate(getMeasuredWidth()/2 - scaledBitmap.getWidth()/2, getMeasuredHeight()/2 - scaledBitmap.getHeight()/2);
			canvas.drawBitmap(scaledBitmap, rotationMatrix, null);
		}
	}
	
	public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        // A negative index stores the value without forcing a redraw, so an overlay already on
        // screen stays until the next redraw.
        if (this.currentIndex >= 0)
        	postInvalidate();
    }

	public StepCallback getFinishListener() {
		return finishListener;
	}

	public void setFinishListener(StepCallback finishListener) {
		this.finishListener = finishListener;
	}

	/**
	 * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap and returns a copy
	 * scaled by scale. Sizes of zero or less are clamped to 1 so createBitmap gets valid
	 * dimensions. It returns null for a null drawable or when allocation runs out of memory.
	 */
	private Bitmap scaleDrawable(final Drawable drawable, final float scale) {
		Bitmap bitmap = null;
		if (drawable == null) {
			bitmap = null;
		} else {
			int width = drawable.getIntrinsicWidth();
			if (width <= 0) {
				width = 1;
			}
			int height = drawable.getIntrinsicHeight();
			if (height <= 0) {
				height = 1;
			}
			Bitmap bmap = null;
			try {
				bmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError error) {
				Log.e("PolygonImageView", "OutOfMemory during bitmap creation");
				return null;
			}
			final Canvas canvas = new Canvas(bmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			final Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			// With filter set to false, scaling uses nearest-pixel sampling.
			bitmap = Bitmap.createBitmap(bmap, 0, 0, width, height, matrix, false);
		}
		return bitmap;
	}
}
