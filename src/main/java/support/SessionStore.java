package support;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import com.pelrolix.mapmaker.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferenceXmlInflater;

/**
 * The settings of one map session: the SharedPreferences file named after the session, which the
 * settings screen writes.
 */
public final class SessionStore {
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
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.preferences)) {
            for (Preference p : new PreferenceXmlInflater(context, null).inflate(parser).children) {
                if (p.key == null || p.defaultValue == null) continue;
                if (p instanceof SeekBarPreference) {
                    json.put(p.key, Integer.parseInt(p.defaultValue));
                } else if (p instanceof SwitchPreference) {
                    json.put(p.key, Boolean.parseBoolean(p.defaultValue));
                } else {
                    json.put(p.key, p.defaultValue);
                }
            }
            for (Map.Entry<String, ?> entry : context.getSharedPreferences(name, 0).getAll().entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            // Thrown only for a null key, and every key here is set.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
