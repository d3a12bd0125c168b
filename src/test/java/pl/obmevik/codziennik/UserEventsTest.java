/*
 * Drives the own-event screens through Robolectric. Home opens UserEvents, which opens
 * UserEventsAdd or UserEventsEdit for a result, and back() hands each result to the caller by
 * hand. store() writes events straight into DataService, which Home and the list then read. The
 * shadow AlarmManager records the alarms that reminders schedule, so tests check trigger times and
 * fire alarms to see the notification. The local server runs for every test so that Home's page
 * loads succeed.
 */
package pl.obmevik.codziennik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.obmevik.codziennik.data.Event;
import pl.obmevik.codziennik.logic.DataService;

/** J8 own events: list, add, edit, delete, reminders and Home's own-event bar. */
@RunWith(RobolectricTestRunner.class)
public class UserEventsTest {
	private Core core;
	private DataService data;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		core = (Core) RuntimeEnvironment.getApplication();
		data = core.getDataService();
		// This is the AlarmManager the app reaches through its context, so alarms that DataService
		// sets when it stores an event appear here.
		alarms = shadowOf((AlarmManager) core.getSystemService(AlarmManager.class));
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	/** A day this many days from today, at the hour and minute given. */
	private static Calendar at(int days, int hour, int minute) {
		// The day is counted from the current time, so it depends on when the test runs; at(1, …)
		// on the last day of a month rolls into the next month through add().
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, days);
		day.set(Calendar.HOUR_OF_DAY, hour);
		day.set(Calendar.MINUTE, minute);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}

	private long store(String description, Calendar date, int reminderId) {
		Event event = new Event();
		event.setDescription(description);
		event.setDate(date);
		event.setReminderId(reminderId);
		// The reminder date is set to match the reminder id, e.g. id 3 with 10:30 gives 10:00.
		event.setReminderDate(event.calculateReminder(date, reminderId));
		data.addUserEvent(event);
		long id = -1;
		// The id is found by description after the insert. If several events share a description,
		// the last one in list order wins; -1 means none matched.
		for (Event stored : data.getUserEventsAll()) {
			id = description.equals(stored.getDescription()) ? stored.getId() : id;
		}
		return id;
	}

	/** Builds the activity the caller started for a result. */
	private static <T extends Activity> T opened(Activity caller, Class<T> type) {
		// This fails if no activity was started for a result. Each call takes the next started
		// intent, so calls must follow the clicks in order.
		Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The screen is built from the very intent the caller sent, so its extras, such as the
		// event id, are what the screen reads.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the finished screen's result back to its caller. */
	private static void back(Activity caller, Activity finished) {
		// The screen must have called finish(). Its result code and data then go to the caller
		// together with the original intent, from which the shadow finds the request code.
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	/** Taps the date field, then picks the day in the date dialog and the time in the time dialog. */
	private static void pick(Activity screen, Calendar when) {
		// Confirming the date dialog leads to the time dialog, which exists only after the looper
		// runs; hence the idle before the latest dialog is read.
		screen.findViewById(R.id.Date).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// MONTH is passed unchanged because DatePickerDialog counts months from 0, as Calendar
		// does.
		date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DATE));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String row(UserEvents list, int id) {
		ListView view = list.findViewById(R.id.EventsList);
		assertEquals(View.VISIBLE, view.getVisibility());
		// Only row 0 is read, with its view built straight from the adapter, so callers check the
		// earliest or only event.
		return ((TextView) view.getAdapter().getView(0, null, view).findViewById(id)).getText().toString();
	}

	/** In whole minutes: the pickers keep the seconds of the moment the screen opened. */
	private static long minutes(long millis) {
		// Integer division drops the seconds: 600037 ms and 600000 ms both give 10.
		return millis / 60000;
	}

	@Test
	public void addsAnEventFromHomeAndItsReminderOpensItsEditScreen() throws Exception {
		// Home's page load is waited for first, so its background work is finished before the
		// later screens open.
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		TestSupport.waitForLoad();
		home.findViewById(R.id.BtnUserEvents).performClick();
		UserEvents list = opened(home, UserEvents.class);
		assertEquals(View.VISIBLE, list.findViewById(R.id.NoUserEvents).getVisibility());

		list.findViewById(R.id.BtnAddEvent).performClick();
		UserEventsAdd add = opened(list, UserEventsAdd.class);
		// Cancelling first checks that leaving the add screen stores nothing.
		add.findViewById(R.id.BtnCancel).performClick();
		back(list, add);
		assertTrue(data.getUserEventsAll().isEmpty());

		list.findViewById(R.id.BtnAddEvent).performClick();
		add = opened(list, UserEventsAdd.class);
		((EditText) add.findViewById(R.id.Descri)).setText("Urodziny Ani");
		// Position 3 is the 30-minute reminder in the id table used by calculateReminder.
		assertEquals(3, ((Spinner) add.findViewById(R.id.Reminder)).getSelectedItemPosition());
		Calendar tomorrow = at(1, 10, 30);
		pick(add, tomorrow);
		add.findViewById(R.id.BtnConfirm).performClick();
		back(list, add);
		assertEquals("Urodziny Ani", row(list, R.id.Descri));
		// A row shows the day of the month, the lower-cased genitive month name and the year,
		// separated by spaces.
		assertEquals(tomorrow.get(Calendar.DATE) + " " + core.getMonthName(tomorrow.get(Calendar.MONTH), true).toLowerCase()
				+ " " + tomorrow.get(Calendar.YEAR), row(list, R.id.Date));
		assertEquals(View.GONE, list.findViewById(R.id.NoUserEvents).getVisibility());
		// The list passes the change on to Home, which reloads its page.
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

		// The default reminder, 30 minutes before, sets an alarm that posts the notification.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// 30 minutes before 10:30 tomorrow gives 10:00, compared to the minute.
		assertEquals(minutes(at(1, 10, 0).getTimeInMillis()), minutes(alarm.getTriggerAtMs()));
		// Firing sends the alarm's pending intent; the idle lets the work posted to the main
		// looper post the notification.
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one notification must be posted, and its text is the event description.
		List<Notification> posted = shadowOf((NotificationManager) core.getSystemService(NotificationManager.class))
				.getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Urodziny Ani", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The notification's content intent has to carry enough for UserEventsEdit to find the
		// event, since the screen is built from that intent alone.
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		UserEventsEdit edit = Robolectric.buildActivity(UserEventsEdit.class, open).setup().get();
		assertEquals("Urodziny Ani", ((EditText) edit.findViewById(R.id.Descri)).getText().toString());
	}

	@Test
	public void aRowOpensTheEditScreenWhichStoresChangesAndDeletes() {
		// Reminder id 3 must appear as spinner position 3 on the edit screen.
		long id = store("Dentysta", at(1, 10, 30), 3);
		UserEvents list = Robolectric.buildActivity(UserEvents.class).setup().get();
		ListView view = list.findViewById(R.id.EventsList);
		// The click passes the adapter's item id for row 0, as a real tap would.
		view.performItemClick(null, 0, view.getAdapter().getItemId(0));
		UserEventsEdit edit = opened(list, UserEventsEdit.class);
		EditText descri = edit.findViewById(R.id.Descri);
		assertEquals("Dentysta", descri.getText().toString());
		assertEquals(3, ((Spinner) edit.findViewById(R.id.Reminder)).getSelectedItemPosition());

		descri.setText("Dentysta, gabinet 2");
		// The new time is 18:15 on the day after tomorrow.
		pick(edit, at(2, 18, 15));
		((Spinner) edit.findViewById(R.id.Reminder)).setSelection(4);
		// Position 4, set just above, is the one-hour reminder, so the alarm should move to 17:15
		// on the new day.
		edit.findViewById(R.id.BtnConfirm).performClick();
		back(list, edit);
		assertEquals("Dentysta, gabinet 2", row(list, R.id.Descri));
		// The edit keeps the event's id instead of storing a new row.
		assertEquals(id, data.getUserEventsAll().get(0).getId());
		// The alarm moved to an hour before the new time; no second alarm.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(minutes(at(2, 17, 15).getTimeInMillis()), minutes(alarms.peekNextScheduledAlarm().getTriggerAtMs()));

		view.performItemClick(null, 0, view.getAdapter().getItemId(0));
		edit = opened(list, UserEventsEdit.class);
		// The menu is first created on a RoboMenu so that the Delete item exists before it is
		// chosen; true means the screen handled it.
		edit.onCreateOptionsMenu(new RoboMenu(edit));
		assertTrue(edit.onOptionsItemSelected(new RoboMenuItem(R.id.Delete)));
		back(list, edit);
		assertTrue(data.getUserEventsAll().isEmpty());
		assertEquals(View.VISIBLE, list.findViewById(R.id.NoUserEvents).getVisibility());
		// Deleting also cancels the event's alarm.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void homeShowsTodaysFirstOwnEventAlternatingWithTheFilmAndMusicBars() throws Exception {
		// The events are stored out of time order, with one on another day, so Home must pick
		// today's earliest event rather than the first one stored.
		store("Wieczorem kino", at(0, 22, 0), 0);
		long first = store("Rano basen", at(0, 7, 0), 0);
		store("Jutro", at(1, 6, 0), 0);
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		TestSupport.waitForLoad();
		View bar = home.findViewById(R.id.UserEventBar);
		View movie = home.findViewById(R.id.MovieEventBar);
		View music = home.findViewById(R.id.MusicEventBar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals("Rano basen", ((TextView) home.findViewById(R.id.UserEventTitle)).getText().toString());
		// With an own event, the film and music bars take turns: music shows first, and after two
		// seconds of looper time film replaces it.
		assertEquals(View.GONE, movie.getVisibility());
		assertEquals(View.VISIBLE, music.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, movie.getVisibility());
		assertEquals(View.GONE, music.getVisibility());

		bar.performClick();
		UserEventsEdit edit = opened(home, UserEventsEdit.class);
		// The bar opens the edit screen with the id of today's earliest event; -1 is what is read
		// if the extra is missing.
		assertEquals(first, edit.getIntent().getLongExtra(Home.BUNDLE_USER_EVENT_ID, -1));
		((EditText) edit.findViewById(R.id.Descri)).setText("Rano siłownia");
		edit.findViewById(R.id.BtnConfirm).performClick();
		back(home, edit);
		// Home reloads after the result, so the new title appears only once loading ends.
		TestSupport.waitForLoad();
		assertEquals("Rano siłownia", ((TextView) home.findViewById(R.id.UserEventTitle)).getText().toString());

		// Deleting it shows the day's next own event; with none left the bar hides and the loop stops.
		delete(home, bar);
		// The 22:00 event is now the earliest of today.
		assertEquals("Wieczorem kino", ((TextView) home.findViewById(R.id.UserEventTitle)).getText().toString());
		delete(home, bar);
		// Four seconds cover two turns; with no own event both bars stay visible, so the turns
		// have stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.VISIBLE, movie.getVisibility());
		assertEquals(View.VISIBLE, music.getVisibility());

		// A destroyed Home's loop stops.
		store("Kolacja", at(0, 20, 0), 0);
		// The 20:00 event gives this second Home an own event, so its turns are running before it
		// is destroyed.
		ActivityController<Home> closed = Robolectric.buildActivity(Home.class).setup();
		TestSupport.waitForLoad();
		View closedMovie = closed.get().findViewById(R.id.MovieEventBar);
		// After destroy, two more seconds of looper time must leave the film bar GONE, as it was
		// while music showed first.
		closed.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, closedMovie.getVisibility());
	}

	/**
	 * Opens the edit screen from Home's own-event bar, deletes the event shown there and waits for
	 * Home to reload its page.
	 */
	private static void delete(Home home, View bar) throws Exception {
		bar.performClick();
		UserEventsEdit edit = opened(home, UserEventsEdit.class);
		edit.onCreateOptionsMenu(new RoboMenu(edit));
		edit.onOptionsItemSelected(new RoboMenuItem(R.id.Delete));
		back(home, edit);
		TestSupport.waitForLoad();
	}

	private static Calendar date(int year, int month, int day, int hour, int minute) {
		Calendar date = Calendar.getInstance();
		// Unlike at(), this date is fixed and cleared to the second, so the day edges below are
		// exact.
		date.clear();
		date.set(year, month - 1, day, hour, minute);
		return date;
	}

	@Test
	public void eventsAreFoundByTheirDayStringAndListedByDate() {
		// The events are stored in mixed order and sit at 00:00 and 23:59 around 1 March 2027 and
		// on the days next to it, to test both the day's edges and the sort order.
		store("Październik", date(2027, 10, 1, 10, 0), 0);
		store("Dziesiątego", date(2027, 3, 10, 9, 0), 0);
		store("Wieczór", date(2027, 3, 1, 23, 59), 0);
		store("Dzień przed", date(2027, 2, 28, 23, 59), 0);
		store("Północ", date(2027, 3, 1, 0, 0), 0);
		store("Dzień po", date(2027, 3, 2, 0, 0), 0);
		store("Sylwester", date(2026, 12, 31, 20, 0), 0);
		Calendar noon = date(2027, 3, 1, 12, 0);
		// Only 00:00 and 23:59 on 1 March count: 23:59 on 28 February and 00:00 on 2 March fall
		// outside, so both edges of the day are checked.
		List<Event> day = data.getUserEventsForDay(noon);
		assertEquals(2, day.size());
		assertEquals("Północ", day.get(0).getDescription());
		assertEquals("Wieczór", day.get(1).getDescription());
		assertEquals(2, data.getNumberOfUserEventsForDay(noon));

		StringBuilder order = new StringBuilder();
		for (Event event : data.getUserEventsAll()) {
			order.append(event.getDescription()).append('|');
		}
		// The list runs by date and time across years. Unpadded text would put "2027-10-1" before
		// "2027-3-10", but Październik must come last.
		assertEquals("Sylwester|Dzień przed|Północ|Wieczór|Dzień po|Dziesiątego|Październik|", order.toString());
	}

	@Test
	public void onlyARemindersAheadSetsAnAlarmAndNoReminderCancelsIt() {
		// A reminder already past warns, stores the event and sets no alarm.
		UserEventsAdd add = Robolectric.buildActivity(UserEventsAdd.class).setup().get();
		((EditText) add.findViewById(R.id.Descri)).setText("Wczoraj");
		// Yesterday at noon with the add screen's default 30-minute reminder: the reminder is
		// past, so a toast warns, yet the event is still saved.
		pick(add, at(-1, 12, 0));
		add.findViewById(R.id.BtnConfirm).performClick();
		assertEquals(add.getString(R.string.NotifInPast), ShadowToast.getTextOfLatestToast());
		assertEquals("Wczoraj", data.getUserEventsAll().get(0).getDescription());
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		// Reminder id 0 stores the event without any alarm.
		store("Bez przypomnienia", at(1, 12, 0), 0);
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		// Editing an event down to no reminder cancels its alarm.
		long id = store("Z przypomnieniem", at(1, 12, 0), 2);
		// Id 2, ten minutes before an event tomorrow, lies ahead, so exactly one alarm is set.
		assertEquals(1, alarms.getScheduledAlarms().size());
		Event event = data.getUserEvent(id);
		event.setReminderId(0);
		event.setReminderDate(event.calculateReminder(event.getDate(), 0));
		// Saving the event with id 0 through updateUserEvent removes the alarm that id 2 set.
		data.updateUserEvent(event, id);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
