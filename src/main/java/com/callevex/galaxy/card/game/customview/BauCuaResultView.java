/*
 * An image view that shows a background image and draws up to three Bau Cua dice faces over it.
 * initView loads the background named by the first MIDecode attribute and sizes three target
 * rectangles from the icon_baucua_dia plate: left and middle in the lower half, and right centred
 * in the upper half. It also preloads the six face bitmaps. setResult stores an array of face
 * codes and invalidates the view, and onDraw maps each code to a face and scales it into the
 * rectangle with the same index.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.GameStyleable;
import com.callevex.galaxy.card.game.util.CommonUtils;
import com.callevex.galaxy.card.game.util.ResourceManager;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class BauCuaResultView extends ImageView {
	private Bitmap fishBitmap;
	private Bitmap chickenBitmap;
	private Bitmap shrimpBitmap;
	private Bitmap gourdBitmap;
	private Bitmap crabBitmap;
	private Bitmap deerBitmap;

	private String[] result;
	private Rect leftRect;
	private Rect middleRect;
	private Rect rightRect;

	private int diceWidth;
	private int diceHeight;

	private String backgroundKey;
	private Bitmap backgroundImage;


	private int centerX;
	private int centerY;

	private ArrayList<Rect> rectList = new ArrayList<Rect>();

	public BauCuaResultView(Context context) {
		super(context);

		initView(context, null);
	}

	public BauCuaResultView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context, attrs);
	}

	public BauCuaResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context, attrs);
	}

	@Override
	public boolean isInEditMode() {
		return true;
	}

	private void initView(Context context, AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, GameStyleable.MIDecode, 0, 0);

		try {
			backgroundKey = a.getString(0);
		} finally {
			a.recycle();
		}

		backgroundImage = CommonUtils.drawableToBitmap(ResourceManager.getInstance().getDrawableByName(backgroundKey));
		setImageBitmap(backgroundImage);

		Bitmap diceDrawable = null;

		try {
			diceDrawable = CommonUtils.drawableToBitmap(ResourceManager.getInstance().getDrawableByName("icon_baucua_dia"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		diceWidth = diceDrawable.getWidth();
		diceHeight = diceDrawable.getHeight();

		int diceDrawableWidth = diceDrawable.getWidth();
		int diceDrawableHeight = diceDrawable.getHeight();

		// Reads the dimension in pixels for the current screen density.
		int diceWidthDimension = getContext().getResources().getDimensionPixelSize(R.dimen.baucau_dia_width);

		// use the size of R.dimen.baucau_dia_width when it is larger than <diceDrawable>
		if (diceWidthDimension > diceWidth) {
			diceDrawableWidth = diceWidthDimension;
			diceDrawableHeight = diceWidthDimension;

			diceWidth = diceWidthDimension;
			diceHeight = diceWidthDimension;
		}

		// scale dice's image to 2/3 original size then calculate diceXMargin, diceYMargin
		// as 1/3 of <diceWidth>, <diceHeight>
		diceWidth = diceWidth * 2 / 3;
		diceHeight = diceHeight * 2 / 3;

		int diceXMargin = diceWidth / 3;
		int diceYMargin = diceHeight / 3;

		// Example: a 300 px plate larger than the dimension gives diceWidth 200, margin 66 and
		// centre 150. Left is then (66,150)-(150,234), middle (150,150)-(234,234) and right
		// (108,66)-(192,150).
		centerX = diceDrawableWidth / 2;
		centerY = diceDrawableHeight / 2;

		// calculate position for each dice's image used as margin from a
		// corresponding edge of parent view
		leftRect = new Rect(diceXMargin, centerY, centerX, centerY * 2 - diceYMargin);
		middleRect = new Rect(centerX, centerY, centerX * 2 - diceXMargin, centerY * 2 - diceYMargin);
		rightRect = new Rect(centerX / 2 + diceXMargin / 2, diceYMargin, centerX + centerX / 2 - diceXMargin / 2, centerY);


		// List order decides placement: result slot 0 draws left, 1 middle and 2 right, so a
		// result carries at most three codes.
		rectList.add(leftRect);
		rectList.add(middleRect);
		rectList.add(rightRect);

		try {
			// Scale 1.0f keeps each face at its drawable size; onDraw fits it to a rectangle
			// instead.
			fishBitmap = CommonUtils.scaleDrawable(ResourceManager.getInstance().getDrawableByName(getResources(), "icon_bc_ca"), 1.0f);
			crabBitmap = CommonUtils.scaleDrawable(ResourceManager.getInstance().getDrawableByName(getResources(), "icon_bc_cua"), 1.0f);
			gourdBitmap = CommonUtils.scaleDrawable(ResourceManager.getInstance().getDrawableByName(getResources(), "icon_bc_bau"), 1.0f);
			shrimpBitmap = CommonUtils.scaleDrawable(ResourceManager.getInstance().getDrawableByName(getResources(), "icon_bc_tom"), 1.0f);
			chickenBitmap = CommonUtils.scaleDrawable(ResourceManager.getInstance().getDrawableByName(getResources(), "icon_bc_ga"), 1.0f);
			deerBitmap = CommonUtils.scaleDrawable(ResourceManager.getInstance().getDrawableByName(getResources(), "icon_bc_huou"), 1.0f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (getResult() != null && getResult().length > 0) {
			for (int i = 0; i < getResult().length; ++ i) {
				// An empty entry ends drawing, so no faces after the first blank are drawn.
				if (TextUtils.isEmpty(getResult()[i]))
					break;
				
				Bitmap diceImage = null;

				// Each entry must parse as an integer from 1 to 6 for a face to be chosen; the
				// codes do not follow the load order in initView.
				switch (Integer.parseInt(getResult()[i])) {
				case 1:
					diceImage = fishBitmap;
					break;
				case 2:
					diceImage = crabBitmap;
					break;
				case 3:
					diceImage = chickenBitmap;
					break;
				case 4:
					diceImage = deerBitmap;
					break;
				case 5:
					diceImage = shrimpBitmap;
					break;
				case 6:
					diceImage = gourdBitmap;
					break;
				}

				// The whole face bitmap is stretched into its rectangle, for example 84 by 84 px
				// in the 300 px case above.
				canvas.drawBitmap(diceImage, getBitmapBounds(diceImage), rectList.get(i), null);
			}
		}
	}

	private Rect getBitmapBounds(Bitmap b) {
		return new Rect(0, 0, b.getWidth(), b.getHeight());
	}

	public String[] getResult() {
		return result;
	}

	/**
	 * The array is kept by reference, and invalidate redraws with it; later edits to the same
	 * array show on the next draw.
	 */
	public void setResult(String[] result) {
		this.result = result;
		invalidate();
	}
}
