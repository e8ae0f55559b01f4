/*
 * A pager adapter that builds a PhotoView when the pager asks for a page, starts an asynchronous
 * image load into it, and removes it when the pager discards the page. The view itself is the key
 * the pager hands back, which is why isViewFromObject compares identity.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolia.yxt.teacher.App;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One PhotoView per url, made when its page is first shown.
 */
class ImagePagerAdapter extends PagerAdapter {
	private final Context context;
	private final String[] urls;

	ImagePagerAdapter(Context context, String[] urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(context);
		// displayImage returns at once and the load runs under App.getEmptyPhotoOptions();
		// position is always below urls.length, since the pager asks only for positions under
		// getCount.
		ImageLoader.getInstance().displayImage(urls[position], photoView, App.getEmptyPhotoOptions());
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
