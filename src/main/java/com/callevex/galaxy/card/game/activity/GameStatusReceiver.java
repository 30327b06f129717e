/*
 * Broadcast receiver that feeds match updates and server errors into the game screen. When a
 * game-info extra is present, it wins over any error message in the same intent.
 */
package com.callevex.galaxy.card.game.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callevex.galaxy.card.game.model.SimpleMatch;

class GameStatusReceiver extends BroadcastReceiver {


    final SimpleGame game;

    GameStatusReceiver(SimpleGame game) {
        this.game = game;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("arg_game_info")) {
            SimpleMatch matchInfo = intent.getParcelableExtra("arg_game_info");
            // lastAction is stored even when the match extra is null, defaulting to -1 if no
            // status extra is sent.
            game.lastAction = intent.getIntExtra("arg_game_status", -1);
            if (matchInfo!=null){
                game.updateMatchStatus(game.lastAction, matchInfo);
            }

        } else if(intent.hasExtra("error_msg")){
            game.showSuccessDialog("", intent.getStringExtra("error_msg"));
        }
    }
}
