/*
 * Hands the update of every placed small widget to UpdateWidgetService.
 */
package pl.obmevik.codziennik.logic;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class WidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		// As BigWidgetProvider: every placed small widget is handed to UpdateWidgetService.
		ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
		// Reads all ids of this provider instead of using appWidgetIds, so every placed widget is
		// refreshed.
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		Intent intent = new Intent(context.getApplicationContext(), UpdateWidgetService.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
		context.startService(intent);
	}
}
