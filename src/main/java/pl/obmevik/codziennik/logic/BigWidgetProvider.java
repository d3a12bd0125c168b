/*
 * On each widget update broadcast, starts UpdateBigWidgetService and hands it the ids of the
 * widget's instances, so the service does the actual refresh.
 */
package pl.obmevik.codziennik.logic;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class BigWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		ComponentName thisWidget = new ComponentName(context,BigWidgetProvider.class);
		// Asks the manager for every instance of this provider instead of using the appWidgetIds
		// argument, so all instances are refreshed together.
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		Intent intent = new Intent(context.getApplicationContext(), UpdateBigWidgetService.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
		context.startService(intent);
		
	}
}
