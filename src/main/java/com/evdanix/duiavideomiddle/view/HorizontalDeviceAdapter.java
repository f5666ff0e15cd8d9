/*
 * Adapts cling Device objects for an AdapterView, inflating item_video_screen_hor rows that show
 * each device's friendly name at a fixed row height.
 */
package com.evdanix.duiavideomiddle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.evdanix.duiavideomiddle.R;

import org.fourthline.cling.model.meta.Device;

public class HorizontalDeviceAdapter extends ArrayAdapter<Device> {

    private LayoutInflater inflater;

    public HorizontalDeviceAdapter(Context context) {
        super(context, 0);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Layout params are set only on new rows; recycled rows keep the params set when they were
        // inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_screen_hor, null);
            // Inflating with a null parent drops the layout's root params, so they are set here:
            // -1 is MATCH_PARENT width, and the height is 50dp converted to pixels.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, ConvertUtils.dp2px(50.0F)));
        }

        Device device = getItem(position);
        // A null item leaves the row's text unchanged.
        if (device == null) {
            return convertView;
        }

        TextView tv_text = convertView.findViewById(R.id.tv_text);
        tv_text.setText(device.getDetails().getFriendlyName());
        return convertView;
    }
}
