package com.meltelin.pranks;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GCMNotificationIntentService extends IntentService {
	// Sets an ID for the notification
	public static final int NOTIFICATION_ID = 1;
	NotificationCompat.Builder builder;
	public static final String TAG = "GCMNotificationIntentService";

	private NotificationManager mNotificationManager;
	Intent  in;
	String   title, notificatinMsg, appURL, mesg;

	public GCMNotificationIntentService() {
		super("GcmIntentService");
	}

	/**
	 * Assumes the intent carries extras; getExtras() returns null otherwise, and the next line
	 * would throw.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		mesg = extras.getString("message");
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);
		Log.e("test recieve", "------------------------------ Catch");
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/**
			 * Filter messages based on message type; any message types that
			 * are not recognised are ignored.
			 * **/
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				sendNotification("Send error: " + mesg);
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				sendNotification("Deleted messages on server: "
						+ mesg);
				// If it's a regular GCM message, do some work.
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				Log.i(TAG,
						"Completed work @ " + SystemClock.elapsedRealtime());
				// Post notification of received message.
				
				if (mesg == null) {
					// A null message becomes empty so that sendNotification skips posting and only
					// logs.
					mesg = "";
				}
				sendNotification("" + mesg);
				Log.i(TAG, "Received: " + mesg);
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	// Put the message into a notification and post it.
	// The message is expected as "title-text-appURL".
	private void sendNotification(String msg) {
		
		Log.d(TAG, "Preparing to send notification...: " + msg);
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Nothing is posted for a message without three '-' separated parts (such as an empty
		// message or a plain sentence), but the "sent successfully" log below still runs.
		if (msg != null && msg.split("-").length > 2) {
			// For "Hi-New video-url", title is "Hi", text is "New video" and appURL is "url". A
			// hyphen inside the title shifts every later field.
			appURL= msg.split("-")[2];
			// The message is saved for PlayStoreActivity. commit() writes it synchronously.
			PreferenceManager.getDefaultSharedPreferences(
					getApplicationContext()).edit().putString("msg", msg)
					.commit();
			notificatinMsg = msg.split("-")[1];
			title = msg.split("-")[0];
			in = new Intent(this, PlayStoreActivity.class);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					in, 0);
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this)
					.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true)
					.setContentTitle(title)
					.setContentText(notificatinMsg);
			mBuilder.setContentIntent(contentIntent);
			// The ID is fixed, so each new notification replaces the one already shown.
			mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
		}
		Log.d(TAG, "Notification sent successfully.");
	}
}
