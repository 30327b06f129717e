/*
 * Drives the logged-in app through three free-coin paths: an ad on the way to the rooms, the
 * invite reward and the wheel. It checks the server account's cash, and in places the client's
 * copy of it. Each test builds its own driver and account, so the @After teardown needs driver to
 * be set. Accounts are taken to start at 50000 cash.
 */
package com.callevex.galaxy.card.game.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.dialog.ConfirmDialog;
import com.callevex.galaxy.card.game.freecoins.FreeCoinsFragment;
import com.callevex.galaxy.card.game.manager.AdManager;
import com.callevex.galaxy.card.game.manager.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import winplay.gamevipdoithuong.thecao.R;

/** Free coins: the wheel and inviting friends in the hub, and an ad watched. */
@RunWith(RobolectricTestRunner.class)
public class FreeCoinsTest {

    private ProgramDriver driver;

    @After
    public void stopServer() {
        // The flag is static and one test turns it on, so it is reset before the next test runs.
        GameConfig.verboseLogging = false;
        driver.stop();
    }

    @Test
    public void anAdWatchedOnTheWayToATableEarnsCoinsOnce() throws Exception {
        GameConfig.verboseLogging = true;
        driver = new ProgramDriver(null);
        me = driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        // The ad shows as a screen of its own on the way to the rooms, which earn its coins when they come back.
        driver.tap("rcGameType#1");
        assertEquals(RoomPlayActivity.class, driver.current.getClass());
        // This is the starting 50000 plus 100 from the ad, already credited on the server by the
        // time the rooms screen shows.
        assertEquals(50100, me.cash);
        assertFalse(AdManager.getInstance().isAdOpened());
        // Joining a table afterwards must not pay the ad again, so the cash stays at 50100.
        driver.tap("rcGameType#0");
        assertEquals(50100, me.cash);
    }

    private GameServer.Account me;

    /** Logs in and opens the free coins, where the wheel shows first. */
    private Fragment openFreeCoins() throws Exception {
        driver = new ProgramDriver(null);
        me = driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        driver.tap("btnFreeCoin");
        // containerFreeCoin lives in the child fragment manager of the fragment in
        // containerAction, so the wheel is reached through both managers.
        return ((AllActionActivity) driver.current).getSupportFragmentManager().findFragmentById(R.id.containerAction)
                .getChildFragmentManager().findFragmentById(R.id.containerFreeCoin);
    }

    @Test
    public void invitingFacebookFriendsEarnsCoins() throws Exception {
        openFreeCoins();
        driver.tap("btnFBInvite");
        // Looked up again because tapping the tab replaced the fragment in containerFreeCoin.
        Fragment invite = ((AllActionActivity) driver.current).getSupportFragmentManager().findFragmentById(R.id.containerAction)
                .getChildFragmentManager().findFragmentById(R.id.containerFreeCoin);
        // The click goes through the invite fragment's own view, since the tab tapped above has
        // the same id.
        invite.getView().findViewById(R.id.btnFBInvite).performClick();
        driver.settle();
        // 50000 plus 1000 for the invite.
        assertEquals(51000, me.cash);
    }

    @Test
    public void theWheelLocksTheHubWhileItSpinsAndPaysWhereItStops() throws Exception {
        Fragment wheel = openFreeCoins();
        wheel.getView().findViewById(R.id.btnSpin).performClick();
        assertTrue(UserInfoManager.getInstance().isEnabled());
        // Another hub tab tapped during the spin must leave FreeCoinsFragment in containerAction.
        driver.find("btnActionTop").performClick();
        assertTrue(((AllActionActivity) driver.current).getSupportFragmentManager().findFragmentById(R.id.containerAction) instanceof FreeCoinsFragment);
        // The driver settles only once the wheel has stopped and unlocked the hub.
        driver.settle();
        assertTrue(me.cash > 50000 || driver.dialog() instanceof ConfirmDialog);
        assertEquals(me.cash, UserInfoManager.getInstance().getUserInfo().getCash());
        // It rests on the reward it gave: the coins credited, or the prize the dialog names.
        String stoppedOn = ((TextView) ((ViewGroup) wheel.getView().findViewById(R.id.day)).getChildAt(1)
                .findViewById(R.id.tvSpin)).getText().toString();
        // stoppedOn is read from child 1 of the wheel, which is its current item. AbstractWheel
        // lays out the previous item, the current one and the next, so whenever an item sits
        // above, as on a cyclic wheel, the current one comes second.
        if (me.cash > 50000) {
            // For example, a stop on 500 must leave the cash at 50500.
            assertEquals(String.valueOf(me.cash - 50000), stoppedOn);
        } else {
            assertTrue(((TextView) driver.find("tvAlertContent")).getText().toString().contains(stoppedOn));
        }
    }
}
