package com.galvadex.hindi_comedy_movies;

import android.content.Intent;
import android.net.Uri;

/**
 * The same list as SelectMoviesByNameActivity; a row lets the user choose another app to play the
 * film in.
 */
public class SelectOtherAppsToPlayMovieFromActivity extends SelectMoviesByNameActivity {
	@Override
	protected void playMovie(String vid) {
		// The film id goes after v=. A chooser is shown even when only one app can open the link.
		String url = "http://m.youtube.com/#/watch?v=";

		url += vid;

		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(Intent.createChooser(i, getResources().getString(R.string.choose_player)));
	}
}
