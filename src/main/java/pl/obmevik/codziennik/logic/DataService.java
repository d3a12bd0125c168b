/*
 * Gives the app's screens one entry point to remote data, the local database and system alarms.
 * Network reads work in two ways: the Volley methods put tagged requests on Core's shared queue
 * and report through the caller's listeners, while the synchronous day-program and day-events
 * methods post a date string through SSLAdapter, run the reply through a SAX handler and return
 * null on any failure. User events, favourites and notifications are stored through one DBAdapter
 * opened in the constructor, and a fetch method for each table turns a row into an Event. Saving a
 * user event or notification with a future reminder sets a wake-up broadcast whose request code is
 * the row id, so later updates and deletes reach the same alarm. Changes to user events also ask
 * both widget kinds to refresh.
 */
package pl.obmevik.codziennik.logic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import pl.obmevik.codziennik.Core;
import pl.obmevik.codziennik.R;
import pl.obmevik.codziennik.data.DayEvents;
import pl.obmevik.codziennik.data.Event;

public class DataService {

	/**
	 * These are static yet set on every constructor call from string resources, so each new
	 * instance overwrites them, and they stay null until the first DataService is built.
	 */
	private static String API_PATH_PROGRAM;
	private static String API_PATH_EVENTS;
	private RequestQueue requestQueue;
	private AlarmManager alarmManager;
	/**
	 * Opened once in the constructor and used by every storage method below.
	 */
	private DBAdapter dbAdapter;
	/**
	 * Used to build the alarm intents, PendingIntents and widget-service intents.
	 */
	private Context context;

	/**
	 * Needs Core for the shared request queue and for resources; the database is opened here, so
	 * storage calls work as soon as construction returns.
	 */
	public DataService(Context context, Core core) {
		this.context = context;
		this.requestQueue = core.getRequestQueue();
		dbAdapter = new DBAdapter(context);
		dbAdapter.open();
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		API_PATH_PROGRAM = core.getApplicationContext().getResources().getString(R.string.ApiPathProgram);
		API_PATH_EVENTS = core.getApplicationContext().getResources().getString(R.string.ApiPathEvents);
	}

	/**
	 * Cancels every queued or running Volley request that carries this tag; the two queued
	 * downloads below use the Context passed to them as the tag, so passing that same Context
	 * drops both kinds.
	 */
	public void cancelRequestsTag(Object tag) {
		requestQueue.cancelAll(tag);
	}

	// *****************************************************************//
	// Ad
	// *****************************************************************//

	public void getJsonAd(Context tag, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

		// GET with a null JSONObject body sends no request body; the parsed JSON object or the
		// error goes to the given listeners.
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "http://ads.example/mobilna.html?loc=483&type=json", (JSONObject) null, listener, errorListener);

		jsObjRequest.setTag(tag);

		requestQueue.add(jsObjRequest);
	}

	// *****************************************************************//
	// Download day program as XML file (with Volley lib)
	// *****************************************************************//

	public void getDayProgram(Context tag, Response.Listener<String> listener, Response.ErrorListener error, Calendar date) {

		// Calendar.MONTH counts from 0, hence the +1, and nothing is zero-padded, so MONTH 2 with
		// DAY_OF_MONTH 5 gives a string ending in -3-5.
		String date_string = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH);

		// The date becomes a path segment after xml/, and the listener receives the body as a
		// String; parsing is left to the caller.
		StringUTF8Request stringRequest = new StringUTF8Request(Request.Method.GET, API_PATH_PROGRAM + "xml/" + date_string, listener, error);

		stringRequest.setTag(tag);

		// add the request to the RequestQueue
		requestQueue.add(stringRequest);
	}

	// *****************************************************************//
	// Download day program as XML file (old school)
	// *****************************************************************//

	public DayEvents getDayProgram(Calendar date) {
		// Stays null unless the download, the parsing and setDate all succeed, so callers must
		// expect null for any failure.
		DayEvents dayProgram = null;
		try {

			String date_string = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH);
			// Unlike the queued variant, the date is sent as the POST body to the xml/ path; every
			// single quote in the reply becomes a backtick before parsing, so parsed text has
			// backticks where the server sent apostrophes.
			String document = SSLAdapter.postRequest(API_PATH_PROGRAM + "xml/", date_string).replaceAll("'", "`");

			/* SAX Parser */
			// Get instance of SAX Parser factory
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			// With namespace awareness on, the handler receives local names and namespace URIs in
			// its element callbacks.
			saxParserFactory.setNamespaceAware(true);
			// Do not resolve external entities of the downloaded document
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Get new SAXParser from the factory
			SAXParser saxParser = saxParserFactory.newSAXParser();
			// Get the XMLReader of the SAXParser we created
			XMLReader xmlReader = saxParser.getXMLReader();
			// Create a new ContentHandler and apply it to the XML-Reader
			XmlProgramHandler xmlProgramHandler = new XmlProgramHandler(date);
			xmlReader.setContentHandler(xmlProgramHandler);
			// Parse the downloaded xml-data
			xmlReader.parse(new InputSource(new StringReader(document)));

			// If the handler yields null, setDate throws, and the generic catch below turns that
			// into a null result.
			dayProgram = xmlProgramHandler.getDayProgram();
			dayProgram.setDate(date);

		} catch (ParserConfigurationException pce) {
			// Log here is the package's own wrapper, so these messages appear only when its flag
			// is on; the stack traces print either way.
			Log.e("RetroCalendar", "sax parse error");
			pce.printStackTrace();
		} catch (SAXException se) {
			Log.e("RetroCalendar", "sax error");
			se.printStackTrace();
		} catch (Exception e) {
			Log.e("RetroCalendar", "error getting day program");
			e.printStackTrace();
		}
		return dayProgram;
	}

	// *****************************************************************//
	// Download day events as XML file
	// *****************************************************************//

	public DayEvents getDayEvents(Calendar date) {
		// Follows the same flow as the synchronous day program, but uses the events path with a
		// get suffix and parses with XmlDayHandler.
		DayEvents dayEvents = null;
		try {

			String date_string = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH);
			String document = SSLAdapter.postRequest(API_PATH_EVENTS + "get", date_string).replaceAll("'", "`");

			/* SAX Parser */
			// Get instance of SAX Parser factory
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			saxParserFactory.setNamespaceAware(true);
			// Do not resolve external entities of the downloaded document
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Get new SAXParser from the factory
			SAXParser saxParser = saxParserFactory.newSAXParser();
			// Get the XMLReader of the SAXParser we created
			XMLReader xmlReader = saxParser.getXMLReader();
			// Create a new ContentHandler and apply it to the XML-Reader
			XmlDayHandler xmlDayHandler = new XmlDayHandler(date);
			xmlReader.setContentHandler(xmlDayHandler);
			// Parse the downloaded xml-data
			xmlReader.parse(new InputSource(new StringReader(document)));

			dayEvents = xmlDayHandler.getDayEvents();
			dayEvents.setDate(date);

		} catch (ParserConfigurationException pce) {
			Log.e("RetroCalendar", "sax parse error");
			pce.printStackTrace();
		} catch (SAXException se) {
			Log.e("RetroCalendar", "sax error");
			se.printStackTrace();
		} catch (Exception e) {
			Log.e("RetroCalendar", "error getting day events");
			e.printStackTrace();
		}
		return dayEvents;
	}

	// *****************************************************************//
	// UserEvents
	// *****************************************************************//

	public void addUserEvent(Event event) {
		// The check below treats -1 as a failed insert, in which case no alarm is set, though the
		// widgets still refresh.
		long id = dbAdapter.insertUserEvent(event);
		Log.d("RetroCalendar", "user event inserted, id: " + id);
		if (id > -1) {
			// A reminder id of 0 means no reminder; a reminder time already in the past is skipped
			// too, so no alarm fires at once.
			if (event.getReminderId() != 0) {
				if (event.getReminderDate().getTimeInMillis() > System.currentTimeMillis()) {
					Intent alarmIntent = new Intent(context, NotifUserReceiver.class);
					// The receiver gets the new row id and the description as extras.
					alarmIntent.putExtra("userEventId", id);
					alarmIntent.putExtra("userEventDescri", event.getDescription());
					// The row id cast to int is the request code, so each event gets its own alarm
					// slot, and updates and deletes rebuild that slot from the same id;
					// FLAG_UPDATE_CURRENT puts in the new extras if the slot already exists. Only
					// the low 32 bits of the id are kept.
					PendingIntent sender = PendingIntent.getBroadcast(context, (int) id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					// RTC_WAKEUP works in wall-clock time and wakes the device if it is asleep.
					alarmManager.set(AlarmManager.RTC_WAKEUP, event.getReminderDate().getTimeInMillis(), sender);
					Log.e("RetroCalendar", "alarm set to: " + event.parseDateToString(event.getReminderDate()));
				}
			}
		}
		// Runs whether or not the insert succeeded.
		updateWidgets();
	}

	public void updateUserEvent(Event event, long id) {
		long effect = dbAdapter.updateUserEvent(event, id);
		Log.e("RetroCalendar", "user event updated, rows changed: " + effect);
		// The alarm is reset only when exactly one row changed and the reminder is on and in the
		// future; if the reminder is on but already past, or no row changed, any existing alarm
		// stays as it was.
		if (effect == 1 && event.getReminderId() != 0
				&& event.getReminderDate().getTimeInMillis() > System.currentTimeMillis()) {
			Intent alarmIntent = new Intent(context, NotifUserReceiver.class);
			alarmIntent.putExtra("userEventId", id);
			alarmIntent.putExtra("userEventDescri", event.getDescription());
			PendingIntent sender = PendingIntent.getBroadcast(context, (int) id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.set(AlarmManager.RTC_WAKEUP, event.getReminderDate().getTimeInMillis(), sender);
			Log.e("RetroCalendar", "alarm changed to: " + event.parseDateToString(event.getReminderDate()));
		} else if (event.getReminderId() == 0) {
			Intent alarmIntent = new Intent(context, NotifUserReceiver.class);
			PendingIntent sender = PendingIntent.getBroadcast(context, (int) id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.cancel(sender);
			Log.e("RetroCalendar", "alarm canceled");
		}
		updateWidgets();
	}

	public void deleteUserEvent(Event event, long id) {
		long effect = dbAdapter.deleteUserEvent(id);
		Log.e("RetroCalendar", "user event deleted, rows deleted: " + effect);
		// The alarm is cancelled and the widgets refreshed only when one row was removed; an
		// unknown id changes nothing.
		if (effect == 1) {
			Intent alarmIntent = new Intent(context, NotifUserReceiver.class);
			PendingIntent sender = PendingIntent.getBroadcast(context, (int) id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.cancel(sender);
			Log.e("RetroCalendar", "alarm canceled");
			updateWidgets();
		}
	}

	/**
	 * Keeps the last row if the query returns several, and returns null when none match, unlike
	 * getFav and getNotif.
	 */
	public Event getUserEvent(long id) {
		Event event = null;
		Cursor cursor = dbAdapter.getUserEvent(id);
		if (cursor.moveToFirst()) {
			do {
				event = fetchUserEventData(cursor);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return event;
	}

	public ArrayList<Event> getUserEventsAll() {
		ArrayList<Event> array = new ArrayList<Event>();
		Cursor cursor = dbAdapter.getUserEventsAll();
		if (cursor.moveToFirst()) {
			do {
				Event event = fetchUserEventData(cursor);
				array.add(event);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return array;
	}

	public ArrayList<Event> getUserEventsSince(Calendar date) {
		ArrayList<Event> array = new ArrayList<Event>();
		// A throwaway Event serves only as the date formatter; DBAdapter's query decides which
		// rows count as since that date.
		Event formatter = new Event();
		Cursor cursor = dbAdapter.getUserEventsSince(formatter.parseDateToString(date));
		if (cursor.moveToFirst()) {
			do {
				Event event = fetchUserEventData(cursor);
				array.add(event);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return array;
	}

	public ArrayList<Event> getUserEventsForDay(Calendar date) {
		ArrayList<Event> array = new ArrayList<Event>();
		Event formatter = new Event();
		Cursor cursor = dbAdapter.getUserEventsForDay(formatter.parseDateToString(date));
		if (cursor.moveToFirst()) {
			do {
				Event event = fetchUserEventData(cursor);
				array.add(event);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return array;
	}

	/**
	 * Counts rows by stepping through the same query that getUserEventsForDay uses, so the two
	 * agree; an empty cursor gives 0.
	 */
	public int getNumberOfUserEventsForDay(Calendar date) {
		Event formatter = new Event();
		int liczba = 0;
		Cursor cursor = dbAdapter.getUserEventsForDay(formatter.parseDateToString(date));
		if (cursor.moveToFirst()) {
			do {
				liczba++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return liczba;
	}

	/**
	 * Maps one user-event row to an Event. Both date columns go through parseStringToDate, so they
	 * need text it accepts, and a column name that is not in the cursor makes the lookup fail
	 * here.
	 */
	private Event fetchUserEventData(Cursor cursor) {
		Event data = new Event();
		data.setId(cursor.getLong(cursor.getColumnIndex("_id")));
		data.setDescription(cursor.getString(cursor.getColumnIndex("description")));
		data.setDate(data.parseStringToDate(cursor.getString(cursor.getColumnIndex("date"))));
		data.setReminderId(cursor.getInt(cursor.getColumnIndex("reminder_id")));
		data.setReminderDate(data.parseStringToDate(cursor.getString(cursor.getColumnIndex("reminder_date"))));
		return data;
	}

	// *****************************************************************//
	// Aktualizacja widgetow
	// *****************************************************************//

	private void updateWidgets() {
		// Each widget kind has its own provider and update service. The current ids go in the
		// standard extra, and the service starts even when no widget of that kind is placed, in
		// which case it gets an empty array.
		ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		Intent updateIntent = new Intent(context.getApplicationContext(), UpdateWidgetService.class);
		updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
		context.startService(updateIntent);

		ComponentName thisBigWidget = new ComponentName(context, BigWidgetProvider.class);
		allWidgetIds = appWidgetManager.getAppWidgetIds(thisBigWidget);
		updateIntent = new Intent(context.getApplicationContext(), UpdateBigWidgetService.class);
		updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
		context.startService(updateIntent);
	}

	// *****************************************************************//
	// Favourites
	// *****************************************************************//

	public long addFav(Event event) {
		// Returns the adapter's insert id unchanged; no alarm or widget refresh follows.
		long id = dbAdapter.insertFav(event);
		Log.e("RetroCalendar", "favourite event inserted, id: " + id);
		return id;
	}

	public void deleteFav(long id) {
		long effect = dbAdapter.deleteFav(id);
		Log.e("RetroCalendar", "favourite event deleted, rows deleted: " + effect);
	}

	/**
	 * Reads only the first match that DBAdapter finds for this event and returns -1 when nothing
	 * matches.
	 */
	public long getFavId(Event event) {
		Cursor cursor = dbAdapter.findFav(event);
		long id = -1;
		if (cursor.moveToFirst()) {
			id = cursor.getLong(cursor.getColumnIndex("_id"));
		}
		cursor.close();
		return id;
	}

	/**
	 * An unknown id yields an empty Event, not null; if several rows match, the last one wins.
	 */
	public Event getFav(long id) {
		Event event = new Event();
		Cursor cursor = dbAdapter.getFav(id);
		if (cursor.moveToFirst()) {
			do {
				event = fetchFavData(cursor);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return event;
	}

	public ArrayList<Event> getFavsAll() {
		ArrayList<Event> array = new ArrayList<Event>();
		Cursor cursor = dbAdapter.getFavsAll();
		if (cursor.moveToFirst()) {
			do {
				Event event = fetchFavData(cursor);
				array.add(event);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return array;
	}

	/**
	 * The type column must hold an EventType constant name, because valueOf throws
	 * IllegalArgumentException for any other text and NullPointerException for null. In this table
	 * the description is in the descri column, not in description as for user events.
	 */
	private Event fetchFavData(Cursor cursor) {
		Event data = new Event();
		data.setId(cursor.getLong(cursor.getColumnIndex("_id")));
		data.setType(Event.EventType.valueOf(cursor.getString(cursor.getColumnIndex("type"))));
		data.setImage(cursor.getString(cursor.getColumnIndex("image")));
		data.setLink(cursor.getString(cursor.getColumnIndex("link")));
		data.setVideo(cursor.getString(cursor.getColumnIndex("video")));
		data.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		data.setDescription(cursor.getString(cursor.getColumnIndex("descri")));
		data.setTime(cursor.getString(cursor.getColumnIndex("time")));
		data.setDate(data.parseStringToDate(cursor.getString(cursor.getColumnIndex("date"))));
		return data;
	}

	// *****************************************************************//
	// Notifs
	// *****************************************************************//

	public long addNotif(Event event) {
		// Uses the same alarm rule as addUserEvent, but the broadcast goes to NotifEventReceiver
		// with notifId and notifTitle, no widget refresh follows, and the id is returned.
		long id = dbAdapter.insertNotif(event);
		Log.e("RetroCalendar", "notification inserted, id: " + id);
		if (id > -1) {
			if (event.getReminderId() != 0) {
				if (event.getReminderDate().getTimeInMillis() > System.currentTimeMillis()) {
					Intent alarmIntent = new Intent(context, NotifEventReceiver.class);
					alarmIntent.putExtra("notifId", id);
					alarmIntent.putExtra("notifTitle", event.getTitle());
					// Because the target component differs from the user-event alarms, a
					// notification and a user event with equal ids still get separate
					// PendingIntents.
					PendingIntent sender = PendingIntent.getBroadcast(context, (int) id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					alarmManager.set(AlarmManager.RTC_WAKEUP, event.getReminderDate().getTimeInMillis(), sender);
					Log.e("RetroCalendar", "notification set to: " + event.parseDateToString(event.getReminderDate()));
				}
			}
		}
		return id;
	}

	public void updateNotif(Event event, long id) {
		// The row is written only when the reminder is on and still ahead; if the reminder is on
		// but in the past, both the row and any alarm are left untouched.
		if (event.getReminderId() != 0) {
			if (event.getReminderDate().getTimeInMillis() > System.currentTimeMillis()) {
				long effect = dbAdapter.updateNotif(event, id);
				Log.e("RetroCalendar", "notification updated, rows changed: " + effect);

				Intent alarmIntent = new Intent(context, NotifEventReceiver.class);
				alarmIntent.putExtra("notifId", id);
				alarmIntent.putExtra("notifTitle", event.getTitle());
				PendingIntent sender = PendingIntent.getBroadcast(context, (int) id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				alarmManager.set(AlarmManager.RTC_WAKEUP, event.getReminderDate().getTimeInMillis(), sender);
				Log.e("RetroCalendar", "notification changed to: " + event.parseDateToString(event.getReminderDate()));
			}
		} else {
			// Turning the reminder off deletes the stored notification itself, then cancels its
			// alarm by component and request code.
			deleteNotif(id);
			Intent alarmIntent = new Intent(context, NotifEventReceiver.class);
			PendingIntent sender = PendingIntent.getBroadcast(context, (int) id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.cancel(sender);
			Log.e("RetroCalendar", "notification canceled");
		}
	}

	public void deleteNotif(long id) {
		long effect = dbAdapter.deleteNotif(id);
		Log.e("RetroCalendar", "notification deleted, rows deleted: " + effect);
	}

	public long getNotifId(Event event) {
		Cursor cursor = dbAdapter.findNotif(event);
		long id = -1;
		if (cursor.moveToFirst()) {
			id = cursor.getLong(cursor.getColumnIndex("_id"));
		}
		cursor.close();
		return id;
	}

	/**
	 * Like getFav, an unknown id yields an empty Event rather than null.
	 */
	public Event getNotif(long id) {
		Event event = new Event();
		Cursor cursor = dbAdapter.getNotif(id);
		if (cursor.moveToFirst()) {
			do {
				event = fetchNotifData(cursor);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return event;
	}

	/**
	 * Reads the same columns as a favourite plus the two reminder fields, so the same valueOf rule
	 * applies.
	 */
	private Event fetchNotifData(Cursor cursor) {
		Event data = new Event();
		data.setId(cursor.getLong(cursor.getColumnIndex("_id")));
		data.setType(Event.EventType.valueOf(cursor.getString(cursor.getColumnIndex("type"))));
		data.setImage(cursor.getString(cursor.getColumnIndex("image")));
		data.setLink(cursor.getString(cursor.getColumnIndex("link")));
		data.setVideo(cursor.getString(cursor.getColumnIndex("video")));
		data.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		data.setDescription(cursor.getString(cursor.getColumnIndex("descri")));
		data.setTime(cursor.getString(cursor.getColumnIndex("time")));
		data.setDate(data.parseStringToDate(cursor.getString(cursor.getColumnIndex("date"))));
		data.setReminderId(cursor.getInt(cursor.getColumnIndex("reminder_id")));
		data.setReminderDate(data.parseStringToDate(cursor.getString(cursor.getColumnIndex("reminder_date"))));
		return data;
	}

	// *****************************************************************//
	// Namedays
	// *****************************************************************//

	public void fillNamedays() {
		Log.d("RetroCalendar", "Filling table Namedays with names, version: namedays_v1");
		dbAdapter.fillNamedays();
	}

	public String getNamesForDay(Calendar calendar) {
		// Calendar.MONTH is 0-based, while the nameday lookup takes months numbered from 1.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Stays empty when there is no row for the day; if there are several rows, only the last
		// Names value is kept.
		String names = "";
		Cursor cursor = dbAdapter.getNamedays(month, day);
		if (cursor.moveToFirst()) {
			do {
				names = cursor.getString(cursor.getColumnIndex("Names"));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return names;
	}

}
