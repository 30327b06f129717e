/*
 * Drives the betting controls of a game table: seven mutually exclusive bet check boxes, a sliding
 * menu, a bocai button, and a bet table with pot totals and round results. User actions go out
 * through the XocDiaActionListener taken from the host activity in onAttach. Game updates come in
 * through setPotTotal, resetBoard and setBocaiVisible. All views are looked up in onViewCreated
 * and bindBetViews, so those inbound methods need the view to exist. The menu animations hand the
 * final visibility change to two small listener classes that read menuLayout directly.
 */
package com.callevex.galaxy.card.game.xocdia;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callevex.galaxy.card.game.customview.TextView;
import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.listener.ActionPanel;
import com.callevex.galaxy.card.game.util.CommonUtils;

import winplay.gamevipdoithuong.thecao.R;

public class XocDiaActionFragment extends BaseServiceFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ActionPanel {
    /**
     * Stays null when the host activity does not implement XocDiaActionListener, because the
     * failed cast is only printed.
     */
    private XocDiaActionListener listener;
    /**
     * Package-visible so MenuShowAnimationListener and MenuHideAnimationListener can set its
     * visibility after their animations.
     */
    LinearLayout menuLayout;
    /**
     * uncheckOthers keeps at most one of these seven bet boxes checked at a time.
     */
    private CheckBox banLeBox;
    private CheckBox banChanBox;
    private CheckBox canhetBox;
    private CheckBox huyLeBox;
    private CheckBox huyChanBox;
    private CheckBox leThuaBox;
    private CheckBox chanThuaBox;
    private ImageView menuUpButton;
    private ImageView menuDownButton;
    private TextView bocaiButton;
    /**
     * Bet total labels come in six groups, each with five numbered copies that the matching setter
     * fills with one shared value.
     */
    private TextView leBet1;
    private TextView leBet2;
    private TextView leBet3;
    private TextView leBet4;
    private TextView leBet5;
    /**
     * Holds the total labels and result labels; it starts hidden and is toggled by btnKQClose and
     * btnBangCuoc.
     */
    private FrameLayout betTable;
    private TextView chanBet1;
    private TextView chanBet2;
    private TextView chanBet3;
    private TextView chanBet4;
    private TextView chanBet5;
    private TextView vang4Bet1;
    private TextView vang4Bet2;
    private TextView vang4Bet3;
    private TextView vang4Bet4;
    private TextView vang4Bet5;
    private TextView do4Bet1;
    private TextView do4Bet2;
    private TextView do4Bet3;
    private TextView do4Bet4;
    private TextView do4Bet5;
    private TextView vang3Bet1;
    private TextView vang3Bet2;
    private TextView vang3Bet3;
    private TextView vang3Bet4;
    private TextView vang3Bet5;
    private TextView do3Bet1;
    private TextView do3Bet2;
    private TextView do3Bet3;
    private TextView do3Bet4;
    private TextView do3Bet5;
    /**
     * Five result labels, which resetBoard sets back to N/A.
     */
    private TextView resultText1;
    private TextView resultText2;
    private TextView resultText3;
    private TextView resultText4;
    private TextView resultText5;

    public XocDiaActionFragment() {
    }

    /**
     * No arguments are stored; the empty bundle only gives the fragment a non-null arguments
     * object.
     */
    public static XocDiaActionFragment newInstance() {
        XocDiaActionFragment fragment = new XocDiaActionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is the Activity overload, so the host activity itself must implement
     * XocDiaActionListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A ClassCastException here is caught and printed, so attachment carries on and
            // listener stays null.
            listener = (XocDiaActionListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xoc_dia_action, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting a click listener makes the root action layout clickable, so it takes taps;
        // onClick has no case for its id.
        getView().findViewById(R.id.llXDAction).setOnClickListener(this);
        this.betTable = (FrameLayout) getView().findViewById(R.id.fmBangCuoc);
        this.menuLayout = (LinearLayout) getView().findViewById(R.id.linearLayout8);
        this.menuDownButton = (ImageView) getView().findViewById(R.id.btnMenuDow);
        this.menuUpButton = (ImageView) getView().findViewById(R.id.btnMenuUp);
        this.bocaiButton = (TextView) getView().findViewById(R.id.btnBocai);
        this.canhetBox = (CheckBox) getView().findViewById(R.id.btnCanhet);
        this.banChanBox = (CheckBox) getView().findViewById(R.id.btnBanchan);
        this.banLeBox = (CheckBox) getView().findViewById(R.id.btnBanle);
        this.huyChanBox = (CheckBox) getView().findViewById(R.id.btnHuychan);
        this.huyLeBox = (CheckBox) getView().findViewById(R.id.btnHuyle);
        this.leThuaBox = (CheckBox) getView().findViewById(R.id.btnLethua);
        this.chanThuaBox = (CheckBox) getView().findViewById(R.id.btnChanthua);
        // Buttons route through onClick and check boxes through onCheckedChanged, and both
        // dispatch on view id.
        menuDownButton.setOnClickListener(this);
        menuUpButton.setOnClickListener(this);
        bocaiButton.setOnClickListener(this);
        canhetBox.setOnCheckedChangeListener(this);
        banChanBox.setOnCheckedChangeListener(this);
        banLeBox.setOnCheckedChangeListener(this);
        huyChanBox.setOnCheckedChangeListener(this);
        huyLeBox.setOnCheckedChangeListener(this);
        leThuaBox.setOnCheckedChangeListener(this);
        chanThuaBox.setOnCheckedChangeListener(this);
        this.getView().findViewById(R.id.btnKQClose).setOnClickListener(this);
        this.getView().findViewById(R.id.btnBangCuoc).setOnClickListener(this);
        // btnBangCuoc starts hidden, which leaves btnKQClose as the visible toggle for the bet
        // table.
        this.getView().findViewById(R.id.btnBangCuoc).setVisibility(View.GONE);
        // Must come after the betTable lookup above, because bindBetViews hides it first.
        bindBetViews();
    }

    /**
     * Looks up six total labels and one result label for each of the five rows; hiding betTable
     * first means the table starts collapsed.
     */
    private void bindBetViews() {
        betTable.setVisibility(View.GONE);
        this.chanBet1 = (TextView) this.getView().findViewById(R.id.tvChan1);
        this.vang4Bet1 = (TextView) this.getView().findViewById(R.id.tv4Vang1);
        this.leBet1 = (TextView) this.getView().findViewById(R.id.tvLe1);
        this.do3Bet1 = (TextView) this.getView().findViewById(R.id.tv3Do1);
        this.do4Bet1 = (TextView) this.getView().findViewById(R.id.tv4Do1);
        this.vang3Bet1 = (TextView) this.getView().findViewById(R.id.tv3Vang1);
        this.resultText1 = (TextView) this.getView().findViewById(R.id.tvKQ1);

        this.chanBet2 = (TextView) this.getView().findViewById(R.id.tvChan2);
        this.vang4Bet2 = (TextView) this.getView().findViewById(R.id.tv4Vang2);
        this.leBet2 = (TextView) this.getView().findViewById(R.id.tvLe2);
        this.do3Bet2 = (TextView) this.getView().findViewById(R.id.tv3Do2);
        this.do4Bet2 = (TextView) this.getView().findViewById(R.id.tv4Do2);
        this.vang3Bet2 = (TextView) this.getView().findViewById(R.id.tv3Vang2);
        this.resultText2 = (TextView) this.getView().findViewById(R.id.tvKQ2);

        this.chanBet3 = (TextView) this.getView().findViewById(R.id.tvChan3);
        this.vang4Bet3 = (TextView) this.getView().findViewById(R.id.tv4Vang3);
        this.leBet3 = (TextView) this.getView().findViewById(R.id.tvLe3);
        this.do3Bet3 = (TextView) this.getView().findViewById(R.id.tv3Do3);
        this.do4Bet3 = (TextView) this.getView().findViewById(R.id.tv4Do3);
        this.vang3Bet3 = (TextView) this.getView().findViewById(R.id.tv3Vang3);
        this.resultText3 = (TextView) this.getView().findViewById(R.id.tvKQ3);

        this.chanBet4 = (TextView) this.getView().findViewById(R.id.tvChan4);
        this.vang4Bet4 = (TextView) this.getView().findViewById(R.id.tv4Vang4);
        this.leBet4 = (TextView) this.getView().findViewById(R.id.tvLe4);
        this.do3Bet4 = (TextView) this.getView().findViewById(R.id.tv3Do4);
        this.do4Bet4 = (TextView) this.getView().findViewById(R.id.tv4Do4);
        this.vang3Bet4 = (TextView) this.getView().findViewById(R.id.tv3Vang4);
        this.resultText4 = (TextView) this.getView().findViewById(R.id.tvKQ4);

        this.chanBet5 = (TextView) this.getView().findViewById(R.id.tvChan5);
        this.vang4Bet5 = (TextView) this.getView().findViewById(R.id.tv4Vang5);
        this.leBet5 = (TextView) this.getView().findViewById(R.id.tvLe5);
        this.do3Bet5 = (TextView) this.getView().findViewById(R.id.tv3Do5);
        this.do4Bet5 = (TextView) this.getView().findViewById(R.id.tv4Do5);
        this.vang3Bet5 = (TextView) this.getView().findViewById(R.id.tv3Vang5);
        this.resultText5 = (TextView) this.getView().findViewById(R.id.tvKQ5);
    }

    /**
     * When a box is checked, uncheckOthers runs first, and each box it actually changes fires this
     * method again with isChecked false. The listener therefore hears the old bet cleared before
     * the new one is set. Example: with banChan checked, tapping canhet reports (btnBanchan,
     * false) and then (btnCanhet, true).
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            uncheckOthers(buttonView.getId());
        }
        // Unchecking a box reports false and leaves the other boxes alone.
        listener.onBetChecked(buttonView.getId(), isChecked);
    }

    @Override
    public void onClick(View v) {
        // All cases dispatch on the id of the tapped view; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.btnMenuUp:
                Animation showMenuAnimation = AnimationUtils.loadAnimation(MyGame.getContext(), R.anim.menu_show);
                // With fill-after off, the view drops the animation transform when the animation
                // ends, and the listener's visibility change takes over.
                showMenuAnimation.setFillAfter(false);
                menuLayout.startAnimation(showMenuAnimation);
                showMenuAnimation.setAnimationListener(new MenuShowAnimationListener(this));
                break;
            case R.id.btnMenuDow:
                Animation hideMenuAnimation = AnimationUtils.loadAnimation(MyGame.getContext(), R.anim.menu_hide);
                hideMenuAnimation.setFillAfter(false);
                menuLayout.startAnimation(hideMenuAnimation);
                hideMenuAnimation.setAnimationListener(new MenuHideAnimationListener(this));
                break;
            case R.id.btnBocai:
                // Reuses the bet callback with false, so the listener has to tell the bocai button
                // apart by its id.
                listener.onBetChecked(v.getId(), false);
                break;
            case R.id.btnKQClose:
                // Toggles between VISIBLE and GONE; any other state, including INVISIBLE, becomes
                // VISIBLE.
                this.betTable.setVisibility(this.betTable.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btnBangCuoc:
                // Same toggle as btnKQClose, so either button flips the table.
                this.betTable.setVisibility(this.betTable.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * Writes the total through CommonUtils.formatCompact to all five chan labels; the other five
     * group setters below follow the same pattern for their own labels.
     */
    private void setChanTotals(long total) {
        this.chanBet1.setText(CommonUtils.formatCompact(total));
        this.chanBet2.setText(CommonUtils.formatCompact(total));
        this.chanBet3.setText(CommonUtils.formatCompact(total));
        this.chanBet4.setText(CommonUtils.formatCompact(total));
        this.chanBet5.setText(CommonUtils.formatCompact(total));
    }

    private void setVang4Totals(long total) {
        this.vang4Bet1.setText(CommonUtils.formatCompact(total));
        this.vang4Bet2.setText(CommonUtils.formatCompact(total));
        this.vang4Bet3.setText(CommonUtils.formatCompact(total));
        this.vang4Bet4.setText(CommonUtils.formatCompact(total));
        this.vang4Bet5.setText(CommonUtils.formatCompact(total));
    }

    private void setLeTotals(long total) {
        this.leBet1.setText(CommonUtils.formatCompact(total));
        this.leBet2.setText(CommonUtils.formatCompact(total));
        this.leBet3.setText(CommonUtils.formatCompact(total));
        this.leBet4.setText(CommonUtils.formatCompact(total));
        this.leBet5.setText(CommonUtils.formatCompact(total));
    }

    private void setDo3Totals(long total) {
        this.do3Bet1.setText(CommonUtils.formatCompact(total));
        this.do3Bet2.setText(CommonUtils.formatCompact(total));
        this.do3Bet3.setText(CommonUtils.formatCompact(total));
        this.do3Bet4.setText(CommonUtils.formatCompact(total));
        this.do3Bet5.setText(CommonUtils.formatCompact(total));
    }

    private void setDo4Totals(long total) {
        this.do4Bet1.setText(CommonUtils.formatCompact(total));
        this.do4Bet2.setText(CommonUtils.formatCompact(total));
        this.do4Bet3.setText(CommonUtils.formatCompact(total));
        this.do4Bet4.setText(CommonUtils.formatCompact(total));
        this.do4Bet5.setText(CommonUtils.formatCompact(total));
    }

    private void setVang3Totals(long total) {
        this.vang3Bet1.setText(CommonUtils.formatCompact(total));
        this.vang3Bet2.setText(CommonUtils.formatCompact(total));
        this.vang3Bet3.setText(CommonUtils.formatCompact(total));
        this.vang3Bet4.setText(CommonUtils.formatCompact(total));
        this.vang3Bet5.setText(CommonUtils.formatCompact(total));
    }

    /**
     * GONE also removes the button from layout space; the view is looked up on each call, so it
     * must already exist.
     */
    public void setBocaiVisible(boolean visible) {
        this.getView().findViewById(R.id.btnBocai).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the board to its start state: all six pot totals go to 0, every result label to N/A,
     * the bet table is hidden and the bocai button is shown.
     */
    public void resetBoard() {
        setChanTotals(0);
        setLeTotals(0);
        setVang4Totals(0);
        setDo4Totals(0);
        setVang3Totals(0);
        setDo3Totals(0);
        this.resultText1.setText("N/A");
        this.resultText2.setText("N/A");
        this.resultText3.setText("N/A");
        this.resultText4.setText("N/A");
        this.resultText5.setText("N/A");
        this.betTable.setVisibility(View.GONE);
        setBocaiVisible(true);
    }

    /**
     * Clears the six boxes other than the one just checked; an id with no case, such as btnBocai,
     * changes nothing. Clearing a box that is already unchecked fires no callback, because
     * CompoundButton notifies only on a real state change.
     */
    private void uncheckOthers(int checkedId) {
        switch (checkedId) {
            case R.id.btnCanhet:
                this.banChanBox.setChecked(false);
                this.banLeBox.setChecked(false);
                this.huyChanBox.setChecked(false);
                this.huyLeBox.setChecked(false);
                this.leThuaBox.setChecked(false);
                this.chanThuaBox.setChecked(false);
                break;
            case R.id.btnBanchan:
                this.canhetBox.setChecked(false);
                this.banLeBox.setChecked(false);
                this.huyChanBox.setChecked(false);
                this.huyLeBox.setChecked(false);
                this.leThuaBox.setChecked(false);
                this.chanThuaBox.setChecked(false);
                break;
            case R.id.btnBanle:
                this.canhetBox.setChecked(false);
                this.banChanBox.setChecked(false);
                this.huyChanBox.setChecked(false);
                this.huyLeBox.setChecked(false);
                this.leThuaBox.setChecked(false);
                this.chanThuaBox.setChecked(false);
                break;
            case R.id.btnHuychan:
                this.canhetBox.setChecked(false);
                this.banChanBox.setChecked(false);
                this.banLeBox.setChecked(false);
                this.huyLeBox.setChecked(false);
                this.leThuaBox.setChecked(false);
                this.chanThuaBox.setChecked(false);
                break;
            case R.id.btnHuyle:
                this.canhetBox.setChecked(false);
                this.banChanBox.setChecked(false);
                this.banLeBox.setChecked(false);
                this.huyChanBox.setChecked(false);
                this.leThuaBox.setChecked(false);
                this.chanThuaBox.setChecked(false);
                break;
            case R.id.btnChanthua:
                this.canhetBox.setChecked(false);
                this.banChanBox.setChecked(false);
                this.banLeBox.setChecked(false);
                this.huyChanBox.setChecked(false);
                this.huyLeBox.setChecked(false);
                this.leThuaBox.setChecked(false);
                break;
            case R.id.btnLethua:
                this.canhetBox.setChecked(false);
                this.banChanBox.setChecked(false);
                this.banLeBox.setChecked(false);
                this.huyChanBox.setChecked(false);
                this.huyLeBox.setChecked(false);
                this.chanThuaBox.setChecked(false);
                break;
        }
    }

    /**
     * Maps the index to a bet group: 1 chan, 2 le, 3 vang4, 4 do4, 5 vang3, 6 do3, and any other
     * index is ignored. Example: setPotTotal(2, total) writes the formatted total to leBet1
     * through leBet5.
     */
    @Override
    public void setPotTotal(int betIndex, long total) {
        switch (betIndex) {
            case 1: this.setChanTotals(total);break;
            case 2: this.setLeTotals(total);break;
            case 3: this.setVang4Totals(total);break;
            case 4: this.setDo4Totals(total);break;
            case 5: this.setVang3Totals(total);break;
            case 6: this.setDo3Totals(total);break;
        }
    }
}
