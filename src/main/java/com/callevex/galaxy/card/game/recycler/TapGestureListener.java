/*
 * Handles gestures for RecyclerClickListener. Returning true from onSingleTapUp is what lets the
 * owner treat an event as a tap, and a long press finds the row under the finger and calls the
 * owner's listener directly.
 */
package com.callevex.galaxy.card.game.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerClickListener owner;
    final RecyclerView recyclerView;

    TapGestureListener(RecyclerClickListener owner, RecyclerView recyclerView) {
        super();
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && owner.listener != null) {
            owner.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
