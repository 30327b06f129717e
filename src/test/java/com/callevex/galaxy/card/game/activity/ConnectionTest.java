/*
 * Logs in, then takes the network away by clearing the active network and broadcasting
 * CONNECTIVITY_ACTION, which must bring up NoNetworkDialog. Both of the dialog's buttons are
 * checked. OK opens the system settings and leaves the login screen current. Cancel returns to the
 * login screen. loseTheNetwork is called twice because each button closes the dialog.
 */
package com.callevex.galaxy.card.game.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.callevex.galaxy.card.game.ProgramDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The connection lost while the program runs. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    private ProgramDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    /** The phone loses its network. */
    private void loseTheNetwork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network means no connection. The broadcast is still needed, because the
        // program only learns of the change through it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        driver.settle();
        assertEquals(NoNetworkDialog.class, driver.current.getClass());
    }

    @Test
    public void aLostConnectionOffersTheSettingsOrTheLogin() throws Exception {
        driver = new ProgramDriver(null);
        driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        loseTheNetwork();
        driver.tap("btnOk");
        assertEquals(LoginActivity.class, driver.current.getClass());
        // driver.outside holds the intent the program sent out of the app, here the system
        // settings.
        assertEquals(Settings.ACTION_SETTINGS, driver.outside.getAction());
        // The network is still gone, so this call only re-broadcasts to bring the dialog back.
        loseTheNetwork();
        driver.tap("btnCancel");
        assertEquals(LoginActivity.class, driver.current.getClass());
    }
}
