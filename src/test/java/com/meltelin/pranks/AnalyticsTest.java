package com.meltelin.pranks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Google Analytics is one instance a process: surefire gives this class a JVM of its own
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Test
	public void screenViewIsSentThroughTheAppTracker() throws InterruptedException {
		// A phone grants these at install; without them Google Analytics turns itself off
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
				"android.permission.ACCESS_NETWORK_STATE");
		Prank_List activity = PrankListTest.open();
		Tracker tracker = ((GoogleAnalyticsApp) activity.getApplication())
				.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
		assertEquals("Pranks", tracker.get("&cd"));
		assertNull(ShadowToast.getLatestToast());
		String hit = storedHit(activity);
		assertTrue(hit, hit.contains("cd=Pranks&") && hit.contains("&t=screenview&"));
	}

	// Google Analytics keeps each hit in its own database until it is dispatched
	private static String storedHit(Context context) throws InterruptedException {
		for (int tries = 0; tries < 100; tries++, Thread.sleep(100)) {
			try (SQLiteDatabase store = SQLiteDatabase.openDatabase(context.getDatabasePath("google_analytics_v4.db")
					.getPath(), null, SQLiteDatabase.OPEN_READONLY);
					Cursor hits = store.rawQuery("select hit_string from hits2", null)) {
				if (hits.moveToFirst()) {
					return hits.getString(0);
				}
			} catch (SQLiteException notWrittenYet) {
				// tried again
			}
		}
		return "";
	}
}
