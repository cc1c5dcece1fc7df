/*
 * Stand-in for the InMobi ad SDK's banner view: a plain View that layouts inflate. It loads no ad
 * and sends no notification, so the banner shows only its background.
 */
package com.inmobi.androidsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IMAdView extends View {
	public IMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIMAdRequest(IMAdRequest request) {
	}

	public void setIMAdListener(IMAdListener listener) {
	}

	public void loadNewAd(IMAdRequest request) {
	}
}
