/*
 * Wraps the private vts_prefs SharedPreferences file. Getters return a fallback when a key is
 * absent, and setters write asynchronously with apply(). Each instance only opens the same named
 * file, so separate instances see the same values, including the new one getInstance makes on
 * every call. The stored server name also serves as the activation flag that isActivated reads.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

/**
 * The app's stored settings and session, in one preferences file.
 */
public class PrefManager {

    private static final String PREF_NAME = "vts_prefs";
    private static final String KEY_TIME_ZONE = "time_zone";
    private static final String KEY_TIME_FORMAT = "time_format";
    private static final String KEY_MAP_TYPES = "map_types";
    private static final String KEY_DEFAULT_MAP_TYPE = "default_map_type";
    private static final String KEY_MAP_TYPE = "map_type";
    private static final String KEY_PACKAGE_NAME = "package_name";
    private static final String KEY_SERVER_NAME = "server_name";

    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static PrefManager getInstance(Context context) {
        return new PrefManager(context);
    }

    public String getTimeZone() {
        // With no stored zone this falls back to the device's default zone ID, for example UTC
        // when the JVM default is UTC.
        return pref.getString(KEY_TIME_ZONE, TimeZone.getDefault().getID());
    }

    public String getTimeFormat() {
        // Unset means the 24-hour pattern, so is24HourFormat holds until another pattern is
        // stored.
        return pref.getString(KEY_TIME_FORMAT, "HH:mm");
    }

    public String getMapTypes() {
        // Null until a list is stored; the stored value is a JSON array of MapTypeBean entries,
        // the type MapTypeToken describes.
        return pref.getString(KEY_MAP_TYPES, null);
    }

    public void setDefaultMapType(String jsonMapType) {
        pref.edit().putString(KEY_DEFAULT_MAP_TYPE, jsonMapType).apply();
    }

    public int getMapType() {
        // Unset gives 1.
        return pref.getInt(KEY_MAP_TYPE, 1);
    }

    public void savePackageName(String packageName) {
        pref.edit().putString(KEY_PACKAGE_NAME, packageName).apply();
    }

    public void saveServerName(String serverName) {
        pref.edit().putString(KEY_SERVER_NAME, serverName).apply();
    }

    /** An install is activated once a server name is saved. */
    public boolean isActivated() {
        // saveServerName(null) does not activate, because putString with a null value removes the
        // key and contains then returns false.
        return pref.contains(KEY_SERVER_NAME);
    }
}
