/*
 * Level picker tap on the settings screen: with no levels cached it starts a load, and otherwise
 * it shows LevelDialog over the cached list.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.view.View;

import com.ixnolia.yxt.teacher.view.LevelDialog;

final class LevelClickListener implements View.OnClickListener {

    final HomeWorkSettingActivity activity;

    LevelClickListener(HomeWorkSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty list counts as not yet loaded, so tapping again after a load that returned no
        // levels fetches once more.
        if (activity.levels.size() == 0) {
            activity.loadLevels(true);
        } else {
            new LevelDialog(activity, activity.levels).show();
        }
    }
}
