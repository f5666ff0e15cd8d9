package com.evdanix.lorlevia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import android.app.Dialog;

/**
 * A tip dialog whose subclass builds its content (createView, into the dialog's frame) and binds it
 * (onViewCreated) when the dialog is first shown.
 */
public abstract class BaseTipDialog extends Dialog {

    public BaseTipDialog(@NonNull Context context) {
        super(context);
    }

    public abstract View createView(ViewGroup parentView);

    public abstract void onViewCreated(View rootView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(getContext());
        View root = createView(frame);
        setContentView(frame);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        onViewCreated(root);
    }
}
