package com.example.duia.olqbank.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** The bank's list adapters: a list of rows and its context; the rows' views are the subclass's. */
public abstract class OlqbankBaseAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<?> list;

    public OlqbankBaseAdapter(Context context, ArrayList<?> list) {
        this.context = context;
        this.list = list != null ? list : new ArrayList<Object>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
