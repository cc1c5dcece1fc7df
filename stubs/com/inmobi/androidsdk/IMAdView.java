/*
 * Stand-in for the InMobi ad SDK's banner view: a plain View that layouts inflate. It keeps the
 * request and the listener it is given and loads no ad, so the banner shows only its background.
 */
package com.inmobi.androidsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IMAdView extends View {
	private IMAdRequest request;
	private IMAdListener listener;

	public IMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIMAdRequest(IMAdRequest request) {
		this.request = request;
	}

	public void setIMAdListener(IMAdListener listener) {
		this.listener = listener;
	}

	public void loadNewAd(IMAdRequest request) {
		this.request = request;
	}
}
