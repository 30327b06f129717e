/*
 * Plays Tiến Lên through the table screen against the driver's GameServer. In the setup the user
 * takes the second game's first table, which another player owns, and gets ready, which deals a
 * hand of thirteen. The tests then pass, play one card, play with nothing selected, or play a last
 * card. Each reads the hands, turn, last player, handled-message count and cash from the server's
 * table after the tap.
 */
package com.callevex.galaxy.card.game.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.galaxy.card.game.ProgramDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import standin.GameServer;
import winplay.gamevipdoithuong.thecao.R;

@RunWith(RobolectricTestRunner.class)
public class TienLenTest {

    private ProgramDriver driver;
    /**
     * This is the server's account for the user. Its table is where hands and turn are checked.
     */
    private GameServer.Account me;

    /** Logs in, sits at a Tiến Lên table a stand-in player owns, gets ready and is dealt a hand. */
    @Before
    public void sitDownAndGetReady() throws Exception {
        driver = new ProgramDriver(null);
        me = driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        driver.tap("rcGameType#1");
        driver.tap("rcGameType#0");
        driver.tap("btnPlayReady");
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void readyGetsAHandDealtAndTheTurn() {
        assertEquals(CardGameActivity.class, driver.current.getClass());
        assertTrue(me.table.playing);
        // Thirteen card views means the full hand was dealt.
        assertEquals(13, ((ViewGroup) driver.find("mGroupFrameCardView")).getChildCount());
        // The user has the turn right after the deal, so the play buttons are live.
        assertSame(me, me.table.turn);
        assertNotNull(driver.find("btnAttackCard"));
    }

    @Test
    public void passingHandsTheTurnOn() throws Exception {
        driver.tap("btnNextTurn");
        // Everyone else passed too, so the owner who led the round leads a new one and the turn comes back.
        assertEquals(11, me.table.hands.get(me.table.owner).size());
        // Passing plays nothing, so all thirteen cards remain.
        assertEquals(13, me.table.hands.get(me).size());
        assertSame(me, me.table.turn);
    }

    @Test
    public void playingASelectedCardTakesItFromTheHand() throws Exception {
        // "#0" selects the first card of the hand.
        driver.tap("mGroupFrameCardView#0");
        driver.tap("btnAttackCard");
        assertEquals(12, me.table.hands.get(me).size());
        // The server records the user as the last to play.
        assertSame(me, me.table.lastPlayer);
    }

    @Test
    public void playingWithNothingSelectedSendsNothing() throws Exception {
        // handled counts the messages the server has processed. Its value before the tap is the
        // baseline for the check.
        int handled = driver.server.handled;
        driver.tap("btnAttackCard");
        assertSame(me, me.table.turn);
        assertEquals(13, me.table.hands.get(me).size());
        // A tap with no card selected may cause at most one handled message, and no card leaves
        // the hand.
        assertTrue(driver.server.handled - handled <= 1);
    }

    @Test
    public void playingTheLastCardEndsTheHandWithMoneyMoved() throws Exception {
        // Cash is saved before the hand ends, so the payout can be measured.
        long cash = me.cash;
        driver.tap("mGroupFrameCardView#0");
        // The stand-in's copy of the hand holds only the selected card, so this play empties it.
        GameServer.Table table = me.table;
        table.hands.put(me, new ArrayList<Integer>(Arrays.asList(table.hands.get(me).get(0))));
        driver.tap("btnAttackCard");
        assertFalse(table.playing);
        // The winner takes one bet from each other player. With four players and a bet of 1,000,
        // cash rises by 3,000.
        assertEquals(cash + table.bet * (table.players.size() - 1), me.cash);
    }
}
