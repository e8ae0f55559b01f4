/*
 * A LinearLayout filled from a layout resource, which dismisses its showing AlertDialog when it
 * leaves the window.
 */
package com.dalbedor.common;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class SelfAlterDiolagView extends LinearLayout {

	//alert dialog引用
	private AlertDialog dialog = null;
	private View inflatedView = null;
	
	
	public SelfAlterDiolagView(Context context, AttributeSet attrs,int resource) {
		super(context, attrs);
		// With attachToRoot true, inflate adds the resource's views under this layout and returns
		// this layout itself.
		inflatedView = LayoutInflater.from(getContext()).inflate(resource, this, true);
	}
	
	
	@Override
	protected void onDetachedFromWindow() {
		// The dialog is closed before detaching, so it does not stay on screen after the view that
		// owns it is gone.
		if(dialog != null){
			if(dialog.isShowing()) dialog.dismiss();
		}
		super.onDetachedFromWindow();
	}

}
