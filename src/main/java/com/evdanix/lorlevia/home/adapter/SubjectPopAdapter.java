/*
 * Shows one subject per row: CommonAdapter calls convert for each bound row, which writes the name
 * into the view that nameId picks, sets that view's selected state from the subject's flag and
 * attaches a click handler. TikuChooseAdapter reuses all of this by overriding nameId.
 */
package com.evdanix.lorlevia.home.adapter;

import android.content.Context;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import duia.lorlevia.core.impl.ItemClickListener;
import duia.lorlevia.core.model.TKSubjectEntity;

/** The question bank's subjects in the subject picker (the chosen one marked); a tap hands the subject's position to the listener. */
public class SubjectPopAdapter extends CommonAdapter<TKSubjectEntity> {
    private final ItemClickListener listener;

    public SubjectPopAdapter(Context context, int layoutId, List<TKSubjectEntity> datas, ItemClickListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    public List<TKSubjectEntity> getData() {
        return mDatas;
    }

    /** The row's name view. */
    protected int nameId() {
        return R.id.tv_tk_subject_name;
    }

    @Override
    protected void convert(ViewHolder holder, final TKSubjectEntity entity, final int position) {
        holder.setText(nameId(), entity.getName());
        // Set on every bind, true or false, so a recycled row drops an earlier subject's mark; the
        // selected state lets a state list in the layout show the choice.
        holder.getView(nameId()).setSelected(entity.getIsSelect());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick(position, entity, v.getId());
            }
        });
    }
}
