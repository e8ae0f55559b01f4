/*
 * Loads images from local files into ImageViews, using a soft-reference cache and one background
 * thread for each miss. loadImage picks the thumbnail or the full path, tags the view with it, and
 * shows a cached bitmap at once when there is one. Otherwise it starts an ImageLoadThread. That
 * thread decodes through decodeSampledBitmap, stores the result with cacheBitmap and posts an
 * ImageSetter through mainHandler. The view's tag is the shared state that lets a late result be
 * dropped once the view has moved on to another path.
 */
package com.ixnolia.yxt.teacher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.ixnolia.yxt.teacher.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader
{
  private Context context;
  // Filled by the load threads and read on the main thread, so every access is synchronized.
  private Map<String, SoftReference<Bitmap>> bitmapCache;
  /**
   * Display size in pixels, the bound that full-size decodes are sampled down to.
   */
  private int screenWidth;
  private int screenHeight;
  public final String tag = getClass().getSimpleName();

  private static ImageLoader instance = null;

  public ImageLoader(Context context)
  {
    this.bitmapCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    if (context.getApplicationContext() != null)
      this.context = context.getApplicationContext();
    else {
      this.context = context;
    }
    DisplayMetrics dm = new DisplayMetrics();
    dm = this.context.getResources().getDisplayMetrics();

    this.screenWidth = dm.widthPixels;
    this.screenHeight = dm.heightPixels;
  }

  /**
   * The first caller's context builds the single instance; context arguments passed later are
   * ignored.
   */
  public static ImageLoader getInstance(Context context) {
    if (instance == null) {
      synchronized (ImageLoader.class) {
        instance = new ImageLoader(context);
      }
    }
    return instance;
  }

  /**
   * Handler() binds to the looper of the thread that creates the loader, so the loader must be
   * created on the main thread for ImageSetter to update views.
   */
  public Handler mainHandler = new Handler();

  private void showPlaceholder(ImageView iv)
  {
    // This sets the background, not the image, so clearing the image later leaves the placeholder
    // visible.
    iv.setBackgroundResource(R.drawable.bg_img);
  }

  void showBitmap(ImageView iv, Bitmap bitmap, String path)
  {
    if ((iv == null) || (bitmap == null) || (path == null))
    {
      return;
    }

    iv.setImageBitmap(bitmap);

    iv.setTag(path);
  }

  public Bitmap decodeSampledBitmap(String filePath, boolean isThumb)
    throws IOException
  {
    BufferedInputStream bufferedInput = new BufferedInputStream(
      new FileInputStream(new File(filePath)));
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;

    // The first pass reads only the dimensions and consumes the stream, so the stream is reopened
    // for the real decode.
    BitmapFactory.decodeStream(bufferedInput, null, options);
    bufferedInput.close();

    if (isThumb)
    {
      int height = 256;
      int width = 256;

      // halve until the image fits into width x height
      int i = 0;
      // For example, a 1000x800 file gives 1000>>2 = 250 and 800>>2 = 200, both within 256, so i =
      // 2 and inSampleSize = 4.
      for (; 
        (options.outWidth >> i > width) || 
        (options.outHeight >> i > height); i++);
      bufferedInput = new BufferedInputStream(new FileInputStream(new File(
        filePath)));
      options.inSampleSize = (int)Math.pow(2.0D, i);
      options.inJustDecodeBounds = false;
      Bitmap thumb = BitmapFactory.decodeStream(bufferedInput, null, 
        options);
      bufferedInput.close();
      return thumb;
    }
    int i = 0;
    // Halves until both sides fit the screen; a 4000x3000 image on a 1080x1920 screen stops at i =
    // 2, a sample size of 4.
    while (((options.outWidth >> i > this.screenWidth) || 
      (options.outHeight >> i > this.screenHeight)) && 
      ((options.outWidth >> i > this.screenWidth) || 
      (options.outHeight >> i > this.screenHeight))) {
      ++i;
    }
    bufferedInput = new BufferedInputStream(new FileInputStream(new File(
      filePath)));

    options.inSampleSize = (int)Math.pow(2.0D, i);
    options.inJustDecodeBounds = false;

    Bitmap bitmap = BitmapFactory.decodeStream(bufferedInput, null, options);
    bufferedInput.close();
    return bitmap;
  }

  public void displayImage(ImageView iv, String thumbnailPath, String imagePath)
  {
    loadImage(iv, thumbnailPath, imagePath, true);
  }

  public void loadImage(ImageView iv, String thumbnailPath, String imagePath, boolean isThumb)
  {
    if ((TextUtils.isEmpty(thumbnailPath)) && (TextUtils.isEmpty(imagePath))) {
      Log.e(this.tag, "no paths pass in");
      return;
    }

    // A view already tagged with this full image path is left alone, whether it is showing that
    // image or still loading it.
    if ((iv.getTag() != null) && (iv.getTag().equals(imagePath)))
    {
      return;
    }

    showPlaceholder(iv);

    String path;

    if ((!TextUtils.isEmpty(thumbnailPath)) && isThumb) {
      path = thumbnailPath;
    } else {
      if (TextUtils.isEmpty(imagePath)) {
        return;
      }
      path = imagePath;
    }

    // The tag is set before loading so ImageSetter can tell whether this request is still current
    // when its result arrives.
    iv.setTag(path);
    String hashString = path;

    if (isThumb) {
      // Thumbnail decodes get their own key, for example "a.jpg256256", so they never replace a
      // full-size bitmap of the same file.
      hashString = new StringBuilder(String.valueOf(path)).append(256).append(256).toString();
    }

    if (this.bitmapCache.containsKey(hashString)) {
      // The soft reference may have been cleared under memory pressure; a null result falls
      // through to a reload.
      Bitmap bitmap = this.bitmapCache.get(hashString).get();

      if (bitmap != null) {
        showBitmap(iv, bitmap, path);

        return;
      }
    }
    // Removes any earlier bitmap so the placeholder background shows while the thread works.
    iv.setImageBitmap(null);

    new ImageLoadThread(this, path, thumbnailPath, imagePath, isThumb, iv).start();
  }

  public void cacheBitmap(String filePath, Bitmap bitmap)
  {
    // An empty key or a null bitmap is not cached.
    if ((TextUtils.isEmpty(filePath)) || (bitmap == null)) {
      return;
    }
    this.bitmapCache.put(filePath, new SoftReference<>(bitmap));}
}
