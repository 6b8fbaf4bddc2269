package net.lansavia.mobil;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches one URL off the main thread and parses it as a JSON object. onPostExecute gets null when
 * the request or the parse failed, including a 404 for an unknown post.
 */
abstract class JsonTask extends AsyncTask<String, Void, JSONObject> {

    @Override
    protected JSONObject doInBackground(String... urls) {
        try {
            InputStream in = new URL(urls[0]).openStream();
            try {
                return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e("JsonTask", urls[0], e);
            return null;
        }
    }
}
