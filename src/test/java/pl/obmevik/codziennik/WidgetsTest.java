/*
 * Works the small and the big home-screen widget with ShadowAppWidgetManager as the host. Creating
 * a widget starts an update service. runService builds that service from its intent, runs its
 * start command and waits until the service stops itself; host.getViewFor then shows what was
 * drawn. The big widget reads the day page from TestSupport's server, so writeDay must come before
 * the widget is created. Changes to own events start a fresh small-widget update, which the tests
 * either run or clear.
 */
package pl.obmevik.codziennik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import pl.obmevik.codziennik.data.Event;
import pl.obmevik.codziennik.logic.BigWidgetProvider;
import pl.obmevik.codziennik.logic.DataService;
import pl.obmevik.codziennik.logic.UpdateBigWidgetService;
import pl.obmevik.codziennik.logic.UpdateWidgetService;
import pl.obmevik.codziennik.logic.WidgetProvider;

/** J9 small widget and J10 big widget, with the AppWidgetManager shadow as the launcher. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	private Application app;
	private ShadowAppWidgetManager host;
	private DataService data;
	private Calendar today;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		// Every widget is created and read back through this host.
		host = shadowOf(AppWidgetManager.getInstance(app));
		data = ((Core) app).getDataService();
		today = Calendar.getInstance();
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	/** Runs the next update service that was started, which must be of the given class, until it stops itself. */
	private void runService(Class<? extends Service> service) throws InterruptedException {
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(service.getName(), intent.getComponent().getClassName());
		// startCommand(0, 1) passes flags 0 and start id 1; the wait lets the service's background
		// work finish and stop it, or fails after 15 s.
		Service started = Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
		TestSupport.waitUntil(() -> shadowOf(started).isStoppedBySelf());
	}

	private String text(int widgetId, int id) {
		return ((TextView) host.getViewFor(widgetId).findViewById(id)).getText().toString();
	}

	private int visibility(int widgetId, int id) {
		return host.getViewFor(widgetId).findViewById(id).getVisibility();
	}

	private long addOwnEvent(String description, Calendar date) {
		Event event = new Event();
		event.setDescription(description);
		event.setDate(date);
		// The reminder date is simply the event time.
		event.setReminderDate(date);
		data.addUserEvent(event);
		// This returns the id of the day's first listed event, which is the one just added only
		// when the day had none before.
		return data.getUserEventsForDay(date).get(0).getId();
	}

	private void assertOpensHome(int widgetId) {
		host.getViewFor(widgetId).performClick();
		// The click goes to the widget's root view, and its pending intent must start Home.
		assertEquals(Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void smallWidgetShowsTheDayAndTodaysOwnEventsAndOpensHome() throws Exception {
		// One update request covers both widgets, and its intent carries both ids.
		int[] ids = host.createWidgets(WidgetProvider.class, R.layout.appwidget_layout, 2);
		Intent intent = shadowOf(app).peekNextStartedService();
		assertArrayEquals(ids, intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
		// Updates are run until none is left, because creating the widgets may start more than
		// one.
		while (shadowOf(app).peekNextStartedService() != null) {
			runService(UpdateWidgetService.class);
		}
		for (int id : ids) {
			assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), text(id, R.id.TxtDay));
			// With no own events today, the count badge is hidden.
			assertEquals(View.GONE, visibility(id, R.id.TxtIndicator));
		}

		addOwnEvent("Urodziny", today);
		// Adding the event started a new update, and it redraws every widget, so the second widget
		// shows 1 as well.
		runService(UpdateWidgetService.class);
		assertEquals("1", text(ids[1], R.id.TxtIndicator));
		assertEquals(View.VISIBLE, visibility(ids[1], R.id.TxtIndicator));
		assertOpensHome(ids[0]);
	}

	@Test
	public void editingOrDeletingAnOwnEventUpdatesTheCount() throws Exception {
		int id = host.createWidget(WidgetProvider.class, R.layout.appwidget_layout);
		runService(UpdateWidgetService.class);
		long first = addOwnEvent("Pierwsze", today);
		addOwnEvent("Drugie", today);
		// The updates started by the two additions are discarded, so the next runService takes the
		// one started by the move.
		shadowOf(app).clearStartedServices();

		Calendar tomorrow = (Calendar) today.clone();
		tomorrow.add(Calendar.DATE, 1);
		Event moved = data.getUserEvent(first);
		moved.setDate(tomorrow);
		// Moving one event to tomorrow leaves one for today, so the count falls from 2 to 1.
		data.updateUserEvent(moved, first);
		runService(UpdateWidgetService.class);
		assertEquals("1", text(id, R.id.TxtIndicator));
		shadowOf(app).clearStartedServices();

		// The event left for today is looked up again, because its id was not kept.
		long second = data.getUserEventsForDay(today).get(0).getId();
		data.deleteUserEvent(data.getUserEvent(second), second);
		runService(UpdateWidgetService.class);
		// At zero events the badge hides instead of showing 0.
		assertEquals(View.GONE, visibility(id, R.id.TxtIndicator));
	}

	@Test
	public void bigWidgetShowsTheDayPageAndTheDaysFirstEventsAndOpensHome() throws Exception {
		// The events file lists a curiosity, two music promos and a quote. The music bar takes the
		// first promo, and the quotation bar takes the curiosity that comes before the quote.
		TestSupport.writeDay(today, "<items>"
				+ "<item type=\"curiosity\"><title>Ciekawostka</title></item>"
				+ "<item type=\"musicpromo\"><title>Koncert</title></item>"
				+ "<item type=\"quote\"><title>Cytat</title></item>"
				+ "<item type=\"musicpromo\"><title>Drugi koncert</title></item>"
				+ "</items>", HomeTest.PROGRAM);
		int id = host.createWidget(BigWidgetProvider.class, R.layout.bigwidget_layout);
		// The update downloads in the background, as Android requires: with the background queue
		// held, the service has returned and drawn nothing yet.
		CountDownLatch held = new CountDownLatch(1);
		// A task queued first on AsyncTask's serial executor waits for the latch, so anything the
		// service queues after it is held too.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				held.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		Intent intent = shadowOf(app).getNextStartedService();
		Service service = Robolectric.buildService(UpdateBigWidgetService.class, intent).create().get();
		// Restarted after its process was killed, it is handed the widget ids again.
		assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(intent, 0, 1));
		// DayNumber is still empty, so nothing was drawn while the queue was held.
		assertEquals("", text(id, R.id.DayNumber));
		// Opening the latch lets the queued download run; the service then draws and stops itself.
		held.countDown();
		TestSupport.waitUntil(() -> shadowOf(service).isStoppedBySelf());

		Core core = (Core) app;
		// The day of the year is followed by " dzień", e.g. "1 dzień" on the first of January.
		assertEquals(today.get(Calendar.DAY_OF_YEAR) + " dzień", text(id, R.id.DayNumber));
		assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(id, R.id.YearNumber));
		assertEquals(core.getMonthName(today.get(Calendar.MONTH), false), text(id, R.id.Month));
		assertEquals(core.getDayName(today.get(Calendar.DAY_OF_WEEK)), text(id, R.id.DayName));
		assertEquals(data.getNamesForDay(today), text(id, R.id.Nameday));
		String[] sunMoon = core.getSunMoonTimes(today);
		assertEquals(sunMoon[0], text(id, R.id.SunriseValue));
		assertEquals(sunMoon[3], text(id, R.id.MoonsetValue));
		// The expected colour is the holiday colour when isHoliday marks today and the normal
		// colour otherwise, so the branch checked depends on the day the test runs.
		int colour = app.getColor(core.isHoliday(today) ? R.color.Holiday : R.color.DayNormal);
		assertEquals(colour, ((TextView) host.getViewFor(id).findViewById(R.id.DayName)).getCurrentTextColor());
		// The day number is drawn into a bitmap (legacy graphics cannot show its pixels).
		assertNotNull(((BitmapDrawable) ((ImageView) host.getViewFor(id).findViewById(R.id.DayBig)).getDrawable()).getBitmap());
		// The name-day line uses the same colour as the day name.
		assertEquals(colour, ((TextView) host.getViewFor(id).findViewById(R.id.Nameday)).getCurrentTextColor());
		assertEquals(View.VISIBLE, visibility(id, R.id.DayBig));

		assertEquals("Koncert", text(id, R.id.MusicEventTitle));
		assertEquals("Ciekawostka", text(id, R.id.QuotationEventTitle));
		assertEquals("Hit wieczoru", text(id, R.id.MovieEventTitle));
		// With no own event today, the music bar shows and the own-event bar stays hidden.
		assertEquals(View.VISIBLE, visibility(id, R.id.MusicEventBar));
		assertEquals(View.GONE, visibility(id, R.id.UserEventBar));
		// The page has no special item, so the plain day number shows.
		assertEquals(View.GONE, visibility(id, R.id.ImgSpecialDay));
		assertOpensHome(id);
	}

	@Test
	public void offlineTheBarsSayNoInternetAndTheOwnEventTakesTheMusicBar() throws Exception {
		addOwnEvent("Wizyta u lekarza", today);
		addOwnEvent("Kolacja", today);
		// This clears the updates the two additions started, so runService below takes the big
		// widget's update.
		shadowOf(app).clearStartedServices();
		// With a null active network the app sees no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		int id = host.createWidget(BigWidgetProvider.class, R.layout.bigwidget_layout);
		runService(UpdateBigWidgetService.class);

		String noInternet = app.getString(R.string.NoInternet);
		assertEquals(noInternet, text(id, R.id.MusicEventTitle));
		assertEquals(noInternet, text(id, R.id.QuotationEventTitle));
		assertEquals(noInternet, text(id, R.id.MovieEventTitle));
		// The day's first own event fills the own-event bar, which takes the music bar's place.
		assertEquals(data.getUserEventsForDay(today).get(0).getDescription(), text(id, R.id.UserEventTitle));
		assertEquals(View.VISIBLE, visibility(id, R.id.UserEventBar));
		assertEquals(View.GONE, visibility(id, R.id.MusicEventBar));
	}

	@Test
	public void aSpecialDayShowsItsImageAndTitleOrTheDayNumberWhenTheImageFails() throws Exception {
		// The special item's image is served from the local server, but no special.png exists yet,
		// so the first update cannot load it.
		TestSupport.writeDay(today, "<items><special image=\"http://localhost:18080/special.png\">"
				+ "<title>Dzień Specjalny</title></special></items>", "<movie/>");
		int id = host.createWidget(BigWidgetProvider.class, R.layout.bigwidget_layout);
		runService(UpdateBigWidgetService.class);
		// The special title replaces the name-day text, while the day number stays in place of the
		// missing image.
		assertEquals("Dzień Specjalny", text(id, R.id.Nameday));
		assertEquals(View.VISIBLE, visibility(id, R.id.DayBig));
		assertEquals(View.GONE, visibility(id, R.id.ImgSpecialDay));

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4 by 4 PNG is written into the folder the server reads, enough to give a decodable
		// image.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Files.write(new File(TestSupport.folder, "special.png").toPath(), png.toByteArray());
		// Creating another big widget starts a new update, which also redraws the first widget id
		// checked below.
		host.createWidget(BigWidgetProvider.class, R.layout.bigwidget_layout);
		runService(UpdateBigWidgetService.class);
		assertEquals(View.GONE, visibility(id, R.id.DayBig));
		assertEquals(View.VISIBLE, visibility(id, R.id.ImgSpecialDay));
		assertNotNull(((ImageView) host.getViewFor(id).findViewById(R.id.ImgSpecialDay)).getDrawable());
	}
}
