// Stand-in for Unity Ads' banners: serves a placeholder banner (a solid strip with the word Ad),
// posted to the main looper for the listener that was set when the load was asked for.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class UnityBanners {
	private static IUnityBannerListener bannerListener;

	public static void setBannerListener(IUnityBannerListener listener) {
		bannerListener = listener;
	}

	/**
	 * Nothing is fetched for placementId in this stub; it is only passed back to the listener.
	 */
	public static void loadBanner(Activity activity, final String placementId) {
		final IUnityBannerListener listener = bannerListener;
		final TextView banner = new TextView(activity);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onUnityBannerLoaded(placementId, banner);
			}
		});
	}
}
