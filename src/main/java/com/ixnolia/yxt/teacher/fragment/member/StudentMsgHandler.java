/*
 * Handles the student tasks' results on the thread that created it. A load marks students that
 * have stored push messages and refreshes the grid, a removal drops the checked students, and a
 * failure shows a toast. After a load or a removal it broadcasts the new student count.
 */
package com.ixnolia.yxt.teacher.fragment.member;

import android.os.Handler;
import android.os.Message;

import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.activity.MemberActivity;
import com.ixnolia.yxt.teacher.datamanager.entity.JPushMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.teacher.service.BroadcastSender;

import java.util.List;

class StudentMsgHandler extends Handler {
	final StudentFragment fragment;

	StudentMsgHandler(StudentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == fragment.msgLoaded){	
			try {
				// mark students that have stored push messages (type 8)
				if(JPushMsgDao.getInstance().getCount(8)>0){
					List<JPushMsg> jps = JPushMsgDao.getInstance().getAll(8);
					for(int i=0;i<AppState.babies.size();++i){
						for(int j=0;j<jps.size();++j)
							if(AppState.babies.get(i).getBabyId() ==jps.get(j).getMsgId()){
								AppState.babies.get(i).setNew(true);
								break;
							}
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			fragment.adapter.setMembers(AppState.babies);
			fragment.adapter.notifyDataSetChanged();
			BroadcastSender.getInstance().sendMemberTotal(AppState.babies.size());
		}else if(msg.what ==fragment.msgRemoved){
			((MemberActivity) fragment.getActivity()).setActionMode("编辑");
			// Decrementing i after a removal re-checks the same index. With [A checked, B checked,
			// C], A is removed at 0 and i returns to 0; B is now there and is removed; C stays.
			// Every kept student leaves selection mode.
			for(int i=0;i<AppState.babies.size();++i){
				AppState.babies.get(i).setSelected(false);
				if(AppState.babies.get(i).isChecked())
					AppState.babies.remove(i--);
			}
			fragment.adapter.setMembers(AppState.babies);
			fragment.adapter.notifyDataSetChanged();
			BroadcastSender.getInstance().sendMemberTotal(AppState.babies.size());
		}else if(msg.what == fragment.msgFailed || msg.what == fragment.msgError){
			// A load or a removal that the server refused, or that failed on the way.
			ToastUtils.show(fragment.getActivity(), msg.obj instanceof Exception ? ((Exception) msg.obj).getMessage() : (String) msg.obj);
		}
		super.handleMessage(msg);
	}

	
	
}
