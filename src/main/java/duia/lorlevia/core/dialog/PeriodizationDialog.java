/*
 * Shows a centered dialog that cannot be cancelled and displays an expiry value formatted as a
 * yyyy-MM-dd date. Tapping the close view tells ResumeHelper, with the class id, before
 * dismissing. The expiry value and class id live only in fields and are not written to saved
 * state.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.duiacore.R;

public class PeriodizationDialog extends BaseDialogHelper {
    /**
     * This value is passed to DateUtils.formatDate. It stays 0 if setExpireData is never called.
     */
    private long data;
    private int classId;

    /**
     * Neither the back key nor an outside tap cancels the dialog, so the bound close view is the
     * way out shown here.
     */
    public static PeriodizationDialog getInstance() {
        PeriodizationDialog dialog = new PeriodizationDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    public PeriodizationDialog setExpireData(long data){
        this.data = data;
        return this;
    }

    public PeriodizationDialog setClassId(int classId){
        this.classId = classId;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup mContainer) {
        return inflater.inflate(R.layout.dialog_periodization_layout,mContainer,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        View closeView = view.findViewById(R.id.view_close);
        TextView dataTv = view.findViewById(R.id.tv_data);
        ClickHelper.bindClick(closeView, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // ResumeHelper is notified with classId before dismiss. A classId that was never
                // set is sent as 0.
                ResumeHelper.onPeriodizationClosed(classId);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dataTv.setText(DateUtils.formatDate(data,"yyyy-MM-dd"));
        LinearLayout linearLayout = view.findViewById(R.id.ll_content_layout);
        // The white background drawable is built in code and replaces the background of the
        // content container.
        Drawable drawable = StringUtils2.createShapeDrawable(8, 0, R.color.cl_ffffff, R.color.cl_ffffff);
        linearLayout.setBackground(drawable);
    }
}
