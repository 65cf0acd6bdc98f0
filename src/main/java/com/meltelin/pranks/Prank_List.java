/*
 * Shows a fixed list of videos and opens the chosen one in PlayVideo. Four parallel arrays hold
 * each video's title, duration, thumbnail URL and code at the same index; the first three feed
 * Adapter, and the code for the tapped position is sent as the "VideoID" extra. The list is filled
 * only after a network check passes. A tap shows the interstitial ad if it has loaded, stores the
 * position in videocode and opens the video when the ad closes; otherwise it opens the video at
 * once. Back asks for confirmation before finishing.
 */
package com.meltelin.pranks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Prank_List extends Activity {
	// ListView
	ListView Video_list;
	/**
	 * Refresh button; it retries the connection check only while no adapter has been set.
	 */
	Button Refresh_Click;
	/**
	 * Stays null until a connection check passes, so the refresh handler uses it to tell whether
	 * the list is already filled.
	 */
	Adapter Prank_Adapter;
	TextView Heading;
	private InterstitialAd mInterstitialAd;
	// Position of the video to open after the interstitial closes
	int videocode;

	// Check Intenet
	Utils utils;
	/**
	 * Result of the latest check in CheckConnection; it is only read there, right after it is set.
	 */
	boolean connectionCheck;

	Context context;

	//	Video Details
	// Video Title
	private String[] Video_Title = { "Funny Videos - Funny Pranks - Funny Fails - Best Funny Videos 2015", "How to Win Street Fights in the Hood Prank Pranks Gone Wrong Best Funniest Pranks 2015", "kid pranks dad forever", "Dad Pranks Son with Shower Scare | Psycho Returns", "Funny Prank On Dad Goes Wrong - Bad Pranks", "Pregnancy Prank on AFGHAN Dad Goes Wrong! Funny Pranks 2015!", "funny pranks by kids ,just for kids", "Funny Dad Pranks Son With Fake Snake", "IMPRACTICAL JOKERS - SAL ON ELEVATOR", "Mean Kids Pranks - Best of Just for Laughs Gags", "Best Of Just For Laughs Gags - Kids", "Best of Just For Laughs Gags - Most Crazy ", "ALADDIN MAGIC CARPET PRANK", "CRAZIEST LAMBORGHINI GOLD DIGGER PRANK!!", "Saddest Man Ever Prank", "Just For Laughs Gags - FIGHT_ Car Door VS Cop Balls", "Just For Laughs Gags - Mime Cop VS Officer Clown", "Just For Laughs Gags - Crooner Cop Prank", "Getting Girls In Bed In 5 Seconds Prank!", "Crazy Joker Prank", "funny clips scary joker pranks very funny", "Kids pranked By Water Balloon! Revenge of the Dad", "This is really very Scary Prank - Kids avoid", "Very very funny scary pranks video", "WEREWOLF PRANK ON KIDS GONE VERY BAD!!", "Mothers Flip Out When Kids Prank Call Them With Terrible News",
			"Funny Kids Drinking Beer Prank On Cops - Pranking Police", "Kids Pee In Pool Prank", "Pranks | MORTAL KOMBAT ELEVATOR PRANK!", "Funny car parking - funny clip 2015", "Minions Funny Office PRANK Compilation - Office Pranks Minions Edition", "FUNNY SHAMPOO PRANK", "Funny Videos Funny Pranks Funny Fails Funny Pranks 2015 New Funny Funny Clips", "Funny Pranks Compilation 2015", "Leaving Supercars Open In The Hood Prank (GONE WRONG) Social Experiment - Funny Pranks 2015", "Classic Gorilla In Real Life Prank", "Mom pranks her son for birthday... And offers him an iPod", "Killing his Own Kid PRANK", "Hilarious Fake Cake prank" };
	// Video Duration
	private String[] Video_Duration = { "14:30", "3:20", "1:07", "0:39", "3:08", "2:57", "1:57", "1:43", "0:24", "11:34", "7:55", "8:28", "2:14", "1:25", "4:14", "1:32", "1:32", "2:01", "3:08", "3:07", "3:01", "0:44", "2:10", "11:27", "5:10", "2:22", "6:23", "1:19", "2:37", "2:04", "2:50", "1:47", "13:55", "1:26", "4:22", "1:51", "1:23", "2:26", "0:28" };
	// Video Image
	private String[] Video_Image_URL = { "http://s2.dmcdn.net/KhUxc/x120-Fxj.jpg", "http://s1.dmcdn.net/NOa6j/x120-A70.jpg", "http://s2.dmcdn.net/LSEmY/x120-XI-.jpg", "http://s2.dmcdn.net/HHr8V/x120-gA-.jpg", "http://s1.dmcdn.net/EmWih/x120-9Aw.jpg", "http://s1.dmcdn.net/JvCzP/x120-JxO.jpg", "http://s2.dmcdn.net/JwIz-/x120-di8.jpg", "http://s2.dmcdn.net/GAGSM/x120-Kbc.jpg", "http://s1.dmcdn.net/MKlLP/x120-oJ1.jpg", "http://s2.dmcdn.net/IoFlC/x120-wc-.jpg", "http://s2.dmcdn.net/GyN94/x120-lKf.jpg", "http://s2.dmcdn.net/GwtgO/x120-t5z.jpg", "http://s1.dmcdn.net/PcIOP/x120-1cH.jpg", "http://s2.dmcdn.net/Ph0Ka/x120-OaZ.jpg", "http://s1.dmcdn.net/PSLY7/x120-Sn6.jpg", "http://s2.dmcdn.net/I_xBE/x120-dXw.jpg", "http://s1.dmcdn.net/JCa_P/x120-_2Q.jpg", "http://s1.dmcdn.net/I-wTm/x120-YuC.jpg", "http://s2.dmcdn.net/Pavyj/x120-cw2.jpg", "http://s1.dmcdn.net/LDgBM/x120-Grm.jpg", "http://s1.dmcdn.net/F439r/x120-wEB.jpg", "http://s1.dmcdn.net/ELUQp/x120-0Ms.jpg", "http://s2.dmcdn.net/JuW6M/x120-J7-.jpg", "http://s1.dmcdn.net/I8JH-/x120-Imh.jpg", "http://s1.dmcdn.net/N1FRe/x120-LAz.jpg", "http://s2.dmcdn.net/MqsbW/x120--uP.jpg", "http://s1.dmcdn.net/GfP-O/x120-ai5.jpg",
			"http://s2.dmcdn.net/Iyqjk/x120-whO.jpg", "http://s1.dmcdn.net/H3dMX/x120-J7F.jpg", "http://s2.dmcdn.net/fHQr/x120-sJA.jpg", "http://s2.dmcdn.net/O5_VI/x120-t3s.jpg", "http://s1.dmcdn.net/JMJoI/x120-Dyg.jpg", "http://s2.dmcdn.net/KhUxK/x120-E4Y.jpg", "http://s1.dmcdn.net/N9788/x120-App.jpg", "http://s2.dmcdn.net/NLh9I/x120-KQg.jpg", "http://s1.dmcdn.net/I15uP/x120-ZlD.jpg", "http://s2.dmcdn.net/LzEkK/x120-4dU.jpg", "http://s1.dmcdn.net/IEydu/x120-Idb.jpg", "http://s1.dmcdn.net/JzjDH/x120-iO0.jpg" };
	// Video Code
	private String[] Video_Code = { "x2kh517", "x32bdbx", "x2u3lm7", "x25hbj5", "x1schp7", "x2ln3jf", "x2lq95h", "x20sfhe", "x2xv5sz", "x2ho481", "x24qdzp", "x24o0ti", "x3cjkfs", "x3cvl52", "x3bt72s", "x2hdj8p", "x2hlx80", "x2hacnq", "x3cftzh", "x2srisb", "x21br9e", "x1n9miy", "x2ll23c", "x2h2oum", "x354lrn", "x2pb31m", "x23vh1u", "x2g7cst", "x2e5ets", "x3v5cc", "x3a0zt8", "x2if8cn", "x2kh5fo", "x35s3yo", "x323s69", "x2giizk", "x2w8kir", "x2bps8y", "x2m16pe" };

	/**
	 * Builds the screen in this order: layout, views, heading font, banner ad, analytics screen
	 * hit, interstitial ad and listeners, then a first connection check that fills the list if it
	 * passes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_hairstyles);

		Heading = (TextView) findViewById(R.id.heading);
		Video_list = (ListView) findViewById(R.id.hairstyle_list);
		Refresh_Click = (Button) findViewById(R.id.refresh);

		// Custom fonts
		Typeface font = Typeface.createFromAsset(getAssets(), "ObelixPro_cyr.ttf");
		Heading.setTypeface(font);
		
		context = this;

		utils = new Utils(context);

		AdView mAdView = (AdView) this.findViewById(R.id.adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// Google Analytics
		try {
			// Any exception while getting or using the tracker, such as a failed cast of the
			// Application to GoogleAnalyticsApp, is caught, shown as a toast and logged, so
			// onCreate carries on without the screen hit.
			Tracker t = ((GoogleAnalyticsApp) getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
			t.setScreenName("Pranks");
			t.send(new HitBuilders.ScreenViewBuilder().build());
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
			Log.v("check", "Error" + e.getMessage());
		}
		// Prepare the Interstitial Ad Before Loading
		mInterstitialAd = new InterstitialAd(this);

		// Insert the Ad Unit ID
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interestialAD));
		// Load ad asynchronously
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		// The listener reacts only to closing: the video opens once the user dismisses the ad,
		// using the position saved in videocode.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// After dismissing the Ad Screen, go to the selected video
				MoveToVideo(videocode);
			}
		});

		// Video_list ClickEvent
		Video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The interstitial is shown only when it has finished loading; until then, or if
				// loading failed, taps go straight to the video.
				if (mInterstitialAd.isLoaded()) {
					
					mInterstitialAd.show();
					// onAdClosed reads this field, so it must hold the tapped position by the time
					// the ad is dismissed; a tap on the fourth row stores 3.
					videocode = position;
				}
				else
				{
					MoveToVideo(position);
				}
			}
		});

		// Refresh click
		Refresh_Click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once an adapter exists, refresh does nothing; after a failed check it runs the
				// check again.
				if (Prank_Adapter == null) {
					CheckConnection();
				}
			}
		});

		// First check on launch; if it fails, the user sees the no-internet dialog and can use
		// refresh later.
		CheckConnection();

	}

	// Check Connection
	private void CheckConnection() {
		// Progresssdialogue for connection check
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.checkConnectionText));
		progressDialog.setCancelable(true);
		// The dialog is shown and dismissed within this same call on the main thread, around the
		// synchronous availability check.
		progressDialog.show();
		connectionCheck = utils.isNetworkAvailable();
		progressDialog.dismiss();
		// Populating data to the adapter if there is internet connection
		if (connectionCheck == true) {
			// Applying Adapter
			Prank_Adapter = new Adapter(this, Video_Title, Video_Image_URL, Video_Duration);
			// A new Adapter is built over the title, image URL and duration arrays, in the order
			// that matches Adapter's constructor parameters (title, image, duration).
			Video_list.setAdapter(Prank_Adapter);
		} else {
			// On failure the adapter stays null, which lets the refresh button try again.
			utils.alterDialog(getResources().getString(R.string.noInternetText));
		}

	}

	// Sending Video strings to Videoplay activity
	private void MoveToVideo(int Code) {
		// Code is a list position, not a video code: it indexes Video_Code, so position 0 sends
		// the first code as the VideoID extra, and a position beyond Video_Code's length throws
		// ArrayIndexOutOfBoundsException.
		Intent i = new Intent(this, PlayVideo.class);
		i.putExtra("VideoID", Video_Code[Code]);
		startActivity(i);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Activity start and stop are reported in onStart and onStop, so analytics receives each
		// visible period as a pair.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Back does not leave directly; it opens a dialog with three choices, and only Yes finishes
	 * the activity.
	 */
	@Override
	public void onBackPressed() {
		// Making a popup when clicking back
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setTitle(getResources().getString(R.string.app_name));
		builder1.setIcon(R.drawable.exclamation);
		builder1.setMessage("Are you sure you want to exit?");
		builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				finish();
			}
		});

		builder1.setNeutralButton("Rate Us!", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				// Rate Us opens the app's store page with an ACTION_VIEW intent and leaves this
				// activity running underneath.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.meltelin.pranks&hl=en"));
				startActivity(i);
			}
		});

		builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// No only closes the dialog and keeps the list open.
				dialog.cancel();
			}
		});
		builder1.show();
	}
}
