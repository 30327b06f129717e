/*
 * Exercises the hub's friend, search and mail screens against a server holding two accounts. There
 * binh is already a friend of an and has a message waiting before the app starts. The helper rows
 * reads a ListView's adapter count by id name, and each test confirms its action both on screen
 * and in the server's account data.
 */
package com.callevex.galaxy.card.game.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.network.JsonRequests;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import winplay.gamevipdoithuong.thecao.R;

/** Friends, finding players, their profiles, messages and private chat, from the hub. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private ProgramDriver driver;
    private GameServer.Account me, binh;

    /** Logs in, with a friend who has a client of its own and has sent a message. */
    @Before
    public void logIn() throws Exception {
        driver = new ProgramDriver(null);
        me = driver.server.createAccount("an", "matkhau1");
        // binh gets an empty password; only an logs in through the UI.
        binh = driver.server.createAccount("binh", "");
        me.friends.add(binh.uid);
        // Sent before launch, so the message is already stored when an logs in and the mail list
        // shows it.
        driver.sendAs("binh", JsonRequests.buildPrivateChat("Chào An", "an"));
        driver.launch();
        driver.logIn("an", "matkhau1");
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    private int rows(String list) {
        return ((ListView) driver.find(list)).getAdapter().getCount();
    }

    @Test
    public void theFriendListOpensAProfileAndUnfriends() throws Exception {
        driver.tap("btnHoneFriend");
        assertEquals(1, rows("lvFriend"));
        driver.tap("lvFriend#0");
        assertNotNull(((AllActionActivity) driver.current).getSupportFragmentManager().findFragmentByTag("profile_dialog"));
        driver.tap("btnClose");
        driver.tap("btnUnFriend");
        assertEquals(0, rows("lvFriend"));
        // The unfriend reaches the server: binh's uid is gone from an's friends.
        assertTrue(me.friends.isEmpty());
    }

    @Test
    public void findingAPlayerByName() throws Exception {
        driver.tap("btnHoneFriend");
        // On the friend screen btnTerm opens the player search; the same id serves other tabs in
        // the hub.
        driver.tap("btnTerm");
        driver.type("edSearch", "bin");
        driver.tap("btnSearch");
        // The partial name bin matches the one other account, binh.
        assertEquals(1, rows("lvFindFriend"));
        driver.type("edSearch", "không ai");
        driver.tap("btnSearch");
        assertEquals("Không tìm thấy bạn phù hợp.", ((TextView) driver.find("tvHint")).getText().toString());
    }

    @Test
    public void aMessageIsReadAndAnsweredInThePrivateChat() throws Exception {
        driver.tap("btnHoneMail");
        assertEquals(1, rows("lvMSG"));
        driver.tap("lvMSG#0");
        // Opening the message marks it read on the server, stored as 1 in its read field.
        assertEquals(1, me.messages.get(0).getInt("read"));
        driver.type("edChatContent", "Chào Bình");
        driver.tap("btnChatSend");
        JSONObject answer = binh.messages.get(binh.messages.size() - 1);
        assertEquals("Chào Bình", answer.getString("msg"));
        // The reply is stored in binh's messages and is also delivered to binh's own client.
        assertTrue(driver.receivedBy("binh").contains("Chào Bình"));
    }

    @Test
    public void messagesThatCameWhileHomeWasOpenAreListedAndTheBadgeFollowsTheUnread() throws Exception {
        driver.sendAs("binh", JsonRequests.buildPrivateChat("Có đó không?", "an"));
        // Lets the message sent after login reach the open home screen.
        driver.settle();
        driver.tap("btnHoneMail");
        assertEquals(2, rows("lvMSG"));
        // Both messages are unread, so the badge counts 2.
        assertEquals("2", ((TextView) driver.find("tvCountMsg")).getText().toString());
        driver.tap("lvMSG#0");
        assertNull(driver.find("tvCountMsg"));
    }
}
