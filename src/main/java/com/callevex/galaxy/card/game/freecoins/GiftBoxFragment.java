/*
 * Displays a gift countdown and, when it runs out, plays a money animation and sends a request for
 * the gift. Timer updates arrive as broadcasts with action ivip.service.response.gift, and
 * GiftReceiver receives them only between onResume and onPause. The receiver writes the time into
 * giftBoxText and calls showGift when the count reaches 1. GiftAnimationListener shows and hides
 * giftMoneyText around the animation.
 */
package com.callevex.galaxy.card.game.freecoins;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.util.RandomStringUtil;

import org.json.JSONObject;

import winplay.gamevipdoithuong.thecao.R;

public class GiftBoxFragment extends BaseServiceFragment {
    /**
     * Created with the fragment and reused by both the register in onResume and the unregister in
     * onPause, so the two calls always refer to the same receiver.
     */
    private GiftReceiver giftReceiver = new GiftReceiver(this);
    /**
     * Package-private so GiftReceiver and GiftAnimationListener can update them; both stay null
     * until onViewCreated runs.
     */
    TextView giftBoxText;
    TextView giftMoneyText;

    public GiftBoxFragment() {
        // Required empty public constructor
    }

    public static GiftBoxFragment newInstance() {
        return new GiftBoxFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gift_box, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        giftBoxText = (TextView)getView().findViewById(R.id.tvGiftBox);
        giftMoneyText = (TextView)getView().findViewById(R.id.tvGiftMoney);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ivip.service.response.gift");
        getActivity().registerReceiver(giftReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (giftReceiver != null) getActivity().unregisterReceiver(giftReceiver);
    }

    final void showGift() {
        // The amount shown on screen and the amount sent in the request are the same fixed 500.
        final Long money = 500L;
        String summerPrize = money.toString();
        giftMoneyText.setText(summerPrize);

        Animation animation_show_money = AnimationUtils.loadAnimation(MyGame.getContext(),
                R.anim.show_money);
        // Sets the duration to 1000 ms, replacing whatever the show_money resource specifies.
        animation_show_money.setDuration(1000);
        giftMoneyText.startAnimation(animation_show_money);

        Animation.AnimationListener mAnimationListener = new GiftAnimationListener(this);

        animation_show_money.setAnimationListener(mAnimationListener);

        // Built with an empty string, the number 4 and a new 64-character random string on each
        // call, then sent through the base class's sendRequest.
        JSONObject js = JsonRequests.buildAbuseReport(money, "", 4, RandomStringUtil.randomString(64));
        sendRequest(js.toString());
    }
}
