/*
 * Tests the home screen through openHome, which starts HomeActivity, waits for the real fetch to
 * fill the list, and then forces a layout so that view holders exist for every row. Each test then
 * reads rows by adapter position. idleUntil is shared with the other test classes, which wait on
 * background fetches in the same way.
 */
package net.lansavia.mobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Runs the main looper until the condition holds, while the fetch runs on its own thread. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The wait is capped at 200 rounds of 50 ms, about 10 s, and ends silently. A fetch that
        // never arrives therefore shows up as a failure in the next assertion, not here. The sleep
        // gives the AsyncTask's thread time to run, and idle then delivers onPostExecute, which is
        // posted to the main looper.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static HomeActivity openHome() throws Exception {
        final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.itemAdapter.getAdapterItemCount() > 0;
            }
        });
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_list);
        // Measuring with 0 (an unspecified spec) and then laying out 20000 px tall gives all ten
        // rows room, so findViewHolderForAdapterPosition is non-null for each position the tests
        // use.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return home;
    }

    @Test
    public void listsPageOneOfTheNewestPostsInTheFourRowStyles() throws Exception {
        HomeActivity home = openHome();
        assertEquals(10, home.itemAdapter.getAdapterItemCount());
        Class[] styles = {Item1.class, Item2.class, Item3.class, Item4.class};
        for (int i = 0; i < 10; i++) {
            // Position i must hold the class HomeActivity picks for i % 4.
            assertEquals(styles[i % 4], home.itemAdapter.getAdapterItem(i).getClass());
        }
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Yerel seçim sonuçları açıklandı", ((TextView) row.itemView.findViewById(R.id.item1_title)).getText().toString());
        TextView category = (TextView) row.itemView.findViewById(R.id.item1_category);
        assertEquals("Gündem", category.getText().toString());
        // The category colour is random, so only membership in the resolved palette can be
        // checked.
        assertTrue(IntroActivityTest.palette(home).contains(category.getCurrentTextColor()));
        assertNotNull(((ImageView) row.itemView.findViewById(R.id.item1_img)).getDrawable());
        row = list.findViewHolderForAdapterPosition(2);
        assertEquals("Milli takımın kadrosu & hazırlık programı", ((TextView) row.itemView.findViewById(R.id.item3_title)).getText().toString());
    }

    @Test
    public void tappingARowOpensThatPost() throws Exception {
        HomeActivity home = openHome();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PDActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("fromid", false));
        // The post at position 1 is expected to carry ID 111, and that ID must arrive as an int
        // extra.
        assertEquals(111, open.getIntExtra("id", -1));
    }

    @Test
    public void unboundRowIsCleared() throws Exception {
        HomeActivity home = openHome();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_list);
        TextView title = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item1_title);
        TextView category = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item2_category);
        // Detaching the adapter recycles the bound holders. The row classes are expected to blank
        // their views on unbind, and this is checked on two different row styles.
        list.setAdapter(null);
        assertEquals("", title.getText().toString());
        assertEquals("", category.getText().toString());
    }
}
