/*
 * Reports whether a service of the given class appears in ActivityManager's list of running
 * services, matching by fully qualified class name.
 */
package com.callevex.galaxy.card.game.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;

import java.util.List;

public final class ServiceRunningChecker {

	public static boolean isServiceRunning(Context ctx,
			Class<? extends Service> serviceClass) {

		final String className = serviceClass.getName();

		if (className == null)
			return false;

		ActivityManager am = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Integer.MAX_VALUE asks for every entry the platform will return; newer Android versions
		// list only the caller's own services here.
		final List<ActivityManager.RunningServiceInfo> serviceList = am
				.getRunningServices(Integer.MAX_VALUE);

		if (serviceList == null)
			return false;

		// Null entries and entries without a component name are skipped; the first entry with an
		// equal class name ends the search with true.
		for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
			if ((serviceInfo != null) && (serviceInfo.service != null)
					&& (className.equals(serviceInfo.service.getClassName()))) {

				return true;
			}
		}

		return false;
	}
}
