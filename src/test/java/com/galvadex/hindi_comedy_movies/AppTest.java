/*
 * Robolectric tests that drive the app's screens against ContentServer, which serves a fresh
 * temporary folder on port 8765 for each test. Helpers write served files, start screens, and
 * press Search with one choice checked. ImageLoader downloads on real threads and posts results to
 * the main looper, so tests that expect a picture pump that looper with runMainLooperFor. Fallback
 * tests stop the server partway through, so the second fetch fails and the screen has to use the
 * copy saved by the first.
 */
package com.galvadex.hindi_comedy_movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Served from the folder's ad.png, which startServer copies in.
	 */
	private static final String PICTURE = "http://localhost:8765/ad.png";
	/**
	 * Two films: the first has PICTURE as its thumbnail and the second an empty thumb_url, so row
	 * 0 should get a picture and row 1 should keep its placeholder.
	 */
	private static final String LIST = "<movies><movie><id>vid1</id><title>One</title><artist>A</artist>"
			+ "<duration>1:00</duration><thumb_url>" + PICTURE + "</thumb_url></movie><movie><id>vid2</id>"
			+ "<title>Two</title><artist>B</artist><duration>2:00</duration><thumb_url/></movie></movies>";

	@Rule
	public TemporaryFolder content = new TemporaryFolder();
	private HttpServer server;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws IOException {
		server = ContentServer.start(content.getRoot());
		// Each test gets a fresh folder, so the picture must be copied in every time.
		Files.copy(Paths.get("stubs/content/ad.png"), content.getRoot().toPath().resolve("ad.png"));
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void serve(String name, String text) throws IOException {
		// The file name is matched against the request path.
		Files.write(new File(content.getRoot(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start and resume, so onCreate's fetch has
		// already run when this returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Checks a choice on the main screen and presses Search; returns what that starts. */
	private static Intent search(int choice) {
		ShowMovieSelectionMainActivity main = Robolectric.setupActivity(ShowMovieSelectionMainActivity.class);
		main.findViewById(choice).performClick();
		main.findViewById(R.id.btn_movie_search).performClick();
		// Null when Search started nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	private static void runMainLooperFor(long millis) throws InterruptedException {
		// Each round sleeps 20 ms so background downloads can finish, then idle() runs whatever
		// they posted; 1000 ms gives about 50 rounds.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void searchStartsTheCheckedChoiceWithItsExtras() {
		ShowMovieSelectionMainActivity main = Robolectric.setupActivity(ShowMovieSelectionMainActivity.class);
		main.findViewById(R.id.btn_movie_search).performClick();
		// With no choice checked, Search starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());

		// Parallel arrays: entry n gives, for choice n, the expected screen, URL string, LOCALURL
		// and otherMovies1 extra. Only the name and something-else choices carry a local copy
		// name, and the last choice sends no otherMovies1.
		int[] choices = { R.id.rd_movie_name, R.id.rd_movie_year, R.id.rd_movie_date_added, R.id.rd_watch_something_else };
		Class<?>[] screens = { SelectMoviesByNameActivity.class, SelectMoviesByNameActivity.class,
				SelectMoviesByNameActivity.class, SelectOtherAppsToPlayMovieFromActivity.class };
		int[] urls = { R.string.url_search_movie, R.string.url_search_movie_by_year,
				R.string.url_search_movie_by_date_added, R.string.url_search_movie };
		String local = context.getString(R.string.local_url_search_movie);
		String[] localUrls = { local, null, null, local };
		String[] otherMovies = { "false", "false", "false", null };
		for (int n = 0; n < choices.length; n++) {
			Intent intent = search(choices[n]);
			assertEquals(screens[n].getName(), intent.getComponent().getClassName());
			assertEquals(context.getString(urls[n]), intent.getStringExtra("URL"));
			assertEquals(localUrls[n], intent.getStringExtra("LOCALURL"));
			assertEquals(otherMovies[n], intent.getStringExtra("otherMovies1"));
		}
	}

	@Test
	public void houseAdFillsItsViewsAndAClickOpensItsLink() throws Exception {
		// The served ad text yields the title, link, second line and picture URL that the
		// assertions check.
		serve("ad_spot_2.txt", "Joke Book17658https://example.com/jokes17658Jokes daily17658" + PICTURE);
		ShowMovieSelectionMainActivity main = Robolectric.setupActivity(ShowMovieSelectionMainActivity.class);
		assertEquals("Joke Book", text(main, R.id.title1));
		assertEquals("Jokes daily", text(main, R.id.artist1));
		main.findViewById(R.id.list_image1).performClick();
		assertEquals(Uri.parse("https://example.com/jokes"), shadowOf(main).getNextStartedActivity().getData());

		// The picture arrives later from a background thread, so the looper is run before checking
		// for a bitmap.
		runMainLooperFor(1000);
		assertTrue(((ImageView) main.findViewById(R.id.list_image1)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void houseAdFallsBackToItsCopyAndHidesWithoutFourParts() throws Exception {
		serve("ad_spot_3.txt", "Laugh Radio17658https://example.com/radio17658Radio17658" + PICTURE);
		serve("ad_spot_1.txt", "Laugh Radio17658https://example.com/radio");
		// The first start fetches the ad while the server is up; after stop(0), the second start
		// must take its title from the copy that the first fetch left.
		start(ShowPickPlayerActivity.class, new Intent());
		server.stop(0);
		assertEquals("Laugh Radio", text(start(ShowPickPlayerActivity.class, new Intent()), R.id.title2));

		ShowMessageActivity message = start(ShowMessageActivity.class, new Intent());
		assertEquals(View.INVISIBLE, message.findViewById(R.id.title4).getVisibility());
		assertEquals(View.INVISIBLE, message.findViewById(R.id.list_image4).getVisibility());
	}

	@Test
	public void openAppFallsBackToTheStoreAddressThenToAToast() {
		ShowMovieSelectionMainActivity main = Robolectric.setupActivity(ShowMovieSelectionMainActivity.class);
		// checkActivities(true) makes startActivity fail for intents that no activity resolves.
		// The market address therefore fails, and openApp is expected to show the internet_failure
		// toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main.openApp("market://details?id=com.example.app");
		assertEquals(context.getString(R.string.internet_failure), ShadowToast.getTextOfLatestToast());

		Intent store = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
		// Registering a browser for the https store address lets the second call start it; the
		// expected address keeps the same id as the market one.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(store, browser);
		main.openApp("market://details?id=com.example.app");
		assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
	}

	@Test
	public void aPictureReachesOnlyAViewThatStillWaitsForIt() throws Exception {
		ImageView view = new ImageView(context);
		view.setImageDrawable(new ColorDrawable(0xFF3366CC));
		ImageLoader imageLoader = new ImageLoader(context);
		// Both requests target one view, and the map keeps only the later URL, missing.png. That
		// URL answers 404, so no bitmap is posted for it, and the earlier picture is dropped
		// because the view no longer waits for it; the ColorDrawable must remain.
		imageLoader.DisplayImage(PICTURE, view);
		imageLoader.DisplayImage("http://localhost:8765/missing.png", view);
		runMainLooperFor(1000);
		assertTrue(view.getDrawable() instanceof ColorDrawable);
	}

	@Test
	public void messageScreenShowsTheMessageAndExitsToTheMainScreen() {
		ShowMessageActivity screen = start(ShowMessageActivity.class, new Intent().putExtra("message", "No films"));
		assertEquals("No films", text(screen, R.id.txtMessage));
		// Exit is expected both to start the main screen and to finish this one.
		screen.findViewById(R.id.btnExit).performClick();
		assertEquals(ShowMovieSelectionMainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pickPlayerStartsTheNewOrTheExternalPlayer() {
		ShowPickPlayerActivity screen = start(ShowPickPlayerActivity.class, new Intent().putExtra("VID", "vid1"));
		// The two buttons lead to StandalonePlayerDemoActivity with the id and to the
		// m.youtube.com watch address.
		screen.findViewById(R.id.play_new_player).performClick();
		Intent player = shadowOf(screen).getNextStartedActivity();
		assertEquals(StandalonePlayerDemoActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("vid1", player.getStringExtra("VID"));

		screen.findViewById(R.id.play_external_player).performClick();
		assertEquals(Uri.parse("http://m.youtube.com/#/watch?v=vid1"), shadowOf(screen).getNextStartedActivity().getData());
	}

	@Test
	public void playerViewsTheFilmInTheYouTubeAppAndFinishes() {
		StandalonePlayerDemoActivity player = start(StandalonePlayerDemoActivity.class, new Intent().putExtra("VID", "vid1"));
		assertEquals(Uri.parse("vnd.youtube:vid1"), shadowOf(player).getNextStartedActivity().getData());
		assertTrue(player.isFinishing());
	}

	@Test
	public void listShowsTheServedFilmsAndARowOpensThePickPlayer() throws Exception {
		serve("movies_by_year.xml", LIST);
		// The by-year choice carries no LOCALURL, so this run writes no copy.
		SelectMoviesByNameActivity list = start(SelectMoviesByNameActivity.class, search(R.id.rd_movie_year));
		ListView rows = list.getListView();
		runMainLooperFor(1000);
		// Row 1 is the second movie element; row 0's thumbnail is PICTURE, so it must hold a
		// bitmap once the looper has run.
		assertEquals("Two", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
		assertTrue(((ImageView) rows.getChildAt(0).findViewById(R.id.list_image)).getDrawable() instanceof BitmapDrawable);

		rows.performItemClick(rows.getChildAt(1), 1, 1);
		Intent pick = shadowOf(list).getNextStartedActivity();
		assertEquals(ShowPickPlayerActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals("vid2", pick.getStringExtra("VID"));
	}

	@Test
	public void listFallsBackToItsCopyThenToTheMessage() throws Exception {
		serve("movies_by_name.xml", LIST);
		// The first start saves the fetched list under the name choice's LOCALURL; with the server
		// stopped, the second start parses that copy and finds both films.
		start(SelectMoviesByNameActivity.class, search(R.id.rd_movie_name));
		server.stop(0);
		assertEquals(2, start(SelectMoviesByNameActivity.class, search(R.id.rd_movie_name)).getListAdapter().getCount());

		// The date-added choice has no LOCALURL, so with the server down no copy exists, and the
		// screen must start the message and finish.
		SelectMoviesByNameActivity list = start(SelectMoviesByNameActivity.class, search(R.id.rd_movie_date_added));
		Intent message = shadowOf(list).getNextStartedActivity();
		assertEquals(ShowMessageActivity.class.getName(), message.getComponent().getClassName());
		assertEquals(context.getString(R.string.internet_failure), message.getStringExtra("message"));
		assertTrue(list.isFinishing());
	}

	@Test
	public void otherAppsRowOpensAChooserForItsFilm() throws Exception {
		serve("movies_by_name.xml", LIST);
		SelectOtherAppsToPlayMovieFromActivity list = start(SelectOtherAppsToPlayMovieFromActivity.class,
				search(R.id.rd_watch_something_else));
		// Position 0 is vid1; the subclass's playMovie wraps the watch address in a chooser, so
		// the address sits in EXTRA_INTENT.
		list.getListView().performItemClick(null, 0, 0);
		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.parse("http://m.youtube.com/#/watch?v=vid1"), view.getData());
	}
}
