package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.R;

/**
 * Static help page with only a layout and a title.
 */
public class HelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setTopBarTitle(getString(R.string.help));
    }
}
