/* Stand-in for the app's UI runtime: JSON helpers over org.json. */
package framework.android.core;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {

    /** The object, array or value that the text holds. */
    public static Object parse(String text) {
        try {
            return new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The member of a JSON object; null when it has none. */
    public static Object get(Object json, String key) {
        return ((JSONObject) json).opt(key);
    }
}
