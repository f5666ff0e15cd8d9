/*
 * Shows a list of class chapters with one row per chapter. A recycled LivingCachaingItemView is
 * reused when one is passed in; otherwise a new one is built and its layout loaded. The row is
 * then given the chapter's first course entry to draw.
 */
package com.evdanix.down.down.downadpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdanix.lorlevia.entity.business.classes.ClassChapterDetail;
import com.lanlevio.base.pojo.entity.business.classes.Lesson;
import com.evdanix.down.DownResources;
import com.evdanix.down.down.downview.LivingCachaingItemView;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class DownItemAdapter extends BaseAdapter {

	private List<ClassChapterDetail> mLessons;
	private Context mContext;

	/**
	 * The list is kept by reference, not copied. Every later call needs it to be non-null, because
	 * getCount calls size() on it.
	 */
	public DownItemAdapter(Context context,  List<ClassChapterDetail> lessons) {
		mContext = context;
		mLessons = lessons;
	}

	@Override
	public int getCount() {
		return mLessons.size();
	}

	@Override
	public Object getItem(int position) {
		return mLessons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LivingCachaingItemView itemView = null;
		// Only a missing convertView leads to a new view and a layout load. A recycled row is cast
		// back and redrawn in place.
		if (convertView == null) {
			itemView = new LivingCachaingItemView(mContext);
			itemView.loadLayout(DownResources.LayoutRes.lorlevia_item_downing);
			convertView = itemView;
		} else {
			itemView = (LivingCachaingItemView) convertView;
		}
		ClassChapterDetail chapterDetail = (ClassChapterDetail) getItem(position);
		// Each chapter must have at least one course entry, since get(0) throws on an empty list.
		// Only that first entry is shown.
		Lesson lesson = (Lesson) chapterDetail.getClassScheduleCourseDTOs().get(0);
		LogUtils.e("lessong--->>"+lesson);
		itemView.updateView(lesson, position);
		return convertView;
	}

}
