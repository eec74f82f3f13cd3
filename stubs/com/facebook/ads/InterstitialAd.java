// Stand-in for Facebook Audience Network's InterstitialAd. No ad network is reachable here, so
// every load ends in the listener's onError, posted to the main looper, and no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	/**
	 * Context and placement id are ignored, unlike the real class, which loads by them.
	 */
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onError(InterstitialAd.this, new AdError());
			}
		});
	}

	public boolean isAdLoaded() {
		return false;
	}

	public boolean isAdInvalidated() {
		return false;
	}

	public boolean show() {
		return false;
	}
}
