/*
 * Tests Home as the launcher starts it, against the local test server. The tests cover the day
 * page's labels, the first-launch falling page, the event bars and the details intents they start,
 * special days, offline text, the 61-day strip, and the hiding top bar. text reads labels from the
 * page and skips the day strip, whose items reuse the same ids. EVENTS and PROGRAM are sample day
 * contents that EventsListTest also uses. fling feeds raw touch events to onTouchEvent to move
 * between days.
 */
package pl.obmevik.codziennik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1 day page, J2 day's events, J3 day strip, through Home as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The quote is at index 0, the full concert at 1 and the second concert at 2, which is why the
	 * music bar opens position 1.
	 */
	static final String EVENTS = "<items>"
			+ "<item type=\"quote\"><title>Cytat dnia</title><description>Opis cytatu</description></item>"
			+ "<item type=\"musicpromo\" time=\"21:00\" image=\"http://localhost:18080/img.png\" link=\"http://l/\" video=\"http://v/\">"
			+ "<title>Koncert</title><description>Opis koncertu</description></item>"
			+ "<item type=\"musicpromo\" time=\"22:00\"><title>Drugi koncert</title></item>"
			+ "</items>";
	/**
	 * Only the second seans has hit_wieczoru set to 1 and a url element; EventsListTest relies on
	 * that url to give the hit alone a picture.
	 */
	static final String PROGRAM = "<movie>"
			+ "<seanse><godzina>18:00:00</godzina><tytul>Pierwszy film</tytul><opis>Opis 1</opis><hit_wieczoru>0</hit_wieczoru></seanse>"
			+ "<seanse><godzina>20:00:00</godzina><tytul>Hit wieczoru</tytul><opis>Opis 2</opis><hit_wieczoru>1</hit_wieczoru>"
			+ "<url>http://kino/</url><wideo><mp4>http://kino/film.mp4</mp4></wideo></seanse>"
			+ "</movie>";

	/**
	 * Captured once per test in setUp, so every expected day number here comes from that one
	 * moment.
	 */
	private Calendar today;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		today = Calendar.getInstance();
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	private Home launch() throws Exception {
		// The launcher intent matters: a start like this is the one that queues the falling page
		// on the day's first launch.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Home home = Robolectric.buildActivity(Home.class, launcher).setup().get();
		TestSupport.waitForLoad();
		return home;
	}

	/** The page's text view, not the strip's (whose day items reuse the ids DayNumber and DayName). */
	static String text(Home home, int id) {
		// Starts from the first child of the content frame, which is the inflated layout, and
		// searches its direct children in order, skipping TopBar. The label returned comes from
		// the first child that holds the id.
		ViewGroup page = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < page.getChildCount(); i++) {
			View child = page.getChildAt(i);
			if (child.getId() != R.id.TopBar && child.findViewById(id) != null) {
				return ((TextView) child.findViewById(id)).getText().toString();
			}
		}
		// Reached only when no direct child holds the id; the message carries the numeric resource
		// id.
		throw new AssertionError("no view " + id);
	}

	@Test
	public void showsTodaysPageAndStartsTheFallingPageOncePerDay() throws Exception {
		Home home = launch();
		assertEquals(today.get(Calendar.DAY_OF_YEAR) + " dzień", text(home, R.id.DayNumber));
		assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(home, R.id.YearNumber));
		assertEquals(String.valueOf(today.get(Calendar.DATE)), text(home, R.id.DayBig));
		assertFalse(text(home, R.id.Month).isEmpty());
		assertFalse(text(home, R.id.DayName).isEmpty());
		// The first launch filled the name days table.
		Core core = (Core) home.getApplication();
		Calendar december16 = Calendar.getInstance();
		// set changes only the date fields, leaving the current time of day, which is enough for a
		// lookup by date.
		december16.set(2026, Calendar.DECEMBER, 16);
		assertEquals("Euzebiusza, Zdzisławy", core.getDataService().getNamesForDay(december16));
		assertEquals(core.getDataService().getNamesForDay(today), text(home, R.id.Nameday));
		for (int id : new int[]{R.id.SunriseValue, R.id.SunsetValue, R.id.MoonriseValue, R.id.MoonsetValue}) {
			// A rise or set time is either H:MM or HH:MM, or --:-- when there is none that day;
			// sunrise alone must always be a time.
			assertTrue(text(home, id), text(home, id).matches("\\d{1,2}:\\d\\d|--:--"));
		}
		assertTrue(text(home, R.id.SunriseValue).matches("\\d{1,2}:\\d\\d"));

		Intent falling = shadowOf(home).getNextStartedActivity();
		assertEquals(FallingDay.class.getName(), falling.getComponent().getClassName());
		// A second launch on the same day shows the page without the falling page.
		Home again = launch();
		// Home started nothing on this second launch, because the falling page appears only on the
		// day's first one.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void showsTheDaysEventsInTheBarsAndOpensTheirDetails() throws Exception {
		TestSupport.writeDay(today, EVENTS, PROGRAM);
		Home home = launch();
		assertEquals("Koncert", text(home, R.id.MusicEventTitle));
		assertEquals("Cytat dnia", text(home, R.id.QuotationEventTitle));
		assertEquals("Hit wieczoru", text(home, R.id.MovieEventTitle));
		// Discards the queued falling-page start, so the next call returns the details intent.
		shadowOf(home).getNextStartedActivity();

		home.findViewById(R.id.MusicEventBar).performClick();
		Intent details = shadowOf(home).getNextStartedActivity();
		assertEquals(EventDetails.class.getName(), details.getComponent().getClassName());
		// The music bar shows the first musicpromo, which is item 1 after the quote; the movie bar
		// shows the hit, the second seans, so it too sends position 1 but with the seans flag set.
		assertEquals(1, details.getIntExtra(Home.BUNDLE_EVENT_POSITION, -1));
		assertFalse(details.getBooleanExtra(Home.BUNDLE_EVENT_SEANS, false));

		home.findViewById(R.id.MovieEventBar).performClick();
		details = shadowOf(home).getNextStartedActivity();
		assertEquals(1, details.getIntExtra(Home.BUNDLE_EVENT_POSITION, -1));
		assertTrue(details.getBooleanExtra(Home.BUNDLE_EVENT_SEANS, false));
	}

	@Test
	public void aSpecialDayShowsItsImageAndTitle() throws Exception {
		// A special element replaces the big day number with an image and puts its title in the
		// nameday label.
		TestSupport.writeDay(today, "<items><special image=\"http://localhost:18080/special.png\">"
				+ "<title>Dzień Specjalny</title></special></items>", "<movie/>");
		Home home = launch();
		assertEquals(View.GONE, home.findViewById(R.id.DayBig).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.ImgSpecialDay).getVisibility());
		assertEquals("Dzień Specjalny", text(home, R.id.Nameday));
	}

	@Test
	public void offlineTheBarsSayNoInternet() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes the device appear offline, so each bar shows the NoInternet
		// text instead of a day's events.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		String noInternet = home.getString(R.string.NoInternet);
		assertEquals(noInternet, text(home, R.id.MusicEventTitle));
		assertEquals(noInternet, text(home, R.id.QuotationEventTitle));
		assertEquals(noInternet, text(home, R.id.MovieEventTitle));
	}

	@Test
	public void theStripHolds61DaysAndATapOrSwipeChangesTheDay() throws Exception {
		Calendar tomorrow = (Calendar) today.clone();
		tomorrow.add(Calendar.DATE, 1);
		TestSupport.writeDay(tomorrow, "<items><item type=\"musicpromo\"><title>Jutrzejszy koncert</title></item></items>", "<movie/>");
		Home home = launch();
		Gallery gallery = home.findViewById(R.id.DaysGallery);
		// 61 days: 30 back, today, and 30 ahead, with today at position 30.
		assertEquals(61, gallery.getCount());
		assertEquals(30, gallery.getSelectedItemPosition());

		gallery.performItemClick(null, 31, 0);
		TestSupport.waitForLoad();
		assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR) + " dzień", text(home, R.id.DayNumber));
		assertEquals("Jutrzejszy koncert", text(home, R.id.MusicEventTitle));

		// A right-to-left fling shows the next day, a left-to-right one the day before.
		fling(home, 400, 50);
		TestSupport.waitForLoad();
		assertEquals(32, gallery.getSelectedItemPosition());
		fling(home, 50, 400);
		TestSupport.waitForLoad();
		fling(home, 50, 400);
		TestSupport.waitForLoad();
		assertEquals(today.get(Calendar.DAY_OF_YEAR) + " dzień", text(home, R.id.DayNumber));
	}

	@Test
	public void aFailedLoadClearsAndUnlocksTheBarsAndTheStripStillChangesTheDay() throws Exception {
		TestSupport.writeDay(today, EVENTS, PROGRAM);
		Home home = launch();
		Gallery gallery = home.findViewById(R.id.DaysGallery);
		// With the server stopped, the day-31 load fails: the bar is emptied and left clickable,
		// and the next tap still moves the page to position 32, two days ahead.
		TestSupport.stopServer();
		gallery.performItemClick(null, 31, 0);
		TestSupport.waitForLoad();
		assertEquals("", text(home, R.id.MusicEventTitle));
		assertTrue(home.findViewById(R.id.MusicEventBar).isClickable());

		Calendar later = (Calendar) today.clone();
		later.add(Calendar.DATE, 2);
		gallery.performItemClick(null, 32, 0);
		TestSupport.waitForLoad();
		assertEquals(later.get(Calendar.DAY_OF_YEAR) + " dzień", text(home, R.id.DayNumber));
	}

	@Test
	public void theTopBarShowsAndHidesByTapMenuAndBack() throws Exception {
		Home home = launch();
		View topBar = home.findViewById(R.id.TopBar);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topBar.getLayoutParams();
		// The bar is hidden by a negative top margin and shown at 0; a tap toggles it, the menu
		// key shows it, and back hides it.
		assertTrue(params.topMargin < 0);
		topBar.performClick();
		assertEquals(0, params.topMargin);
		topBar.performClick();
		assertTrue(params.topMargin < 0);

		home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(0, params.topMargin);
		// Back returns true here, meaning it only hid the bar, so Home does not finish.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(params.topMargin < 0);
		assertFalse(home.isFinishing());
	}

	/** A quick horizontal fling across the page, as a finger makes it. */
	static void fling(android.app.Activity activity, float fromX, float toX) {
		// Sends down at fromX, then three moves a quarter of the distance apart, 10 ms between
		// them, then up at toX at 40 ms. For 400 to 50 the step is -87.5, giving x = 312.5, 225
		// and 137.5 before the up at 50. The events go straight to the activity's onTouchEvent,
		// not through view dispatch.
		long t = SystemClock.uptimeMillis();
		float step = (toX - fromX) / 4;
		activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		for (int i = 1; i < 4; i++) {
			activity.onTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + step * i, 300, 0));
		}
		activity.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
	}
}
