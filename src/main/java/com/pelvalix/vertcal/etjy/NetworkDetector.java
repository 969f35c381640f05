/*
 * Reports whether the device has an active network that says it is available, returning false when
 * there is no connectivity service or no active network.
 */
package com.pelvalix.vertcal.etjy;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkDetector{
	
	public static boolean detect(Activity ctx){
		/* 该函数需要ACCESS_NETWORK_STATE权限*/
		ConnectivityManager manager = (ConnectivityManager)ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if(manager == null)
			return false;
		
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if(networkinfo == null || !networkinfo.isAvailable()){
			return false;
		}
		return true;
	}
}
