/*
 * Runs the launch screen of a study-music app: it lays out icons and a start button scaled to the
 * display, shows a banner, and tries to show one interstitial ad while a loading overlay covers
 * the screen. Ads come from two SDKs, Facebook and Unity, and each path falls back to the other
 * when its ad is missing or fails. Static fields (currentActivity, loadingLayout, interstitialAd,
 * splashPending) are shared so that static show and load methods and SDK callbacks can reach this
 * screen. onCreate must run first, because those statics are assigned there. The overlay is hidden
 * by whichever comes first: Unity readiness or error, an ad finishing or closing, or a 10-second
 * timer.
 */
package com.ixterix.meditation_sound;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixterix.studymusic.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdListenerAdapter;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class StartActivity extends Activity implements OnClickListener {


	ImageView pianoIcon, editorIcon, tablaIcon;
	Button startButton;
	TextView loadingText;

	ImageView rotatingTabla;
	/**
	 * Static so the static ad callbacks can hide the overlay; it holds the view from the most
	 * recently created instance.
	 */
	static FrameLayout loadingLayout;
	/**
	 * True until the first interstitial attempt or the timeout, so the launch interstitial is
	 * tried at most once per process.
	 */
	static Boolean splashPending = true;
	private static boolean adsDisabled = false;
	/**
	 * Set in onCreate; the static ad methods use it for resources and as the host for showing
	 * Unity ads, so they need onCreate to have run.
	 */
	public static Activity currentActivity = null;

	com.utils.GameConfig sizeScaler = com.utils.GameConfig.getInstance();
	Button moreButton;

	LinearLayout facebookAdContainer;
	AdView facebookBanner;
	public static InterstitialAd interstitialAd;
	/**
	 * Reassigned with a fresh lookup in showInterstitialAd just before each show.
	 */
	private static PlacementContent placementContent;
	/**
	 * Non-null only while a Unity banner is loaded; loadUnityBanner checks it so a second Unity
	 * banner is not requested.
	 */
	private View unityBannerView;

	final IUnityMonetizationListener monetizationListener = new MonetizationListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		// Binds the views, and through initLayout sizes them and starts their animations, before
		// any ad code touches loadingLayout.
		bindViews();

		currentActivity = this;

		// Starts Unity early; its listener decides whether the splash interstitial is shown.
		initUnityMonetization();

		initFacebookBanner();
		// Needs initFacebookBanner first, because that method creates the interstitialAd object
		// this loads.
		loadInterstitialAd();

		// Hide the loading screen after a timeout
		    // After 10 s the splash is hidden and splashPending is cleared, so a placement that
		    // becomes ready later no longer triggers the splash interstitial.
		    new Handler().postDelayed(new Runnable() {

		    	@Override
		    	public void run() {
		    		loadingLayout.setVisibility(View.GONE);
					splashPending = false;
					// clearAnimation stops the endless rotation started in initLayout once the
					// overlay is gone.
					try {
						if (rotatingTabla.getAnimation() != null){
							rotatingTabla.clearAnimation();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
		    	}
		    }, 10000);

	}

	/**
	 * Builds the Facebook banner in the layout container and creates the static interstitial. If
	 * the banner fails, the Unity banner goes into the same container.
	 */
	private void initFacebookBanner() {
		facebookAdContainer = (LinearLayout) findViewById(R.id.adViewFacebook);

		// Create an ad.
		facebookBanner = new AdView(this, getResources().getString(R.string.fbBanner), AdSize.BANNER_HEIGHT_50);

		// Add the ad view to your activity layout
		facebookAdContainer.addView(facebookBanner);

		AdSettings.addTestDevice("84d8b55e-8095-4b4d-b35c-3b37ffe510fc");
		// Request an ad
		facebookBanner.loadAd();
		// Only onError does anything: it switches to the Unity banner. The other callbacks are
		// left empty.
		facebookBanner.setAdListener(new com.facebook.ads.AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				loadUnityBanner();
			}

			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});

		// Instantiate an InterstitialAd object.
		interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbInterstitial));
	}

	/**
	 * Requests a Unity banner that UnityBannerListener will add to facebookAdContainer. Calls are
	 * skipped while one is already held.
	 */
	private void loadUnityBanner() {

		if (unityBannerView == null) {
			System.out.println("UNITY ADS BANNER OPEN : ");
			UnityBanners.setBannerListener(new UnityBannerListener());
			UnityBanners.loadBanner (StartActivity.this, getResources().getString(R.string.unity_banner));
		}

	}

	/**
	 * The game id and placement name come from string resources. The listener's
	 * onPlacementContentReady drives the splash ad.
	 */
	private void initUnityMonetization() {
		UnityMonetization.initialize(StartActivity.this,getResources().getString(R.string.unity_gameid),monetizationListener,false);
		placementContent = UnityMonetization.getPlacementContent(getResources().getString(R.string.InterstitialUnity));
	}

	/**
	 * Prefers a ready Unity interstitial, otherwise a loaded Facebook one. If neither is available
	 * nothing is shown and the overlay stays until some other path hides it.
	 */
	public static void showInterstitialAd() {

		// The placement is cast to ShowAdPlacementContent, so the resource must name a placement
		// that shows ads.
		if(UnityMonetization.isReady(currentActivity.getResources().getString(R.string.InterstitialUnity))){
			placementContent = UnityMonetization.getPlacementContent(currentActivity.getResources().getString(R.string.InterstitialUnity));
			((ShowAdPlacementContent) placementContent).show(currentActivity, new ShowAdListenerAdapter() {

				@Override
				public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
					super.onAdFinished(placementId, finishState);
					System.out.println("UNITY SHOW 2 " + finishState);
					// Hides the overlay whatever the finish state is, whether completed, skipped
					// or errored.
					loadingLayout.setVisibility(View.GONE);
				}

				@Override
				public void onAdStarted(String placementId) {
					super.onAdStarted(placementId);
					System.out.println("UNITY SHOW 3 ");
				}
			});
		}else{
			if (interstitialAd.isAdLoaded()) {
				interstitialAd.show();
			}

		}

	}

	/**
	 * The reverse order of showInterstitialAd: Facebook first, then Unity. An invalidated Facebook
	 * ad is reloaded instead of shown, so that call shows nothing.
	 */
	public static void showAdOrFallback(){

		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			if (interstitialAd.isAdInvalidated()) {
				loadInterstitialAd();
			} else {
				interstitialAd.show();
			}
		} else {
			// Reached when interstitialAd is null or not loaded. showInterstitialAd still
			// dereferences interstitialAd if Unity is not ready, so onCreate must have run.
			showInterstitialAd();
		}

	}

	/**
	 * Replaces the default back action with an exit-confirmation dialog that carries its own
	 * Facebook banner, with a Unity fallback. Everything is sized through sizeScaler.
	 */
	@Override
	public void onBackPressed() {

		final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_NoActionBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.out_of_chips);
		// Not cancelable, so back or an outside tap cannot close it; only the three buttons can.
		dialog.setCancelable(false);

		LinearLayout main_frame = (LinearLayout) dialog.findViewById(R.id.main_frame);
		TextView title = (TextView) dialog.findViewById(R.id.title_text);
		ImageView title_underline = (ImageView) dialog
				.findViewById(R.id.title_underline);
		TextView message_text = (TextView) dialog
				.findViewById(R.id.message_text);
		Button yesButton = (Button) dialog.findViewById(R.id.button);
		Button rateUsButton = (Button) dialog.findViewById(R.id.button1);
		Button close_btn = (Button) dialog.findViewById(R.id.close_btn);

		// A separate container and banner from the activity's fields; each back press creates a
		// new banner.
		LinearLayout facebookAdContainer = (LinearLayout) dialog.findViewById(R.id.adViewFacebook);

		// Create an ad.
		AdView facebookBanner = new AdView(this, getResources().getString(R.string.fbBanner), AdSize.BANNER_HEIGHT_50);

		// Add the ad view to your activity layout
		facebookAdContainer.addView(facebookBanner);

		// Request an ad
		facebookBanner.loadAd();
		facebookBanner.setAdListener(new com.facebook.ads.AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				// Adds the Unity banner to the dialog's container, not the activity's. It also
				// records the banner in the shared unityBannerView field.
				UnityBanners.setBannerListener(new UnityBannerFallbackListener());
				UnityBanners.loadBanner (StartActivity.this, getResources().getString(R.string.unity_banner));
			}

			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}

			class UnityBannerFallbackListener implements IUnityBannerListener{
				@Override
				public void onUnityBannerLoaded(String placementId, View banner) {
					unityBannerView = banner;
					facebookAdContainer.addView(banner);
				}

				@Override
				public void onUnityBannerUnloaded(String placementId) {
					unityBannerView = null;
				}

				@Override
				public void onUnityBannerShow(String placementId) {

				}

				@Override
				public void onUnityBannerClick(String placementId) {

				}

				@Override
				public void onUnityBannerHide(String placementId) {

				}

				@Override
				public void onUnityBannerError(String message) {

				}
			}
		});


		// Each layout value is passed through sizeScaler.scale, for example 550 for the title
		// width, so the dialog follows the same scaling as the rest of the app.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) title
				.getLayoutParams();
		layoutParams.width = sizeScaler.scale(550);

		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) title_underline
				.getLayoutParams();
		layoutParams1.height = sizeScaler.scale(5);
		layoutParams1.topMargin = sizeScaler.scale(5);

		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) facebookAdContainer
				.getLayoutParams();

		layoutParams2.topMargin = sizeScaler.scale(20);

		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) message_text
				.getLayoutParams();
		layoutParams3.height = sizeScaler.scale(310);

		LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) yesButton
				.getLayoutParams();
		layoutParams4.height = sizeScaler.scale(50);
		layoutParams4.width = sizeScaler.scale(130);


		LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) rateUsButton
				.getLayoutParams();
		layoutParams5.height = sizeScaler.scale(50);
		layoutParams5.width = sizeScaler.scale(130);
		layoutParams5.leftMargin = sizeScaler.scale(50);

		LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) dialog
				.findViewById(R.id.btn_layout).getLayoutParams();
		layoutParams6.topMargin = sizeScaler.scale(15);

		FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) close_btn
				.getLayoutParams();
		layoutParams7.width = layoutParams7.height = sizeScaler.scale(40);
		layoutParams7.topMargin = sizeScaler.scale(10);
		layoutParams7.rightMargin = sizeScaler.scale(10);

		message_text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeScaler.scale(32));

		rateUsButton.setVisibility(View.VISIBLE);
		rateUsButton.setText("Rate Us");
		yesButton.setText("Yes");
		title.setText("Confirmation !");
		yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeScaler.scale(28));
		rateUsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeScaler.scale(28));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeScaler.scale(20));

		message_text.setText("Are you sure?\n want to leave amazing Study Music.");

		// isFinishing guards against a second tap after finish has begun. System.exit then ends
		// the whole process rather than only this activity.
		yesButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isFinishing()) {
					dialog.dismiss();
					finish();
					System.exit(0);
				}
			}
		});

		// Destroying the banner releases the dialog's Facebook ad view; a new one is made on the
		// next back press.
		close_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				facebookBanner.destroy();
			}
		});

		rateUsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens this app's own store page: first the market scheme, then the web page if
				// no store app handles it.
				final String appName = getPackageName();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
				}

				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				facebookBanner.destroy();
			}
		});

		dialog.show();

	}
	/**
	 * Static so the dismiss callback and showAdOrFallback can reload. loadAd is wrapped in try so
	 * a failure is only logged, but interstitialAd must be non-null for setAdListener to succeed.
	 */
	public static void loadInterstitialAd() {
		try {
			interstitialAd.loadAd();
		}catch (Exception e){
			e.printStackTrace();
		}

		// Set the adListener
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			// Closing an interstitial starts loading the next one and removes the overlay, in case
			// it was still showing.
			@Override
			public void onInterstitialDismissed(Ad ad) {
				loadInterstitialAd();
				loadingLayout.setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}


	/**
	 * loadingLayout is assigned here before initLayout runs, so the timer and ad callbacks always
	 * find it set.
	 */
	private void bindViews() {
		loadingText = (TextView) findViewById(R.id.loading);
		rotatingTabla = (ImageView) findViewById(R.id.rotate_tabla);

		pianoIcon = (ImageView) findViewById(R.id.piano);
		editorIcon = (ImageView) findViewById(R.id.editor);
		tablaIcon = (ImageView) findViewById(R.id.tabla);
		startButton = (Button) findViewById(R.id.start);
		loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
		moreButton = (Button) findViewById(R.id.moreNmore);
		initLayout();
	}

	/**
	 * Sizes the views relative to a 720-pixel reference. For example, with designHeight 1080 each
	 * icon becomes 1080*125/720 = 187 px (187.5 truncated) and its left margin 1080*35/720 = 52
	 * px.
	 */
	private void initLayout() {

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// designWidth takes heightPixels and designHeight takes widthPixels. All the ratios below
		// use designHeight, which holds the screen width.
		sizeScaler.designWidth = displayMetrics.heightPixels;
		sizeScaler.designHeight = displayMetrics.widthPixels;

		LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) pianoIcon
				.getLayoutParams();
		layoutParams6.height = layoutParams6.width = ((sizeScaler.designHeight*125)/720);
		layoutParams6.leftMargin = (sizeScaler.designHeight * 35) / 720;
		// moreButton gets the same LayoutParams object as pianoIcon, so it takes the icon's size
		// and margin.
		moreButton.setLayoutParams(layoutParams6);
		moreButton.setOnClickListener(this);

		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tablaIcon
				.getLayoutParams();
		layoutParams3.height = layoutParams3.width = ((sizeScaler.designHeight*125)/720);
		layoutParams3.leftMargin = (sizeScaler.designHeight * 35) / 720;

		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) editorIcon
				.getLayoutParams();
		layoutParams2.height = layoutParams2.width = ((sizeScaler.designHeight*125)/720);
		layoutParams2.leftMargin = (sizeScaler.designHeight * 35) / 720;

		FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) startButton
				.getLayoutParams();
		// For example, with designHeight 720 the start button is 250 px wide by 230 px tall.
		layoutParams4.height = (sizeScaler.designHeight * 230) / 720;
		layoutParams4.width = (sizeScaler.designHeight * 250) / 720;

		LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) rotatingTabla.getLayoutParams();
		layoutParams5.height = (sizeScaler.designHeight * 120) / 720;
		layoutParams5.width = (sizeScaler.designHeight * 25) / 720;
		layoutParams5.bottomMargin = sizeScaler.scale(12);

		// One full turn per second about the view's centre, repeated without end. setAnimation
		// attaches it for the timer in onCreate to clear.
		RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(RotateAnimation.INFINITE);
		rotate.setRepeatMode(Animation.RESTART);
		rotatingTabla.setAnimation(rotate);


		tablaIcon.setOnClickListener(this);
		pianoIcon.setOnClickListener(this);
		editorIcon.setOnClickListener(this);

		// A single pulse animation, scaling between 95% and 100% around the centre, reversing
		// every 500 ms. It is shared by the three icons, so they pulse in step.
		ScaleAnimation scaleAnim = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setRepeatCount(ScaleAnimation.INFINITE);
		scaleAnim.setRepeatMode(ScaleAnimation.REVERSE);
		scaleAnim.setDuration(500);

		editorIcon.startAnimation(scaleAnim);
		tablaIcon.startAnimation(scaleAnim);
		pianoIcon.startAnimation(scaleAnim);

		startButton.setOnClickListener(this);

	}

	/**
	 * Used on the main screen. It adds a loaded Unity banner to facebookAdContainer and keeps
	 * unityBannerView in step, so loadUnityBanner will not request a duplicate.
	 */
	private class UnityBannerListener implements IUnityBannerListener {
		@Override
		public void onUnityBannerLoaded(String placementId, View view) {
			unityBannerView = view;
			facebookAdContainer.addView(view);
			System.out.println("UNITY ADS BANNER OPEN Load : ");
		}

		@Override
		public void onUnityBannerUnloaded(String placementId) {
			unityBannerView = null;
		}

		@Override
		public void onUnityBannerError(String message) {

		}

		@Override
		public void onUnityBannerClick(String placementId) {

		}

		@Override
		public void onUnityBannerShow(String placementId) {

		}

		@Override
		public void onUnityBannerHide(String placementId) {

		}
	}

	/**
	 * Picks the action by comparing v with the bound views by identity. A view not listed here
	 * does nothing.
	 */
	@Override
	public void onClick(View v) {


		if (v == pianoIcon) {

			// The store app is tried through the market scheme. ActivityNotFoundException means no
			// app handles it, so the same listing opens as a web page.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
						+ "com.examplestudio.piano")));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ "com.examplestudio.piano")));
			}
		}else if (v == tablaIcon) {

			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
						+ "com.examplestudio.tabla")));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ "com.examplestudio.tabla")));
			}
		}else if (v == editorIcon) {

			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
						+ "com.examplestudio.electrodrum")));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ "com.examplestudio.electrodrum")));
			}
		}

		else if (v == startButton) {

			// Only the start button opens the in-app player; every other button leaves the app for
			// a store page.
			startActivity(new Intent(getApplicationContext(),
					MainActivity.class));
		}else if (v == moreButton) {
			// Opens a publisher search instead of a single app listing, with the same web
			// fallback.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:"
								+ "ExampleStudio")));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id="
								+ "ExampleStudio")));
			}
		}

	}
	/**
	 * Drives the splash interstitial from Unity's state. It shows the ad on the first ready
	 * placement, or falls back on a services error. In both cases the overlay is dropped.
	 */
	private class MonetizationListener implements IUnityMonetizationListener {

		@Override
		public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
			System.out.println("UNITY  onPlacementContentReady Initialized");
			// Clearing the flag before showing means later placement-ready events won't show
			// another splash ad.
			if (splashPending) {
				splashPending = false;
				System.out.println("UNITY SHOW 0 ");
				System.out.println("UNITY SHOW 1 ");
				showInterstitialAd();
			}
			// Runs on every ready event, even after the splash ad has been handled, so the overlay
			// is removed as soon as Unity has content.
			loadingLayout.setVisibility(View.GONE);

		}

		/**
		 * On a Unity error showInterstitialAd usually finds Unity not ready and tries the Facebook
		 * interstitial instead, which is shown only if it has loaded by then.
		 */
		@Override
		public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
			loadingLayout.setVisibility(View.GONE);
			splashPending = false;
			showInterstitialAd();
		}

		@Override
		public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {

		}

	}

}
