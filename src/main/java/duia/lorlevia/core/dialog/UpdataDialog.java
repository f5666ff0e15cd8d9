/*
 * An update prompt with a title, a body text, one action button and a close icon. getInstance sets
 * the cancel and position options, and the setters store the three texts and a single listener.
 * onActivityCreated restores the texts from a saved Bundle when one is present, shows the
 * non-empty ones and routes both the close icon and the action button to onClick. Only the action
 * button reaches the listener; the close icon just dismisses.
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

import duia.lorlevia.core.base.DialogListeners.DialogClickListener;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.duiacore.R;

/**
 * 升级提示弹窗
 */
@NBSInstrumented
public class UpdataDialog extends BaseDialogHelper implements DialogClickListener {

    private String titleSt;
    private String contentSt;
    private String actionSt;
    /**
     * Called only for the action button, never for the close icon; it is not saved in the Bundle,
     * so it is null after the dialog is recreated.
     */
    private DialogClickListener listener;

    /**
     * 初始化数据
     *
     * @param isCancelBack           back键是否可消
     * @param canceledOnTouchOutside 空白背景是否可以触摸消失
     * @param gravity                dialog靠左还是靠右或居中
     * @return
     */
    public static UpdataDialog getInstance(boolean isCancelBack, boolean canceledOnTouchOutside, int gravity) {
        UpdataDialog instance = new UpdataDialog();
        instance.setCanceledBack(isCancelBack);
        instance.setCanceledOnTouchOutside(canceledOnTouchOutside);
        instance.setGravity(gravity);
        return instance;
    }

    /**
     * Dialog按钮点击监听
     */
    public UpdataDialog setOnClickListener(DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置标题栏文字
     *
     * @param title
     * @return
     */
    public UpdataDialog setTitleTv(String title) {
        titleSt = title;
        return this;
    }

    /**
     * 设置内容文字
     *
     * @param content
     * @return
     */
    public UpdataDialog setContentTv(String content) {
        contentSt = content;
        return this;
    }

    /**
     * 设置按钮文字
     *
     * @param action
     * @return
     */
    public UpdataDialog setActionTv(String action) {
        actionSt = action;
        return this;
    }

    private TextView titleTv;
    private TextView contentTv;
    private TextView actionTv;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        // The layout must contain tv_title, tv_content, tv_action and iv_close for the lookups in
        // onActivityCreated.
        View view = inflater.inflate(R.layout.dialog_updata, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // State is restored before the views are filled, so a recreated dialog shows the saved
        // texts; absent keys read as null and are skipped by the isEmpty checks.
        if (null != savedInstanceState) {
            titleSt = savedInstanceState.getString("title");
            contentSt = savedInstanceState.getString("content");
            actionSt = savedInstanceState.getString("action");
        }

        View rootView = getView();
        titleTv = (TextView) rootView.findViewById(R.id.tv_title);
        contentTv = (TextView) rootView.findViewById(R.id.tv_content);
        actionTv = (TextView) rootView.findViewById(R.id.tv_action);

        // Null or empty texts keep the text that the layout defines.
        if (!TextUtils.isEmpty(titleSt)) {
            titleTv.setText(titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            contentTv.setText(contentSt);
        }
        if (!TextUtils.isEmpty(actionSt)) {
            actionTv.setText(actionSt);
        }

        // The close icon is looked up as a plain View because only its clicks are used.
        View view=rootView.findViewById(R.id.iv_close);
        ClickHelper.setClickListener(view,this);
        ClickHelper.setClickListener(actionTv,this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Closing dismisses without notifying the listener, so the listener is never told the
        // prompt was closed this way.
        if (id == R.id.iv_close) {
            dismiss();

        } else if (id == R.id.tv_action) {
            // The listener, if set, runs before dismiss; with none set the action button only
            // closes the dialog.
            if(listener!=null){
                listener.onClick(v);
            }
            dismiss();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Empty texts are not written and read back as null, which leaves the layout text on
        // recreation.
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(titleSt)) {
            outState.putString("title", titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            outState.putString("content", contentSt);
        }
        if (!TextUtils.isEmpty(actionSt)) {
            outState.putString("action", actionSt);
        }
    }
}
