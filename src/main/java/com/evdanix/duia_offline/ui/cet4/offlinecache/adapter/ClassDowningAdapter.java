/*
 * Lists ClassDowningBean rows, each showing the course name and chapter name, and tracks which
 * ones are chosen in edit mode. The screen gives the data with setData, switches edit mode, and
 * reads the chosen beans through getSelectedList. Membership checks use the beans' equals.
 * setEditMode, selectAll and clearChecked only change state, so the list shows the change after
 * notifyDataSetChanged.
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
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.ClassDowningBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The lessons of a class still downloading, by chapter. In edit mode a tap selects the row instead of pausing
 * or starting its download.
 */
public class ClassDowningAdapter extends BaseAdapter {

    public interface OnItemClickListener2 {
        void onItemClick(View view, ClassDowningBean bean);
    }

    private final Context context;
    /**
     * Holds the caller's list directly, so the caller must not change it without notifying the
     * adapter.
     */
    private List<ClassDowningBean> data = new ArrayList<>();
    private final List<ClassDowningBean> selected = new ArrayList<>();
    private boolean editMode;
    private OnItemClickListener2 listener;

    public ClassDowningAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public void setData(List<ClassDowningBean> data) {
        this.data = data == null ? new ArrayList<ClassDowningBean>() : data;
        // Drops selections whose beans no longer appear in the new data, so a finished or removed
        // task cannot be counted as chosen.
        selected.retainAll(this.data);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void clearChecked() {
        selected.clear();
    }

    public void selectAll() {
        // Clearing first keeps a second select-all from listing beans twice.
        selected.clear();
        selected.addAll(data);
    }

    public List<ClassDowningBean> getSelectedList() {
        // Returns a copy, so the caller may change it while the selection goes on changing.
        return new ArrayList<>(selected);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ClassDowningBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_item_cache_row, parent, false);
        }
        final ClassDowningBean bean = data.get(position);
        ImageView check = convertView.findViewById(R.id.iv_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set on every bind because recycled rows keep the check of the bean they showed before.
        check.setImageResource(selected.contains(bean) ? R.drawable.offline_cache_check : R.drawable.offline_cache_uncheck);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getCourseName());
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(bean.getChapterName());
        // Set again on each bind, so the tap uses the bean at this position rather than the
        // recycled row's old one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // A failed remove means the bean was not chosen, so it is added. One tap
                    // toggles it, and the redraw updates the check.
                    if (!selected.remove(bean)) {
                        selected.add(bean);
                    }
                    notifyDataSetChanged();
                } else if (listener != null) {
                    // Outside edit mode, a tap goes to the listener. With no listener set, the tap
                    // is ignored.
                    listener.onItemClick(v, bean);
                }
            }
        });
        return convertView;
    }
}
