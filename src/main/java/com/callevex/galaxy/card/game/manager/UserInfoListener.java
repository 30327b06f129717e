/*
 * Callback for changes to the stored user info.
 */
package com.callevex.galaxy.card.game.manager;

public interface UserInfoListener {
    public void onUserInfoChanged();
}
