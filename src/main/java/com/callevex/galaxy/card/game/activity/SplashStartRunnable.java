package com.callevex.galaxy.card.game.activity;

/**
 * Runnable that calls the splash activity's routeAfterLogin when it is run.
 */
class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.routeAfterLogin();
    }
}
