/*
 * Static helpers that store and read boolean flags in the private "mobads_permissions"
 * SharedPreferences file, doing nothing or returning the caller's default when the context is
 * null.
 */
package com.pelvalix.vertcal.etjy.permission;

import android.content.Context;
import android.content.SharedPreferences;

public class DemoSPUtils {
    private static final String MOBADS_PERMISSIONS = "mobads_permissions";

    public static void setBoolean(Context context, String key, boolean status){
        if(context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences(MOBADS_PERMISSIONS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, status);
            // apply writes to disk asynchronously, so this returns before the value is persisted,
            // though later reads in this process already see it.
            editor.apply();
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue){
        if(context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences(MOBADS_PERMISSIONS, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

}
