/*
 * Binds each question-bank subject as a text row through CommonAdapter.convert. A selected subject
 * is shown in green and others in grey. A tap on the whole row calls the listener with the
 * position twice and the code 65298, the same call TkSubjectAdapter makes.
 */
package com.evdanix.lorlevia.home.adapter;

import android.content.Context;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.TKSubjectEntity;
import com.evdanix.lorlevia.utils.OnItemClickListener;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TkSubjectListAdapter extends CommonAdapter<TKSubjectEntity> {
    private com.evdanix.lorlevia.utils.OnItemClickListener listener;


    public TkSubjectListAdapter(Context context, int layoutId, List<TKSubjectEntity> datas,
                                com.evdanix.lorlevia.utils.OnItemClickListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, TKSubjectEntity entity, final int position) {

        // Both colours are set on every bind, so a recycled row never keeps the previous selection
        // colour.
        holder.setTextColorRes(R.id.tv_item_subject, (entity.getIsSelect()) ? R.color.cl_47c88a : R.color.cl_999999);
        holder.setText(R.id.tv_item_subject, entity.getName());
        BindingClickHelper.bindClicks(holder.getConvertView(), new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnItemClick(position, position, 65298);
            }
        });

    }

}
