/*
 * Runs the three top-up routes from the hub's money screen. These are a Viettel scratch card
 * through topUpWithCard, an SMS handed to the messaging app, and an in-app purchase. Each test
 * checks the server cash, the client's cash in UserInfoManager and what the screen reports.
 * Accounts start at 50000, so each credit is read from that.
 */
package com.callevex.galaxy.card.game.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.android.vending.billing.InAppBilling;
import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.manager.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** Topping up the cash from the hub: by scratch card, by SMS and in-app. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    private ProgramDriver driver;
    private GameServer.Account me;

    @Before
    public void openTheTopUp() throws Exception {
        driver = new ProgramDriver(null);
        me = driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        driver.tap("btnHoneMoney");
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    private void topUpWithCard(String serial, String pin) throws Exception {
        // The rate list must show three rows before a card is entered.
        assertEquals(3, ((ListView) driver.find("lvTygia")).getAdapter().getCount());
        driver.tap("btnMoneyViettel");
        driver.type("edSerial", serial);
        driver.type("edPin", pin);
        driver.tap("btnDialogNap");
    }

    @Test
    public void aScratchCardAddsToTheCash() throws Exception {
        topUpWithCard("12345678901", "123456789012");
        // A card the server accepts adds 10000: 50000 + 10000 = 60000.
        assertEquals(60000, me.cash);
        assertEquals(60000, UserInfoManager.getInstance().getUserInfo().getCash());
        // The top-up dialog tagged addmoney_game is closed once the card succeeds.
        assertNull(((FragmentActivity) driver.current).getSupportFragmentManager().findFragmentByTag("addmoney_game"));
    }

    @Test
    public void aRefusedCardShowsTheServersMessage() throws Exception {
        topUpWithCard("123", "456");
        assertEquals(50000, me.cash);
        assertTrue(driver.describe().contains("Thẻ không hợp lệ."));
    }

    @Test
    public void anSmsOpensTheMessagesAppAndItsCreditArrivesLater() throws Exception {
        // On the money screen btnGameRule is the SMS tab.
        driver.tap("btnGameRule");
        driver.tap("btnNap");
        // driver.outside holds the intent sent out of the app. It carries 8177 as its address and
        // NAP followed by the user name as its body.
        assertEquals("8177", driver.outside.getStringExtra("address"));
        assertEquals("NAP an", driver.outside.getStringExtra("sms_body"));
        driver.server.smsPaid("an", 8000);
        driver.settle();
        // The credit arrives later from the server: 50000 + 8000 = 58000 on the client.
        assertEquals(58000, UserInfoManager.getInstance().getUserInfo().getCash());
        assertTrue(driver.describe().contains("qua SMS"));
    }

    @Test
    public void anInAppPurchaseTheStoreLeavesUnpaidChangesNoCash() throws Exception {
        // On the money screen btnTerm opens the in-app products.
        driver.tap("btnTerm");
        driver.tap("rcGameType#0");
        assertTrue(driver.describe().contains("Giao dịch chưa được thanh toán."));
        assertEquals(50000, me.cash);
    }

    @Test
    public void aPaidInAppPurchaseIsVerifiedAndCreditedOnce() throws Exception {
        // Product 301 is marked paid in InAppBilling before it is bought.
        InAppBilling.getInstance().pay("301");
        driver.tap("btnTerm");
        driver.tap("rcGameType#0");
        assertEquals(60000, me.cash);
        assertEquals(60000, UserInfoManager.getInstance().getUserInfo().getCash());
        // The purchase list is empty afterwards, which is this test's check that the purchase is
        // credited only once.
        assertTrue(InAppBilling.getInstance().getPurchases().isEmpty());
    }
}
