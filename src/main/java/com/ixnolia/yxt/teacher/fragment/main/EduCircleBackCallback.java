package com.ixnolia.yxt.teacher.fragment.main;

import com.dalbedor.common.LeftClickCallBack;
import com.ixnolia.yxt.teacher.activity.MainActivity;

class EduCircleBackCallback implements LeftClickCallBack{
	final NewEduCircleFragment fragment;

	EduCircleBackCallback(NewEduCircleFragment newEduCircleFragment) {
		fragment =  newEduCircleFragment;
	}
	
	@Override
	public void onLeftClick() {
		// Inside MainActivity the button opens the sliding menu. Anywhere else it finishes h().
		if(fragment.h() instanceof MainActivity){
			if(!((MainActivity) fragment.h()).getSlidingMenu().isMenuShowing()){
				((MainActivity) fragment.h()).getSlidingMenu().showMenu();
			}
		}else{
			fragment.h().finish();
		}
	}
}
