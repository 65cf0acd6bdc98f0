/*
 * Drives Prank_List under Robolectric from the user's side: the launcher entry and its views, the
 * rows the adapter builds and recycles, the offline alert and later refresh, row taps and a closed
 * interstitial that start PlayVideo, and the back dialog's three buttons. Helpers open the
 * activity, find its list, check one row, tap a row and answer a back press; open is also used by
 * AnalyticsTest. Each test builds its own activity, so no state carries between them.
 */
package com.meltelin.pranks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.util.Constants;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrankListTest {
	/**
	 * setup runs create, start and resume, so views, adapter and ad requests exist before any
	 * assertion.
	 */
	static Prank_List open() {
		return Robolectric.buildActivity(Prank_List.class).setup().get();
	}

	private static ListView list(Prank_List activity) {
		return activity.findViewById(R.id.hairstyle_list);
	}

	@Test
	public void launcherOpensTheListOfVideos() {
		// Resolves the main launcher entry from the manifest, proving Prank_List is what the home
		// screen opens.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.meltelin.pranks");
		assertEquals(Prank_List.class.getName(), launch.getComponent().getClassName());
		Prank_List activity = Robolectric.buildActivity(Prank_List.class, launch).setup().get();
		TextView heading = activity.findViewById(R.id.heading);
		// The shadow typeface records the asset font it was loaded from.
		assertEquals("ObelixPro_cyr.ttf", shadowOf(heading.getTypeface()).getFontDescription().getFamilyName());
		assertEquals("Refresh", ((Button) activity.findViewById(R.id.refresh)).getText().toString());
		assertTrue(((AdView) activity.findViewById(R.id.adview)).isLoading());
		// 39 is the number of videos the list holds.
		assertEquals(39, list(activity).getAdapter().getCount());
	}

	@Test
	public void rowsShowTitleDurationAndThumbnail() {
		ListView list = list(open());
		// No recycled view here, so the adapter inflates a fresh row.
		View first = assertRow(list, 0, null, "Funny Videos - Funny Pranks - Funny Fails - Best Funny Videos 2015",
				"14:30", "http://s2.dmcdn.net/KhUxc/x120-Fxj.jpg");
		// A recycled row shows the new position
		assertRow(list, 38, first, "Hilarious Fake Cake prank", "0:28", "http://s1.dmcdn.net/JzjDH/x120-iO0.jpg");
	}

	private static View assertRow(ListView list, int position, View recycled, String title, String duration,
			String image) {
		View row = list.getAdapter().getView(position, recycled, list);
		assertEquals(title, ((TextView) row.findViewById(R.id.video_title)).getText().toString());
		assertEquals(duration, ((TextView) row.findViewById(R.id.duration)).getText().toString());
		// The image loader keeps the URL it was asked to load as a view tag under this key.
		assertEquals(image, row.findViewById(R.id.video_image).getTag(Constants.TAG_URL));
		return row;
	}

	@Test
	public void withoutConnectionRefreshFillsTheListOnce() {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Kept so the real network can be restored after the activity opens offline.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Prank_List activity = open();
		assertEquals(activity.getString(R.string.noInternetText),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(list(activity).getAdapter());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		Button refresh = activity.findViewById(R.id.refresh);
		refresh.performClick();
		Adapter filled = (Adapter) list(activity).getAdapter();
		assertEquals(39, filled.getCount());
		// A second click must keep the same adapter instance: a list already filled is not
		// refilled.
		refresh.performClick();
		assertSame(filled, list(activity).getAdapter());
	}

	@Test
	public void tappingARowPlaysItsVideo() {
		Prank_List activity = open();
		assertEquals("x2kh517", tap(activity, 0).getStringExtra("VideoID"));
		Intent last = tap(activity, 38);
		assertEquals("x2m16pe", last.getStringExtra("VideoID"));

		// The intent from the last tap starts PlayVideo, whose only content child is the WebView.
		PlayVideo play = Robolectric.buildActivity(PlayVideo.class, last).setup().get();
		WebView player = (WebView) ((ViewGroup) play.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.dailymotion.com/embed/video/x2m16pe?autoplay=1", shadowOf(player).getLastLoadedUrl());
	}

	private static Intent tap(Prank_List activity, int position) {
		// Clicks by position alone, with no row view, then takes the next activity the click
		// started.
		list(activity).performItemClick(null, position, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayVideo.class.getName(), started.getComponent().getClassName());
		return started;
	}

	@Test
	public void closingTheInterstitialPlaysTheHeldVideo() {
		Prank_List activity = open();
		// videocode holds the position waiting behind the interstitial; position 5 maps to
		// x2ln3jf.
		activity.videocode = 5;
		// The interstitial is private, so reflection reads it to fire its close callback.
		InterstitialAd interstitial = ReflectionHelpers.getField(activity, "mInterstitialAd");
		interstitial.getAdListener().onAdClosed();
		assertEquals("x2ln3jf", shadowOf(activity).getNextStartedActivity().getStringExtra("VideoID"));
	}

	@Test
	public void backAsksToLeaveOrRate() {
		Prank_List activity = open();
		// The negative button only closes the dialog, leaving the activity running.
		AlertDialog dialog = back(activity, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Pranks", shadowOf(dialog).getTitle().toString());
		assertEquals(R.drawable.exclamation, shadowOf(dialog).getIconId());
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// The neutral button opens the store listing and also leaves the activity open.
		back(activity, AlertDialog.BUTTON_NEUTRAL);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.meltelin.pranks&hl=en", store.getDataString());
		assertFalse(activity.isFinishing());

		back(activity, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	private static AlertDialog back(Prank_List activity, int button) {
		// Each press shows a new dialog; idling the main looper runs what the button click posted,
		// such as dismissing it.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}
}
