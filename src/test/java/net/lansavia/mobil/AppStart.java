/*
 * Drives the real screens in order, passing each started Intent to open, which builds whichever
 * activity the Intent's component names. The screens that fetch data are polled with
 * HomeActivityTest.idleUntil until the home list has rows and the post title has text. show then
 * lays out the window at its current size, and print walks the view tree depth-first.
 */
package net.lansavia.mobil;

import static net.lansavia.mobil.HomeActivityTest.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, left out of the plain test run: `mvn test -Dtest=AppStart` launches the manifest's
 * launcher activity under Robolectric with the site's stand-in running, and prints each screen while
 * it goes through them as a user would: Next on every slide, then the first post on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Resolved from the manifest's launcher entry for this package; if there were none, the
        // Intent would be null and open would fail.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("net.lansavia.mobil");
        Activity intro = open(launch);
        // Each Next click either advances a slide or, on the last slide, finishes the intro, which
        // ends the loop. Idling for a second runs the pager's delayed scroll steps.
        while (!intro.isFinishing()) {
            show(intro);
            intro.findViewById(R.id.nextBtn).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        // The Intent recorded when Next on the last slide started the home screen.
        final Activity home = open(shadowOf(intro).getNextStartedActivity());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) home.findViewById(R.id.home_list)).getAdapter().getItemCount() > 0;
            }
        });
        show(home);
        ((RecyclerView) home.findViewById(R.id.home_list)).getChildAt(0).performClick();
        // The Intent that HomeActivity's click listener built for the first row.
        final Activity post = open(shadowOf(home).getNextStartedActivity());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) post.findViewById(R.id.pd_title)).length() > 0;
            }
        });
        show(post);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and becoming visible, so its
        // views exist and the fetch has begun.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Drawing a frame lets a slide change that the pager animates come to its end.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // Measuring at the window's own size and laying out again makes the tree reflect text and
        // rows set after the last layout pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
    }

    private static void print(View view) {
        // Returning here prunes whole subtrees, such as pager pages outside the window or rows
        // below its bottom edge, because getGlobalVisibleRect is false when no part is on screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Buttons are TextViews too, so labels such as Next are printed alongside the content.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
