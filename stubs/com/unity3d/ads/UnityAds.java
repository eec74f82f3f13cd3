// Stand-in for Unity Ads' UnityAds: only the finish state that a shown placeholder ad reports.
package com.unity3d.ads;

public class UnityAds {
	public enum FinishState {
		COMPLETED
	}
}
