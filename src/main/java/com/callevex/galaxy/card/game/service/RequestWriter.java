/*
 * Background loop that batches the JSON requests queued on the UDP client service into one
 * datagram about every 100 ms. Each pass empties the shared pendingRequests vector under its lock,
 * wraps the requests as a "req" array, writes that text through PacketWriter and sends it over the
 * service's Netty channel to serverAddress. A heartbeat is queued after 10 seconds without an
 * enqueued request. The loop ends once the service is not connected, or closes the channel when a
 * stop is requested.
 */
package com.callevex.galaxy.card.game.service;

import android.util.Log;

import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.network.PacketWriter;

import io.netty.buffer.Unpooled;
import io.netty.channel.socket.DatagramPacket;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RequestWriter implements Runnable {
    final UDPClientService owner;
	RequestWriter(UDPClientService service) {
		owner = service;
	}

	@Override
	public void run() {
        do {
            // A disconnected service ends the loop at once without closing anything; a stop
            // request on a connected service takes the close path below.
            if (owner.isConnected()) {
                if (!owner.stopRequested) {
                    try {
                        Thread.sleep(100);
                    } catch(Throwable th) {
                    }
                    try {
                        sendPendingRequests();
                        // send a heartbeat when nothing was queued for 10 seconds
                        if (System.currentTimeMillis() - owner.lastActivityTime > 10000) {
                            // The heartbeat is only queued, so it goes out on the next pass;
                            // enqueueRequest also resets lastActivityTime, so heartbeats repeat
                            // about every 10 seconds while idle.
                            owner.enqueueRequest(new JSONObject(JsonRequests.buildHeartbeat().toString()));
                        }
                    } catch(Throwable th){
                        Log.e("UDPClientService", "WriterRequest", th);
                        // STATUS_ERROR matches none of reportStatus's named cases, so it takes the
                        // default branch, which sets stopRequested; the next pass of this loop
                        // then closes the channel and exits.
                        owner.reportStatus(UDPClientService.STATUS_ERROR);
                    }
                    continue;
                }
                owner.closeChannel();
                // Clearing the flag after closing lets a later connect start fresh workers.
                owner.stopRequested = false;
                break;
            } else {
                break;
            }
        } while(true);
	}

    void sendPendingRequests() throws JSONException, InterruptedException {
        Vector local = new Vector();
        // Requests are copied out and the vector emptied while holding its lock, so enqueueRequest
        // from other threads waits only for the copy, not for the network send.
        synchronized (owner.pendingRequests) {
            for(Enumeration e = owner.pendingRequests.elements(); e.hasMoreElements(); local.addElement((JSONObject) e.nextElement()));

            owner.pendingRequests.removeAllElements();
        }
        if (!local.isEmpty()) {
        	PacketWriter outp = new PacketWriter();
        	JSONArray array = new JSONArray();
        	for (Enumeration e = local.elements(); e.hasMoreElements(); array.put((JSONObject) e.nextElement()));
        	JSONObject object = new JSONObject();
        	// Two queued requests A and B become the single object {"req":[A,B]}.
        	object.put("req", array);
        	String data = object.toString();
        	byte[] bytes = outp.toByteArray();
        	if (bytes != null) {
				outp = new PacketWriter();
				outp.writeString(data);
				bytes = outp.toByteArray();
				try {
					// sync blocks until the write finishes and rethrows its failure, which sends
					// control to the catch below.
					owner.channel.writeAndFlush(new DatagramPacket(Unpooled.copiedBuffer(bytes), owner.serverAddress)).sync();
				} catch (Exception e){
					// reconnect once and retry the send; this writer and its reader go on with the
					// new socket
					owner.createSocket();
					// A failure on this second attempt propagates to run, which reports
					// STATUS_ERROR.
					owner.channel.writeAndFlush(new DatagramPacket(Unpooled.copiedBuffer(bytes), owner.serverAddress)).sync();
				}
			}
		}
	}
}
