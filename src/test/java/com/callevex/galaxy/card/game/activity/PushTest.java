/*
 * Tests push messaging in two ways. The first checks that the token the program registers at the
 * start is the one the server stores with the login. The second hands a message to
 * MyGcmListenerService while a game table is open. The notification the service posts is then
 * sent, and the test checks that its text appears on screen over the table.
 */
package com.callevex.galaxy.card.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.gcm.MyGcmListenerService;
import com.callevex.galaxy.card.game.manager.GameSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;

/** Push messages: the registration at the start, and a message tapped during a game. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private ProgramDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void theTokenRegisteredAtTheStartGoesWithTheLogin() throws Exception {
        driver = new ProgramDriver(null);
        GameServer.Account me = driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        // A non-empty token shows that registration happened before the login, and the equality
        // shows that the login carried it to the server.
        assertFalse(GameSettings.getInstance().getGcmToken().isEmpty());
        assertEquals(GameSettings.getInstance().getGcmToken(), me.push);
    }

    @Test
    public void aPushTappedDuringAGameShowsItsMessageOverTheTable() throws Exception {
        driver = new ProgramDriver(null);
        driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        // Taps the second item of rcGameType and then the first, reaching a table before the push
        // arrives.
        driver.tap("rcGameType#1");
        driver.tap("rcGameType#0");
        Bundle data = new Bundle();
        data.putString("message", "Bảo trì lúc 2 giờ");
        // The service is built and created through Robolectric so that its lifecycle runs, then
        // given the message directly, as if it had come from the push service.
        Robolectric.buildService(MyGcmListenerService.class).create().get().onMessageReceived("sender", data);
        Context app = RuntimeEnvironment.getApplication();
        // The notification is looked up by id 1001. If nothing was posted under that id, this is
        // null and the next line throws.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
        // Sending the content intent acts like tapping the notification, and settle() lets the
        // program open what that intent starts.
        notification.contentIntent.send();
        driver.settle();
        assertTrue(driver.describe().contains("Bảo trì lúc 2 giờ"));
    }
}
