/*
 * Runs a background worker that turns typed text into predictions from a place autocomplete
 * endpoint limited to country code bh, emitting a shared SearchResults object or the
 * check_internet string on a PublishSubject. search stores the text in the shared SearchQuery and
 * signals. Each wake of run makes one pass under the lock, fetching only when the text is
 * non-empty and differs from lastQuery ignoring case, and then waits again. A first pass runs as
 * soon as the thread starts, so with no search yet it emits the empty results after a 500 ms
 * pause. quit wakes the worker, which leaves the loop and completes the subject.
 */
package com.norbenix.waseldelivery.network_interface.location;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.ServerConstants;
import com.norbenix.waseldelivery.models.LocationSearchResult;
import com.norbenix.waseldelivery.utils.NetworkUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceSearcher extends Thread {

    private final SearchQuery query;
    /**
     * The same instance is emitted on every pass and cleared in place before each new fetch, so a
     * subscriber holding it sees its contents change.
     */
    private final SearchResults results;
    volatile boolean running = true;
    /**
     * Reset to empty after a failed fetch, so the same text is fetched again on the next pass
     * rather than skipped.
     */
    String lastQuery = "";
    // set while a search is pending; further searches only replace the pending text until the worker waits again
    private boolean requestQueued = false;
    private final Lock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();
    private final rx.subjects.PublishSubject<Object> subject;

    public PlaceSearcher(rx.subjects.PublishSubject<Object> subject){
        this.subject = subject;
        this.query = new SearchQuery();
        this.results = new SearchResults();
    }
    /**
     * If a pass is in progress this blocks on the lock until the worker reaches await; the signal
     * then lets the loop end.
     */
    public void quit(){
        lock.lock();
        try {
            running = false;
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }
    @Override
    public void run() {
        super.run();

        while(running){
            lock.lock();
            try{
                if(NetworkUtils.isNetworkAvailable()){
                    // For example, with lastQuery Manama and text manama no request is made; the
                    // pass sleeps 500 ms while holding the lock and re-emits the earlier results.
                    if(query.text.length() == 0 || query.text.equalsIgnoreCase(lastQuery)){
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        subject.onNext(this.results);
                    }else{
                        lastQuery = query.text;
                        results.items.clear();

                        ArrayList<LocationSearchResult> searchResultt = fetchPredictions(query.text);

                        // null means a URL, I/O or early parse failure; the results stay empty and
                        // that empty list is still emitted.
                        if(searchResultt!= null){
                            results.items.addAll(searchResultt);
                        }else{
                            lastQuery = "";
                        }

                        subject.onNext(this.results);
                    }
                }else{
                    // Offline, nothing is fetched and lastQuery is unchanged.
                    subject.onNext(WaselApplication.getInstance().getString(R.string.check_internet));
                }





                try {
                    // Cleared right before waiting, so only one search is taken per pass. Searches
                    // made during a pass block on the lock and only replace the pending text if they get it first.
                    requestQueued = false;
                    condition.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } finally {
                lock.unlock();
            }
        }

        subject.onCompleted();

    }

    /**
     * Only the first search of a pass signals; a later one just overwrites the text. So
     * search("ma") then search("man") before the worker wakes leads to one fetch, for "man".
     */
    public void search(String text){
        lock.lock();
        try {
            if (requestQueued) {
                query.text = text;
                return;
            }

            requestQueued = true;
            query.text = text;

            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }


    public static class SearchQuery {
        public String text = "";
    }

    public static class SearchResults{
        public ArrayList<LocationSearchResult> items = new ArrayList<>();
    }

    public ArrayList<LocationSearchResult> fetchPredictions(String place) {

        StringBuilder jsonResults = new StringBuilder();
        HttpURLConnection conn = null;
        try {
            StringBuilder sb = new StringBuilder(ServerConstants.url("https://maps.googleapis.com/maps/api/place/autocomplete/json"));
            sb.append("?key=YOUR_GOOGLE_MAPS_API_KEY");
            sb.append("&components=country:bh");
            sb.append("&input=");
            // URLEncoder turns a space into a plus sign, so city centre is sent as city+centre.
            sb.append(URLEncoder.encode(place, "utf8"));

            URL url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(
                    conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }

        } catch (MalformedURLException e) {
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Stays null when the body is not a JSON object or lacks predictions, so the caller treats
        // that like a network failure.
        ArrayList<LocationSearchResult> predsJsonArrayList = null;
        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            predsJsonArrayList = new ArrayList<LocationSearchResult>(
                    predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                // Each description is also printed to standard output, followed by a separator
                // line.
                System.out.println(predsJsonArray.getJSONObject(i).getString(
                        "description"));
                System.out
                        .println("============================================================");
                LocationSearchResult searchResult = new LocationSearchResult();
                // A prediction missing description or place_id throws, ending the loop with the
                // entries added before it.
                searchResult.setDescription(predsJsonArray.getJSONObject(i).getString("description"));
                searchResult.setPlace_id(predsJsonArray.getJSONObject(i).getString("place_id"));
                predsJsonArrayList.add(searchResult);

            }
        } catch (JSONException e) {
            // an unparsable response yields whatever was read so far
        }

        return predsJsonArrayList;
    }
}
