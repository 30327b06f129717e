/*
 * Shows two cards from a parcelable list and lets the player tap one. The hosting activity must
 * implement CardPickListener, because onAttach casts it without a check. A tap plays a short click
 * animation, and a CardClickAnimationListener created for that tap reports the choice and
 * dismisses the dialog when the animation ends.
 */
package com.callevex.galaxy.card.game.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.constants.IconResources;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.model.Card;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class ChooseCardDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Package-visible, like cards, so that CardClickAnimationListener can read it.
     */
    CardPickListener listener;

    private ImageView cardImage1;
    private ImageView cardImage2;
    private Animation clickAnimation;

    ArrayList<Card> cards;

    public static ChooseCardDialog newInstance(ArrayList<Card> cards){
        ChooseCardDialog fragment = new ChooseCardDialog();
        Bundle arg = new Bundle();
        // The list is stored under the "min_bet" key, and onCreate reads the same key, so the two
        // must change together.
        arg.putParcelableArrayList("min_bet", cards);
        fragment.setArguments(arg);
        return  fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A ClassCastException is thrown here if the activity does not implement CardPickListener.
        listener = (CardPickListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null){
            this.cards = bundle.getParcelableArrayList("min_bet");
        }

        clickAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_click);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return inflater.inflate(R.layout.fragment_choose_card_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cardImage1 = (ImageView) getView().findViewById(R.id.ivCard1);
        cardImage2 = (ImageView) getView().findViewById(R.id.ivCard2);

        try {
            // Card values are 1-based: a value of 1 maps to cardIconNames[0]. The list needs at
            // least two entries. Any failure while loading is caught and printed, which leaves
            // that image and any later one unset.
            cardImage1.setImageDrawable(DrawableLoader.loadDrawable(getContext(),
                    IconResources.cardIconNames[cards.get(0).getCard() - 1], "ASSET_PASSWORD_PLACEHOLDER", getResources()));
            cardImage2.setImageDrawable(DrawableLoader.loadDrawable(getContext(),
                    IconResources.cardIconNames[cards.get(1).getCard() - 1], "ASSET_PASSWORD_PLACEHOLDER", getResources()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        cardImage1.setOnClickListener(this);
        cardImage2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both images share the same Animation object, and each tap replaces its listener with one
        // bound to the view that was tapped.
        clickAnimation.setFillAfter(false);
        clickAnimation.setDuration(50);
        v.startAnimation(clickAnimation);
        clickAnimation.setAnimationListener(new CardClickAnimationListener(this, v));
    }
}
