/*
 * Shows a non-cancelable notice for an internal test build. onCreate inflates the layout, then
 * initInternalViews wires both buttons, records in the "local-config" preferences that this
 * build's notice was shown, and sizes the window. The go button opens OnlineInternalInfoActivity
 * with the bean attached, and the close button posts a sticky OnlineEvent(true); both then
 * dismiss.
 */
package com.evdanix.onlineconfig.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.evdanix.onlineconfig.R;
import com.evdanix.onlineconfig.bean.OnlineEvent;
import com.evdanix.onlineconfig.bean.OnlineInternalBean;
import org.greenrobot.eventbus.EventBus;

/**
 * 内测版提示弹窗
 */
public class InternalTestDialog extends AlertDialog implements View.OnClickListener {

    Context context;

    private ImageView closeView;
    private TextView goView;

    private OnlineInternalBean.InternalInfoBean internalInfo;

    public InternalTestDialog(Context context, OnlineInternalBean.InternalInfoBean internalInfo) {
        super(context, R.style.Online_App_Update_Dialog_Theme);
        this.context = context;
        this.internalInfo = internalInfo;
    }

    /**
     * 记录已展示过内测版
     */
    private void saveInternalShown(){
        // The key is the prefix joined with getVersion(), so each version gets its own flag; it is
        // written on creation, before any button is pressed.
        SPUtils.getInstance("local-config").put("is_internal_show"+internalInfo.getVersion(),true);
    }

    private void initInternalViews() {
        closeView = findViewById(R.id.online_internal_close);
        goView = findViewById(R.id.online_overdue_go);

        closeView.setOnClickListener(this);
        goView.setOnClickListener(this);

        saveInternalShown();

        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // 85% of the screen width, truncated: a 1080-pixel-wide display gives 918.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);

        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.online_overdue_go) {
            Intent intent = new Intent(context, OnlineInternalInfoActivity.class);
            intent.putExtra("internalBean", internalInfo);
            context.startActivity(intent);
        } else if (id == R.id.online_internal_close) {
            // Sticky, so a subscriber registered after this post still receives the event.
            EventBus.getDefault().postSticky(new OnlineEvent(true));
        } else {
            // Clicks from any other view leave the dialog open.
            return;
        }
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_internal_dialog);
        setCancelable(false);

        initInternalViews();
    }
}
