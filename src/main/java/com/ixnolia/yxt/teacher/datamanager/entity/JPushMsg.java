/*
 * Plain holder for one stored push, built either from a database row or from the push's JSON
 * extra.
 */
package com.ixnolia.yxt.teacher.datamanager.entity;

import org.json.JSONObject;

/**
 * A push message from the JSON extra that JPush delivers: which item (msgId) of which kind
 * (msgType) changed when (msgTime). msgCount counts the pushes stored for one circle category.
 */
public class JPushMsg {
	private long msgId;
	private int msgType;
	private long msgTime;
	private int msgCount = 1;

	public JPushMsg(long msgId, int msgType, long msgTime, int msgCount) {
		this.msgId = msgId;
		this.msgType = msgType;
		this.msgTime = msgTime;
		// The JSON constructor always passes 1 here, while rows read from the database pass their
		// stored count.
		this.msgCount = msgCount;
	}

	public JPushMsg(JSONObject json) {
		// optLong and optInt return 0 for a missing or non-numeric key, so such a push gets an id,
		// type or time of 0.
		this(json.optLong("msgId"), json.optInt("msgType"), json.optLong("msgTime"), 1);
	}

	public long getMsgId() {
		return msgId;
	}

	public int getMsgType() {
		return msgType;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}
}
