/*
 * Shows a popup with a class's study QR image when one is present, and otherwise shows a tap area
 * that closes the popup. Callers build it with create() and pass the class through withClassInfo()
 * before showing it. onActivityCreated() then picks one of the two layouts from that data.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class CourseStarKidsDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * May be null, which selects the layout without an image.
     */
    ClassShortInfo classInfo;

    public static CourseStarKidsDialog create(boolean cancelAble,boolean onTouchOutside,int gravity) {
        CourseStarKidsDialog dialog = new CourseStarKidsDialog();
        dialog.setCanceledBack(cancelAble);
        dialog.setCanceledOnTouchOutside(onTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public CourseStarKidsDialog withClassInfo(ClassShortInfo classShortInfo) {
        this.classInfo = classShortInfo;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_star_kids, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        // If there is no root view, nothing is bound and the popup keeps its inflated defaults.
        if (root == null) {
            return;
        }
        // The close icon and the outer root both go to onClick(), which dismisses. The inner
        // animated container is bound with a null listener.
        BindingClickHelper.bindClicks(root.findViewById(R.id.iv_close), this);
        BindingClickHelper.bindClicks(root.findViewById(R.id.cl_root), this);
        BindingClickHelper.bindClicks(root.findViewById(R.id.ll_anim_root), null);

        View clickView = root.findViewById(R.id.v_click);
        SimpleDraweeView bgView = root.findViewById(R.id.sdv_bg);

        // A non-blank image string shows the background image, encoded by ImageUrlUtils, and hides
        // and unbinds the tap area. Missing info or a blank string shows the tap area instead,
        // which dismisses the popup when tapped.
        if (classInfo!=null && CommonUtils2.isNotBlank(classInfo.getStudyQrImgs())) {
            bgView.setVisibility(View.VISIBLE);
            clickView.setVisibility(View.GONE);
            BindingClickHelper.bindClicks(clickView, null);

            FrescoHelper.setImage(bgView, ImageUrlUtils.encodeUrl(classInfo.getStudyQrImgs()));

        } else {
            bgView.setVisibility(View.GONE);
            clickView.setVisibility(View.VISIBLE);
            BindingClickHelper.bindClicks(clickView, new Callbacks.ClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two ids bound to this listener dismiss; any other id is ignored.
        if (id == R.id.iv_close || id == R.id.cl_root) {
            dismiss();
        }
    }
}
