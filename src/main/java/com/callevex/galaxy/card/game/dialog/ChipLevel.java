/*
 * Table levels, each pairing a display name (returned by toString) with a raw comma-separated list
 * of pot values. The lists are read from the loaded config's update section when the enum class
 * first initializes; Defaul carries an empty list.
 */
package com.callevex.galaxy.card.game.dialog;

import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.constants.GameConfig;

public enum  ChipLevel {
    Defaul("Defaul",""),
    Chip1(GameConfig.testMode?"Tập sự":"Nông Dân", ConfigManager.getInstance().getConfig().getUpdate().getNongdan()),
    Chip2("Đại gia",    ConfigManager.getInstance().getConfig().getUpdate().getDaigia()),
    Chip3("VIP", ConfigManager.getInstance().getConfig().getUpdate().getVip());

    private String displayName;
    String rawValue;

    ChipLevel(String displayName, String rawValue) {
        this.displayName = displayName;
        this.rawValue = rawValue;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
