/*
 * Handler bound to a given Looper that forwards every message to the owning service's
 * onHandleMessage, so the work runs on that looper's thread.
 */
package com.callevex.galaxy.card.game.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ServiceMessageHandler extends Handler {

	final BaseService service;

	public ServiceMessageHandler(BaseService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		service.onHandleMessage(msg);
	}
}
