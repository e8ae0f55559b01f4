/*
 * Screen for choosing frequently used subjects, either for homework or for forewords depending on
 * the type extra. onCreate wires the select-all checkbox, the list and the listeners, and
 * loadSubjects then starts SubjectLoadTask on a new thread. Its CMD_SHOW_SUBJECT_SELECT message
 * comes back to onHandleMessage, which marks the subjects saved in LoginInfoStore for the current
 * type and fills the adapter. onBackPressed writes the selected ids back to the same store entry
 * before leaving. The select-all checkbox and the adapter's per-item callbacks stay in step
 * because checkedListener is detached around every setChecked that the activity itself makes.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.os.Bundle;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.SubjectAdapter;
import com.ixnolia.yxt.teacher.adapter.SubjectSelectionListener;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;
import com.ixnolia.yxt.teacher.model.SelectableItem;

import java.util.ArrayList;
import java.util.List;

public class SubjectSelectActivity extends BaseActivity implements SubjectSelectionListener {

    final String TYPE_HOME_WORK = "homeWork";

    final String TYPE_REFER_FOREWORD = "referForeWord";

    /**
     * Chooses which LoginInfoStore entry is read and written; it stays homeWork when the intent
     * carries no type extra.
     */
    private String type = "homeWork";

    /**
     * Its hashCode is the message code that SubjectLoadTask sends, so both sides must use the same
     * string.
     */
    final String CMD_SHOW_SUBJECT_SELECT = "CMD_SHOW_SUBJECT_SELECT";

    CheckBox selectAllCheckBox;

    RelativeLayout selectAllLayout;

    ListView listView;

    SubjectAdapter adapter;

    /**
     * Starts empty, so the loops in onHandleMessage and onBackPressed do nothing until a load has
     * succeeded.
     */
    List<SelectableItem> subjects = new ArrayList<SelectableItem>();

    /**
     * A single shared instance, so the same listener can be detached and reattached around
     * setChecked calls.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new SubjectCheckListener(this);

    /**
     * Set to true only when the list is non-empty and every subject is selected; it is recomputed
     * only when a saved selection exists.
     */
    boolean allChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subject_select);

        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }

        setTopBarTitle("常用学科");
        setBackCallback(new BackCallback(this));

        selectAllCheckBox = (CheckBox) findViewById(R.id.checkbox);
        selectAllCheckBox.setOnCheckedChangeListener(checkedListener);

        selectAllLayout = (RelativeLayout) findViewById(R.id.layout_all);
        selectAllLayout.setOnClickListener(new SelectAllClickListener(this));

        listView = (ListView) findViewById(R.id.listView);

        adapter = new SubjectAdapter(this);
        listView.setAdapter(adapter);

        loadSubjects();
    }

    private void loadSubjects() {
        showLoading(getString(R.string.opt_going), 20, false, false);

        // The network call runs off the UI thread, and its results come back only as handler
        // messages.
        new Thread(new SubjectLoadTask(this)).start();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Other message codes skip this block and go straight to the base class.
        if (msg.what == CMD_SHOW_SUBJECT_SELECT.hashCode()) {

            // 读取已选学科
            try {
                String selectedSubjectId = "";
                if (type.equals(TYPE_HOME_WORK)) {
                    selectedSubjectId = LoginInfoStore.getInstance().getCommentSubject();
                } else if (type.equals(TYPE_REFER_FOREWORD)) {
                    selectedSubjectId = LoginInfoStore.getInstance()
                            .getReferForewordCommentSubject();
                }

                // With nothing saved, no subject is marked and allChecked keeps its earlier value.
                if (!"".equals(selectedSubjectId)) {
                    // A saved value of "3,9" marks the subjects with ids 3 and 9; ids with no
                    // matching subject are ignored.
                    String[] selectedIds = selectedSubjectId.split(",");

                    for (int i = 0; i < subjects.size(); i++) {
                        for (int j = 0; j < selectedIds.length; j++) {
                            if (subjects.get(i).getId().equals(selectedIds[j])) {
                                subjects.get(i).setSelected(true);
                                break;
                            }
                        }
                    }

                    allChecked = false;
                    // Stops at the first unselected subject; reaching the last index with every
                    // subject selected sets the flag, so an empty list leaves it false.
                    for (int i = 0; i < subjects.size(); i++) {
                        if (!subjects.get(i).isSelected()) {
                            allChecked = false;
                            break;
                        } else {
                            if (i == subjects.size() - 1) {
                                allChecked = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while reading or matching is only printed, and the list is still shown
                // as parsed.
                e.printStackTrace();
            }

            adapter.setItems(subjects);
            adapter.notifyDataSetChanged();

            // setChecked would fire SubjectCheckListener and reselect every subject, so the
            // listener is removed for this call.
            if (allChecked) {
                selectAllCheckBox.setOnCheckedChangeListener(null);
                selectAllCheckBox.setChecked(true);
                selectAllCheckBox.setOnCheckedChangeListener(checkedListener);
            }

        }

        // Every message, this one included, is then passed to the base class.
        super.onHandleMessage(msg);
    }

    @Override
    public void onSubjectDeselected() {
        selectAllCheckBox.setOnCheckedChangeListener(null);
        selectAllCheckBox.setChecked(false);
        selectAllCheckBox.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    public void onAllSubjectsSelected() {
        selectAllCheckBox.setOnCheckedChangeListener(null);
        selectAllCheckBox.setChecked(true);
        selectAllCheckBox.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    public void onBackPressed() {
        // Joins the selected ids: for subjects 3 (selected), 7 (not) and 9 (selected) the loop
        // builds "3,9," and the trim below gives "3,9".
        String subjectsId = "";
        for (int i = 0; i < subjects.size(); i++) {
            if (subjects.get(i).isSelected()) {
                subjectsId += subjects.get(i).getId() + ",";
            }
        }

        // With nothing selected the string stays empty, and that empty value is stored, which
        // clears the saved selection.
        if (subjectsId.length() >= 2) {
            subjectsId = subjectsId.substring(0, subjectsId.length() - 1);
        }

        // 存储已选学科
        if (type.equals(TYPE_HOME_WORK)) {
            LoginInfoStore.getInstance().setCommentSubject(subjectsId);
        } else if (type.equals(TYPE_REFER_FOREWORD)) {
            LoginInfoStore.getInstance().setReferForewordCommentSubject(subjectsId);
        }

        // Saving happens before super, so it runs both for the top-bar back through BackCallback
        // and for the device key.
        super.onBackPressed();
    }
}
