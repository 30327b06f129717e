/*
 * Opens three screens directly with Robolectric and drives each one by hand. The drawer screen
 * gets a list click, and the test then checks which section fragment the container holds. The
 * friend screen only has to show its fragment's view. The ranking list has to show one row per
 * catalogue item, and the intent that clicking a row would start is then used to build the detail
 * screen. No server or ProgramDriver is involved, so each test owns the activity it builds.
 */
package com.callevex.galaxy.card.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.galaxy.card.game.activity.items.ItemCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import winplay.gamevipdoithuong.thecao.R;

/** The screens nothing in the program opens, each opened as the system would. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void theDrawerScreenShowsTheSectionPicked() {
        // setup() runs the activity through create, start and resume, so its fragments are already
        // attached before anything is looked up.
        MenuHomeActivity menu = Robolectric.buildActivity(MenuHomeActivity.class).setup().get();
        // The drawer fragment's root view is the ListView of sections, so clicks go straight to
        // it.
        ListView sections = (ListView) menu.getFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        // Position 1 is the second row. Its child view and item id are passed in the same way a
        // real tap would supply them.
        sections.performItemClick(sections.getChildAt(1), 1, sections.getItemIdAtPosition(1));
        // The fragment swap is posted to the main looper. Without idling it, the container would
        // still hold the old fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = menu.getFragmentManager().findFragmentById(R.id.container);
        // The section number is one-based, so the row at position 1 gives 2. Any other value means
        // the wrong section was placed.
        assertEquals(2, shown.getArguments().getInt("section_number"));
    }

    @Test
    public void theFriendScreenShowsItsFragment() {
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        // A fragment that was declared but whose view was never created would give null here.
        assertNotNull(friends.getFragmentManager().findFragmentById(R.id.fragment).getView());
    }

    @Test
    public void anItemOfTheListOpensItsDetail() {
        RankingItemsListActivity list = Robolectric.buildActivity(RankingItemsListActivity.class).setup().get();
        RecyclerView items = (RecyclerView) list.findViewById(R.id.rankingitems_list);
        // The adapter has to expose every catalogue item, not just the rows that fit on screen.
        assertEquals(ItemCatalog.ITEMS.size(), items.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls getChildAt(0) would be null.
        items.measure(0, 0);
        items.layout(0, 0, 480, 800);
        items.getChildAt(0).performClick();
        // Robolectric records the intent instead of opening a screen, so the detail activity is
        // built from that intent by hand.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RankingItemsDetailActivity shown = Robolectric.buildActivity(RankingItemsDetailActivity.class, detail).setup().get();
        // The first row's click has to carry enough in its intent for the detail screen to show
        // the first item's details.
        assertEquals(ItemCatalog.ITEMS.get(0).details, ((TextView) shown.findViewById(R.id.rankingitems_detail)).getText().toString());
    }
}
