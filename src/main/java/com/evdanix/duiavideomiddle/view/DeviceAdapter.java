/*
 * Adapts cling Device objects for an AdapterView, inflating item_video_screen for each row and
 * showing the device's friendly name in its tv_text view.
 */
package com.evdanix.duiavideomiddle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdanix.duiavideomiddle.R;

import org.fourthline.cling.model.meta.Device;

/**
 * 设备平铺风格
 */
public class DeviceAdapter extends ArrayAdapter<Device> {

    private LayoutInflater inflater;

    public DeviceAdapter(Context context) {
        super(context, 0);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is. Only a fresh row is inflated, and it is inflated with
        // no parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_screen, null);
        }

        Device device = getItem(position);
        // For a null item the row is returned without its text being set.
        if (device == null) {
            return convertView;
        }

        TextView tv_text = convertView.findViewById(R.id.tv_text);
        tv_text.setText(device.getDetails().getFriendlyName());
        return convertView;
    }
}
