package com.evdanix.kj.kjb.ui;

import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.evdanix.kj.kjb.entity.Category;
import com.evdanix.kj.kjb.fragment.NewsFragment;

 /**
  * Pages follow the activity's cates list directly. The list and the pager adapter have to change
  * together.
  */
 public class MyPagerAdapter extends FragmentPagerAdapter {
	final KjbMainActivity activity;
	public MyPagerAdapter(KjbMainActivity activity,android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.cates.size();
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {

		int categoryId = 0;

		// The reordering below runs only once, on the first getItem of an activity opened with
		// category 1. If no "晒证" entry exists, cate stays null, the list is left as it is and
		// categoryId stays 0.
		NewsFragment.isProBarShow = 0;
		if (activity.isOnceOpen == 0 && activity.isCategory == 1) {
			// 首次打开时把"晒证"分类移到最前
			Category cate = null;
			for (Category cc : activity.cates) {
				if ("晒证".equals(cc.getCategory())) {
					categoryId = cc.getId();
					cate = cc;
				}
			}
			// The first page is built for the "晒证" id whatever position was asked for, and the
			// entry is moved to the front so titles line up with pages.
			if (cate != null) {
				activity.cates.remove(cate);
				activity.cates.add(0, cate);
			}
		} else {
			categoryId = activity.cates.get(position).getId();
			Log.i(KjbMainActivity.TAG, "categoryId  == " + categoryId);
		}
		// Set after every call, so only the first page can trigger the reordering.
		activity.isOnceOpen = 1;
		return NewsFragment.newInstance(categoryId, activity.appType, activity.serverHandler);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.cates.get(position).getCategory();
	}
}
