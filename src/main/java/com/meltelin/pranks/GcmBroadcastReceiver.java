package com.meltelin.pranks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Hands the GCM message on to the service, keeping the device awake until it is done
		startWakefulService(context, intent.setComponent(new ComponentName(context,
				GCMNotificationIntentService.class)));
	}
}
