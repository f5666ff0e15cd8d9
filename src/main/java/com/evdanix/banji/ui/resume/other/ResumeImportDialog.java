/*
 * Lets the user pick finished classes to import as training experience on a resume. setParams
 * supplies the context, the resume view that receives the result and the experiences already
 * present. bindView asks ResumeUtils for the finished classes against that list and shows them or
 * an empty layout. Confirming collects the checked entries, serializes them to JSON and passes the
 * string to importTrainExperience.
 */
package com.evdanix.banji.ui.resume.other;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.ui.resume.utils.ResumeUtils;
import com.evdanix.recruit.ui.resume.view.IResumeView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.utils.StringUtils2;

import java.util.List;

@NBSInstrumented
public class ResumeImportDialog extends BaseDialogHelper implements DialogListeners.DialogClickListener {
    private Context context;
    private IResumeView iResumeView;
    private List<ResumeTrainExperienceBean> list_data;
    private List<ResumeTrainExperienceBean> exist_list;

    /**
     * Back press cancels, an outside touch does not, and the dialog is centered.
     */
    public static ResumeImportDialog getInstance(){
        ResumeImportDialog dialog = new ResumeImportDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Must run before the view is bound, since bindView and onClick use all three values; returns
     * this for chaining.
     */
    public ResumeImportDialog setParams(Context context, IResumeView iResumeView, List<ResumeTrainExperienceBean> exist_list){
        this.context = context;
        this.iResumeView = iResumeView;
        this.exist_list = exist_list;
        return this;
    }
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_resume_import,container,false);
    }



    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View contentView = getView();
        bindView(contentView);
    }

    private void bindView(View contentView) {
        LinearLayout rl_content_layout = (LinearLayout) contentView.findViewById(R.id.rl_content_layout);
        rl_content_layout.setBackground(StringUtils2.getShapeDrawable(8, 0, R.color.cl_ffffff, R.color.cl_ffffff));
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_ok = contentView.findViewById(R.id.tv_ok);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextPaint tp_title = tv_title.getPaint();
        // Fake bold draws the title heavier without needing a bold typeface.
        tp_title.setFakeBoldText(true);

        // Both buttons route to this dialog's onClick, which tells them apart by view id.
        ClickHelper.setOnClick(tv_cancel,this);
        ClickHelper.setOnClick(tv_ok,this);

        ListView listView = (ListView) contentView.findViewById(R.id.list_view);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.ll_empty_layout);

        // list_data is kept in a field so onClick can later read the checked entries from it.
        list_data = ResumeUtils.getAllFinishClass(exist_list);

        // A non-empty result shows the list and hides the empty layout; otherwise the reverse.
        if(StringUtils2.isNotEmpty(list_data)){
            linearLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            ResumeImportAdapter adapter = new ResumeImportAdapter(context,list_data);
            listView.setAdapter(adapter);
        }else{
            linearLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int resId = v.getId();
        // The current resume is saved for the user on every click, before the cancel or confirm
        // branch runs.
        int userId = UserHelper2.getInstance().getUserId();
        ResumeHelper.saveCurrentResume(AppContextHelper.getContext(),userId);

        if(resId == R.id.tv_cancel){
            dismiss();
        }else if(resId == R.id.tv_ok){
            List<ResumeTrainExperienceBean> temp_list =  ResumeUtils.getCheckedClass(list_data);
            // With nothing checked, a toast asks for a selection and the dialog stays open.
            if(StringUtils2.isNotEmpty(temp_list)){
                dismiss();
                Gson gson = new Gson();
                // gson is a newly created Gson, so the instanceof test holds and the instrumented
                // toJson produces the string.
                String str = !(gson instanceof Gson) ? gson.toJson(temp_list)
                        : NBSGsonInstrumentation.toJson((Gson) gson, temp_list);
                // The JSON array of checked entries goes to the resume view after the dialog is
                // dismissed.
                iResumeView.importTrainExperience(str);
            }else{
                ToastHelper2.showToast("请选择需要导入的培训经历");
            }

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
