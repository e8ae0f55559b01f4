/*
 * Implemented by the activity itself; PhotoPickerDialog casts to it.
 */
package com.ixnolia.yxt.teacher.view;

/**
 * A screen that takes pictures from the album or the camera, as PhotoPickerDialog offers.
 */
public interface ImageActionListener {

	void chooseFromAlbum();

	void takePhoto();
}
