/*
 * Sets the global ad flag at start-up by comparing the current time with a fixed instant, and
 * keeps the application context in a static field.
 */
package com.pelvalix.vertcal.etjy;

import android.app.Application;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyApplication extends Application
{
	private static Context context;
	
	 @Override
    public void onCreate() 
	{
        super.onCreate();
		
		// ads are only enabled once this fixed point in time has passed
		Calendar cal = Calendar.getInstance();
		// The pattern is parsed in the device's default time zone, so the cutoff instant differs
		// between zones.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		try
		{
			cal.setTime(sdf.parse("20220617180000"));
			
		}
		catch (ParseException e)
		{e.printStackTrace();}
		long time1 = cal.getTimeInMillis();
		if(System.currentTimeMillis()>time1)
		{
			Constants.ENABLE_AD=true;
		}
		else
		{
			Constants.ENABLE_AD=false;
		}
		
        context = getApplicationContext();
		

    }
    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() 
	{
        return MyApplication.context;
    }
	

}
