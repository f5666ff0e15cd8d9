package com.evdanix.kj.kjb.adapter;

import android.content.Context;

import com.evdanix.kj.kjb.entity.EveryPraticeCallWarList;

import java.util.List;

/** A page of the duel list's opponents (three to a grid): shown as the "more" screen shows them. */
public class CallWarAdapter extends CallWarMoreAdapter {

    public CallWarAdapter(Context context, List<EveryPraticeCallWarList> list) {
        super(context, list);
    }
}
