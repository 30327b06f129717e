/*
 * Background service that keeps a Netty UDP channel to the configured game server and runs a
 * writer thread and a reader thread over shared state. Other components queue JSON requests
 * through intents or enqueueRequest; the writer drains pendingRequests and sends them, while
 * received packets are pushed into receivedPackets for the reader to decode. The connected and
 * stopRequested flags control both loops: a stop request makes a worker close the channel, and a
 * cleared connected flag makes both loops exit. Status codes are passed to any registered
 * IntCallback listeners.
 */
package com.callevex.galaxy.card.game.service;

import android.content.Intent;
import android.util.Log;

import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.network.IntCallback;
import com.callevex.galaxy.card.game.network.IpResolver;
import com.callevex.galaxy.card.game.network.UdpChannelInitializer;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetSocketAddress;
import java.util.Stack;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class UDPClientService extends WorkerService {

	/**
	 * Shared with the writer thread; every access is synchronized on the vector itself.
	 */
	final Vector pendingRequests = new Vector();
	private final Vector listeners = new Vector();

	boolean connected = false;
	boolean stopRequested = false;
	private String statusText = "";
	final private String TAG = "UDPClientService";
	private Thread writerThread;
	private Thread readerThread;
	/**
	 * Time of the last enqueued request; the writer queues a heartbeat once it is more than 10
	 * seconds old.
	 */
	long lastActivityTime = 0;

    Channel channel = null;
    InetSocketAddress serverAddress = null;
    private NioEventLoopGroup eventGroup = null;

    /**
     * Filled by postResponse and drained by the reader thread, both under this stack's lock;
     * popping makes the order last-in, first-out.
     */
    Stack<byte[]> receivedPackets = new Stack<byte[]>();

	@Override
	public String getServiceName() {
		return UDPClientService.class.getSimpleName();
	}

	@Override
	public void onCreate() {
		Log.e(TAG, "==========>onCreate!!!");
		super.onCreate();
        connect();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        if (channel != null){
            try {
                // Waits for the close before the workers are told to stop.
                channel.close().sync();
                Log.e(TAG, "==========>onDestroy:====>Close Channel OK");
            } catch (Exception e) {
                Log.e(TAG, "==========>onDestroy:====>Close Channel Ex");
            }
        }
		// closeChannel clears the connected flag first, so both workers leave their loops, and
		// then it joins them from this thread.
		stopRequested = true;
        closeChannel();
	}

	@Override
	public void handleIntent(Intent intent, int flags) {
		String action = intent.getAction();
		if ("vn.tdc.ivip.ACTION_SEND_REQUEST".equals(action)) {
			// The request JSON travels in the extra named "response"; text that does not parse as
			// a JSON object is logged and dropped.
			String param = intent.getExtras().getString("response");
			try {
				JSONObject req = new JSONObject(param);
				enqueueRequest(req);
			} catch (JSONException e) {
				Log.e(TAG, "Invalid Request Format", e);
			}
		}
	}

    public void postResponse(byte[] data){
        Log.d(TAG, "===>postResponse called");
        synchronized (receivedPackets){
            receivedPackets.push(data);
        }
    }

    /**
     * Synchronized so two concurrent callers cannot both create a socket and start two pairs of
     * worker threads.
     */
    public synchronized void connect() {
        if (isConnected()) {
        } else if (createSocket()) {
            startWriter();
            startReader();
            Log.d(TAG, "Service connected!");
        }
    }

    boolean createSocket() {
        try {
            // Any previous channel and event loop group are released first, so this method also
            // serves the writer's reconnect after a failed send.
            if (channel != null) {
                channel.close();
                channel = null;
            }
            if (eventGroup != null) {
                eventGroup.shutdownGracefully();
                eventGroup = null;
            }
            serverAddress = new InetSocketAddress(IpResolver.resolveHost(GameConfig.serverHost), GameConfig.serverPort);
            NioEventLoopGroup group = new NioEventLoopGroup();
            eventGroup = group;
            Bootstrap b = new Bootstrap();
            b.group(group)
                .channel(NioDatagramChannel.class)
                .option(ChannelOption.SO_BROADCAST, true)
                .handler(new UdpChannelInitializer(this));

            // bind(0) takes an ephemeral local port; the server address is used only as the
            // destination of each datagram.
            channel = b.bind(0).sync().channel();
            Log.d(TAG, "socket://" + GameConfig.serverHost + ":" + GameConfig.serverPort);
        } catch (Throwable e) {
            Log.e(TAG, "createSocket", e);
            if (eventGroup != null) {
                eventGroup.shutdownGracefully();
                eventGroup = null;
            }
            setConnected(false);
            reportStatus(STATUS_COULD_NOT_CONNECT);
            return false;
        }
        connected = true;
        stopRequested = false;
        statusText = "";
        // Queued requests are discarded on every successful (re)connect; a batch the writer has
        // already serialized still goes out on its retry.
        pendingRequests.removeAllElements();
        reportStatus(STATUS_CONNECTED);
        return true;
    }

    private void startWriter() {
		RequestWriter requestWriter = new RequestWriter(this);
		writerThread = new Thread(requestWriter);
		writerThread.start();
		Log.d(TAG, "Writer started!");
	}

	private void startReader() {
		ResponseReader responseReader = new ResponseReader(this);
		readerThread = new Thread(responseReader);
		readerThread.start();
		Log.d(TAG, "Reader started!");
	}

	public void requestStop() {
		stopRequested = true;
	}

	/**
	 * Blocks until both worker threads end (other than the calling thread itself), so it must
	 * not be called while either thread is waiting on this call.
	 */
	final void closeChannel() {
		// Clearing the flag first is what makes both worker loops exit so the joins below can
		// return.
		setConnected(false);
        if (channel != null){
			try {
				Thread current = Thread.currentThread();
				if (writerThread != current) writerThread.join();
				writerThread = null;
				if (readerThread != current) readerThread.join();
				readerThread = null;
			} catch (Throwable th) {
				reportStatus(STATUS_ERROR);
			} finally {
				// The other worker may have closed it while this one waited on its join.
				if (channel != null) channel.close();
	            channel = null;
			}
        }
        if (eventGroup != null) {
            eventGroup.shutdownGracefully();
            eventGroup = null;
        }
		reportStatus(STATUS_DISCONNECTED);
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Only -5, -3 and -2 have named cases in reportStatus, and -1 is forwarded unchanged; any
	 * other value, STATUS_ERROR included, goes to the default branch.
	 */
	public final static int STATUS_ERROR = -4,
	STATUS_COULD_NOT_CONNECT = -2,
	STATUS_CONNECTED = -3,
	STATUS_DISCONNECTED = -5;

	protected void reportStatus(int event) {
		switch (event) {
		case STATUS_DISCONNECTED:
			notifyListeners(STATUS_DISCONNECTED);
			break;
		case STATUS_CONNECTED:
			notifyListeners(STATUS_CONNECTED);
			break;
		case STATUS_COULD_NOT_CONNECT:
			notifyListeners(STATUS_COULD_NOT_CONNECT);
			break;
		case -1:
			notifyListeners(-1);
			break;
		default:
			// any other event is treated as an error
			requestStop();
			notifyListeners(STATUS_ERROR);
			break;
		}
	}

	private void notifyListeners(int status) {
		// Callbacks run on the reporting thread while the listener lock is held.
		synchronized (listeners) {
			int l = listeners.size();
			for (int i = 0; i < l; i++) {
				((IntCallback) listeners.elementAt(i)).onValue(status);
			}
		}
	}

	public void enqueueRequest(JSONObject request) {
		// A null request is ignored and does not count as activity for the heartbeat timer.
		if (request != null) {
			synchronized (pendingRequests) {
				pendingRequests.addElement(request);
			}
			lastActivityTime = System.currentTimeMillis();
		}
	}

	public void setConnected(boolean connected) {
        this.connected = false;
	}

}
