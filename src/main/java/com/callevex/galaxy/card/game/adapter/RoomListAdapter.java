/*
 * Lists RoomObject tables in a RecyclerView. Each table is drawn by the holder's roomTable from
 * the room's max players, money, current players and a playing flag. Holders are made by inflating
 * the layout into the base class's holder field before the base onCreateViewHolder returns it, so
 * that order has to stay.
 */
package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.helper.AppContextHelper;
import com.callevex.galaxy.card.game.model.RoomObject;
import com.callevex.galaxy.card.game.recycler.RoomViewHolder;

import java.util.ArrayList;

public class RoomListAdapter extends RecyclerBaseAdapter<RoomObject, RoomViewHolder> {

    public RoomListAdapter(Context context, int layoutResId, ArrayList<RoomObject> items) {
        super(context, layoutResId, items);
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRoomViewHolder(parent, viewType);
    }

    public RoomViewHolder createRoomViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutResId, parent, false);
        holder = new RoomViewHolder(view);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RoomViewHolder viewHolder, int position) {
        // The room is found again by its id through a linear scan, so rows sharing an id all show
        // the first matching room.
        RoomObject roomObject = findRoomById(getItemId(position));
        try {
            // Type 0 is a room that is playing and type 1 one that is not; the flag passed to
            // updateTable follows from that.
            switch (getItemViewType(position)) {
                case 0:
                    viewHolder.roomTable.updateTable(roomObject.getMaxPlayer(), roomObject.getMoney(),
                            roomObject.getNumPlayer(), true);
                    break;
                case 1:
                    viewHolder.roomTable.updateTable(roomObject.getMaxPlayer(), roomObject.getMoney(),
                            roomObject.getNumPlayer(), false);
                    break;
            }
            // Each table is a quarter of the screen width; for example, 1080 px gives 270 with
            // integer division. Any exception while binding is printed, and the row is left partly
            // bound.
            viewHolder.roomTable.getLayoutParams().width = AppContextHelper.getInstance().getScreenWidth() / 4;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public long getItemId(int position) {
        // The room id serves as the item id, which findRoomById then looks up.
        return items.get(position).getRoomId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isPlaying() ? 0 : 1;
    }

    private RoomObject findRoomById(long roomId) {
        for (RoomObject roomObject : items) {
            if (roomObject.getRoomId() == roomId) {
                return roomObject;
            }
        }
        // Returns null when no room has the id; the bind then fails inside its try and only prints
        // the error.
        return null;
    }
}
