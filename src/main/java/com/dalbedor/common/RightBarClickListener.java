/*
 * Forwards clicks on the top bar's right area to the callback set on TopCtrlBar.
 */
package com.dalbedor.common;

import android.view.View;

class RightBarClickListener implements View.OnClickListener{
	
	final TopCtrlBar bar;
	
	RightBarClickListener(TopCtrlBar bar){
		this.bar = bar;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing happens when the right icon is GONE and the right text equals ""; otherwise the
		// right callback runs, if one is set.
		if ((bar.rightIcon.getVisibility() == View.GONE)&&
				(bar.rightText.getText().equals("")));
		else if (bar.rightClickCallBack != null)
			bar.rightClickCallBack.onRightClick();
	}
}
