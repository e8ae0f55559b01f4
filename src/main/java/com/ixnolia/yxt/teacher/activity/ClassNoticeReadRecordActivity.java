/*
 * Shows which members of the current class have read a notice. The ids of the readers come in as
 * the serializable "readBabyIdList" extra. The member list loads through ReadRecordLoadTask on a
 * new thread, and onLoadingSuccess hands both the members and the reader ids to the adapter.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.ReadRecordAdapter;
import com.ixnolia.yxt.teacher.model.BabyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//班级通知阅读记录
public class ClassNoticeReadRecordActivity extends BaseActivity {
	GridView gridView;
	ReadRecordAdapter adapter;
	List<BabyInfo> readRecords = new ArrayList<BabyInfo>();
	List<String> readBabyIds = new ArrayList<String>();
	/**
	 * Each read id maps to itself, so the adapter can test a member by key; a repeated id
	 * collapses to one entry.
	 */
	private Map<String , String > readMap = new HashMap<String, String>();
	@Override
	protected void onLoadingSuccess(){
		adapter.setMembers(readRecords);
		adapter.setReadMap(readMap);
		adapter.notifyDataSetChanged();
		super.onLoadingSuccess();		
	}
	
	public void loadReadRecord(String classCode){
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new ReadRecordLoadTask(this, classCode)).start();		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classnotice_readrecord);
		setTopBarTitle("查看记录");
		if(getIntent().hasExtra("readBabyIdList")){
			// The extra must be a List of String, because the cast is unchecked.
			readBabyIds = (List<String>)getIntent().getSerializableExtra("readBabyIdList");
			for(int i =0;i<readBabyIds.size();i++){
				readMap.put(readBabyIds.get(i), readBabyIds.get(i));
			}
		}
		gridView = (GridView)findViewById(R.id.gridView);
		adapter = new ReadRecordAdapter(this);
		gridView.setAdapter(adapter);
		//加载阅读记录数据
		loadReadRecord(App.teacher.getClasses().get(AppState.classIndex).getClassCode());
	}	
}
