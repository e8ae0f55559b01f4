package com.ixnolia.yxt.teacher.fragment.main;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnolia.yxt.teacher.activity.MainActivity;

class EduCirclePullListener implements
PullToRefreshBase.OnRefreshListener2<ListView> {
	final EducationCirclesFragment fragment;

	EduCirclePullListener(EducationCirclesFragment educationCirclesFragment) {
		fragment = educationCirclesFragment;
		}

		/**
		 * 刷新
		 */
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Either flag blocks a second load while one is running. LOADING_FINISH clears both.
			if(!fragment.loadingMore && !fragment.refreshing){
				fragment.refreshing = true; //需要加载数据
				if(fragment.getActivity() instanceof MainActivity){
					fragment.loadPosts("", "", "4",1);
				}else{
					fragment.loadPage(1);
				}
			}
		}

		/**
		 * 加载更多
		 */
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// This asks for page + 1. The page counter advances only when the task gets a
			// non-empty page.
			if(!fragment.loadingMore && !fragment.refreshing){
				fragment.loadingMore = true;
				if(fragment.getActivity() instanceof MainActivity){
					fragment.loadPosts("", "", "4",fragment.page + 1);
				}else{
					fragment.loadPage(fragment.page + 1);
				}
			}
		}
	}
