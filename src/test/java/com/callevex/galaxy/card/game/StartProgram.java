package com.callevex.galaxy.card.game;

import com.callevex.galaxy.card.game.manager.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start command (see README), not a test: starts the stand-in game server and the launcher activity,
 * follows the program, taps the views named in -Dtaps (comma separated id names, "type:id=text" to type), and prints
 * and saves each screen it reaches into target/screens. -Doffer.update=2.0 makes the stand-in offer an update;
 * "invite:7" in -Dtaps has a stand-in player invite the user to a table of game 7; "list#2" taps a list's third item.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void run() throws Exception {
        ProgramDriver driver = new ProgramDriver(System.out).saveScreens(new File("target/screens"));
        driver.server.offeredVersion = System.getProperty("offer.update");
        driver.launch();
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(",")) {
            if (tap.startsWith("type:")) {
                String[] field = tap.substring(5).split("=", 2);
                driver.type(field[0], field[1]);
            } else if (tap.startsWith("invite:")) {
                // A stand-in player invites the user who logged in last to a table of this game id.
                driver.server.invite(UserInfoManager.getInstance().getUserInfo().getName(), Integer.parseInt(tap.substring(7)));
                driver.settle();
            } else if (tap.length() > 0) {
                System.out.println("-- tap " + tap);
                driver.tap(tap);
            }
        }
        driver.stop();
    }
}
