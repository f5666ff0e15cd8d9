package com.evdanix.down.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.downtool.duia.sd.BaseDialog;

/**
 * The old download module's dialog base: the download tool's BaseDialog under the names this module's dialogs
 * implement (getView builds the content in the dialog's frame, onViewCreated binds it).
 */
public abstract class DialogAlarm extends BaseDialog {

    public DialogAlarm(Context context) {
        super(context);
    }

    public DialogAlarm(Context context, int theme) {
        super(context, theme);
    }

    public abstract View getView(ViewGroup parent);

    public abstract void onViewCreated(View view);

    @Override
    public View createView(ViewGroup parent) {
        return getView(parent);
    }

    @Override
    public void bindView(View v) {
        onViewCreated(v);
    }

    /** Told which of the tip dialogs' two buttons was pressed (the dialog dismisses itself after). */
    public interface OnOperatorListener {
        void onPositiveListener();

        void onNagetiveListener();
    }
}
