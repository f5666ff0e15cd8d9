/*
 * Backs a RecyclerView with rows of three kinds, each a SearchDevice whose type is also its view
 * type: 0 is a search row, 1 a tip row and 2 a device row showing the friendly name. setDevices
 * rebuilds the list as device rows plus one trailing search row. showTip keeps the device rows,
 * ends the list with a tip row instead, and sets a flag after which setDevices returns without
 * change.
 */
package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiavideomiddle.R;
import com.evdanix.tool_core.utils.BaseRecyclerAdapter;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表适配器
 */
public class ClingDeviceListLandAdapter extends BaseRecyclerAdapter<ClingDeviceListLandAdapter.SearchDevice, RecyclerView.ViewHolder> {

    /**
     * Set by showTip. While it is true, setDevices ignores new device lists, so the tip row stays
     * shown.
     */
    private boolean locked = false;

    public ClingDeviceListLandAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        SearchDevice searchDevice = items.get(position);
        // Search and tip rows carry a null device, so only device holders read it.
        if (holder instanceof DeviceViewHolder) {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            deviceViewHolder.textView.setText(searchDevice.device.getDetails().getFriendlyName());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row type doubles as the view type handed to onCreateViewHolder.
        return items.get(position).type;
    }

    /**
     * 设置设备列表
     */
    public void setDevices(List<Device> devices) {
        if (locked) return;
        List<SearchDevice> datas = new ArrayList<>();
        clear();
        for (Device device : devices) {
            datas.add(new SearchDevice(2, device));
        }
        // In setDevices the search row is always last, so an empty device list yields just that
        // one row.
        datas.add(new SearchDevice(0, null));
        addData(datas);
        notifyDataSetChanged();
    }

    /**
     * 显示连接提示
     */
    public void showTip() {
        locked = true;
        List<SearchDevice> datas = new ArrayList<>();
        // Device rows are collected before clear() so they survive the rebuild. For example, [D1,
        // D2, search] becomes [D1, D2, tip].
        for (SearchDevice data : items) {
            if (data.type == 2) datas.add(new SearchDevice(2, data.device));
        }
        clear();
        datas.add(new SearchDevice(1, null));
        addData(datas);
        notifyDataSetChanged();
    }

    /**
     * 显示搜索
     */
    public void showSearch() {
        List<SearchDevice> datas = new ArrayList<>();
        // Unlike setDevices and showTip, no clear() runs first, so the search row is added to the
        // current items.
        datas.add(new SearchDevice(0, null));
        addData(datas);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 maps to the search layout, 1 to the tip layout and any other type to the device
        // layout.
        if (viewType == 0) {
            return new SearchViewHolder(inflater.inflate(R.layout.item_search_video_screen_hor, parent, false));
        } else if (1 == viewType) {
            return new TipViewHolder(inflater.inflate(R.layout.item_tip_video_screen_hor, parent, false));
        } else {
            return new DeviceViewHolder(inflater.inflate(R.layout.item_video_screen_hor, parent, false));
        }
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_text);
        }
    }


    static class TipViewHolder extends RecyclerView.ViewHolder {
        public TipViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    static class SearchViewHolder extends RecyclerView.ViewHolder {
        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class SearchDevice {
        public int type;//0 搜索 1 提醒 2设备
        public Device device;

        public SearchDevice(int type, Device device) {
            this.type = type;
            this.device = device;
        }
    }
}
