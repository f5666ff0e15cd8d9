/*
 * Shows a dialog whose content is a vertical list of options; the list's adapter and its item
 * clicks are set from outside.
 */
package com.evdanix.qbankbase.view.titleview.tiankong;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.qbankbase.R;

/**
 * The list a picked blank's option is chosen from.
 */
class OptionSelectDialog extends Dialog {
    private final RecyclerView mOptionsRv;
    /**
     * Kept so setOnItemClickListener can reach the adapter.
     */
    private BaseQuickAdapter mAdapter;

    OptionSelectDialog(Context context) {
        super(context);
        setContentView(R.layout.qbank_dialog_tiankong_options);
        mOptionsRv = (RecyclerView) findViewById(R.id.qbank_tiankong_options_rv);
        mOptionsRv.setLayoutManager(new LinearLayoutManager(context));
    }

    void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        mOptionsRv.setAdapter(adapter);
    }

    /**
     * Must come after setAdapter: with no adapter yet, the listener is dropped, not kept for
     * later.
     */
    void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }
}
