package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.GuideFragmentAdapter;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

/**
 * Guide pager with a circle indicator. It extends FragmentActivity rather than BaseActivity.
 */
public class GuideFragmentActivity extends FragmentActivity {

    GuideFragmentAdapter pagerAdapter;
    ViewPager viewPager;
    PageIndicator pageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.simple_circles);

        pagerAdapter = new GuideFragmentAdapter(getSupportFragmentManager());

        viewPager = (ViewPager)findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        pageIndicator = (CirclePageIndicator)findViewById(R.id.indicator);

        // The pager must already have its adapter, because CirclePageIndicator throws when bound
        // to a pager without one.
        pageIndicator.setViewPager(viewPager);
    }
}
