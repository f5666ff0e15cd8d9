/*
 * A full-width popup with two three-column grids, each run by its own DemandSelectorAdapter.
 * Callers chain setData and setLastSelect, then call build. build reads datas, datas2 and both
 * last ids at the moment it runs and creates the adapters from them, so setData or setLastSelect
 * called after build never reaches the grids. The buttons only work after build, since their click
 * handlers use the adapters it creates. The listener can be set at any time before "ensure" is
 * pressed, because the click reads the field only then.
 */
package com.evdanix.recruit.ui.demand;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.ui.demand.adapter.DemandSelectorAdapter;
import com.evdanix.recruit.ui.demand.adapter.OnSelectListener;
import com.evdanix.recruit.ui.records.adapter.OnItemClickListener;

import java.util.List;

/**
 * The demand filter under the filter bar: two lists (the first and the second demand), one choice
 * each; "cancel" puts both back on their first entry ("全部"), "ensure" reports both choices to the
 * listener and closes.
 */
public class DemandSelectorPopupWindow extends PopupWindow {
    private final Context context;
    private final View contentView;
    private DemandSelectorAdapter adapter, adapter2;
    private List<SelectorDemandEntity> datas, datas2;
    /**
     * Both ids default to -1, so calling build without setLastSelect passes -1 to
     * notifyChangedById for each list.
     */
    private int lastSelect = -1, lastSelect2 = -1;
    private OnSelectListener onSelectListener;

    public DemandSelectorPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = View.inflate(context, R.layout.recruit_pop_demand_selector, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The drawable is fully transparent, so the popup shows only its own layout. Setting a
        // background, together with focusable and outside-touchable, lets taps outside the popup
        // close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public DemandSelectorPopupWindow setData(List<SelectorDemandEntity> datas, List<SelectorDemandEntity> datas2) {
        this.datas = datas;
        this.datas2 = datas2;
        return this;
    }

    /** The ids chosen last time (-1: "全部"). */
    public DemandSelectorPopupWindow setLastSelect(int lastSelect, int lastSelect2) {
        this.lastSelect = lastSelect;
        this.lastSelect2 = lastSelect2;
        return this;
    }

    public DemandSelectorPopupWindow build() {
        // rv_demand_scale shows datas and rv_demand_salary shows datas2. The same pairing holds in
        // onSelect, whose first argument comes from adapter and second from adapter2.
        adapter = bindList((RecyclerView) contentView.findViewById(R.id.rv_demand_scale), datas, lastSelect);
        adapter2 = bindList((RecyclerView) contentView.findViewById(R.id.rv_demand_salary), datas2, lastSelect2);
        contentView.findViewById(R.id.tv_demand_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only clears both adapters' choices and redraws the grids. It neither
                // calls the listener nor closes the popup, so the cleared choices are reported
                // only if "ensure" is pressed afterwards.
                adapter.resetSelectState();
                adapter.notifyDataSetChanged();
                adapter2.resetSelectState();
                adapter2.notifyDataSetChanged();
            }
        });
        contentView.findViewById(R.id.tv_demand_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    // Each adapter's getSelect supplies that list's current choice. When no
                    // listener is set, the popup still closes without reporting.
                    onSelectListener.onSelect(adapter.getSelect(), adapter2.getSelect());
                }
                dismiss();
            }
        });
        return this;
    }

    private DemandSelectorAdapter bindList(RecyclerView recyclerView, List<SelectorDemandEntity> list, int lastId) {
        final DemandSelectorAdapter listAdapter = new DemandSelectorAdapter(context, list);
        // The last choice is marked before the adapter is attached, so the first draw already
        // shows it.
        listAdapter.notifyChangedById(lastId);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each grid's choice lives in its own adapter, so a tap in one grid never changes
                // the other.
                listAdapter.notifyChangedByPosition(position);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(listAdapter);
        return listAdapter;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
