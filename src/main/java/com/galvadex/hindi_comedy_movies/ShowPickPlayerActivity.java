/*
 * Lets the user choose how to play a video whose id arrives in the VID intent extra: in an in-app
 * player activity, or through a view intent on a fixed mobile web watch address. Like the other
 * screens, it loads a library banner and fills one in-house ad slot from a SingleAd built from the
 * third ad-spot resource URL. It keeps that ad's link as the duration view's text, so that any tap
 * on the slot opens the link through openApp. onCreate reads the id once into the vid field, and
 * both player button handlers read that field when tapped.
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

public class ShowPickPlayerActivity extends Activity {
	/** InMobiAd Code */
	private static String LOG_TAG = "InMobiAndroidSampleApp";

	private IMAdView mIMAdView;
	private IMAdRequest mAdRequest;
	TextView title;
	TextView artist;
	TextView duration;
	ImageView thumb_image;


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

		// This only logs, like every callback in this listener.
		public void onLeaveApplication(IMAdView adView){
			Log.i(LOG_TAG, "InMobiAdActivity-> onLeaveApplication, adView: " + adView);
		}
	};

	/** InMobiAd Code */

	String vid = "";

	// open update page or download page
	public void openApp(String link) {
		// If the first launch throws, for example because nothing handles the link's scheme, the
		// web retry runs next.
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);

			i.setData(Uri.parse(link));
			startActivity(i);
		} catch (Exception e) {
			try {
				// Only the market details prefix becomes the https store page and the id is kept;
				// links without that prefix are retried unchanged.
				String webLink = link.replace("market://details?id=", "https://play.google.com/store/apps/details?id=");
				Intent i = new Intent(Intent.ACTION_VIEW);

				i.setData(Uri.parse(webLink));
				startActivity(i);
			} catch (Exception e2) {

				// Shown when both launch attempts threw; this screen stays as it is.
				Toast.makeText(getApplicationContext(),
						getResources().getString( R.string.internet_failure), Toast.LENGTH_LONG).show(); 
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_pick_player);

		/** InMobiAd Code */
		mIMAdView = (IMAdView)findViewById(R.id.imAdview);
		// The request is attached to the view and also passed to the first load.
		mAdRequest = new IMAdRequest();
		mIMAdView.setIMAdRequest(mAdRequest);

		// Load a new ad
		mIMAdView.loadNewAd(mAdRequest);

		// Set the IMAdListener set to receive notifications
		mIMAdView.setIMAdListener(mIMAdListener);
		/** InMobiAd Code */

		try 
		{
			// Exceptions from this block are swallowed, so the player buttons below are still set
			// up even if the ad slot fails.
			final String url_ad_spot_3 = getResources().getString(R.string.url_ad_spot_3);


			ImageLoader imageLoader = new ImageLoader(getApplicationContext());


			title = (TextView)findViewById(R.id.title2);
			artist = (TextView)findViewById(R.id.artist2);
			duration = (TextView)findViewById(R.id.duration2);
			thumb_image=(ImageView)findViewById(R.id.list_image2);
			SingleAd sd = new SingleAd(getExternalFilesDir(null),url_ad_spot_3);
			// An empty app_name hides the slot views and keeps their layout space, because
			// INVISIBLE still lays them out.
			if (sd.app_name.equals(""))
			{
				title.setVisibility(View.INVISIBLE);
				artist.setVisibility(View.INVISIBLE);
				duration.setVisibility(View.INVISIBLE);
				thumb_image.setVisibility(View.INVISIBLE);
			}
			else
			{
				title.setText(sd.app_name);
				artist.setText(sd.app_description);
				// The ad link lives only in this view's text; the four click handlers read it back
				// from here.
				duration.setText(sd.app_url);
				imageLoader.DisplayImage(sd.image_url, thumb_image);
			}

		}catch(Exception e){			
		}
		title.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// A blank link text means there is no ad to open, so the tap is ignored.
				if(!duration.getText().toString().equals(""))
				{
					openApp(duration.getText().toString());
				}

			}
		});
		artist.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(!duration.getText().toString().equals(""))
				{
					openApp(duration.getText().toString());
				}
			}
		});
		duration.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(!duration.getText().toString().equals(""))
				{
					openApp(duration.getText().toString());
				}
			}
		});
		thumb_image.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(!duration.getText().toString().equals(""))
				{
					openApp(duration.getText().toString());
				}
			}
		});



		Button newPlayerButton = (Button) findViewById(R.id.play_new_player);
		Button externalPlayerButton = (Button) findViewById(R.id.play_external_player);

		// This is read after the slot setup and before the buttons get listeners, so both handlers
		// always see the value from this intent.
		vid = getIntent().getStringExtra("VID");

		newPlayerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent lVideoIntent = new Intent(
						getApplicationContext(),
						StandalonePlayerDemoActivity.class);
				// The id is passed on unchanged under the same VID key.
				lVideoIntent.putExtra("VID", vid);

				// This screen is not finished, so returning from the player lands here again.
				startActivity(lVideoIntent);

			}
		});

		externalPlayerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id is appended right after v= with no encoding. For example, a VID of abc123
				// makes the address end in watch?v=abc123, and a null vid adds the text null.
				String url = "http://m.youtube.com/#/watch?v=";

				url += vid;

				// The system picks the activity for this http address, which may be a browser or
				// any app registered for it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});

	}
}
