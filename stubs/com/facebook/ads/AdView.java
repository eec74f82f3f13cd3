// Stand-in for Facebook Audience Network's banner AdView. No ad network is reachable here, so
// every load ends in the listener's onError, posted to the main looper; the view stays empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener listener;

	/**
	 * Ignores placement id and size, unlike the real banner, which loads by them.
	 */
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onError(AdView.this, new AdError());
			}
		});
	}

	/** A destroyed banner reports nothing more. */
	public void destroy() {
		listener = null;
	}
}
