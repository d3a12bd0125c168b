/*
 * Shows one day's events and that day's cinema program, read from the shared static fields
 * Core.dayEvents and Core.dayProgram, together with a highlighted program entry and an ad banner.
 * onCreate builds the views and calls displayEventsList, which fills both lists from those fields.
 * A swipe through previous or next moves currentDay by one day and starts GetEvents, which reloads
 * dayEvents on a worker thread and then calls getProgram. The response handler in getProgram
 * parses the XML program and calls displayEventsList again. Core.downloadingEvents is shared state
 * that blocks further swipes while a load is running, and tapping any row or the highlighted entry
 * opens EventDetails with that row's index.
 */
package pl.obmevik.codziennik;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import pl.obmevik.codziennik.data.Event;
import pl.obmevik.codziennik.logic.DataService;
import pl.obmevik.codziennik.logic.EventsAdapter;
import pl.obmevik.codziennik.logic.ImageLoader;
import pl.obmevik.codziennik.logic.Log;
import pl.obmevik.codziennik.logic.ProgramAdapter;
import pl.obmevik.codziennik.logic.SwipeActivity;
import pl.obmevik.codziennik.logic.XmlProgramHandler;

// listing wydarzen i programu kina z wybranego dnia
public class EventsList extends SwipeActivity {
	private Core core;
	private DataService dataService;

	private ListView eventsList;
	private EventsAdapter eventsAdapter;
	private ArrayList<Event> eventsArray;
	private ListView programList;
	private ProgramAdapter programAdapter;
	private ArrayList<Event> programArray;
	/**
	 * Index in programArray of the entry flagged isHit and shown in hitContainer; -1 means no hit
	 * has been found, and the container click then does nothing.
	 */
	private int positionInArrayProgram = -1; // pozycja hit z programu kina

	private ImageLoader imageLoader;

	private WebView webView;
	/**
	 * Day on screen, cloned from the dayEvents date so that previous and next can shift it without
	 * changing the Calendar held by Core.dayEvents.
	 */
	private Calendar currentDay;

	private TextView date;
	private LinearLayout hitContainer;
	private ImageView hitThumb;
	private TextView hitTitle;
	
	private EasyTracker easyTracker;

	/**
	 * Starts Analytics activity tracking, paired with activityStop in onStop.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Google Analytics
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		// Google Analytics
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onPause() {
		// Sets the exit animation before the superclass call, so leaving this screen slides it out
		// to the right.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// anulowanie requestow do serwera
		if (dataService != null) {
			// The day program and ad requests below both pass this activity as their first
			// argument, so this call targets them too.
			dataService.cancelRequestsTag(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		easyTracker = EasyTracker.getInstance(this);

		Log.v("RetroCalendar", "Events list onCreate");
		// Entry animation: this screen slides in from the right while the previous one holds.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.events_list_layout);

		// Requires the application object to be a Core; any other class makes this cast throw.
		core = (Core) getApplication();
		dataService = core.getDataService();
		imageLoader = core.getImageLoader();

		date = (TextView) findViewById(R.id.Date);
		date.setTypeface(Core.FUTURA_BOLD);

		// lista wydarzen
		eventsList = (ListView) findViewById(R.id.EventsList);

		// hit programu kina
		hitContainer = (LinearLayout) findViewById(R.id.HitContainer);
		// Stays hidden until displayEventsList finds a program entry flagged as a hit.
		hitContainer.setVisibility(View.GONE);
		hitContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (positionInArrayProgram != -1) {

					easyTracker
							.send(MapBuilder.createEvent(
									"element_z_listy",
									"hit", programArray.get(positionInArrayProgram).getTitle(),
									null).build());

					WebView webView = new WebView(EventsList.this);
					webView.loadUrl(getString(R.string.FakeViewUrl));
					Intent intent = new Intent(EventsList.this,
							EventDetails.class);
					// Uses the same extras as a program row tap, with the hit's index into the
					// dayProgram list and eventSeans set.
					intent.putExtra("eventPosition", positionInArrayProgram);
					intent.putExtra("eventFromList", true);
					intent.putExtra("eventSeans", true);
					startActivity(intent);
				}
			}
		});
		hitThumb = (ImageView) findViewById(R.id.HitThumb);
		hitTitle = (TextView) findViewById(R.id.HitTitle);
		hitTitle.setTypeface(Core.FUTURA_REGULAR);

		// program kina
		programList = (ListView) findViewById(R.id.ProgramList);
		// banner
		webView = (WebView) findViewById(R.id.WebView);
		webView.setPadding(0, 0, 0, 0);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		ViewGroup.LayoutParams wvParams = webView.getLayoutParams();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		// Picks the banner size from the screen width in pixels; for example, a 720 px wide screen
		// falls to the 640 x 100 branch.
		if (screenWidth >= 1080) { // banner 1080 X 168
			wvParams.height = 168;
			wvParams.width = 1080;
			webView.setInitialScale(169);
		} else if (screenWidth >= 640) { // banner 640 X 100
			wvParams.height = 100;
			wvParams.width = 640;
			webView.setInitialScale(100);
		} else { // banner 480 X 75 - 75% skali wysokosci, 480 /
					// 640 = 75% skali szerokosci
			wvParams.height = 75;
			wvParams.width = 480;
			webView.setInitialScale(75);
		}

		// Every link the banner tries to open is logged to Analytics and handed to another app
		// through ACTION_VIEW, and returning true keeps the WebView from loading it itself.
		WebViewClient clickedWebClient = new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Google Analytics
				easyTracker.send(MapBuilder.createEvent("banner_klik",
						"lista", url, null).build());

				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(i);

				return true;
			}
		};
		webView.setWebViewClient(clickedWebClient);

		// wyswietlenie listy wydarzen z wybranego dnia
		displayEventsList();

		requestAd();
	}

	private void displayEventsList() {
		try {
			// Core.dayEvents is null while GetEvents runs and can stay null if the fetch fails;
			// the resulting exception lands in the catch below, which closes the activity.
			currentDay = (Calendar) Core.dayEvents.getDate().clone();

			// eventsList
			eventsArray = Core.dayEvents.getEventsList();
			eventsAdapter = new EventsAdapter(EventsList.this, core,
					eventsArray);
			eventsList.setAdapter(eventsAdapter);
			eventsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					easyTracker.send(MapBuilder.createEvent("element_z_listy",
							"wydarzenie", eventsArray.get(position).getTitle(), (long) position + 1).build());

					WebView webView = new WebView(EventsList.this);
					webView.loadUrl(getString(R.string.FakeViewUrl));
					Intent intent = new Intent(EventsList.this,
							EventDetails.class);
					intent.putExtra("eventPosition", position);
					intent.putExtra("eventFromList", true);
					startActivity(intent);
				}
			});
			// scrollowa lista
			ViewGroup.LayoutParams params = eventsList.getLayoutParams();
			// Shows at most three rows' worth of height. With two rows of 80 and 90 px and a 2 px
			// divider, the height is 80 + 90 + 2 = 172. With five rows and an 80 px first row, it
			// is 80 × 3 = 240 and the list scrolls, with no dividers added.
			if (eventsAdapter.getCount() == 0) { // pusta lista - zerowa wysokosc
				params.height = 0;
			} else if (eventsAdapter.getCount() <= 3) {
				int totalHeight = 0;
				for (int i = 0; i < eventsAdapter.getCount(); i++) {
					// Each row is built without a recycled view and measured with unspecified
					// specs (0, 0), only to read its natural height.
					View listItem = eventsAdapter.getView(i, null, eventsList);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
				params.height = totalHeight
						+ (eventsList.getDividerHeight() * (eventsAdapter
								.getCount() - 1));
			} else {
				View listItem = eventsAdapter.getView(0, null, eventsList);
				listItem.measure(0, 0);
				params.height = listItem.getMeasuredHeight() * 3;
			}
			eventsList.setLayoutParams(params);

			// hit
			hitContainer.setVisibility(View.GONE);
			// programList
			programArray = Core.dayProgram.getEventsList();

			// Scans the whole program; when several entries are hits, the last one's index, title
			// and image are the ones kept.
			for (int i = 0; i < programArray.size(); i++) {
				Event event = programArray.get(i);
				if (event.isHit()) {
					positionInArrayProgram = i;
					hitTitle.setText(event.getTitle());
					// Cleared before the asynchronous image load, so a previous thumbnail does not
					// linger while the new one loads.
					hitThumb.setImageDrawable(null);
					hitContainer.setVisibility(View.VISIBLE);
					imageLoader.displayImage(event.getImage(), hitThumb);
				}
			}

			programAdapter = new ProgramAdapter(EventsList.this, core,
					programArray);
			programList.setAdapter(programAdapter);
			programList.setScrollingCacheEnabled(false);
			programList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					easyTracker.send(MapBuilder.createEvent("element_z_listy",
							"program", programArray.get(position).getTitle(), (long) position + 1).build());

					WebView webView = new WebView(EventsList.this);
					webView.loadUrl(getString(R.string.FakeViewUrl));
					Intent intent = new Intent(EventsList.this,
							EventDetails.class);
					// position indexes the dayProgram list, and eventSeans is set here, unlike for
					// event rows.
					intent.putExtra("eventPosition", position);
					intent.putExtra("eventFromList", true);
					intent.putExtra("eventSeans", true);
					startActivity(intent);
				}
			});

			// date
			date.setText(currentDay.get(Calendar.DAY_OF_MONTH) + " "
					+ core.getMonthName(currentDay.get(Calendar.MONTH), true)
							.toLowerCase() + " "
					+ currentDay.get(Calendar.YEAR));
		} catch (Exception e) {
			// Any failure while filling the screen closes the activity.
			finish();
			e.printStackTrace();
		}
	}

	@Override
	protected void previous() {
		// The lower limit is 23:59:59 on the day GALLERY_DAYS_OFFSET days before today.
		Calendar swipeLimit = Calendar.getInstance();
		swipeLimit.add(Calendar.DATE, -Home.GALLERY_DAYS_OFFSET);
		swipeLimit.set(Calendar.HOUR_OF_DAY, 23);
		swipeLimit.set(Calendar.MINUTE, 59);
		swipeLimit.set(Calendar.SECOND, 59);

		// Swipes are ignored while a load is running, when offline, or when currentDay is not
		// after the limit, so the earliest reachable day is that limit day itself.
		if (!Core.downloadingEvents && core.isOnline()
				&& swipeLimit.before(currentDay)) {
			
			easyTracker
					.send(MapBuilder.createEvent("akcja_UI", "swipe",
							"str2_poprz", null).build());

			// Pending requests for the old day are cancelled before currentDay moves. The same
			// Calendar object then goes to GetEvents and later to getProgram.
			dataService.cancelRequestsTag(this);
			currentDay.add(Calendar.DATE, -1);
			new GetEvents().execute(currentDay);
		}
	}

	@Override
	protected void next() {
		// The upper limit is midnight at the start of the day GALLERY_DAYS_OFFSET days ahead.
		// Since currentDay must be before it, the latest reachable day is that day: from the day
		// before, a swipe moves onto it, and from there it is blocked.
		Calendar swipeLimit = Calendar.getInstance();
		swipeLimit.add(Calendar.DATE, Home.GALLERY_DAYS_OFFSET);
		swipeLimit.set(Calendar.HOUR_OF_DAY, 0);
		swipeLimit.set(Calendar.MINUTE, 0);
		swipeLimit.set(Calendar.SECOND, 0);
		swipeLimit.set(Calendar.MILLISECOND, 0);

		if (!Core.downloadingEvents && core.isOnline()
				&& swipeLimit.after(currentDay)) {
			
			easyTracker
					.send(MapBuilder.createEvent("akcja_UI", "swipe",
							"str2_nast", null).build());

			dataService.cancelRequestsTag(this);
			currentDay.add(Calendar.DATE, 1);
			new GetEvents().execute(currentDay);
		}
	}

	/**
	 * This is a two-stage load. Events are fetched on a worker thread, then the program is
	 * requested through dataService. downloadingEvents is cleared only after the program response,
	 * or its failure, has been displayed.
	 */
	private class GetEvents extends AsyncTask<Calendar, Void, Calendar> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Core.downloadingEvents = true;
			// Clearing dayEvents first means a failed fetch leaves it null instead of holding the
			// previous day.
			Core.dayEvents = null;
		}

		@Override
		protected Calendar doInBackground(Calendar... day) {
			// Runs on a worker thread, and the result of getDayEvents, possibly null, replaces the
			// shared static directly.
			Core.dayEvents = dataService.getDayEvents(day[0]);
			return day[0];
		}

		@Override
		protected void onProgressUpdate(Void... progress) {
		}

		@Override
		protected void onPostExecute(Calendar day) {
			// Runs on the UI thread, so the program request is started from there and its Volley
			// callbacks also arrive there.
			getProgram(day);
		}

		@Override
		protected void onCancelled() {
		}
	}

	private void getProgram(final Calendar day) {
		// Cleared first, so a failed response or parse leaves no stale program from the previous
		// day.
		Core.dayProgram = null;

		Response.Listener<String> listener = new Response.Listener<String>() {

			public void onResponse(String response) {
				Log.e("RetroCalendar", response);

				// Every apostrophe becomes a backtick before parsing, so program text comes out
				// with backticks in place of apostrophes.
				String dayProgramXML = response.replaceAll("'", "`");
				try {
					// create handler and grab xml data with sax parser
					SAXParserFactory factory = SAXParserFactory.newInstance();
					factory.setNamespaceAware(true);
					SAXParser parser = factory.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					// encje zewnetrzne nie sa pobierane
					xmlReader.setEntityResolver(new EntityResolver() {

						@Override
						public InputSource resolveEntity(String publicId, String systemId) {
							// Supplies empty text for every external reference instead of opening
							// its systemId.
							return new InputSource(new StringReader(""));
						}
					});
					XmlProgramHandler xmlHandler = new XmlProgramHandler(day);
					xmlReader.setContentHandler(xmlHandler);
					xmlReader.parse(new InputSource(new StringReader(
							dayProgramXML)));
					// If the handler returns null, setDate throws, the generic catch below takes
					// it, and dayProgram stays null.
					Core.dayProgram = xmlHandler.getDayProgram();
					Core.dayProgram.setDate(day);
				} catch (ParserConfigurationException pce) {
					Log.e("RetroCalendar", "sax parse error");
					pce.printStackTrace();
				} catch (SAXException se) {
					Log.e("RetroCalendar", "sax error");
					se.printStackTrace();
				} catch (Exception e) {
					Log.e("RetroCalendar", "error getting day program");
					e.printStackTrace();
				}
				// Runs after every parse outcome, and the flag is cleared only once the screen has
				// been refilled for the new day.
				displayEventsList();
				Core.downloadingEvents = false;
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				// As with a failed parse, Core.dayProgram stays null and displayEventsList
				// finishes the activity; the flag is cleared so that loads can start again.
				displayEventsList();
				Core.downloadingEvents = false;
			}
		};
		// Passing the activity as the first argument ties this request to the cancelRequestsTag
		// calls in onDestroy, previous and next.
		dataService.getDayProgram(EventsList.this, listener, errorListener,
				day);
	}

	private void requestAd() {
		// Hidden until an ad response arrives; when offline or on a request error it stays hidden.
		webView.setVisibility(View.INVISIBLE);
		if (core.isOnline()) {
			Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					Log.e("RetroCalendar", response.toString());

					String adUrl = response.optString("href");
					String adImg = response.optString("img");
					// A missing or empty href or img falls back to the page from the HtmlAdUrl
					// resource.
					if (TextUtils.isEmpty(adUrl) || TextUtils.isEmpty(adImg)) {
						webView.loadUrl(getString(R.string.HtmlAdUrl));
						webView.setVisibility(View.VISIBLE);
					} else {
						// Both values are HTML-escaped, so quotes or angle brackets in them cannot
						// break out of the href and src attributes.
						String htmlCode = "<html><body style=\"margin: 0; padding: 0\"><a href=\""
								+ TextUtils.htmlEncode(adUrl) + "\"><img src=\""
								+ TextUtils.htmlEncode(adImg) + "\"></a></html>";
						webView.loadDataWithBaseURL("", htmlCode, "text/html",
								"UTF-8", "");
						webView.setVisibility(View.VISIBLE);
					}
				}
			};

			Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {

				}
			};
			dataService.getJsonAd(this, listener, errorListener);
		}
	}

}
