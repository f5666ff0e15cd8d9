package com.bokecc.ccsskt.example.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The small-class room's list adapter: a subclass names the item layout of a view type, makes its
 * holder from the inflated item and binds the item at a position of its data.
 */
public abstract class BaseRecycleAdapter<VH extends BaseRecycleAdapter.BaseViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();

    public BaseRecycleAdapter(Context context) {
        mContext = context;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public abstract VH getViewHolder(View itemView, int viewType);

    public abstract int getItemView(int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getItemView(viewType), parent, false);
        return getViewHolder(itemView, viewType);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** A holder whose ButterKnife-bound views are looked up in its item. */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
