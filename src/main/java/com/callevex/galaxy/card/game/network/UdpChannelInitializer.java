/*
 * Netty calls initChannel once when a channel registers, and each UDP channel gets its own
 * UdpClientHandler bound to the shared UDPClientService.
 */
package com.callevex.galaxy.card.game.network;

import com.callevex.galaxy.card.game.service.UDPClientService;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.DatagramChannel;

public class UdpChannelInitializer extends ChannelInitializer {
    private UDPClientService service;

    @Override
    public void initChannel(Channel ch) {
        // The cast throws ClassCastException if this initializer is used on a channel that is not
        // a datagram channel.
        registerHandler((DatagramChannel) ch);
    }

    public UdpChannelInitializer(UDPClientService service) {
        this.service = service;
    }

    public void registerHandler(DatagramChannel datagramChannel) {
        datagramChannel.pipeline().addLast("handler", new UdpClientHandler(service));
    }
}
