package com.velraria.collage.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings.
 */
public class PrefManager {

    private final SharedPreferences mPreferences;

    public PrefManager(Context context) {
        mPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" when none is stored.
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }
}
