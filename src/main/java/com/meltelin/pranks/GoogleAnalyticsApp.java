package com.meltelin.pranks;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsApp extends Application {
	// The app's Google Analytics property: a setting
	private static final String PROPERTY_ID = "UA-00000000-1";

	public enum TrackerName {
		APP_TRACKER // Tracker used only in this app
	}

	private Tracker appTracker;

	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (appTracker == null) {
			appTracker = GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID);
		}
		return appTracker;
	}
}
