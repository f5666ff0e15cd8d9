/*
 * Shows a dialog with a title, scrollable body text, a close icon and an action button, and
 * reports through its own RebuildClickListener interface. The close icon goes through this class's
 * onClick, which dismisses the dialog and records a statistic. The action button has a separate
 * anonymous handler that dismisses first and then calls the callback. Strings survive recreation
 * through the bundle. The callback is not saved.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.duiacore.R;

@NBSInstrumented
public class RebuildCourseDialog extends BaseDialogHelper implements DialogListeners.DialogClickListener{
    private TextView titleTv;
    private TextView contentTv;
    private TextView actionTv;
    private String titleSt;
    private String contentSt;
    private String actionSt;
    /**
     * This is optional, and null only skips the notification. It uses RebuildClickListener, not
     * DialogClickListener.
     */
    private RebuildClickListener onClick;


    public static RebuildCourseDialog getInstance(boolean isCanceledBack,
                                                  boolean isCanceledOnTouchOutside,
                                                  int gravity) {
        RebuildCourseDialog dialog = new RebuildCourseDialog();
        dialog.setCanceledBack(isCanceledBack);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public RebuildCourseDialog setTitleTv(String data) {
        this.titleSt = data;
        return this;
    }

    public RebuildCourseDialog setContentTv(String data) {
        this.contentSt = data;
        return this;
    }

    public RebuildCourseDialog setActionTv(String data) {
        this.actionSt = data;
        return this;
    }
    /**
     * The callback is set here and read only when the action button is tapped.
     */
    public RebuildCourseDialog setOnClick(final RebuildClickListener onClick){
        this.onClick = onClick;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup mContainer) {
        return inflater.inflate(R.layout.dialog_rebuild_course, mContainer,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored strings override setter values. Keys that were never saved come back null and
        // are skipped below.
        if (savedInstanceState != null) {
            titleSt = savedInstanceState.getString("title");
            contentSt = savedInstanceState.getString("content");
            actionSt = savedInstanceState.getString("action");
        }

        View view = getView();
        titleTv = view.findViewById(R.id.tv_title);
        contentTv = view.findViewById(R.id.tv_content);
        actionTv = view.findViewById(R.id.tv_action);

        // With ScrollingMovementMethod, text longer than the view's height can be scrolled inside
        // contentTv.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (!TextUtils.isEmpty(titleSt)) {
            titleTv.setText(titleSt);
        }

        if (!TextUtils.isEmpty(contentSt)) {
            contentTv.setText(contentSt);
        }

        if (!TextUtils.isEmpty(actionSt)) {
            actionTv.setText(actionSt);
        }

        // The close icon goes to onClick. The action button gets its own handler, so onClick never
        // sees tv_action.
        ClickHelper.bindClick(view.findViewById(R.id.iv_close),this);
        ClickHelper.bindClick(actionTv, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The order here is dismiss first, then the callback. The other dialogs do the
                // reverse.
                dismiss();
                if (onClick!=null){
                    onClick.onClick(v);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        // Only iv_close is handled here. The dialog dismisses, and StatisticsHelper then records
        // that the close icon was used.
        if (i == R.id.iv_close) {
            dismiss();
            StatisticsHelper.trackRebuildCourseClose();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty strings are not stored. After restore they read as null and the layout text stays.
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
    /**
     * This is the callback for the action button. It receives the tapped view after the dialog has
     * been dismissed.
     */
    public interface RebuildClickListener{
        void onClick(View v);
    }
}
