/*
 * Shows a three-button dialog whose button texts come from the layout. Each button runs its own
 * listener, if one is set, and then dismisses the dialog. getInstance sets the Back and
 * outside-touch cancel behaviour and the gravity, and the three setters store listeners and return
 * this for chaining. Nothing is saved for recreation, so after the dialog is rebuilt the buttons
 * only dismiss.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners.DialogClickListener;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.duiacore.R;

@NBSInstrumented
public class ThreeBtContentDialog extends BaseDialogHelper implements DialogClickListener{

    private DialogClickListener firstListener;
    private DialogClickListener secondListener;
    /**
     * firstListener is tied to tv_good, secondListener to tv_never and threeListener to tv_next,
     * as matched in onClick.
     */
    private DialogClickListener threeListener;

    private View actionFirstTv,actionSecondTv,actionThreeTv;

    public static ThreeBtContentDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        ThreeBtContentDialog dialog = new ThreeBtContentDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public ThreeBtContentDialog setOnFirstClickListener(DialogClickListener listener){
        this.firstListener=listener;
        return  this;
    }
    public ThreeBtContentDialog setOnSecondClickListener(DialogClickListener listener){
        this.secondListener=listener;
        return this;
    }
    public ThreeBtContentDialog setOnThreeClickListener(DialogClickListener listener){
        this.threeListener=listener;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_three_bt_content,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View inflate=getView();
        actionFirstTv=inflate.findViewById(R.id.tv_good);
        actionSecondTv=inflate.findViewById(R.id.tv_never);
        actionThreeTv=inflate.findViewById(R.id.tv_next);

        // The bind order has no effect, since onClick tells the buttons apart by view id.
        ClickHelper.bindClickListener(actionThreeTv,this);
        ClickHelper.bindClickListener(actionSecondTv,this);
        ClickHelper.bindClickListener(actionFirstTv,this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Each branch calls its listener before dismiss. A missing listener still closes the
        // dialog.
        if (id==R.id.tv_good){
            if(firstListener!=null){
                firstListener.onClick(v);
            }
            dismiss();
        }else if (id==R.id.tv_never){
            if(secondListener!=null){
                secondListener.onClick(v);
            }
            dismiss();
        }else if (id==R.id.tv_next){
            if(threeListener!=null){
                threeListener.onClick(v);
            }
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
