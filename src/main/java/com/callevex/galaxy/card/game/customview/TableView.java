/*
 * Renders a lobby table card: a table image, the bet, a player count and six seat images. initView
 * inflates the layout, records each seat's original drawable and rotation, and sets margins around
 * the table image. updateTable then fills the first seats with the waiting image, restores the
 * others from the recorded values and hides seats beyond the table's maximum. The maxPlayer value
 * stored by the setter is separate from the value updateTable receives.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.util.CommonUtils;

import java.util.ArrayList;

import winplay.gamevipdoithuong.thecao.R;

public class TableView extends FrameLayout {
    private ImageView tableImage;
    private TextView moneyText, numberPlayerText;
    /**
     * Holds six seats in layout order, player1 to player6; the two lists below use the same index
     * order.
     */
    private ArrayList<ImageView> playerImages = new ArrayList<ImageView>();
    /**
     * Original seat drawables and rotations, kept so a seat can be put back once it is free again.
     */
    private ArrayList<Drawable> emptySeatImages = new ArrayList<Drawable>();
    private ArrayList<Float> emptySeatRotations = new ArrayList<Float>();
    private Bitmap waitingBitmap;
    private FrameLayout.LayoutParams tableParams;
    private int maxPlayer;

    public TableView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, null, defStyle);

    }

    private void initView(Context context, AttributeSet attrs, int styleId) {
        waitingBitmap = CommonUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.waitting_room));

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.item_table, this, true);
        tableImage = (ImageView) view.findViewById(R.id.table);
        moneyText = (TextView) view.findViewById(R.id.money);
        numberPlayerText = (TextView) view.findViewById(R.id.numberPlayer);

        tableParams = (LayoutParams) tableImage.getLayoutParams();
        // Each margin is half the waiting image's height. For example, a 60 px image gives 30 px
        // on every side.
        tableParams.setMargins(waitingBitmap.getHeight() / 2, waitingBitmap.getHeight() / 2, waitingBitmap.getHeight() / 2, waitingBitmap.getHeight() / 2);

        playerImages.add((ImageView) view.findViewById(R.id.player1));
        playerImages.add((ImageView) view.findViewById(R.id.player2));
        playerImages.add((ImageView) view.findViewById(R.id.player3));
        playerImages.add((ImageView) view.findViewById(R.id.player4));
        playerImages.add((ImageView) view.findViewById(R.id.player5));
        playerImages.add((ImageView) view.findViewById(R.id.player6));
        for (ImageView seat : playerImages) {
            emptySeatImages.add(seat.getDrawable());
            emptySeatRotations.add(seat.getRotation());
        }
    }

    public void updateTable(int maxPlayer,  long bet,  int playerCount, boolean isPlaying    ) {
        moneyText.setText(CommonUtils.formatCompact((bet)));

        // The text shows the raw counts, such as "7/6", even though the seat loops below stop at
        // six.
        numberPlayerText.setText(String.format("%d/%d", playerCount, maxPlayer));
        //set number player
        if(playerCount > playerImages.size()){
            // Counts above six are capped so both loops stay within the seat list.
            playerCount = playerImages.size();
        }
        for (int index = 0; index < playerCount; index++) {
            playerImages.get(index).setImageResource(R.drawable.waitting_room);

            // Taken seats at index 4 and 5 are turned 90 degrees. For example, playerCount 5 fills
            // seats 0 to 4 and turns only seat 4.
            if (index >= 4) {
                playerImages.get(index).animate().rotation(90).start();
            }
        }
        for (int index = playerCount; index < playerImages.size(); index++) {
            // Free seats get back their recorded drawable and rotation, which undoes an earlier
            // update that had more players.
            playerImages.get(index).setImageDrawable(emptySeatImages.get(index));
            playerImages.get(index).animate().rotation(emptySeatRotations.get(index)).start();
        }
        //hide empty player
        int numOfPlayerViews = playerImages.size();
        for (ImageView seat : playerImages) {
            seat.setVisibility(View.VISIBLE);
        }
        // Trailing seats beyond maxPlayer are hidden; for example maxPlayer 4 hides the seats at
        // index 4 and 5. All seats are made visible again first.
        int numOfEmpty = numOfPlayerViews - maxPlayer;
        // When maxPlayer is six or more, numOfEmpty is zero or negative and no seat is hidden.
        for (int index = numOfEmpty; index > 0; index--) {
            playerImages.get(numOfPlayerViews - index).setVisibility(View.GONE);
        }
        tableImage.setImageResource(isPlaying? R.drawable.table_playing : R.drawable.table_item);
    }

    public int getMaxPlayer() {
        return maxPlayer;
    }

    /**
     * Only stores the value; updateTable neither reads nor sets it.
     */
    public void setMaxPlayer(int maxPlayer) {
        this.maxPlayer = maxPlayer;
    }
}
