/*
 * Forwards clicks on the top bar's left area to the callback set on TopCtrlBar.
 */
package com.dalbedor.common;

import android.view.View;

class LeftBarClickListener implements View.OnClickListener{
	
	final TopCtrlBar bar;
	
	LeftBarClickListener(TopCtrlBar bar){
		this.bar = bar;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing happens when the left icon is GONE and the left text equals "". Otherwise the
		// callback runs, if one is set.
		if ((bar.leftIcon.getVisibility() == View.GONE)&&
				(bar.leftText.getText().equals("")));
		else if (bar.leftClickCallBack != null)
			bar.leftClickCallBack.onLeftClick();
	}
}
