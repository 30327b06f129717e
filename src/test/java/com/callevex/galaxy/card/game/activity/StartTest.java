/*
 * Robolectric tests that launch the app through a ProgramDriver built fresh before each test and
 * stopped after it. They check three paths: a plain launch ends on PlayStartActivity with six
 * named buttons findable; an offered version of "2.0" first shows an UpdateDialog, and tapping
 * btnCancel there ends on PlayStartActivity; and with bundledResources false, the "card" sound
 * file exists after launch.
 */
package com.callevex.galaxy.card.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.dialog.UpdateDialog;
import com.callevex.galaxy.card.game.util.ResourceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ProgramDriver driver;

    @Before
    public void startServer() throws Exception {
        driver = new ProgramDriver(null);
    }

    @After
    public void stopServer() {
        // GameConfig.bundledResources is static, so it outlives each test instance; without this
        // reset, tests after the third would run with it still false.
        GameConfig.bundledResources = true;
        driver.stop();
    }

    @Test
    public void launcherReachesTheStartScreenWithItsButtons() throws Exception {
        assertEquals(PlayStartActivity.class, driver.launch().getClass());
        for (String button : new String[]{"btnPlayNow", "btnStartLogin", "btnRegister", "btnLoginFB", "btnLoginPlus", "btnHotLine"}) {
            assertNotNull(button, driver.find(button));
        }
    }

    @Test
    public void offeredUpdateIsAskedAndNoGoesOnToTheStartScreen() throws Exception {
        // The offered version must be set before launch for the launch to see it.
        driver.server.offeredVersion = "2.0";
        driver.launch();
        assertTrue(driver.dialog() instanceof UpdateDialog);
        assertEquals(PlayStartActivity.class, driver.tap("btnCancel").getClass());
    }

    @Test
    public void soundsAreCopiedWhenTheResourcesAreNotBundled() throws Exception {
        GameConfig.bundledResources = false;
        assertEquals(PlayStartActivity.class, driver.launch().getClass());
        assertTrue(new File(ResourceManager.getInstance().buildSoundFilePath("card")).exists());
    }
}
