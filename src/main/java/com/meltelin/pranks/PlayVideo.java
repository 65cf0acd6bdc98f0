/*
 * Shows a full-screen web view playing the Dailymotion video whose id comes in the "VideoID"
 * extra.
 */
package com.meltelin.pranks;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class PlayVideo extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Dailymotion's embedded player for the video id sent from Prank_List
		WebView player = new WebView(this);
		// WebView leaves JavaScript off by default, so the embedded player's scripts need this.
		player.getSettings().setJavaScriptEnabled(true);
		setContentView(player);
		player.loadUrl("https://www.dailymotion.com/embed/video/"
				+ getIntent().getStringExtra("VideoID") + "?autoplay=1");
	}
}
