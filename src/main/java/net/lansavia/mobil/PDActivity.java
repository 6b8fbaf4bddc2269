/*
 * Appends the int extra id to Config.singlePost, using -1 when the extra is absent, and fetches
 * that post. A null result shows a toast and leaves both views empty.
 */
package net.lansavia.mobil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Post screen, opened with extras fromid=true and id: loads that post and shows its title and content.
 */
public class PDActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pd);
        final TextView title = (TextView) findViewById(R.id.pd_title);
        final TextView content = (TextView) findViewById(R.id.pd_content);

        new JsonTask() {
            @Override
            protected void onPostExecute(JSONObject post) {
                if (post == null) {
                    Toast.makeText(PDActivity.this, "Yazı bulunamadı", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Jsoup's text() strips tags and decodes entities, so the title shows plain
                // characters, while the content keeps its HTML styling through Html.fromHtml.
                title.setText(Jsoup.parse(post.optString("title")).text());
                content.setText(Html.fromHtml(post.optString("content")));
            }
        }.execute(Config.singlePost + getIntent().getIntExtra("id", -1));
    }
}
