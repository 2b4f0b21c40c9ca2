/*
 * Keeps a local SQLite database with two tables: recent location lookups and recent search texts.
 * Each row has a usedOn timestamp. saveSearch and saveLocation look for an existing row first, by
 * exact text or by exact coordinate text. If they find one, they refresh its usedOn; if not, they
 * insert a new row. getSearches and getRecentLocations return rows with the newest usedOn first,
 * so a saved entry moves to the top of its list. Each method gets its connection from the helper
 * and closes any cursor in a finally block.
 */
package com.norbenix.waseldelivery.data_saving;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norbenix.waseldelivery.models.Search;
import com.norbenix.waseldelivery.models.UserLocation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationSearchDatabase extends SQLiteOpenHelper {

    /**
     * These query strings are package-visible, non-final statics. Code in the same package that
     * changes one also changes the query the methods below run.
     */
    static String RECENT_SEARCHES_QUERY = "SELECT * FROM Search ORDER BY usedOn DESC";
    static String SEARCH_BY_TEXT_QUERY = "SELECT  * FROM Search WHERE searched_text = ?";
    /**
     * Coordinates are stored and compared as text. A match therefore needs String.valueOf(double)
     * to give exactly the text written by insertLocation; for example, 25.2 matches only the
     * stored "25.2".
     */
    static String LOCATION_BY_COORDS_QUERY = "SELECT  * FROM Location WHERE latitude = ? and longitude = ?";
    static String RECENT_LOCATIONS_QUERY = "SELECT  * FROM Location ORDER BY usedOn DESC";
    /**
     * The row limit is passed as a bound string argument. getRecentLocations uses this query only
     * for positive counts.
     */
    static String RECENT_LOCATIONS_LIMIT_QUERY = "SELECT  * FROM Location ORDER BY usedOn DESC LIMIT ?";
    static String LOCATION_ID_RANGE_QUERY = "SELECT  * FROM Location WHERE id >= ? and id <= ?  ORDER BY usedOn DESC";

    public LocationSearchDatabase(Context context) {
        // The database is created with schema version 1. onCreate builds the tables the first time
        // the file is opened.
        super(context, "waselDeliveryDB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY id is an alias for the rowid, so the value insertLocation returns
        // is the row's id.
        String CREATE_LOCATION_TABLE = "CREATE TABLE Location(" +
                "subLocality3 TEXT," +
                "subLocality2 TEXT," +
                "subLocality1 TEXT," +
                "city TEXT," +
                "state TEXT," +
                "country TEXT," +
                "latitude TEXT," +
                "longitude TEXT," +
                "usedOn DATETIME DEFAULT CURRENT_TIMESTAMP," +
                "id INTEGER PRIMARY KEY)";

        // With AUTOINCREMENT, SQLite never reuses a searched_id, even after rows are deleted or
        // the table is cleared.
        String CREATE_SEARCH_TABLE = "CREATE TABLE Search(" +
                "searched_text TEXT, " +
                "usedOn DATETIME DEFAULT CURRENT_TIMESTAMP," +
                "searched_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)";
        db.execSQL(CREATE_LOCATION_TABLE);
        db.execSQL(CREATE_SEARCH_TABLE);
    }

    /**
     * This method is empty, so raising the version passed in the constructor leaves the existing
     * tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    // Adding new search
    public long insertSearch(String text) {
        long id = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues map = new ContentValues();
        map.put("searched_text", text);
        // usedOn is written explicitly in device local time, in place of the column default.
        // SQLite's CURRENT_TIMESTAMP would have stored UTC.
        map.put("usedOn", currentTimestamp());
        // insert returns the new searched_id, or -1 if the row could not be written.
        id = db.insert("Search", null, map);
        return id;
    }

    public long deleteSearch(String searchId) {
        long deletedRows;
        SQLiteDatabase db = this.getReadableDatabase();
        String[] wh = {searchId};
        // Returns the number of rows removed, so 0 means no search had that id.
        deletedRows = db.delete("Search", "searched_id = ?", wh);
        return deletedRows;
    }

    public long updateSearch(String text) {
        long updatedRows;
        SQLiteDatabase db = this.getReadableDatabase();
        String[] wh = {text};
        ContentValues map = new ContentValues();
        map.put("usedOn", currentTimestamp());
        // Refreshes usedOn on every row that has this text, so duplicate texts all move to the top
        // together.
        updatedRows = db.update("Search", map, "searched_text = ?", wh);
        return updatedRows;
    }

    /**
     * The existence check and the write are separate statements with no transaction around them.
     * The result is the search's row id, existing or new, or -1 if the insert failed.
     */
    public long saveSearch(String text) {
        long success;
        if (searchExists(text)) {
            updateSearch(text);
            // searchExists has just confirmed a row, so longForQuery gets an id. If several rows
            // share the text, the id of the first row found is returned.
            success = DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT searched_id FROM Search WHERE searched_text = ?", new String[]{text});
        } else {
            success = insertSearch(text);
        }
        return success;
    }

    public boolean searchExists(String text) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery =
                SEARCH_BY_TEXT_QUERY;
        Cursor c = null;
        boolean exists = false;

        try {
            String[] selectionArgs = {text};
            c = db.rawQuery(selectQuery, selectionArgs);
            // moveToFirst is true only when at least one row matched.
            exists = c.moveToFirst();
        } finally {
            if (c != null)
                c.close();
        }
        return exists;
    }

    // Getting all searches, most recent first
    public List<Search> getSearches() {
        List<Search> locations;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery =
                RECENT_SEARCHES_QUERY;
        Cursor c = null;
        try {
            c = db.rawQuery(selectQuery, null);
            locations = new ArrayList<>();
            if (c != null) {
                // Rows arrive newest first from RECENT_SEARCHES_QUERY. An empty table gives an
                // empty list, not null.
                while (c.moveToNext()) {
                    Search search = new Search();
                    search.setSearchedId(c.getString(c.getColumnIndex("searched_id")));
                    search.setSearchedName(c.getString(c.getColumnIndex("searched_text")));
                    locations.add(search);
                }
            }
        } finally {
            if (c != null)
                c.close();
        }
        return locations;
    }

    public void clearSearches() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery =
                "delete from Search";
        // Deletes every row. Because of AUTOINCREMENT, later inserts continue from the highest id
        // used before and do not start again at 1.
        db.execSQL(selectQuery);
    }

    // Adding new location
    public long insertLocation(UserLocation location) {
        long id = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues map = new ContentValues();
        map.put("subLocality3", location.getSubLocality3());
        map.put("subLocality2", location.getSubLocality2());
        map.put("subLocality1", location.getSubLocality1());
        map.put("city", location.getCity());
        map.put("state", location.getState());
        map.put("country", location.getCountry());
        map.put("latitude", String.valueOf(location.getLatitude()));
        map.put("longitude", String.valueOf(location.getLongitude()));
        map.put("usedOn", currentTimestamp());
        id = db.insert("Location", null, map);
        return id;
    }

    /**
     * The row count on update, the new row id or -1 on insert.
     */
    public long saveLocation(UserLocation location) {
        long success;
        if (locationExists(location)) {
            // Only usedOn changes here, so an updated location keeps the place names from its
            // first insert. The result is 1 for a single matching row, while an insert instead
            // returns the new id, for example 7.
            success = updateLocation(location);
        } else {
            success = insertLocation(location);
        }
        return success;
    }

    public long updateLocation(UserLocation location) {
        long updatedRows;
        SQLiteDatabase db = this.getReadableDatabase();
        String[] wh = {String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())};
        ContentValues map = new ContentValues();
        map.put("usedOn", currentTimestamp());
        // Matches on the same text form of latitude and longitude that locationExists checks.
        updatedRows = db.update("Location", map, "latitude = ? and longitude = ?", wh);
        return updatedRows;
    }

    public boolean locationExists(UserLocation location) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery =
                LOCATION_BY_COORDS_QUERY;
        Cursor c = null;
        boolean exists = false;

        try {
            String[] selectionArgs = {String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())};
            c = db.rawQuery(selectQuery, selectionArgs);
            exists = c.moveToFirst();
        } finally {
            if (c != null)
                c.close();
        }
        return exists;
    }

    public List<UserLocation> getRecentLocations(int recentToFetch) {
        List<UserLocation> locations;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery =
                RECENT_LOCATIONS_QUERY;
        Cursor c = null;
        try {
            // A count of 0 or less means no limit. A count of 5 returns the five most recently
            // used locations.
            if (recentToFetch > 0) {
                selectQuery = RECENT_LOCATIONS_LIMIT_QUERY;
                String[] selectionArgs = {String.valueOf(recentToFetch)};
                c = db.rawQuery(selectQuery, selectionArgs);
            } else {
                c = db.rawQuery(selectQuery, null);
            }
            locations = new ArrayList<>();
            if (c != null) {
                while (c.moveToNext()) {
                    UserLocation location = new UserLocation();
                    location.setSubLocality3(c.getString(c.getColumnIndex("subLocality3")));
                    location.setSubLocality2(c.getString(c.getColumnIndex("subLocality2")));
                    location.setSubLocality1(c.getString(c.getColumnIndex("subLocality1")));
                    location.setCity(c.getString(c.getColumnIndex("city")));
                    location.setState(c.getString(c.getColumnIndex("state")));
                    location.setCountry(c.getString(c.getColumnIndex("country")));
                    // Parses the text written by insertLocation back into a double, for example
                    // "24.7136" becomes 24.7136.
                    location.setLatitude(Double.valueOf(c.getString(c.getColumnIndex("latitude"))));

                    location.setLongitude(Double.valueOf(c.getString(c.getColumnIndex("longitude"))));
                    locations.add(location);
                }
            }
        } finally {
            if (c != null)
                c.close();
        }
        return locations;
    }

    /**
     * Gives local time with zero-padded fields, such as "yyyy-MM-dd HH:mm:ss". Sorting these
     * strings as text puts them in time order, which the ORDER BY usedOn queries depend on.
     */
    private String currentTimestamp() {
        // Each call makes its own formatter because a SimpleDateFormat instance must not be shared
        // between threads.
        SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return iso8601Format.format(date);
    }


}
