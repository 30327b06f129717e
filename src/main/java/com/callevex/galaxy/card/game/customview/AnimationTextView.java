/*
 * A text view built on this package's TextView base. Each time its text is set, it becomes visible
 * and posts a TextAnimationStartRunnable to run two seconds later. animateIfAllowed starts the
 * hide_money animation, which has a TextAnimationListener attached at construction, but only when
 * passed true while the animating flag is false.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import winplay.gamevipdoithuong.thecao.R;

public class AnimationTextView extends TextView {
	private boolean allowAnimation;
	boolean animating;
	private Animation hideAnimation;
	
	public AnimationTextView(Context context) {
		super(context);
		initAnimation();
	}
	
	public AnimationTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimation();
	}
	
	public AnimationTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimation();
	}
	
	private void initAnimation() {
		hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.hide_money);
		hideAnimation.setAnimationListener(new TextAnimationListener(this));
		allowAnimation = true;
		animating = false;
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		setVisibility(VISIBLE);
		// Each setText posts another delayed runnable without removing earlier ones, so quick
		// updates queue several.
		postDelayed(new TextAnimationStartRunnable(this), 2000);
	}
	
	public void animateIfAllowed(boolean testAnimation) {
		try {
			if (testAnimation && !animating) {
				// clearAnimation detaches any animation still on the view, so the hide animation
				// starts from its beginning.
				clearAnimation();
				startAnimation(hideAnimation);
			}
		} catch (Exception e) {
			// A failure while starting the animation is printed and swallowed, leaving the text as
			// it is.
			e.printStackTrace();
		}
	}
	
	public void setAllowAnimation(boolean allow) {
		allowAnimation = allow;
	}
}
