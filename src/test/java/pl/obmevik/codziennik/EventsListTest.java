/*
 * Drives the events-list screen under Robolectric against a local HTTP server that serves written
 * day files. Each test launches Home, presses its all-events button and builds EventsList from the
 * intent Home started for a result. Helpers then simulate swipes, read labels, build the expected
 * date header from Core's month names, and tell which picture an ImageView holds. Loads and
 * pictures finish on other threads, so the tests use waitForLoad, waitUntil and settle, which idle
 * the main looper, before they read views. To check which day Home shows afterwards, each test
 * hands the list's intent back to Home with receiveResult.
 */
package pl.obmevik.codziennik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.obmevik.codziennik.TestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J4 events list, from Home's "all events" button, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class EventsListTest {
	/**
	 * Ends in img.png, the file startServerWithImage copies into the served folder, so a hit or
	 * row pointing here gets the 48-pixel-wide bitmap that showsImg looks for.
	 */
	static final String IMG = "http://localhost:18080/img.png";

	@Before
	public void setUp() throws Exception {
		// Every test in this class starts with the server running and the picture in place;
		// tearDown stops the server again.
		startServerWithImage();
	}

	/** Also serves a real 48x48 picture as img.png. */
	static void startServerWithImage() throws Exception {
		startServer();
		// Files.copy with no options throws if img.png already exists in folder, so this must run
		// against a folder that does not yet hold it.
		Files.copy(Paths.get("res/drawable/ic_like.png"), new File(folder, "img.png").toPath());
	}

	@After
	public void tearDown() {
		stopServer();
	}

	static Home launch() throws Exception {
		// setup() takes Home through create, start and resume; waiting for the load afterwards
		// means the day's data is in Home's views before a test reads them.
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		waitForLoad();
		return home;
	}

	/** Presses Home's "all events" and starts the list as Android would, for Home's result. */
	static EventsList openList(Home home) {
		// Home may have started other activities before this click, so the loop discards queued
		// starts until it reaches EventsList; if none is queued, started becomes null and the loop
		// throws.
		home.findViewById(R.id.BtnAllEvents).performClick();
		var started = shadowOf(home).getNextStartedActivityForResult();
		while (!started.intent.getComponent().getClassName().equals(EventsList.class.getName())) {
			started = shadowOf(home).getNextStartedActivityForResult();
		}
		// The request code is checked so that the later receiveResult calls reach Home's handler
		// for this list.
		assertEquals(Home.EVENTS_LIST_ACTIVITY, started.requestCode);
		// Building from the very intent Home started makes list.getIntent() that intent, which the
		// tests pass back through receiveResult.
		return Robolectric.buildActivity(EventsList.class, started.intent).setup().get();
	}

	/** A quick horizontal fling, fed where SwipeActivity listens. */
	static void swipe(Activity activity, float fromX, float toX) {
		// Sends three events 20 ms apart (down, move, up), with x stepping from fromX through the
		// midpoint to toX and y fixed at 300; swipe(list, 400, 50) gives x = 400, 225, 50, a
		// right-to-left swipe. dispatchTouchEvent runs the activity's full dispatch path, whereas
		// HomeTest.fling calls onTouchEvent directly.
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 3; i++) {
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], fromX + (toX - fromX) * i / 2, 300, 0));
		}
	}

	static String text(Activity activity, int id) {
		// Throws ClassCastException if the id belongs to a view that is not a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String header(Activity activity, Calendar day) {
		// Builds the text EventsList should show in its Date label: the day of the month, the
		// lower-cased name Core returns for the month index with true, then the year, separated by
		// single spaces.
		return day.get(Calendar.DATE) + " " + ((Core) activity.getApplication()).getMonthName(day.get(Calendar.MONTH), true).toLowerCase()
				+ " " + day.get(Calendar.YEAR);
	}

	static Calendar day(int fromToday) {
		// getInstance uses whatever default time zone is set at the moment of the call, so inside
		// the first test these days follow the zone it installs.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, fromToday);
		return day;
	}

	static boolean showsImg(ImageView view) {
		// The instanceof check also covers a null or resource drawable; a width of 48 tells the
		// served picture apart from other bitmaps.
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 48;
	}

	static boolean showsNoPhoto(ImageView view) {
		// The null check must come first, because shadowOf needs a drawable; getCreatedFromResId
		// identifies the resource the drawable was inflated from.
		return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.no_photo;
	}

	/** Gives a late picture time to arrive and be set. */
	static void settle() throws InterruptedException {
		// Twenty rounds of a 50 ms sleep followed by a main-looper idle give about a second for
		// background work to post its results and for those results to run.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void allEventsShowsTheDaysListsAndASwipeMovesHomeToTheDayShown() throws Exception {
		// The default zone is JVM-wide, so it is restored in the finally block to keep other tests
		// from seeing the zone set here.
		TimeZone zone = TimeZone.getDefault();
		// Clocks go forward at noon today, so from today to tomorrow is 23 hours.
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+1"));
		int month = now.get(Calendar.MONTH);
		// With startDayOfWeek 0, SimpleTimeZone treats the start day as an exact day of the month,
		// so the transition is today at 43200000 ms, which is 12:00. The end is day 1 of the month
		// six later, wrapped by % 12 (month index 10 gives 4). The id is only a label; the rules
		// come from the arguments.
		TimeZone.setDefault(new SimpleTimeZone(3600000, "Europe/Warsaw", month, now.get(Calendar.DATE), 0, 43200000, (month + 6) % 12, 1, 0, 0));
		try {
			// Only the hit seans in PROGRAM has a url element, so this replace gives a picture to
			// the hit alone.
			writeDay(day(0), HomeTest.EVENTS, HomeTest.PROGRAM.replace("<url>", "<zdjecie>" + IMG + "</zdjecie><url>"));
			// Tomorrow has a single quote and a programme without a picture, so after the swipe
			// there is one row and the hit shows no_photo.
			writeDay(day(1), "<items><item type=\"quote\"><title>Cytat</title></item></items>", HomeTest.PROGRAM);
			writeFile("ad.json", "{\"href\": \"http://a/\", \"img\": \"http://a/i.png\"}");
			Home home = launch();
			EventsList list = openList(home);
			assertEquals(header(list, day(0)), text(list, R.id.Date));
			ListView events = list.findViewById(R.id.EventsList);
			ListView program = list.findViewById(R.id.ProgramList);
			// The three rows are the three items in HomeTest.EVENTS.
			assertEquals(3, events.getAdapter().getCount());
			// Row 1 is the second seans, at 20:00:00, shown as 20:00; a null convertView makes the
			// adapter inflate a new row.
			View row = program.getAdapter().getView(1, null, program);
			assertEquals("20:00", ((TextView) row.findViewById(R.id.Time)).getText().toString());
			assertEquals("Hit wieczoru", text(list, R.id.HitTitle));
			waitUntil(() -> showsImg(list.findViewById(R.id.HitThumb)));
			WebView ad = list.findViewById(R.id.WebView);
			waitUntil(() -> ad.getVisibility() == View.VISIBLE);
			assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.contains("<a href=\"http://a/\"><img src=\"http://a/i.png\">"));

			// The hit and a row of the events list open their entries' details.
			list.findViewById(R.id.HitContainer).performClick();
			Intent details = shadowOf(list).getNextStartedActivity();
			// The hit is the programme's second seans, so it opens position 1 with the seans flag
			// set; event row 2 opens position 2 with the flag cleared.
			assertEquals(1, details.getIntExtra(Home.BUNDLE_EVENT_POSITION, -1));
			assertTrue(details.getBooleanExtra(Home.BUNDLE_EVENT_SEANS, false));
			events.performItemClick(null, 2, 0);
			details = shadowOf(list).getNextStartedActivity();
			assertEquals(2, details.getIntExtra(Home.BUNDLE_EVENT_POSITION, -1));
			assertFalse(details.getBooleanExtra(Home.BUNDLE_EVENT_SEANS, false));

			// A right-to-left swipe loads the next day, whose hit has no picture.
			swipe(list, 400, 50);
			waitForLoad();
			settle();
			assertEquals(header(list, day(1)), text(list, R.id.Date));
			assertEquals(1, events.getAdapter().getCount());
			assertTrue(showsNoPhoto(list.findViewById(R.id.HitThumb)));

			// Back on Home, the strip and the page show that day.
			shadowOf(home).receiveResult(list.getIntent(), Activity.RESULT_CANCELED, null);
			waitForLoad();
			// Position 31 is one past today's position of 30 in Home's 61-day strip.
			assertEquals(31, ((Gallery) home.findViewById(R.id.DaysGallery)).getSelectedItemPosition());
			assertEquals(day(1).get(Calendar.DAY_OF_YEAR) + " dzień", HomeTest.text(home, R.id.DayNumber));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void aFailedLoadAfterASwipeClosesTheListAndHomeLoadsItsDayAgain() throws Exception {
		Home home = launch();
		EventsList list = openList(home);
		// Once the server is stopped, the next day's load after the swipe fails, and the list
		// finishes itself.
		stopServer();
		swipe(list, 400, 50);
		waitForLoad();
		assertTrue(list.isFinishing());

		startServer();
		// The restarted server now has today's file, so Home's reload after the result shows today
		// at position 30 with its concert title.
		writeDay(day(0), HomeTest.EVENTS, HomeTest.PROGRAM);
		shadowOf(home).receiveResult(list.getIntent(), Activity.RESULT_CANCELED, null);
		waitForLoad();
		assertEquals(30, ((Gallery) home.findViewById(R.id.DaysGallery)).getSelectedItemPosition());
		assertEquals("Koncert", HomeTest.text(home, R.id.MusicEventTitle));
	}

	@Test
	public void swipesStopThirtyDaysFromToday() throws Exception {
		Home home = launch();
		Gallery gallery = home.findViewById(R.id.DaysGallery);
		// Position 59 is 29 days ahead of today at 30, so the list opens one swipe away from the
		// 30-day limit.
		gallery.performItemClick(null, 59, 0);
		waitForLoad();
		EventsList list = openList(home);
		swipe(list, 400, 50);
		waitForLoad();
		// This second swipe must not start a download: Core.downloadingEvents stays false without
		// any wait, and the header stays on day 30.
		swipe(list, 400, 50);
		assertFalse(Core.downloadingEvents);
		assertEquals(header(list, day(30)), text(list, R.id.Date));

		// Position 1 is 29 days back; the same two swipes, made left to right, must stop at 30
		// days back.
		gallery.performItemClick(null, 1, 0);
		waitForLoad();
		list = openList(home);
		swipe(list, 50, 400);
		waitForLoad();
		swipe(list, 50, 400);
		assertFalse(Core.downloadingEvents);
		assertEquals(header(list, day(-30)), text(list, R.id.Date));
	}

	@Test
	public void theEventsListIsAtMostThreeRowsHighAndReusedRowsShowTheirOwnEntry() throws Exception {
		String row = "<item type=\"musicpromo\" time=\"21:00\"><title>Koncert</title></item>";
		// Day 0 holds five entries: four promos, then a quote whose picture is the served image
		// with a query string added.
		writeDay(day(0), "<items>" + row + row + row + row + "<item type=\"quote\" image=\"" + IMG + "?5\"><title>Cytat</title></item></items>", "<movie/>");
		writeDay(day(1), "<items>" + row + "</items>", "<movie/>");
		EventsList list = openList(launch());
		ListView events = list.findViewById(R.id.EventsList);
		View first = events.getAdapter().getView(0, null, events);
		// measure(0, 0) passes UNSPECIFIED for both dimensions, so the row reports its natural
		// height; with five entries the list is capped at three of those rows.
		first.measure(0, 0);
		assertTrue(first.getMeasuredHeight() > 0);
		assertEquals(3 * first.getMeasuredHeight(), events.getLayoutParams().height);

		// The last row, whose picture is still loading, is reused for an entry with a time and no picture.
		View reused = events.getAdapter().getView(4, null, events);
		// The view made for entry 4, whose picture may still be loading, is rebound to entry 1.
		// After settle, any late picture must not have replaced the entry's no_photo, and entry
		// 1's time must be visible.
		events.getAdapter().getView(1, reused, events);
		settle();
		assertEquals(View.VISIBLE, reused.findViewById(R.id.Time).getVisibility());
		assertTrue(showsNoPhoto(reused.findViewById(R.id.Thumb)));

		swipe(list, 400, 50);
		waitForLoad();
		// A day with one entry sizes the list to one row; the following day has no file written,
		// and the list then gets a height of 0.
		assertEquals(first.getMeasuredHeight(), events.getLayoutParams().height);
		swipe(list, 400, 50);
		waitForLoad();
		assertEquals(0, events.getLayoutParams().height);
	}
}
