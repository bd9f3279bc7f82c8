/*
 * Robolectric tests check the menu screen and the help screen. Each test builds its screens fresh.
 * The tests find the launcher activity from the manifest, and each of the four menu buttons must
 * start the expected activity or a view intent. The ads are checked through the log lines that
 * banners and interstitials write: one "AdView" line for each banner that loads, and exactly one
 * "InterstitialAd" line per screen.
 */
package com.AK.FishCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Robolectric records the started intent instead of launching it, so the test reads back what
	 * the click asked for.
	 */
	private static Intent click(int button) {
		Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(button).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * Each banner id must be a shown AdView, and the log count must equal the number of banners,
	 * so a banner loading twice also fails.
	 */
	private static void assertBannerAndInterstitial(Activity screen, int... banners) {
		for (int banner : banners) {
			View ad = screen.findViewById(banner);
			assertTrue(ad instanceof AdView && ad.isShown());
		}
		assertEquals(banners.length, ShadowLog.getLogsForTag("AdView").size());
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void launcherIntentStartsTheMenuWithItsAds() throws Exception {
		// The package manager resolves the launcher entry from the manifest, and the test then
		// builds whatever class that entry names.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.AK.FishCamera");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity started = Robolectric.buildActivity(launcher, launch).setup().get();
		assertTrue(started instanceof MainActivity);
		assertEquals("Camera", ((Button) started.findViewById(R.id.cam)).getText().toString());
		assertEquals("Help", ((Button) started.findViewById(R.id.help)).getText().toString());
		assertEquals("Like", ((Button) started.findViewById(R.id.like)).getText().toString());
		assertEquals("More", ((Button) started.findViewById(R.id.more)).getText().toString());
		assertBannerAndInterstitial(started, R.id.adView1);
	}

	@Test
	public void camOpensTheCamera() {
		assertEquals(FishCamera.class.getName(), click(R.id.cam).getComponent().getClassName());
	}

	@Test
	public void helpOpensTheHelpScreen() {
		assertEquals(FishHelpActivity.class.getName(), click(R.id.help).getComponent().getClassName());
	}

	@Test
	public void likeOpensTheAppsStorePage() {
		Intent like = click(R.id.like);
		// Like and More open their store pages through a view intent with a web URL, not through
		// an activity class.
		assertEquals(Intent.ACTION_VIEW, like.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.AK.FishCamera", like.getDataString());
	}

	@Test
	public void moreOpensTheDevelopersStorePage() {
		Intent more = click(R.id.more);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", more.getDataString());
	}

	@Test
	public void helpScreenShowsItsTextBannersAndInterstitial() {
		Activity help = Robolectric.buildActivity(FishHelpActivity.class).setup().get();
		assertTrue(((TextView) help.findViewById(R.id.help_text)).getText().toString().contains("Fish Camera"));
		// The help screen carries two banners, so two "AdView" lines are expected.
		assertBannerAndInterstitial(help, R.id.adView1, R.id.adView2);
	}
}
