/*
 * Feeds a list view from a list of OtherClassBean. Each row shows the class number, date and
 * teacher name. Its click listener posts a ClassSelectEvent that carries the row's class id,
 * schedule id and number, along with the pageTag and skuId the adapter was built with. The list is
 * kept as given, so changes to it appear after notifyDataSetChanged.
 */
package com.evdanix.banji.ui.otherclassdialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.otherclassdialog.event.ClassSelectEvent;
import com.evdanix.cyleria.entity.OtherClassBean;

import java.util.List;

import duia.lorlevia.core.helper.EventBusHelper;

/** The classes of a page of the other classes' dialog: number, date and teacher; a tap posts ClassSelectEvent. */
public class LessonListAdapter extends BaseAdapter {
    private final List<OtherClassBean> classes;
    private final int pageTag;
    private final int skuId;

    public LessonListAdapter(List<OtherClassBean> classes, int pageTag, int skuId) {
        this.classes = classes;
        this.pageTag = pageTag;
        this.skuId = skuId;
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public OtherClassBean getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Every text and the listener are set again below, so
        // nothing from the old item stays visible.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banji_otherclass, parent, false);
        final OtherClassBean bean = getItem(position);
        ((TextView) view.findViewById(R.id.tv_class_no)).setText(bean.getClassNo());
        ((TextView) view.findViewById(R.id.tv_class_date)).setText(bean.getClassDate());
        ((TextView) view.findViewById(R.id.tv_teacher_name)).setText(bean.getUsername());
        // A new listener on each bind replaces the recycled row's old one, so a tap always reports
        // the item now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageTag and skuId come from the adapter; the class id, schedule id and number
                // come from the tapped item.
                EventBusHelper.post(new ClassSelectEvent(bean.getClassId(), pageTag, skuId, bean.getClassScheduleId(), bean.getClassNo()));
            }
        });
        return view;
    }
}
