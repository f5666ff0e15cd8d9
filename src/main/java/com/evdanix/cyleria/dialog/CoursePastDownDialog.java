/*
 * Bottom animated dialog for a given class that closes on its close icon or background. When the
 * replacement area is tapped, it opens the offline-cache screen for that class after dismissal.
 * The class id travels through the instance-state bundle so it survives recreation, and a one-shot
 * flag carries the choice from onClick to onDismiss.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.dialog.BottomAnimDialog;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class CoursePastDownDialog extends BottomAnimDialog implements Callbacks.ClickListener {
    /**
     * Set only by the v_replace_bottom tap and cleared in onDismiss, so the jump fires once per
     * dismissal.
     */
    private boolean needsCacheJump;
    private int classId;

    public static CoursePastDownDialog newInstance(int classId) {
        CoursePastDownDialog coursePastDownDialog = new CoursePastDownDialog();
        coursePastDownDialog.configureDialog(true, R.id.ll_anim_root);
        coursePastDownDialog.classId = classId;
        return coursePastDownDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_banji_past_down, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored id replaces the factory value; a bundle without the key yields 0.
        if (savedInstanceState != null) {
            classId = savedInstanceState.getInt("classId");
        }
        View root = getView();
        if (root != null) {
            BindingClickHelper.bindClicks(root.findViewById(R.id.cl_root), this);
            BindingClickHelper.bindClicks(root.findViewById(R.id.iv_close), this);
            BindingClickHelper.bindClicks(root.findViewById(R.id.v_replace_bottom), this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close icon and root dismiss plainly, the replacement view dismisses with the jump
        // flag set, and any other id is ignored.
        if (id != R.id.iv_close && id != R.id.cl_root) {
            if (id != R.id.v_replace_bottom) {
                return;
            }
            needsCacheJump = true;
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (needsCacheJump) {
            needsCacheJump = false;
            TormeVelHelper.jumpAddOfflineCacheActivity(getContext(), classId, null, null, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A zero id is not written, so restoring gives 0 again through Bundle's default value.
        if (classId != 0) {
            outState.putInt("classId", classId);
        }
    }
}
