/*
 * Holds the shared list of game types. It fills the list from a fixed table of eight entries, can
 * narrow it with a comma-separated list of game ids, and hands it out sorted with visible entries
 * first. loadGameTypes must run before applyFilter, since filtering matches only against the
 * current list. getGameTypes returns the stored list object itself, so callers and later calls
 * share it.
 */
package com.callevex.galaxy.card.game.helper;

import android.content.Context;
import android.text.TextUtils;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.model.GameType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GameListManager {

    private static GameListManager instance = null;
    private Context context = null;
    private ArrayList<GameType> gameTypes = new ArrayList<GameType>();
    private Comparator<GameType> comparator = new VisibilityComparator();
    private String filter;

    private GameListManager() {
        context = MyGame.getContext();
    }

    public synchronized static GameListManager getInstance() {
        if (instance == null) {
            instance = new GameListManager();
        }
        return instance;
    }

    public void loadGameTypes() {
        gameTypes.clear();

        // Eight entries, index 0 to 7. Clearing first means repeated loads never duplicate
        // entries, and each reload builds new objects, which resets visibility to these defaults.
        for (int index = 0; index <= 7; index++) {
            GameType gameType = new GameType();

            switch (index) {
                case 0:
                    //XOC DIA
                    gameType.setId(17);
                    gameType.setResId("icon_game_xoc_dia");
                    gameType.setResLockId("icon_game_xoc_dia");
                    gameType.setVisibility(false);
                    break;
                case 1:
                    //TLMN
                    gameType.setId(7);
                    gameType.setResId("icon_game_tlmn");
                    gameType.setResLockId("icon_game_tlmn");
                    gameType.setVisibility(false);
                    break;
                case 2:
                    //SAM
                    gameType.setId(12);
                    gameType.setResId("icon_game_sam");
                    gameType.setResLockId("icon_game_sam");
                    gameType.setVisibility(false);
                    break;
                case 3:
                    //BAU CUA
                    gameType.setId(10);
                    gameType.setResId("icon_game_baucua");
                    gameType.setResLockId("icon_game_baucua");
                    gameType.setVisibility(false);
                    break;
                case 4:
                    //TLMN 3 BICH
                    gameType.setId(8);
                    gameType.setResId("icon_game_tlmn_3bich");
                    gameType.setResLockId("icon_game_tlmn_3bich");
                    gameType.setVisibility(false);
                    break;
                case 5:
                    //XI TO
                    gameType.setId(2);
                    gameType.setResId("icon_game_xito");
                    gameType.setResLockId("icon_game_xito");
                    gameType.setVisibility(false);
                    break;
                case 6:
                    //LIENG
                    gameType.setId(13);
                    gameType.setResId("icon_game_lieng");
                    gameType.setResLockId("icon_game_lieng");
                    gameType.setVisibility(false);
                    break;
                case 7:
                    //BA Cây
                    gameType.setId(1);
                    gameType.setResId("icon_game_bacay");
                    gameType.setResLockId("btn_game_bacay_lock");
                    // Only this entry starts visible, and it is the only one whose lock icon
                    // differs from its normal icon.
                    gameType.setVisibility(true);
                    break;
                default:
                    break;
            }

            gameTypes.add(gameType);
        }
    }

    public void applyFilter(String filter) {
        setFilter(filter);

        ArrayList<GameType> gameTypes = new ArrayList<GameType>();
        // An empty or null filter makes every current entry visible and keeps the list as it is.
        // Otherwise the list is replaced by the matched entries only, in filter order.
        if (TextUtils.isEmpty(filter)) {
            for (GameType gameType : this.gameTypes) {
                gameType.setVisibility(true);
            }
        } else {
            // filter is a comma separated list of game ids
            String[] gameIds = filter.split(",");

            for (int gId = 0; gId < gameIds.length; gId++) {
                for (GameType gameType : this.gameTypes) {
                    // Each id is matched against the current list, so an entry dropped by an
                    // earlier filter comes back only through loadGameTypes. A non-numeric id
                    // throws NumberFormatException, an id listed twice adds its entry twice, and
                    // ids with no match are skipped. Example: filter "7,1,99" keeps the entries
                    // with ids 7 and 1, in that order.
                    if (gameType.getId() == Integer.parseInt(gameIds[gId])) {
                        gameType.setVisibility(true);

                        gameTypes.add(gameType);
                        break;
                    }
                }
            }

            // Every kept entry was set visible, so the sort in getGameTypes leaves them in filter
            // order.
            setGameTypes(gameTypes);
        }
    }

    /**
     * Sorts in place on every call. Collections.sort is stable, so entries keep their load or
     * filter order within each visibility group. After loadGameTypes alone, id 1 comes first, then
     * the other seven in table order.
     */
    public ArrayList<GameType> getGameTypes() {
        Collections.sort(gameTypes, comparator);

        return gameTypes;
    }

    public void setGameTypes(ArrayList<GameType> gameTypes) {
        this.gameTypes = gameTypes;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
