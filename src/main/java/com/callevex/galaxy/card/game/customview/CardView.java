/*
 * An image view that draws a hand of card bitmaps over its image, each shifted half a card width
 * right of the one before, so the cards overlap. setCard turns Card values into bitmaps through
 * IconResources.cardIconNames and DrawableLoader at the current scale, and keeps the last bitmap's
 * size as the card size for layout math. onDraw picks a layout from spread, type and rotated;
 * getMyWidth and getMyHeight give the area the hand needs.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.constants.IconResources;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.model.Card;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.util.ArrayList;
import java.util.Random;

public class CardView extends ImageView{

	private Paint paint;
	private ArrayList<Bitmap> bitmaps;
	private boolean foldCards;
	private Matrix matrix;
	private Random random;
	private int cardWidth,cardHeight;
	private boolean rotated = false;
	private int offsetX;
	private boolean spread;
	private float scale;
	private int type;

	public CardView(Context context) {
		super(context);
		initState();
	}
	
	/**
	 * Sets the card size directly; a later setCard overwrites it from the loaded bitmaps.
	 */
	public CardView(Context context, int cw, int ch) {
		super(context);
		setmCardHeight(ch);
		setmCardWidth(cw);
		initState();
	}

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initState();
	}

	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initState();
	}
	private void initState(){
		paint = new Paint();
		bitmaps = new ArrayList<Bitmap>();
		matrix = new Matrix();
		random = new Random();
		setScale(1f);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// In spread mode, type 1 and any type outside 1 to 4 draw nothing. Type 2 draws from the
		// last card back, and types 3 and 4 draw from the first.
		if (spread){
			switch (type){
			case 1:
				break;
			case 2:
				if (rotated)
					offsetX = cardWidth;
				else
					offsetX = 0;
				
				// Drawing from the end puts the last card leftmost and underneath, with the first
				// card on top at the right.
				for (int i = bitmaps.size() - 1; i >= 0; -- i){
					if (rotated){
						if (i % 2 == 0){
							// nextInt(15) gives 0 to 14 degrees, and odd cards tilt 0 to 4 degrees
							// the other way. New angles are drawn on every onDraw, so a rotated
							// hand changes tilt whenever the view repaints.
							matrix.setRotate(random.nextInt(15));
						}
						else{
							matrix.setRotate(-random.nextInt(5));
						}
						// setRotate replaces the whole matrix, so each card's translation starts
						// fresh instead of adding to the previous card's.
						matrix.postTranslate(offsetX, cardHeight);	
					}
					else {
						matrix.setRotate(0);
						matrix.postTranslate(offsetX, 0);
					}
					
					canvas.drawBitmap(bitmaps.get(i), matrix, null);
					offsetX += cardWidth / 2;
				}
				
				break;
			case 3:
			case 4:
				if (rotated){
					offsetX = cardWidth;
				}
				else{
					offsetX = 0;
				}
				
				for (int i = 0; i < bitmaps.size(); ++i){
					if (rotated){
						if (i %2 == 0){
							matrix.setRotate(random.nextInt(15));
						}
						else{
							matrix.setRotate(-random.nextInt(5));
						}
						matrix.postTranslate(offsetX, cardHeight);
					}
					else{
						matrix.setRotate(0);
						matrix.postTranslate(offsetX, 0);
					}
					
					canvas.drawBitmap(bitmaps.get(i), matrix, null);
					Log.e("margin", "margin :" + offsetX);
					offsetX += cardWidth / 2;
				}
			}
		}
		else {
			if (rotated){
				offsetX = cardWidth;
			}
			else {
				offsetX = 0;
			}
			
			for (int i = 0; i < bitmaps.size(); ++ i){
				if (rotated){
					if (i %2 == 0){
						matrix.setRotate(random.nextInt(15));
					}
					else {
						matrix.setRotate(-random.nextInt(5));
					}
					
					// Outside spread mode, a rotated hand drops by a sixth of a card height
					// instead of a full height.
					matrix.postTranslate(offsetX, cardHeight / 6);
				}
				else{
					matrix.setRotate(0);
					matrix.postTranslate(offsetX, 0);
				}
				
				canvas.drawBitmap(bitmaps.get(i), matrix, null);
				// Example: with cardWidth 100 and three flat cards, the cards start at x 0, 50 and
				// 100, and getMyWidth returns 300 / 2 + 50 = 200.
				offsetX += cardWidth / 2;
			}
		}
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ArrayList<Bitmap> getBitmaps() {
		return bitmaps;
	}

	public void setBitmaps(ArrayList<Bitmap> bitmaps) {
		this.bitmaps = bitmaps;
		invalidate();
	}
	
	/**
	 * A null list only logs and keeps the current bitmaps. Otherwise the list is replaced, and any
	 * card that fails to load is skipped.
	 */
	public void setCard(ArrayList<Card> cards){
		if (cards == null){
			Log.e("setCard", "setCard null");
		}
		else{
			bitmaps = new ArrayList<Bitmap>();
			int numCard = cards.size();
			for (int i = 0; i < numCard; ++ i){
				// Negative values show the icon_card1 face; positive card n uses cardIconNames[n -
				// 1].
				String drawableName = cards.get(i).getCard() >= 0 ? IconResources.cardIconNames[cards.get(i).getCard() - 1] : "icon_card1";
			
				try {
					Bitmap currentBitmap = CommonUtils.scaleDrawable(DrawableLoader.loadDrawable(getContext(), drawableName, "add118@fpsMTRG"), getScale());
					
					// Each loaded bitmap overwrites the size, so the last card's size is used for
					// all layout.
					cardWidth = currentBitmap.getWidth();
					cardHeight = currentBitmap.getHeight();
					
					bitmaps.add(currentBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			
			}
			invalidate();
		}
	}
	
	public void setCardsSpread(ArrayList<Card> c, boolean spread){
		// Rotation is cleared before loading, so a spread hand always draws flat.
		setIsRotate(false);
		this.spread = spread;
		setCard(c);
	}
	
	/**
	 * The current list is cleared in place, so a list handed to setBitmaps is emptied too.
	 */
	public void reset(){
		cardWidth = 0;
		cardHeight = 0;
		bitmaps.clear();
		offsetX = 0;
		setFoldCards(false);
		invalidate();
	}
	
	public void setIsRotate(boolean rot){
		rotated = rot;
		invalidate();
	}
	
	public int getMyHeight(){
		if (rotated){
			// A rotated hand needs a third more height for the tilt; for example, height 120 gives
			// 160.
			return cardHeight + cardHeight / 3;
		}
		else 
			return cardHeight;
	}
	
	public int getMyWidth(){
		if (rotated){
			// Rotated hands start one card width in and need extra room for the tilt; with width
			// 100 and four cards this gives 200 + 200 = 400.
			return bitmaps.size() * cardWidth / 2 + cardWidth * 2 ;
		}
		else 
			return bitmaps.size() * cardWidth / 2 + cardWidth / 2;
	}
	
	public void setmCardWidth(int w){
		this.cardWidth = w;
	}
	
	public void setmCardHeight(int h){
		this.cardHeight = h;
	}

	public float getScale() {
		return scale;
	}

	/**
	 * The scale only affects bitmaps loaded by later setCard calls.
	 */
	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setFoldCards(boolean foldCards) {
		this.foldCards = foldCards;
	}
}
