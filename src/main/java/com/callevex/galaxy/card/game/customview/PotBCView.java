/*
 * Displays a betting pot: it inflates pot_bc_view, holds text labels for the pot and total
 * amounts, and wraps a FrameCallView that keeps the chip lists, bet settings, amounts and winner
 * flags. Almost every method forwards to that FrameCallView. The labels and the frame's stored
 * amounts are separate: setPotText and setPotAllText change only the text, while setPotMoney and
 * setPotAllMoney change only the frame's values. An optional string attribute names a drawable
 * that is converted to a bitmap and used as the frame image.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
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

public class PotBCView extends FrameLayout {

    private TextView potText;
    private TextView potAllText;

    private FrameCallView callView;

    /**
     * Bitmap made from the attribute's drawable, kept only when the attribute is non-empty.
     */
    private Bitmap frameBitmap;
    private String attrText;

    public PotBCView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PotBCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PotBCView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    /**
     * Reads attribute 0 of GameStyleable.MIDecode; if it is missing or empty, the frame keeps
     * whatever image its layout gives it.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, GameStyleable.MIDecode, 0, 0);
        try {
            this.attrText = a.getString(0);
        } finally {
            a.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View potView = inflater.inflate(
                R.layout.pot_bc_view, this, true);
        this.potText = (TextView) potView.findViewById(R.id.pot);
        this.potAllText = (TextView) potView.findViewById(R.id.potAll);
        this.callView = (FrameCallView)
                potView.findViewById(R.id.frame);
        if (!TextUtils.isEmpty(this.attrText)) {
            this.frameBitmap = CommonUtils.drawableToBitmap(DrawableLoader
                    .loadDrawable(this.attrText));
            this.callView.setImageBitmap(this.frameBitmap);
        }
    }

    public void setPotText(long potText) {
        this.potText.setText(CommonUtils.formatCompact(potText));
    }

    public void setPotAllText(long potAllText) {
        this.potAllText.setText(CommonUtils.formatCompact(potAllText));
    }

    /**
     * Clears the winner, x2 and x3 flags on the frame and restores full opacity, so a pot faded
     * out earlier is visible again.
     */
    public void reset() {
        this.setIsWinner(false);
        this.setIsX2(false);
        this.setIsX3(false);
        this.setAlpha(1.0f);
        this.invalidate();
    }

    public void addChip(ChipInfo chipInfo) {
        this.callView.removeChip(chipInfo);
    }

    public ArrayList<ChipInfo> getChipInfosFor(long userId) {
        return this.callView.getChipInfosByUid(userId);
    }

    public ArrayList<ChipInfo> getChipInfos() {
        return this.callView.getChipInfos();
    }

    public void setMinBet(long minBet) {
        this.callView.setMinBet(minBet);
    }

    public void setChipInfos(ArrayList<ChipInfo> chipInfos) {
        this.callView.setChipInfos(chipInfos);
    }

    public int getTypeFrame() {
        return this.callView.getTypeFrame();
    }

    public void setTypeFrame(int typeFrame) {
        this.callView.setTypeFrame(typeFrame);
    }

    public void setIsWinner(boolean isWinner) {
        this.callView.setIsWinner(isWinner);
    }

    public void setIsX2(boolean isX2) {
        this.callView.setIsX2(isX2);
    }

    public void setIsX3(boolean isX3) {
        this.callView.setIsX3(isX3);
    }

    public long getPotMoney() {
        return this.callView.getPotMoney();
    }

    public void setPotMoney(long potMoney) {
        this.callView.setPotMoney(potMoney);
    }

    public long getPotAllMoney() {
        return this.callView.getPotAllMoney();
    }

    public void setPotAllMoney(long potAllMoney) {
        this.callView.setPotAllMoney(potAllMoney);
    }

    public Rect getOutRect() {
        return this.callView.getOutRect();
    }

    public FrameCallView getCallView() {
        return callView;
    }

    /**
     * Replaces only the reference used by the forwarding methods; the inflated frame stays a child
     * of this view.
     */
    public void setCallView(FrameCallView callView) {
        this.callView = callView;
    }

}
