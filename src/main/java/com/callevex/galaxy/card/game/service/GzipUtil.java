/*
 * Inflates a gzip byte array held entirely in memory and returns the uncompressed bytes.
 */
package com.callevex.galaxy.card.game.service;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtil {
	public static byte[] decompress(byte[] in) throws IOException {

	    final int BUFFER_SIZE = 1024;
	    ByteArrayInputStream bis = new ByteArrayInputStream(in);
	    // Input without a valid gzip header makes this constructor throw a ZipException, which is
	    // an IOException.
	    GZIPInputStream gis = new GZIPInputStream(bis);
	    ByteArrayOutputStream fos = new ByteArrayOutputStream();
	    byte[] data = new byte[BUFFER_SIZE];
	    int count;
	    // read returns -1 at end of stream, so the loop stops on any non-positive count, copying
	    // at most 1024 bytes per pass.
	    while ((count = gis.read(data)) > 0)
	          fos.write(data, 0, count);
	    fos.close();
	    gis.close();
	    return fos.toByteArray();
	}
}
