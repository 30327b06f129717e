/*
 * Implements a scratch-off surface: an offscreen bitmap sized to the view is filled once with a
 * cover image, and finger strokes erase it with a CLEAR transfer mode so the ImageView content
 * beneath shows through. onSizeChanged must run before onDraw and the touch handlers, since all of
 * them use scratchCanvas. Touch handling builds a smoothed path, burns it into the layer on each
 * move and on release, and invalidates so that onDraw copies the layer to the screen.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.util.CommonUtils;

public class ClearView extends ImageView {

    private Paint layerPaint;
    private Paint erasePaint;
    /**
     * Offscreen layer that holds the cover and collects the erased strokes; it is recreated blank
     * on every size change.
     */
    private Bitmap scratchLayer;
    private Canvas scratchCanvas;

    private Rect viewRect = new Rect();
    private Path strokePath;
    private Bitmap coverBitmap;
    private Rect coverRect = new Rect();
    private float lastX;
    private float lastY;
    /**
     * Guards the one-time copy of the cover into the layer so that erased areas are not painted
     * over on later draws.
     */
    private boolean coverDrawn = false;

    public ClearView(Context context) {
        super(context);
        init();
    }

    public ClearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strokePath = new Path();
        layerPaint = new Paint(Paint.DITHER_FLAG);
        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        erasePaint.setColor(Color.parseColor("#66FF0000"));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(20);
        // CLEAR makes the drawn pixels fully transparent on the layer, so the paint color has no
        // effect there.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        try {
            coverBitmap = CommonUtils.drawableToBitmap(DrawableLoader.loadDrawable(getContext(), "icon_scratch_cover", "add118@fpsMTRG"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        coverRect = new Rect(0, 0, coverBitmap.getWidth(), coverBitmap.getHeight());
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A size change discards the previous layer, including what was scratched; coverDrawn
        // stays true, so the cover is not copied into the new layer.
        scratchLayer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        scratchCanvas = new Canvas(scratchLayer);

    }

    @Override
    protected void onDraw(final Canvas canvas) {

        getDrawingRect(viewRect);
        if (!coverDrawn) {
            // Stretches the whole cover bitmap to the view's drawing rect.
            scratchCanvas.drawBitmap(coverBitmap, coverRect, viewRect, null);
            coverDrawn = true;
        }
        canvas.drawBitmap(scratchLayer, 0, 0, layerPaint);
        // The live path is also drawn on screen, with the same clearing paint.
        canvas.drawPath(strokePath, erasePaint);
    }

    private void touchStart(float x, float y) {
        strokePath.reset();
        strokePath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void touchMove(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Ignores movement under 4 pixels on both axes to avoid tiny segments; the path is still
        // redrawn into the layer either way.
        if (dx >= 4 || dy >= 4) {
            // Curves through the previous point to the midpoint of the old and new points, which
            // smooths the stroke: moving from 0,0 to 10,0 ends the segment at 5,0.
            strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }

        scratchCanvas.drawPath(strokePath, erasePaint);
    }

    private void touchEnd() {
        // Extends to the last accepted point so the tail of the stroke is erased, then commits the
        // path and clears it for the next touch.
        strokePath.lineTo(lastX, lastY);
        scratchCanvas.drawPath(strokePath, erasePaint);
        strokePath.reset();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchEnd();
                invalidate();
                break;
        }
        // Always consumes the event, so the view receives the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

}
