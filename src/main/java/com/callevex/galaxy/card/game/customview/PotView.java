/*
 * A betting-pot widget that inflates one of three layouts, chosen by a styled attribute, and can
 * load a named image into the layout's FrameCallView. Nearly every data method forwards to that
 * FrameCallView, which holds the chips, minimum bet, frame type, winner flag and pot amounts. The
 * two text views show only what setPotText and setPotAllText are given, so the stored amounts and
 * the shown text are set separately. initView runs from every constructor and must finish before
 * any other method, because each method uses the views it finds.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.callevex.galaxy.card.game.GameStyleable;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.response.xocdia.ChipInfo;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class PotView extends FrameLayout {
    private TextView potText, potAllText;
    private FrameCallView callView;
    private String imageKey;
    private int potType;
    private Bitmap bitmap;

    public PotView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public PotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public PotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    private void initView(Context context, AttributeSet attrs, int styleId) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                GameStyleable.PotType,
                0, 0);
        try {
            // Attribute index 2 is the image key and index 1 is the pot type, which defaults to 0.
            // The array is recycled even if reading fails.
            imageKey = a.getString(2);
            potType = a.getInt(1, 0);
        } finally {
            a.recycle();
        }
        int layoutId = R.layout.pot_view;

        // Pot type 1 picks the top layout and 2 picks the bottom one. Any other value, including
        // the default 0, keeps pot_view.
        switch (potType){
            case 1:
                layoutId = R.layout.pot_view_top;
                break;
            case 2:
                layoutId = R.layout.pot_view_bottom;
                break;
        }

        // Inflating with attachToRoot true adds the layout to this view and returns this PotView,
        // so the lookups below search its new children.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                layoutId, this, true);

        potText = (TextView) view.findViewById(R.id.pot);
        potAllText = (TextView) view.findViewById(R.id.potAll);
        callView = (FrameCallView) view.findViewById(R.id.frame);

        // With no image key, the frame keeps whatever image its layout gives it.
        if (!TextUtils.isEmpty(imageKey)) {
            Drawable drawable = DrawableLoader.loadDrawable(imageKey);
            bitmap = CommonUtils.drawableToBitmap(drawable);
            callView.setImageBitmap(bitmap);
        }
    }

    public void setPotText(long money   ) {
        // Shows the amount in compact form through CommonUtils. It does not change the pot money
        // held by the frame.
        potText.setText(CommonUtils.formatCompact((money)));
    }

    public void setPotAllText(long money   ) {
        potAllText.setText(CommonUtils.formatCompact((money)));
    }

    /**
     * Resets the winner flag on the frame, then redraws this view.
     */
    public void clearWinner(){
        setIsWinner(false);
        invalidate();
    }

    public void addChip(ChipInfo chipInfo  ) {
        callView.removeChip(chipInfo);
    }

    /**
     * Returns the chips the frame holds for the given user id.
     */
    public ArrayList<ChipInfo> getChipInfosOf(long uid ){
        return callView.getChipInfosByUid(uid);
    }

    public ArrayList<ChipInfo> getChipInfos() {
        return callView.getChipInfos();
    }

    public void setMinBet(long minBet){
        callView.setMinBet(minBet);
    }

    public void setChipInfos(ArrayList<ChipInfo> chipInfos) {
        callView.setChipInfos(chipInfos);
    }

    public int getTypeFrame() {
        return callView.getTypeFrame();
    }

    public void setTypeFrame(int typeFrame){
        callView.setTypeFrame(typeFrame);
    }

    public void setIsWinner(boolean isWinner){
        callView.setIsWinner(isWinner);
    }

    public long getPotMoney() {
        return callView.getPotMoney();
    }

    public void setPotMoney(long potMoney) {
        callView.setPotMoney(potMoney);
    }

    public long getPotAllMoney() {
        return callView.getPotAllMoney();
    }

    /**
     * Returns the displayed text. It can differ from getPotAllMoney when setPotAllText was given
     * another amount.
     */
    public String getPotAllMoneyString() {
        return potAllText.getText().toString();
    }

    public void setPotAllMoney(long potAllMoney) {
        callView.setPotAllMoney(potAllMoney);
    }

    public Rect getOutRect(){
        return callView.getOutRect();
    }

    public FrameCallView getCallView() {
        return callView;
    }

    /**
     * Swaps the frame used by every forwarding method; the inflated frame is not removed from the
     * layout.
     */
    public void setCallView(FrameCallView callView) {
        this.callView = callView;
    }
}
