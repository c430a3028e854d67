// Stand-in for androidx PreferenceInflater: builds a preference tree from a res/xml file.
package a1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Unlike the androidx inflater, which instantiates any class named by a tag, this stub knows only
 * four tags and throws on the rest.
 */
public class e_2 {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final Context context;

    /** The manager is joined later, by PreferenceScreen.x. */
    public e_2(Context context, androidx.preference.e_2 manager) {
        this.context = context;
    }

    /** inflate: returns the root preference, or parent with the root added to it */
    public Preference c(XmlPullParser parser, PreferenceScreen parent) {
        Preference result = parent;
        ArrayDeque<Preference> open = new ArrayDeque<>();
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.END_TAG) {
                    open.pop();
                } else if (type == XmlPullParser.START_TAG) {
                    Preference preference = create(parser.getName());
                    preference.setKey(text(parser, "key"));
                    preference.setTitle(text(parser, "title"));
                    preference.L(text(parser, "summary"));
                    String defaultValue = parser.getAttributeValue(ANDROID, "defaultValue");
                    if (defaultValue != null) {
                        // Every defaultValue is parsed as a boolean here. The androidx inflater
                        // lets each preference type read its own default.
                        preference.setDefaultValue(Boolean.parseBoolean(defaultValue));
                    }
                    if (!open.isEmpty()) {
                        ((PreferenceScreen) open.peek()).addPreference(preference);
                    } else if (parent != null) {
                        parent.addPreference(preference);
                    } else {
                        result = preference;
                    }
                    open.push(preference);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new InflateException(parser.getPositionDescription() + ": " + e.getMessage(), e);
        }
        return result;
    }

    private Preference create(String tag) {
        switch (tag.substring(tag.lastIndexOf('.') + 1)) {
            case "PreferenceScreen":
                return new PreferenceScreen(context);
            case "Preference":
                return new Preference(context);
            case "SwitchPreference":
                return new SwitchPreference(context);
            case "MultiSelectListPreference":
                return new MultiSelectListPreference(context);
            default:
                throw new InflateException("Unknown preference tag " + tag);
        }
    }

    /** An android: attribute, with a @string reference resolved. */
    private String text(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(ANDROID, name);
        if (value == null || !value.startsWith("@")) {
            return value;
        }
        int id = parser instanceof AttributeSet ? ((AttributeSet) parser).getAttributeResourceValue(ANDROID, name, 0) : 0;
        if (id == 0) {
            id = context.getResources().getIdentifier(value.substring(1), null, context.getPackageName());
        }
        return context.getString(id);
    }
}
