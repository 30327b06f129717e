/*
 * Runs the whole app under Robolectric as a scripted session that checks nothing. A ProgramDriver
 * that saves screens to target/screens is built, the server's offered version is set from
 * offer.update, and the launcher is started. Each comma-separated entry of the taps property is
 * then sent, by its prefix, to one driver action. At the end the logged-in user's account is
 * looked up in the server's accounts map, its cash is printed, and the driver is stopped.
 */
package com.callevex.galaxy.card.game;

import android.os.SystemClock;

import com.callevex.galaxy.card.game.manager.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.GameServer;

/**
 * The program's start command (see README), not a test: starts the stand-in game server and the launcher activity,
 * follows the program, taps the views named in -Dtaps (comma separated id names, "type:id=text" to type), and prints
 * and saves each screen it reaches into target/screens. -Doffer.update=2.0 makes the stand-in offer an update;
 * "invite:7" in -Dtaps has a stand-in player invite the user to a table of game 7; "list#2" taps a list's third item;
 * "touch:frameChan" puts a finger on a betting pot; "menu:mPlayer1#1" taps the second item of a seat's menu;
 * "wait:20" lets 20 s of the program's clock pass. At the end it prints the user's cash as the stand-in server holds it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void run() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out).saveScreens(new File("target/screens"));
        // With no -Doffer.update the property is null, so offeredVersion is null. It is set before
        // launch(), so the value is already in place when the program starts.
        driver.server.offeredVersion = System.getProperty("offer.update");
        driver.launch();
        // The default "" splits into a single empty entry, which matches no prefix and fails the
        // length check, so no taps run.
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(",")) {
            if (tap.startsWith("type:")) {
                // The limit of 2 keeps any later '=' in the text: "type:edPass=a=b" gives the
                // field "edPass" and the text "a=b". An entry without '=' gives a one-element
                // array, so field[1] throws.
                String[] field = tap.substring(5).split("=", 2);
                driver.type(field[0], field[1]);
            } else if (tap.startsWith("invite:")) {
                // A stand-in player invites the user who logged in last to a table of this game id.
                driver.server.invite(UserInfoManager.getInstance().getUserInfo().getName(), Integer.parseInt(tap.substring(7)));
                // settle() lets the program handle the invitation before the next entry runs.
                driver.settle();
            } else if (tap.startsWith("wait:")) {
                // Lets the program run this many seconds of its clock, as for a round to be shaken and paid.
                long until = SystemClock.uptimeMillis() + 1000L * Integer.parseInt(tap.substring(5));
                // "wait:20" sets until to now + 20000 ms. The loop ends only once settle() has
                // moved the program's clock past that point.
                while (SystemClock.uptimeMillis() < until) {
                    driver.settle();
                }
            } else if (tap.startsWith("touch:")) {
                System.out.println("-- " + tap);
                // A finger put down on a view that acts on the touch itself, as a betting pot does.
                driver.touch(tap.substring(6));
            } else if (tap.startsWith("menu:")) {
                System.out.println("-- " + tap);
                // An item of the radial menu a seat opens: 0 add friend, 1 put out, 2 profile.
                String[] item = tap.substring(5).split("#");
                driver.menuItem(item[0], Integer.parseInt(item[1]));
            } else if (tap.length() > 0) {
                System.out.println("-- tap " + tap);
                driver.tap(tap);
            }
        }
        GameServer.Account user = driver.server.accounts.get(UserInfoManager.getInstance().getUserInfo().getName());
        // user is null when the server holds no account under that name, and then nothing is
        // printed.
        if (user != null) {
            System.out.println("-- the stand-in's cash of " + user.username + ": " + user.cash);
        }
        // The cash is read before stop(), while the driver's server is still in place.
        driver.stop();
    }
}
