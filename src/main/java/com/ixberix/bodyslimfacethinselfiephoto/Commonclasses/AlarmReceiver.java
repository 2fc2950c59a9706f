/*
 * Builds the reminder each time the broadcast arrives, so its title and text always come from the
 * current string resources. Tapping it starts HomeScreen, and setAutoCancel removes the
 * notification on that tap.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.MakemePerfect.BodyShapeEditor.bodyslim.R;

/**
 * The daily reminder: posts a notification whose tap opens HomeScreen.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for HomeScreen
		// across reminders rather than creating a new one each time.
		PendingIntent openHome = PendingIntent.getActivity(context, 0,
				new Intent(context, HomeScreen.class), PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.appicon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.reminder))
				.setContentIntent(openHome)
				.setAutoCancel(true)
				.build();
		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 1 makes each new reminder replace the previous one instead of stacking.
		notificationManager.notify(1, notification);
	}
}
