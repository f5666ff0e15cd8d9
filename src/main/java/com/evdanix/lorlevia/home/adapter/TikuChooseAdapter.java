package com.evdanix.lorlevia.home.adapter;

import android.content.Context;

import com.evdanix.lorlevia.R;

import java.util.List;

import duia.lorlevia.core.impl.ItemClickListener;
import duia.lorlevia.core.model.TKSubjectEntity;

/** The question bank's subjects to choose from on the home tab while none is chosen: the subject picker's rows in the choice's own layout. */
public class TikuChooseAdapter extends SubjectPopAdapter {

    public TikuChooseAdapter(Context context, int layoutId, List<TKSubjectEntity> datas, ItemClickListener listener) {
        super(context, layoutId, datas, listener);
    }

    @Override
    protected int nameId() {
        return R.id.tv_tiku_choose_name;
    }
}
