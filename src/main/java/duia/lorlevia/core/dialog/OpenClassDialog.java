/*
 * Shows a notice dialog with a title, two body texts, a close icon and an action button. The
 * isOpenClass flag chooses between two layouts of the body. When it is true, both content blocks
 * are shown. When it is false, the second block is hidden and the first may grow to any number of
 * lines. Strings are kept in fields until onActivityCreated applies them, and they survive
 * recreation through the bundle. The close icon only dismisses. The action button notifies the
 * listener and then dismisses.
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
public class OpenClassDialog extends BaseDialogHelper implements DialogListeners.DialogClickListener {
    private TextView titleTv;
    private TextView contentFirstTv;
    private TextView contentSecondTv;
    private TextView actionTv;
    private String titleSt;
    private String contentFirstSt;
    private String contentSecondSt;
    private String actionSt;
    private DialogListeners.DialogClickListener listener;
    /**
     * This is set only by getInstance, and there is no setter. It stays false unless the factory
     * passes true.
     */
    private boolean isOpenClass;

    public static OpenClassDialog getInstance(boolean isCanceledBack,
                                              boolean isCanceledOnTouchOutside,
                                              int gravity,boolean isOpenClass) {
        OpenClassDialog dialog = new OpenClassDialog();
        dialog.setCanceledBack(isCanceledBack);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.setGravity(gravity);
        // isOpenClass is set directly because it is a private field of this class. It is read only
        // later, in onActivityCreated.
        dialog.isOpenClass = isOpenClass;
        return dialog;
    }

    public OpenClassDialog setOnClickListener(DialogListeners.DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public OpenClassDialog setTitleTv(String data) {
        this.titleSt = data;
        return this;
    }

    public OpenClassDialog setContentFirstTv(String data) {
        this.contentFirstSt = data;
        return this;
    }

    public OpenClassDialog setContentSecondTv(String data) {
        this.contentSecondSt = data;
        return this;
    }

    public OpenClassDialog setActionTv(String data) {
        this.actionSt = data;
        return this;
    }


    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup mContainer) {
        return inflater.inflate(R.layout.dialog_notice_sytetro, mContainer,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            titleSt = savedInstanceState.getString("title");
            contentFirstSt = savedInstanceState.getString("contentFirst");
            contentSecondSt = savedInstanceState.getString("contentSecond");
            // getBoolean defaults to false when the key is absent. onSaveInstanceState always
            // writes this key, so a restored dialog keeps its mode.
            isOpenClass = savedInstanceState.getBoolean("isOpenClass");
            actionSt = savedInstanceState.getString("action");
        }

        View view = getView();
        titleTv = view.findViewById(R.id.tv_title);
        contentFirstTv = view.findViewById(R.id.tv_content_first);
        contentSecondTv = view.findViewById(R.id.tv_content_second);
        actionTv = view.findViewById(R.id.tv_action);

        if (!TextUtils.isEmpty(titleSt)) {
            titleTv.setText(titleSt);
        }

        // In non-open-class mode the line limit of the first text is lifted, and the whole second
        // container is removed from layout. contentSecondSt is still written into its TextView
        // below, but that view stays hidden.
        if (!isOpenClass) {
            contentFirstTv.setMaxLines(Integer.MAX_VALUE);
            view.findViewById(R.id.ll_content_second).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(contentFirstSt)) {
            contentFirstTv.setText(contentFirstSt);
        }

        if (!TextUtils.isEmpty(contentSecondSt)) {
            contentSecondTv.setText(contentSecondSt);
        }

        if (!TextUtils.isEmpty(actionSt)) {
            actionTv.setText(actionSt);
        }

        // The close icon is found and bound here without being kept in a field, because onClick
        // tells the views apart by id.
        ClickHelper.bindClick(view.findViewById(R.id.iv_close),this);
        ClickHelper.bindClick(actionTv,this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        // Close dismisses without calling the listener, so callers hear only about the action
        // button.
        if (i == R.id.iv_close) {
            dismiss();

        } else if (i == R.id.tv_action) {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is written every time, unlike the strings, which are written only when
        // non-empty.
        outState.putBoolean("isOpenClass", isOpenClass);
        if (!TextUtils.isEmpty(titleSt)) {
            outState.putString("title", titleSt);
        }
        if (!TextUtils.isEmpty(contentFirstSt)) {
            outState.putString("contentFirst", contentFirstSt);
        }
        if (!TextUtils.isEmpty(contentSecondSt)) {
            outState.putString("contentSecond", contentSecondSt);
        }
        if (!TextUtils.isEmpty(actionSt)) {
            outState.putString("action", actionSt);
        }
    }
}
