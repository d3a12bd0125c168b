/*
 * Turns reminder alarms into notifications. onReceive reads the reminder id and title from the
 * broadcast and builds an EventDetails intent carrying that id. post is shared with
 * NotifUserReceiver: it builds the notification, with a channel on Android O and later, and shows
 * it under the given tag and id, so a later post with the same tag and id replaces the earlier
 * one.
 */
package pl.obmevik.codziennik.logic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import pl.obmevik.codziennik.EventDetails;
import pl.obmevik.codziennik.Home;
import pl.obmevik.codziennik.R;

/**
 * The alarm of an event reminder (DataService.addNotif): posts a notification with the event's
 * title, whose tap opens EventDetails on the stored reminder.
 */
public class NotifEventReceiver extends BroadcastReceiver {
	private static final String CHANNEL_ID = "reminders";

	@Override
	public void onReceive(Context context, Intent intent) {
		// -1 when the broadcast carries no id.
		long notifId = intent.getLongExtra(Home.BUNDLE_NOTIF_ID, -1);
		Intent details = new Intent(context, EventDetails.class);
		details.putExtra(Home.BUNDLE_NOTIF_ID, notifId);
		post(context, NotifEventReceiver.class.getName(), notifId, intent.getStringExtra(Home.BUNDLE_NOTIF_TITLE), details);
	}

	/**
	 * Posts a reminder notification whose tap starts open; id tells apart the reminders of one
	 * tag.
	 */
	static void post(Context context, String tag, long id, String text, Intent open) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From Android O on, a notification needs a channel; creating one that already exists
		// leaves it as it is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.NotifTitle), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP closes
		// activities above an existing instance of the target.
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The id is the request code, so each reminder gets its own PendingIntent, and
		// FLAG_UPDATE_CURRENT puts the new extras on a matching one; the long id is narrowed to
		// int and keeps its low 32 bits.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) id, open, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.NotifTitle))
				.setContentText(text)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.build();
		// Tag and id together name the notification, so a user event and a reminder with the same
		// id do not replace each other.
		manager.notify(tag, (int) id, notification);
	}
}
