/*
 * Shows the current class's students in a grid whose adapter is fed from the shared
 * AppState.babies list. initViews runs once per inflated view: it clears that list, wires the
 * adapter and a StudentMsgHandler, then loads the class at AppState.classIndex. loadStudents and
 * deleteStudents each show the activity's loading dialog and start a worker task, which posts one
 * of the four message codes back to the handler; the handler then updates the list and the grid.
 * selectAll and cancelAll switch the selected flag on every student and clear each check mark.
 */
package com.ixnolia.yxt.teacher.fragment.member;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dalbedor.base.BaseFragment;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.MemberActivity;
import com.ixnolia.yxt.teacher.adapter.MemberAdapter;

public class StudentFragment extends BaseFragment{
	
	/**
	 * The worker tasks and StudentMsgHandler read these four codes to tell which outcome of a load
	 * or delete is being reported.
	 */
	final int msgLoaded = 0x100;
	final int msgRemoved = 0x101;
	final int msgFailed = 0x102;
	final int msgError = 0x103;
	
	private View rootView;
	GridView gridView;
	MemberAdapter adapter;
	Handler handler;
	
	public void selectAll(){
		if(adapter!=null){
			for(int i=0;i<AppState.babies.size();++i){
				AppState.babies.get(i).setSelected(true);
				AppState.babies.get(i).setChecked(false);
			}
			adapter.setMembers(AppState.babies);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once and kept in the field, so later calls reuse it without
		// reloading the students.
		if(rootView ==null){
			rootView = inflater.inflate(R.layout.fragment_student, null);
			initViews(rootView);
		}
		// A reused view may still be attached to the container from the last call, and Android
		// refuses to add a view that already has a parent, so it is detached first.
		ViewGroup vg = (ViewGroup) rootView.getParent();
		if (vg != null) {
			vg.removeView(rootView);
		}
		
		return rootView;
	}
	
	public void cancelAll(){
		// The first student's selected flag stands for the whole list, because selectAll sets
		// every one; an empty list, or a list not in selection mode, is left unchanged.
		if(adapter!=null && AppState.babies.size()>0 && AppState.babies.get(0).isSelected()){
			for(int i=0;i<AppState.babies.size();++i){
				AppState.babies.get(i).setSelected(false);
				AppState.babies.get(i).setChecked(false);
			}
			adapter.setMembers(AppState.babies);
			adapter.notifyDataSetChanged();
		}
	}
	
	public void initViews(View rootView){
		AppState.babies.clear();
		gridView = (GridView)rootView.findViewById(R.id.gridView);
		adapter = new MemberAdapter(getActivity());
		adapter.setMembers(AppState.babies);
		gridView.setAdapter(adapter);
		// The handler is built here on the main thread, so it handles its messages there, and the
		// tasks' results change the list and adapter on the UI thread.
		handler = new StudentMsgHandler(this);
		// AppState.classIndex is the index into the class list and must be less than its size.
		if(App.teacher.getClasses().size()>0)
			loadStudents(App.teacher.getClasses().get(AppState.classIndex).getClassCode());
	}
	
	public void loadStudents(final String classCode){
		((MemberActivity) getActivity()).showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new StudentLoadTask(this,classCode)).start();
	}
	
	public void deleteStudents(final String babyIds){
		((MemberActivity) getActivity()).showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new StudentDeleteTask(this,babyIds)).start();
	}
	
	
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
