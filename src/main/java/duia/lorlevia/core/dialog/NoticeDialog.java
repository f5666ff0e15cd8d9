/*
 * Shows a notice with a title, body text and an optional second header row (name, time and data),
 * plus a close icon. getInstance and the chained setters store the strings and two listeners.
 * onActivityCreated fills the views and hides the second row when all three of its strings are
 * empty. Tapping the close icon calls the cancel listener; tapping the body or the second row
 * calls the dialog listener; each path then dismisses. The five strings go through the saved-state
 * Bundle and are restored before the views are filled.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.duiacore.R;

@NBSInstrumented
public class NoticeDialog extends BaseDialogHelper implements DialogListeners.DialogClickListener {

    private TextView titleTv;
    /**
     * Set with setCancelOnClickListener and called when the close icon is tapped.
     */
    private DialogListeners.DialogClickListener listener;
    /**
     * Set with setDialogOnClickListener and called when the body text or the second row is tapped.
     */
    private DialogListeners.DialogClickListener dialoglistener;
    private TextView contentTv;

    private TextView secondNameTv;
    private TextView secondTimeTv;
    private TextView secondDataTv;
    private View fl_title_second;

    private String titleSt;
    private String contentSt;
    private String secondNameSt;
    private String secondTimeSt;
    private String secondDataSt;


    public static NoticeDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        NoticeDialog noticeDialog = new NoticeDialog();
        noticeDialog.setCanceledBack(canceledBack);
        noticeDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        noticeDialog.setGravity(gravity);
        return noticeDialog;
    }

    public NoticeDialog setCancelOnClickListener(DialogListeners.DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public NoticeDialog setDialogOnClickListener(DialogListeners.DialogClickListener dialoglistener) {
        this.dialoglistener = dialoglistener;
        return this;
    }

    public NoticeDialog setTitleTv(String title) {
        this.titleSt = title;
        return this;
    }

    public NoticeDialog setContentTv(String setContentTv) {
        this.contentSt = setContentTv;
        return this;
    }

    /**
     * Any of the three may be null or empty. The row is hidden only when all three are; otherwise
     * each empty part keeps its layout text.
     */
    public NoticeDialog setSecondTitle(String secondNameSt, String secondTimeSt,String secondDataSt) {
        this.secondNameSt = secondNameSt;
        this.secondTimeSt = secondTimeSt;
        this.secondDataSt = secondDataSt;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_notice, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing keys come back as null and count as empty in the checks below, which can hide
        // the second row.
        if (savedInstanceState != null) {
            titleSt = savedInstanceState.getString("title");
            contentSt = savedInstanceState.getString("content");
            secondNameSt = savedInstanceState.getString("secondName");
            secondTimeSt = savedInstanceState.getString("secondTime");
            secondDataSt = savedInstanceState.getString("secondData");
        }
        View view = getView();
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        contentTv = (TextView) view.findViewById(R.id.tv_content);
        secondNameTv = (TextView) view.findViewById(R.id.tv_title_second_name);
        secondDataTv = (TextView) view.findViewById(R.id.tv_title_second_data);
        secondTimeTv = (TextView) view.findViewById(R.id.tv_title_second_time);
        fl_title_second = view.findViewById(R.id.fl_title_second);
        if (!TextUtils.isEmpty(titleSt)) {
            titleTv.setText(titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            contentTv.setText(contentSt);
        }
        // Example: name "A" with time and data null keeps the row visible. Only the name view gets
        // new text; the time and data views keep their layout defaults.
        if (TextUtils.isEmpty(secondNameSt) && TextUtils.isEmpty(secondTimeSt) && TextUtils.isEmpty(secondDataSt)) {
            fl_title_second.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(secondNameSt)) {
                secondNameTv.setText(secondNameSt);
            }
            if (!TextUtils.isEmpty(secondTimeSt)) {
                secondTimeTv.setText(secondTimeSt);
            }
            if (!TextUtils.isEmpty(secondDataSt)) {
                secondDataTv.setText(secondDataSt);
            }
        }

        // The body text and the second row are clickable as well as the close icon, so tapping the
        // notice's content reaches dialoglistener. A row hidden with GONE receives no taps.
        ClickHelper.setOnClick(view.findViewById(R.id.iv_close), this);
        ClickHelper.setOnClick(view.findViewById(R.id.tv_content), this);
        ClickHelper.setOnClick(view.findViewById(R.id.fl_title_second), this);
    }

    @Override
    public void onClick(View v) {
        //插桩代码
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_close) {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.tv_content || id == R.id.fl_title_second) {
            if (dialoglistener != null) {
                dialoglistener.onClick(v);
            }
            dismiss();
        }
        //结束插桩
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(titleSt)) {
            outState.putString("title", titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            outState.putString("content", contentSt);
        }
        // Only non-empty parts are saved. If the row was hidden, all three come back as null on
        // restore and the row is hidden again.
        if (!TextUtils.isEmpty(secondNameSt)) {
            outState.putString("secondName", secondNameSt);
        }
        if (!TextUtils.isEmpty(secondTimeSt)) {
            outState.putString("secondTime", secondTimeSt);
        }
        if (!TextUtils.isEmpty(secondDataSt)) {
            outState.putString("secondData", secondDataSt);
        }
    }
}
