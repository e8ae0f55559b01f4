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
		// Inside MainActivity the button opens the sliding menu. Anywhere else it finishes getActivity().
		if(fragment.getActivity() instanceof MainActivity){
			if(!((MainActivity) fragment.getActivity()).getSlidingMenu().isMenuShowing()){
				((MainActivity) fragment.getActivity()).getSlidingMenu().showMenu();
			}
		}else{
			fragment.getActivity().finish();
		}
	}
}
