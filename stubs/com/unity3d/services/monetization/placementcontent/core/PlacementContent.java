// Stand-in for Unity monetization's PlacementContent: the content of one placement.
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {
	protected final String placementId;

	public PlacementContent(String placementId) {
		this.placementId = placementId;
	}
}
