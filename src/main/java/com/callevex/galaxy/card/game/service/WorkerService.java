/*
 * Base service that turns each incoming intent into a Message carrying the flags in what and the
 * intent in obj, then dispatches it on the service handler. The handling runs the subclass's
 * handleIntent under a ReentrantLock while holding a GameServiceTracker acquisition for the
 * service name, so only one intent is handled at a time across threads. Subclasses supply the name
 * and the intent handling.
 */
package com.callevex.galaxy.card.game.service;

import android.content.Intent;
import android.os.Message;

import com.callevex.galaxy.card.game.game.GameServiceTracker;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class WorkerService extends BaseService {
	private final Lock lock = new ReentrantLock();

	@Override
	public void onCreate() {
		super.onCreate();
		startWorker(getServiceName());
	}

	@Override
	protected void onHandleIntent(Intent intent, int flags) {
		try {
			Message msg = getServiceHandler().obtainMessage();
			msg.what = flags;
			msg.obj = intent;
			// dispatchMessage runs the handler's handling at once on the calling thread rather
			// than queuing the message on the handler's Looper.
			getServiceHandler().dispatchMessage(msg);
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so one failed intent does not stop later ones.
			e.printStackTrace();
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopWorker();
    }

    @Override
	protected void onHandleMessage(Message msg) {
		lock.lock();
		// The tracker acquisition is taken outside the try and released in finally, so a failing
		// handleIntent still releases it and the lock.
		GameServiceTracker.forService(this, getServiceName()).acquire();
		try {
			handleIntent((Intent) msg.obj, msg.what);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			GameServiceTracker.forService(this, getServiceName()).release();
			lock.unlock();
		}
	}

	public abstract String getServiceName();

	public abstract void handleIntent(Intent intent, int flags);
}
