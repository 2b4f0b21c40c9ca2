/*
 * Switches WaselApi to mode 0 and checks that getInstance then returns the StaticWaselApi. Each of
 * its answers is compared with the bundled data it serves. Amenities are compared with a
 * string-array resource, and outlets, one outlet's items and cuisines with JSON assets. Both sides
 * are flattened to lists of joined strings, so content and order are checked together.
 */
package com.norbenix.waseldelivery.network_interface;

import com.norbenix.waseldelivery.AppTestRunner;
import android.app.Application;

import com.norbenix.waseldelivery.AppStart;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Amenity;
import com.norbenix.waseldelivery.models.Cuisine;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.models.OutletList;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletDetailsResponse;
import com.norbenix.waseldelivery.network_interface.wasel_api.OutletItemDetails;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The offline API (mode 0) serves the sample data of the resources and assets. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaticWaselApiTest {

    @After
    public void backToTheServer() {
        // The mode is set through a static call, so it is put back to 1 for the tests that follow.
        WaselApi.setMode(1);
    }

    @Test
    public void servesAmenitiesOutletsItemsAndCuisinesOfItsResourcesAndAssets() throws Exception {
        Application app = AppStart.prepareHost();
        WaselApi.setMode(0);
        WaselApi api = WaselApi.getInstance();
        assertTrue(api instanceof StaticWaselApi);

        List<String> expected = new ArrayList<>();
        for (String option : app.getResources().getStringArray(R.array.categories_array)) {
            // Only the first two dash-separated parts, id and name, are compared; an entry with
            // fewer than two parts would throw here.
            String[] parts = option.split("-");
            expected.add(parts[0] + "-" + parts[1]);
        }
        List<String> got = new ArrayList<>();
        for (Amenity amenity : AppStart.await(api.getAmenities())) {
            got.add(amenity.getId() + "-" + amenity.getName());
        }
        assertEquals(expected, got);

        JSONArray outlets = new JSONArray(asset(app, app.getString(R.string.static_data_restaurants)));
        expected = values(outlets, "id", "name");
        got = new ArrayList<>();
        // With a null argument every outlet is expected, and each row is compared by its first
        // outlet only.
        for (OutletList row : AppStart.await(api.getOutlets(null))) {
            got.add(row.getOutlets().get(0).getId() + "|" + row.getOutlets().get(0).getName());
        }
        // Without this, two empty lists would pass as equal.
        assertFalse(expected.isEmpty());
        assertEquals(expected, got);

        JSONArray items = new JSONObject(asset(app, "staticdata/fooditems.json")).getJSONArray("outletItems");
        expected = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Both sides cast the price to float, so the double from the JSON and the model's
            // price print alike.
            expected.add(item.getString("id") + "|" + item.getString("name") + "|" + (float) item.getDouble("price")
                    + "|" + item.getJSONArray("customizationItems").length()
                    + "|" + item.getJSONObject("itemCategory").getJSONObject("parent").getString("name"));
        }
        // The items of outlet "1" are expected to match the asset's outletItems one for one, in
        // order.
        OutletDetailsResponse details = AppStart.await(api.getOutletDetails("1"));
        got = new ArrayList<>();
        for (OutletItemDetails d : details.getOutletItems()) {
            OutletItem item = d.getOutletItem();
            got.add(item.getId() + "|" + item.getName() + "|" + (float) item.getPrice()
                    + "|" + item.getCustomizedItems().size() + "|" + d.getItemCategory().getParent().getName());
        }
        assertFalse(expected.isEmpty());
        assertEquals(expected, got);

        JSONArray cuisines = new JSONArray(asset(app, app.getString(R.string.static_data_cuisines)));
        expected = values(cuisines, "cuisine_id", "name");
        got = new ArrayList<>();
        for (Cuisine cuisine : AppStart.await(api.getCuisines())) {
            got.add(cuisine.getId() + "|" + cuisine.getName());
        }
        assertFalse(expected.isEmpty());
        assertEquals(expected, got);
    }

    /**
     * Reads the whole asset as UTF-8 text and closes the stream even when reading fails.
     */
    private static String asset(Application app, String name) throws Exception {
        try (InputStream in = app.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Joins each object's id and name with "|"; a missing key makes getString throw, failing the
     * test.
     */
    private static List<String> values(JSONArray array, String idKey, String nameKey) throws Exception {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            values.add(array.getJSONObject(i).getString(idKey) + "|" + array.getJSONObject(i).getString(nameKey));
        }
        return values;
    }
}
