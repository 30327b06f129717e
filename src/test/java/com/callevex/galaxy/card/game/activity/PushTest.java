package com.callevex.galaxy.card.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.manager.GameSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** Push messages: the registration at the start. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private ProgramDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void theTokenRegisteredAtTheStartGoesWithTheLogin() throws Exception {
        driver = new ProgramDriver(null);
        GameServer.Account me = driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        assertFalse(GameSettings.getInstance().getGcmToken().isEmpty());
        assertEquals(GameSettings.getInstance().getGcmToken(), me.push);
    }
}
