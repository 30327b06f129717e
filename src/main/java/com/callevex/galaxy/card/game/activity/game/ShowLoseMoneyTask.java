package com.callevex.galaxy.card.game.activity.game;

import com.callevex.galaxy.card.game.model.XocDiaMatchInfo;

/**
 * Deferred task that shows the losing amount held in the match info.
 */
class ShowLoseMoneyTask implements Runnable{
    
    final ChanleActivity activity;
    final XocDiaMatchInfo matchInfo;
    
    ShowLoseMoneyTask(ChanleActivity activity, XocDiaMatchInfo matchInfo){
        this.activity = activity;
        this.matchInfo = matchInfo;
    }
    
    @Override
    public void run() {
        // The lose amount is read when the task runs, not when it is created.
        activity.showMoneyLoss(matchInfo.getLoseMoney());
    }
    
}
