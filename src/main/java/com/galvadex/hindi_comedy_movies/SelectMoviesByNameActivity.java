/*
 * Fetches an XML film list by POSTing to the URL extra, parses each movie element into a map of
 * five fields, and binds the maps to list rows, with thumbnails loaded through ImageLoader. A
 * failed fetch or parse falls back to the copy named by LOCALURL; if that fails too,
 * ShowMessageActivity reports the failure and this screen finishes. A row click hands the film's
 * id to playMovie.
 */
package com.galvadex.hindi_comedy_movies;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

/**
 * Shows the list of films at the URL extra, fetched the way SingleAd fetches an ad. LOCALURL, where
 * given, names the list's copy: written after a good fetch, read when the fetch fails.
 */
public class SelectMoviesByNameActivity extends ListActivity {
	/**
	 * Every movie element must hold each of these tags, or getMovies throws and the whole list
	 * counts as failed.
	 */
	private static final String[] FIELDS = { "id", "title", "artist", "duration", "thumb_url" };

	/**
	 * Built in onCreate; onListItemClick indexes it by row position, since the adapter shows the
	 * maps in the same order.
	 */
	private List<HashMap<String, String>> movies;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String url = getIntent().getStringExtra("URL");
		String localUrl = getIntent().getStringExtra("LOCALURL");

		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// The body is kept as bytes so the same data can be parsed and then written to the
			// copy.
			byte[] xml = EntityUtils.toByteArray(httpClient.execute(new HttpPost(url)).getEntity());
			httpClient.getConnectionManager().shutdown();

			movies = getMovies(new ByteArrayInputStream(xml));

			// Written only after getMovies succeeded, so a response that fails to parse never
			// replaces a good copy.
			if (localUrl != null) {
				FileOutputStream out = new FileOutputStream(new File(getExternalFilesDir(null), localUrl));
				try {
					out.write(xml);
				} finally {
					out.close();
				}
			}
		} catch (Exception ex) {
			try {
				// With no LOCALURL, building the File from a null name throws
				// NullPointerException, so this path ends at the message.
				movies = getMovies(new FileInputStream(new File(getExternalFilesDir(null), localUrl)));
			} catch (Exception exp) {
				// No list from the server nor from the copy: the user is told and this screen closes.
				Intent i = new Intent(getApplicationContext(), ShowMessageActivity.class);
				i.putExtra("message", getResources().getString(R.string.internet_failure));
				startActivity(i);
				finish();
				return;
			}
		}

		final ImageLoader imageLoader = new ImageLoader(getApplicationContext());

		SimpleAdapter adapter = new SimpleAdapter(this, movies, R.layout.list_row,
				new String[] { "title", "artist", "duration", "thumb_url" },
				new int[] { R.id.title, R.id.artist, R.id.duration, R.id.list_image });
		adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			public boolean setViewValue(View view, Object data, String text) {
				// Thumbnails go to ImageLoader; returning false leaves text views to
				// SimpleAdapter's own binding. An empty thumb_url makes a URL that cannot be
				// opened, so that row keeps its placeholder.
				if (view instanceof ImageView) {
					imageLoader.DisplayImage(text, (ImageView) view);
					return true;
				}
				return false;
			}
		});
		setListAdapter(adapter);
	}

	private List<HashMap<String, String>> getMovies(InputStream in) throws Exception {
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("movie");
			List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

			for (int n = 0; n < nodes.getLength(); n++) {
				Element movie = (Element) nodes.item(n);
				HashMap<String, String> fields = new HashMap<String, String>();
				for (String field : FIELDS) {
					fields.put(field, movie.getElementsByTagName(field).item(0).getTextContent());
				}
				list.add(fields);
			}
			return list;
		} finally {
			in.close();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		playMovie(movies.get(position).get("id"));
	}

	/**
	 * SelectOtherAppsToPlayMovieFromActivity overrides this to send the id to another app instead.
	 */
	protected void playMovie(String vid) {
		Intent i = new Intent(getApplicationContext(), ShowPickPlayerActivity.class);
		i.putExtra("VID", vid);
		startActivity(i);
	}
}
