/*
 * Logs in, then feeds ConnectionClassManager ten slow bandwidth samples and checks that the
 * program tells the user, through a toast, that the connection is too slow.
 */
package com.callevex.galaxy.card.game.activity;

import static org.junit.Assert.assertEquals;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.facebook.network.connectionclass.ConnectionClassManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The connection's speed as the program measures it. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionQualityTest {

    private ProgramDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void aSlowConnectionIsToldToTheUser() throws Exception {
        driver = new ProgramDriver(null);
        driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        // Downloads of 10 kB that take a second each: about 80 kbit/s.
        for (int sample = 0; sample < 10; sample++) {
            ConnectionClassManager.getInstance().addBandwidth(10000, 1000);
        }
        // The class change is only acted on once settle() runs, so the latest toast is read after
        // it.
        driver.settle();
        assertEquals("Tốc độ mạng của bạn quá chậm.\n Vui lòng kiểm tra lại để chơi game tốt hơn.", ShadowToast.getTextOfLatestToast());
    }
}
