/*
 * Hosts the settings screen and the static accessors the app uses to read and write settings.
 * Booleans, a color and the password live in the default shared preferences. The unlock gesture
 * lives in a GestureLibrary file named gesture in the app's files directory. The use_gesture box
 * never changes directly: onPreferenceChange starts GestureActivity with the wanted state and
 * rejects the change, and onActivityResult sets the box from the returned extra. onCreate also
 * starts LockService, so opening the settings starts the screen lock.
 */
package calnolor.gesture;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;

/**
 * The launcher: starts the lock service and shows the settings, all kept in the default shared
 * preferences. Gesture lock turns on only once GestureActivity saved a gesture, and off only once
 * it verified one.
 */
public final class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    /**
     * Used in both directions with GestureActivity: the wanted state goes in and the resulting
     * state comes back.
     */
    static final String EXTRA_GESTURE_STATE = "extra.GESTURE_STATE";
    /**
     * The library keeps entries by name, and only this one entry is used.
     */
    private static final String GESTURE_NAME = "unlock";

    @SuppressWarnings("deprecation")
    @Override
    protected final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.addPreferencesFromResource(R.xml.settings);
        // Only use_gesture is watched; other preferences save as usual.
        this.findPreference("use_gesture").setOnPreferenceChangeListener(this);
        this.startService(new Intent(this, LockService.class));
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // The box keeps its state until GestureActivity returns RESULT_OK.
        final Intent intent = new Intent(this, GestureActivity.class);
        // The listener is registered only on the check box, whose new value is a Boolean.
        intent.putExtra(EXTRA_GESTURE_STATE, (Boolean)newValue);
        // onActivityResult does not check this request code.
        this.startActivityForResult(intent, 1);
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected final void onActivityResult(final int request, final int result, final Intent intent) {
        super.onActivityResult(request, result, intent);
        // A cancelled or empty return leaves the box unchanged. setChecked also stores the value,
        // and usesGestureLock then reads it.
        if (result == RESULT_OK && intent != null) {
            ((CheckBoxPreference)this.findPreference("use_gesture")).setChecked(intent.getBooleanExtra(EXTRA_GESTURE_STATE, false));
        }
    }

    public static SharedPreferences getSettings(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Same preferences as getSettings, under a second name.
     */
    public static SharedPreferences getPrefs(final Context context) {
        return getSettings(context);
    }

    public static boolean usesGestureLock(final Context context) {
        // Off by default, so the slide panel is used until a gesture is set.
        return getSettings(context).getBoolean("use_gesture", false);
    }

    public static boolean isGestureVisible(final Context context) {
        return getSettings(context).getBoolean("gesture_visible", true);
    }

    public static boolean isModeIconEnabled(final Context context) {
        return getSettings(context).getBoolean("mode_icon", true);
    }

    @SuppressWarnings("deprecation")
    public static int getGestureColor(final Context context) {
        // getColor(int) is deprecated from API 23, hence the suppression; the resource color
        // applies until a color is stored.
        return getSettings(context).getInt("gesture_color", context.getResources().getColor(ColorRes.default_gesture_color));
    }

    private static GestureLibrary gestureLibrary(final Context context) {
        // fromFile only names the file: load reads it and save writes it, so each call sees what
        // is on disk.
        return GestureLibraries.fromFile(new File(context.getFilesDir(), "gesture"));
    }

    /** The saved unlock gesture, or null when none is saved. */
    public static Gesture getGesture(final Context context) {
        final GestureLibrary library = gestureLibrary(context);
        // load returns false when the file cannot be read, for instance before the first save,
        // which yields null.
        final ArrayList<Gesture> gestures = library.load() ? library.getGestures(GESTURE_NAME) : null;
        // Only the first gesture under the name is used, and saveGesture keeps a single one there.
        return (gestures == null || gestures.isEmpty()) ? null : gestures.get(0);
    }

    public static boolean hasGesture(final Context context) {
        return getGesture(context) != null;
    }

    public static void saveGesture(final Context context, final Gesture gesture) {
        final GestureLibrary library = gestureLibrary(context);
        // addGesture appends to the name's list rather than replacing it, so removing the entry
        // first keeps exactly one gesture.
        library.removeEntry(GESTURE_NAME);
        library.addGesture(GESTURE_NAME, gesture);
        library.save();
    }

    /** The recovery password, or null when none is set. */
    public static String getRecoveryPassword(final Context context) {
        return getSettings(context).getString("password", null);
    }

    public static void savePassword(final Context context, final String password) {
        // commit writes to disk before returning.
        getSettings(context).edit().putString("password", password).commit();
    }

    /** The length of a new recovery password, 4 to 6; PasswordActivity reads it. */
    public static void setPasswordLength(final int length, final Context context) {
        // Same synchronous commit as savePassword; the accepted range is not checked here.
        getSettings(context).edit().putInt("password_length", length).commit();
    }
}
