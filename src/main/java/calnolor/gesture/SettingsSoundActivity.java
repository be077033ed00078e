package calnolor.gesture;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.text.TextUtils;

/**
 * Sound settings: the wrong-entry sound (silent by default) and the vibration on reset.
 */
public final class SettingsSoundActivity extends PreferenceActivity {

    @SuppressWarnings("deprecation")
    @Override
    protected final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.addPreferencesFromResource(R.xml.sound);
    }

    /** The chosen wrong-entry sound, or null while it is silent. */
    public static Uri getSound(final Context context) {
        final String sound = SettingsActivity.getPrefs(context).getString("sound", null);
        // A missing and an empty value both mean silent, so callers see only null or a sound.
        return TextUtils.isEmpty(sound) ? null : Uri.parse(sound);
    }

    public static boolean isKeyFeedbackEnabled(final Context context) {
        // Off until turned on in the sound settings.
        return SettingsActivity.getPrefs(context).getBoolean("key_feedback", false);
    }
}
