/*
 * Provides what every screen shares, and the Polish calendar rules. onCreate loads the three
 * typefaces into static fields, opens the preferences, and builds the request queue, DataService
 * and ImageLoader once; the getters then hand out those same objects. The calendar methods need no
 * state: names come from fixed arrays indexed by Calendar fields, isHoliday checks Sundays, then
 * fixed dates, then offsets from Easter, and getSunMoonTimes asks suncalc for one day at a fixed
 * point.
 */
package pl.obmevik.codziennik;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.TimeZone;

import org.shredzone.commons.suncalc.MoonTimes;
import org.shredzone.commons.suncalc.SunTimes;

import pl.obmevik.codziennik.data.DayEvents;
import pl.obmevik.codziennik.logic.DataService;
import pl.obmevik.codziennik.logic.ImageLoader;

/**
 * The application: makes once what every screen takes from it, and holds the calendar rules
 * (Polish names, holidays, sun and moon times).
 */
public class Core extends Application {
	/**
	 * The same name opens the preferences in onCreate, so anything else reading it by this name
	 * sees the same store.
	 */
	public static final String PREFS_NAME = "codziennik";

	/** Warsaw, the place whose sun and moon times the page shows. */
	private static final double LATITUDE = 52.2297;
	private static final double LONGITUDE = 21.0122;
	/**
	 * Shown instead of a time when suncalc finds no rise or set within the day.
	 */
	private static final String NO_TIME = "--:--";

	/**
	 * Both month arrays are indexed by Calendar.MONTH, so January is 0 and 12 is out of range.
	 */
	private static final String[] MONTHS = {"Styczeń", "Luty", "Marzec", "Kwiecień", "Maj", "Czerwiec",
			"Lipiec", "Sierpień", "Wrzesień", "Październik", "Listopad", "Grudzień"};
	private static final String[] MONTHS_GENITIVE = {"Stycznia", "Lutego", "Marca", "Kwietnia", "Maja",
			"Czerwca", "Lipca", "Sierpnia", "Września", "Października", "Listopada", "Grudnia"};
	/** Indexed by Calendar.DAY_OF_WEEK - 1, Sunday first. */
	private static final String[] DAYS = {"Niedziela", "Poniedziałek", "Wtorek", "Środa", "Czwartek",
			"Piątek", "Sobota"};
	/**
	 * Same index as DAYS: Calendar.SUNDAY, which is 1, gives "Nd".
	 */
	private static final String[] DAYS_SHORT = {"Nd", "Pn", "Wt", "Śr", "Cz", "Pt", "So"};
	/** Fixed public holidays as {month, day}, month 1 to 12. */
	private static final int[][] FIXED_HOLIDAYS = {{1, 1}, {1, 6}, {5, 1}, {5, 3}, {8, 15}, {11, 1},
			{11, 11}, {12, 25}, {12, 26}};

	/**
	 * Null until onCreate has run; views set them directly from these static fields.
	 */
	public static Typeface FUTURA_REGULAR;
	public static Typeface FUTURA_BOLD;
	public static Typeface ZSMP;

	/**
	 * Static state shared across screens; this class only gives the starting false and null and
	 * never writes them again.
	 */
	public static boolean downloadingEvents = false;
	public static DayEvents dayEvents;
	public static DayEvents dayProgram;

	private RequestQueue requestQueue;
	private DataService dataService;
	private ImageLoader imageLoader;
	private SharedPreferences prefs;

	@Override
	public void onCreate() {
		super.onCreate();
		FUTURA_REGULAR = Typeface.createFromAsset(getAssets(), "fonts/futura_regular.ttf");
		FUTURA_BOLD = Typeface.createFromAsset(getAssets(), "fonts/futura_bold.ttf");
		ZSMP = Typeface.createFromAsset(getAssets(), "fonts/zsmp.ttf");
		// Kept in a field so getPrefs always returns the one instance opened here.
		prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// DataService's constructor reads the queue, so the queue comes first.
		requestQueue = Volley.newRequestQueue(this);
		dataService = new DataService(this, this);
		imageLoader = new ImageLoader();
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	public DataService getDataService() {
		return dataService;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public SharedPreferences getPrefs() {
		return prefs;
	}

	public void clearCache() {
		imageLoader.clearCache();
	}

	/**
	 * month is Calendar.MONTH (0 to 11); genitive gives the form used in dates ("16 grudnia").
	 */
	public String getMonthName(int month, boolean genitive) {
		// month outside 0 to 11 throws ArrayIndexOutOfBoundsException.
		return genitive ? MONTHS_GENITIVE[month] : MONTHS[month];
	}

	public String getDayName(int dayOfWeek) {
		// dayOfWeek is 1 to 7 as Calendar gives it: 1 (Sunday) gives "Niedziela", 7 gives
		// "Sobota", and 0 or 8 throws.
		return DAYS[dayOfWeek - 1];
	}

	public String getDayNameShort(int dayOfWeek) {
		return DAYS_SHORT[dayOfWeek - 1];
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null with no active network, which counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * Sundays and Polish public holidays, the fixed ones and those that follow Easter.
	 */
	public boolean isHoliday(Calendar day) {
		if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			return true;
		}
		int year = day.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, while FIXED_HOLIDAYS stores months 1 to 12, hence the +1.
		int month = day.get(Calendar.MONTH) + 1;
		int date = day.get(Calendar.DAY_OF_MONTH);
		for (int[] holiday : FIXED_HOLIDAYS) {
			if (holiday[0] == month && holiday[1] == date) {
				return true;
			}
		}
		// Christmas Eve is a public holiday from 2025 on.
		if (year >= 2025 && month == 12 && date == 24) {
			return true;
		}
		// Easter Sunday, Easter Monday, Pentecost Sunday and Corpus Christi.
		int fromEaster = day.get(Calendar.DAY_OF_YEAR) - easter(year).get(Calendar.DAY_OF_YEAR);
		// Day-of-year difference works because Easter and these feasts fall in the same year: if
		// Easter is day 95, day 96 is Easter Monday, day 144 Pentecost and day 155 Corpus Christi.
		return fromEaster == 0 || fromEaster == 1 || fromEaster == 49 || fromEaster == 60;
	}

	/**
	 * Easter Sunday of the Gregorian calendar (the anonymous Gregorian computus).
	 */
	private static Calendar easter(int year) {
		// The integer divisions and remainders are the formula's steps; every value stays small,
		// so int arithmetic cannot overflow for any realistic year.
		int a = year % 19, b = year / 100, c = year % 100, d = b / 4, e = b % 4;
		int f = (b + 8) / 25, g = (b - f + 1) / 3, h = (19 * a + b - d - g + 15) % 30;
		int i = c / 4, k = c % 4, l = (32 + 2 * e + 2 * i - h - k) % 7;
		int m = (a + 11 * h + 22 * l) / 451;
		// The formula gives month 3 or 4 (March or April) and the date within it.
		int month = (h + l - 7 * m + 114) / 31;
		int date = (h + l - 7 * m + 114) % 31 + 1;
		Calendar easter = Calendar.getInstance();
		// clear() zeroes hour, minute and second, so only the date fields set next matter.
		easter.clear();
		easter.set(year, month - 1, date);
		return easter;
	}

	/**
	 * Sunrise, sunset, moonrise and moonset of that day at the app's place, as H:MM in the
	 * device's time zone; NO_TIME where the body does not rise or set that day.
	 */
	public String[] getSunMoonTimes(Calendar day) {
		// Times are computed in the device's zone, so the same day can show different hours on
		// devices in different zones.
		TimeZone zone = TimeZone.getDefault();
		int year = day.get(Calendar.YEAR);
		int month = day.get(Calendar.MONTH) + 1;
		int date = day.get(Calendar.DAY_OF_MONTH);
		// oneDay() limits the search to that date, and a rise or set falling outside it comes back
		// as null.
		SunTimes sun = SunTimes.compute().timezone(zone).on(year, month, date)
				.at(LATITUDE, LONGITUDE).oneDay().execute();
		MoonTimes moon = MoonTimes.compute().timezone(zone).on(year, month, date)
				.at(LATITUDE, LONGITUDE).oneDay().execute();
		return new String[]{formatTime(sun.getRise()), formatTime(sun.getSet()),
				formatTime(moon.getRise()), formatTime(moon.getSet())};
	}

	private static String formatTime(ZonedDateTime time) {
		if (time == null) {
			return NO_TIME;
		}
		// The hour is not padded and the minute is: hour 7, minute 5 gives "7:05".
		return time.getHour() + ":" + (time.getMinute() < 10 ? "0" : "") + time.getMinute();
	}
}
