/*
 * Start menu with four buttons: one opens the camera screen, one opens the help screen, and two
 * open web pages through ACTION_VIEW intents. Like the help screen, it loads a banner and an
 * interstitial ad that is shown over the menu as soon as it loads.
 */
package com.AK.FishCamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	/**
	 * The four menu buttons, looked up in onCreate after setContentView, because findViewById only
	 * finds them once the layout is set.
	 */
	Button cam,help,like,more;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitialAd;
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		AdView ad=(AdView)findViewById(R.id.adView1);
		AdRequest adreq1=new AdRequest.Builder().build();
		AdRequest interstitialRequest=new AdRequest.Builder().build();
		// The listener is attached before loadAd, so no loaded event can be missed.
		addAdListner();
		interstitialAd.loadAd(interstitialRequest);
		ad.loadAd(adreq1);
		cam=(Button)findViewById(R.id.cam);
		help=(Button)findViewById(R.id.help);
		like=(Button)findViewById(R.id.like);
		more=(Button)findViewById(R.id.more);
		cam.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				// An explicit intent naming the target class starts the camera screen directly.
				Intent cam=new Intent(getApplicationContext(),FishCamera.class);
				startActivity(cam);
			}
		});
		help.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				Intent help=new Intent(getApplicationContext(),FishHelpActivity.class);
				startActivity(help);
			}
		});
		like.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				// ACTION_VIEW on the URI lets the system choose an app that handles it, such as a
				// browser; if no app can handle it, startActivity throws
				// ActivityNotFoundException.
				Intent mApp=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.AK.FishCamera"));
				startActivity(mApp);
			}
		});
		more.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				Intent moreApps=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
				startActivity(moreApps);
			}
		});
	}
	private void addAdListner() 
	{
		interstitialAd.setAdListener(new AdListener() 
		{
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{;}
			
			@Override
			public void onAdLoaded() 
			{
				// Shows the interstitial as soon as it has loaded, on top of whatever screen is
				// then in front.
				if (interstitialAd.isLoaded())
				{
					interstitialAd.show();
				}
			}
		});
	}
}
