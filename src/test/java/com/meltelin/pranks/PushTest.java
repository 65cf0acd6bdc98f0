/*
 * Follows a push message from the GCM broadcast to its notification: the receiver starts the
 * service under a wake lock, the service posts a notification and saves the message under "msg" in
 * default preferences, and the notification opens PlayStoreActivity. gcm builds an intent shaped
 * like a GCM delivery, handle runs the service's work on the test thread, and saved reads what was
 * stored.
 */
package com.meltelin.pranks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

	/**
	 * A null message_type marks a plain message: getMessageType then returns MESSAGE_TYPE_MESSAGE.
	 */
	private static Intent gcm(String type, String message) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234")
				.putExtra("message_type", type).putExtra("message", message);
	}

	private void handle(Intent intent) {
		// onHandleIntent is called directly, so the work finishes before the next assertion
		// without a worker thread.
		Robolectric.buildIntentService(GCMNotificationIntentService.class, intent).create().get()
				.onHandleIntent(intent);
	}

	private String saved() {
		return PreferenceManager.getDefaultSharedPreferences(app).getString("msg", null);
	}

	@Test
	public void broadcastHandsTheMessageToTheServiceAwake() {
		app.sendBroadcast(gcm(null, "Hi-New video-url"));
		// The broadcast reaches the receiver only when the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());
		assertEquals("Hi-New video-url", started.getStringExtra("message"));
		// startWakefulService takes this lock; handling the started intent must release it.
		PowerManager.WakeLock awake = ShadowPowerManager.getLatestWakeLock();
		assertTrue(awake.isHeld());
		handle(started);
		assertFalse(awake.isHeld());
	}

	@Test
	public void messageBecomesNotificationOneAndIsSaved() {
		handle(gcm(null, "Hi-New video-url"));
		assertNotification("Hi", "New video");
		// A second message reuses NOTIFICATION_ID, so it replaces the first instead of adding one.
		handle(gcm(null, "Prank of the day-Watch it now-https://example.com/app"));
		assertEquals(1, shadowOf(notifications).size());
		assertNotification("Prank of the day", "Watch it now");
		// Only the last message stays saved; PlayStoreActivity reads its third part.
		assertEquals("Prank of the day-Watch it now-https://example.com/app", saved());
	}

	private void assertNotification(String title, String text) {
		Notification shown = shadowOf(notifications).getNotification(GCMNotificationIntentService.NOTIFICATION_ID);
		assertEquals(title, shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(text, shown.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.ic_launcher, shown.getSmallIcon().getResId());
	}

	@Test
	public void errorsDeletionsEmptyAndPlainMessagesPostNothing() {
		handle(gcm("send_error", null));
		handle(gcm("deleted_messages", null));
		handle(gcm(null, null));
		handle(gcm(null, ""));
		// A message without dashes, like those above, posts and saves nothing.
		handle(gcm(null, "New prank videos are up"));
		assertEquals(0, shadowOf(notifications).size());
		assertNull(saved());
	}

	@Test
	public void notificationOpensTheSavedAppURL() {
		handle(gcm(null, "Hi-New video-https://play.google.com/store/apps/details?id=com.meltelin.pranks"));
		Notification shown = shadowOf(notifications).getNotification(GCMNotificationIntentService.NOTIFICATION_ID);
		// The PendingIntent's wrapped intent shows where a tap on the notification leads.
		Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(PlayStoreActivity.class.getName(), tapped.getComponent().getClassName());
		// create is enough: onCreate itself starts the viewer and finishes.
		PlayStoreActivity opened = Robolectric.buildActivity(PlayStoreActivity.class, tapped).create().get();
		Intent view = shadowOf(opened).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.meltelin.pranks", view.getDataString());
	}
}
