/*
 * Callback that a host activity implements to receive the chosen image file.
 */
package com.dalbedor.base;

import java.io.File;

public interface ImageSelectListener {

	public void onImageSelected(File file);

}
