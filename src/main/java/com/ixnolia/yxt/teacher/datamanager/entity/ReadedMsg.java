/*
 * Immutable read record; ReadedMsgDao compares its time with push times to decide what is unread,
 * and uses the same time to expire old records.
 */
package com.ixnolia.yxt.teacher.datamanager.entity;

/**
 * A notice the teacher has read, with the notice's own time.
 */
public class ReadedMsg {
	final long id;
	final int type;
	final long time;

	public ReadedMsg(long id, int type, long time) {
		this.id = id;
		this.type = type;
		this.time = time;
	}

	public long getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public long getTime() {
		return time;
	}
}
