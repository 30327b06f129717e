/*
 * Robolectric tests of UDPClientService against a local DatagramSocket whose host and port are
 * written into GameConfig before the service is built. The first test checks the wire format both
 * ways: the request goes out as a writeUTF string with the Intent's JSON wrapped in a "req" array;
 * the reply comes in as a two-byte length plus gzip JSON and returns as an "ivip.service.response"
 * broadcast. The second test closes the service's channel, then checks that a send still reaches
 * the peer and that no new RequestWriter thread has appeared.
 */
package com.callevex.galaxy.card.game.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.callevex.galaxy.card.game.constants.GameConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UDPClientServiceTest {

    /** A socket on this machine that the service takes for its server. */
    private static DatagramSocket serverPeer() throws Exception {
        // Port 0 lets the system pick a free port, and the 5000 ms timeout makes receive throw
        // rather than hang when nothing arrives.
        DatagramSocket peer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        peer.setSoTimeout(5000);
        // These static fields must be set before the service is built for it to send here.
        GameConfig.serverHost = "127.0.0.1";
        GameConfig.serverPort = peer.getLocalPort();
        return peer;
    }

    @Test
    public void requestGoesOutAsUtfAndGzipReplyComesBackAsBroadcast() throws Exception {
        DatagramSocket peer = serverPeer();

        final List<String> replies = new ArrayList<String>();
        Context context = RuntimeEnvironment.getApplication();
        // The receiver is registered before the service starts so the reply broadcast cannot
        // arrive before anyone listens.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                replies.add(intent.getStringExtra("response"));
            }
        }, new IntentFilter("ivip.service.response"));

        Intent send = new Intent(context, UDPClientService.class);
        send.setAction("vn.tdc.ivip.ACTION_SEND_REQUEST");
        send.putExtra("response", "{\"mid\":1506}");
        Robolectric.buildService(UDPClientService.class, send).create().startCommand(0, 1);

        DatagramPacket in = new DatagramPacket(new byte[4096], 4096);
        peer.receive(in);
        // readUTF takes a two-byte length and then that many bytes, so it only succeeds if the
        // service framed the request with writeUTF.
        String sent = new DataInputStream(new ByteArrayInputStream(in.getData(), 0, in.getLength())).readUTF();
        assertEquals(1506, new JSONObject(sent).getJSONArray("req").getJSONObject(0).getInt("mid"));

        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(zipped);
        gzip.write("{\"res\":[{\"mid\":1506,\"code\":1}]}".getBytes("UTF-8"));
        gzip.close();
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(packet);
        // The reply uses the same length-prefix framing: N gzip bytes become an N+2 byte datagram,
        // sent back to the address the request came from.
        out.writeShort(zipped.size());
        out.write(zipped.toByteArray());
        peer.send(new DatagramPacket(packet.toByteArray(), packet.size(), in.getSocketAddress()));

        // Polls at most 50 times at 100 ms, about 5 s, and idles the main looper on each pass so a
        // posted broadcast is delivered.
        for (int i = 0; i < 50 && replies.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(replies.get(0).contains("\"mid\":1506"));
        peer.close();
    }

    @Test
    public void aFailedSendReconnectsAndKeepsOneWriter() throws Exception {
        DatagramSocket peer = serverPeer();
        UDPClientService service = Robolectric.buildService(UDPClientService.class).create().get();
        // Snapshot of the writer threads that exist before the failure.
        Set<Thread> writers = writerThreads();

        // sync waits until the close completes, so the next send meets a closed channel.
        service.channel.close().sync();
        service.enqueueRequest(new JSONObject("{\"mid\":1506}"));
        // This only returns if the service reconnected and sent; otherwise it throws after the 5 s
        // timeout.
        peer.receive(new DatagramPacket(new byte[4096], 4096));
        Thread.sleep(300);
        // Each writer thread alive now must be in the earlier snapshot, so any newly started
        // writer fails the check.
        assertTrue(writers.containsAll(writerThreads()));
        service.onDestroy();
        peer.close();
    }

    /**
     * A thread counts only when a frame's class name equals RequestWriter exactly; the Set keeps
     * each thread once however many frames match.
     */
    private static Set<Thread> writerThreads() {
        Set<Thread> writers = new HashSet<Thread>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals(RequestWriter.class.getName())) {
                    writers.add(thread.getKey());
                }
            }
        }
        return writers;
    }
}
