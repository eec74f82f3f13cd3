// Stand-in for Unity monetization's ShowAdListenerAdapter: a listener whose methods do nothing
// until overridden.
package com.unity3d.services.monetization.placementcontent.ads;

import com.unity3d.ads.UnityAds;

public class ShowAdListenerAdapter {
	public void onAdStarted(String placementId) {
	}

	public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
	}
}
