/*
 * Plays Xóc Đĩa through the app's Chanle screen against the driver's GameServer. Each test sets
 * the user's cash, logs in and takes the first game's first table, where a round is already open
 * for bets. Chips and pot touches place bets, and settle() is called repeatedly until the server
 * shakes or closes the table. The dealer's buy, surplus and cancel moves are sent as messages in
 * the dealer's name. Checks compare the server's bets, sales and surplus with what the pots, cash
 * label, history grid and toasts show.
 */
package com.callevex.galaxy.card.game.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.util.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.GameServer;
import winplay.gamevipdoithuong.thecao.R;

@RunWith(RobolectricTestRunner.class)
public class XocDiaTest {

    private ProgramDriver driver;
    private GameServer.Account me;

    /** Logs in with this much cash and sits at the first Xóc Đĩa table, where a round opens for bets. */
    private void sitDown(long cash) throws Exception {
        driver = new ProgramDriver(null);
        // This is set before launch so that the table's round uses it from the start.
        driver.server.shakeSeconds = 20;
        me = driver.server.createAccount("an", "matkhau1");
        me.cash = cash;
        driver.launch();
        driver.logIn("an", "matkhau1");
        // "#0" picks the first game, and then that game's first table.
        driver.tap("rcGameType#0");
        driver.tap("rcGameType#0");
        assertEquals(ChanleActivity.class, driver.current.getClass());
        // Every test relies on betting being open as soon as the user sits down.
        assertTrue(me.table.playing);
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    private String text(String parent, int id) {
        // Reads the text of one child view inside a named view, such as a pot's amount inside its
        // frame.
        return ((TextView) driver.find(parent).findViewById(id)).getText().toString();
    }

    @Test
    public void betsOnEvenAndOddShowOnThePotsAndAreShakenAndPaidWithAHistoryDot() throws Exception {
        sitDown(50000);
        driver.tap("btnCall3");
        driver.touch("frameChan");
        driver.touch("frameLe");
        // There is one entry per pot touched, in the order the pots were touched.
        assertEquals(Arrays.asList(12, 13), me.table.bets.get(me));
        assertEquals("5,000", text("frameChan", R.id.pot));
        assertEquals("5,000", text("frameLe", R.id.potAll));
        // Two 5,000 stakes taken from 50,000 leave 40,000.
        assertEquals("40,000", ((TextView) driver.find("tvMyMoney")).getText().toString());
        // Waits until the server has shaken. One more settle is needed after that for the payout
        // to reach the screen.
        while (me.table.shakes.isEmpty()) {
            driver.settle();
        }
        driver.settle();
        assertEquals(CommonUtils.formatCompact(me.cash), ((TextView) driver.find("tvMyMoney")).getText().toString());
        // The round that was just shaken adds one dot to the history.
        assertEquals(1, ((GridView) driver.find("gvXocdiaHistory")).getAdapter().getCount());
    }

    @Test
    public void doublingAndCancellingTheBets() throws Exception {
        sitDown(50000);
        driver.tap("btnCall2");
        driver.touch("frameLe");
        driver.tap("btnSDCallX2");
        // Doubling repeats the single bet, which gives two equal entries.
        assertEquals(Arrays.asList(7, 7), me.table.bets.get(me));
        driver.tap("btnSDLose");
        assertTrue(me.table.bets.get(me).isEmpty());
    }

    @Test
    public void takingAndGivingUpTheDealerSeat() throws Exception {
        sitDown(50000);
        driver.server.restSeconds = 60;
        driver.tap("fmNhaCai");
        assertEquals(me, me.table.dealer);
        // find gives null once the chips are off the screen, and a dealer has no chips to bet
        // with.
        assertNull(driver.find("btnCall1"));
        while (me.table.shakes.isEmpty()) {
            driver.settle();
        }
        driver.tap("btnBocai");
        assertNull(me.table.dealer);
        assertNotNull(driver.find("btnCall1"));
    }

    @Test
    public void inTheDealersWindowTheEvenPotIsBoughtASurplusTakenAndAPotCancelled() throws Exception {
        sitDown(50000);
        driver.server.windowSeconds = 60;
        GameServer.Account dealer = me.table.players.get(0);
        // The message is sent in the dealer's name, so the server treats it as the dealer's own.
        driver.sendAs(dealer.username, JsonRequests.buildMatchToggle(dealer.uid, me.table.id, false));
        driver.tap("btnCall2");
        driver.touch("frameChan");
        // The dealer's options are sent only once the table has closed.
        while (!me.table.closed) {
            driver.settle();
        }
        driver.sendAs(dealer.username, JsonRequests.buildMatchOption(dealer.uid, me.table.id, 1, 2));
        driver.settle();
        // Confirming buys the pot the dealer offered, and the server records the user as its
        // buyer.
        driver.tap("btnOk");
        assertEquals(me, me.table.sold.get(1));
        assertEquals("an mua cửa chẵn.", ShadowToast.getTextOfLatestToast());
        // A surplus taken is booked on the pot that shows it, and the cash on screen is what is not staked.
        driver.sendAs(dealer.username, JsonRequests.buildMatchSettingWithValue(dealer.uid, me.table.id, 1, 2, 8000));
        driver.settle();
        driver.tap("btnDialogCall");
        // The surplus taken is booked at index 2 of the user's surplus array, and it equals the
        // table bet.
        assertEquals(me.table.bet, me.table.surplus.get(me)[2]);
        assertEquals(CommonUtils.formatCompact(me.table.bet), text("frameLe", R.id.pot));
        // "Hủy chẵn" (type 2) gives the even pot's bets back and shows it empty; the odd pot keeps the surplus.
        driver.sendAs(dealer.username, JsonRequests.buildMatchSetting(dealer.uid, me.table.id, 2, 2));
        driver.settle();
        assertTrue(me.table.bets.get(me).isEmpty());
        assertEquals("0", text("frameChan", R.id.potAll));
        assertEquals(CommonUtils.formatCompact(me.table.bet), text("frameLe", R.id.pot));
        // The shown cash leaves out the surplus still staked on the odd pot.
        assertEquals(CommonUtils.formatCompact(me.cash - me.table.bet), ((TextView) driver.find("tvMyMoney")).getText().toString());
    }

    @Test
    public void aBetAboveTheCashIsRefused() throws Exception {
        sitDown(1000);
        // The fourth chip is more than the 1,000 in cash.
        driver.tap("btnCall4");
        driver.touch("frameChan");
        assertEquals("Bạn không đủ tiền ", ShadowToast.getTextOfLatestToast());
        // A refused bet leaves no bet list on the server at all, not even an empty one.
        assertNull(me.table.bets.get(me));
    }
}
