/*
 * Resolves a host name to a dot-separated decimal address string, returning an empty string when
 * the host cannot be found.
 */
package com.callevex.galaxy.card.game.network;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IpResolver {
    /**
     * getByName may block on a DNS query; a numeric address string is parsed without a lookup.
     */
    public static String resolveHost(String hostname) {

        String ip = "";
        try {
            InetAddress address = InetAddress.getByName(hostname);

            // Convert the IP address to a string
            byte[] ipAddr = address.getAddress();
            for (int i = 0; i < ipAddr.length; i++) {
                if (i > 0) {
                    ip += ".";
                }
                // Masking turns the signed byte into 0..255, so byte -64 becomes 192. An IPv6
                // address yields sixteen dot-separated numbers.
                ip += (ipAddr[i] & 0xFF);
            }

            System.out.println("IP Address: " + ip);
        } catch (UnknownHostException e) {
            System.out.println("Host not found: " + e.getMessage());
        }

        return ip;

    }
}
