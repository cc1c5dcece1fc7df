/*
 * Shows a text message passed in the launching intent, along with a library banner ad and one
 * in-house ad slot, and goes back to the movie selection screen on exit. onCreate loads the
 * banner, then fills four views from a SingleAd built from the app's external files directory and
 * the first ad-spot resource URL. The duration1 view holds the ad's link as its text, and every
 * tap handler on the slot reads the link back from there. openApp tries the link as given, then a
 * web form of it, and shows a failure toast if both launches throw.
 */
package com.galvadex.hindi_comedy_movies;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;

public class ShowMessageActivity extends Activity
{
	TextView txtmessage = null;
	TextView title1;
	TextView artist1;
	TextView duration1;
	ImageView thumb_image1;


	/** InMobiAd Code */
	private static String LOG_TAG = "InMobiAndroidSampleApp";

	private IMAdView mIMAdView;
	private IMAdRequest mAdRequest;

	// Listener that gets notified about ad loading and ad screen events
	private IMAdListener mIMAdListener = new IMAdListener()
	{

		// Indicates that the ad has been shown
		public void onShowAdScreen(IMAdView adView){
			Log.i(LOG_TAG, "InMobiAdActivity-> onShowAdScreen, adView: " + adView);
		}

		//Indicates that the ad has been dismissed and the user is returned to the app
		public void onDismissAdScreen(IMAdView adView){
			Log.i(LOG_TAG, "InMobiAdActivity-> onDismissAdScreen, adView: " + adView);
		}

		// Indicates that a request for an ad has failed
		public void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode){
			Log.i(LOG_TAG, "InMobiAdActivity-> onAdRequestFailed, adView: " + adView + " ,errorCode: " + errorCode);
		}

		// Indicates that an ad is available and it has been loaded into the view
		public void onAdRequestCompleted(IMAdView adView){
			Log.i(LOG_TAG, "InMobiAdActivity-> onAdRequestCompleted, adView: " + adView);
		}

		// Like every callback in this listener, this only writes an info log line under LOG_TAG;
		// no screen state depends on these callbacks.
		public void onLeaveApplication(IMAdView adView){
			Log.i(LOG_TAG, "InMobiAdActivity-> onLeaveApplication, adView: " + adView);
		}
	};

	/** InMobiAd Code */

	// open update page or download page
	public void openApp(String link) {
		// If starting the activity throws, for example when no installed app handles the link's
		// scheme, control falls through to the web retry below.
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);

			i.setData(Uri.parse(link));
			startActivity(i);
		} catch (Exception e) {
			try {
				// Only the market details prefix is rewritten to the https store web page, and the
				// package id after it is kept; a link without that prefix is retried unchanged.
				String webLink = link.replace("market://details?id=", "https://play.google.com/store/apps/details?id=");
				Intent i = new Intent(Intent.ACTION_VIEW);

				i.setData(Uri.parse(webLink));
				startActivity(i);
			} catch (Exception e2) {

				// Reached only when both launch attempts threw; the user sees the internet_failure
				// string and stays on this screen.
				Toast.makeText(getApplicationContext(),
						getResources().getString( R.string.internet_failure), Toast.LENGTH_LONG).show(); 
			}
		}
	}

	Button btnExit;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showmessage);

		/** InMobiAd Code */
		mIMAdView = (IMAdView)findViewById(R.id.imAdview);
		// The same request object is stored on the view and also passed to the first loadNewAd
		// call.
		mAdRequest = new IMAdRequest();
		mIMAdView.setIMAdRequest(mAdRequest);

		// Load a new ad
		mIMAdView.loadNewAd(mAdRequest);

		// Set the IMAdListener set to receive notifications
		mIMAdView.setIMAdListener(mIMAdListener);
		/** InMobiAd Code */

		title1 = (TextView)findViewById(R.id.title4);
		artist1 = (TextView)findViewById(R.id.artist4);
		duration1 = (TextView)findViewById(R.id.duration4);
		thumb_image1=(ImageView)findViewById(R.id.list_image4);
		try 
		{
			// Any exception from here to the end of the block is caught and ignored, so the screen
			// still opens with the ad slot filled only as far as it got.
			final String url_ad_spot_1 = getResources().getString(R.string.url_ad_spot_1);


			ImageLoader imageLoader = new ImageLoader(getApplicationContext());

			SingleAd sd1 = new SingleAd(getExternalFilesDir(null),url_ad_spot_1);
			// An empty app_name means an empty slot. The four views are made INVISIBLE rather than
			// GONE, so they still take up their space in the layout.
			if (sd1.app_name.equals(""))
			{
				title1.setVisibility(View.INVISIBLE);
				artist1.setVisibility(View.INVISIBLE);
				duration1.setVisibility(View.INVISIBLE);
				thumb_image1.setVisibility(View.INVISIBLE);
			}
			else
			{
				title1.setText(sd1.app_name);
				artist1.setText(sd1.app_description);
				// The ad's link is kept as the visible text of duration1, and all four click
				// handlers below read it from there instead of from sd1.
				duration1.setText(sd1.app_url);
				imageLoader.DisplayImage(sd1.image_url, thumb_image1);
			}

		}catch(Exception e){			
		}

		title1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// All four handlers run this same check, so a tap on the title, description, link
				// or image opens the same link, and a blank text makes the tap do nothing.
				if(!duration1.getText().toString().equals(""))
				{
					openApp(duration1.getText().toString());
				}

			}
		});
		artist1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(!duration1.getText().toString().equals(""))
				{
					openApp(duration1.getText().toString());
				}
			}
		});
		duration1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(!duration1.getText().toString().equals(""))
				{
					openApp(duration1.getText().toString());
				}
			}
		});
		thumb_image1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(!duration1.getText().toString().equals(""))
				{
					openApp(duration1.getText().toString());
				}
			}
		});



		// This is null when the launcher put no message extra.
		String message = getIntent().getStringExtra("message");

		txtmessage = (TextView)findViewById(R.id.txtMessage);

		txtmessage.setText(message);

		btnExit = (Button)(findViewById(R.id.btnExit));

		btnExit.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// A new selection screen is started and this one is finished, so pressing Back
				// from there does not come back to this message.
				Intent i=new Intent(getApplicationContext(),ShowMovieSelectionMainActivity.class);

				startActivity(i);

				finish();
			}
		});



	}
}
