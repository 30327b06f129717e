/*
 * Drives the user actions that every table offers, using Tiến Lên as the game, against the
 * driver's GameServer. There are three setups. logIn opens the rooms. sitDown also takes the first
 * table. ownTableWithAGuest creates a new table and has a player from another table join it. Tests
 * act through taps, menu items, typed text and messages sent in other accounts' names. They then
 * check the server's table, friends and bet state, or the screen's seats, lists, toasts and
 * fragments. seatOf maps a server account, or none, to the name of the seat view that shows it.
 */
package com.callevex.galaxy.card.game.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.activity.SimpleGameActivity;
import com.callevex.galaxy.card.game.activity.home.RoomPlayActivity;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.network.JsonRequests;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.GameServer;
import winplay.gamevipdoithuong.thecao.R;

/** What a user does at any table, here at Tiến Lên's: chat, invite, profiles, the owner's menu and bet, news, shop. */
@RunWith(RobolectricTestRunner.class)
public class TableTest {

    private ProgramDriver driver;
    private GameServer.Account me;

    /** Logs in and opens Tiến Lên's rooms. */
    private void logIn() throws Exception {
        driver = new ProgramDriver(null);
        me = driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        // The second entry of the game list opens Tiến Lên's rooms.
        driver.tap("rcGameType#1");
    }

    /** Sits at the first table, which a stand-in player owns. */
    private void sitDown() throws Exception {
        logIn();
        driver.tap("rcGameType#0");
        // Each test confirms it has reached the table screen before it acts.
        assertEquals(CardGameActivity.class, driver.current.getClass());
    }

    /** Creates a table, and a player from another table joins it from a client of its own. */
    private GameServer.Account ownTableWithAGuest() throws Exception {
        logIn();
        // Creating a table takes two taps: one opens the form and the other confirms it.
        driver.tap("btnCreateTable");
        driver.tap("btnCreate");
        GameServer.Account guest = null;
        // This keeps the last account found seated at some other table. If none exists, guest
        // stays null and the send below fails.
        for (GameServer.Account account : driver.server.accounts.values()) {
            guest = account.table != null && account.table != me.table ? account : guest;
        }
        // The join comes from the guest's own client, so the server handles it as the guest's
        // request.
        driver.sendAs(guest.username, JsonRequests.buildJoinRoom(guest.uid, me.table.id, "", 7));
        driver.settle();
        // The guest's seat shows the cash the guest brought, and no observer's mark.
        assertEquals(guest.cash, ((PlayerView) driver.find(seatOf(guest))).getmPlayer().getMoney());
        assertFalse(driver.find(seatOf(guest)).findViewById(R.id.ivIsObserve).isShown());
        return guest;
    }

    /** The seat that shows this player, or an empty one for null. */
    private String seatOf(GameServer.Account player) {
        // Only the three other seats are searched, so this user's own seat never matches.
        for (String seat : new String[] {"mPlayer1", "mPlayer2", "mPlayer3"}) {
            PlayerView view = (PlayerView) driver.find(seat);
            // A null player matches the first seat with no player in it. Otherwise the seat's
            // player id has to equal the account's uid.
            if (view.getmPlayer() == null ? player == null : player != null && view.getmPlayer().getId() == player.uid) {
                return seat;
            }
        }
        // Failing here makes a missing seat show up as a test failure, not as a null later on.
        throw new AssertionError("no seat");
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void aChatLineShowsOverTheSendersSeatAndInTheChatListOpenedAgain() throws Exception {
        sitDown();
        // The chat box is opened, sent from, and then opened again so the history can be read.
        driver.tap("btnPlayChat");
        driver.type("edChatContent", "Chào cả bàn");
        driver.tap("btnChatSend");
        // A sent line has to appear over the sender's own seat.
        assertEquals("Chào cả bàn", ((PlayerView) driver.find("mPlayerMe")).getTvChat().getText().toString());
        driver.tap("btnPlayChat");
        ListView list = (ListView) driver.find("lvChatHistory");
        // Exactly one row is laid out, so the line is listed only once.
        assertEquals(1, list.getChildCount());
        assertEquals("Chào cả bàn", ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void aChatFromSomeoneNotSeatedReachesTheOpenChat() throws Exception {
        sitDown();
        driver.tap("btnPlayChat");
        ((SimpleGameActivity) driver.current).handleServerMessages(new JSONArray().put(new JSONObject()
                .put("mid", 1300).put("code", 1).put("sender", "khách").put("msg", "chào")));
        driver.settle();
        assertEquals(1, ((ListView) driver.find("lvChatHistory")).getAdapter().getCount());
    }

    @Test
    public void anEmptySeatInvitesAPlayerWhoSitsNowhere() throws Exception {
        sitDown();
        driver.server.createAccount("binh", "");
        // binh gets a client of its own, so that what reaches binh can be read back later.
        driver.sendAs("binh");
        // seatOf(null) names an empty seat, and tapping it opens the invite list.
        driver.tap(seatOf(null));
        ((ListView) driver.find("lvInvite")).getChildAt(0).findViewById(R.id.btnInvite).performClick();
        driver.settle();
        // The check is done on the raw text binh received, which has to contain the invite
        // message's id.
        assertTrue(driver.receivedBy("binh").contains("\"mid\":1101"));
    }

    @Test
    public void aSeatShowsThePlayersProfileWhereAFriendIsAdded() throws Exception {
        sitDown();
        GameServer.Account other = me.table.players.get(0);
        driver.tap(seatOf(other));
        driver.tap("btnAddFriend");
        // The server's friend list for this user then holds exactly the other player's uid.
        assertEquals(Arrays.asList(other.uid), me.friends);
    }

    @Test
    public void theOwnerPutsAPlayerOutBeforeTheRound() throws Exception {
        GameServer.Account guest = ownTableWithAGuest();
        // This picks the second item of the seat's menu, which puts the player out.
        driver.menuItem(seatOf(guest), 1);
        assertFalse(me.table.players.contains(guest));
    }

    @Test
    public void aPlayerInAStartedRoundCannotBePutOut() throws Exception {
        GameServer.Account guest = ownTableWithAGuest();
        driver.sendAs(guest.username, JsonRequests.buildLeaveRoom(guest.uid, me.table.id));
        // Readying starts the round, after which the guest counts as playing.
        driver.tap("btnPlayReady");
        driver.menuItem(seatOf(guest), 1);
        // The refusal is shown as a toast, and the guest stays at the table.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("đang chơi"));
        assertTrue(me.table.players.contains(guest));
    }

    @Test
    public void theOwnerRaisesTheTableBet() throws Exception {
        ownTableWithAGuest();
        // The bet is recorded first so the test can check it goes up.
        long bet = me.table.bet;
        driver.tap("btnPlaySetting");
        driver.tap("btnPotNext");
        driver.tap("btnCreate");
        // Stepping the pot once and confirming has to leave a higher bet on the server.
        assertTrue(me.table.bet > bet);
    }

    @Test
    public void aKickedUserIsBackAtTheRooms() throws Exception {
        sitDown();
        GameServer.Account owner = me.table.owner;
        // The owner sends this about this user, and the client has to leave the table when it
        // arrives.
        driver.sendAs(owner.username, JsonRequests.buildRoomStatus((int) me.table.id, me.uid));
        driver.settle();
        assertEquals(RoomPlayActivity.class, driver.current.getClass());
    }

    @Test
    public void theServersNewsAndTheShopShowDuringPlay() throws Exception {
        sitDown();
        // Settles until the news fragment shows up. The class check stops the loop if the screen
        // leaves the table, where the news would never appear.
        while (driver.current instanceof CardGameActivity
                && ((CardGameActivity) driver.current).getSupportFragmentManager().findFragmentByTag("NewsInGameplayFragment") == null) {
            driver.settle();
        }
        driver.tap("btnPlayShop");
        // The shop opens as a fragment with this tag, and its rate list has to be on screen.
        assertNotNull(((CardGameActivity) driver.current).getSupportFragmentManager().findFragmentByTag("addmoney_ingame"));
        assertNotNull(driver.find("lvTygia"));
    }
}
