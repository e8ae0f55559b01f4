/*
 * Applies the teacher tasks' results on the thread that built it. After a load, teachers whose id
 * matches a stored push message of type 7 are flagged as new and the grid is refreshed. After a
 * removal, every checked teacher leaves the list and the rest leave selection mode. A failure or
 * error shows the server message or the exception's text as a toast.
 */
package com.ixnolia.yxt.teacher.fragment.member;

import android.os.Handler;
import android.os.Message;

import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.activity.MemberActivity;
import com.ixnolia.yxt.teacher.datamanager.entity.JPushMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;

import java.util.List;

class TeacherMsgHandler extends Handler {
	final TeacherFragment fragment;

	TeacherMsgHandler(TeacherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == fragment.msgLoaded){	
			try {
				// mark teachers that have stored push messages (type 7)
				if(JPushMsgDao.getInstance().getCount(7)>0){
					List<JPushMsg> jps = JPushMsgDao.getInstance().getAll(7);
					for(int i=0;i<AppState.teachers.size();++i)
						for(int j=0;j<jps.size();++j)
							if(AppState.teachers.get(i).getTeacherId() ==jps.get(j).getMsgId()){
								AppState.teachers.get(i).setNew(true);
								break;
							}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			fragment.adapter.setMembers(AppState.teachers);
			fragment.adapter.notifyDataSetChanged();
		}else if(msg.what ==fragment.msgRemoved){
			((MemberActivity) fragment.getActivity()).setActionMode("编辑");
			// i is stepped back after each removal so the teacher shifted into that slot is
			// checked too; with checked teachers at 0 and 1, both are removed.
			for(int i=0;i<AppState.teachers.size();++i){
				AppState.teachers.get(i).setSelected(false);
				if(AppState.teachers.get(i).isChecked())
					AppState.teachers.remove(i--);
			}
			fragment.adapter.setMembers(AppState.teachers);
			fragment.adapter.notifyDataSetChanged();
		}else if(msg.what == fragment.msgFailed || msg.what == fragment.msgError){
			// A load or a removal that the server refused, or that failed on the way.
			ToastUtils.show(fragment.getActivity(), msg.obj instanceof Exception ? ((Exception) msg.obj).getMessage() : (String) msg.obj);
		}
		super.handleMessage(msg);
	}

	
	
}
