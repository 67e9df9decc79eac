/*
 * Checks the help list and the hidden testing-mode switch on its title row. The adapter holds one
 * row more than the help titles, and each help item toggles its description between GONE and
 * VISIBLE on tap. Seven taps on the title toggle testing mode, which shows as a toast and as the
 * featured quiz pager going from 2 pages to 3 and back.
 */
package dk.garbevo.reklamequizzen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// instrumented, so the taps read Robolectric's clock
@Config(instrumentedPackages = "dk.garbevo.reklamequizzen.android")
public class HelpActivityTest extends AppTestBase {
    /**
     * Clicks the view the given number of times without advancing the clock between taps, so all
     * of them land in one burst.
     */
    static void tap(View v, int times) {
        for (int i = 0; i < times; i++) {
            v.performClick();
        }
    }

    @Test
    public void itemsExpandAndSevenTitleTapsToggleTestingMode() {
        HelpActivity activity = Robolectric.setupActivity(HelpActivity.class);
        RecyclerView list = laidOut((RecyclerView) activity.findViewById(R.id.recycler));
        String[] titles = activity.getResources().getStringArray(R.array.help_titles);
        String[] descriptions = activity.getResources().getStringArray(R.array.help_descriptions);
        // One extra row sits before the items, so help item n is child n+1, and titles[1] is
        // looked for in child 2.
        assertEquals(titles.length + 1, list.getAdapter().getItemCount());
        View item = list.getChildAt(2);
        assertNotNull(containing(item, titles[1]));
        TextView description = containing(item, descriptions[1]);
        assertEquals(View.GONE, description.getVisibility());
        item.performClick();
        waitFor(() -> description.getVisibility() == View.VISIBLE);
        item.performClick();
        waitFor(() -> description.getVisibility() == View.GONE);

        View title = list.getChildAt(0).findViewById(R.id.title);
        // six taps, then a pause over five seconds: the count starts again
        tap(title, 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // After the reset, six fresh taps are one short, so no toast appears yet.
        tap(title, 6);
        assertNull(ShadowToast.getTextOfLatestToast());
        // This single tap is the seventh in the new count and switches testing mode on.
        tap(title, 1);
        assertEquals(activity.getString(R.string.txt_testing_mode_enabled), ShadowToast.getTextOfLatestToast());
        // the X-RQ-Testing header makes the server list the unpublished featured quiz too
        assertEquals(3, QuizzesActivityTest.loadedPager(Robolectric.setupActivity(QuizzesActivity.class)).getAdapter().getCount());
        // Seven more taps switch it off again, and the pager drops back to two pages.
        tap(title, 7);
        assertEquals(activity.getString(R.string.txt_testing_mode_disabled), ShadowToast.getTextOfLatestToast());
        assertEquals(2, QuizzesActivityTest.loadedPager(Robolectric.setupActivity(QuizzesActivity.class)).getAdapter().getCount());
    }
}
