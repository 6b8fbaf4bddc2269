/*
 * Tests PDActivity through openPost, whose wait ends when either a title appears or a toast has
 * been shown. The same helper therefore serves both the found post and the missing one.
 */
package net.lansavia.mobil;

import static net.lansavia.mobil.HomeActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PDActivityTest {

    /** Opens the post screen as the push notification does. */
    static PDActivity openPost(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDActivity.class);
        intent.putExtra("fromid", true);
        intent.putExtra("id", id);
        final PDActivity post = Robolectric.buildActivity(PDActivity.class, intent).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast condition ends the wait on the failure path, where the title never
                // fills.
                return ((TextView) post.findViewById(R.id.pd_title)).length() > 0 || ShadowToast.getLatestToast() != null;
            }
        });
        return post;
    }

    @Test
    public void showsTitleAndContentOfTheGivenPost() throws Exception {
        PDActivity post = openPost(110);
        assertEquals("Milli takımın kadrosu & hazırlık programı", ((TextView) post.findViewById(R.id.pd_title)).getText().toString());
        // trim drops the line breaks that Html.fromHtml appends after block elements such as
        // paragraphs.
        assertEquals("Teknik direktör 26 kişilik kadroyu açıkladı.", ((TextView) post.findViewById(R.id.pd_content)).getText().toString().trim());
    }

    @Test
    public void unknownPostShowsAMessage() throws Exception {
        // No post has ID -1, so the server answers 404, JsonTask delivers null, and the activity
        // takes its toast path with the title left empty.
        PDActivity post = openPost(-1);
        assertEquals("Yazı bulunamadı", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TextView) post.findViewById(R.id.pd_title)).length());
    }
}
