/*
 * Downloads one URL into a local file using several threads that each write their own byte range.
 * start reads the content length, sizes the file to match, then gives every DownloadThread a
 * separate RandomAccessFile set to the start of its range. isRunning and getProgress then poll the
 * threads, so both need start to have run.
 */
package com.dalbedor.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
	private DownloadThread[] threads;
	public long fileSize;
	private int threadCount;
	private String filePath;
	private int connectTimeout;
	private int readTimeout;

	String url;

	/***
	 * 
	 * @param threadCount
	 *            线程数目
	 * @param connectTimeout
	 *            连接超时,单位毫秒
	 * @param readTimeout
	 *            读取超时,单位毫秒
	 */
	public FileDownloader(String url, String filePath, int threadCount, int connectTimeout, int readTimeout) {
		this.url = url;
		this.threadCount = threadCount;
		this.filePath = filePath;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		// Slots stay null until start fills them.
		threads = new DownloadThread[threadCount];

	}

	/**
	 * 开始下载文件
	 * 
	 * @throws IOException
	 */
	public void start() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setRequestMethod("GET");
		conn.setRequestProperty("Accept",
				"image/gif,image/jpeeg,image/pjpeg,application/x-shockwave-flash,application/xaml+xml,application/vnd.ms-xpsdocument," +
						"application/x-ms-xbap," + "application/x-ms-application,application/vnd.ms-excel,application/vnd.ms-powerpoint,application/msword,*/*");
		conn.setRequestProperty("Accept-Language", "zh-CN");
		conn.setRequestProperty("Charset", "UTF-8");

		// 得到文件长度
		fileSize = conn.getContentLength();
		// This first connection only reads the length and is closed before any data is fetched.
		conn.disconnect();

		// range is fileSize / threadCount + 1 whether or not the division is exact. For 1000 bytes
		// and 4 threads, range is 251, so ranges start at 0, 251, 502 and 753.
		long range = (fileSize % threadCount == 0) ? (fileSize / threadCount) + 1 : (fileSize / threadCount + 1);
		RandomAccessFile randomFile = new RandomAccessFile(filePath, "rw");

		// Sizing the file first lets each thread write its range at any offset.
		randomFile.setLength(fileSize);
		randomFile.close();

		// 起始位置
		long startPosition = 0;
		for (int i = 0; i < threadCount; i++) {

			// Each thread gets its own handle, so a seek by one thread does not move another
			// thread's position.
			randomFile = new RandomAccessFile(filePath, "rw");
			randomFile.seek(startPosition);
			threads[i] = new DownloadThread(this, startPosition, range, randomFile, connectTimeout, readTimeout);
			threads[i].start();

			// 设置起始位置
			startPosition = startPosition + range;
		}

	}

	/**
	 * True as soon as any thread is alive; false only once every thread has ended.
	 */
	public boolean isRunning() {
		boolean running = false;
		for (int i = 0; i < threads.length; i++) {
			if (!threads[i].isAlive()) {
				continue;
			} else {
				running = true;
				break;
			}

		}
		return running;
	}

	public double getProgress() {
		long downloadedSize = 0;
		for (int i = 0; i < threadCount; i++) {
			downloadedSize += threads[i].downloaded;
		}
		// For 500 of 1000 bytes this gives 0.5; a fileSize of 0 makes the double division yield
		// NaN or infinity.
		return (double) downloadedSize * 1.0 / fileSize;
	}

}
