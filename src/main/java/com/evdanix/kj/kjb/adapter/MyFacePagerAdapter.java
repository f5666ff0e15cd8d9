/*
 * Pager adapter that always has five pages. Each page is a FaceFragment built for its position and
 * given the same Handler, so every page reports to one owner.
 */
package com.evdanix.kj.kjb.adapter;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.evdanix.kj.kjb.fragment.FaceFragment;

public class MyFacePagerAdapter extends FragmentPagerAdapter {
	private Handler handler;

	public MyFacePagerAdapter(FragmentManager fm, Handler handler) {
		super(fm);
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// Fixed at five, so getItem is only asked for positions 0 to 4.
		return 5;
	}

	@Override
	public Fragment getItem(int position) {
		Log.i("position", "position == " + position);
		return FaceFragment.newFaceFragmetInstance(handler, position);
	}

}
