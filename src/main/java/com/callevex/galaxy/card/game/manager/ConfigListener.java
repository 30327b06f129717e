/*
 * Callback that ConfigManager invokes each time its configuration is loaded or saved.
 */
package com.callevex.galaxy.card.game.manager;

public interface ConfigListener {
    public void onConfigChanged();
}
