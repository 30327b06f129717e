/*
 * Android handler that passes the string payload of each message whose what is 105 to the game
 * manager service's parseResponse; messages with any other what are ignored.
 */
package com.callevex.galaxy.card.game.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class GameMessageHandler extends Handler {

	final GameManagerService service;
	
	GameMessageHandler(GameManagerService service) {
		// The no-argument Handler constructor binds to the Looper of the thread that builds this
		// object, so handleMessage runs on that thread.
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
	        case 105:
	            String response = (String) msg.obj;
	            Log.e("Handle", response);
	            service.parseResponse(response);
	            break;
		}
	}
}
