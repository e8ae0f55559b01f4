/*
 * Worker thread that fetches one inclusive byte range over HTTP GET and writes it through its own
 * RandomAccessFile, which it closes when it ends. Progress lives in downloaded, which grows as
 * each block is written.
 */
package com.dalbedor.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one byte range of the downloader's URL into the file, which is already positioned at
 * the range's start.
 */
class DownloadThread extends Thread {
	private final FileDownloader downloader;
	private final long startPosition;
	private final long range;
	private final RandomAccessFile file;
	private final int connectTimeout;
	private final int readTimeout;

	/**
	 * Only this thread writes it; it is volatile so other threads reading it see the current
	 * count.
	 */
	volatile long downloaded;

	DownloadThread(FileDownloader downloader, long startPosition, long range, RandomAccessFile file,
			int connectTimeout, int readTimeout) {
		this.downloader = downloader;
		this.startPosition = startPosition;
		this.range = range;
		this.file = file;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(downloader.url).openConnection();
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod("GET");
			// The end of the header is inclusive: start 0 and range 1000 request bytes=0-999.
			conn.setRequestProperty("Range", "bytes=" + startPosition + "-" + (startPosition + range - 1));
			InputStream in = conn.getInputStream();
			// Each read asks for no more than what is left of the range, so nothing past the range
			// is written. For example, 1808 bytes are requested once 8192 of 10000 are done.
			byte[] buffer = new byte[8192];
			int len;
			// The last range may run past the end of the file; the stream then ends first.
			while (downloaded < range && (len = in.read(buffer, 0, (int) Math.min(buffer.length, range - downloaded))) != -1) {
				file.write(buffer, 0, len);
				downloaded += len;
			}
			in.close();
		} catch (IOException e) {
			// A failed range is only logged; downloaded keeps the bytes written before the error.
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			try {
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
