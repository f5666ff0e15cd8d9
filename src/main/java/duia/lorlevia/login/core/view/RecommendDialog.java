/*
 * Builds a centred, back-cancelable dialog from dialog_login_recommend and turns its two answer
 * views into calls on one OnNeedCustomListener. getInstance sets the window options. The views are
 * wired only once the activity exists, since they are looked up through getView().
 */
package duia.lorlevia.login.core.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.lorlevia.login.R;

/**
 * Asked at the end of a registration when the user chose no study plan: a plan fitted to them after
 * all (then the WeChat number is asked), or none; the dialog closes on either answer.
 */
public class RecommendDialog extends BaseDialogHelper implements View.OnClickListener {

    private OnNeedCustomListener listener;

    public static RecommendDialog getInstance() {
        RecommendDialog dialog = new RecommendDialog();
        dialog.setCanceledBack(true);
        dialog.setWidth(0.8f);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_login_recommend, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both answer views share this dialog as their listener; onClick tells them apart by id.
        getView().findViewById(R.id.tv_recommend_need).setOnClickListener(this);
        getView().findViewById(R.id.tv_recommend_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the listener runs, so the dialog closes even when no listener was set
        // or the listener opens the next step.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_recommend_need) {
            listener.onNeedCustom();
        } else if (v.getId() == R.id.tv_recommend_no) {
            listener.onNoCustom();
        }
    }

    public void setOnIsNeedCustom(OnNeedCustomListener listener) {
        this.listener = listener;
    }

    /**
     * Exactly one of the two is called per click, matching the view tapped.
     */
    public interface OnNeedCustomListener {
        void onNeedCustom();

        void onNoCustom();
    }
}
