/*
 * Shows a bottom sheet listing classes the user can evaluate, or an empty state when there are
 * none. A caller builds it with create(), hands over the list with withEntities(), and
 * onActivityCreated reads that list once to choose between the two layouts. Picking a class, or
 * the optional button in the empty state, dismisses the sheet and opens a web page through
 * WapJumpUtils. The cancel row only dismisses.
 */
package com.evdanix.duiaviphomepage.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiaviphomepage.R;
import com.evdanix.duiaviphomepage.bean.EvaluateClassEntity;
import com.evdanix.duiaviphomepage.helper.VipHomePageHelper;
import com.evdanix.duiaviphomepage.ui.adapter.EvaluateClassAdapter;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.facade.StudyDataHelper;

import pay.freelogin.WapJumpUtils;

public class EvaluateClassDialog extends BaseDialogHelper {

    /**
     * Set by withEntities and read only in onActivityCreated, so a list given after the view is
     * set up does not change what is shown.
     */
    private List<EvaluateClassEntity> entities;

    /**
     * Builds a full-width bottom sheet with the dialogWindowAnim window animation. The back key
     * closes it, but a touch outside does not.
     */
    public static EvaluateClassDialog create(){
        EvaluateClassDialog mDialog = new EvaluateClassDialog();
        mDialog.setCanceledBack(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setGravity(Gravity.BOTTOM);
        mDialog.setWidth(1.0f);
        mDialog.setAnimations(R.style.dialogWindowAnim);
        return mDialog;
    }

    /**
     * Returns this so the call can be chained after create().
     */
    public EvaluateClassDialog withEntities(List<EvaluateClassEntity> entities) {
        this.entities = entities;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.vip_dailog_evaluate, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View contentView = getView();

        RelativeLayout rl_empty = contentView.findViewById(R.id.rl_empty);
        RecyclerView rcv_evaluate = contentView.findViewById(R.id.rcv_evaluate);

        // A non-empty list shows the recycler view and hides rl_empty; otherwise the empty layout
        // is shown and the recycler view is hidden.
        if(CommonUtils2.isNotEmpty(entities)){

            rl_empty.setVisibility(View.GONE);
            rcv_evaluate.setVisibility(View.VISIBLE);
            rcv_evaluate.setLayoutManager(new LinearLayoutManager(getContext()));
            EvaluateClassAdapter adapter = new EvaluateClassAdapter(getContext(), entities, new EvaluateClassAdapter.OnClassClickListener() {
                @Override
                public void onClassClick(EvaluateClassEntity evaluateClassEntity) {
                    // The sheet is dismissed before the jump. Each id becomes a string by
                    // concatenation with an empty string, e.g. a class id of 42 is passed as "42".
                    dismiss();
                    WapJumpUtils.jumpToEvaluate(getContext(), evaluateClassEntity.getClassTypeId()+"", evaluateClassEntity.getClassId()+"",
                            evaluateClassEntity.getClassStudentId()+"");
                }
            });
            rcv_evaluate.setAdapter(adapter);

        }else{
            rl_empty.setVisibility(View.VISIBLE);
            rcv_evaluate.setVisibility(View.GONE);

            ImageView tvBb = contentView.findViewById(R.id.tv_bb);

            // Asks the home-page helper, with the current sku id and the key "bb", whether the
            // button is enabled. The answer arrives through this callback: on true it shows tv_bb
            // and wires its click, and on false it hides tv_bb.
            VipHomePageHelper.instance.getCustomFunBySkuId().invoke(StudyDataHelper.getSkuId2(getContext()), "bb", new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    if(aBoolean){

                        tvBb.setVisibility(View.VISIBLE);
                        BindingClickHelper.subscribeClicks(tvBb, new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                // Dismisses the sheet and then opens the goods list for the
                                // current sku id, which is cast to int for this call.
                                WapJumpUtils.jumpToGoodsList(getContext(), (int) StudyDataHelper.getSkuId2(getContext()), "");
                            }
                        });
                    }else {
                        tvBb.setVisibility(View.GONE);
                    }
                    // A Kotlin function type returning Unit must still return a value to Java
                    // callers, so null is returned as that Unit result.
                    return null;
                }
            });

        }

        // The cancel row is wired in both branches and does nothing but dismiss.
        View rl_cancel = contentView.findViewById(R.id.rl_cancel);
        BindingClickHelper.subscribeClicks(rl_cancel, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
