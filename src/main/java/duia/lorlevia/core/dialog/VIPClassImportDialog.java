/*
 * A fixed-content confirmation dialog with cancel and OK buttons, always centred and cancellable
 * by back key or outside touch. onActivityCreated gives the content block a drawable from
 * StringUtils2.createShapeDrawable, bolds the title and wires both buttons to onClick. onClick
 * closes the dialog, and for OK only it also posts a ResumeSyncEvent through EventBusHelper, so
 * whatever is subscribed to that event reacts instead of a listener passed in by the caller.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners.DialogClickListener;
import duia.lorlevia.core.dialog.event.ResumeSyncEvent;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.duiacore.R;

/**
 * vipClass进入窗弹窗
 */
@NBSInstrumented
public class VIPClassImportDialog extends BaseDialogHelper implements DialogClickListener {

    /**
     * 初始化数据
     *
     * @return
     */
    public static VIPClassImportDialog getInstance() {
        VIPClassImportDialog instance = new VIPClassImportDialog();
        instance.setCanceledBack(true);
        instance.setCanceledOnTouchOutside(true);
        instance.setGravity(Gravity.CENTER);
        return instance;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_vipclass_import_resume, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View rootView = getView();
        RelativeLayout rlContentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content_layout);
        // Replaces the layout's background for the content block with a drawable that StringUtils2
        // builds from the given numbers and two equal colour resources.
        Drawable drawable = StringUtils2.createShapeDrawable(8, 0, R.color.cl_ffffff, R.color.cl_ffffff);
        rlContentLayout.setBackground(drawable);

        TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) rootView.findViewById(R.id.tv_ok);
        TextView title = (TextView) rootView.findViewById(R.id.tv_title);
        // Fake bold makes the title look bold through its Paint without switching to a bold
        // typeface.
        title.getPaint().setFakeBoldText(true);

        ClickHelper.setClickListener(tv_cancel,this);
        ClickHelper.setClickListener(tv_ok,this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if(id == R.id.tv_cancel){
            dismiss();
        }else if(id == R.id.tv_ok){
            // Dismiss runs before the post, so the event is sent after the dialog has been asked
            // to close; cancel posts nothing.
            dismiss();
            EventBusHelper.post(new ResumeSyncEvent());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
