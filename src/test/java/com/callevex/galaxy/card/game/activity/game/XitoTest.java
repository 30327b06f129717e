/*
 * Plays Xì Tố, Liêng and Ba Cây through the app against the driver's GameServer. The game is
 * chosen by its place in the home list, and the user's cash is set before login. After the tap
 * that makes the user ready, tests pick a card to show, watch, fold, call or raise through the
 * dialog, or set the hands directly on the server. They then read the server's table for the
 * playing flag, stakes, dealer and hand count, and read the account for cash. The last test runs
 * the whole Ba Cây test and then checks that the next hand starts.
 */
package com.callevex.galaxy.card.game.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.customview.PlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import winplay.gamevipdoithuong.thecao.R;

@RunWith(RobolectricTestRunner.class)
public class XitoTest {

    private ProgramDriver driver;
    private GameServer.Account me;

    /** Logs in with this much cash and sits at the first table of the game at this place in the home list. */
    private void sitDown(long cash, int game) throws Exception {
        driver = new ProgramDriver(null);
        me = driver.server.createAccount("an", "matkhau1");
        me.cash = cash;
        driver.launch();
        driver.logIn("an", "matkhau1");
        driver.tap("rcGameType#" + game);
        driver.tap("rcGameType#0");
        driver.tap("btnPlayReady");
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void xiToFromTheChosenCardThroughThreeNewCardsToTheShowdown() throws Exception {
        sitDown(50000, 4);
        assertEquals(XitoActivity.class, driver.current.getClass());
        // This picks the card to show. The server records the user as having shown one.
        driver.tap("ivCard1");
        assertTrue(me.table.shown.contains(me));
        // Watching moves on one round at a time. The loop stops after four rounds or as soon as
        // the hand ends, whichever comes first.
        for (int round = 0; round < 4 && me.table.playing; round++) {
            driver.tap("btnLiengWatch");
        }
        assertFalse(me.table.playing);
        // The showdown happens with five cards in hand.
        assertEquals(5, me.table.hands.get(me).size());
        assertNotEquals(50000, me.cash);
    }

    @Test
    public void foldingLosesTheStake() throws Exception {
        sitDown(50000, 4);
        driver.tap("ivCard1");
        driver.tap("btnLiengLose");
        assertFalse(me.table.playing);
        // Folding costs exactly the table bet. For example, with a bet of 500 the cash goes from
        // 50,000 to 49,500.
        assertEquals(50000 - me.table.bet, me.cash);
    }

    @Test
    public void liengRaiseThroughTheDialogIsFollowedAndShownDown() throws Exception {
        sitDown(50000, 5);
        assertEquals(XitoLiengActivity.class, driver.current.getClass());
        driver.tap("btnLiengCall");
        // Plus raises the amount in the dialog, and the dialog's call button sends it.
        driver.tap("btnCallPlus");
        driver.tap("btnDialogCall");
        assertFalse(me.table.playing);
        long stake = me.table.stakes.get(me);
        // The stake has to be more than the table bet, which shows the raise was taken.
        assertTrue(stake > me.table.bet);
        // Either the user lost exactly what was staked or ended up with more than the starting
        // cash.
        assertTrue(me.cash == 50000 - stake || me.cash > 50000);
    }

    @Test
    public void aRaiseBeyondTheCashIsRefused() throws Exception {
        // With 600 in cash, the largest amount on the slider is more than the user can stake.
        sitDown(600, 5);
        driver.tap("btnLiengCall");
        SeekBar slider = (SeekBar) driver.find("sbMoney");
        slider.setProgress(slider.getMax());
        driver.tap("btnDialogCall");
        // The refused raise leaves the stake at the table bet, and the hand goes on.
        assertEquals(me.table.bet, (long) me.table.stakes.get(me));
        assertTrue(me.table.playing);
    }

    @Test
    public void baCayBetOnceAndTheBestHandBecomesTheDealer() throws Exception {
        sitDown(50000, 7);
        assertEquals(ChuongActivity.class, driver.current.getClass());
        GameServer.Table table = me.table;
        for (GameServer.Account player : table.players) {
            // Every player gets the same hand. The user's hand is then replaced with the one this
            // test expects to win.
            table.hands.put(player, new java.util.ArrayList<Integer>(java.util.Arrays.asList(1, 2, 3)));
        }
        table.hands.put(me, new java.util.ArrayList<Integer>(java.util.Arrays.asList(9, 22, 1)));
        driver.tap("btnLiengCall");
        driver.tap("btnDialogCall");
        assertFalse(table.playing);
        // Winning adds exactly one bet to the user's cash.
        assertEquals(50000 + table.bet, me.cash);
        // The best hand takes the dealer seat, and a toast names the new dealer.
        assertEquals(me, table.owner);
        assertEquals("an lên cầm Chương.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void baCayNextHandStartsAfterTheDealerChanges() throws Exception {
        // This reuses the previous test's whole flow, so this test starts right after the dealer
        // has changed.
        baCayBetOnceAndTheBestHandBecomesTheDealer();
        driver.settle();
        PlayerView mySeat = (PlayerView) driver.find("mPlayerMe");
        // The home mark moves to the user's seat and off the seat next to it.
        assertTrue(mySeat.findViewById(R.id.ivHome).isShown());
        assertFalse(((PlayerView) driver.find("mPlayer1")).findViewById(R.id.ivHome).isShown());
        int hands = me.table.matchNum;
        driver.tap("btnPlayReady");
        // Getting ready again has to start exactly one more hand.
        assertEquals(hands + 1, me.table.matchNum);
    }
}
