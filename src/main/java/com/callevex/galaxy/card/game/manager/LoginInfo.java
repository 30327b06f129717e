/*
 * Process-wide singleton holding the login state, username and password. These fields exist only
 * in memory, so they start empty (false and null) whenever the process starts again.
 */
package com.callevex.galaxy.card.game.manager;

import android.content.Context;

import com.callevex.galaxy.card.game.game.MyGame;

public class LoginInfo {
    private static LoginInfo instance = null;
    private Context context = null;

    private String username;
    private String password;
    private boolean loggedIn;

    private LoginInfo() {
        this.context = MyGame.getAppContext();
    }

    public static synchronized LoginInfo getInstance() {
        if (LoginInfo.instance == null) LoginInfo.instance = new LoginInfo();
        return LoginInfo.instance;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
