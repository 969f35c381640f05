package com.pelvalix.vertcal.etjy;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for the Baidu feed page, an outside content and ad service that is not rebuilt here:
 * an empty WebView.
 */
public class Webviewshow extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(new WebView(this));
	}
}
