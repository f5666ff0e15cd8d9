/*
 * Builds a popup window around a vertical RecyclerView whose rows show each MoreFunctionBean's
 * icon and name. The caller's OnItemClickListener2 is handed straight to the list adapter, which
 * reports row taps to it. The popup sizes itself to its content and closes on a touch outside it.
 */
package com.evdanix.community.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.MoreFunctionBean;
import com.evdanix.community.utils.BaseRecyclerAdapter;

import java.util.List;

/**
 * The "more" menu of the community screens: a list of entries (icon and text); a tap hands the
 * entry's position to the listener.
 */
public class MoreFunctionPopup extends PopupWindow {

    /**
     * The list adapter, kept so setData can swap the entries after construction.
     */
    private final FunctionAdapter adapter;

    public MoreFunctionPopup(Context context, List<MoreFunctionBean> functions,
                             BaseRecyclerAdapter.OnItemClickListener2 listener) {
        super(context);
        View contentView = View.inflate(context, R.layout.community_popup_more_function, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_more_function);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FunctionAdapter(context);
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back; outside-touchable together with a
        // non-null, fully transparent background lets a touch outside dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The constructor's list is shown through the same path as later updates.
        setData(functions);
    }

    /** Shows these entries from now on. */
    public void setData(List<MoreFunctionBean> functions) {
        adapter.replaceData(functions);
    }

    static class FunctionAdapter extends BaseRecyclerAdapter<MoreFunctionBean, FunctionHolder> {

        FunctionAdapter(Context context) {
            super(context);
        }

        @Override
        public FunctionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FunctionHolder(inflate(R.layout.community_item_more_function, parent));
        }

        @Override
        protected void onBindItem(FunctionHolder holder, int position) {
            MoreFunctionBean bean = getItem(position);
            // getIcon must return a drawable resource id, since it goes to setImageResource.
            holder.icon.setImageResource(bean.getIcon());
            holder.name.setText(bean.getName());
        }
    }

    static class FunctionHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        FunctionHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every bind.
            icon = itemView.findViewById(R.id.iv_more_function_icon);
            name = itemView.findViewById(R.id.tv_more_function_name);
        }
    }
}
