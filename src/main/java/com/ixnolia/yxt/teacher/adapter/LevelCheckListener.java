/*
 * Makes a newly checked level the only one marked in MaterialLevelAdapter. It disables the box,
 * sets that position's level checked and every other level unchecked, then redraws the list.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.CompoundButton;

class LevelCheckListener implements CompoundButton.OnCheckedChangeListener{
	final MaterialLevelAdapter adapter;
	private final MaterialLevelHolder holder;
	private final int position;
	LevelCheckListener(MaterialLevelAdapter adapter, MaterialLevelHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking does nothing here; getView also disables the checked box, so the user cannot
		// clear it.
		if(isChecked){
			holder.checkBox.setEnabled(false);
			for(int i = 0; i < adapter.levels.size(); i++){
				if(i == position){
					adapter.levels.get(i).setChecked(true);
				}else{
					adapter.levels.get(i).setChecked(false);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

}
