/*
 * Host activities implement this to hear when a show-result box is toggled.
 */
package com.callevex.galaxy.card.game.dialog;

public interface ShowResultListener {
	void onShowResultChanged(boolean showResult);
}
