/*
 * Keeps a JSONObject together with a string copy of each of its values, and answers typed reads by
 * parsing those strings. put updates both sides, while toString prints the JSON side.
 */
package ar.com.dorravan.doc24commons.model;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class PSObject {
    private HashMap<String, String> data = new HashMap<>();
    private JSONObject json = new JSONObject();

    public PSObject(JSONObject object) {
        // Keeps the caller's object, not a copy, so later put calls also change that object.
        json = object;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                data.put(key, String.valueOf(object.get(key)));
            } catch (Exception ex) {
            }
        }
    }

    public String getString(String key) {
        return data.get(key);
    }

    public int getInt(String key) {
        // A missing key gives null here, and Integer.parseInt then throws NumberFormatException.
        // getBoolean, by contrast, returns false for a missing key.
        return Integer.parseInt(data.get(key));
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(data.get(key));
    }

    public double getDouble(String key) {
        return Double.parseDouble(data.get(key));
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public boolean has(String key) {
        return data.containsKey(key);
    }

    public PSObject put(String key, Object item) {
        data.put(key, String.valueOf(item));
        try {
            // If the JSON side rejects the value, the exception is dropped, but the string copy is
            // already stored. has and the getters then see the key while toString does not.
            json.put(key, item);
        } catch (Exception ex) {
        }
        return this;
    }
}
