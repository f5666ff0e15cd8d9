package com.evdanix.module_frame.cyleria;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The main screen's class tab (and short-video tab) when the module that fills it can't be loaded
 * (TormeVelFrameHelper.getClassListFragment falls back to it): an empty page saying the list isn't there.
 */
public class AiDefClassListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setTextColor(Color.parseColor("#909399"));
        empty.setText("暂无内容");
        return empty;
    }
}
