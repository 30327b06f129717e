/*
 * Checks the calling phase of Sâm through the app's Loc screen, played against the driver's
 * GameServer. The setup takes the fourth game's first table, readies the user and waits for ten
 * cards and the call button. From that point one test calls Sâm and the other passes. Each then
 * reads the table's calling flag, its turn and the owner's hand on the server, and checks what the
 * screen shows or hides.
 */
package com.callevex.galaxy.card.game.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.galaxy.card.game.ProgramDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SamTest {

    private ProgramDriver driver;
    /**
     * This account's table is the server's own record, so the tests check turn and hands there.
     */
    private GameServer.Account me;

    /** Sits at a Sâm table, gets ready and is dealt ten cards; the stand-in players decline to call. */
    @Before
    public void sitDownAndGetDealt() throws Exception {
        driver = new ProgramDriver(null);
        me = driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        driver.tap("rcGameType#3");
        driver.tap("rcGameType#0");
        driver.tap("btnPlayReady");
        assertEquals(LocActivity.class, driver.current.getClass());
        // Ten child views in the card frame means ten cards were dealt to this user.
        assertEquals(10, ((ViewGroup) driver.find("mGroupFrameCardView")).getChildCount());
        // Checking this label shows that the call phase is open before the tests act.
        assertEquals("Báo Sâm", ((TextView) driver.find("btnAttackCard")).getText().toString());
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void callingSamEndsTheCallAndTheCallerLeads() throws Exception {
        driver.tap("btnAttackCard");
        // Once this user has called, the server ends the calling phase.
        assertFalse(me.table.calling);
        // The caller leads, so the turn stays with this user.
        assertSame(me, me.table.turn);
        assertEquals(View.VISIBLE, driver.find("tvBaoSam").getVisibility());
        // find gives null once the pass button is off the screen, because there is nothing left to
        // pass on after a call.
        assertNull(driver.find("btnNextTurn"));
    }

    @Test
    public void whenEveryoneDeclinesTheOwnerLeads() throws Exception {
        driver.tap("btnNextTurn");
        assertFalse(me.table.calling);
        // The owner leads by playing one card, so the owner's hand goes from ten cards to nine.
        assertEquals(9, me.table.hands.get(me.table.owner).size());
        assertNull(driver.find("tvBaoSam"));
    }
}
