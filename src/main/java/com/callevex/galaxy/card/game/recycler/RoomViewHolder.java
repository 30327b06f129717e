/*
 * Caches the TableView that draws one room in a list, looked up once by id roomTB when the holder
 * is built.
 */
package com.callevex.galaxy.card.game.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callevex.galaxy.card.game.customview.TableView;

import winplay.gamevipdoithuong.thecao.R;

public class RoomViewHolder extends RecyclerView.ViewHolder {
    public TableView roomTable;


    public RoomViewHolder(View itemView) {
        super(itemView);
        this.roomTable=(TableView) itemView.findViewById(R.id.roomTB);
    }
}
