/*
 * Lists classes the teacher can join. onCreate first shows the teacher's current classes, then
 * runs JoinableClassesLoadTask for the kindergarten code; onLoadingSuccess swaps in
 * classes.getClassList(). Tapping a row's add button calls onJoinClicked. Message 256 confirms the
 * join with a toast and a user-info broadcast.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.ClassJoinAdapter;
import com.ixnolia.yxt.teacher.adapter.ClassJoinCallback;
import com.ixnolia.yxt.teacher.model.ClassInfo;
import com.ixnolia.yxt.teacher.model.ClassList;
import com.ixnolia.yxt.teacher.service.BroadcastSender;

public class JoinAbleClassesActivity extends BaseActivity implements ClassJoinCallback {
    ListView classListView;
    ClassJoinAdapter classAdapter;

    /**
     * Read only in onLoadingSuccess, so it must hold the loaded list by then.
     */
    ClassList classes ;

    private void loadClasses(String kinderCode) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new JoinableClassesLoadTask(this, kinderCode)).start();
    }

    /**
     * Replaces the placeholder rows with the loaded list and redraws.
     */
    @Override
    protected void onLoadingSuccess(){
        classAdapter.setClasses(classes.getClassList());
        classAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_abled_class);
        setTopBarTitle("班级");
        classListView = (ListView)findViewById(R.id.listView);

        classAdapter = new ClassJoinAdapter(this);

        classListView.setAdapter(classAdapter);

        // These rows stand in until the joinable list loads.
        classAdapter.setClasses(App.teacher.getClasses());

        classAdapter.notifyDataSetChanged();

        loadClasses(App.teacher.getKinderCode());
    }

    /**
     * ClassInfoLoadTask joined the class (256): the main screen reloads the user info.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == 256) {
            ToastUtils.show(this, "加入班级成功");
            BroadcastSender.getInstance().sendUserInfo();
        }
    }

    /**
     * The add button of a row: join that class by its code.
     */
    @Override
    public void onJoinClicked(int position) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new ClassInfoLoadTask(this, ((ClassInfo) classAdapter.getItem(position)).getClassCode())).start();
    }
}
