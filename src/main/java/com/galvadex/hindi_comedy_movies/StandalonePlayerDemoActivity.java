package com.galvadex.hindi_comedy_movies;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Plays the film "VID" in the YouTube app's own player, then leaves.
 */
public class StandalonePlayerDemoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String vid = getIntent().getStringExtra("VID");

		// Without an app for vnd.youtube: links, startActivity throws and finish is not reached.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + vid)));

		finish();
	}
}
