/*
 * Robolectric tests of the read-notice and push-message DAOs against the app's real local
 * database. Every test first empties both tables, so rows from earlier tests cannot change the
 * counts or the read state.
 */
package com.ixnolia.yxt.teacher.datamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.datamanager.entity.JPushMsg;
import com.ixnolia.yxt.teacher.datamanager.entity.ReadedMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.DBHelper;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.ReadedMsgDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the local store that the notice and push jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

	/**
	 * One time per test instance; the assertions use it with small offsets to test the time
	 * comparison.
	 */
	private final long now = System.currentTimeMillis();

	@Before
	public void empty() {
		DBHelper.getInstance().getDb().delete("jpush_msg", null, null);
		DBHelper.getInstance().getDb().delete("readed_msg", null, null);
	}

	@Test
	public void aNoticeIsReadUntilItChangesAndPerTypeAndId() {
		ReadedMsgDao dao = ReadedMsgDao.getInstance();
		// A notice with no saved record counts as unread.
		assertTrue(dao.isUnReadMsg(5, 3, now));
		dao.save(new ReadedMsg(5, 3, now));
		assertFalse(dao.isUnReadMsg(5, 3, now));
		// A record applies while the notice's time is at or before the saved time; one millisecond
		// later counts as a change.
		assertFalse(dao.isUnReadMsg(5, 3, now - 1));
		// changed after it was read
		assertTrue(dao.isUnReadMsg(5, 3, now + 1));
		// another notice, or the same id in another kind
		assertTrue(dao.isUnReadMsg(6, 3, now));
		// The record matches on both id and type, so id 5 with type 11 is still unread.
		assertTrue(dao.isUnReadMsg(5, 11, now));
	}

	@Test
	public void readRecordsOlderThanTheExpiryAreDropped() {
		ReadedMsgDao dao = ReadedMsgDao.getInstance();
		dao.save(new ReadedMsg(1, 3, now - AppState.EXPIRE_DURATION - 1000));
		dao.save(new ReadedMsg(2, 3, now - AppState.EXPIRE_DURATION + 60000));
		dao.deleteExpiredRecord();
		// The first record lies 1000 ms past the expiry, so it is deleted and the notice reads as
		// unread again. The second lies 60 s inside the expiry and is kept.
		assertTrue(dao.isUnReadMsg(1, 3, now - AppState.EXPIRE_DURATION - 1000));
		assertFalse(dao.isUnReadMsg(2, 3, now - AppState.EXPIRE_DURATION + 60000));
	}

	@Test
	public void pushesAreCountedAndClearedByTypeAndCircleCategoriesKeepTheirCount() {
		JPushMsgDao dao = JPushMsgDao.getInstance();
		dao.save(new JPushMsg(21, 8, now, 1));
		dao.save(new JPushMsg(22, 8, now, 1));
		dao.save(new JPushMsg(21, 8, now + 1, 1));
		dao.save(new JPushMsg(23, 7, now, 1));
		// Id 21 is saved twice in type 8, so it counts once and the count is 2, not 3.
		assertEquals(2, dao.getCount(8));
		assertEquals(1, dao.getCount(7));
		dao.deleteAll(8);
		assertEquals(0, dao.getCount(8));
		assertEquals(1, dao.getCount(7));

		assertFalse(dao.existEduCirleJPush(4));
		// The fourth argument is the count that getEduCirleJPushCount returns for id 4; an unknown
		// id gives 0.
		dao.save(new JPushMsg(4, 15, now, 3));
		assertTrue(dao.existEduCirleJPush(4));
		assertEquals(3, dao.getEduCirleJPushCount(4));
		assertEquals(0, dao.getEduCirleJPushCount(5));
		dao.deleteEduCirleJPush(4);
		// Deleting circle pushes by id also empties the count for type 15.
		assertEquals(0, dao.getCount(15));
	}
}
