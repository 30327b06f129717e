package com.callevex.galaxy.card.game.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import com.callevex.galaxy.card.game.ProgramDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class BauCuaTest {

    private ProgramDriver driver;
    private GameServer.Account me;

    /** Logs in and sits at the first Bầu Cua table, where a round opens for bets. */
    @Before
    public void sitDown() throws Exception {
        driver = new ProgramDriver(null);
        driver.server.shakeSeconds = 20;
        me = driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        driver.tap("rcGameType#6");
        driver.tap("rcGameType#0");
        assertEquals(TomCaActivity.class, driver.current.getClass());
        assertTrue(me.table.playing);
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void aBetOnAFaceIsRolledAndPaid() throws Exception {
        driver.tap("btnCall3");
        driver.touch("frameCa");
        assertEquals(Arrays.asList(16), me.table.bets.get(me));
        while (me.table.shakes.isEmpty()) {
            driver.settle();
        }
        driver.settle();
        assertNotEquals(50000, me.cash);
    }

    @Test
    public void doublingAndCancellingTheBets() throws Exception {
        driver.tap("btnCall3");
        driver.touch("frameCua");
        driver.tap("btnSDCallX2");
        assertEquals(Arrays.asList(17, 17), me.table.bets.get(me));
        driver.tap("btnSDLose");
        assertTrue(me.table.bets.get(me).isEmpty());
    }
}
