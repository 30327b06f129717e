/*
 * Runnable that adds one image view to the activity's main action frame when run, so the add can
 * be posted for later.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.widget.ImageView;

class AddViewTask implements Runnable{
    
    final ChanleActivity activity;
    final ImageView view;
    
    AddViewTask(ChanleActivity activity, ImageView view){
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void run() {
        activity.mainActionFrame.addView(view);
    }
    
}
