// Stand-in for Unity monetization's ShowAdPlacementContent: showing the placeholder ad reports it
// started, then finished as completed, both posted to the main looper.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {
	public ShowAdPlacementContent(String placementId) {
		super(placementId);
	}

	/**
	 * Ignores the activity and shows nothing, unlike Unity, which displays the ad in it.
	 */
	public void show(Activity activity, final ShowAdListenerAdapter listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdStarted(placementId);
				listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
			}
		});
	}
}
