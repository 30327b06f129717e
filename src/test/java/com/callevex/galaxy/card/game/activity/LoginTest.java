/*
 * Drives the start, login and registration screens through a ProgramDriver that is freshly built
 * and launched for every test. The tests check the screen reached, the home screen's name and
 * cash, alert texts, and what the server's accounts map holds. Accounts a test needs are created
 * on driver.server before it logs in. homeName asserts that the home screen is current before
 * reading the name, so every name check also checks the screen.
 */
package com.callevex.galaxy.card.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.activity.home.HomePlayActivity;
import com.callevex.galaxy.card.game.dialog.SimpleAlertDialog;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ProgramDriver driver;

    @Before
    public void startAtTheStartScreen() throws Exception {
        driver = new ProgramDriver(null);
        driver.launch();
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    private String homeName() {
        assertEquals(HomePlayActivity.class, driver.current.getClass());
        return ((TextView) driver.find("tvHomeUserName")).getText().toString();
    }

    @Test
    public void quickPlayLogsInByDeviceAndOpensHome() throws Exception {
        driver.tap("btnPlayNow");
        // Quick play makes up its own name, so only its length is checked, along with the single
        // account the server now holds.
        assertTrue(homeName().length() > 4);
        assertEquals(1, driver.server.accounts.size());
    }

    @Test
    public void accountLoginOpensHomeWithNameAndCash() throws Exception {
        // createAccount returns the new account, so its cash can be set before the login reads it.
        driver.server.createAccount("an", "matkhau1").cash = 1234;
        driver.logIn("an", "matkhau1");
        assertEquals("an", homeName());
        // A cash of 1234 is shown with grouping as "1,234". The id is used as it stands.
        assertEquals("1,234", ((TextView) driver.find("tvHoneMyCoins")).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessageAndForgotten() throws Exception {
        driver.server.createAccount("an", "matkhau1");
        driver.logIn("an", "sai");
        assertEquals(LoginActivity.class, driver.current.getClass());
        assertTrue(driver.dialog() instanceof SimpleAlertDialog);
        assertEquals("Sai tên đăng nhập hoặc mật khẩu.", ((TextView) driver.find("tvAlertContent")).getText().toString());
        // The saved password under "pass_word" reads back as the "" default, so a refused login
        // leaves no password stored.
        assertEquals("", SettingPrefs.readString(MyGame.getAppContext(), "pass_word", ""));
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() throws Exception {
        driver.tap("btnRegister");
        driver.type("edUserName", "binh");
        driver.type("edPass", "matkhau2");
        driver.type("edRePass", "matkhau2");
        // The same id, btnRegister, first opened the register screen and here submits the form.
        driver.tap("btnRegister");
        assertEquals("binh", homeName());
        assertEquals("matkhau2", driver.server.accounts.get("binh").password);
    }

    @Test
    public void registerRefusesDifferentPasswordsAndATakenName() throws Exception {
        driver.server.createAccount("binh", "matkhau1");
        driver.tap("btnRegister");
        driver.type("edUserName", "binh");
        driver.type("edPass", "matkhau2");
        driver.type("edRePass", "matkhau3");
        driver.tap("btnRegister");
        assertEquals("Mật khẩu bạn điền không khớp", ((TextView) driver.find("tvAlertContent")).getText().toString());
        // Cancel closes the mismatch alert. Only edRePass is retyped, so the passwords now match
        // and the taken name is what the server refuses.
        driver.tap("btnCancel");
        driver.type("edRePass", "matkhau2");
        driver.tap("btnRegister");
        assertEquals(RegisterActivity.class, driver.current.getClass());
        // The password is unchanged, so the refused registration did not overwrite the existing
        // account.
        assertEquals("matkhau1", driver.server.accounts.get("binh").password);
        assertEquals("Tên đăng nhập đã tồn tại.", ((TextView) driver.find("tvAlertContent")).getText().toString());
        // After a refusal the progress dialog must be closed, not left spinning over the register
        // screen.
        assertFalse(((SimpleGameActivity) driver.current).progressDialog.isShowing());
    }

    @Test
    public void facebookSignInLogsInUnderTheFacebookName() throws Exception {
        driver.tap("btnLoginFB");
        assertEquals("Facebook Player", homeName());
    }

    @Test
    public void googleSignInLogsInUnderTheGoogleName() throws Exception {
        driver.tap("btnLoginPlus");
        assertEquals("Google Player", homeName());
    }

    @Test
    public void savedLoginSkipsTheStartScreenUntilLogout() throws Exception {
        driver.server.createAccount("an", "matkhau1");
        driver.logIn("an", "matkhau1");
        // A second launch with the login still saved goes straight to the home screen.
        driver.launch();
        assertEquals("an", homeName());
        // Exit followed by its confirmation logs out to PlayStartActivity, and the launch after
        // that no longer skips to home.
        driver.tap("btnHoneExit");
        driver.tap("btnOk");
        assertEquals(PlayStartActivity.class, driver.current.getClass());
        driver.launch();
        assertFalse(driver.current instanceof HomePlayActivity);
    }
}
