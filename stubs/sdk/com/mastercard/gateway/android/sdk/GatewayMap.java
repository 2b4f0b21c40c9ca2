/*
 * Stand-in for the Mastercard Gateway Android SDK: GatewayMap. The SDK is not served here. A map
 * whose set, get and containsKey take dotted key paths ("a.b.c") that walk nested maps; set makes
 * the nested maps it needs. It can be made from JSON text (nested JSON objects become GatewayMaps,
 * arrays become lists).
 */
package com.mastercard.gateway.android.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GatewayMap extends HashMap<String, Object> {

    public GatewayMap() {
    }

    public GatewayMap(String jsonMapString) {
        try {
            JSONObject json = new JSONObject(jsonMapString);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(key, copy(json.get(key)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object copy(Object value) {
        try {
            if (value instanceof JSONObject) {
                return new GatewayMap(value.toString());
            }
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(copy(array.get(i)));
                }
                return list;
            }
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public GatewayMap set(String keyPath, Object value) {
        String[] keys = keyPath.split("\\.");
        Map<String, Object> map = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = map.get(keys[i]);
            if (!(next instanceof GatewayMap)) {
                next = new GatewayMap();
                map.put(keys[i], next);
            }
            map = (GatewayMap) next;
        }
        map.put(keys[keys.length - 1], value);
        return this;
    }

    @Override
    public Object get(Object keyPath) {
        GatewayMap parent = parentOf(keyPath);
        return parent == null ? null : parent.getHere(lastKey(keyPath));
    }

    @Override
    public boolean containsKey(Object keyPath) {
        GatewayMap parent = parentOf(keyPath);
        return parent != null && parent.containsHere(lastKey(keyPath));
    }

    private Object getHere(String key) {
        return super.get(key);
    }

    private boolean containsHere(String key) {
        return super.containsKey(key);
    }

    private static String lastKey(Object keyPath) {
        String path = String.valueOf(keyPath);
        return path.substring(path.lastIndexOf('.') + 1);
    }

    /**
     * The map holding the last key of the path, or null when the path leaves the nested maps.
     */
    private GatewayMap parentOf(Object keyPath) {
        String[] keys = String.valueOf(keyPath).split("\\.");
        GatewayMap map = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = map.getHere(keys[i]);
            if (!(next instanceof GatewayMap)) {
                return null;
            }
            map = (GatewayMap) next;
        }
        return map;
    }
}
