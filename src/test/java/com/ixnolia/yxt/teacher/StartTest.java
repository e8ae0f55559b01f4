/*
 * Checks the splash's timing and routing with Robolectric's paused main looper. The looper clock
 * is moved by hand so the two-second delay can be bracketed, and started activities are read back
 * from the shadow instead of being run.
 */
package com.ixnolia.yxt.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ixnolia.yxt.teacher.activity.GuideFragmentActivity;
import com.ixnolia.yxt.teacher.activity.LoginActivity;
import com.ixnolia.yxt.teacher.activity.StartPageActivity;
import com.ixnolia.yxt.teacher.datamanager.entity.ReadedMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.ReadedMsgDao;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: the splash clears expired read records and, after two seconds, shows the guide on
 * the first run (its last page leads on to the login screen), the login screen on later runs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunShowsTheGuideOnceWhoseLastPageLeadsToLogin() {
		LoginInfoStore.getInstance().setFirstRun(true);
		StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		// 1900 ms and then 100 more bracket the delay: nothing has started just before two
		// seconds, and the guide starts at exactly two.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertNull(Shadows.shadowOf(start).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent guide = Shadows.shadowOf(start).getNextStartedActivity();
		assertEquals(GuideFragmentActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(start.isFinishing());
		// By the time the guide starts, the first-run flag is already cleared, so the guide shows
		// only once.
		assertFalse(LoginInfoStore.getInstance().isFirstRun());

		GuideFragmentActivity pages = Robolectric.buildActivity(GuideFragmentActivity.class, guide).setup().get();
		ViewPager pager = (ViewPager) pages.findViewById(R.id.pager);
		// There are four pages. The start button is used on the last one, index 3, after idling so
		// that the page change is applied.
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		ShadowLooper.idleMainLooper();
		pages.findViewById(R.id.btn_guide_start).performClick();
		assertEquals(LoginActivity.class.getName(),
				Shadows.shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
		assertTrue(pages.isFinishing());
	}

	@Test
	public void laterRunClearsExpiredReadRecordsAndShowsLogin() throws InterruptedException {
		LoginInfoStore.getInstance().setFirstRun(false);
		long now = System.currentTimeMillis();
		// These records are eleven and nine days back, 950,400,000 and 777,600,000 ms. The first
		// must be removed and the second kept, so the expiry cutoff lies between nine and eleven
		// days.
		ReadedMsgDao.getInstance().save(new ReadedMsg(1, 3, now - 11L * 24 * 3600 * 1000));
		ReadedMsgDao.getInstance().save(new ReadedMsg(2, 3, now - 9L * 24 * 3600 * 1000));

		StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		// the records are cleared on a worker thread
		for (int i = 0; i < 50 && !ReadedMsgDao.getInstance().isUnReadMsg(1, 3, 0); i++) {
			Thread.sleep(20);
		}
		// After at most 50 polls of 20 ms, about one second, record 1 reports unread, so its read
		// record was removed, while record 2 still counts as read.
		assertTrue(ReadedMsgDao.getInstance().isUnReadMsg(1, 3, 0));
		assertFalse(ReadedMsgDao.getInstance().isUnReadMsg(2, 3, 0));

		// Only the looper clock moves here; the worker thread above ran in real time.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(LoginActivity.class.getName(),
				Shadows.shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}
}
