/*
 * Checks the event details screen opened from Home's bar and from the programme list, through
 * Robolectric. Each test writes today's documents to the test server, starts the app, clicks
 * through to EventDetails and then checks texts, icons, the intents its buttons start, the tape
 * menu, and paging by swipes. Images arrive asynchronously, so their checks wait or settle first.
 */
package pl.obmevik.codziennik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.obmevik.codziennik.TestSupport.*;
import static pl.obmevik.codziennik.EventsListTest.*;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5 event details, from Home's bars and the programme list, and the paging it rests on. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsTest {

	@Before
	public void setUp() throws Exception {
		startServerWithImage();
	}

	@After
	public void tearDown() {
		stopServer();
	}

	/** Builds the details screen that the activity started. */
	private static EventDetails details(Activity from) {
		// setup() runs create, start and resume, so the screen is shown as a user would see it.
		return Robolectric.buildActivity(EventDetails.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/**
	 * Returns the next intent the activity started, so each press must be read before the next
	 * one.
	 */
	private static Intent press(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void detailsFromHomesBarShowTheEventAndItsActions() throws Exception {
		writeDay(day(0), HomeTest.EVENTS, "<movie/>");
		Home home = launch();
		// Takes the page Home starts on launch off the queue, so details(home) gets the details
		// intent.
		shadowOf(home).getNextStartedActivity(); // the falling page
		home.findViewById(R.id.MusicEventBar).performClick();
		EventDetails details = details(home);
		Calendar today = day(0);
		assertEquals(header(details, today), text(details, R.id.Date));
		assertEquals(((Core) details.getApplication()).getDayName(today.get(Calendar.DAY_OF_WEEK)).toLowerCase(), text(details, R.id.DayName));
		assertEquals("21:00", text(details, R.id.Time));
		assertEquals("Koncert", text(details, R.id.Title));
		assertEquals("Opis koncertu", text(details, R.id.Description));
		assertEquals(R.drawable.ic_event_music, shadowOf(((ImageView) details.findViewById(R.id.EventIcon)).getDrawable()).getCreatedFromResId());
		// The photo is downloaded on the loader's threads, so the check waits until it is shown.
		waitUntil(() -> showsImg(details.findViewById(R.id.Photo)));

		Intent video = press(details, R.id.BtnPlay);
		assertEquals("http://v/", video.getDataString());
		assertEquals("video/*", video.getType());
		assertEquals("http://l/", press(details, R.id.BtnMoreAt).getDataString());
		// Share starts a chooser whose wrapped intent carries the text.
		Intent share = press(details, R.id.BtnShare).getParcelableExtra(Intent.EXTRA_INTENT);
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// Day, month and year without zero padding, the month shifted from Calendar's 0-based
		// value.
		String date = today.get(Calendar.DATE) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR);
		for (String part : new String[]{"Koncert", date, "21:00", "Opis koncertu", "http://l/"}) {
			assertTrue(text, text.contains(part));
		}

		// The tape menu opens and closes with a tap, the menu key, and back.
		View tape = details.findViewById(R.id.TapeMenu);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tape.getLayoutParams();
		// A negative right margin means the tape is slid out of view, and 0 means it is open.
		assertTrue(params.rightMargin < 0);
		tape.performClick();
		assertEquals(0, params.rightMargin);
		tape.performClick();
		assertTrue(params.rightMargin < 0);
		details.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(0, params.rightMargin);
		// Back while the tape is open is consumed (true) and only closes it.
		assertTrue(details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(params.rightMargin < 0);
	}

	@Test
	public void programmeEntriesPageWithSwipesStopAtTheEndsAndKeepTheirOwnPhoto() throws Exception {
		// The first entry has a link but no photo or video; the second has a photo and a video.
		writeDay(day(0), "<items/>", "<movie><seanse><godzina>18:00:00</godzina><tytul>Pierwszy film</tytul>"
				+ "<url>http://kino/1</url></seanse><seanse><godzina>20:00:00</godzina><tytul>Drugi film</tytul><zdjecie>" + IMG
				+ "?2</zdjecie><wideo><mp4>http://kino/2.mp4</mp4></wideo></seanse></movie>");
		EventsList list = openList(launch());
		((ListView) list.findViewById(R.id.ProgramList)).performItemClick(null, 0, 0);
		EventDetails details = details(list);
		ImageView photo = details.findViewById(R.id.Photo);
		assertEquals("1/2", text(details, R.id.Position));
		assertEquals("18:00", text(details, R.id.Time));
		// A row without a photo shows no_photo, and with no video the play button is hidden.
		assertTrue(showsNoPhoto(photo));
		assertEquals(View.GONE, details.findViewById(R.id.BtnPlay).getVisibility());
		// With no video, the icon opens the entry's link.
		assertEquals("http://kino/1", press(details, R.id.EventIcon).getDataString());

		// A left-to-right swipe on the first entry stays at 1/2, since there is no previous entry.
		swipe(details, 50, 400);
		assertEquals("1/2", text(details, R.id.Position));
		// Forward and straight back, before the second entry's photo has arrived.
		swipe(details, 400, 50);
		assertEquals("2/2", text(details, R.id.Position));
		swipe(details, 50, 400);
		settle();
		assertEquals("Pierwszy film", text(details, R.id.Title));
		// The late photo of the second entry must not land on the first once everything has
		// settled.
		assertTrue(showsNoPhoto(photo));

		swipe(details, 400, 50);
		swipe(details, 400, 50);
		// A second forward swipe on the last entry stays at 2/2.
		assertEquals("2/2", text(details, R.id.Position));
		assertEquals("Drugi film", text(details, R.id.Title));
		assertEquals(View.VISIBLE, details.findViewById(R.id.BtnPlay).getVisibility());
		// Back on the second entry, its own photo is shown.
		waitUntil(() -> showsImg(photo));
	}
}
