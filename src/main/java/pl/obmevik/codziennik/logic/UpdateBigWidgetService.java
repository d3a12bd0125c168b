/*
 * Fills every big home-screen widget whose id arrives in the start intent with today's calendar
 * page. The page shows day of year, year, month, weekday, sun and moon times, name days, and a
 * drawn day-of-month bitmap in the holiday or normal colour. When the device is online it also
 * fetches the day's events and program through the data service. It then shows the first music
 * item, the first quote or curiosity, the first hit from the program, and possibly a downloaded
 * special image in place of the day bitmap. getFontBitmap renders that day number, and the
 * background task stops the service for its own start id when all widgets are pushed.
 */
package pl.obmevik.codziennik.logic;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import pl.obmevik.codziennik.Core;
import pl.obmevik.codziennik.Home;
import pl.obmevik.codziennik.R;
import pl.obmevik.codziennik.data.DayEvents;
import pl.obmevik.codziennik.data.Event;

public class UpdateBigWidgetService extends Service {
	/**
	 * Index of the first matching entry found in the events list (music, quote/curiosity) or the
	 * program list, or -1 while none has matched; the -1 test is what keeps later matches from
	 * overwriting the first.
	 */
	private int positionInArrayMusic = -1;
	private int positionInArrayQuotation = -1;
	private int positionInArrayProgram = -1;

	private Core core;
	private DataService dataService;
	/**
	 * Filled by the fetch below and kept between passes and widgets: a fetch that throws leaves
	 * whatever these held before, and the display code uses those values.
	 */
	private DayEvents dayEvents;
	private DayEvents dayProgram;

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		super.onStartCommand(intent, flags, startId);
		Log.i("RetroCalendar", "UpdateBigWidgetService onStart()");

		// The pages and the special image are downloaded, which Android does not allow on the main
		// thread. The tasks run one at a time, so each pass has the fields to itself.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				Calendar now = Calendar.getInstance();
				core = (Core) getApplication();
				dataService = core.getDataService();

				AppWidgetManager appWidgetManager = AppWidgetManager
						.getInstance(getApplicationContext());
				// The caller must put the widget ids in this extra; one RemoteViews is built and
				// pushed per id.
				int[] allWidgetIds = intent
						.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

				for (int widgetId : allWidgetIds) {
					// Reset per widget, otherwise the second widget would find every position
					// already taken and keep its titles empty.
					positionInArrayMusic = -1;
					positionInArrayQuotation = -1;
					positionInArrayProgram = -1;

					RemoteViews remoteViews = new RemoteViews(getApplicationContext()
							.getPackageName(), R.layout.bigwidget_layout);

					/*
					 * Daty
					 */
					Intent launchIntent = new Intent(getApplicationContext(), Home.class);
					// Request code 0 and no flags, so every widget gets an equivalent pending
					// intent that opens Home.
					PendingIntent pendingIntent = PendingIntent.getActivity(
							getApplicationContext(), 0, launchIntent, 0);
					remoteViews.setOnClickPendingIntent(R.id.BigWidgetLayout, pendingIntent);
					// Day of year plus a label, e.g. day 45 gives "45 dzień".
					remoteViews.setTextViewText(R.id.DayNumber, now.get(Calendar.DAY_OF_YEAR) + " dzień");
					remoteViews.setTextViewText(R.id.YearNumber, now.get(Calendar.YEAR) + "");
					remoteViews.setTextViewText(R.id.Month, core.getMonthName(now.get(Calendar.MONTH), false));

					remoteViews.setViewVisibility(R.id.DayBig, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.ImgSpecialDay, View.GONE);

					remoteViews.setTextViewText(R.id.DayName, core.getDayName(now.get(Calendar.DAY_OF_WEEK)));
					// The four entries are read as sunrise, sunset, moonrise and moonset, in that
					// order.
					String[] times = core.getSunMoonTimes(now);
					remoteViews.setTextViewText(R.id.SunriseValue, times[0]);
					remoteViews.setTextViewText(R.id.SunsetValue, times[1]);
					remoteViews.setTextViewText(R.id.MoonriseValue, times[2]);
					remoteViews.setTextViewText(R.id.MoonsetValue, times[3]);
					remoteViews.setTextViewText(R.id.Nameday, dataService.getNamesForDay(now));
					// One colour choice drives the day bitmap and both text lines, so the whole
					// date block turns holiday-coloured together.
					if (core.isHoliday(now)) {
						remoteViews.setImageViewBitmap(R.id.DayBig,
								getFontBitmap(getApplicationContext(), now,
										getResources().getColor(R.color.Holiday)));
						remoteViews.setTextColor(R.id.DayName, getResources().getColor(R.color.Holiday));
						remoteViews.setTextColor(R.id.Nameday, getResources().getColor(R.color.Holiday));
					} else {
						remoteViews.setImageViewBitmap(R.id.DayBig,
								getFontBitmap(getApplicationContext(), now,
										getResources().getColor(R.color.DayNormal)));
						remoteViews.setTextColor(R.id.DayName, getResources().getColor(R.color.DayNormal));
						remoteViews.setTextColor(R.id.Nameday, getResources().getColor(R.color.DayNormal));
					}

					// wydarzenia uzytkownika
					ArrayList<Event> userEventsArray = dataService.getUserEventsForDay(now);
					// Only the first user event is shown, and its bar takes the music bar's place;
					// without user events the music bar is visible instead.
					if (userEventsArray.size() > 0) {
						remoteViews.setTextViewText(R.id.UserEventTitle, userEventsArray.get(0).getDescription());
						remoteViews.setViewVisibility(R.id.UserEventBar, View.VISIBLE);
						remoteViews.setViewVisibility(R.id.MusicEventBar, View.GONE);
					} else {
						remoteViews.setTextViewText(R.id.UserEventTitle, "");
						remoteViews.setViewVisibility(R.id.UserEventBar, View.GONE);
						remoteViews.setViewVisibility(R.id.MusicEventBar, View.VISIBLE);
					}

					if (core.isOnline()) {
						remoteViews.setTextViewText(R.id.MovieEventTitle, getString(R.string.Loading));
						remoteViews.setTextViewText(R.id.MusicEventTitle, getString(R.string.Loading));
						remoteViews.setTextViewText(R.id.QuotationEventTitle, getString(R.string.Loading));

						try {
							// If either call throws, the error is only logged and the finally
							// block still runs and renders from the fields.
							dayEvents = dataService.getDayEvents(now);
							dayProgram = dataService.getDayProgram(now);
						} catch(Exception ex) {
							ex.printStackTrace();
						} finally {
							remoteViews.setTextViewText(R.id.MovieEventTitle, "");
							remoteViews.setTextViewText(R.id.MusicEventTitle, "");
							remoteViews.setTextViewText(R.id.QuotationEventTitle, "");
							// Both lists are needed; if either is missing the three titles stay
							// empty.
							if (dayEvents != null && dayProgram != null) {
								ArrayList<Event> eventsArray = dayEvents.getEventsList();
								ArrayList<Event> programArray = dayProgram.getEventsList();
								Event event;
								// First match per slot wins, e.g. types QUOTE, MUSICPROMO,
								// CURIOSITY, MUSICPROMO put index 0 in the quotation line and
								// index 1 in the music line, and the later two are skipped;
								// SPECIAL and other types are ignored here.
								for (int i = 0; i < eventsArray.size(); i++) {
									event = eventsArray.get(i);
									switch (event.getType()) {
									case MUSICPROMO:
										if (positionInArrayMusic == -1) {
											positionInArrayMusic = i;
											remoteViews.setTextViewText(R.id.MusicEventTitle,
													event.getTitle());
										}
										break;
									case QUOTE:
									case CURIOSITY:
										if (positionInArrayQuotation == -1) {
											positionInArrayQuotation = i;
											remoteViews.setTextViewText(R.id.QuotationEventTitle,
													event.getTitle());
										}
										break;
									case SPECIAL:
										break;
									}
								}
								Event seans;
								// The loop runs over the whole program, but only the first entry
								// marked as a hit sets the movie line.
								for (int i = 0; i < programArray.size(); i++) {
									seans = programArray.get(i);
									if (seans.isHit() && positionInArrayProgram == -1) {
										positionInArrayProgram = i;
										remoteViews.setTextViewText(R.id.MovieEventTitle, seans.getTitle());
									}
								}
								// SPECIAL
								Event specialEvent = dayEvents.getSpecial();
								// A non-empty special image replaces the drawn day number and puts
								// the special title where the name days were.
								if (specialEvent.getImage() != null && !specialEvent.getImage().equals("")) {
									remoteViews.setViewVisibility(R.id.DayBig, View.GONE);
									remoteViews.setViewVisibility(R.id.ImgSpecialDay, View.VISIBLE);
									remoteViews.setTextViewText(R.id.Nameday, specialEvent.getTitle());
									try {
										// URL.getContent is cast to an InputStream and decoded on
										// this background thread; any failure restores the day
										// bitmap, while the name-day line keeps the special title.
										InputStream in = (InputStream)new URL(specialEvent.getImage()).getContent();
										Bitmap b = BitmapFactory.decodeStream(in);
										in.close();
										remoteViews.setImageViewBitmap(R.id.ImgSpecialDay, b);
									} catch (Exception e) {
										e.printStackTrace();
										remoteViews.setViewVisibility(R.id.DayBig, View.VISIBLE);
										remoteViews.setViewVisibility(R.id.ImgSpecialDay, View.GONE);
									}
								}
							}
						}
					} else {
						remoteViews.setTextViewText(R.id.MovieEventTitle, getString(R.string.NoInternet));
						remoteViews.setTextViewText(R.id.MusicEventTitle, getString(R.string.NoInternet));
						remoteViews.setTextViewText(R.id.QuotationEventTitle, getString(R.string.NoInternet));
					}

					// Pushes this widget's finished views; nothing is shown to the widget before
					// this call.
					appWidgetManager.updateAppWidget(widgetId, remoteViews);
				}
				// After one pass over all widgets the service stops, unless a later start is waiting.
				stopSelf(startId);
				return null;
			}
		}.execute();
		// Restarted after its process was killed, the service gets the same widget ids again.
		return START_REDELIVER_INTENT;

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	/**
	 * Draws the day of month as a bitmap in the Core.ZSMP typeface and the given colour; screens
	 * exactly 800 px tall use their own text size and padding dimensions, all others the default
	 * pair.
	 */
	public static Bitmap getFontBitmap(Context context, Calendar calendar, int color) {
		String text = calendar.get(Calendar.DAY_OF_MONTH) + "";
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int textSize;
		int padding;
		if (metrics.heightPixels == 800) {
			textSize = context.getResources().getDimensionPixelSize(
					R.dimen.TextSizeDay800Widget);
			padding = context.getResources().getDimensionPixelSize(
					R.dimen.PaddingDay800Widget);
		} else {
			textSize = context.getResources().getDimensionPixelSize(
					R.dimen.TextSizeDayWidget);
			padding = context.getResources().getDimensionPixelSize(
					R.dimen.PaddingDayWidget);
		}
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Core.ZSMP);
		paint.setColor(color);
		paint.setTextSize(textSize);
		
		// Width is the measured text width cut down to whole pixels, so the bitmap is exactly as
		// wide as the digits.
		int textWidth = (int) paint.measureText(text);
		
		// Height is text size plus three paddings, e.g. size 60 and padding 4 give 72 px; text is
		// drawn with its baseline on the bottom edge, so the padding ends up above the glyphs.
		int textHeight = textSize + padding * 3;
		// ARGB_4444 keeps an alpha channel, so the area around the digits stays transparent on the
		// widget.
		Bitmap b = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(b);
		canvas.drawText(text, 0, textHeight, paint);
		return b;
	}
}
