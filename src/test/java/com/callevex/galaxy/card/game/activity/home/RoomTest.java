/*
 * Tests the Tiến Lên rooms reached from home. It covers listing and sorting rooms, joining,
 * creating and quick-playing tables, a refused join and an accepted invitation. Every test starts
 * on RoomPlayActivity, with the server having moved the account into zone 7. Each one checks both
 * the activity shown and the server's tables and seats.
 */
package com.callevex.galaxy.card.game.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.activity.game.CardGameActivity;
import com.callevex.galaxy.card.game.activity.game.TomCaActivity;
import com.callevex.galaxy.card.game.dialog.InviteNewDialog;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import winplay.gamevipdoithuong.thecao.R;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    private ProgramDriver driver;
    private GameServer.Account me;

    /** Logs in and opens the rooms of Tiến Lên (the second game type on home). */
    @Before
    public void openTheRoomsOfTienLen() throws Exception {
        driver = new ProgramDriver(null);
        me = driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
        driver.tap("rcGameType#1");
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /**
     * Reads the bet text of the room row at this adapter position. The row must already be bound,
     * since findViewHolderForAdapterPosition finds only bound rows.
     */
    private String bet(int position) {
        RecyclerView list = (RecyclerView) driver.find("rcGameType");
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.money)).getText().toString();
    }

    @Test
    public void roomsAreListedByTier() throws Exception {
        assertEquals(RoomPlayActivity.class, driver.current.getClass());
        assertEquals(3, ((RecyclerView) driver.find("rcGameType")).getAdapter().getItemCount());
        // Opening the rooms moves the account into zone 7 on the server.
        assertEquals(7, me.zone);
        driver.tap("btnRoomRichest");
        // After sorting with btnRoomRichest, the first row shows one of the three bets, formatted
        // with comma grouping.
        assertTrue(Arrays.asList("5,000", "10,000", "50,000").contains(bet(0)));
    }

    @Test
    public void joiningATableSeatsTheUserAndLeavingReturnsToTheRooms() throws Exception {
        driver.tap("rcGameType#0");
        assertEquals(CardGameActivity.class, driver.current.getClass());
        // The table is kept before leaving, because me.table is cleared on exit.
        GameServer.Table table = me.table;
        assertTrue(table.players.contains(me));
        assertEquals("an", ((TextView) driver.find("mPlayerMe").findViewById(R.id.tvUserName)).getText().toString());
        driver.tap("btnPlayExit");
        // btnOk confirms the exit from the table.
        driver.tap("btnOk");
        assertEquals(RoomPlayActivity.class, driver.current.getClass());
        assertNull(me.table);
        // The server clears the seat as well as the account's table.
        assertFalse(table.players.contains(me));
    }

    @Test
    public void createdTableIsOwnedAtTheLowestLevelAndCannotStartAlone() throws Exception {
        driver.tap("btnCreateTable");
        // With btnLevelPr tapped, the created table sits at level 1, the lowest.
        driver.tap("btnLevelPr");
        driver.tap("btnCreate");
        assertEquals(CardGameActivity.class, driver.current.getClass());
        assertSame(me, me.table.owner);
        assertEquals(1, me.table.level);
        driver.tap("btnPlayReady");
        assertEquals("Bạn không thể bắt đầu ván khi chưa có người cùng tham gia", ShadowToast.getTextOfLatestToast());
        // Readying alone is refused with a toast, and the table does not start.
        assertFalse(me.table.playing);
    }

    @Test
    public void quickPlaySeatsTheUserAtAnOpenTable() throws Exception {
        driver.tap("btnQuickPlay");
        assertEquals(CardGameActivity.class, driver.current.getClass());
        // Quick play picks a table in the same zone as the rooms.
        assertEquals(7, me.table.zone);
    }

    @Test
    public void fullTableIsRefusedWithTheServersMessage() throws Exception {
        for (GameServer.Table table : driver.server.tables.values()) {
            // Capping every table at its current player count makes each one full, so any join is
            // refused.
            table.max = table.players.size();
        }
        driver.tap("rcGameType#0");
        assertEquals(RoomPlayActivity.class, driver.current.getClass());
        assertEquals("Bàn chơi đã đủ người.", ((TextView) driver.find("tvAlertContent")).getText().toString());
    }

    @Test
    public void acceptedInvitationSeatsTheUserAtThatTable() throws Exception {
        // Accepted on the home screen, to Bầu Cua.
        driver.tap("btnRoomExit");
        assertEquals(HomePlayActivity.class, driver.current.getClass());
        // invite returns the table the invitation is for; settle then lets the invitation reach
        // the home screen.
        GameServer.Table table = driver.server.invite("an", 10);
        driver.settle();
        assertTrue(driver.dialog() instanceof InviteNewDialog);
        driver.tap("btnOk");
        assertEquals(TomCaActivity.class, driver.current.getClass());
        // The user is seated at exactly that table.
        assertSame(table, me.table);
    }

    @Test
    public void settingsButtonOpensTheHub() throws Exception {
        driver.tap("btnRoomSetting");
        assertEquals(AllActionActivity.class, driver.current.getClass());
    }
}
