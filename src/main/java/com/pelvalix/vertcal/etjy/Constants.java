package com.pelvalix.vertcal.etjy;

public class Constants
{
	/**
	 * Set once per process by MyApplication.onCreate.
	 */
	public static boolean ENABLE_AD;
}
