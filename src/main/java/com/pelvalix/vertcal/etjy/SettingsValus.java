/*
 * Wraps one private SharedPreferences file named "data" with a setter and a getter for each of
 * boolean, int, long and String. Every call fetches the file again from the given Context, so a
 * value written by any setter is seen by the matching getter under the same key.
 */
package com.pelvalix.vertcal.etjy;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsValus
{
    //存值
    public static void setValusBoolean(Context context, String key, boolean values)
    {        
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE); 
        android.content.SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, values);
        // commit() writes synchronously and blocks the calling thread until the file is saved;
        // setValusInt, setValusLong and setValusString do the same.
        editor.commit();
    }
	public static void setValusInt(Context context, String key, int values)
    {        
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE); 
        android.content.SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, values);
        editor.commit();
    }
	public static void setValusLong(Context context, String key, long values)
    {        
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE); 
        android.content.SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, values);
        editor.commit();
    }
	public static void setValusString(Context context, String key, String values)
    {        
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE); 
        android.content.SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, values);
        editor.commit();
    }
    //取值 
    public static boolean getValusBoolean(Context context ,String key, boolean defValus)
    {        
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE); 
        // The default comes back only when the key is absent; a key stored with another type makes
        // the typed getter throw ClassCastException, for example reading an int key with
        // getValusBoolean.
        return sp.getBoolean(key, defValus); 
    } 
	public static int getValusInt(Context context ,String key, int defValus)
    {        
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE); 
        return sp.getInt(key, defValus); 
    } 
	public static long getValusLong(Context context ,String key, long defValus)
    {        
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE); 
        return sp.getLong(key, defValus);
    } 
	public static String getValusString(Context context ,String key, String defValus)
    {        
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE); 
        // A null defValus comes back as null when the key is missing.
        return sp.getString(key, defValus);
    } 
}
