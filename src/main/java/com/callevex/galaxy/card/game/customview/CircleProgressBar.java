/*
 * Draws a square, stroked ring whose arc shows a float progress against max, and can run a
 * countdown that recolors the ring as time runs out. onMeasure fills ovalRect and onDraw reads it,
 * so drawing depends on a measure pass having run first. init seeds the fields and both paints
 * from the GameStyleable.CircleProgressBar attributes, and the setters keep the paints in step and
 * request a redraw. start builds a CircleProgressTimer from timer once and reuses it after that;
 * stop cancels it and restores green.
 */
package com.callevex.galaxy.card.game.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.callevex.galaxy.card.game.GameStyleable;

public class CircleProgressBar extends View {
    private RectF ovalRect;
    /**
     * Countdown length in milliseconds, read by start when the timer is first built and by
     * updateColorForTime for its thresholds.
     */
    long timer;
    private float strokeWidth = 4;
    private float progress = 0;
    private int min = 0;
    private int max = 100;
    /**
     * The initial rotational offset -90 means we start at 12 o'clock
     */
    private int startAngle = -90;
    private int color = Color.GREEN;
    private Paint backgroundPaint;
    private Paint progressPaint;
    /**
     * Created lazily on the first start and kept afterwards, so a later setTimer does not change a
     * timer that already exists.
     */
    private CountDownTimer countDownTimer;

    public CircleProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Gets the stroke width of the circle.
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Sets the stroke width of the circle.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
        requestLayout();
    }

    /**
     * Gets the current progress.
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Sets the progress.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Gets the minimum progress value.
     */
    public int getMin() {
        return min;
    }

    /**
     * Sets the minimum progress value.
     */
    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    /**
     * Gets the maximum progress.
     */
    public int getMax() {
        return max;
    }

    /**
     * Sets the maximum progress value.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Gets the color of the circle.
     */
    public int getColor() {
        return color;
    }

    /**
     * Sets the color of the circle.
     */
    public void setColor(int color) {
        this.color = color;
        // The background ring always gets zero alpha, so only the progress arc is visible whatever
        // color is set.
        backgroundPaint.setColor(withAlpha(color, 0));
        progressPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    private void init(Context context, AttributeSet attrs) {
        ovalRect = new RectF();
        // Load attributes
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, GameStyleable.CircleProgressBar, 0, 0);
        try {
            strokeWidth = attributes.getDimension(4, strokeWidth);
            progress = attributes.getFloat(2, progress);
            color = attributes.getInt(3, color);
            min = attributes.getInt(0, min);
            max = attributes.getInt(1, max);
        } finally {
            attributes.recycle();
        }
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(withAlpha(color, 0));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the background
        canvas.drawOval(ovalRect, backgroundPaint);
        // The sweep covers the part not yet reached, measured against max with min unused:
        // progress 25 of max 100 gives 360 * 0.75 = 270 degrees, and progress equal to max gives
        // 0.
        final float angle = 360 * (1 - progress / max);
        // Draw the progress
        canvas.drawArc(ovalRect, startAngle, angle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        @SuppressWarnings("SuspiciousNameCombination")
        final int heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        @SuppressWarnings("SuspiciousNameCombination")
        final int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Uses the smaller side so the ring stays circular: a 200 by 300 space becomes 200 by 200.
        final int minSize = Math.min(widthSize, heightSize);
        setMeasuredDimension(minSize, minSize);
        // Insets the oval by half the stroke so the stroke, which is centered on the path, stays
        // inside the view: stroke 4 in 200 gives 2,2 to 198,198.
        ovalRect.set(
                0 + strokeWidth / 2,
                0 + strokeWidth / 2,
                minSize - strokeWidth / 2,
                minSize - strokeWidth / 2
        );
    }

    /**
     * Keeps the RGB channels and scales only the existing alpha by the factor, rounding the
     * result: alpha 255 with 0.5 gives 128, and with 0 gives 0.
     */
    public int withAlpha(int color, float alpha) {
        final int colorAlpha = Math.round(Color.alpha(color) * alpha);
        final int colorRed = Color.red(color);
        final int colorGreen = Color.green(color);
        final int colorBlue = Color.blue(color);
        return Color.argb(colorAlpha, colorRed, colorGreen, colorBlue);
    }

    /**
     * Set the progress with an animation.
     * Note that the {@link ObjectAnimator} Class automatically set the progress
     * so don't call the {@link CircleProgressBar#setProgress(float)} directly within this method.
     *
     * @param progress The progress it should animate to it.
     */
    public void setProgressWithAnimation(float progress) {
        // The animator drives the "progress" property through getProgress and setProgress, so each
        // frame calls setProgress and redraws; it runs 1500 ms and slows toward the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public void stop() {
        // Does nothing before the first start; otherwise it cancels the countdown and puts the
        // ring back to green.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            setColor(Color.GREEN);
            invalidate();
        }
    }

    public void start() {
        // CountDownTimer.start restarts from the full duration, so calling start again resets the
        // countdown rather than resuming it.
        if (countDownTimer != null) {
            countDownTimer.start();
        } else {
            // Ticks every 100 ms; the duration is taken from timer at this moment only.
            countDownTimer = new CircleProgressTimer(this, timer, 100);
            countDownTimer.start();
        }
    }

    /**
     * Splits timer into thirds with integer division: for 10000, the ring turns orange while the
     * remaining time is strictly between 3334 and 6667 and red below 3334, with no change during
     * the first third or exactly on a boundary.
     */
    void updateColorForTime(long millisUntilFinished) {
        if (millisUntilFinished < timer - timer / 3 && millisUntilFinished > timer - timer / 3 * 2) {
            setColor(Color.parseColor("#ffa62f"));
        } else if (millisUntilFinished < timer - timer / 3 * 2) {
            setColor(Color.RED);
        }
    }

    public long getTimer() {
        return timer;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }
}
