/*
 * Drives the picker fragment with a real, oversized JPEG handed back as a picked result, then
 * pumps the main looper until AppState.cacheFile is set. The asserts check that the output is
 * non-empty and at most 50 KB, that the original is still larger, and that the fragment is gone.
 */
package com.dalbedor.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.ParentsDataActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The picture picker without crop: the picked picture is copied, shrunk and re-encoded by
 * ImageLoadTask on AsyncTask2's worker, and the result reaches the screen on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturePickerTest {

	@Test
	public void aPickedPictureIsShrunkOffTheMainThreadAndHandedToTheScreen() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ParentsDataActivity activity = Robolectric.buildActivity(ParentsDataActivity.class).setup().get();
		// a noisy 1600x1200 photo, far above 50 KB as a JPEG
		BufferedImage photo = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
		// Seeded random noise compresses poorly, so the JPEG stays above 50 KB on every run; a
		// plain image could fall under the limit and make the size check prove nothing.
		Random random = new Random(1);
		for (int x = 0; x < 1600; x++) {
			for (int y = 0; y < 1200; y++) {
				photo.setRGB(x, y, random.nextInt());
			}
		}
		File picked = new File(activity.getCacheDir(), "picked.jpg");
		ImageIO.write(photo, "jpg", picked);
		// Cleared so that the wait loop below ends only on a result from this pick.
		AppState.cacheFile = null;

		BaseGetImageFragment.show(activity, false);
		// Runs the pending fragment transaction so that findFragmentById can find the picker.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		BaseGetImageFragment picker = (BaseGetImageFragment) activity.getFragmentManager().findFragmentById(R.id.decor_view);
		picker.onActivityResult(12, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// Polls up to 200 times at 20 ms, about four seconds, giving the worker real time while
		// each idle delivers whatever it posted to the main thread.
		for (int i = 0; i < 200 && AppState.cacheFile == null; i++) {
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}

		assertNotNull(AppState.cacheFile);
		assertTrue(AppState.cacheFile.length() > 0 && AppState.cacheFile.length() <= 50 * 1024);
		assertTrue(picked.length() > 50 * 1024);
		// the picker closed once the screen had the picture
		assertNull(activity.getFragmentManager().findFragmentById(R.id.decor_view));
	}
}
