/*
 * Netty inbound handler for UDP. It unwraps each datagram, reads a two-byte length from its
 * payload, copies that many bytes out and posts them to the UDPClientService. On a pipeline
 * exception it closes the channel and, while the device is online, marks the service disconnected.
 */
package com.callevex.galaxy.card.game.network;

import android.util.Log;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.service.UDPClientService;
import com.callevex.galaxy.card.game.receiver.NetworkStateReceiver;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;

import java.nio.ByteBuffer;

public class UdpClientHandler extends SimpleChannelInboundHandler {

    private UDPClientService service;
    private String tag = "UDPClientHandler";

    @Override
    public void channelRead0(ChannelHandlerContext ctx, Object DatagramPacket) {
        // SimpleChannelInboundHandler releases the message after this returns, so handlePacket
        // copies the bytes out instead of passing the ByteBuf on.
        handlePacket(ctx, (DatagramPacket) DatagramPacket);
    }

    public UdpClientHandler(UDPClientService service) {
        this.service = service;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        Log.v(tag, "=====>channelActive");
    }

    // Reads a length-prefixed payload from the datagram and hands it to the service
    public void handlePacket(ChannelHandlerContext ctx, DatagramPacket datagram) {
        ByteBuf payload = datagram.content();
        // Fewer than two bytes cannot hold the length prefix, so such datagrams are dropped
        // silently.
        if (payload.readableBytes() < 2) {
            return;
        }

        // readShort is big-endian and signed. Bytes 00 05 give 5, while a prefix of 0x8000 or
        // above is negative and is dropped below.
        short size = payload.readShort();
        Log.v(tag, "=====>channelRead0:"+size);
        // A length longer than the remaining bytes means a truncated packet. Bytes past the length
        // are ignored, so prefix 3 with 5 bytes following posts only the first 3.
        if (size < 0 || size > payload.readableBytes()) {
            return;
        }
        // allocate gives a heap buffer whose backing array is exactly size bytes, so readBytes
        // fills it completely.
        ByteBuffer byteBuffer = ByteBuffer.allocate(size);
        byte[] byteArray = byteBuffer.array();

        payload.readBytes(byteArray);
        service.postResponse(byteArray);
    }


    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable e) {
        Log.v(tag, "=====>exceptionCaught");
        try {
            // Forwards the exception to the next handler in the pipeline before the channel is
            // closed.
            super.exceptionCaught(ctx, e);
            Channel ch = ctx.channel();
            if (ch != null) {
                if (ch.isOpen()) {
                    ch.close();
                }
            }

            // The service is marked disconnected only while the device reports connectivity;
            // failures while offline leave its state unchanged.
            if (NetworkStateReceiver.isOnline2(MyGame.getContext())) {
                service.setConnected(false);
            }

        } catch (Exception re) {
            re.printStackTrace();

            // The same state update runs when forwarding or closing throws.
            if (NetworkStateReceiver.isOnline2(MyGame.getContext())) {
                service.setConnected(false);
            }

        }
    }

}
