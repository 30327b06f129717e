/*
 * Covers the hub's ranking, news and gift exchange. logIn takes the cash to give the user, so the
 * exchange can be tried with and without enough. It always adds a second account, giau, with
 * 900000 cash, so the ranking has someone richer than the user to put first.
 */
package com.callevex.galaxy.card.game.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.callevex.galaxy.card.game.ProgramDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;

/** The hub's ranking, news and events, and the gift exchange. */
@RunWith(RobolectricTestRunner.class)
public class RankingNewsGiftsTest {

    private ProgramDriver driver;
    private GameServer.Account me;

    private void logIn(long cash) throws Exception {
        driver = new ProgramDriver(null);
        me = driver.server.createAccount("an", "matkhau1");
        me.cash = cash;
        driver.server.createAccount("giau", "").cash = 900000;
        driver.launch();
        driver.logIn("an", "matkhau1");
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void theRichestComeFirstAndARowOpensTheProfile() throws Exception {
        logIn(50000);
        driver.tap("btnHoneTop");
        ListView top = (ListView) driver.find("lvTop");
        // There is one row per account on the server, here an and giau.
        assertEquals(driver.server.accounts.size(), top.getAdapter().getCount());
        driver.tap("lvTop#0");
        assertNotNull(((FragmentActivity) driver.current).getSupportFragmentManager().findFragmentByTag("profile_dialog"));
        // The profile opened from the first row names giau, the richest account.
        assertTrue(driver.describe().contains("giau"));
    }

    @Test
    public void aNewsItemOpensItsPage() throws Exception {
        logIn(50000);
        driver.tap("btnHoneCalendar");
        assertEquals(3, ((ListView) driver.find("lvNews")).getAdapter().getCount());
        driver.tap("lvNews#0");
        // The news page is loaded as data with a base URL, so its HTML is searched for the item's
        // text.
        assertTrue(shadowOf((WebView) driver.find("wvNews")).getLastLoadDataWithBaseURL().data.contains("Sự kiện cuối tuần"));
    }

    @Test
    public void aGiftIsExchangedForItsPrice() throws Exception {
        logIn(50000);
        driver.tap("btnGetBonus");
        // The gift list reuses the rcGameType id, and the server offers three gifts.
        assertEquals(3, ((RecyclerView) driver.find("rcGameType")).getAdapter().getItemCount());
        driver.tap("rcGameType#0");
        driver.tap("btnOk");
        // The first gift costs 10000: 50000 − 10000 = 40000.
        assertEquals(40000, me.cash);
    }

    @Test
    public void aGiftDearerThanTheCashIsRefusedBeforeAnyRequest() throws Exception {
        logIn(5000);
        driver.tap("btnGetBonus");
        driver.tap("rcGameType#0");
        // With 5000 cash the first gift is refused by a toast, no confirmation is tapped, and the
        // cash stays unchanged.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bạn không đủ"));
        assertEquals(5000, me.cash);
    }
}
