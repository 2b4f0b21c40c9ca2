/*
 * Runs a background worker that turns either a place id or a pair of coordinates into a filled
 * UserLocation by calling a geocoding endpoint, and publishes the outcome on a PublishSubject.
 * requestByPlaceId and requestByLatLng write the request fields under the lock and signal. run
 * takes the request, fetches and parses it without the lock, and emits either the UserLocation or
 * the check_internet string, so subscribers must test each item's type. requestQueued keeps
 * placeId, requestType and location stable during that unlocked fetch. After quit the loop ends
 * and the subject completes.
 */
package com.norbenix.waseldelivery.network_interface.location;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.ServerConstants;
import com.norbenix.waseldelivery.models.UserLocation;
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

public class LocationResolver extends Thread{

    /**
     * quit wakes a waiting worker. A request already taken is handled before the loop stops.
     */
    volatile boolean  running = true;
    /**
     * Set by a request method and cleared by the worker when it takes the request, both under the
     * lock.
     */
    boolean  hasRequest = false;

    String placeId;
    private UserLocation location;
    int requestType = 0;  //0 - none, 1 - place id, 2 - latlng
    // set while a request is pending; further requests are ignored until the worker waits again
    private boolean requestQueued = false;
    private final Lock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();
    /**
     * Receives a UserLocation or a String for each handled request, then onCompleted once the
     * worker stops.
     */
    private final rx.subjects.PublishSubject<Object> subject;

    public LocationResolver(rx.subjects.PublishSubject<Object> subject){

        this.subject = subject;
    }
    /**
     * Signals under the same lock the worker waits on, so a worker parked in await wakes, sees
     * running false and leaves the loop.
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
        // No Runnable was passed to the Thread constructor, so this call does nothing.
        super.run();

        // The network fetch runs without the lock held. Requests made meanwhile are ignored
        // until the worker clears requestQueued.
        while(running){
            boolean handleRequest;
            lock.lock();
            try {
                // The worker only awaits while running is still true, checked under the lock. A
                // quit that came before the lock was taken therefore cannot leave the worker
                // sleeping with no signal to come.
                handleRequest = hasRequest;
                if(hasRequest){
                    hasRequest = false;
                }else if(running){
                    try {
                        requestQueued = false;
                        condition.await();
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop goes on and re-checks running, so
                        // interrupting does not stop the thread.
                        e.printStackTrace();
                    }
                }

            } finally {
                lock.unlock();
            }
            if(handleRequest){
                // Being offline gives the same message as a failed fetch, so subscribers cannot
                // tell the two apart.
                if(NetworkUtils.isNetworkAvailable())
                {
                    if(this.fetchGeocodeJson()){
                        // Each request builds a new UserLocation, so an object already emitted is
                        // not changed by later requests.
                        subject.onNext(location);
                    }else{
                        // A failed fetch is answered with the message string.
                        subject.onNext(WaselApplication.getInstance().getString(R.string.check_internet));
                    }
                }else{
                    subject.onNext(WaselApplication.getInstance().getString(R.string.check_internet));
                }
            }
        }
        subject.onCompleted();
    }

    /**
     * If a request is already pending this returns, and the dropped call gets no emission.
     * Otherwise it starts from an empty UserLocation whose coordinates are later filled from the
     * response.
     */
    public void requestByPlaceId(String placeId){

        lock.lock();
        try {
            if (requestQueued) {
                return;
            }

            requestQueued = true;
            hasRequest = true;
            requestType = 1;
            this.placeId = placeId;
            location = new UserLocation();


            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Copies latitude, longitude and the current-location flag into a new object, so parsing never
     * writes into the caller's instance. With type 2, parsing keeps those coordinates and adds
     * only the description and address parts.
     */
    public void requestByLatLng(UserLocation location){
        lock.lock();
        try {
            if (requestQueued) {
                return;
            }

            requestQueued = true;
            hasRequest = true;
            requestType = 2;
            this.location = new UserLocation();
            this.location.setLatitude(location.getLatitude());
            this.location.setLongitude(location.getLongitude());
            this.location.setCurrentLoc(location.isCurrentLoc());

            condition.signalAll();
        } finally {
            lock.unlock();
        }

    }


    /**
     * Returns false on a URL or I/O failure and true otherwise, even when parsing fails; callers
     * read a location without a description as nothing found.
     */
    public boolean fetchGeocodeJson() {
        StringBuilder jsonResults = new StringBuilder();
        HttpURLConnection conn = null;
        try {
            StringBuilder sb = new StringBuilder(ServerConstants.url("https://maps.googleapis.com/maps/api/geocode/json"));
            sb.append("?key=YOUR_GOOGLE_MAPS_API_KEY");

            switch (requestType){
                case 1:
                    sb.append("&place_id=");
                    sb.append(URLEncoder.encode(placeId, "utf8"));
                    break;
                case 2:
                    sb.append("&latlng=");
                    // For latitude 26.2 and longitude 50.6 the value is 26.2,50.6, sent as
                    // 26.2%2C50.6 after encoding.
                    sb.append(URLEncoder.encode( location.getLatitude()+ "," + location.getLongitude() ,"utf8"));
                    break;
            }

            URL url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            // HttpURLConnection throws IOException here for an error status such as 404, so server
            // errors are also handled as failures.
            InputStreamReader in = new InputStreamReader(
                    conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }

        } catch (MalformedURLException e) {
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            if (conn != null) {
                // Runs on both the success and failure paths, releasing the connection before
                // parsing starts.
                conn.disconnect();
            }
        }

        try {
            parseGeocodeResponse(jsonResults);


        } catch (JSONException e) {
            // an unparsable response leaves the location only partly filled
        }
        return true;
    }


    /**
     * Reads only the first result. An empty results array throws JSONException here, which
     * fetchGeocodeJson swallows, leaving no description.
     */
    private void parseGeocodeResponse(StringBuilder jsonResults) throws JSONException{
        JSONObject jsonObject = new JSONObject(jsonResults.toString());
        JSONArray results = jsonObject.getJSONArray("results");
        if(requestType == 1){
            JSONObject resultLocation = results.getJSONObject(0);
            JSONObject geometry = resultLocation.getJSONObject("geometry");
            JSONObject locationGeometry = geometry.getJSONObject("location");

            double lat = Double.parseDouble(locationGeometry.getString("lat"));
            double lng = Double.parseDouble(locationGeometry.getString("lng"));

            location.setLatitude(lat);
            location.setLongitude(lng);
        }




        JSONArray addressComps = results.getJSONObject(0).getJSONArray("address_components");
        ArrayList types;
        String typeString;
        JSONArray typesArr;
        // Set before the component loop, so a JSONException inside the loop still leaves the
        // description, and for type 1 the coordinates, in place.
        location.setLocDescription(results.getJSONObject(0).getString("formatted_address"));

        // Each component goes to the first matching branch, so point_of_interest wins even if
        // route is also listed. A later component overwrites an earlier one for the same field: a
        // route component followed by a sublocality_level_2 component leaves subLocality2 holding
        // the latter's long_name.
        for (int i = 0; i < addressComps.length(); i++) {
            typesArr = addressComps.getJSONObject(i).getJSONArray("types");
            types = new ArrayList();
            for (int j = 0; j < typesArr.length(); j++) {
                types.add(typesArr.getString(j));
            }
            if (types.contains("point_of_interest")) {
                typeString = addressComps.getJSONObject(i).getString("long_name").trim();
                location.setSubLocality3(typeString);
            } else if (types.contains("sublocality_level_2") || types.contains("route")) {
                typeString = addressComps.getJSONObject(i).getString("long_name").trim();
                location.setSubLocality2(typeString);
            } else if (types.contains("sublocality_level_1") || types.contains("neighborhood")) {
                typeString = addressComps.getJSONObject(i).getString("long_name").trim();
                location.setSubLocality1(typeString);
            } else if (types.contains("locality")) {
                typeString = addressComps.getJSONObject(i).getString("long_name").trim();
                location.setCity(typeString);
            } else if (types.contains("administrative_area_level_1")) {
                typeString = addressComps.getJSONObject(i).getString("long_name").trim();
                location.setState(typeString);
            } else if (types.contains("country")) {
                typeString = addressComps.getJSONObject(i).getString("long_name").trim();
                location.setCountry(typeString);
            }
        }


    }
}
