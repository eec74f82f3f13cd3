/*
 * Tests the launcher screen: the splash loading view, the store links, the exit dialog and the ad
 * flow. They run against the ad stubs, where every Facebook load fails and Unity always serves
 * placeholders. Most tests drive the app through Launch and check link, the data string of the
 * latest intent that left the app. Tests that expect System.exit install Launch.NO_EXIT themselves
 * and catch Launch.Exit.
 */
package com.ixterix.meditation_sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.ixterix.studymusic.R;
import com.unity3d.services.UnityServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	private final Launch phone = new Launch();

	@Before
	public void firstLaunch() {
		// The flag is static, and a first launch clears it, as the first test asserts, so every
		// test starts as a first launch.
		StartActivity.splashPending = true;
	}

	/** Asserts that the container holds the Facebook banner and one banner put in after its error. */
	private static void assertFallbackBanner(ViewGroup container) {
		// Two children: the Facebook view added first, then exactly one Unity banner added after
		// its onError. A third child would mean the fallback ran twice.
		assertEquals(2, container.getChildCount());
		assertTrue(container.getChildAt(0) instanceof AdView);
	}

	@Test
	public void launchShowsLoadingUntilThePlacementIsReady() {
		// Only created, not started. The loading layout is visible until the posted Unity
		// initialize runs.
		Activity start = Robolectric.buildActivity(StartActivity.class).create().get();
		View loading = start.findViewById(R.id.loading_layout);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertNotNull(start.findViewById(R.id.rotate_tabla).getAnimation());
		for (int icon : new int[] {R.id.piano, R.id.tabla, R.id.editor})
			assertNotNull(start.findViewById(icon).getAnimation());

		// Idling runs the stub's posted initialize. Placements become ready, the loading view goes
		// and the splash flag clears.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, loading.getVisibility());
		assertFalse(StartActivity.splashPending);
	}

	@Test
	public void loadingGoesOnUnityErrorAndAfterTenSeconds() throws Exception {
		phone.launch();
		StartActivity start = (StartActivity) phone.front();
		View loading = start.findViewById(R.id.loading_layout);
		loading.setVisibility(View.VISIBLE);
		// The listener is called directly to check that an initialization error also hides the
		// loading view.
		start.monetizationListener.onUnityServicesError(UnityServices.UnityServicesError.INITIALIZE_FAILED, "no service");
		assertEquals(View.GONE, loading.getVisibility());

		loading.setVisibility(View.VISIBLE);
		// Ten seconds of looper time trigger the timeout path, which hides loading and clears the
		// spinning animation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.GONE, loading.getVisibility());
		assertNull(start.findViewById(R.id.rotate_tabla).getAnimation());
	}

	@Test
	public void startOpensThePlayer() throws Exception {
		phone.launch();
		phone.user("start");
		assertTrue(phone.front() instanceof MainActivity);
	}

	@Test
	public void iconsOpenTheirStorePages() throws Exception {
		phone.launch();
		phone.user("piano");
		assertEquals("market://details?id=com.examplestudio.piano", phone.link);
		phone.user("tabla");
		assertEquals("market://details?id=com.examplestudio.tabla", phone.link);
		phone.user("editor");
		assertEquals("market://details?id=com.examplestudio.electrodrum", phone.link);
	}

	@Test
	public void withoutAStoreAppTheWebPageOpens() throws Exception {
		// With checkActivities on, startActivity throws for an intent nothing resolves. Only a
		// browser for https VIEW is registered, so the market: link fails and the app must fall
		// back to the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.View");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
		phone.launch();
		phone.user("piano");
		assertEquals("https://play.google.com/store/apps/details?id=com.examplestudio.piano", phone.link);
	}

	@Test
	public void moreOpensThePublishersPage() throws Exception {
		phone.launch();
		phone.user("moreNmore");
		assertEquals("market://search?q=pub:ExampleStudio", phone.link);
	}

	@Test
	public void backOpensTheExitDialog() throws Exception {
		phone.launch();
		phone.user("back");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Confirmation !", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
		assertEquals("Are you sure?\n want to leave amazing Study Music.", ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
		assertEquals("Rate Us", ((TextView) dialog.findViewById(R.id.button1)).getText().toString());
		assertFallbackBanner((ViewGroup) dialog.findViewById(R.id.adViewFacebook));
		// close_btn is looked up in the showing dialog first by Launch.tap.
		phone.user("close_btn");
		assertFalse(dialog.isShowing());

		phone.user("back");
		phone.user("button1");
		assertEquals("market://details?id=com.ixterix.studymusic", phone.link);

		phone.user("back");
		// Each back press opens a fresh exit dialog, so its Yes button is read from the latest
		// one.
		assertEquals("Yes", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.button)).getText().toString());
		System.setSecurityManager(Launch.NO_EXIT);
		try {
			// Reaching fail means Yes never called System.exit. The catch also checks that the
			// screen was finishing before exit.
			phone.user("button");
			fail("Yes ends the process");
		} catch (Launch.Exit exit) {
			assertTrue(phone.front().isFinishing());
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void eachBannerContainerGetsOneUnityBannerAfterFacebooksError() throws Exception {
		phone.launch();
		// Both screens must each get their own fallback banner.
		assertFallbackBanner((ViewGroup) phone.front().findViewById(R.id.adViewFacebook));
		phone.user("start");
		assertFallbackBanner((ViewGroup) phone.front().findViewById(R.id.adViewFacebook));
	}

	@Test
	public void interstitialsShowThePlacementOnThePlayersOpeningAndEachArrow() throws Exception {
		phone.launch();
		View loading = phone.front().findViewById(R.id.loading_layout);
		// The launcher's loading view is shown again before each step, so the assertions see
		// whether that step's interstitial flow hid it.
		loading.setVisibility(View.VISIBLE);
		phone.user("start");
		assertEquals(View.GONE, loading.getVisibility());
		loading.setVisibility(View.VISIBLE);
		phone.user("radio1");
		assertEquals(View.GONE, loading.getVisibility());
	}
}
