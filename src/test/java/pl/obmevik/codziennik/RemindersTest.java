/*
 * Tests event reminders end to end: the details screen's notify button or context menu stores a
 * reminder and schedules one alarm with AlarmManager. The tests read that alarm through
 * Robolectric's shadow, fire it to get a notification, and open the details from the
 * notification's tap intent. writeDay, showDay, open and icon are shared with FavouritesTest, and
 * together write a day, show it on Home, open a bar's details and read which resource an icon came
 * from. A second test covers times already past, and entries that offer no reminder at all.
 */
package pl.obmevik.codziennik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.obmevik.codziennik.logic.NotifEventReceiver;

/** J7 event reminders, from the notify button in the details of an event shown on Home. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
	/**
	 * The concert comes first and a quote second, so both the music bar and the quotation bar have
	 * an entry to open; %s is the concert's time, such as 21:00.
	 */
	static final String EVENTS = "<items><item type=\"musicpromo\" time=\"%s\"><title>Koncert</title>"
			+ "<description>Opis</description></item><item type=\"quote\"><title>Cytat</title></item></items>";

	/**
	 * The application context, used for system services and strings.
	 */
	private Context app;
	/**
	 * The shadow of the app's AlarmManager, set up once per test and read after each reminder
	 * choice.
	 */
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	/** Writes the day's events, with the concert at time, offset days from today; returns its date. */
	static Calendar writeDay(int offset, String time) throws Exception {
		// The returned Calendar keeps the current time of day; callers that need the event's time
		// set it themselves.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, offset);
		TestSupport.writeDay(day, String.format(EVENTS, time), "<movie/>");
		return day;
	}

	/** Launches Home and taps the strip's day offset days from today (0 to 30 ahead, or back). */
	static Home showDay(int offset) throws Exception {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		TestSupport.waitForLoad();
		if (offset != 0) {
			((Gallery) home.findViewById(R.id.DaysGallery)).performItemClick(null, 30 + offset, 0);
			TestSupport.waitForLoad();
		}
		// Clears earlier starts, such as the falling page, so open receives the details intent.
		shadowOf(home).clearNextStartedActivities();
		return home;
	}

	/** Taps a bar on Home and starts the details screen it asks for. */
	static EventDetails open(Home home, int bar) {
		home.findViewById(bar).performClick();
		// Builds the details screen from whatever the bar click queued last.
		return Robolectric.buildActivity(EventDetails.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	static int icon(Activity activity, int id) {
		// Reports the resource the ImageView's current drawable was created from, such as
		// ic_notify or ic_notify_red.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aReminderSetsAnAlarmWhoseNotificationOpensTheEvent() throws Exception {
		Calendar at = writeDay(1, "21:00");
		// Sets the expected event time to 21:00:00.000 on that day, so alarm times can be compared
		// to the millisecond.
		at.set(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DATE), 21, 0, 0);
		at.set(Calendar.MILLISECOND, 0);
		EventDetails details = open(showDay(1), R.id.MusicEventBar);
		View notify = details.findViewById(R.id.BtnNotify);
		assertEquals(View.VISIBLE, notify.getVisibility());
		notify.performClick();
		// The reminder menu opens with "none" checked; its third row is ten minutes before.
		ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Five rows: none, then the four lead times.
		assertEquals(5, menu.getCount());
		assertTrue(((MenuItem) menu.getItemAtPosition(0)).isChecked());
		// Row 2 chooses ten minutes, so the loop's first pass checks that alarm without making
		// another choice.
		shadowOf(menu).performItemClick(2);

		// Each choice stores the reminder and moves its one alarm to that many minutes before.
		int[] items = {R.id.min10, R.id.min1, R.id.min30, R.id.min60};
		int[] minutes = {10, 1, 30, 60};
		long notifId = -1;
		for (int i = 0; i < items.length; i++) {
			if (i > 0) {
				details.onContextItemSelected(new RoboMenuItem(items[i]));
			}
			assertEquals(1, alarms.getScheduledAlarms().size());
			ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
			// For example, with minutes set to 30 the trigger is the event time minus 1,800,000
			// ms.
			assertEquals(at.getTimeInMillis() - minutes[i] * 60000L, alarm.triggerAtTime);
			Intent fire = shadowOf(alarm.operation).getSavedIntent();
			assertEquals(NotifEventReceiver.class.getName(), fire.getComponent().getClassName());
			// Robolectric merges an updated PendingIntent's extras where Android replaces them:
			// the moved alarm must carry these two alone.
			assertEquals(new TreeSet<>(Arrays.asList(Home.BUNDLE_NOTIF_ID, Home.BUNDLE_NOTIF_TITLE)),
					new TreeSet<>(fire.getExtras().keySet()));
			assertEquals("Koncert", fire.getStringExtra(Home.BUNDLE_NOTIF_TITLE));
			if (i == 0) {
				// The id is taken from the first alarm, must be positive, and must stay the same
				// on every moved alarm.
				notifId = fire.getLongExtra(Home.BUNDLE_NOTIF_ID, -1);
			}
			assertTrue(notifId > 0);
			assertEquals(notifId, fire.getLongExtra(Home.BUNDLE_NOTIF_ID, -1));
		}
		assertEquals(R.drawable.ic_notify_red, icon(details, R.id.BtnNotify));

		// The alarm fires: a notification with the title, whose tap opens the stored event.
		alarms.peekNextScheduledAlarm().operation.send();
		// Idling the main looper lets the broadcast from send reach NotifEventReceiver and post
		// the notification.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Koncert", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		EventDetails fromNotification = Robolectric.buildActivity(EventDetails.class, tap).setup().get();
		assertEquals("Koncert", ((TextView) fromNotification.findViewById(R.id.Title)).getText().toString());
		assertEquals(R.drawable.ic_notify_red, icon(fromNotification, R.id.BtnNotify));

		// "None" takes the reminder away and cancels its alarm.
		fromNotification.onContextItemSelected(new RoboMenuItem(R.id.none));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(R.drawable.ic_notify, icon(fromNotification, R.id.BtnNotify));
		// Reopening the day from Home shows the plain icon, so removing the reminder also removed
		// it from storage.
		assertEquals(R.drawable.ic_notify, icon(open(showDay(1), R.id.MusicEventBar), R.id.BtnNotify));
	}

	@Test
	public void aReminderTimeAlreadyPastIsRefusedAndOnlyPromosAheadOfferOne() throws Exception {
		Calendar at = Calendar.getInstance();
		at.add(Calendar.MINUTE, 3);
		// The event is three minutes from now; if that moves past midnight, for example from 23:58
		// to 00:01, it falls on tomorrow and the offset becomes 1.
		int offset = TestSupport.date(at).equals(TestSupport.date(Calendar.getInstance())) ? 0 : 1;
		// %02d pads both fields, so a time of 9:05 is written as 09:05.
		writeDay(offset, String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
		Home home = showDay(offset);
		EventDetails details = open(home, R.id.MusicEventBar);
		// Ten minutes before an event two or three minutes ahead has passed.
		details.onContextItemSelected(new RoboMenuItem(R.id.min10));
		assertEquals(app.getString(R.string.NotifInPast), ShadowToast.getTextOfLatestToast());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(R.drawable.ic_notify, icon(details, R.id.BtnNotify));
		assertEquals(R.drawable.ic_notify, icon(open(home, R.id.MusicEventBar), R.id.BtnNotify));
		// One minute before is still ahead; the stored reminder matches the event shown again.
		details.onContextItemSelected(new RoboMenuItem(R.id.min1));
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(R.drawable.ic_notify_red, icon(open(home, R.id.MusicEventBar), R.id.BtnNotify));

		// A quote, and a concert already over, offer no reminder.
		assertEquals(View.GONE, open(home, R.id.QuotationEventBar).findViewById(R.id.BtnNotify).getVisibility());
		// Yesterday's concert is already over, so, like the quote, its details hide the notify
		// button.
		writeDay(-1, "21:00");
		assertEquals(View.GONE, open(showDay(-1), R.id.MusicEventBar).findViewById(R.id.BtnNotify).getVisibility());
	}
}
