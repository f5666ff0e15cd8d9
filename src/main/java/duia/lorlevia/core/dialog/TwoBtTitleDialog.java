/*
 * A dialog with a title and left and right buttons, built with chained setters and filled in when
 * its view is ready. getInstance sets back-key cancel, outside-touch cancel and position on the
 * base helper, and the setters only store the title, button texts, title line limit and listeners.
 * onActivityCreated first restores those values from a saved Bundle. It then applies the non-empty
 * texts and a non-default line count to the inflated views and wires both buttons to onClick.
 * onSaveInstanceState saves the same keys it reads, skipping empty texts and a line count of 1.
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
 * 标题上，左右两个按钮的dialog
 */
@NBSInstrumented
public class TwoBtTitleDialog extends BaseDialogHelper implements DialogClickListener {

    private String titleSt;
    private String actionLeftSt;
    private String actionRightSt;
    /**
     * Listeners live only in fields and are not saved, so a dialog recreated from saved state
     * dismisses on click without calling them.
     */
    private DialogClickListener leftListener;
    private DialogClickListener rightListener;
    /**
     * 1 is both the default and the "unchanged" marker: setMaxLines runs only for other values, so
     * setTitleTvLine(1) keeps the layout's own max-lines setting instead of forcing one line.
     */
    private int line=1;

    /**
     * 初始化数据
     *
     * @param isCancelBack           back键是否可消
     * @param canceledOnTouchOutside 空白背景是否可以触摸消失
     * @param gravity                dialog靠左还是靠右或居中
     * @return
     */
    public static TwoBtTitleDialog getInstance(boolean isCancelBack, boolean canceledOnTouchOutside, int gravity) {
        TwoBtTitleDialog instance = new TwoBtTitleDialog();
        instance.setCanceledBack(isCancelBack);
        instance.setCanceledOnTouchOutside(canceledOnTouchOutside);
        instance.setGravity(gravity);
        return instance;
    }

    /**
     * Dialog左边按钮监听
     */
    public TwoBtTitleDialog setOnLeftClickListener(DialogClickListener listener) {
        leftListener = listener;
        return this;
    }

    /**
     * Dialog右边按钮监听
     */
    public TwoBtTitleDialog setOnRightClickListener(DialogClickListener listener) {
        rightListener = listener;
        return this;
    }

    /**
     * 设置标题栏文字
     *
     * @param title
     * @return
     */
    public TwoBtTitleDialog setTitleTv(String title) {
        titleSt = title;
        return this;
    }

    /**
     * Sets the maximum number of title lines; for example, 3 leads to titleTv.setMaxLines(3) in
     * onActivityCreated, while 1 is ignored there.
     */
    public TwoBtTitleDialog setTitleTvLine(int line) {
        this.line = line;
        return this;
    }

    /**
     * 设置左边按钮文字
     *
     * @param title
     * @return
     */
    public TwoBtTitleDialog setActionLeftTv(String title) {
        actionLeftSt = title;
        return this;
    }

    /**
     * 设置右边按钮文字
     *
     * @param title
     * @return
     */
    public TwoBtTitleDialog setActionRightTv(String title) {
        actionRightSt = title;
        return this;
    }

    private TextView titleTv;
    private TextView actionLeftTv;
    private TextView actionRightTv;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        // The layout must provide tv_title, tv_action_left and tv_action_right; attachToRoot is
        // false, so the view is returned unattached.
        View view = inflater.inflate(R.layout.dialog_two_bt_title, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != savedInstanceState) {
            titleSt = savedInstanceState.getString("title");
            line = savedInstanceState.getInt("line", 1);
            actionLeftSt = savedInstanceState.getString("actionLeft");
            actionRightSt = savedInstanceState.getString("actionRight");
        }

        View rootView = getView();
        titleTv = (TextView) rootView.findViewById(R.id.tv_title);
        actionLeftTv = (TextView) rootView.findViewById(R.id.tv_action_left);
        actionRightTv = (TextView) rootView.findViewById(R.id.tv_action_right);

        // Only non-empty texts replace the text that the layout defines.
        if (!TextUtils.isEmpty(titleSt)) {
            titleTv.setText(titleSt);
        }
        if (!TextUtils.isEmpty(actionLeftSt)) {
            actionLeftTv.setText(actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)) {
            actionRightTv.setText(actionRightSt);
        }
        if (line!=1){
            titleTv.setMaxLines(line);
        }

        // Both buttons share this class's onClick, which branches on view id.
        ClickHelper.setClickListener(actionRightTv,this);
        ClickHelper.setClickListener(actionLeftTv,this);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap every click, whichever branch runs.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // The matching listener, if set, runs before dismiss; ids other than the two buttons do
        // nothing.
        if (id == R.id.tv_action_left) {
            if(leftListener!=null){
                leftListener.onClick(v);
            }
            dismiss();

        } else if (id == R.id.tv_action_right) {
            if(rightListener!=null){
                rightListener.onClick(v);
            }
            dismiss();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys mirror those read in onActivityCreated; values equal to the defaults are not
        // written and read back as null or 1.
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(titleSt)) {
            outState.putString("title", titleSt);
        }
        if (line!=1){
            outState.putInt("line", line);
        }
        if (!TextUtils.isEmpty(actionLeftSt)) {
            outState.putString("actionLeft", actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)) {
            outState.putString("actionRight", actionRightSt);
        }
    }
}
