package com.pelvalix.vertcal.etjy;

import android.app.Activity;

/**
 * Stand-in for the glue to the CSJ ad network, an outside ad service that is not rebuilt here.
 * It shows no ad.
 */
public class AdCSJ
{
	public AdCSJ(Activity activity)
	{
	}

	public void useCSJAd()
	{
	}
}
