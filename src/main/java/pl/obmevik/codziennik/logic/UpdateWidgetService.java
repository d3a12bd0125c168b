/*
 * Refreshes every small widget whose id arrives in the start intent with today's day of month and,
 * when the user has events today, a badge with their count. Tapping a widget opens Home. The work
 * runs directly in onStartCommand and the service stops itself after one pass over all ids.
 */
package pl.obmevik.codziennik.logic;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Calendar;

import pl.obmevik.codziennik.Core;
import pl.obmevik.codziennik.Home;
import pl.obmevik.codziennik.R;

public class UpdateWidgetService extends Service {
	private Core core;
	private DataService dataService;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		Log.i("RetroCalendar", "UpdateWidgetService onStart()");

		Calendar now = Calendar.getInstance();
		// Stays 0 if the lookup throws, which hides the badge rather than stopping the update.
		int numberOfEventsToday = 0;
		try {
			core = (Core) getApplication();
			dataService = core.getDataService();
			numberOfEventsToday = dataService.getNumberOfUserEventsForDay(now);
		} catch (Exception e) {
			e.printStackTrace();
		}

		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(getApplicationContext());
		int[] allWidgetIds = intent
				.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

		// The intent must carry the widget ids extra; each id gets its own RemoteViews built from
		// the same values.
		for (int widgetId : allWidgetIds) {
			Intent launchIntent = new Intent(getApplicationContext(), Home.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(
					getApplicationContext(), 0, launchIntent, 0);

			RemoteViews remoteViews = new RemoteViews(getApplicationContext()
					.getPackageName(), R.layout.appwidget_layout);
			remoteViews.setOnClickPendingIntent(R.id.WidgetLayout, pendingIntent);
			remoteViews.setTextViewText(R.id.TxtDay, Integer.toString(now
					.get(Calendar.DAY_OF_MONTH)));
			// The badge shows the count, e.g. 3 events give "3"; with none it is removed from the
			// layout with GONE.
			if (numberOfEventsToday != 0) {
				remoteViews.setTextViewText(R.id.TxtIndicator, Integer.toString(numberOfEventsToday));
				remoteViews.setViewVisibility(R.id.TxtIndicator, View.VISIBLE);
			} else {
				remoteViews.setViewVisibility(R.id.TxtIndicator, View.GONE);
			}

			appWidgetManager.updateAppWidget(widgetId, remoteViews);
		}
		// stopSelf with no start id ends the service even if another start came in meanwhile;
		// START_STICKY asks the system to recreate it after its process is killed.
		stopSelf();
		return START_STICKY;

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
