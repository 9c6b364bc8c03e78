/*
 * Robolectric tests for the desk and food pickers, shown as dialog fragments on a plain Activity
 * with business data installed. Typing pinyin initials into the search box narrows the grid, and
 * clicking an item sends the choice back. A picker built with a listener lambda answers it with a
 * result code and intent; a picker built with a fragment answers that fragment's onActivityResult
 * instead.
 */
package com.velrelix.emenu.profess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.GridView;
import android.widget.SearchView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pickers' pinyin search and how a picker hands its choice back. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private StandIn standIn;
    private Activity activity;
    private Intent result;
    private int resultCode;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.installBizData();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * Sets the query without submitting, so the filter runs on the text change alone. It then
     * idles and returns the picker's grid.
     */
    private static GridView search(android.app.Dialog dialog, int gridId, String query) {
        ((SearchView) dialog.findViewById(R.id.search_filter)).setQuery(query, false);
        StandIn.idle();
        return (GridView) dialog.findViewById(gridId);
    }

    private static void clickFirst(GridView grid) {
        // The clicked view is built straight from the adapter, so no layout pass is needed before
        // the click.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        StandIn.idle();
    }

    @Test
    public void deskPickerFindsADeskByInitialsAndHandsItToItsListener() {
        DeskSelectDialog dialog = new DeskSelectDialog((code, data) -> { resultCode = code; result = data; });
        dialog.show(activity.getFragmentManager(), "desk");
        StandIn.idle();
        // dt2 matches only 大厅2号, through the initials of its pinyin plus the digit. Picking it
        // returns RESULT_OK with code A02 and the desk name, and the picker removes itself.
        GridView grid = search(dialog.getDialog(), R.id.gv_desklist, "dt2");
        assertEquals(1, grid.getAdapter().getCount());
        clickFirst(grid);
        assertEquals(Activity.RESULT_OK, resultCode);
        assertEquals("A02", result.getStringExtra("deskcode"));
        assertEquals("大厅2号", result.getStringExtra("deskname"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void foodPickerFindsAFoodByInitials() {
        FoodDialog dialog = new FoodDialog((code, data) -> result = data);
        dialog.show(activity.getFragmentManager(), "food");
        StandIn.idle();
        GridView grid = search(dialog.getDialog(), R.id.gv_foodlist, "yxrs");
        assertEquals(1, grid.getAdapter().getCount());
        clickFirst(grid);
        assertEquals("F002", result.getStringExtra("foodcode"));
    }

    /**
     * Records the request code and intent that a picker delivers to a host fragment.
     */
    public static class HostFragment extends Fragment {
        int requestCode = -1;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.data = data;
        }
    }

    @Test
    public void aPickerOpenedForAFragmentAnswersTheFragment() {
        HostFragment host = new HostFragment();
        activity.getFragmentManager().beginTransaction().add(host, "host").commitNow();
        DeskSelectDialog dialog = new DeskSelectDialog(host);
        dialog.show(activity.getFragmentManager(), "desk");
        StandIn.idle();
        // mdt picks 牡丹厅. The answer reaches the host with request code 0 and desk B01, and the
        // listener field result stays null.
        clickFirst(search(dialog.getDialog(), R.id.gv_desklist, "mdt"));
        assertEquals(0, host.requestCode);
        assertEquals("B01", host.data.getStringExtra("deskcode"));
        assertNull(result);
    }
}
