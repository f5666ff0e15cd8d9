/*
 * A post-quiz dialog with three navigation actions and a close icon, centred and cancellable by
 * back key or outside touch. The caller sets the paper id, user paper id, class id and a Context
 * through public fields or chained setters. onClick passes these to QuestionHelper to open the
 * analysis, wrong-question or collection screen and then dismisses. onActivityCreated only styles
 * the content block and wires the four views. No state is saved, so the ids and the Context are
 * lost if the dialog is recreated.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners.DialogClickListener;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.QuestionHelper;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.duiacore.R;

/**
 * 做完题，查看答案弹出框
 */
@NBSInstrumented
public class WorkSeeAnswerDialog extends BaseDialogHelper implements DialogClickListener {


    public String paperId;//试卷id
    /**
     * Stays 0 unless setClassId is called; only the analysis action uses it, together with
     * userPaperId.
     */
    public int classId;//进入解析需要classId
    public String userPaperId;
    /**
     * Passed straight to QuestionHelper on each navigation click; nothing in this class checks it
     * for null.
     */
    public Context context;//跳转使用的context


    /**
     * 初始化数据
     *
     * @return
     */
    public static WorkSeeAnswerDialog getInstance() {
        WorkSeeAnswerDialog instance = new WorkSeeAnswerDialog();
        instance.setCanceledBack(true);
        instance.setCanceledOnTouchOutside(true);
        instance.setGravity(Gravity.CENTER);
        return instance;
    }

    /**
     * paperId初始化
     *
     * @return
     */
    public WorkSeeAnswerDialog setPaperId(String paperId) {
        this.paperId = paperId;
        return this;
    }

    /**
     * classId初始化
     *
     * @return
     */
    public WorkSeeAnswerDialog setClassId(int classId) {
        this.classId = classId;
        return this;
    }

    /**
     * userPaperId初始化
     *
     * @return
     */
    public WorkSeeAnswerDialog setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
        return this;
    }

        /**
     * context初始化
     *
     * @return
     */
    public WorkSeeAnswerDialog setContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_work_seeanswer, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View rootView = getView();
        LinearLayout ll_content_layout = (LinearLayout) rootView.findViewById(R.id.ll_content_layout);
        // Replaces the content block's layout background with a drawable built by StringUtils2
        // from the given numbers and two equal colour resources.
        Drawable drawable = StringUtils2.createShapeDrawable(8, 0, R.color.cl_ffffff, R.color.cl_ffffff);
        ll_content_layout.setBackground(drawable);

        TextView tv_jiexi = (TextView) rootView.findViewById(R.id.tv_jiexi);
        TextView tv_cuoti = (TextView) rootView.findViewById(R.id.tv_cuoti);
        TextView tv_shoucang = (TextView) rootView.findViewById(R.id.tv_shoucang);
        ImageView iv_cancel = (ImageView) rootView.findViewById(R.id.iv_cancel);

        // All four views share this class's onClick, which branches on view id.
        ClickHelper.setClickListener(tv_jiexi,this);
        ClickHelper.setClickListener(tv_cuoti,this);
        ClickHelper.setClickListener(tv_shoucang,this);
        ClickHelper.setClickListener(iv_cancel,this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_jiexi) {
            // Analysis uses userPaperId and classId, while the wrong-question and collection
            // actions below use paperId; each navigation starts before dismiss.
            QuestionHelper.openAnalysis(context,userPaperId,classId);//解析
            dismiss();
        }else if (id == R.id.tv_cuoti) {
            QuestionHelper.openWrongQuestions(context,paperId);//错题
            dismiss();
        }else if (id == R.id.tv_shoucang) {
            QuestionHelper.openCollection(context,paperId);//收藏
            dismiss();
        } else if (id == R.id.iv_cancel) {
            // The close icon only dismisses and opens nothing.
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
