/*
 * Watches a broadcast for loss of connectivity and, while this app owns the front task, brings up
 * NoNetworkDialog unless it is already the top activity.
 */
package com.callevex.galaxy.card.game.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.callevex.galaxy.card.game.activity.NoNetworkDialog;

import java.util.List;

public class NetworkStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("NetworkStateReceiver", "!isOnline(context) :" + !isOnline2(context));
		if(!isOnline2(context))
		{
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(10);
			if (taskInfo.size()>0) {
				ComponentName topActivity = taskInfo.get(0).topActivity;
				if(context.getPackageName().equals(topActivity.getPackageName())){					
					// Skipping when the dialog is already on top keeps repeated broadcasts from
					// stacking copies of it.
					if (NoNetworkDialog.class.getName().equals(topActivity.getClassName()) == false) {
						Intent i = new Intent(context, NoNetworkDialog.class);
						// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
						// non-Activity context such as a receiver's.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i); 
					}
				}
			}
		}
	}
	
	/**
	 * Returns true only when an active network exists and is connected; with no active network the
	 * info is null, which gives false.
	 */
	public static boolean isOnline2(Context context) {
	    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
	    return (netInfo != null && netInfo.isConnected());
	}
}
