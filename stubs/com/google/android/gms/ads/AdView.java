// Stand-in for the ad service's banner view: no ad server is reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view that layouts inflate. As no ad can come, every load is reported to the listener
 * as failed; pause, resume and destroy have nothing to do.
 */
public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (adListener != null) {
			// 3: no ad to fill the request with.
			adListener.onAdFailedToLoad(3);
		}
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
