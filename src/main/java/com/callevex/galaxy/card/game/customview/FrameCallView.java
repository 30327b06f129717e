/*
 * Shows one betting pot: an optional image from the MIDecode key, the chips held in a PotXocDia
 * scattered at pseudo-random but repeatable spots, and win, x2 and x3 badges drawn on top.
 * initView scales the chip and badge bitmaps once, according to screen density. onDraw picks each
 * chip's size and face from its ChipInfo and writes the chip's window position back into it. A pot
 * must be supplied with setmPotXocDia before the chip methods are used, and the pot totals change
 * through add methods that never let them drop below zero.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.GameStyleable;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.helper.AppContextHelper;
import com.callevex.galaxy.card.game.graphics.DrawableLoader;
import com.callevex.galaxy.card.game.model.PotXocDia;
import com.callevex.galaxy.card.game.response.xocdia.ChipInfo;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.util.ArrayList;
import java.util.Random;

import winplay.gamevipdoithuong.thecao.R;

public class FrameCallView extends ImageView {


    private Bitmap smallChip1;
    private Bitmap smallChip2;
    private Bitmap smallChip3;
    private Bitmap smallChip4;
    private Bitmap largeChip1;
    private Bitmap largeChip2;
    private Bitmap largeChip3;
    private Bitmap largeChip4;
    private Bitmap winIcon;
    private Bitmap x2Icon;
    private Bitmap x3Icon;
    private PotXocDia potXocDia;

    private int chipWidth;
    private int chipHeight;
    private Rect outRect = new Rect();
    private Rect winRect = new Rect();
    private Rect x2Rect = new Rect();
    private Rect x3Rect = new Rect();

    /**
     * Filled on each draw with the view's position in its window and used to turn chip offsets
     * into window coordinates.
     */
    private int[] windowLocation = new int[2];
    private String imageKey;
    private Bitmap imageBitmap;
    private int typeFrame;
    private int screenType;
    private long minBet;
    /**
     * Running totals: potMoney for the current user's chips and potAllMoney for all chips, both
     * kept at or above zero by the add methods.
     */
    private long potMoney;
    private long potAllMoney;
    private boolean isWinner;
    private boolean isX2;
    private boolean isX3;

    public FrameCallView(Context context) {
        super(context);
        initView(context, null);
    }

    public FrameCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FrameCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    private void initView(Context context, AttributeSet attrs) {
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, GameStyleable.MIDecode, 0, 0);
        try {
            imageKey = attributes.getString(0);
        } finally {
            attributes.recycle();
        }

        if (!TextUtils.isEmpty(imageKey)) {
            imageBitmap = CommonUtils.drawableToBitmap(DrawableLoader.loadDrawable(imageKey));
            setImageBitmap(imageBitmap);
        }
        screenType = AppContextHelper.getInstance().getScreenType();
        float smallScale = 0.6f;
        float largeScale = 0.7f;
        // Smaller chips on lower density screens
        switch (AppContextHelper.getInstance().getDensityDpi()) {
            case DisplayMetrics.DENSITY_LOW:
            case DisplayMetrics.DENSITY_MEDIUM:
            case DisplayMetrics.DENSITY_TV:
            case DisplayMetrics.DENSITY_HIGH:
                // Low, medium, TV and high densities use 0.45 and 0.5; every other density keeps
                // 0.6 and 0.7.
                smallScale = 0.45f;
                largeScale = 0.5f;
                break;
        }
        // Both scales are below 1, so getChipBitmap picks the plain chip drawables rather than the
        // select ones.
        smallChip1 = getChipBitmap(1, smallScale);
        smallChip2 = getChipBitmap(2, smallScale);
        smallChip3 = getChipBitmap(3, smallScale);
        smallChip4 = getChipBitmap(4, smallScale);

        largeChip1 = getChipBitmap(1, largeScale);
        largeChip2 = getChipBitmap(2, largeScale);
        largeChip3 = getChipBitmap(3, largeScale);
        largeChip4 = getChipBitmap(4, largeScale);
        Drawable drawable = null;
        try {
            drawable = getResources().getDrawable(R.drawable.ico_xd_win);
        } catch (Exception e) {
            e.printStackTrace();
        }
        winIcon = CommonUtils.scaleDrawable(drawable, 0.9f);

        // winIcon may be null here, in which case a 100 by 100 source rect is used instead.
        if (winIcon != null)
            winRect = new Rect(0, 0, winIcon.getWidth(), winIcon.getHeight());
        else
            winRect = new Rect(0, 0, 100, 100);

        try {
            drawable = DrawableLoader.loadDrawable(this.getContext(), "icon_bc_x2", "add118@fpsMTRG", getResources());
        } catch (Exception e) {
            e.printStackTrace();
        }
        x2Icon = CommonUtils.scaleDrawable(drawable, 0.4f);
        x2Rect = new Rect(0, 0, x2Icon.getWidth(), x2Icon.getHeight());
        try {
            drawable = DrawableLoader.loadDrawable(this.getContext(), "icon_bc_x3", "add118@fpsMTRG", getResources());
        } catch (Exception e) {
            e.printStackTrace();
        }
        x3Icon = CommonUtils.scaleDrawable(drawable, 0.4f);
        x3Rect = new Rect(0, 0, x3Icon.getWidth(), x3Icon.getHeight());

        // Defaults to the small chip size; onDraw reassigns these values for each chip.
        chipHeight = smallChip1.getHeight();
        chipWidth = smallChip1.getWidth();

        potMoney = 0;
        potAllMoney = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        getDrawingRect(outRect);

        getLocationInWindow(windowLocation);
        if (potXocDia != null && potXocDia.getChipInfos().size() > 0) {
            for (ChipInfo chipInfo : potXocDia.getChipInfos()) {
                if (chipInfo.getTypeLarge() == 0) {
                    chipHeight = smallChip1.getHeight();
                    chipWidth = smallChip1.getWidth();
                } else {
                    chipHeight = largeChip1.getHeight();
                    chipWidth = largeChip1.getWidth();
                }
                // Seeding with the object's identity hash gives each ChipInfo the same spot on
                // every redraw for as long as that object lives, so chips do not jump when the
                // view invalidates.
                Random random = new Random(System.identityHashCode(chipInfo));
                // nextInt needs a positive bound, so the view must be larger than a chip in both
                // directions.
                int xRand = random.nextInt(outRect.width() - chipWidth);
                int yRand = random.nextInt(outRect.height() - chipHeight);
                // The clamps keep roughly one chip of margin from the top and left and pull low
                // chips up: with height 200 and chip 40, a y in 0..159 becomes at least 42, and
                // any y above 120 becomes 155.
                if (yRand < chipHeight) {
                    yRand = chipHeight + 2;
                }
                if (xRand < chipWidth) {
                    xRand = chipWidth + 2;
                }
                if (yRand + chipHeight > outRect.height() - chipHeight) {
                    yRand = outRect.height() - chipHeight - 5;
                }

                if (xRand + chipWidth > outRect.width()) {
                    xRand = outRect.width() - chipWidth;
                }
                if (chipInfo != null) {
                    // Stores the chip's window coordinates, which are this view's window position
                    // plus the offset inside the view, in its ChipInfo.
                    chipInfo.setLocation(new int[]{windowLocation[0] + xRand, windowLocation[1] + yRand});
                    canvas.drawBitmap(getBitmapForChip(chipInfo), xRand, yRand, null);
                }
            }
        }

        if (isWinner()) {
            // The win badge is stretched over the whole view.
            canvas.drawBitmap(winIcon, winRect, outRect, null);
        }
        if (isX2()) {
            // The x2 and x3 badges fill the central half of the view: for a 200 by 100 view the
            // rect is inset 50 horizontally and 25 vertically.
            int xRand = outRect.width() / 4;
            int yRand = outRect.height() / 4;
            canvas.drawBitmap(x2Icon, x2Rect, new Rect(outRect.left + xRand, outRect.top + yRand, outRect.right - xRand, outRect.bottom - yRand), null);
        }
        if (isX3()) {
            int xRand = outRect.width() / 4;
            int yRand = outRect.height() / 4;
            canvas.drawBitmap(x3Icon, x3Rect, new Rect(outRect.left + xRand, outRect.top + yRand, outRect.right - xRand, outRect.bottom - yRand), null);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves only the superclass state, wrapped in a Bundle under "SUPER"; restore unwraps the
        // same key.
        final Bundle savedState = new Bundle();
        savedState.putParcelable("SUPER", super.onSaveInstanceState());
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // Expects the Bundle produced by onSaveInstanceState above; any other Parcelable type
        // fails this cast.
        final Bundle savedState = (Bundle) state;
        super.onRestoreInstanceState(savedState.getParcelable("SUPER"));
    }


    /**
     * Maps chip type 1 to 4 to a drawable, using the select variant only at scale 1 or more, then
     * scales it; any other type leaves the resource id at 0.
     */
    private Bitmap getChipBitmap(int cType, float scaleType) {
        int type = 0;
        if (scaleType >= 1) {
            switch (cType) {
                case 1:
                    type = R.drawable.icon_xd_chip_1_select;
                    break;
                case 2:
                    type = R.drawable.icon_xd_chip_2_select;
                    break;
                case 3:
                    type = R.drawable.icon_xd_chip_3_select;
                    break;
                case 4:
                    type = R.drawable.icon_xd_chip_4_select;
                    break;
            }
        } else {
            switch (cType) {
                case 1:
                    type = R.drawable.icon_xd_chip_1;
                    break;
                case 2:
                    type = R.drawable.icon_xd_chip_2;
                    break;
                case 3:
                    type = R.drawable.icon_xd_chip_3;
                    break;
                case 4:
                    type = R.drawable.icon_xd_chip_4;
                    break;
            }
        }
        return CommonUtils.scaleDrawable(MyGame.getInstance().getResources().getDrawable(type), scaleType);
    }

    private Bitmap getBitmapForChip(ChipInfo chipInfo) {
        // Falls back to the small first chip for any chip value outside 1 to 4; typeLarge 0 means
        // small and any other value means large.
        Bitmap result = smallChip1;
        switch (chipInfo.getChip()) {
            case 1:
                result = chipInfo.getTypeLarge() == 0 ? smallChip1 : largeChip1;
                break;
            case 2:
                result = chipInfo.getTypeLarge() == 0 ? smallChip2 : largeChip2;
                break;
            case 3:
                result = chipInfo.getTypeLarge() == 0 ? smallChip3 : largeChip3;
                break;
            case 4:
                result = chipInfo.getTypeLarge() == 0 ? smallChip4 : largeChip4;
                break;
        }
        return result;
    }

    public void removeChip(ChipInfo chipInfo) {
        // Requires a pot set through setmPotXocDia; the chip leaves the pot's list before the
        // totals are reduced.
        potXocDia.getChipInfos().remove(chipInfo);
        // Only chips whose uid matches the id from UserInfoManager reduce potMoney; every chip
        // reduces potAllMoney, and each total is clamped at zero.
        if (chipInfo.getUid() == UserInfoManager.getInstance().getUserInfo().getId()) {
            addPotMoney(-chipInfo.getMoney());
        }
        addPotAllMoney(-chipInfo.getMoney());
        invalidate();
    }

    /**
     * Scans the pot's list in order and returns a new list of the chips whose uid matches, which
     * is empty when none do.
     */
    public ArrayList<ChipInfo> getChipInfosByUid(long uid) {
        ArrayList<ChipInfo> chipInfos = new ArrayList<>();
        for (int i = 0; i < potXocDia.getChipInfos().size(); i++) {
            if (potXocDia.getChipInfos().get(i).getUid() == uid) {
                chipInfos.add(potXocDia.getChipInfos().get(i));
            }
        }
        return chipInfos;
    }

    public void addPotMoney(long money) {
        // Negative results are clamped: 100 plus -150 gives 0, not -50.
        potMoney += money;
        if (potMoney < 0) potMoney = 0;
    }

    public void addPotAllMoney(long money) {
        potAllMoney += money;
        if (potAllMoney < 0) potAllMoney = 0;
    }

    /**
     * Returns whatever list the pot hands back; a pot must be set first.
     */
    public ArrayList<ChipInfo> getChipInfos() {
        return potXocDia.getChipInfos();
    }

    public long getMinBet() {
        return minBet;
    }

    public void setMinBet(long minBet) {
        this.minBet = minBet;
    }

    public void setChipInfos(ArrayList<ChipInfo> chipInfos) {
        potXocDia.setChipInfos(chipInfos);
    }

    public int getTypeFrame() {
        return typeFrame;
    }

    public void setTypeFrame(int typeFrame) {
        this.typeFrame = typeFrame;
    }

    public boolean isWinner() {
        return isWinner;
    }

    public void setIsWinner(boolean winner) {
        isWinner = winner;
        invalidate();
    }

    public boolean isX2() {
        return isX2;
    }

    public void setIsX2(boolean x2) {
        isX2 = x2;
        invalidate();
    }

    public boolean isX3() {
        return isX3;
    }

    public void setIsX3(boolean x3) {
        isX3 = x3;
        invalidate();
    }

    public long getPotMoney() {
        return potMoney;
    }

    public void setPotMoney(long potMoney) {
        // The direct setters skip the zero clamp and do not redraw; neither total is drawn by this
        // view.
        this.potMoney = potMoney;
    }

    public long getPotAllMoney() {
        return potAllMoney;
    }

    public void setPotAllMoney(long potAllMoney) {
        this.potAllMoney = potAllMoney;
    }

    /**
     * onDraw refills this rect from getDrawingRect on every draw, so its values reflect the last
     * drawn frame.
     */
    public Rect getOutRect() {
        return outRect;
    }

    public void setOutRect(Rect outRect) {
        // A replaced rect lasts only until the next draw, which overwrites its contents.
        this.outRect = outRect;
    }

    public PotXocDia getmPotXocDia() {
        return potXocDia;
    }

    public void setmPotXocDia(PotXocDia potXocDia) {
        // Triggers a redraw so the new pot's chips appear.
        this.potXocDia = potXocDia;
        invalidate();
    }
}
