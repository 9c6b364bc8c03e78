/*
 * Shows a pager of images from the starting intent: the "paths" string array and the "resid"
 * resource id (0 when absent) go to BrowsePagerAdapter. HideActionBarTask is posted to run 3000 ms
 * later.
 */
package com.velrelix.emenu;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.velrelix.emenu.exlib.BaseActivity;

/**
 * 图片浏览: 逐页显示intent中"paths"的图片(或"resid"的资源图片), 3秒后隐藏标题栏.
 */
public class ActivityBrowse extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse);
		ViewPager pager = (ViewPager) findViewById(R.id.browse_pager);
		pager.setAdapter(new BrowsePagerAdapter(this, getIntent().getStringArrayExtra("paths"),
				getIntent().getIntExtra("resid", 0)));
		new Handler().postDelayed(new HideActionBarTask(this), 3000);
	}
}
