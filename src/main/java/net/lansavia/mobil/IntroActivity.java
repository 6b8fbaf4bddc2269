/*
 * Shows a four-slide introduction in a CarouselView and, while it is in the foreground, turns
 * local push broadcasts into system notifications. onCreate builds the push receiver and wires the
 * carousel to viewListener, which inflates each slide from the parallel images, titles and descs
 * arrays. The page-change listener keeps CURRENT_PAGE in step with the visible slide, and next
 * reads it to either advance or leave. onResume registers the receiver and onPause removes it, so
 * broadcasts reach it only between those two calls.
 */
package net.lansavia.mobil;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;

public class IntroActivity extends AppCompatActivity {

    /**
     * Created in onCreate, which runs before onResume registers it.
     */
    private BroadcastReceiver mPushMessageReceiver;
    Button skip;
    Button next;
    CarouselView carouselView;
    /**
     * Must equal the length of images, titles and descs. setViewForPosition indexes all three by
     * position from 0 to TOTAL_SLIDES - 1, so a larger count throws
     * ArrayIndexOutOfBoundsException.
     */
    private int TOTAL_SLIDES = 4;
    /**
     * Index of the visible slide. It starts at 0 and is updated only by onPageSelected.
     */
    private int CURRENT_PAGE = 0;
    private int[] images = {R.drawable.ic_marketing, R.drawable.ic_analytics, R.drawable.ic_target, R.drawable.ic_earn_money};
    private String[] titles = {
            "Yeni makale yayınlandığında ilk siz haberdar olun",
            "Yazıları kaydet, istediğin zaman istediğin yerde oku",
            "Vaktiniz mi yok? Yazıları sesli dinleyin.",
            "İçerikleri arkadaşlarınla paylaş!"
    };
    private String[] descs = {"Ornekhaber'de yayınlanan en son içerikleri ilk siz görün.",
            "Sevdiğin makalelere bir kere indir, her yerde ulaş.",
            "Sesli okuma özelliği ile işini bölmeden içeriğe eriş.",
            "İlham aldığın içeriklerden başkalarını da haberdar et."
    };
    private String TAG = IntroActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Reads title, message and postId from the broadcast, shows a toast, then posts a
        // notification that opens PDActivity for that post.
        mPushMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals(Config.PUSH_NOTIFICATION)) {

                    String title = intent.getStringExtra("title");
                    String message = intent.getStringExtra("message");
                    // postId falls back to -1 when the broadcast carries no such extra, and that
                    // -1 is still passed on to PDActivity.
                    int postId = intent.getIntExtra("postId", -1);
                    Log.e("Notifications", "Title: " + message + "\nID:" + postId);
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();

                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());
                    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    Intent resultIntent = new Intent(IntroActivity.this, PDActivity.class);
                    resultIntent.putExtra("fromid", true);
                    resultIntent.putExtra("id", postId);

                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // overwrites its extras, so the id in it always belongs to the latest push.
                    final PendingIntent resultPendingIntent =
                            PendingIntent.getActivity(
                                    IntroActivity.this,
                                    0,
                                    resultIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                            );

                    showSmallNotification(mBuilder, R.mipmap.ic_launcher, title, message, resultPendingIntent, alarmSound);

                }
            }
        };

        skip = (Button) findViewById(R.id.skipBtn);
        next = (Button) findViewById(R.id.nextBtn);
        carouselView = (CarouselView) findViewById(R.id.intro_carousel);
        // Both calls must come before the carousel builds pages: the count bounds the positions,
        // and the listener supplies each page view.
        carouselView.setPageCount(TOTAL_SLIDES);
        carouselView.setViewListener(viewListener);

        carouselView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CURRENT_PAGE = position;
                // With TOTAL_SLIDES = 4 the last slide is position 3: skip is hidden and next
                // shows the finish label. Moving back to positions 0 to 2 restores both.
                if (CURRENT_PAGE == TOTAL_SLIDES - 1) {
                    //last slide reached, hide skip btn and change next btn to done
                    skip.setVisibility(View.GONE);
                    next.setText(R.string.intro_finish_btn);
                } else {
                    skip.setVisibility(View.VISIBLE);
                    next.setText(R.string.intro_next_btn);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The carousel calls this for each position it needs. As a field initializer it is set before
     * onCreate hands it to setViewListener.
     */
    ViewListener viewListener = new ViewListener() {
        @Override
        public View setViewForPosition(int position) {
            View slideView = getLayoutInflater().inflate(R.layout.slide_1, null);
            // RandColors returns a color resource ID, which is resolved here to a color value;
            // each created slide view gets its own pick.
            slideView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), new RandColors().getRandomColor()));

            TextView slideTitle = (TextView) slideView.findViewById(R.id.intro_slide_title_text);
            TextView slideDesc = (TextView) slideView.findViewById(R.id.intro_slide_desc_text);
            ImageView slideImg = (ImageView) slideView.findViewById(R.id.intro_slider_img);
            slideTitle.setText(titles[position]);
            slideDesc.setText(descs[position]);
            slideImg.setImageResource(images[position]);
            return slideView;
        }
    };

    /**
     * Builds the notification on the builder passed in: an InboxStyle with the message as its only
     * line, auto-cancel on tap, the given sound and content intent. setSmallIcon is called twice,
     * and the builder keeps the later launcher icon. The large icon is decoded from the icon
     * resource.
     */
    private void showSmallNotification(NotificationCompat.Builder mBuilder, int icon, String title, String message, PendingIntent resultPendingIntent, Uri alarmSound) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);

        Notification notification = mBuilder
                .setSmallIcon(icon).setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setSound(alarmSound)
                .setStyle(inboxStyle)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), icon))
                .setContentText(message)
                .build();
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed NOTIFICATION_ID means each call replaces the previous notification rather than
        // adding another.
        notificationManager.notify(Config.NOTIFICATION_ID, notification);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mPushMessageReceiver, new IntentFilter(Config.PUSH_NOTIFICATION));
    }

    @Override
    protected void onPause() {
        // unregister so that each resume does not add a duplicate registration
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPushMessageReceiver);
        super.onPause();
    }

    /**
     * Closes the intro without starting HomeActivity, unlike next on the last slide.
     */
    public void skip(View view) {

        finish();


    }

    /**
     * On the last slide, position 3 of 4, this opens HomeActivity and finishes, so back does not
     * return here. Otherwise it moves the carousel one slide on, for example from 1 to 2, which
     * fires onPageSelected to update CURRENT_PAGE and the buttons.
     */
    public void next(View view) {
        if (CURRENT_PAGE == TOTAL_SLIDES - 1) {
            Intent i = new Intent(this, HomeActivity.class);
            startActivity(i);
            finish();
        } else {
            carouselView.setCurrentItem(carouselView.getCurrentItem() + 1);
        }

    }
}
