/*
 * Builds the device's picture folders from two MediaStore queries on the calling thread: first a
 * map from image id to thumbnail file, then every picture newest first, each added to its folder's
 * group. The result is cached in one list that a reload clears and refills.
 */
package com.ixnolia.yxt.teacher.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixnolia.yxt.teacher.model.ItemGroup;
import com.ixnolia.yxt.teacher.model.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's pictures, read through MediaStore and grouped by folder. Each picture is a
 * ListItem: imageId = its MediaStore id (unique), thumbnailPath = its thumbnail file, if any,
 * and imagePath = its file.
 */
public class AppDataManager {
	private static AppDataManager instance;

	private final Context context;
	private final List<ItemGroup> buckets = new ArrayList<ItemGroup>();
	private boolean loaded = false;

	private AppDataManager(Context context) {
		this.context = context;
	}

	public static synchronized AppDataManager getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, so the singleton does not hold on to the activity
			// that first asked.
			instance = new AppDataManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * The folders, newest pictures first. They are read once; refresh reads them again.
	 */
	public List<ItemGroup> getImageBuckets(boolean refresh) {
		if (refresh || !loaded) {
			loadImageBuckets();
		}
		// The same list object is returned every time, so a later refresh changes the list that
		// earlier callers hold.
		return buckets;
	}

	private void loadImageBuckets() {
		ContentResolver resolver = context.getContentResolver();

		Map<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// A repeated image id keeps the last thumbnail row; a picture with no row gets a
				// null thumbnailPath.
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}

		// LinkedHashMap keeps folders in order of first appearance in the date-sorted query, so
		// the folder holding the newest picture comes first.
		Map<String, ItemGroup> byFolder = new LinkedHashMap<String, ItemGroup>();
		cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			// Column indexes follow the projection: 0 id, 1 bucket id, 2 folder name, 3 file path.
			while (cursor.moveToNext()) {
				ItemGroup bucket = byFolder.get(cursor.getString(1));
				if (bucket == null) {
					bucket = new ItemGroup();
					bucket.name = cursor.getString(2);
					bucket.items = new ArrayList<ListItem>();
					byFolder.put(cursor.getString(1), bucket);
				}
				ListItem item = new ListItem();
				item.imageId = cursor.getString(0);
				item.thumbnailPath = thumbnails.get(item.imageId);
				item.imagePath = cursor.getString(3);
				bucket.items.add(item);
				bucket.count++;
			}
			cursor.close();
		}

		buckets.clear();
		buckets.addAll(byFolder.values());
		// Set even when a query returns null, so an empty result is cached until the next refresh.
		loaded = true;
	}
}
