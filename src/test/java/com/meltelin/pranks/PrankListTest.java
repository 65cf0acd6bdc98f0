package com.meltelin.pranks;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrankListTest {
	@Test
	public void launcherOpensTheListOfVideos() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.meltelin.pranks");
		assertEquals(Prank_List.class.getName(), launch.getComponent().getClassName());
		Prank_List activity = Robolectric.buildActivity(Prank_List.class, launch).setup().get();
		ListView list = activity.findViewById(R.id.hairstyle_list);
		assertEquals(39, list.getAdapter().getCount());
	}
}
