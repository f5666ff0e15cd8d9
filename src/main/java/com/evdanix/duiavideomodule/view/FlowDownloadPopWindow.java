/*
 * Full-screen popup that asks whether to keep downloading video over mobile data. The continue
 * button stores true under the "isgoonvideo" preference, calls the listener set through
 * setListener and closes the popup. The other button stores false and closes the popup without
 * calling the listener.
 */
package com.evdanix.duiavideomodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.duiavideomiddle.R;
import com.evdanix.duiavideomiddle.utils.PreferenceStore;

public class FlowDownloadPopWindow extends PopupWindow {

    private View contentView;
    private Context context;
    private OnRunoffClickListener listener;
    private int anchorState = 0;


    public FlowDownloadPopWindow(Context context) {
        this(context, null);
    }

    public FlowDownloadPopWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowDownloadPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The content is built once here; the popup only shows it.
        contentView = null;
        this.context = context;
        initContentView(context);
    }

    private void initContentView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.video_dialog_choose_runoff, null);
        ((TextView) contentView.findViewById(R.id.runoff_title)).setText(R.string.video_runoff_download_title);
        ((TextView) contentView.findViewById(R.id.runoff_content)).setText(R.string.video_runoff_download_content);
        ((TextView) contentView.findViewById(R.id.tv_goon)).setText(R.string.video_runoff_download_goon);
        ((TextView) contentView.findViewById(R.id.tv_wifistate)).setText(R.string.video_runoff_download_state);
        // The continue callback calls the listener without a null check, so setListener must be
        // called before the popup is shown.
        contentView.findViewById(R.id.tv_goon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceStore.putBoolean(context,"isgoonvideo", true);
                listener.onClick();
                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_wifistate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining saves false and closes the popup; the listener is not told.
                PreferenceStore.putBoolean(context,"isgoonvideo", false);
                dismiss();

            }
        });
        setContentView(contentView);
        // -1 is MATCH_PARENT, so the popup covers the full width and height.
        setWidth(-1);
        setHeight(-1);
        setAnimationStyle(R.style.DownloadPopAnimStyle);
        // With outside touches disabled, the popup closes only through one of its two buttons.
        setOutsideTouchable(false);
    }


    public void setListener(OnRunoffClickListener listener) {
        this.listener = listener;
    }

    public void showPopup(View v) {
        // With no gravity and zero offsets the popup starts at the top-left corner, and its
        // match-parent size lets it cover the anchor's window.
        showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);

    }

    public interface OnRunoffClickListener {
        void onClick();
    }
}
