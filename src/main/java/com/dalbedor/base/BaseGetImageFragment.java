/*
 * Lets the user take a picture with the camera or pick one from the gallery, then hands the
 * resulting file to the host activity. show adds the fragment over the whole window. onClick
 * starts a capture (request 11) or a pick (request 12), and onActivityResult either starts a
 * square crop (request 13) or runs ImageLoadTask to shrink the image. The crop output or the
 * task's compressed file goes to notifyResult, which calls the host's ImageSelectListener and pops
 * the fragment. Every file made by createImageFile is recorded, so onDestroyView can delete the
 * leftovers.
 */
package com.dalbedor.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalbedor.common.TaskStatus;
import com.dalbedor.util.ActivityUtils;
import com.dalbedor.util.RandomStrings;
import com.library.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BaseGetImageFragment extends Fragment implements View.OnClickListener {

	/**
	 * Read from the arguments in onCreateView; it decides between the crop path and the load path
	 * in onActivityResult.
	 */
	private boolean needCrop = false;

	/**
	 * Package-private so that ImageLoadTask can switch between the spinner and the chooser.
	 */
	ProgressBar progressBar;
	View containerView;

	/**
	 * The capture app writes its photo here, and request 11 reads it back through Uri.fromFile.
	 */
	private File cameraFile;
	/**
	 * Kept so that onDestroyView can cancel a load that is still running.
	 */
	private ImageLoadTask imageLoadTask;
	/**
	 * Created by startCrop before the crop app runs; request 13 hands it to notifyResult.
	 */
	private File cropFile;
	/**
	 * Paths are appended in creation order, and deleteTempFiles relies on that order to spare the
	 * newest entry.
	 */
	private List<String> sourceImagePaths = new ArrayList<String>();
	private List<String> cropImagePaths = new ArrayList<String>();

	/**
	 * Non-PNG output steps quality down by 2 from 100 until the encoded size is at most 51200
	 * bytes; if nothing fits, the loop ends holding the quality-2 bytes. PNG is written once at
	 * full quality. An I/O error is printed and gives null in place of the file.
	 */
	File compressBitmap(Bitmap bm, File file, Bitmap.CompressFormat format) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			int quality = 100;
			if (format != Bitmap.CompressFormat.PNG) {
				// lower the quality until the image fits into 50 KB
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				for (; quality > 0; quality -= 2) {
					baos.reset();
					bm.compress(format, quality, baos);
					if (baos.size() <= 50 * 1024) {
						break;
					}
				}
				System.out.println("q= " + quality);
				out.write(baos.toByteArray());
			} else {
				bm.compress(format, 100, out);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A null file is ignored by notifyResult, so the fragment stays open.
			file = null;
		} catch (IOException e1) {
			e1.printStackTrace();
			file = null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
		return file;
	}

	/**
	 * Each suffix adds a dot-separated part before ".jpg". For example, (false, "temp") gives
	 * external storage/img/ + RandomStrings.randomString(16) + ".temp.jpg". If the img folder
	 * can't be created, it throws with the select_image_error text, which the callers show as a
	 * toast.
	 */
	File createImageFile(boolean crop, String... suffixs) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (String s : suffixs) {
			sb.append('.').append(s);
		}
		String path = Environment.getExternalStorageDirectory().toString()
				+ File.separator + "img" + File.separator
				+ RandomStrings.randomString(16) + sb.toString() + ".jpg";
		File file = new File(path);
		if (!file.getParentFile().exists()) {
			if (!file.getParentFile().mkdirs()) {
				throw new Exception(getActivity().getString(
						R.string.select_image_error));
			}
		}
		// The list chosen here decides which cleanup loop in deleteTempFiles sees the file.
		if (crop) {
			cropImagePaths.add(path);
		} else {
			sourceImagePaths.add(path);
		}
		return file;
	}

	/**
	 * Pops up to and including the entry named by show, which removes this fragment.
	 */
	private void closeFragment() {
		getFragmentManager().popBackStack("GetImgFragment",
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * The decor view is given R.id.decor_view so that the transaction can add the fragment into it
	 * and cover the whole window. The back stack name matches the one closeFragment pops.
	 */
	public static void show(Activity activity, boolean needCrop) {
		ActivityUtils.prepare(activity);
		View decorView = activity.getWindow().getDecorView();
		decorView.setId(R.id.decor_view);
		Bundle args = new Bundle();
		args.putBoolean("needCrop", needCrop);
		activity.getFragmentManager()
				.beginTransaction()
				.add(R.id.decor_view,
						Fragment.instantiate(activity,
								BaseGetImageFragment.class.getName(), args))
				.addToBackStack("GetImgFragment").commit();
	}

	/**
	 * The crop target is created first so the result lands in a recorded file. With return-data
	 * false and an output URI, the image is written to cropFile rather than returned in the
	 * intent. The source is decoded only to check its size. For example, 1024x768 exceeds 200, so
	 * a 200x200 output is requested, while a 150x150 source gets no output size at all. If the URI
	 * can't be opened, 200x200 is used. Other exceptions reach onActivityResult, which shows them
	 * as a toast.
	 */
	private void startCrop(Uri uri) throws Exception {
		cropFile = createImageFile(true);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
			Bitmap bm = BitmapFactory.decodeStream(in);
			if (bm.getWidth() > 200 || bm.getHeight() > 200) {
				intent.putExtra("outputX", 200);
				intent.putExtra("outputY", 200);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
		}

		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra("output", Uri.fromFile(cropFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

		startActivityForResult(intent, 13);
	}

	/**
	 * Called after a crop and from ImageLoadTask.onResult. If the host doesn't implement
	 * ImageSelectListener or the file is null, nothing happens and the fragment stays open.
	 */
	void notifyResult(File file) {
		if (getActivity() instanceof ImageSelectListener && file != null) {
			((ImageSelectListener) getActivity()).onImageSelected(file);
			closeFragment();
		}
	}

	/**
	 * Without crop, the newest source path is skipped. That is normally the load task's output,
	 * which was handed to the listener. For example, capture then load records [camera file,
	 * output file], and only the camera file is deleted. With crop, every source file is deleted.
	 * In the crop list, all but the newest path are deleted, since the newest is the file that was
	 * handed over.
	 */
	private void deleteTempFiles(boolean needCrop) {
		if (sourceImagePaths.size() > 0) {
			for (int i = 0, end = sourceImagePaths.size()
					- (needCrop ? 0 : 1); i < end; i++) {
				// A failed delete prints a message, and the loop goes on to the next path.
				try {
					File f = new File(sourceImagePaths.get(i));
					if (f.exists()) {
						f.delete();
					}
				} catch (Exception e) {
					System.out.print("delete sourceImg file fail.");
				}
			}
		}
		if (cropImagePaths.size() > 0) {
			for (int i = 0, end = sourceImagePaths.size()
					- (needCrop ? 1 : 0); i < cropImagePaths.size() - 1; i++) {
				try {
					File f = new File(cropImagePaths.get(i));
					if (f.exists()) {
						f.delete();
					}
				} catch (Exception e) {
					System.out.print("delete cropImg file fail.");
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("Fragment:" + requestCode + ";" + resultCode + ";"
				+ data);
		// Cancelled or failed picks are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// For a capture, the photo is read from cameraFile, the output set in onClick. For a
			// gallery pick, it comes from the returned data's URI.
			case 11:
			case 12:
				Uri uri = null;
				if (requestCode == 11) {
					uri = Uri.fromFile(cameraFile);
				} else if (requestCode == 12) {
					uri = data.getData();
				}
				if (needCrop) {
					try {
						startCrop(uri);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), e.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// A fresh task is made for each result, because the field only tracks the
					// latest one for cancelling.
					imageLoadTask = new ImageLoadTask(this);
					imageLoadTask.execute(uri);
				}
				break;
			case 13:
				// The crop app has written into cropFile through its output extra.
				notifyResult(cropFile);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_photograph) {
			try {
				// createImageFile throws if the img folder can't be made, and that message becomes
				// the toast.
				cameraFile = createImageFile(false, "temp");
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra("output", Uri.fromFile(cameraFile));
				startActivityForResult(intent, 11);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), e.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.getId() == R.id.layout_gallery) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, 12);
		} else if (v.getId() == R.id.root_view) {
			closeFragment();
		} else if (v.getId() == R.id.layout_cancel) {
			closeFragment();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_get_img, container, false);

		root.findViewById(R.id.layout_photograph).setOnClickListener(this);
		root.findViewById(R.id.layout_gallery).setOnClickListener(this);
		root.findViewById(R.id.layout_cancel).setOnClickListener(this);
		root.findViewById(R.id.root_view).setOnClickListener(this);
		progressBar = (ProgressBar) root.findViewById(R.id.progress);
		containerView = root.findViewById(R.id.container);

		if (getArguments() != null) {
			// Read here, before any click can lead to onActivityResult.
			needCrop = getArguments().getBoolean("needCrop");
		}
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs when the view goes away, whether or not the user picked an image. A load that is
		// still running is then cancelled, and decodeImage checks for that between chunks.
		deleteTempFiles(this.needCrop);
		if (imageLoadTask != null
				&& imageLoadTask.getStatus() == TaskStatus.RUNNING) {
			imageLoadTask.cancel(true);
		}
	}

}
