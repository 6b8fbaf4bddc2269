/*
 * Wires itemAdapter into a FastAdapter on the RecyclerView before any data exists, so rows added
 * later by the background JsonTask appear without further setup. onPostExecute runs on the main
 * thread and fills the adapter once. Each post's ID becomes its row identifier, and the click
 * listener passes that identifier to PDActivity.
 */
package net.lansavia.mobil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the newest posts (page 1 of Config.hpLatest), the rows taking Item1..Item4 in turn. A tap
 * opens the post as a push notification does.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Package-visible so HomeActivityTest can count and inspect the rows; holds them in the order
     * the posts arrive.
     */
    ItemAdapter<IItem> itemAdapter = new ItemAdapter<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        FastAdapter<IItem> fastAdapter = new FastAdapter<>();
        fastAdapter.withOnClickListener(new FastAdapter.OnClickListener<IItem>() {
            @Override
            public boolean onClick(View v, IAdapter<IItem> adapter, IItem item, int position) {
                Intent intent = new Intent(HomeActivity.this, PDActivity.class);
                intent.putExtra("fromid", true);
                // FastAdapter identifiers are longs. The cast matters because PDActivity reads the
                // extra with getIntExtra, which gives its default of -1 for a long extra.
                intent.putExtra("id", (int) item.getIdentifier());
                startActivity(intent);
                return true;
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.home_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // wrap registers itemAdapter as the FastAdapter's item source and returns the FastAdapter,
        // which is what the list is given.
        list.setAdapter(itemAdapter.wrap(fastAdapter));

        // The URL is Config.hpLatest with the digit 1 appended, since + on a String concatenates.
        new JsonTask() {
            @Override
            protected void onPostExecute(JSONObject json) {
                // A failed fetch (null from JsonTask) and a reply without a posts array both end
                // in the toast, leaving the list empty.
                JSONArray posts = json == null ? null : json.optJSONArray("posts");
                if (posts == null) {
                    Toast.makeText(HomeActivity.this, "Yazılar yüklenemedi", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (int i = 0; i < posts.length(); i++) {
                    JSONObject post = posts.optJSONObject(i);
                    JSONObject categories = post.optJSONObject("categories");
                    // Takes whichever key the categories object yields first; an absent or empty
                    // object gives an empty label.
                    String category = categories == null || categories.length() == 0 ? "" : categories.keys().next();
                    String title = post.optString("title");
                    String author = post.optJSONObject("author").optString("name");
                    String img = post.optString("featured_image");
                    IItem item;
                    // The row class cycles with the index: with ten posts, i = 5 gives 5 % 4 = 1,
                    // so Item2, and the sequence runs 1,2,3,4,1,2,3,4,1,2.
                    switch (i % 4) {
                        case 0: item = new Item1(title, category, author, img, HomeActivity.this); break;
                        case 1: item = new Item2(title, category, author, img, HomeActivity.this); break;
                        case 2: item = new Item3(title, category, author, img, HomeActivity.this); break;
                        default: item = new Item4(title, category, author, img, HomeActivity.this);
                    }
                    // optInt gives 0 when a post has no ID, and that 0 would be sent on tap.
                    item.withIdentifier(post.optInt("ID"));
                    itemAdapter.add(item);
                }
            }
        }.execute(Config.hpLatest + 1);
    }
}
