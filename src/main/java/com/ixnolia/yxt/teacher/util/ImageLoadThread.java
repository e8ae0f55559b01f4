/*
 * Decodes one image off the main thread and caches it in its ImageLoader. It then posts an
 * ImageSetter to the main thread to show it.
 */
package com.ixnolia.yxt.teacher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class ImageLoadThread extends Thread
{
  private final String filePath;
  private final String thumbnailPath;
  private final String imagePath;
  private final boolean isThumb;
  private final ImageView iv;
  final ImageLoader loader;
  Bitmap bitmap;

  ImageLoadThread(ImageLoader loader, String filePath, String thumbnailPath, String imagePath, boolean isThumb, ImageView iv)
  {
    this.loader = loader;
    this.filePath = filePath;
    this.thumbnailPath = thumbnailPath;
    this.imagePath = imagePath;
    this.isThumb = isThumb;
    this.iv = iv;
  }
  @Override
  public void run() {
    String path;
    try {
      // The file is decoded as is, without sampling, only when the chosen path is the thumbnail
      // file.
      if ((this.filePath != null) && (this.filePath.equals(this.thumbnailPath))) {
        path = this.thumbnailPath;
        this.bitmap = BitmapFactory.decodeFile(path);
      }

      // If that step was skipped or failed, the full image is decoded, sampled down to thumbnail
      // or screen size.
      if (this.bitmap == null) {
        path = this.imagePath;
        this.bitmap = this.loader.decodeSampledBitmap(path, this.isThumb);
      }
    } catch (Exception e) {
    }
    path = this.filePath;

    if (this.bitmap != null) {
      // This suffix must match the cache key built in ImageLoader.loadImage; for example "a.jpg"
      // becomes "a.jpg256256".
      if (this.isThumb)
        path = path + 256 + 256;

      this.loader.cacheBitmap(path, this.bitmap);
    }

    // Posted even when decoding failed; showBitmap then ignores the null bitmap.
    this.loader.mainHandler.post(new ImageSetter(this, this.iv, this.filePath));
  }
}
