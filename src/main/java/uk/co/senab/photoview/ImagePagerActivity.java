/*
 * Reads the url array and the start index from the launching intent and hands them to a ViewPager
 * through ImagePagerAdapter.
 */
package uk.co.senab.photoview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ixnolia.yxt.teacher.R;

/**
 * 查看大图: the pictures at the "image_urls" extra, one full-screen zoomable page each, opened at
 * the "image_index" extra. No urls give an empty pager.
 */
public class ImagePagerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);

		String[] urls = getIntent().getStringArrayExtra("image_urls");
		// A missing extra becomes an empty array, so the adapter's count is zero instead of a null
		// dereference.
		if (urls == null) {
			urls = new String[0];
		}

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(this, urls));
		pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
	}
}
