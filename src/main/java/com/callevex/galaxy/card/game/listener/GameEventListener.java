package com.callevex.galaxy.card.game.listener;

import com.callevex.galaxy.card.game.model.TienLenMatchInfo;

/**
 * Class for handling event of Game
 */

public interface GameEventListener extends MatchListener<TienLenMatchInfo> {
}
