/*
 * Shows a calendar page for one day and lets the user move through a strip of 61 days centred on
 * today, by gallery taps, swipes or returning from the events list. onCreate binds the views,
 * fills name days once, then calls setDayInfo for today and setTopBar to build the strip.
 * setDayInfo fills the page from Core and DataService and starts a two-step load: GetEvents
 * fetches the day's events off the UI thread, then getProgram issues a request whose response is
 * parsed with SAX. Both steps write static fields on Core, and displayEvents reads them to fill
 * the bars and remember list positions for onClick. The static Core.downloadingEvents flag blocks
 * navigation from the start of a load until a program listener clears it. A Handler loop
 * alternates the movie and music bars while the day has a user event.
 */
package pl.obmevik.codziennik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import pl.obmevik.codziennik.data.Day;
import pl.obmevik.codziennik.data.Event;
import pl.obmevik.codziennik.logic.DataService;
import pl.obmevik.codziennik.logic.DaysGalleryAdapter;
import pl.obmevik.codziennik.logic.ImageLoader;
import pl.obmevik.codziennik.logic.Log;
import pl.obmevik.codziennik.logic.XmlProgramHandler;

/**
 * Registered as the click listener of every bar and button, so onClick tells them apart by view
 * id.
 */
public class Home extends Activity implements View.OnClickListener {
	/**
	 * Read with a default of true, so the first launch fills name days; onCreate then stores
	 * false.
	 */
	public static final String PREFS_FILL_NAMEDAYS = "namedays_v1";
	/**
	 * Holds the Calendar.DATE value of the last day the FallingDay screen was started.
	 */
	public static final String PREFS_FALLING_DAY = "fallingDay";

	private View topBar;
	/**
	 * Layout params of topBar, kept so its topMargin can be read as the bar's state: 0 means
	 * shown, a negative GALLERY_MARGIN in pixels means hidden.
	 */
	private ViewGroup.MarginLayoutParams topBarMarginParams;
	private Gallery daysGallery;
	private TextView month;
	private TextView topBarMonth;	
	/**
	 * Together with switchRunnable, runs switchMovieMusic every 2 s while a user event is
	 * displayed.
	 */
	private Handler switchHandler;
	private Runnable switchRunnable;
	
	private ImageView btnFavourites;
	private ImageView btnUserEvents;
	private ImageView btnAllEvents;
	
	private LinearLayout userEventBar;
	private TextView userEventTitle;
	
	private LinearLayout movieEventBar;
	private LinearLayout musicEventBar;
	private LinearLayout quotationEventBar;
	private TextView movieEventTitle;
	private TextView musicEventTitle;
	private TextView quotationEventTitle;
	
	private TextView dayName;
	private TextView dayNumber;
	private TextView yearNumber;
	private TextView dayBig;
	private ImageView imgSpecialDay;
	private TextView namedays;
	
	private TextView sunriseValue;
	private TextView sunsetValue;
	private TextView moonriseValue;
	private TextView moonsetValue;
	
	/**
	 * Time at creation; the strip is built around this day.
	 */
	private Calendar now;
	
	private GestureDetector.SimpleOnGestureListener gestureListener;
	private GestureDetector gestureDetector;
	
	/**
	 * Gallery days in display order; the list index equals the gallery position, and after
	 * setTopBar index 30 is today.
	 */
	private ArrayList<Day> daysArray = new ArrayList<Day>();
	/**
	 * Index into daysArray of the day shown; next, previous, the item click listener and
	 * onActivityResult keep it in step with the gallery selection.
	 */
	private int gallerySelectedPos;
	private DaysGalleryAdapter daysGalleryAdapter;
	
	/**
	 * Each of these three holds -1 when nothing matched, or the index of the shown item: music and
	 * quotation index eventsArray, program indexes programArray. The value is passed to
	 * EventDetails as BUNDLE_EVENT_POSITION.
	 */
	private int positionInArrayMusic = -1;
	private int positionInArrayQuotation = -1;
	private int positionInArrayProgram = -1;
	private ArrayList<Event> eventsArray;
	private ArrayList<Event> programArray;
	
	private ArrayList<Event> userEventsArray;
	/**
	 * Id of the user event in the bar, or -1 when the day has none; switchMovieMusic reads -1 as
	 * the signal to stop its loop.
	 */
	private long displayedUserEventId;
	/**
	 * Keeps getUserEvents from starting a second switch loop while one is already posted.
	 */
	private boolean switchRunnableRunning;
	
	private Core core;
	private SharedPreferences prefs;
	private DataService dataService;
	private ImageLoader imageLoader;
	
	/**
	 * Days added on each side of today, so the strip holds 30 + 1 + 30 = 61 days.
	 */
	public static final int GALLERY_DAYS_OFFSET = 30;
	/**
	 * Height in dp by which the top bar sits above the screen while hidden.
	 */
	public static final int GALLERY_MARGIN = 64;
	
	/**
	 * Request codes for startActivityForResult; onActivityResult treats EVENTS_LIST_ACTIVITY
	 * specially and reloads the day for any RESULT_OK.
	 */
	public static final int USER_EVENTS_ACTIVITY = 100;
	public static final int ADD_USER_EVENT_ACTIVITY = 101;
	public static final int EDIT_USER_EVENT_ACTIVITY = 102;
	
	public static final int EVENTS_LIST_ACTIVITY = 200;
	public static final int ALARM_USER_EVENT = 105;
	
	public static final int ALARM_NOTIFICATION = 205;
	
	public static final int FAVOURITE_DETAILS_ACTIVITY = 203;
	
	/**
	 * Intent extra keys used when starting detail and edit activities.
	 */
	public static final String BUNDLE_EVENT_POSITION = "eventPosition";
	public static final String BUNDLE_EVENT_FROM_LIST = "eventFromList";
	public static final String BUNDLE_EVENT_SEANS = "eventSeans";
	public static final String BUNDLE_USER_EVENT_ID = "userEventId";
	public static final String BUNDLE_USER_EVENT_DESCRI = "userEventDescri";
	public static final String BUNDLE_FAV_ID = "favId";
	
	public static final String BUNDLE_NOTIF_ID = "notifId"; 
	public static final String BUNDLE_NOTIF_TITLE = "notifTitle";
	
	private EasyTracker easyTracker;
	
	@Override
    public void onStart() {
		super.onStart();
		// Reports the activity's start and stop to the analytics tracker.
		EasyTracker.getInstance(this).activityStart(this); 
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	public void onPause() {
		// Replaces the exit transition with the falling animation each time the activity pauses,
		// including when it starts another activity.
		overridePendingTransition(0, R.anim.falling);
		
		super.onPause();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Cached tracker used for the UI events sent from next, previous and onClick.
		easyTracker = EasyTracker.getInstance(this);
		
		Log.v("RetroCalendar", "Home onCreate");
		
		setContentView(R.layout.home_layout);
		getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_home));
		
		// The application object must be Core; any other class makes this cast throw.
		core = (Core) getApplication();
		dataService = core.getDataService();
		imageLoader = core.getImageLoader();
		prefs = core.getPrefs();
		
		now = Calendar.getInstance();
		
		// namedays first fill
		boolean fillNamedays = prefs.getBoolean(PREFS_FILL_NAMEDAYS, true);
		// The flag is committed only after fillNamedays returns, so a fill that throws runs again
		// on the next launch.
		if(fillNamedays) {
			dataService.fillNamedays();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(PREFS_FILL_NAMEDAYS, false);
			editor.commit();
		}
		
		dayNumber = (TextView) findViewById(R.id.DayNumber);
		dayNumber.setTypeface(Core.FUTURA_REGULAR);
		
		yearNumber = (TextView) findViewById(R.id.YearNumber);
		yearNumber.setTypeface(Core.FUTURA_BOLD);
		
		month = (TextView) findViewById(R.id.Month);
		month.setTypeface(Core.FUTURA_REGULAR);
		
		TextView sunriseLabel = (TextView) findViewById(R.id.SunriseLabel);
		sunriseLabel.setTypeface(Core.FUTURA_REGULAR);
		
		sunriseValue = (TextView) findViewById(R.id.SunriseValue);
		sunriseValue.setTypeface(Core.FUTURA_REGULAR);
        
		TextView sunsetLabel = (TextView) findViewById(R.id.SunsetLabel);
		sunsetLabel.setTypeface(Core.FUTURA_REGULAR);
		
		sunsetValue = (TextView) findViewById(R.id.SunsetValue);
		sunsetValue.setTypeface(Core.FUTURA_REGULAR);
		
		TextView moonriseLabel = (TextView) findViewById(R.id.MoonriseLabel);
		moonriseLabel.setTypeface(Core.FUTURA_REGULAR);
		
		moonriseValue = (TextView) findViewById(R.id.MoonriseValue);
		moonriseValue.setTypeface(Core.FUTURA_REGULAR);
				
		TextView moonsetLabel = (TextView) findViewById(R.id.MoonsetLabel);
		moonsetLabel.setTypeface(Core.FUTURA_REGULAR);
		
		moonsetValue = (TextView) findViewById(R.id.MoonsetValue);
		moonsetValue.setTypeface(Core.FUTURA_REGULAR);
		
		dayBig = (TextView) findViewById(R.id.DayBig);
		
		// Layer types exist only from API 11, so older versions skip the software layer for
		// dayBig.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			dayBig.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
		
		dayBig.setTypeface(Core.ZSMP);
		
		// Must follow the lookup of dayBig, whose text size and margins fitDay changes.
		fitDay();
		
		imgSpecialDay = (ImageView) findViewById(R.id.ImgSpecialDay);
		
		dayName = (TextView) findViewById(R.id.DayName);
		dayName.setTypeface(Core.FUTURA_REGULAR);
		
		namedays = (TextView) findViewById(R.id.Nameday);
		namedays.setTypeface(Core.FUTURA_REGULAR);
		
		btnFavourites = (ImageView) findViewById(R.id.BtnFavourites);
		btnFavourites.setOnClickListener(this);

		btnUserEvents = (ImageView) findViewById(R.id.BtnUserEvents);
		btnUserEvents.setOnClickListener(this);

		btnAllEvents = (ImageView) findViewById(R.id.BtnAllEvents);
		btnAllEvents.setOnClickListener(this);
		
		userEventBar = (LinearLayout) findViewById(R.id.UserEventBar);
		userEventBar.setOnClickListener(this);
		
		userEventTitle = (TextView) findViewById(R.id.UserEventTitle);
		userEventTitle.setTypeface(Core.FUTURA_REGULAR);
		
		movieEventBar = (LinearLayout) findViewById(R.id.MovieEventBar);
		movieEventBar.setOnClickListener(this);
		
		movieEventTitle = (TextView) findViewById(R.id.MovieEventTitle);
		movieEventTitle.setTypeface(Core.FUTURA_REGULAR);
		
		musicEventBar = (LinearLayout) findViewById(R.id.MusicEventBar);
		musicEventBar.setOnClickListener(this);
		
		musicEventTitle = (TextView) findViewById(R.id.MusicEventTitle);
		musicEventTitle.setTypeface(Core.FUTURA_REGULAR);
		
		quotationEventBar = (LinearLayout) findViewById(R.id.QuotationEventBar);
		quotationEventBar.setOnClickListener(this);
				
		quotationEventTitle = (TextView) findViewById(R.id.QuotationEventTitle);
		quotationEventTitle.setTypeface(Core.FUTURA_REGULAR);
		
		topBar = findViewById(R.id.TopBar);
		
		topBarMonth = (TextView) findViewById(R.id.TopBarMonth);
		topBarMonth.setTypeface(Core.ZSMP);
		
		// Fetched once; showTopBar, hideTopBar, the top bar's click listener and onKeyDown all
		// read its topMargin.
		topBarMarginParams = (ViewGroup.MarginLayoutParams) topBar.getLayoutParams();
		
		daysGallery = (Gallery) findViewById(R.id.DaysGallery);
		
		// The adapter receives daysArray while it is still empty; setTopBar fills it and calls
		// notifyDataSetChanged.
		daysGalleryAdapter = new DaysGalleryAdapter(this, daysArray);
		daysGallery.setAdapter(daysGalleryAdapter);
		
		daysGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// A tap is ignored while a load runs or when it hits the day already shown, so no
            	// day is loaded twice.
            	if(!Core.downloadingEvents && position != gallerySelectedPos) {
            		gallerySelectedPos = position;
            		setDayInfo(daysArray.get(position).getDate());        		
            	}
            }
        });
		
		daysGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	// Fires on each selection change, including while scrolling, and rewrites the top
            	// bar month only when the name differs.
            	String month = core.getMonthName(daysArray.get(position).getDate().get(Calendar.MONTH), false);
            	
            	if(!month.equals(topBarMonth.getText().toString())) {
            		topBarMonth.setText(month);
            	}
            }    
            public void onNothingSelected(AdapterView<?> parent) {
             
            }
        });
		
		// Created on the UI thread, so the posted runnable runs there and may touch views.
		switchHandler = new Handler();
        switchRunnable = new Runnable() {
			@Override
			public void run() {
        		switchMovieMusic();
			}
        };
        // The loop starts stopped; getUserEvents starts it when a day has user events.
        switchRunnableRunning = false;
        
        // The default 0 never equals a Calendar.DATE value (1 to 31), so on first launch the
        // FallingDay screen always opens.
        int lastFallingDay = prefs.getInt(PREFS_FALLING_DAY, 0);
        if(lastFallingDay != now.get(Calendar.DATE)) {        	
        	SharedPreferences.Editor editor = prefs.edit();
        	editor.putInt(PREFS_FALLING_DAY, now.get(Calendar.DATE));
        	editor.commit();
        	
        	Intent fallingIntent = new Intent(this, FallingDay.class);
        	startActivity(fallingIntent);
        }
        
        // A WebView is created and loads the FakeViewUrl string resource; it is never added to the
        // layout.
        WebView fakeView = new WebView(this);
	    fakeView.loadUrl(getString(R.string.FakeViewUrl));

        // daysArray is still empty here, and setDayInfo does not read it; setTopBar then builds
        // the strip and sets gallerySelectedPos to today.
        setDayInfo(now);
        
        setTopBar(now);
        
        setSwipeListener();
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		
		// Stops the user event loop, which would otherwise repost itself every 2 s.
		switchHandler.removeCallbacks(switchRunnable);
		
		core.clearCache();
	}
	
	/**
	 * Refreshes the whole page for one day: the date fields, sun and moon times, holiday colours,
	 * user events and name days, then starts the event load when online. For example, 1 February
	 * gives a day-of-year number of 32.
	 */
	private void setDayInfo(Calendar day) 
	{	
		dayNumber.setText(day.get(Calendar.DAY_OF_YEAR) + " dzie\u0144");
		yearNumber.setText(day.get(Calendar.YEAR) + "");
		month.setText(core.getMonthName(day.get(Calendar.MONTH), false));
		
		dayBig.setText(day.get(Calendar.DATE) + "");
		// Undoes any special-day image from the previous day; displayEvents hides dayBig again if
		// the new day has one.
		dayBig.setVisibility(View.VISIBLE);
		imgSpecialDay.setVisibility(View.GONE);	
		
		dayName.setText(core.getDayName(day.get(Calendar.DAY_OF_WEEK)));
		
		// The array must hold at least four strings, in the order sunrise, sunset, moonrise,
		// moonset.
		String[] times = core.getSunMoonTimes(day);
		sunriseValue.setText(times[0]);
		sunsetValue.setText(times[1]);
		moonriseValue.setText(times[2]);
		moonsetValue.setText(times[3]);
		
		if(core.isHoliday(day)) 
		{
			dayBig.setTextColor(getResources().getColor(R.color.Holiday));
			dayName.setTextColor(getResources().getColor(R.color.Holiday));
			namedays.setTextColor(getResources().getColor(R.color.Holiday));
		} 
		else 
		{
			dayBig.setTextColor(getResources().getColor(R.color.DayNormal));
			dayName.setTextColor(getResources().getColor(R.color.DayNormal));
			namedays.setTextColor(getResources().getColor(R.color.DayNormal));
		}
		
		getUserEvents(day);
		
		// Offline, the bars stay locked with the no-internet text until a later online load's
		// listeners make them clickable again.
		if(core.isOnline()) 
		{
			new GetEvents().execute(day);
		} 
		else 
		{
			btnAllEvents.setClickable(false);
			
			movieEventBar.setClickable(false);
			movieEventTitle.setText(R.string.NoInternet);
			
			musicEventBar.setClickable(false);
			musicEventTitle.setText(R.string.NoInternet);
			
			quotationEventBar.setClickable(false);
			quotationEventTitle.setText(R.string.NoInternet);
		}
		
		// Set last, but displayEvents runs later and may replace it with the special event's
		// title.
		namedays.setText(dataService.getNamesForDay(day));
	}
	
	/**
	 * Loads the day's user events and shows only the first one in the bar; with none, the id
	 * becomes -1 and both movie and music bars are shown.
	 */
	private void getUserEvents(Calendar day)
	{
		userEventsArray = dataService.getUserEventsForDay(day);
		
		if(userEventsArray.size() > 0) {
			Event event = userEventsArray.get(0);
			
			displayedUserEventId = event.getId();
			userEventTitle.setText(event.getDescription());
			userEventBar.setVisibility(View.VISIBLE);
			
			// Calling run directly makes the first switch happen at once; switchMovieMusic then
			// reposts the runnable every 2 s.
			if(!switchRunnableRunning) {
				switchRunnableRunning = true;
				switchRunnable.run();
			}
		} else {
			displayedUserEventId = -1;
			userEventTitle.setText("");
			
			userEventBar.setVisibility(View.GONE);
			movieEventBar.setVisibility(View.VISIBLE);
			musicEventBar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Clears the three bars and their positions, then fills each from the loaded data with the
	 * first matching item. It runs after every program load, successful or not.
	 */
	private void displayEvents() 
	{
		positionInArrayProgram = -1;
		movieEventTitle.setText("");
		
		positionInArrayMusic = -1;
		musicEventTitle.setText("");
		
		positionInArrayQuotation = -1;
		quotationEventTitle.setText("");
				
		// When either load failed, the bars stay empty and all positions stay -1, so clicks on
		// them open nothing.
		if(Core.dayEvents == null || Core.dayProgram == null)
			return;
		
		eventsArray = Core.dayEvents.getEventsList();
		programArray = Core.dayProgram.getEventsList();
		
		// Only the first item of each kind is kept; for types QUOTE, MUSICPROMO, CURIOSITY at 0,
		// 1, 2 the quotation bar gets index 0 and the music bar index 1.
		for(int i = 0; i < eventsArray.size(); i++) 
    	{
    		Event event = eventsArray.get(i);

    		switch(event.getType()) 
    		{
    			case MUSICPROMO:
					if(positionInArrayMusic == -1) 
					{
						positionInArrayMusic = i;
						musicEventTitle.setText(event.getTitle());
					}
					break;
				case QUOTE:
				case CURIOSITY:
					if(positionInArrayQuotation == -1) 
					{
						positionInArrayQuotation = i;
						quotationEventTitle.setText(event.getTitle());
					}
					break;	
				default:
					break;
    		}
    	}
		
		// The movie bar takes the first program entry flagged as a hit; later hits are skipped by
		// the -1 check.
		for(int j = 0; j < programArray.size(); j++) 
		{
			Event seans = programArray.get(j);
			
			if(seans.isHit()) 
			{
				if(positionInArrayProgram == -1) 
				{
					positionInArrayProgram = j;
					movieEventTitle.setText(seans.getTitle());			
				}
			}
		}

        // special day - hidding dayBig etc. and show imgSpecialDay
		Event specialEvent = Core.dayEvents.getSpecial();
		// A special event with a non-empty image address replaces the big day number with that
		// image and puts its title in place of the name days.
		if(specialEvent.getImage() != null && !specialEvent.getImage().equals("")) {
			dayBig.setVisibility(View.GONE);
			// The old drawable is cleared before the image loads, so the previous special day's
			// picture is not shown meanwhile.
			imgSpecialDay.setImageDrawable(null);
			imgSpecialDay.setVisibility(View.VISIBLE);			
			
			namedays.setText(specialEvent.getTitle());
			
			imageLoader.displayImage(specialEvent.getImage(), imgSpecialDay);
		}
	}
	
	/**
	 * Builds the 61-day strip around the given day, selects its centre and starts with the top bar
	 * hidden. Each step clones the day, so the caller's Calendar is not changed; for 1 March, step
	 * i = 0 puts the last day of February at the front and 2 March at the end.
	 */
	private void setTopBar(Calendar day)
	{		
		Day newDay = new Day();
		newDay.setDate(day);
		newDay.setDayNumber(day.get(Calendar.DATE));
		newDay.setDayName(core.getDayNameShort(day.get(Calendar.DAY_OF_WEEK)));
		newDay.setHoliday(core.isHoliday(day));
		newDay.setToday(true);
		daysArray.add(newDay);
		
		for(int i = 0; i < GALLERY_DAYS_OFFSET; i++) {		
			Calendar cloneBefore = (Calendar) day.clone();
			cloneBefore.add(Calendar.DAY_OF_MONTH, -(i+1));
			
			Day dayBefore = new Day();
			dayBefore.setDate(cloneBefore);
			dayBefore.setDayNumber(cloneBefore.get(Calendar.DATE));
			dayBefore.setDayName(core.getDayNameShort(cloneBefore.get(Calendar.DAY_OF_WEEK)));
			dayBefore.setHoliday(core.isHoliday(cloneBefore));
			dayBefore.setToday(false);
			daysArray.add(0, dayBefore);
			
			Calendar cloneAfter = (Calendar) day.clone();
			cloneAfter.add(Calendar.DAY_OF_MONTH, i+1);
			
			Day dayAfter = new Day();
			dayAfter.setDate(cloneAfter);
			dayAfter.setDayNumber(cloneAfter.get(Calendar.DATE));
			dayAfter.setDayName(core.getDayNameShort(cloneAfter.get(Calendar.DAY_OF_WEEK)));
			dayAfter.setHoliday(core.isHoliday(cloneAfter));
			dayAfter.setToday(false);
			daysArray.add(dayAfter);	
		}
		daysGalleryAdapter.notifyDataSetChanged();
		
		// With 61 items, 61 / 2 = 30, the index of today.
		daysGallery.setSelection(daysGallery.getCount()/2);
        gallerySelectedPos = daysGallery.getCount()/2;
		
		ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) topBar.getLayoutParams();
        // Hides the bar by a negative top margin of GALLERY_MARGIN dp; at 320 dpi this is 64 * 2 =
        // 128 px.
        marginParams.setMargins(0,-(int) convertDpToPixel(GALLERY_MARGIN, this),0,0);
        topBar.setLayoutParams(marginParams);

        // Tapping the bar shows it when hidden and hides it when shown.
        topBar.setOnClickListener(new View.OnClickListener() {            
			@Override
            public void onClick(View v) {
            	if(topBarMarginParams.topMargin != 0) {
	            	showTopBar();
            	}
            	else {
	            	hideTopBar();
            	}
            }
		});  
	}
	
	/**
	 * The margin moves the bar to 0 at once, and the animation starts it 64 dp higher, so it
	 * appears to slide down from its hidden place.
	 */
	private void showTopBar() {
		topBarMarginParams.setMargins(0, 0, 0, 0);
    	topBar.setLayoutParams(topBarMarginParams);	
    	
    	TranslateAnimation feedTranslateAnimation = new TranslateAnimation(0, 0, -(int) convertDpToPixel(GALLERY_MARGIN, this), 0);
    	feedTranslateAnimation.setDuration(400);
    	topBar.startAnimation(feedTranslateAnimation);

	}

	/**
	 * The margin moves the bar up at once, and the animation starts it 64 dp lower, at its old
	 * place, so it appears to slide up.
	 */
	private void hideTopBar() {
		topBarMarginParams.setMargins(0, -(int) convertDpToPixel(GALLERY_MARGIN, this), 0, 0);
    	topBar.setLayoutParams(topBarMarginParams);
    	
    	TranslateAnimation feedTranslateAnimation = new TranslateAnimation(0, 0, (int) convertDpToPixel(GALLERY_MARGIN, this), 0);
    	feedTranslateAnimation.setDuration(400);
    	topBar.startAnimation(feedTranslateAnimation);
	}
	
	/**
	 * Swaps the movie and music bars each time it runs. When the user event id is -1 it shows both
	 * bars, hides the user bar and does not repost, which ends the loop.
	 */
	private void switchMovieMusic() {
		if(movieEventBar.getVisibility() == View.GONE) {
			musicEventBar.setVisibility(View.GONE);
			movieEventBar.setVisibility(View.VISIBLE);
		} else {
			movieEventBar.setVisibility(View.GONE);
			musicEventBar.setVisibility(View.VISIBLE);
		}
				
		if(displayedUserEventId == -1) {
			switchRunnableRunning = false;
			
			userEventBar.setVisibility(View.GONE);
			movieEventBar.setVisibility(View.VISIBLE);
			musicEventBar.setVisibility(View.VISIBLE);
		} else {
		    switchHandler.postDelayed(switchRunnable, 2000);
		}
	}
	
	/**
	 * Builds the fling detector used by onTouchEvent from the system's scaled touch thresholds.
	 */
	private void setSwipeListener() 
	{
		ViewConfiguration vc = ViewConfiguration.get(this);
		final int SWIPE_MIN_DISTANCE = vc.getScaledPagingTouchSlop();
		final int SWIPE_MAX_OFF_PATH = vc.getScaledMaximumFlingVelocity();
		final int SWIPE_THRESHOLD_VELOCITY = vc.getScaledMinimumFlingVelocity();
		
        gestureListener = new GestureDetector.SimpleOnGestureListener() {
        	
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e1.getY() - e2.getY();
                    // A fling whose vertical travel exceeds SWIPE_MAX_OFF_PATH pixels is rejected
                    // as not horizontal.
                    if (Math.abs(diffY) > SWIPE_MAX_OFF_PATH)
                        return false;

                    // A right-to-left fling moves to the next day and left-to-right to the
                    // previous one; both need the distance and speed thresholds.
                    if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        next();
                        result = true;
                    }
                    else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        previous();
                        result = true;
                    } else {
                    	result = super.onFling(e1, e2, velocityX, velocityY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        };
        gestureDetector = new GestureDetector(this, gestureListener);
	}
	
	/**
	 * Moves back one day unless already at index 0 or a load is running; the selection, page and
	 * analytics event all change together.
	 */
	private void previous() {
		if(gallerySelectedPos > 0 && !Core.downloadingEvents) 
		{
			easyTracker.send(MapBuilder.createEvent("akcja_UI", "swipe", "str1_poprz", null).build());
			
			gallerySelectedPos--;
			daysGallery.setSelection(gallerySelectedPos);
			setDayInfo(daysArray.get(gallerySelectedPos).getDate());
		}
	}
	
	private void next() {	
		// The upper bound is the last index of daysArray, 60 for the full strip.
		if(gallerySelectedPos < (daysArray.size()-1) && !Core.downloadingEvents) 
		{
			easyTracker.send(MapBuilder.createEvent("akcja_UI", "swipe", "str1_nast", null).build());
			
			gallerySelectedPos++;
			daysGallery.setSelection(gallerySelectedPos);
			setDayInfo(daysArray.get(gallerySelectedPos).getDate());
		}
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		boolean result;
		try {
			result = gestureDetector.onTouchEvent(event);
		}
		catch(Exception ex) {
			ex.printStackTrace();
			result = false;
		}
        return result;
    } 
	
	/**
	 * Routes clicks by view id; each event bar opens its details only when displayEvents found an
	 * item for it.
	 */
	public void onClick(View v)
	{
		if(v != null) 
		{
			int cmd = v.getId();	
			if (cmd == R.id.UserEventBar) 
			{
				// An id of -1 means the bar has no user event to edit.
				if(displayedUserEventId != -1) {
					
					easyTracker.send(MapBuilder.createEvent("akcja_UI", "belki", "wyd_u\u017cytkownika", null).build());
					
					WebView fakeView = new WebView(this);
				    fakeView.loadUrl(getString(R.string.FakeViewUrl));
					
					Intent userEventDetails = new Intent(this, UserEventsEdit.class);
					userEventDetails.putExtra(BUNDLE_USER_EVENT_ID, displayedUserEventId);
					startActivityForResult(userEventDetails, EDIT_USER_EVENT_ACTIVITY);
				}
			} 
			else if (cmd == R.id.MovieEventBar) 
			{
				if(positionInArrayProgram != -1) 
				{
					easyTracker.send(MapBuilder.createEvent("akcja_UI", "belki", "program", null).build());
					
					WebView fakeView = new WebView(this);
				    fakeView.loadUrl(getString(R.string.FakeViewUrl));
				    
					Intent eventDetails = new Intent(this, EventDetails.class);
					eventDetails.putExtra(BUNDLE_EVENT_POSITION, positionInArrayProgram);
					eventDetails.putExtra(BUNDLE_EVENT_FROM_LIST, true);
					// Marks the position as an index into the program list; the music and
					// quotation bars omit it because their positions index the events list.
					eventDetails.putExtra(BUNDLE_EVENT_SEANS, true);
					startActivity(eventDetails);
				}
			} 
			else if (cmd == R.id.MusicEventBar) 
			{
				if(positionInArrayMusic != -1) 
				{
					easyTracker.send(MapBuilder.createEvent("akcja_UI", "belki", "muzyka", null).build());	
					
					WebView fakeView = new WebView(this);
				    fakeView.loadUrl(getString(R.string.FakeViewUrl));
				    
					Intent eventDetails = new Intent(this, EventDetails.class);
					eventDetails.putExtra(BUNDLE_EVENT_POSITION, positionInArrayMusic);
					eventDetails.putExtra(BUNDLE_EVENT_FROM_LIST, true);
					startActivity(eventDetails);
				}
			}
			else if (cmd == R.id.QuotationEventBar) 
			{
				if(positionInArrayQuotation != -1) 
				{
					easyTracker.send(MapBuilder.createEvent("akcja_UI", "belki", "ciekawostka", null).build());	
					
					WebView fakeView = new WebView(this);
				    fakeView.loadUrl(getString(R.string.FakeViewUrl));
				    
					Intent eventDetails = new Intent(this, EventDetails.class);
					eventDetails.putExtra(BUNDLE_EVENT_POSITION, positionInArrayQuotation);
					eventDetails.putExtra(BUNDLE_EVENT_FROM_LIST, true);
					startActivity(eventDetails);
				}
			}
			else if (cmd == R.id.BtnFavourites)
			{				
				easyTracker.send(MapBuilder.createEvent("akcja_UI", "zak\u0142adki", "ulubione", null).build());
				
				Intent userEvents = new Intent(this, FavouriteEvents.class);
				startActivity(userEvents);
			}
			else if (cmd == R.id.BtnUserEvents)
			{		
				easyTracker.send(MapBuilder.createEvent("akcja_UI", "zak\u0142adki", "u\u017cytkownika", null).build());
				
				Intent userEvents = new Intent(this, UserEvents.class);
				startActivityForResult(userEvents, USER_EVENTS_ACTIVITY);
			}
			else if (cmd == R.id.BtnAllEvents) 
			{	
				easyTracker.send(MapBuilder.createEvent("akcja_UI", "zak\u0142adki", "wszystkie", null).build());
				
				// The list opens only after both loads produced data.
				if(Core.dayEvents != null && Core.dayProgram != null) 
				{
					Intent eventsList = new Intent(this, EventsList.class);
					startActivityForResult(eventsList, EVENTS_LIST_ACTIVITY);
				}
			}
		}
	}
	
	/**
	 * First step of the day load: fetches the events in the background and, on the UI thread,
	 * hands the same day to getProgram for the second step.
	 */
	private class GetEvents extends AsyncTask<Calendar, Void, Calendar> 
	{
        @Override
        protected void onPreExecute() 
        {
            super.onPreExecute();
    
            // The flag stays true until the program response or error handler clears it. While
            // it is true, gallery taps, swipes and activity results that would start another load
            // are ignored.
            Core.downloadingEvents = true;
            // Cleared first so a stale day's events cannot be shown if the fetch fails.
            Core.dayEvents = null;
            
            btnAllEvents.setClickable(false);
            // lock events
            
			movieEventBar.setClickable(false);
			movieEventTitle.setText(R.string.Loading);
			
			musicEventBar.setClickable(false);
			musicEventTitle.setText(R.string.Loading);
			
			quotationEventBar.setClickable(false);
			quotationEventTitle.setText(R.string.Loading);
        }
        
        @Override
		protected Calendar doInBackground(Calendar... day) 
		{           
        	// Runs off the UI thread and writes the static field directly; a null result leaves
        	// the bars empty in displayEvents.
        	Core.dayEvents = dataService.getDayEvents(day[0]);
        
			return day[0];
        }
                  
        @Override
        protected void onProgressUpdate(Void... v) 
        {
        	
        }
        
        @Override
        protected void onPostExecute(Calendar day) 
        {           
            // Chains the second step; Core.downloadingEvents stays true until one of getProgram's
            // listeners clears it.
            getProgram(day);
        }
 
        @Override
        protected void onCancelled() 
        {
        	
        }
	}
	
	/**
	 * Second step of the day load: requests the day's program, parses it into Core.dayProgram and
	 * then unlocks the bars. Both listeners end by clearing Core.downloadingEvents.
	 */
	private void getProgram(final Calendar day) 
	{
		// Cleared so a failed request or parse leaves it null, which displayEvents treats as no
		// data.
		Core.dayProgram = null;
		
        // error listener
		Response.ErrorListener errorListener = new Response.ErrorListener() 
		{
        	@Override
        	public void onErrorResponse(VolleyError error) 
        	{
        		error.printStackTrace();
        		
        		// A failed request unlocks the bars as a response does, with the titles cleared.
        		displayEvents();
        		
        		btnAllEvents.setClickable(true);
        		
        		movieEventBar.setClickable(true);
        		musicEventBar.setClickable(true);
        		quotationEventBar.setClickable(true);
        		
        		Core.downloadingEvents = false;
        	}
        };
        
		// response listener
		Response.Listener<String> responseListener = new Response.Listener<String>()
        {
        	@Override
        	public void onResponse(String response) 
        	{       
        		// Every apostrophe in the response becomes a backquote before parsing, so titles
        		// show backquotes.
        		response = response.replaceAll("'", "`");
        		
        		try{
		    		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
		    		saxParserFactory.setNamespaceAware(true);
					SAXParser saxParser = saxParserFactory.newSAXParser();
					XMLReader xmlReader = saxParser.getXMLReader();
					// never resolve external entities
					xmlReader.setEntityResolver(new EntityResolver() {
						@Override
						public InputSource resolveEntity(String publicId, String systemId) {
							// Each external entity is replaced by an empty source, so nothing
							// outside the response is read.
							return new InputSource(new StringReader(""));
						}
					});
					// The handler receives the day so it can build that day's program.
					XmlProgramHandler xmlProgramHandler = new XmlProgramHandler(day);
					xmlReader.setContentHandler(xmlProgramHandler);
					xmlReader.parse(new InputSource(new StringReader(response)));
					
					Core.dayProgram = xmlProgramHandler.getDayProgram();	
					Core.dayProgram.setDate(day);
					
				} catch (ParserConfigurationException pce) {
					Log.e("RetroCalendar", "sax parse error");
					pce.printStackTrace();
				} catch (SAXException se) {
					Log.e("RetroCalendar", "sax error");
					se.printStackTrace();
				} catch (Exception e1) {
					Log.e("RetroCalendar", "error getting day program");
					e1.printStackTrace();
				}
        		
 		    	// Runs whether or not parsing succeeded, so the bars always leave the loading
 		    	// state.
 		    	displayEvents();
 		    	
 		    	btnAllEvents.setClickable(true);
 		    	
 		    	movieEventBar.setClickable(true);
 		    	musicEventBar.setClickable(true);
 		    	quotationEventBar.setClickable(true);
 		    	
 		    	Core.downloadingEvents = false;
        	}
        };

		// The request goes through DataService, which calls one of the two listeners when it ends.
		dataService.getDayProgram(this, responseListener, errorListener, day);
	}
	
	/**
	 * Resyncs the gallery after the events list and reloads the day after any child activity that
	 * returned RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// event list activity result - prepare info for day received
		if(requestCode == EVENTS_LIST_ACTIVITY && !Core.downloadingEvents) {
			// Cloned so that setting the time fields does not change the Calendar stored in
			// daysArray.
			Calendar selectedDate = (Calendar) daysArray.get(gallerySelectedPos).getDate().clone();
			// we only care about day
			selectedDate.set(Calendar.HOUR_OF_DAY, 0);
			selectedDate.set(Calendar.MINUTE, 0);
			
			// Core.dayEvents is null when the list's last day failed to load. The selected day then
			// counts as the downloaded one, so the page stays on it and loads it again.
			Calendar downloadedDate = (Calendar) (Core.dayEvents != null ? Core.dayEvents.getDate() : selectedDate).clone();
			// we only care about day
			downloadedDate.set(Calendar.HOUR_OF_DAY, 0);
			downloadedDate.set(Calendar.MINUTE, 0);
			
			// The difference is divided by 86,400,000 ms per day and rounded, so a 23 or 25 hour
			// day (a summer time change) still counts as one. For example, if the selected day is
			// 3 days after the downloaded one, daysOffset is 3 and the gallery moves back 3 places.
			long daysOffset = Math.round((selectedDate.getTimeInMillis() - downloadedDate.getTimeInMillis()) / (1000.0*60*60*24));
			
			// selected date is older then downloaded one - offset is in the past (value of the offset is less then 0)!
			gallerySelectedPos = (int) (gallerySelectedPos - daysOffset);
			
			// The new position must still fall within daysArray, or the get on the next line
			// throws.
			daysGallery.setSelection(gallerySelectedPos);
			setDayInfo(daysArray.get(gallerySelectedPos).getDate());
		}
		
		// user events activity result - get user events for current day
		if(resultCode == Activity.RESULT_OK && !Core.downloadingEvents) {
			setDayInfo(daysArray.get(gallerySelectedPos).getDate());
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open top bar instead of leaving the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK && topBarMarginParams.topMargin == 0) {
        	hideTopBar();
        	return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_MENU) {
        	if(topBarMarginParams.topMargin != 0) {
        		showTopBar();
            }
            else {
            	hideTopBar();
            }
            
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Converts dp to pixels by scaling with densityDpi / 160; for example 64 dp at 240 dpi gives
	 * 64 * 1.5 = 96 px.
	 */
	public static float convertDpToPixel(float dp, Context context){
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    float px =  dp * (metrics.densityDpi / 160f);
	    return px;
	}
	
	/**
	 * Only displays exactly 800 pixels tall get the alternate day text size and vertical margins;
	 * every other height keeps the layout's values.
	 */
	private void fitDay() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		
		if(displaymetrics.heightPixels == 800) {			
			dayBig.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.TextSizeDay800));
			
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) dayBig.getLayoutParams(); 
			mlp.setMargins(0, (int) getResources().getDimension(R.dimen.PaddingDay800), 0, (int) getResources().getDimension(R.dimen.PaddingDay800));
		}
	}
}
