/*
 * A dialog that shows one bitmap with a close button. Callers build it with createDialog, hand in
 * the bitmap with setBitmap before showing it, and may set a listener for taps on the image.
 * Either tap dismisses the dialog through dismissAllowingStateLoss, which recycles the bitmap, so
 * the caller must not draw that bitmap afterwards.
 */
package com.evdanix.lorlevia.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdanix.lorlevia.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class MockTipDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    private ImageView tipImage;
    private View closeButton;
    private Callbacks.ClickListener clickListener;

    /**
     * Owned by the dialog once it is handed in. It is not saved with the instance state, so a
     * recreated dialog finds it null and dismisses itself.
     */
    private Bitmap bitmap;

    public MockTipDialog setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_home_mock, parent, false);
    }

    /**
     * The cancel and gravity settings are applied to the new instance before it is returned for
     * showing.
     */
    public static MockTipDialog createDialog(boolean cancelBack, boolean touchOutside, int gravity) {
        MockTipDialog dialog = new MockTipDialog();
        dialog.setCanceledBack(cancelBack);
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public MockTipDialog setClickListener(Callbacks.ClickListener listener) {
        clickListener = listener;
        return this;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // Only this dismiss path recycles the bitmap; a plain dismiss() does not.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        tipImage = view.findViewById(R.id.iv_tip);
        closeButton = view.findViewById(R.id.iv_close);

        // A missing or recycled bitmap closes the dialog at once; the clicks are still bound
        // below.
        if (bitmap == null || bitmap.isRecycled()) {
            dismissAllowingStateLoss();
        } else {
            tipImage.setImageBitmap(bitmap);
        }

        BindingClickHelper.bindClicks(tipImage, this);
        BindingClickHelper.bindClicks(closeButton, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.iv_tip:
                if (clickListener != null) {
                    // The listener runs before the dismissal, while the bitmap is still intact.
                    clickListener.onClick(view);
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
