/*
 * Shows each ResumeTrainExperienceBean as a single CheckBox row, with the title as its text and
 * the bean's check flag as its tick. Ticking writes straight back to that bean, so the beans
 * themselves hold the selection. A null list counts as empty.
 */
package com.evdanix.banji.ui.resume.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evdanix.recruit.entity.ResumeTrainExperienceBean;

import java.util.List;

/**
 * The finished classes ResumeImportDialog offers for import: one check box a class (its title), whose
 * state is kept on the entry (setCheck) for ResumeUtils.getCheckedClass to pick up.
 */
public class ResumeImportAdapter extends BaseAdapter {

    private final Context context;
    private final List<ResumeTrainExperienceBean> list;

    public ResumeImportAdapter(Context context, List<ResumeTrainExperienceBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built in code with no layout, and a row is reused only when it is a CheckBox.
        CheckBox box = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        final ResumeTrainExperienceBean bean = list.get(position);
        // Detach the old listener first. Otherwise setChecked below would fire the recycled row's
        // listener and write this row's state into the previous item's bean.
        box.setOnCheckedChangeListener(null);
        box.setText(bean.getTitle());
        box.setChecked(bean.getCheck());
        // Attached after setChecked, so binding a row never changes a bean; only a user tap does.
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setCheck(isChecked);
            }
        });
        return box;
    }
}
