/*
 * Turns a user event's alarm into a notification that opens UserEventsEdit on that event, through
 * NotifEventReceiver.post.
 */
package pl.obmevik.codziennik.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pl.obmevik.codziennik.Home;
import pl.obmevik.codziennik.UserEventsEdit;

/**
 * The alarm of a user event (DataService.addUserEvent): posts a notification with the event's
 * description, whose tap opens UserEventsEdit on that event.
 */
public class NotifUserReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		long userEventId = intent.getLongExtra(Home.BUNDLE_USER_EVENT_ID, -1);
		Intent edit = new Intent(context, UserEventsEdit.class);
		edit.putExtra(Home.BUNDLE_USER_EVENT_ID, userEventId);
		// Its own class name as tag keeps these notifications apart from reminders with the same
		// id.
		NotifEventReceiver.post(context, NotifUserReceiver.class.getName(), userEventId,
				intent.getStringExtra(Home.BUNDLE_USER_EVENT_DESCRI), edit);
	}
}
