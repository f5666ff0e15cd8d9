/*
 * Shows the bitmaps in the static photos list full screen in a swipeable pager. It opens at the
 * index given by the "ID" extra, or 0 when that extra is missing. Callers fill photos before
 * starting this activity. Each bitmap becomes a black-backed ImageView that fills the page. When
 * photos is empty, pageViews stays null, and null is what the adapter receives.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity {
	private ViewPager viewPager;
	private PhotoPagerAdapter adapter;
	public static List<Bitmap> photos = new ArrayList<Bitmap>();
	private ArrayList<View> pageViews = null;
	
	private void addPageView(Bitmap photo) {
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		ImageView image = new ImageView(this);
		image.setBackgroundColor(Color.BLACK);
		image.setImageBitmap(photo);
		image.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		pageViews.add(image);
	}
	
	private OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(
			this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.kjb_activity_photo);
		viewPager = (ViewPager) findViewById(IdRes.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		for (int i = 0; i < photos.size(); i++) {
			addPageView(photos.get(i));
		}
		
		adapter = new PhotoPagerAdapter(this, pageViews);
		viewPager.setAdapter(adapter);// 加载页面列表
		int id = getIntent().getIntExtra("ID", 0);
		viewPager.setCurrentItem(id);// 设置显示位置
	}

}
