/*
 * Small single-method callback interfaces, one per value type or event, so callers can pass a
 * listener for an Integer, Boolean, text, RecyclerView adapter, click or Long delay without
 * declaring their own interface.
 */
package com.evdanix.tool_core.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 一些通用的功能回调.
 */

public class Callbacks {

    public interface IntegerConsumer {
        void accept(Integer value);
    }

    public interface BooleanConsumer {
        void accept(Boolean value);
    }

    public interface TextConsumer {
        void accept(CharSequence value);
    }

    public interface AdapterConsumer {
        void accept(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> value);
    }

    public interface ClickListener {
        /**
         * 点击事件回调
         *
         * @param view
         */
        void onClick(View view);
    }


    public interface DelayListener {
        /**
         * 延迟回调
         *
         * @param value
         */
        void onDelay(Long value);
    }
}
