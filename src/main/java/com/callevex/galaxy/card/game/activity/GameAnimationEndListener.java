/*
 * Runs when the end-of-match animation finishes and resets the table for the next round. Players
 * the match marks as out are first collected into a separate list and then handled one by one.
 * Other players have their seat view cleared and are removed from the shared id-to-seat map. If
 * the local user is among them, the screen is swapped for the room list. The per-game response
 * handler is then reset, and cards, ready button, seat clicks and the player check are refreshed
 * from the same match.
 */
package com.callevex.galaxy.card.game.activity;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

import com.callevex.galaxy.card.game.activity.home.RoomPlayActivity;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.match.handler.TienLenUpdater;
import com.callevex.galaxy.card.game.match.handler.XitoResponseHandler;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.SimpleMatch;
import com.callevex.galaxy.card.game.model.TienLenMatchInfo;
import com.callevex.galaxy.card.game.model.XitoMatchInfo;

import java.util.ArrayList;

class GameAnimationEndListener implements Animation.AnimationListener {

    final SimpleGame game;
    final SimpleMatch match;

    GameAnimationEndListener(SimpleGame game, SimpleMatch match) {
        this.game = game;
        this.match = match;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ArrayList<Player> players = new ArrayList<>();
        for (Player p : match.getListPlayer()) {
            if(p.isOut()){
                players.add(p);
            }
        }
        for (Player player : players) {
            // Ids are compared with !=, so this branch is every out player except the local user.
            if(player.getId()!=game.userInfo.getId()){
                PlayerView playerView = game.playerViews.get(game.playerIndexes.get(player.getId()));
                playerView.resetPlayer();
                playerView.hideTimer();
                playerView.setmPlayer(null);
                // The id is removed before updatePlayerInfo so the seat no longer maps to a
                // departed player.
                game.playerIndexes.remove(player.getId());
                playerView.updatePlayerInfo();
            } else {
                Toast.makeText(MyGame.getContext(),"B\u1ea1n \u0111\u00e3 tho\u00e1t ra kh\u1edfi v\u00e1n ch\u01a1i.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(MyGame.getContext(), RoomPlayActivity.class);
                intent.putExtra("game_id", game.gameId);
                game.startActivity(intent);
                game.finish();
                // The break skips any remaining out players, but the reset steps below still run
                // on the finishing activity.
                break;
            }
        }
        // Only the handler matching the match subtype is reset; other match types skip this step.
        if(match instanceof TienLenMatchInfo){
            TienLenUpdater.getInstance().reset();
        } else if(match instanceof XitoMatchInfo){
            XitoResponseHandler.getInstance().reset();
        }
        // This flag must be set before dealCards and the button update, which read the game's
        // state.
        game.isWaitingForStart = true;
        game.dealCards(true,match);
        // The ready button is updated for every game id except 17.
        if (game.gameId != 17){
            game.updateReadyButton(match);
        }
        game.updatePlayerClicks(match);
        game.checkPlayers(match);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
