/*
 * Shows a grid of small pictures while keeping the big-picture URLs of a second list ready for a
 * full-screen pager. setItems loads both lists, and getView draws each small picture through the
 * shared ImageLoader. When big URLs exist, getView also attaches a tap listener built from the
 * adapter and the row position. openImagePager and openHomeworkDetail start the pager and homework
 * detail screens with their intent extras.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.homework.HomeWorkDetailActivity;
import com.ixnolia.yxt.teacher.model.PicUrl;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.ImagePagerActivity;

public class GalleryAdapter2 extends BaseAdapter {

	Activity activity = null;
	private LayoutInflater inflater = null;
	private List<PicUrl> items = new ArrayList<PicUrl>();
	
	String label = "";
	/**
	 * Big-picture URLs in allPics order. This stays null until setItems receives a non-empty
	 * allPics, and while it is null no tap listener is attached.
	 */
	String[] imageUrls;

	public GalleryAdapter2(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * pos is the index into picUrls that the pager opens on, sent as image_index next to the whole
	 * array under image_urls.
	 */
	final void openImagePager(Activity context, int pos, String[] picUrls) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", picUrls);
		intent.putExtra("image_index", pos);
		context.startActivity(intent);
	}

	final void openHomeworkDetail(String homeworkId) {
		Intent intent = new Intent(activity, HomeWorkDetailActivity.class);
		intent.putExtra("homeworkIds", homeworkId);
		activity.startActivity(intent);
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * smallPics is kept as given, not copied. With allPics of three entries, imageUrls becomes a
	 * three-element array of their getBigPic values. The adapter is not notified here.
	 */
	public void setItems(List<PicUrl> smallPics, List<PicUrl> allPics) {
		this.items = smallPics;
		
		if (allPics.size() > 0) {
			imageUrls = new String[allPics.size()];
			
			for (int i = 0; i < imageUrls.length; i++) {
				imageUrls[i] = allPics.get(i).getBigPic();
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();	
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gallery_pic, null);
			holder = new ImageGridHolder(this);
			holder.imageView = (RoundedImageView) convertView
					.findViewById(R.id.iv_pic);
			// The listener is bound only when the row view is first created, using the position at
			// that moment; a recycled view keeps the listener it already has.
			if (imageUrls != null && imageUrls.length > 0) {
				holder.imageView.setOnClickListener(new ImageGridClickListener(
						this, position));
			}

			convertView.setTag(holder);
		} else {
			holder = (ImageGridHolder) convertView.getTag();
		}

		// picture
		ImageLoader.getInstance().displayImage(items.get(position).getSmallPic(),
			holder.imageView, App.getEmptyPhotoOptions());

		return convertView;
	}
}
