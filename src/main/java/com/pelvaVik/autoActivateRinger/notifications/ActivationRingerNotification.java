/*
 * Posts a notification that reports a retry count and, when known, the caller's contact name or
 * number, and whose tap opens NotificationActivity. displayNotification does everything in one
 * pass: it picks the text from a NotifiactionDetails, copies the same details into the tap intent
 * as extras, adds the default notification sound and posts under the fixed id 505. The stored
 * Context supplies the resources, the system NotificationManager and the PendingIntent, so it must
 * stay usable for every call.
 */
package com.pelvaVik.autoActivateRinger.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.pelvaVik.autoActivateRinger.R;
import com.pelvaVik.autoActivateRinger.ui.NotificationActivity;

public class ActivationRingerNotification {

	Context context;

	public ActivationRingerNotification(Context context) {
		this.context = context;
	}

	public void displayNotification(NotifiactionDetails notifiactionDetails) {

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context);
		mBuilder.setSmallIcon(R.drawable.ic_notifaction_activate_ringer_icon);
		mBuilder.setLargeIcon(BitmapFactory.decodeResource(
				context.getResources(),
				R.drawable.ic_auto_activate_ringer_lancher_icon));
		mBuilder.setContentTitle(context
				.getString(R.string.Notification_title));
		
		// The contact name wins over the raw number, and with neither a text without a caller is
		// used, so the retry count is shown in every case; a name and a number both set gives the
		// name.
		if (notifiactionDetails.getContactName() != null) {
			mBuilder.setContentText(
					context.getString(
							R.string.Notifications_content_With_msisdn,
							notifiactionDetails.getNumberOfRetries(),
							notifiactionDetails.getContactName()));
		} else if (notifiactionDetails.getCallingNumber() != null) {
			mBuilder.setContentText(
					context.getString(
							R.string.Notifications_content_With_msisdn,
							notifiactionDetails.getNumberOfRetries(),
							notifiactionDetails.getCallingNumber()));
		} else {
			mBuilder.setContentText(context.getString(
					R.string.Notifications_content_Without_msisdn,
					notifiactionDetails.getNumberOfRetries()));
		}

		mBuilder.setAutoCancel(true);

		Intent resultIntent = new Intent(context, NotificationActivity.class);

		// All four extras are attached even when null, so NotificationActivity receives the count,
		// number, contact id and name exactly as they stand.
		resultIntent.putExtra(NotifiactionDetails.NUMBER_OR_RETRIES_DATA,
				notifiactionDetails.getNumberOfRetries());
		resultIntent.putExtra(NotifiactionDetails.MSISDN,
				notifiactionDetails.getCallingNumber());
		resultIntent.putExtra(NotifiactionDetails.CONTACT_ID,
				notifiactionDetails.getContactID());
		resultIntent.putExtra(NotifiactionDetails.CONTACT_NAME,
				notifiactionDetails.getContactName());

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so each new
		// notification replaces the extras of an earlier one still pending.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
				0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder.setContentIntent(resultPendingIntent);

		Uri alarmSound = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		mBuilder.setSound(alarmSound);

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The fixed id 505 makes a new notification replace one still showing instead of stacking.
		mNotificationManager.notify(505, mBuilder.build());

	}

}
