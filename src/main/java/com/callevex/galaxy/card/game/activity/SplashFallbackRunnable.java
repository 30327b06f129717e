/*
 * Runnable that calls the splash activity's routeAfterLogin when it is run.
 */
package com.callevex.galaxy.card.game.activity;

class SplashFallbackRunnable implements Runnable {
    final SplashActivity activity;

    SplashFallbackRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.routeAfterLogin();
    }
}
