/*
 * Shows a fixed-content message dialog in the centre of the screen; back closes it, a touch
 * outside does not. onActivityCreated gives the content area a shape background that StringUtils2
 * builds from the white colour resource, and draws the title in bold. It then wires the two
 * buttons: cancel dismisses, and ok posts a ResumeSyncEvent through EventBusHelper for subscribers
 * elsewhere. No text or state is passed in or saved.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.dialog.event.ResumeSyncEvent;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.duiacore.R;

/**
 * 我的页面消息显示Dialog
 *
 */
@NBSInstrumented
public class MyNewsDialog extends BaseDialogHelper implements DialogListeners.DialogClickListener {

    public static MyNewsDialog getInstance() {
        MyNewsDialog mynewsDialog = new MyNewsDialog();
        mynewsDialog.setCanceledBack(true);
        mynewsDialog.setCanceledOnTouchOutside(false);
        mynewsDialog.setGravity(Gravity.CENTER);
        return mynewsDialog;
    }

    @Override
    public View createView(final Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_mynews, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        RelativeLayout content = (RelativeLayout) root.findViewById(R.id.rl_content_layout);
        content.setBackground(StringUtils2.createShapeDrawable(8,0,R.color.cl_ffffff,R.color.cl_ffffff));
        final TextView cancel = (TextView) root.findViewById(R.id.tv_cancel);
        final TextView ok = (TextView) root.findViewById(R.id.tv_ok);
        TextView title = (TextView) root.findViewById(R.id.tv_title);
        // setFakeBoldText makes the paint draw heavier strokes, so the title looks bold without a
        // bold typeface.
        title.getPaint().setFakeBoldText(true);

        ClickHelper.setOnClick(cancel, this);
        ClickHelper.setOnClick(ok, this);
    }


    @Override
    public void onClick(View v) {
        //插桩代码
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Cancel only dismisses; it posts no event.
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            EventBusHelper.post(new ResumeSyncEvent());
        }
        //结束插桩
        NBSEventTraceEngine.onClickEventExit();
    }
}
