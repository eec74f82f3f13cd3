// Stand-in for Unity monetization: serves placeholder interstitials. Once initialize has run on the
// main looper every placement is ready, and each placement asked for so far is announced to the
// listener.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnityMonetization {
	public enum PlacementContentState {
		READY
	}

	private static boolean initialized;
	private static final Set<String> placements = new LinkedHashSet<>();

	/**
	 * gameId and testMode are ignored and no service is contacted, whereas Unity initializes
	 * against its service with them.
	 */
	public static void initialize(Activity activity, String gameId, final IUnityMonetizationListener listener, boolean testMode) {
		initialized = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				initialized = true;
				for (String placementId : new ArrayList<>(placements))
					listener.onPlacementContentReady(placementId, getPlacementContent(placementId));
			}
		});
	}

	public static PlacementContent getPlacementContent(String placementId) {
		placements.add(placementId);
		return new ShowAdPlacementContent(placementId);
	}

	public static boolean isReady(String placementId) {
		return initialized;
	}
}
