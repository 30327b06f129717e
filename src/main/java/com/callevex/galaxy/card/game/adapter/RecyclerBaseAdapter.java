package com.callevex.galaxy.card.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.callevex.galaxy.card.game.game.MyGame;

import java.util.ArrayList;

/**
 * Shared recycler base. A subclass stores its holder, then calls the create method here, which
 * returns it.
 */
public class RecyclerBaseAdapter<E, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    protected Context context;
    protected int layoutResId;
    protected LayoutInflater inflater;
    protected ArrayList<E> items;
    protected T holder;

    public RecyclerBaseAdapter(Context context, int layoutResId, ArrayList<E> items) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The inflater comes from the game's global instance, not from the context that was passed
        // in.
        this.inflater = (LayoutInflater) MyGame.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    // Hands out the holder that the subclass prepared before calling this
    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return holder;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items != null ? items.size() : 0;
    }

    public void setItems(ArrayList<E> items) {
        // This clears the old list in place, which also empties any caller still holding it,
        // before the new list replaces it. A null old list, or the same list passed again, is not cleared.
        if (this.items != null && this.items != items) {
            this.items.clear();
        }
        this.items = items;
        notifyDataSetChanged();
    }
}
