/*
 * Posts one notification built from fixed string and icon resources, so every call shows the same
 * content, and makes a tap open MainAppActivity with the LOAD_TRS_ADS extra set to "1".
 * displayNotification builds, wires and posts it in a single call under id 506.
 */
package com.pelvaVik.autoActivateRinger.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.pelvaVik.autoActivateRinger.R;
import com.pelvaVik.autoActivateRinger.ui.MainAppActivity;

public class StartOfServiceNotificatin {
	Context context;

	public StartOfServiceNotificatin(Context context) {
		this.context = context;
	}

	public void displayNotification() {

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context);
		mBuilder.setSmallIcon(R.drawable.ic_notifaction_activate_ringer_icon);
		mBuilder.setLargeIcon(BitmapFactory.decodeResource(
				context.getResources(),
				R.drawable.ic_auto_activate_ringer_lancher_icon));

		mBuilder.setContentTitle(context
				.getString(R.string.StartOfServiceNotification_title));

		mBuilder.setContentText(context
				.getString(R.string.StartOfServiceNotification_content));

		// Auto-cancel removes the notification once it is tapped.
		mBuilder.setAutoCancel(true);

		Intent resultIntent = new Intent(context, MainAppActivity.class);

		resultIntent.putExtra(MainAppActivity.LOAD_TRS_ADS, "1");

		PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
				0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder.setContentIntent(resultPendingIntent);

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Id 506 differs from the 505 used by ActivationRingerNotification, so both can be on
		// screen at once; a repeat call replaces this one.
		mNotificationManager.notify(506, mBuilder.build());
	}

}
