/*
 * Help screen that loads two banner ads into its layout and an interstitial ad, which it shows as
 * soon as the interstitial finishes loading.
 */
package com.AK.FishCamera;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FishHelpActivity extends Activity {
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fishhelp_activity);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		AdView ad1=(AdView)findViewById(R.id.adView1);
		AdView ad2=(AdView)findViewById(R.id.adView2);
		// The same request object is used for both banners.
		AdRequest adRequest1 = new AdRequest.Builder().build();
		AdRequest interstitialRequest=new AdRequest.Builder().build();
		// The listener is attached before loadAd, so the loaded event cannot arrive before the
		// listener is set.
		addAdListner();
		interstitialAd.loadAd(interstitialRequest);
		ad1.loadAd(adRequest1);
		ad2.loadAd(adRequest1);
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
				// Shows the interstitial over this screen the moment its load completes.
				if (interstitialAd.isLoaded())
				{
					interstitialAd.show();
				}
			}
		});
	}
}
