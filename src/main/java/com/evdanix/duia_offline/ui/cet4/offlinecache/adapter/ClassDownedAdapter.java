/*
 * Lists ClassDownedBean rows, each showing a course name and chapter name, and keeps a selection
 * beside the data for edit mode. The screen sets the data, switches edit mode with setEditMode,
 * and reads the chosen beans with getSelectedList. Selection tests use the beans' equals. Changing
 * the mode, selecting all and clearing do not redraw the list, so notifyDataSetChanged must follow
 * them.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.module_frame.offline.ClassDownedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached lessons of one class (videos, replays, handouts), by chapter. In edit mode a tap selects the row
 * instead of playing or opening it.
 */
public class ClassDownedAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, ClassDownedBean bean);
    }

    private final Context context;
    private List<ClassDownedBean> data = new ArrayList<>();
    private final List<ClassDownedBean> selected = new ArrayList<>();
    private boolean editMode;
    private OnItemClickListener listener;

    public ClassDownedAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ClassDownedBean> data) {
        // A null list becomes an empty one, so getCount returns 0. retainAll then drops any
        // selections not found in the new list.
        this.data = data == null ? new ArrayList<ClassDownedBean>() : data;
        selected.retainAll(this.data);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void clearSelected() {
        selected.clear();
    }

    public void selectAll() {
        // Clearing first keeps each bean in the selection only once.
        selected.clear();
        selected.addAll(data);
    }

    public List<ClassDownedBean> getSelectedList() {
        // Returns a copy, so deleting the returned beans does not change the selection while it is
        // being read.
        return new ArrayList<>(selected);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ClassDownedBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position, so an id refers to a different bean after setData changes the order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_item_cache_row, parent, false);
        }
        final ClassDownedBean bean = data.get(position);
        ImageView check = convertView.findViewById(R.id.iv_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Reset on every bind because the row view may be a reused one with another bean's check.
        check.setImageResource(selected.contains(bean) ? R.drawable.offline_cache_check : R.drawable.offline_cache_uncheck);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getCourseName());
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(bean.getChapterName());
        // A fresh listener on each bind ties the tap to this position's bean. Without it, a reused
        // row would act on its old bean.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // Toggles the bean: it is removed when chosen and added otherwise, then the
                    // list redraws to show the check.
                    if (!selected.remove(bean)) {
                        selected.add(bean);
                    }
                    notifyDataSetChanged();
                } else if (listener != null) {
                    // Outside edit mode, a tap does nothing until a listener is set.
                    listener.onItemClick(v, bean);
                }
            }
        });
        return convertView;
    }
}
