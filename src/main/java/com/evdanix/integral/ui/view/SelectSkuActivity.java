/*
 * Shows a two-list picker, with SKU groups on the left and the SKUs of one group on the right, and
 * hands the chosen SKU back to the calling screen as a result. The intent extras read in
 * initDataBeforeView fix the source type, and initDataAfterView then asks the presenter to load
 * groups, which arrive in showSkuGroups. The two index pairs are set only by showSkuStatus and
 * showSkuProgress, and the tap handlers read them. A group tap lands in onItemUpdated and refills
 * the right list. A SKU tap lands in onItemInserted, which returns collegeId, skuId and a name,
 * then closes the screen.
 */
package com.evdanix.integral.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.SkuEntity;
import com.evdanix.integral.entity.SkuGroupEntity;
import com.evdanix.integral.ui.adapter.SkuGroupAdapter;
import com.evdanix.integral.ui.adapter.SkuAdapter;
import com.evdanix.integral.ui.presenter.SkuPresenter;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.TitleView;

import app.integral.contract.IntegralContract;

import java.util.List;

public class SelectSkuActivity extends DActivity
        implements IntegralContract.ItemCallback, IntegralContract.SkuGroupView {

    TitleView titleView;
    RecyclerView groupRecycler;
    RecyclerView skuRecycler;
    SkuGroupAdapter groupAdapter;
    SkuAdapter skuAdapter;
    SkuPresenter presenter;

    /**
     * Group and SKU position recorded by showSkuStatus. Tapping this same group again restores
     * this SKU index. Both stay 0 until they are set.
     */
    int initialGroupIndex;
    int initialSkuIndex;
    /**
     * Position recorded by showSkuProgress. A selectedGroupIndex of -1 makes showSkuGroups leave
     * the right list untouched. onItemInserted also overwrites selectedSkuIndex with the tapped
     * position.
     */
    int selectedGroupIndex;
    int selectedSkuIndex;

    int commodityId;

    int skuId;

    /**
     * 2 when a positive commodityId was passed in, otherwise 1. It is sent to the presenter on
     * both load and refresh.
     */
    int sourceType;

    int collegeId;

    @Override
    public void showSkuGroups(List<SkuGroupEntity> list) {
        // The presenter refresh gets the caller's collegeId and skuId before the group list is
        // shown. The right list is filled from the selected group only when one is set.
        presenter.refreshSkuSelection(sourceType, list, collegeId, skuId);
        groupAdapter.setData(list);
        if (selectedGroupIndex != -1) {
            skuAdapter.setData(list.get(selectedGroupIndex).getDuiaSkus());
        }
    }

    @Override
    public void showSkuStatus(int groupPosition, int skuPosition) {
        initialGroupIndex = groupPosition;
        initialSkuIndex = skuPosition;
    }

    @Override
    public void showSkuProgress(int groupPosition, int skuPosition) {
        selectedGroupIndex = groupPosition;
        selectedSkuIndex = skuPosition;
    }

    @Override
    public void onItemUpdated(int position, Object object) {
        SkuGroupEntity entity = (SkuGroupEntity) object;
        // Only the group that held the initial selection gets its initial SKU index back. Every
        // other group is selected with a SKU index of -1.
        if (position == initialGroupIndex) {
            presenter.selectSkuGroup(position, initialSkuIndex, groupAdapter.items);
        } else {
            presenter.selectSkuGroup(position, -1, groupAdapter.items);
        }
        // Redraws the whole group list, then shows the tapped group's SKUs in the right list.
        groupAdapter.notifyDataSetChanged();
        skuAdapter.setData(entity.getDuiaSkus());
    }

    @Override
    public void onItemInserted(int position, Object object) {
        selectedSkuIndex = position;
        // Returns without setting a result while groups are not loaded or the selected group entry
        // is null.
        if (groupAdapter.items == null) return;
        if (groupAdapter.items.get(selectedGroupIndex) == null) return;
        // The college id returned is the selected group's id. This local hides the field of the
        // same name.
        int collegeId = groupAdapter.items.get(selectedGroupIndex).getId();
        Intent intent = new Intent();
        SkuEntity entity = (SkuEntity) object;
        int skuId = entity.getSkuId();

        String skuGroupName = entity.getName();
        intent.putExtra("collegeId", collegeId);
        intent.putExtra("skuId", skuId);
        if (CommonUtils2.isNotBlank(skuGroupName)) {
            // A SKU named "全部" returns its group's name instead. A blank SKU name adds no "name"
            // extra at all.
            if (skuGroupName.equals("全部")) {
                intent.putExtra("name",
                        groupAdapter.items.get(selectedGroupIndex).getName());
            } else {
                intent.putExtra("name", skuGroupName);
            }
        }
        // Result code 200 carries the intent back. finish then closes the picker.
        setResult(200, intent);
        SelectSkuActivity.this.finish();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        groupRecycler = (RecyclerView) FBIA(R.id.rcv_left);
        skuRecycler = (RecyclerView) FBIA(R.id.rcv_right);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.intg_activity_select_sku;
    }

    @Override
    public void initDataAfterView() {
        presenter.loadSkuGroups(sourceType, commodityId);
    }

    @Override
    public void initDataBeforeView() {
        presenter = new SkuPresenter(this);
        // Defaults when extras are absent are commodityId -1, collegeId 0 and skuId -1. For
        // example, commodityId 15 gives sourceType 2, and a missing commodityId gives -1 and so
        // sourceType 1.
        commodityId = getIntent().getIntExtra("commodityId", -1);
        collegeId = getIntent().getIntExtra("collegeId", 0);
        skuId = getIntent().getIntExtra("skuId", -1);
        if (commodityId > 0) {
            sourceType = 2;
        } else {
            sourceType = 1;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The 14x14 close icon finishes the screen without calling setResult.
        titleView
                .setLeftImageWithSize(R.drawable.intg_choose_sku_close, 14, 14,
                        new TitleView.OnTitleClickListener() {
                            @Override
                            public void onClick(View v) {
                                SelectSkuActivity.this.finish();
                            }
                        })
                .setMiddleTextStyled("选择分类", 18, R.color.cl_303133);
        groupRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        skuRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Both adapters are built with this activity. The casts in onItemUpdated and
        // onItemInserted expect a group entity and a SKU entity respectively.
        groupAdapter = new SkuGroupAdapter(this, this);
        skuAdapter = new SkuAdapter(this, this);

        groupRecycler.setAdapter(groupAdapter);
        skuRecycler.setAdapter(skuAdapter);
    }

}
