/*
 * Base for started, not bound, Android services: it passes each start request to a subclass and
 * can run a named background HandlerThread with a ServiceMessageHandler on its looper.
 * onStartCommand and the older onStart both route to onHandleIntent. startWorker creates or
 * revives the thread, and stopWorker tears it down, after which startWorker builds a fresh one.
 */
package com.callevex.galaxy.card.game.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Method;

public abstract class BaseService extends Service {

	private static final Class[] START_FOREGROUND_PARAMS = new Class[] {
			int.class, Notification.class };
	private static final Class[] STOP_FOREGROUND_PARAMS = new Class[] { boolean.class };

	private Method stopForegroundMethod;
	private Method startForegroundMethod;
	private Object[] startForegroundArgs = new Object[2];
	private Object[] stopForegroundArgs = new Object[1];

	protected HandlerThread workerThread = null;
	protected ServiceMessageHandler serviceHandler = null;

	@Override
	public void onCreate() {
		// Looks up the public startForeground(int, Notification) and stopForeground(boolean) by
		// reflection. If either lookup fails, both references are set to null.
		try {
			startForegroundMethod = getClass().getMethod("startForeground",
					START_FOREGROUND_PARAMS);
			stopForegroundMethod = getClass().getMethod("stopForeground",
					STOP_FOREGROUND_PARAMS);
		} catch (NoSuchMethodException e) {
			stopForegroundMethod = null;
			startForegroundMethod = null;
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		onHandleIntent(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onHandleIntent(intent, startId);
		// START_STICKY asks the system to recreate the service after it is killed, and on such a
		// restart the intent passed in can be null.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Chooses by thread state. No thread or a TERMINATED one gets a new started thread, NEW is
	 * started, and WAITING keeps the thread; each of these rebuilds serviceHandler. Any other
	 * state leaves both fields unchanged.
	 */
	protected void startWorker(String name) {
		if (workerThread == null) {
			workerThread = null;
			workerThread = new HandlerThread(name);
			workerThread.start();
			serviceHandler = null;
			serviceHandler = new ServiceMessageHandler(this,
					workerThread.getLooper());
		} else {
			if (workerThread.getState().equals(Thread.State.NEW)) {
				workerThread.start();
				serviceHandler = null;
				serviceHandler = new ServiceMessageHandler(this,
						workerThread.getLooper());
			} else if (workerThread.getState().equals(Thread.State.WAITING)) {
				serviceHandler = null;
				serviceHandler = new ServiceMessageHandler(this,
						workerThread.getLooper());
			} else if (workerThread.getState().equals(Thread.State.TERMINATED)) {
				workerThread = null;
				workerThread = new HandlerThread(name);
				workerThread.start();
				serviceHandler = null;
				serviceHandler = new ServiceMessageHandler(this,
						workerThread.getLooper());
			}
		}
	}

	/**
	 * Expects a worker created by startWorker. The field is cleared before quit, so a later
	 * startWorker builds a new thread instead of reusing this one.
	 */
	protected void stopWorker() {
		serviceHandler = null;
		HandlerThread curThread = workerThread;
		workerThread = null;
		curThread.quit();
		curThread.interrupt();
	}

	protected ServiceMessageHandler getServiceHandler() {
		return serviceHandler;
	}

	protected abstract void onHandleIntent(Intent intent, int startId);

	protected abstract void onHandleMessage(Message msg);

}
