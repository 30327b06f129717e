/*
 * The private dialog's counterpart of the room chat's page listener: selecting page 0 shows the
 * selected emoticon icon, page 1 the normal icon, and any other page leaves the icon unchanged.
 */
package com.callevex.galaxy.card.game.dialog;

import android.support.v4.view.ViewPager;

import com.callevex.galaxy.card.game.graphics.DrawableLoader;

class PrivateChatPageChangeListener implements ViewPager.OnPageChangeListener {
	final PrivateChatFragment fragment;

	PrivateChatPageChangeListener(PrivateChatFragment f) {
		fragment = f;
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * A failed icon load is printed and the old icon is kept.
	 */
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			try {
				fragment.emoticonButton.setImageDrawable(DrawableLoader.loadDrawable(fragment.getContext(), "icon_emotion_select",
						"<asset-password>", fragment.getResources()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				fragment.emoticonButton.setImageDrawable(DrawableLoader.loadDrawable(fragment.getContext(), "icon_emotion",
						"<asset-password>", fragment.getResources()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}
}
