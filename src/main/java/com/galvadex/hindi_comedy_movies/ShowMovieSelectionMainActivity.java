/*
 * Main menu screen where the user picks a way to browse movies from a radio group, shown beside a
 * library banner and one in-house ad slot. onCreate loads the banner, fills four views from a
 * SingleAd built from the second ad-spot resource URL, and sends taps on those views through
 * openApp. openApp uses the link kept as the text of the duration view. The search button reads
 * the checked radio id and starts either the movie list activity, with a URL resource for the
 * chosen kind of search, or the other-apps activity. URLs and flags are passed as string extras.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;

public class ShowMovieSelectionMainActivity extends Activity {

	RadioGroup rdg_select_movie;
	Button btn_movie_search;
	RadioButton rd_movie_name, rd_movie_actor, rd_movie_type,
	rd_something_else;
	TextView title;
	TextView artist;
	/**
	 * This view shows the ad's link rather than a duration, and the tap handlers take their target
	 * from its text.
	 */
	TextView duration;
	ImageView thumb_image;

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

		// Like the other callbacks here, this only logs, and nothing else in the screen reacts to
		// it.
		public void onLeaveApplication(IMAdView adView){
			Log.i(LOG_TAG, "InMobiAdActivity-> onLeaveApplication, adView: " + adView);
		}
	};

	/** InMobiAd Code */

	// open update page or download page
	public void openApp(String link) {
		// A launch that throws, such as when no app handles the scheme, falls through to a retry
		// with the web form of the link.
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);

			i.setData(Uri.parse(link));
			startActivity(i);
		} catch (Exception e) {
			try {
				// This swaps only the market details prefix for the https store page and keeps the
				// id after it; any other link is retried as it is.
				String webLink = link.replace("market://details?id=", "https://play.google.com/store/apps/details?id=");
				Intent i = new Intent(Intent.ACTION_VIEW);

				i.setData(Uri.parse(webLink));
				startActivity(i);
			} catch (Exception e2) {

				// Shown only after both launch attempts have thrown; the menu stays open.
				Toast.makeText(getApplicationContext(),getResources().getString( R.string.internet_failure), Toast.LENGTH_LONG).show(); 

			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectmovie_main_layout);

		/** InMobiAd Code */
		mIMAdView = (IMAdView)findViewById(R.id.imAdview);
		// One request object is attached to the view and reused for the first load.
		mAdRequest = new IMAdRequest();
		mIMAdView.setIMAdRequest(mAdRequest);

		// Load a new ad
		mIMAdView.loadNewAd(mAdRequest);

		// Set the IMAdListener set to receive notifications
		mIMAdView.setIMAdListener(mIMAdListener);
		/** InMobiAd Code */
		try 
		{
			// Failures anywhere in this block are caught and ignored, which leaves the ad slot in
			// whatever state it reached.
			final String url_all_ad = getResources().getString(R.string.url_ad_spot_2);


			ImageLoader imageLoader = new ImageLoader(getApplicationContext());


			title = (TextView)findViewById(R.id.title1);
			artist = (TextView)findViewById(R.id.artist1);
			duration = (TextView)findViewById(R.id.duration1);
			thumb_image=(ImageView)findViewById(R.id.list_image1);
			SingleAd sd = new SingleAd(getExternalFilesDir(null),url_all_ad);
			// An empty app_name hides all four slot views. INVISIBLE keeps their layout space, so
			// the radio group and button do not shift.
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
				// Storing the link as this text is what the click handlers below depend on; sd
				// itself is not kept.
				duration.setText(sd.app_url);
				imageLoader.DisplayImage(sd.image_url, thumb_image);
			}

		}catch(Exception e){			
		}
		title.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// A blank link text, whether from an empty ad or a failed setup, turns every tap
				// on the slot into a no-op.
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





		btn_movie_search = (Button) findViewById(R.id.btn_movie_search);
		rd_movie_name = (RadioButton) findViewById(R.id.rd_movie_name);
		rdg_select_movie = (RadioGroup) findViewById(R.id.rdg_select_movie);

		btn_movie_search.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// This is -1 when no button in the group is checked. No case matches -1, so the
				// tap then does nothing.
				int selRadio = rdg_select_movie.getCheckedRadioButtonId();

				switch (selRadio) {

				// Case labels compare against generated view ids, so this switch builds only while
				// those ids are compile-time constants.
				case R.id.rd_movie_name:
					Intent nameIntent = new Intent(getApplicationContext(),
							SelectMoviesByNameActivity.class);
					// Name search is the only movie-list case that also passes LOCALURL; the year
					// and date-added cases send only URL.
					nameIntent.putExtra("URL", getResources().getString(R.string.url_search_movie));
					nameIntent.putExtra("LOCALURL", getResources().getString(R.string.local_url_search_movie));
					// The flag is sent as the string false, not a boolean, so the receiver has to
					// read it as a string extra.
					nameIntent.putExtra("otherMovies1", "false");
					// This menu is not finished, so pressing Back from the list returns here.
					startActivity(nameIntent);
					break;

				case R.id.rd_movie_year:
					Intent yearIntent = new Intent(getApplicationContext(),
							SelectMoviesByNameActivity.class);
					yearIntent.putExtra("URL", getResources().getString(R.string.url_search_movie_by_year));
					yearIntent.putExtra("otherMovies1", "false");
					startActivity(yearIntent);
					break;

				case R.id.rd_movie_date_added:
					Intent dateAddedIntent = new Intent(getApplicationContext(),
							SelectMoviesByNameActivity.class);
					dateAddedIntent.putExtra("URL", getResources().getString(R.string.url_search_movie_by_date_added));
					dateAddedIntent.putExtra("otherMovies1", "false");
					startActivity(dateAddedIntent);
					break;

				case R.id.rd_watch_something_else:
					Intent otherAppsIntent = new Intent(getApplicationContext(),
							SelectOtherAppsToPlayMovieFromActivity.class);
					// The other-apps screen gets the same URL and LOCALURL pair as name search,
					// but no otherMovies1 flag.
					otherAppsIntent.putExtra("URL", getResources().getString(R.string.url_search_movie));
					otherAppsIntent.putExtra("LOCALURL", getResources().getString(R.string.local_url_search_movie));
					startActivity(otherAppsIntent);

					break;

				}
			}
		});
	}
}
