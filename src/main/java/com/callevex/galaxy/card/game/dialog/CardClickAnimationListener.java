/*
 * Finishes a card pick once the click animation ends. It maps the tapped view to the first or
 * second card in the owning ChooseCardDialog's list, reports that card's value to the dialog's
 * listener and dismisses the dialog.
 */
package com.callevex.galaxy.card.game.dialog;

import android.view.View;
import android.view.animation.Animation;

import com.callevex.galaxy.card.game.model.Card;

import winplay.gamevipdoithuong.thecao.R;

class CardClickAnimationListener implements Animation.AnimationListener {
    private final View clickedView;
    final ChooseCardDialog dialog;

    CardClickAnimationListener(ChooseCardDialog chooseCardDialog, View view) {
        this.dialog = chooseCardDialog;
        this.clickedView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Views other than the two card images fall through and leave the dialog open.
        switch (clickedView.getId()){
            case R.id.ivCard1:
                dialog.listener.onCardSelected(((Card) dialog.cards.get(0)).getCard());
                dialog.dismiss();
                break;

            case R.id.ivCard2:
                dialog.listener.onCardSelected(((Card) dialog.cards.get(1)).getCard());
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
