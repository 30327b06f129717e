/*
 * Background loop that about every 100 ms drains the byte arrays pushed into the service's
 * receivedPackets stack by postResponse. Each array is gunzipped into text, which is sent both as
 * a broadcast with action "ivip.service.response" and as an intent starting GameManagerService
 * with status 105 and the text attached. Like the writer, it ends once the service is not
 * connected, or closes the channel when a stop is requested.
 */
package com.callevex.galaxy.card.game.service;

import android.content.Intent;
import android.util.Log;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.util.CommonUtils;

import java.io.IOException;

class ResponseReader implements Runnable{
    final UDPClientService owner;
    ResponseReader(UDPClientService service) {
        owner = service;
    }

    @Override
    public void run() {
        byte[] buffer;

        do {
            if (owner.isConnected()) {
                if (!owner.stopRequested) {
                    try {
                        Thread.sleep(100);
                    } catch(Throwable th) {
                    }
                    try {
                        // The stack's lock is held for all decoding and intent sending, so
                        // postResponse blocks until the whole drain finishes.
                        synchronized (owner.receivedPackets){
                            while (!owner.receivedPackets.isEmpty()){
                                // pop takes the newest entry first, so when three packets wait
                                // they are handled in reverse arrival order.
                                buffer = owner.receivedPackets.pop();
                                processResponse(buffer, buffer.length);
                            }
                        }
                    } catch(Throwable th){
                        Log.e("UDPClientService", "ReaderResponse", th);
                        // Any decode or delivery failure, such as a non-gzip packet, reports
                        // STATUS_ERROR, whose default branch requests a stop of both workers.
                        owner.reportStatus(UDPClientService.STATUS_ERROR);
                    }
                    continue;
                }
                owner.closeChannel();
                owner.stopRequested = false;
                break;
            } else {
                break;
            }
        } while(true);
    }

    private void processResponse(byte[] buffer, int length) throws IOException{
    	if (buffer.length == length) {
    		buffer = GzipUtil.decompress(buffer);
    		// Bytes are turned into text with the platform's default charset.
    		String data = new String(buffer);
			Log.d("UDPClientService", "processResponses====>Data:" + data);
			Intent intent = new Intent("ivip.service.response");
			intent.putExtra("response", data);
			owner.sendBroadcast(intent);

			Intent gameser = new Intent(owner, GameManagerService.class);
			gameser.setAction("arg_action_game");
			gameser.putExtra("arg_game_status", 105);
			gameser.putExtra("arg_game_response", data);
			owner.startService(CommonUtils.resolveServiceIntent(MyGame.getContext(), gameser));
		}
    }
}
