/*
 * Stores a checkbox change in the item at the bound position and reports selection changes to the
 * adapter's context. If the context does not implement SubjectSelectionListener, only the item is
 * updated.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.CompoundButton;

class SubjectCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final SubjectAdapter adapter;
	private final int position;
	
	SubjectCheckedChangeListener(SubjectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.items.get(position).setSelected(isChecked);
		
		if (isChecked) {
			// notify only when every item is selected
			for (int i = 0; i < adapter.items.size(); i++) {
				if (adapter.items.get(i).isSelected()) {
					
					if (i == adapter.items.size() - 1 && adapter.context instanceof SubjectSelectionListener) {
						((SubjectSelectionListener) adapter.context).onAllSubjectsSelected();
					}
					
				} else {
					break;
				}
			}
		} else {
			if (adapter.context instanceof SubjectSelectionListener) {
				((SubjectSelectionListener) adapter.context).onSubjectDeselected();
			}
		}
	}
	
}
