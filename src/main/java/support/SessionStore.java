package support;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.pelrolix.mapmaker.R;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The settings of one map session: the SharedPreferences file named after the session, which the
 * settings screen writes.
 */
public final class SessionStore {
    private static final String NS = "http://schemas.android.com/apk/res/android";

    public final Context context;
    public final String name;

    public SessionStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Every setting as JSON: the defaults of R.xml.preferences, overlaid with the saved values, so
     * a session whose settings were never opened or were reset still has every key.
     */
    public JSONObject getSettings() {
        JSONObject json = new JSONObject();
        try {
            XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
            try {
                for (int event; (event = parser.next()) != XmlPullParser.END_DOCUMENT; ) {
                    if (event != XmlPullParser.START_TAG) continue;
                    String key = parser.getAttributeValue(NS, "key");
                    String value = parser.getAttributeValue(NS, "defaultValue");
                    if (key == null || value == null) continue;
                    String tag = parser.getName();
                    if (tag.endsWith("SeekBarPreference")) {
                        json.put(key, Integer.parseInt(value));
                    } else if (tag.contains("Switch") || tag.endsWith("CheckBoxPreference")) {
                        json.put(key, Boolean.parseBoolean(value));
                    } else {
                        json.put(key, value);
                    }
                }
            } finally {
                parser.close();
            }
            for (Map.Entry<String, ?> entry : context.getSharedPreferences(name, 0).getAll().entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (XmlPullParserException | IOException | JSONException e) {
            // R.xml.preferences is bundled and always parses.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
