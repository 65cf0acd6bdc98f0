/*
 * Opens the URL carried by the last saved push message in an outside viewer, then finishes at
 * once.
 */
package com.meltelin.pranks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class PlayStoreActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The message saved by GCMNotificationIntentService is "title-text-appURL"
		String mesg = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("msg", "");
		// Index 2 is the third dash-separated part: "Hi-New video-url" yields "url".
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mesg.split("-")[2])));
		finish();
	}
}
