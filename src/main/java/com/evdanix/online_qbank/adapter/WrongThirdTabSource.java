package com.evdanix.online_qbank.adapter;

import android.content.Context;

/** The wrong titles' third tab (真题): the topic papers holding titles answered wrong, as the chapters' tab. */
public class WrongThirdTabSource extends WrongSecondTabSource {

    public WrongThirdTabSource(Context context) {
        super(context);
    }

    @Override
    protected String source() {
        return "topic";
    }

    @Override
    protected String emptyText() {
        return "真题暂无错题";
    }
}
