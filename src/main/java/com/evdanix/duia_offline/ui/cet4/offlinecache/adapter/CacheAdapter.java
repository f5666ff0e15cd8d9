/*
 * Feeds a ListView with CacheDownBean rows and keeps a selection list beside the data. The hosting
 * screen passes data in with setData, switches edit mode, and reads the chosen beans back with
 * getSelectedItems. Selection is matched by the beans' equals, so it survives a setData whose
 * beans are equal to the chosen ones. None of the setters redraw the list, so the caller must call
 * notifyDataSetChanged after changing the mode, selecting all or clearing.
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
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The finished-cache list of the offline home: one row per cached class, paper sku or handout group, with the
 * counts of what is cached in it. In edit mode a tap selects the row instead of opening it.
 */
public class CacheAdapter extends BaseAdapter {

    public interface CacheClickListener {
        void onItemClick(View view, CacheDownBean bean);
    }

    private final Context context;
    /**
     * Holds the list passed to setData itself, not a copy, so later changes the caller makes to
     * that list show on the next redraw.
     */
    private List<CacheDownBean> data = new ArrayList<>();
    private final List<CacheDownBean> selected = new ArrayList<>();
    private boolean editMode;
    private CacheClickListener listener;

    public CacheAdapter(Context context) {
        this.context = context;
    }

    public void setOnCacheClickListener(CacheClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CacheDownBean> data) {
        this.data = data == null ? new ArrayList<CacheDownBean>() : data;
        // Forgets chosen beans that are not in the new data, so a row that is gone cannot stay
        // selected.
        selected.retainAll(this.data);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void clearSelection() {
        selected.clear();
    }

    public void selectAll() {
        // Cleared first so a second select-all does not add each bean twice.
        selected.clear();
        selected.addAll(data);
    }

    public List<CacheDownBean> getSelectedItems() {
        // A copy, so the caller can walk or delete from it while taps change the adapter's own
        // selection.
        return new ArrayList<>(selected);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CacheDownBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_item_cache_row, parent, false);
        }
        final CacheDownBean bean = data.get(position);
        ImageView check = convertView.findViewById(R.id.iv_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set on every bind because a recycled row still shows the previous row's check.
        check.setImageResource(selected.contains(bean) ? R.drawable.offline_cache_check : R.drawable.offline_cache_uncheck);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getItemName());
        StringBuilder info = new StringBuilder();
        // Only counts above zero are written. For example, 3 courses and 2 papers give "3节课 2份试卷",
        // and 3 courses alone give "3节课" once the trailing space is trimmed. All zero leaves the
        // line empty.
        if (bean.getCountCourse() > 0) info.append(bean.getCountCourse()).append("节课 ");
        if (bean.getCountVideo() > 0) info.append(bean.getCountVideo()).append("个视频 ");
        if (bean.getCountTextbook() > 0) info.append(bean.getCountTextbook()).append("本教材 ");
        if (bean.getCountTk() > 0) info.append(bean.getCountTk()).append("份试卷");
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(info.toString().trim());
        // Replaced on each bind, so a recycled row acts on the bean now at its position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // remove returns false when the bean was not chosen, so one tap adds it and
                    // the next takes it out.
                    if (!selected.remove(bean)) {
                        selected.add(bean);
                    }
                    notifyDataSetChanged();
                } else if (listener != null) {
                    listener.onItemClick(v, bean);
                }
            }
        });
        return convertView;
    }
}
