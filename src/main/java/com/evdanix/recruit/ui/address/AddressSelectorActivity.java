/*
 * City picker with two lists. The left list shows top-level entries, and the right two-column grid
 * shows the cities of the selected entry. initDataBeforeView creates the empty lists and reads
 * lastCityId from the intent. initDataAfterView builds the adapters and asks the presenter for
 * data, and the presenter answers through onGetAddressData, onEmpty or onError. On load, the entry
 * holding lastCityId is preselected. Tapping a city returns its id and name as RESULT_OK and
 * closes the screen.
 */
package com.evdanix.recruit.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.recruit.ui.address.adapter.AddressMainAdapter;
import com.evdanix.recruit.ui.address.adapter.AddressSubAdapter;
import com.evdanix.recruit.ui.records.adapter.OnItemClickListener;
import com.evdanix.recruit.ui.address.presenter.AddressSelectorPresenter;
import com.evdanix.recruit.ui.address.view.IAddressSelectorView;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectorActivity extends DActivity implements IAddressSelectorView {
    private TitleView title_view;
    private RecyclerView rv_address_main;
    private RecyclerView rv_address_sub;
    private AddressSelectorPresenter presenter;
    private AddressMainAdapter mainAdapter;
    private AddressSubAdapter subAdapter;
    private List<SelectorAddressEntity> mainData;
    private List<SelectorAddressEntity.CityEntity> subData;
    /**
     * Holds -1 when the intent has no extra. getSelectIndex then finds no match and selects the
     * first top-level entry.
     */
    private int lastCityId; //上次待选城市ID  默认-1，取页面一次展开的第一级第一级城市

    //定位到上次选中的城市
    private int[] getSelectIndex(List<SelectorAddressEntity> mainData) {
        // The default {0, -1} means first top-level entry with no city position. The labelled
        // break stops at the first city whose id matches; for example, a match at entry 3, city 5
        // returns {3, 5}. Every entry's getData() must be non-null for the inner loop.
        int[] pos = {0, -1};
        if (mainData == null) return pos;
        label:
        for (int j = 0; j < mainData.size(); j++) {
            List<SelectorAddressEntity.CityEntity> subData = mainData.get(j).getData();
            for (int k = 0; k < subData.size(); k++) {
                if (subData.get(k).getId() == lastCityId) {
                    pos[0] = j;
                    pos[1] = k;
                    break label;
                }
            }
        }
        return pos;
    }

    /**
     * Highlights the top-level position and swaps the grid's list to that entry's cities. mainData
     * must contain mainPos, and subData always refers to the list currently shown, which the city
     * click handler relies on.
     */
    private void notifyData(int mainPos, int subPos) {
        mainAdapter.notifyChanged(mainPos);
        subData = mainData.get(mainPos).getData();
        subAdapter.setData(subData);
        subAdapter.notifyChanged(subPos);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = (TitleView) FBIA(R.id.title_view);
        rv_address_main = (RecyclerView) FBIA(R.id.rv_address_main);
        rv_address_sub = (RecyclerView) FBIA(R.id.rv_address_sub);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_addressselector_layout;
    }

    @Override
    public void initDataAfterView() {
        presenter = new AddressSelectorPresenter(this);
        // Both adapters start with the empty lists from initDataBeforeView and receive real data
        // later through setData.
        mainAdapter = new AddressMainAdapter(this, mainData);
        subAdapter = new AddressSubAdapter(this, subData);
        rv_address_main.setLayoutManager(new LinearLayoutManager(this));
        // The city grid uses two columns.
        rv_address_sub.setLayoutManager(new GridLayoutManager(this, 2));
        rv_address_main.setAdapter(mainAdapter);
        rv_address_sub.setAdapter(subAdapter);
        // The request is sent after the adapters are attached, so its callback can update them.
        presenter.getAddressData();
    }

    @Override
    public void initDataBeforeView() {
        mainData = new ArrayList<>();
        subData = new ArrayList<>();
        lastCityId = getIntent().getIntExtra("lastCityId", -1);
    }

    @Override
    public void initListener() {
        mainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A top-level tap sends -1 as the city position, the same value getSelectIndex
                // uses when nothing matched.
                notifyData(position, -1);
            }
        });
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes subData, which notifyData last set to the cities in the grid. A
                // null item closes the screen without setResult, so the caller gets Activity's
                // default RESULT_CANCELED.
                SelectorAddressEntity.CityEntity city = subData.get(position);
                if (city != null) {
                    Intent intent = new Intent();
                    intent.putExtra("address_id", city.getId());
                    intent.putExtra("address_name", city.getName());
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMiddleTextStyled("已开通城市", 18, R.color.cl_333333);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onEmpty() {
        // Both failure callbacks show a toast and close the screen without setting a result.
        ToastUtils2.showShortText("暂无数据！");
        finish();
    }

    @Override
    public void onError() {
        ToastUtils2.showShortText("请求错误，请稍后重试！");
        finish();
    }

    @Override
    public void onGetAddressData(List<SelectorAddressEntity> mainData) {
        // The field is replaced by the loaded list, so later calls to notifyData and
        // getSelectIndex read the new data.
        this.mainData = mainData;
        mainAdapter.setData(this.mainData);
        int[] selectIndex = getSelectIndex(this.mainData);
        notifyData(selectIndex[0], selectIndex[1]);
        // Scrolling happens only when the index is above 1. For example, entry 5 scrolls there,
        // while entries 0 or 1 and a city index of -1 leave the list where it is.
        if (selectIndex[0] > 1) rv_address_main.scrollToPosition(selectIndex[0]);
        if (selectIndex[1] > 1) rv_address_sub.scrollToPosition(selectIndex[1]);
    }
}
