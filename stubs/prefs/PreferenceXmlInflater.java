// Stand-in for androidx.preference.PreferenceInflater: builds the preference tree from the XML tag
// names and their android: attributes.
package prefs;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.view.InflateException;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public final class PreferenceXmlInflater {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private final Context context;

    /**
     * The manager is ignored here; the library's inflater attaches each inflated preference to it.
     */
    public PreferenceXmlInflater(Context context, PreferenceController manager) {
        this.context = context;
    }

    public PreferenceGroup inflate(XmlResourceParser parser) {
        ArrayList<Preference> stack = new ArrayList<>();
        Preference root = null;
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Preference preference = create(parser);
                    if (root == null) {
                        root = preference;
                    } else if (stack.get(stack.size() - 1) instanceof PreferenceGroup) {
                        ((PreferenceGroup) stack.get(stack.size() - 1)).children.add(preference);
                    }
                    stack.add(preference);
                } else if (event == XmlPullParser.END_TAG) {
                    stack.remove(stack.size() - 1);
                }
            }
        } catch (Exception e) {
            throw new InflateException(parser.getPositionDescription() + ": " + e.getMessage(), e);
        }
        return (PreferenceGroup) root;
    }

    private Preference create(XmlResourceParser parser) {
        String tag = parser.getName();
        Preference preference;
        // An unknown tag becomes a plain Preference here, where the library throws an
        // InflateException because it cannot find the class.
        switch (tag.substring(tag.lastIndexOf('.') + 1)) {
            case "PreferenceScreen":
                preference = new PreferenceScreen(context);
                break;
            case "SeekBarPreference":
                SeekBarPreference seekBar = new SeekBarPreference(context);
                seekBar.max = parser.getAttributeIntValue(NS, "max", 100);
                preference = seekBar;
                break;
            case "ListPreference":
                preference = new ListPreference(context);
                break;
            case "SwitchPreference":
                preference = new SwitchPreference(context);
                break;
            default:
                preference = new Preference(context);
                break;
        }
        preference.key = attr(parser, "key");
        preference.title = attr(parser, "title");
        // Default values stay strings here; the library lets each type read its own, so a switch
        // gets a Boolean and a seek bar an Integer.
        preference.defaultValue = attr(parser, "defaultValue");
        return preference;
    }

    private String attr(XmlResourceParser parser, String name) {
        int res = parser.getAttributeResourceValue(NS, name, 0);
        if (res == 0) {
            return parser.getAttributeValue(NS, name);
        }
        TypedValue value = new TypedValue();
        context.getResources().getValue(res, value, true);
        CharSequence text = value.coerceToString();
        return text == null ? null : text.toString();
    }
}
