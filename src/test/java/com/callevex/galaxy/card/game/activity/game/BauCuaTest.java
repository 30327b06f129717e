/*
 * Plays Bầu Cua through the app's screens against the driver's GameServer, and checks the client's
 * view against that server's table state. Each test starts at a table whose round is already open,
 * reached through the seventh entry of the game list and then the first table. Tests act through
 * taps and touches, and call settle() repeatedly until the server has done something, such as
 * recording a shake or closing the table. The dealer's moves are sent as messages in the dealer's
 * own name, which lets a test drive both sides of a sale.
 */
package com.callevex.galaxy.card.game.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.dialog.BauCuaResultDialog;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Random;

import standin.GameServer;
import winplay.gamevipdoithuong.thecao.R;

@RunWith(RobolectricTestRunner.class)
public class BauCuaTest {

    private ProgramDriver driver;
    /**
     * This is the server's account for the logged-in user. Its table field is the one the server
     * updates, so assertions read state from it directly.
     */
    private GameServer.Account me;

    /** Logs in and sits at the first Bầu Cua table, where a round opens for bets. */
    @Before
    public void sitDown() throws Exception {
        driver = new ProgramDriver(null);
        // This is set before launch so that the table's round uses it from the start.
        driver.server.shakeSeconds = 20;
        me = driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        // A "#n" suffix targets the n-th item of that list: here the seventh game, then its first
        // table.
        driver.tap("rcGameType#6");
        driver.tap("rcGameType#0");
        assertEquals(TomCaActivity.class, driver.current.getClass());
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
    public void betsOnTwoFacesShowOnThePotsAndAreRolledAndSettledWithEveryPotEmptied() throws Exception {
        // A Random that returns 1 for every bound makes every die land on the same face, so the
        // result of the round is fixed.
        driver.server.coins = new Random() {
            @Override
            public int nextInt(int bound) {
                return 1;
            }
        };
        // The chip is picked first, and each later touch on a pot stakes that chip there.
        driver.tap("btnCall3");
        driver.touch("frameCa");
        driver.touch("frameGa");
        // The server keeps one entry per pot touched, in the order the pots were touched.
        assertEquals(Arrays.asList(16, 18), me.table.bets.get(me));
        assertEquals("5,000", text("frameCa", R.id.pot));
        assertEquals("5,000", text("frameGa", R.id.potAll));
        // Staking 5,000 on each of two pots lowers the seat's shown cash by 10,000 in total.
        assertEquals("40,000", text("mPlayerMe", R.id.tvPlayerCoins));
        // Waits until the server has rolled. One more settle is needed after that for the result
        // to reach the screen.
        while (me.table.shakes.isEmpty()) {
            driver.settle();
        }
        driver.settle();
        // The seat has to show exactly the server's cash after settlement, in the app's own
        // compact format.
        assertEquals(CommonUtils.formatCompact(me.cash), text("mPlayerMe", R.id.tvPlayerCoins));
        // Three crabs: neither bet wins, and no pot keeps its stakes.
        assertEquals("0", text("frameCa", R.id.pot));
        assertEquals("0", text("frameGa", R.id.potAll));
        // The result dialog is found by the tag the dialog class publishes.
        assertNotNull(((TomCaActivity) driver.current).getSupportFragmentManager().findFragmentByTag(BauCuaResultDialog.resultFragmentTag));
    }

    @Test
    public void theHistoryShowsThePastRounds() throws Exception {
        // A long rest keeps the next round from opening while the history is being read.
        driver.server.restSeconds = 60;
        while (me.table.shakes.isEmpty()) {
            driver.settle();
        }
        driver.tap("llHistoryBC");
        // One round has been rolled, so exactly one row of history is expected.
        assertEquals(1, ((ListView) driver.find("lvBauCuaHistory")).getAdapter().getCount());
    }

    @Test
    public void takingAndGivingUpTheDealerSeat() throws Exception {
        driver.server.restSeconds = 60;
        // Tapping the dealer frame asks the server for the dealer seat. The server's table then
        // names this user as dealer.
        driver.tap("fmNhaCai");
        assertEquals(me, me.table.dealer);
        // The driver's find gives null once the chip bar is off the screen, and a dealer has no
        // chips to bet with.
        assertNull(driver.find("llCHipCall"));
        while (me.table.shakes.isEmpty()) {
            driver.settle();
        }
        // The seat is given up only after a round has been rolled, while this user is still
        // dealing.
        driver.tap("btnBocai");
        assertNull(me.table.dealer);
        // The chip bar comes back once the user is a player again.
        assertNotNull(driver.find("llCHipCall"));
    }

    @Test
    public void aFaceSoldByTheDealerIsBoughtFromTheList() throws Exception {
        driver.server.windowSeconds = 60;
        // The table's first player is sent the dealer's moves.
        GameServer.Account dealer = me.table.players.get(0);
        // The message is sent in the dealer's name, so the server treats it as the dealer's own.
        driver.sendAs(dealer.username, JsonRequests.buildMatchToggle(dealer.uid, me.table.id, false));
        while (!me.table.closed) {
            driver.settle();
        }
        // This is sent only after the table has closed. The face number sent here is the same key
        // the sale is checked under below.
        driver.sendAs(dealer.username, JsonRequests.buildMatchOption(dealer.uid, me.table.id, 1, 3));
        driver.settle();
        // Tapping the first row of the offered-faces list buys that face.
        driver.tap("lvBanCua#0");
        assertEquals(me, me.table.sold.get(3));
    }

    @Test
    public void aFourthFaceSaleIsRefused() throws Exception {
        // Taking the dealer seat is what lets the user sell faces.
        driver.tap("fmNhaCai");
        driver.tap("btnBanCa");
        driver.tap("btnBanCua");
        driver.tap("btnBanGa");
        driver.tap("btnBanHuou");
        // Three faces are the limit, so the fourth sale is refused with this exact toast text.
        assertEquals("Bạn không được bán quá 3 cửa .", ShadowToast.getTextOfLatestToast());
        // A refused sale leaves the checkbox clear, so the screen never shows a fourth face as
        // sold.
        assertFalse(((CheckBox) driver.find("btnBanHuou")).isChecked());
    }

    @Test
    public void doublingAndCancellingTheBets() throws Exception {
        driver.tap("btnCall3");
        driver.touch("frameCua");
        // Doubling repeats the one bet already placed, which gives two equal entries for the same
        // pot.
        driver.tap("btnSDCallX2");
        assertEquals(Arrays.asList(17, 17), me.table.bets.get(me));
        driver.tap("btnSDLose");
        // Cancelling leaves an empty list on the server, not a missing one.
        assertTrue(me.table.bets.get(me).isEmpty());
    }
}
