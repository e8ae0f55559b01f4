package com.dalbedor.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dalbedor.common.AsyncTask2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a picked image URI into a smaller JPEG file for BaseGetImageFragment. decodeImage copies
 * the whole stream into memory and reads only the bounds first. It then decodes with a sample size
 * based on 800 and writes the result through the fragment's compressBitmap. showProgress swaps the
 * chooser for the spinner, and onResult hides the spinner and passes the file to notifyResult.
 * Unmounted storage, cancellation or any exception leaves the result null.
 */
class ImageLoadTask extends AsyncTask2<Uri, Integer, File> {
  final BaseGetImageFragment fragment;

  ImageLoadTask(BaseGetImageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected File decodeImage(Uri... params) {
    Uri loadUri = params[0];
    InputStream input = null;
    File cache = null;
    File result = null;
    try {
      String storage = Environment.getExternalStorageState();
      // "mounted" is the value of Environment.MEDIA_MOUNTED; without it the method returns null.
      if (!"mounted".equals(storage)) {
        return result;
      }
      // createImageFile also records this path in sourceImagePaths, so deleteTempFiles can find it
      // later.
      cache = fragment.createImageFile(false);
      if (!cache.getParentFile().exists()
          && !cache.getParentFile().mkdirs()) {
        return result;
      }
      input = fragment.getActivity().getContentResolver()
          .openInputStream(loadUri);
      int readLen = -1;
      byte[] buffer = new byte[1024];
      ByteArrayOutputStream tampOutStream = new ByteArrayOutputStream();
      // Reads 1 KB at a time and checks for cancellation at each chunk, so a cancel from
      // onDestroyView stops the copy early and returns null.
      while ((readLen = input.read(buffer)) != -1) {
        if (isCancelled()) {
          System.out.println("已取消：" + tampOutStream.toByteArray().length);
          return result;
        }
        tampOutStream.write(buffer, 0, readLen);
      }
      byte[] src = tampOutStream.toByteArray();

      BitmapFactory.Options opts = new BitmapFactory.Options();
      // A bounds-only decode fills outWidth and outHeight without allocating pixels.
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(src, 0, src.length, opts);
      // 取得图片的宽和高

      int height = opts.outHeight;
      int width = opts.outWidth;
      // For example, 3264x2448 gives max(4, 3) = 4, so the decode is about 816x612. Below 800 on
      // both sides gives 0, which BitmapFactory treats as 1. The decoder may round other values
      // down to a power of two.
      int max = Math.max(height / 800, width / 800);
      opts.inSampleSize = max;
      opts.inJustDecodeBounds = false;
      Bitmap bitmap = BitmapFactory.decodeByteArray(src, 0, src.length,
          opts);
      System.out.println(height + ";" + width);
      System.out
          .println(bitmap.getHeight() + ";" + bitmap.getWidth());

      // compressBitmap returns null on an I/O error, and notifyResult then ignores it.
      result = fragment.compressBitmap(bitmap, cache,
          Bitmap.CompressFormat.JPEG);
    } catch (Exception e) {
      // Any failure is printed, and the null result leaves the fragment open.
      e.printStackTrace();
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }

  @Override
  protected void showProgress() {
    // The chooser is hidden while the image is being processed.
    fragment.progressBar.setVisibility(View.VISIBLE);
    fragment.containerView.setVisibility(View.GONE);
  }

  @Override
  protected void onResult(File file) {
    // The chooser is not shown again here. notifyResult closes the whole fragment on success.
    fragment.progressBar.setVisibility(View.GONE);
    fragment.notifyResult(file);
  }

  @Override
  protected void onCancelled(File result) {
    super.onCancelled(result);
    System.out.println("中断~~");
  }
}
