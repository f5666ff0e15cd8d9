/*
 * A dialog with a title, a body text and left and right buttons, configured by chained setters and
 * filled in once its view exists. getInstance applies the cancel and position options to the base
 * helper, and the setters only store strings, content gravity and listeners in fields.
 * onActivityCreated first restores those fields from a saved Bundle when one is present. It then
 * copies each non-empty string onto the inflated TextViews and wires both buttons to onClick.
 * onSaveInstanceState writes back only the non-empty strings and a non-default gravity, so it and
 * onActivityCreated must use the same keys.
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
 * 标题上，内容中间,两个按钮的dialog
 */
@NBSInstrumented
public class TwoBtTitleContentDialog extends BaseDialogHelper implements DialogClickListener {

    private String titleSt;
    private String contentSt;
    private String actionLeftSt;
    private String actionRightSt;
    /**
     * Listeners are kept only in fields and are not written to the Bundle, so a dialog recreated
     * from saved state has null listeners and its buttons only dismiss.
     */
    private DialogClickListener leftListener;
    private DialogClickListener rightListener;
    /**
     * -99 is the marker for "no content gravity set": onActivityCreated then keeps the layout's
     * own gravity and onSaveInstanceState skips the key, so setContentTvGravity(-99) behaves the
     * same as never calling it.
     */
    private int gravity=-99;

    /**
     * 初始化数据
     *
     * @param isCancelBack           back键是否可消
     * @param canceledOnTouchOutside 空白背景是否可以触摸消失
     * @param gravity                dialog靠左还是靠右或居中
     * @return
     */
    public static TwoBtTitleContentDialog getInstance(boolean isCancelBack, boolean canceledOnTouchOutside, int gravity) {
        // The three options go to the base helper at creation; text and listeners are added
        // afterwards by the chained setters and take effect only when onActivityCreated reads the
        // fields.
        TwoBtTitleContentDialog instance = new TwoBtTitleContentDialog();
        instance.setCanceledBack(isCancelBack);
        instance.setCanceledOnTouchOutside(canceledOnTouchOutside);
        instance.setGravity(gravity);
        return instance;
    }

    /**
     * Dialog左边按钮监听
     */
    public TwoBtTitleContentDialog setOnLeftClickListener(DialogClickListener listener) {
        leftListener = listener;
        return this;
    }

    /**
     * Dialog右边按钮监听
     */
    public TwoBtTitleContentDialog setOnRightClickListener(DialogClickListener listener) {
        rightListener = listener;
        return this;
    }

    /**
     * 设置标题栏文字
     *
     * @param title
     * @return
     */
    public TwoBtTitleContentDialog setTitleTv(String title) {
        titleSt = title;
        return this;
    }

    /**
     * 设置中间文字
     *
     * @param content
     * @return
     */
    public TwoBtTitleContentDialog setContentTv(String content) {
        contentSt = content;
        return this;
    }

    /**
     * 设置contentTv的对齐方式
     * @param gravity
     * @return
     */
    public TwoBtTitleContentDialog setContentTvGravity(int gravity) {
        // Takes an android.view.Gravity value for the body text only; the position of the whole
        // dialog comes separately from getInstance's gravity argument.
        this.gravity = gravity;
        return this;
    }

    /**
     * 设置左边按钮文字
     *
     * @param title
     * @return
     */
    public TwoBtTitleContentDialog setActionLeftTv(String title) {
        actionLeftSt = title;
        return this;
    }

    /**
     * 设置右边按钮文字
     *
     * @param title
     * @return
     */
    public TwoBtTitleContentDialog setActionRightTv(String title) {
        actionRightSt = title;
        return this;
    }

    private TextView titleTv;
    private TextView contentTv;
    private TextView actionLeftTv;
    private TextView actionRightTv;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is returned unattached; the layout must contain
        // tv_title, tv_content, tv_action_left and tv_action_right for the lookups in
        // onActivityCreated.
        View view = inflater.inflate(R.layout.dialog_two_bt_title_content, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null Bundle means the dialog is being recreated, so the saved values overwrite the
        // fields; a key that was never saved because its value was empty reads back as null, which
        // the isEmpty checks below skip.
        if (null != savedInstanceState) {
            titleSt = savedInstanceState.getString("title");
            contentSt = savedInstanceState.getString("content");
            actionLeftSt = savedInstanceState.getString("actionLeft");
            actionRightSt = savedInstanceState.getString("actionRight");
            // The default -99 matches the marker, so a missing key leaves the content gravity
            // untouched.
            gravity = savedInstanceState.getInt("gravity", -99);
        }

        View rootView = getView();
        titleTv = (TextView) rootView.findViewById(R.id.tv_title);
        contentTv = (TextView) rootView.findViewById(R.id.tv_content);
        actionLeftTv = (TextView) rootView.findViewById(R.id.tv_action_left);
        actionRightTv = (TextView) rootView.findViewById(R.id.tv_action_right);

        // Null or empty strings keep whatever text the layout defines; for example, setTitleTv("")
        // leaves the layout's default title showing.
        if (!TextUtils.isEmpty(titleSt)) {
            titleTv.setText(titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            contentTv.setText(contentSt);
        }
        if (!TextUtils.isEmpty(actionLeftSt)) {
            actionLeftTv.setText(actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)) {
            actionRightTv.setText(actionRightSt);
        }
        if (gravity!=-99){
            contentTv.setGravity(gravity);

        }

        // Both buttons route to this class's onClick, which tells them apart by view id.
        ClickHelper.setClickListener(actionRightTv,this);
        ClickHelper.setClickListener(actionLeftTv,this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls wrap every click, including ids that match neither
        // branch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Each button calls its own listener, if one is set, before dismissing, so the listener
        // runs while the dialog is still showing; with no listener the button only closes the
        // dialog.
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
        // Keys must match those read in onActivityCreated; empty strings and the -99 gravity are
        // left out and read back as null or the default.
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(titleSt)) {
            outState.putString("title", titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            outState.putString("content", contentSt);
        }
        if (!TextUtils.isEmpty(actionLeftSt)) {
            outState.putString("actionLeft", actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)) {
            outState.putString("actionRight", actionRightSt);
        }
        if (gravity!=-99){
            outState.putInt("gravity", gravity);
        }
    }
}
