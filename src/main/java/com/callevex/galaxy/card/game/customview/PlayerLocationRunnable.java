/*
 * Records where a PlayerView's avatar sits on screen into the owner's location field, as x then y.
 */
package com.callevex.galaxy.card.game.customview;

class PlayerLocationRunnable implements Runnable {
    final PlayerView owner;

    PlayerLocationRunnable(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A new array is made on each run, so anyone still holding the previous array keeps the
        // old coordinates.
        owner.location = new int[2];
        owner.avatarView.getLocationOnScreen(owner.location);
    }
}
