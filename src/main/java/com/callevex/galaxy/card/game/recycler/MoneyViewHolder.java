/*
 * Caches the three views of a money row, looked up once by ids tvMoney, tvChip and btnNap, each
 * cast to the project's own TextView class.
 */
package com.callevex.galaxy.card.game.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callevex.galaxy.card.game.customview.TextView;

import winplay.gamevipdoithuong.thecao.R;

public class MoneyViewHolder extends RecyclerView.ViewHolder {

    public TextView money;
    public TextView chipText;
    public TextView napButton;
    public MoneyViewHolder(View itemView) {
        super(itemView);
        this.money=(TextView) itemView.findViewById(R.id.tvMoney);
        this.chipText=(TextView) itemView.findViewById(R.id.tvChip);
        this.napButton=(TextView) itemView.findViewById(R.id.btnNap);
    }
}
