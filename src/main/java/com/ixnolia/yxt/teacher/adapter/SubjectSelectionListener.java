/*
 * Callbacks a host context implements to learn when every subject is checked or any one is
 * unchecked.
 */
package com.ixnolia.yxt.teacher.adapter;

public interface SubjectSelectionListener {
	
	void onAllSubjectsSelected();
	
	void onSubjectDeselected();
	
}
