/*
 * Collects strings in memory as length-prefixed modified UTF-8 and returns the bytes gathered so
 * far.
 */
package com.callevex.galaxy.card.game.network;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class PacketWriter {
    private ByteArrayOutputStream os = new ByteArrayOutputStream();
    private DataOutputStream bos = new DataOutputStream(os);

    public PacketWriter() {

    }

    /**
     * writeUTF emits a two-byte length, then the encoded bytes; failures such as a null string are
     * printed, not thrown.
     */
    public void writeString(String s) {
        try {
            bos.writeUTF(s);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a copy of everything written so far, or null if flushing fails.
     */
    public byte[] toByteArray() {
        try {
            bos.flush();
            return os.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

}
