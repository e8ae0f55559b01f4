/*
 * Runs on the main thread after an ImageLoadThread finishes and passes its bitmap to
 * ImageLoader.showBitmap, but only while the view still carries the path the bitmap was loaded
 * for.
 */
package com.ixnolia.yxt.teacher.util;

import android.widget.ImageView;

class ImageSetter implements Runnable
{
  final ImageLoadThread loadThread;
  private final ImageView iv;
  private final String path;

  ImageSetter(ImageLoadThread thread, ImageView iv, String path)
  {
    this.loadThread = thread;
    this.iv = iv;
    this.path = path;
  }

  public void run()
  {
    // A recycled view may have been given another picture meanwhile: only its current one shows.
    if (this.path.equals(this.iv.getTag()))
      this.loadThread.loader.showBitmap(this.iv, this.loadThread.bitmap, this.path);
  }
}
