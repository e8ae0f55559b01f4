/*
 * Checks that the App Robolectric created has run its onCreate fully: the static context, the
 * image loader with its three display options, the storage service object, an open database and
 * push all in place.
 */
package com.ixnolia.yxt.teacher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.jpush.android.api.JPushInterface;

import com.ixnolia.yxt.teacher.datamanager.sql.DBHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.oss.OssConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void onCreateSetsUpImagesStorageSettingsPushAndDatabase() {
		// Robolectric has already run App.onCreate before the test starts, so these checks only
		// read the state it left behind.
		App app = (App) RuntimeEnvironment.getApplication();
		assertSame(app, App.context);
		assertTrue(ImageLoader.getInstance().isInited());
		assertNotNull(App.getUserDisplayOptions());
		assertNotNull(App.getBabyDisplayOptions());
		assertNotNull(App.getEmptyPhotoOptions());
		assertSame(OssConfig.service, com.a.a.a.b.c_2.a());
		assertTrue(DBHelper.getInstance().getDb().isOpen());
		// push is on until the user switches it off
		assertTrue(!JPushInterface.isPushStopped(app));
	}
}
