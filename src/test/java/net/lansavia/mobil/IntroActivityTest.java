/*
 * Tests IntroActivity through its package-visible carouselView, viewListener, skip and next
 * fields, building a fresh activity in each test. The push test sends a local broadcast with
 * action Config.PUSH_NOTIFICATION and extras title, message and postId. It then inspects the toast
 * and the notification posted under Config.NOTIFICATION_ID. palette resolves the six colour
 * resources to colour values and is reused by HomeActivityTest.
 */
package net.lansavia.mobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /** The support library keeps one LocalBroadcastManager per process, with earlier tests' receivers in it. */
    @Before
    public void freshBroadcastManager() {
        // getInstance builds a new manager on its next call. The field name must match the support
        // library's private field, or setStaticField throws.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    @Test
    public void showsFourSlidesWithTitleDescriptionImageOnPaletteColour() {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        assertEquals(4, intro.carouselView.getAdapter().getCount());
        // Child 0 is the first page the pager instantiated during setup, which is slide 0.
        TextView shown = (TextView) intro.carouselView.getChildAt(0).findViewById(R.id.intro_slide_title_text);
        assertEquals("Yeni makale yayınlandığında ilk siz haberdar olun", shown.getText().toString());

        List<Integer> palette = palette(intro);
        int[] images = {R.drawable.ic_marketing, R.drawable.ic_analytics, R.drawable.ic_target, R.drawable.ic_earn_money};
        for (int position = 0; position < 4; position++) {
            // Calling the listener directly builds a fresh slide outside the pager, so every
            // position can be checked, including those the pager has not instantiated.
            View slide = intro.viewListener.setViewForPosition(position);
            // Backgrounds come from RandColors at random, so only palette membership is asserted.
            assertTrue(palette.contains(((ColorDrawable) slide.getBackground()).getColor()));
            assertTrue(((TextView) slide.findViewById(R.id.intro_slide_title_text)).length() > 0);
            assertTrue(((TextView) slide.findViewById(R.id.intro_slide_desc_text)).length() > 0);
            ImageView image = (ImageView) slide.findViewById(R.id.intro_slider_img);
            // The shadow records which resource a drawable was inflated from, so the images are
            // compared by ID.
            assertEquals(images[position], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void lastSlideHidesSkipAndShowsFinishLabel() {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        // ViewPager notifies its page listeners within setCurrentItem, so the buttons can be
        // checked without idling. Moving back to slide 2 then checks that the change is undone.
        intro.carouselView.setCurrentItem(3);
        assertEquals(View.GONE, intro.skip.getVisibility());
        assertEquals(intro.getString(R.string.intro_finish_btn), intro.next.getText().toString());

        intro.carouselView.setCurrentItem(2);
        assertEquals(View.VISIBLE, intro.skip.getVisibility());
        assertEquals(intro.getString(R.string.intro_next_btn), intro.next.getText().toString());
    }

    @Test
    public void nextMovesOnThenOpensHomeAndFinishes() {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        // Three Next clicks leave the pager on slides 1, 2 and 3 in turn; the fourth click, on the
        // last slide, starts the home screen.
        for (int slide = 1; slide < 4; slide++) {
            intro.next.performClick();
            assertEquals(slide, intro.carouselView.getCurrentItem());
            // getNextStartedActivity consumes the recorded Intent, so null means nothing has been
            // started since the last check.
            assertNull(shadowOf(intro).getNextStartedActivity());
        }
        intro.next.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void skipFinishesAndOpensNothing() {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        intro.skip.performClick();
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void pushWhileResumedPostsNotificationOpeningThePostAndNothingWhilePaused() {
        // Kept as a controller so the same activity can be paused later in the test.
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity intro = controller.get();
        NotificationManager manager = (NotificationManager) intro.getSystemService(Context.NOTIFICATION_SERVICE);
        push(intro, 112);

        // The toast shows the message with a fixed prefix, while the notification takes the title.
        assertEquals("Push notification: Yeni yazı", ShadowToast.getTextOfLatestToast());
        Notification notification = shadowOf(manager).getNotification(Config.NOTIFICATION_ID);
        assertEquals("Son dakika", shadowOf(notification).getContentTitle());
        // getSavedIntent returns the Intent the PendingIntent was built from, so its target and
        // extras can be checked.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PDActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("fromid", false));
        assertEquals(112, open.getIntExtra("id", -1));

        // Clearing first makes a size of 0 afterwards prove that the push sent while paused posted
        // nothing.
        manager.cancelAll();
        controller.pause();
        push(intro, 111);
        assertEquals(0, shadowOf(manager).size());
    }

    static List<Integer> palette(Context context) {
        List<Integer> palette = new ArrayList<>();
        // These must be the same six resources that RandColors picks from, or the membership
        // checks fail.
        for (int color : new int[]{R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5, R.color.color6}) {
            palette.add(ContextCompat.getColor(context, color));
        }
        return palette;
    }

    private static void push(Context context, int postId) {
        Intent push = new Intent(Config.PUSH_NOTIFICATION);
        push.putExtra("title", "Son dakika");
        push.putExtra("message", "Yeni yazı");
        push.putExtra("postId", postId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(push);
        // LocalBroadcastManager.sendBroadcast only queues delivery on the main thread's handler;
        // idling delivers it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
