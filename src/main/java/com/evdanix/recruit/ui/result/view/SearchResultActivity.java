/*
 * Shows a paged list of job search results for a keyword and city, and lets the user change the
 * city and the demand filters. Filter state lives in cityId, coms, sal and search_key, with -1
 * meaning no filter. Each change goes through changeChoose, which shows the progress dialog,
 * resets page to 1 and asks the presenter for the first page. The presenter answers through
 * resetList or noData, which both dismiss the dialog and end the load-more animation. page
 * advances only after a successful load, so load-more asks for the next page. Tapping a job opens
 * its detail in WebViewActivity, and a SearchFinishEvent closes this screen on the main thread.
 */
package com.evdanix.recruit.ui.result.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.OnItemClickListener;
import com.evdanix.recruit.entity.AldeVikEntity;
import com.evdanix.recruit.entity.SearchFinishEvent;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.ui.address.AddressSelectorActivity;
import com.evdanix.recruit.ui.demand.DemandSelectorPopupWindow;
import com.evdanix.recruit.ui.demand.adapter.OnSelectListener;
import com.evdanix.recruit.ui.home.adapter.RecruitAdapter;
import com.evdanix.recruit.ui.result.presenter.SearchResultPresenter;
import com.evdanix.recruit.ui.search.SearchRecruitActivity;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultActivity extends DActivity implements ISearchView, OnItemClickListener {
    /**
     * Request code for the address selector, matched again in onActivityResult.
     */
    private static final int CODE_REQUEST_ADDRESS = 10;

    SmartRefreshLayout smart_refresh;
    RecyclerView rlv_recruit;
    TextView tv_search_key;
    TextView tv_city;
    TextView tv_ask;
    ImageView iv_city_down;
    ImageView iv_ask_down;
    View view_top_line;
    View view_top_bg;
    private List<Object> jobList;
    private RecruitAdapter adapter;

    private SearchResultPresenter presenter;
    private ProgressDialog progressDialog;

    /**
     * The -1 defaults reach the query map through the presenter and model, where -1 drops the
     * parameter.
     */
    private int cityId = -1;
    private int coms = -1;
    private int sal = -1; 
    private String search_key = "";

    /**
     * Next page to request; while it is 1 the next response replaces the list instead of
     * appending.
     */
    private int page = 1;

    @Override
    public void OnItemClick(int pos, Object o, int type) {
        // Only items reported with this type are handled; the item is cast to AldeVikEntity and
        // its saId builds the detail URL.
        if (type == 16716034) {
            AldeVikEntity entity = (AldeVikEntity) o;
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", RecruitUtils.jumpToJobDetail(entity.getSaId()));
            startActivity(intent);
        }
    }


    @Override
    public void findView(View view, Bundle savedInstanceState) {
        smart_refresh = (SmartRefreshLayout) FBIA(R.id.smart_refresh);
        rlv_recruit = (RecyclerView) FBIA(R.id.rlv_recruit);
        tv_search_key = (TextView) FBIA(R.id.tv_search_key);
        tv_city = (TextView) FBIA(R.id.tv_city);
        tv_ask = (TextView) FBIA(R.id.tv_ask);
        iv_city_down = (ImageView) FBIA(R.id.iv_city_down);
        iv_ask_down = (ImageView) FBIA(R.id.iv_ask_down);
        view_top_line = FBIA(R.id.view_top_line);

        initLoadingView(R.id.loading_layout);
    }


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_search_result_layout;
    }

    @Override
    public void initDataAfterView() {

        search_key = getIntent().getStringExtra("searchKey");
        // The text view is updated only for a non-blank key; otherwise it keeps its layout text.
        if (CommonUtils2.isNotBlank(search_key)) {
            tv_search_key.setText(search_key);
        }
        int addressId = getIntent().getIntExtra("addressId", -1);
        String addressName = getIntent().getStringExtra("addressName");
        // Without an address name the search is nationwide: cityId is forced to -1 and "全国" is
        // shown, even if an addressId was passed.
        if (!CommonUtils2.isNotBlank(addressName)) {
            cityId = -1;
            tv_city.setText("全国");
        } else {
            cityId = addressId;
            tv_city.setText(addressName);
        }
        // Loads the first page with the filters taken from the intent.
        changeChoose();
    }

    @Override
    public void initDataBeforeView() {
        presenter = new SearchResultPresenter(this);
        progressDialog = new ProgressDialog();
    }

    @Override
    public void initListener() {
        BindingClickHelper.subscribeClicks(FBIA(R.id.iv_back),this);
        BindingClickHelper.subscribeClicks(FBIA(R.id.rl_choose_city),this);
        BindingClickHelper.subscribeClicks(FBIA(R.id.rl_choose_ask),this);
        BindingClickHelper.subscribeClicks(view_top_bg,this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        rlv_recruit.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rlv_recruit.setLayoutManager(new LinearLayoutManager(this));
        // view_top_bg is assigned here, not in findView, so initListener, which binds clicks on
        // it, depends on running after this method.
        view_top_bg = FBIA(R.id.view_top_bg);
        view_top_bg.setBackground(CommonUtils2.createBorderDrawable(16, 0,
                R.color.cl_f6f6f6,  R.color.cl_f6f6f6));
        jobList = new ArrayList<>();
        adapter = new RecruitAdapter(this, jobList, this, null);
        rlv_recruit.setAdapter(adapter);

        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the current page, which resetList has already moved past the last loaded
                // page; after the first page loads, this asks for page 2.
                presenter.getListByNet(cityId, -1, -1, coms, sal, page, search_key);
            }
        });

    }

    private void changeChoose(){
        // The dialog is normally created in initDataBeforeView; this recreates it if that has not
        // happened.
        if (progressDialog == null){
            progressDialog = new ProgressDialog();
        }
        progressDialog.show(getSupportFragmentManager(), "");
        // Resetting page makes resetList clear the list and makes noData treat an empty answer as
        // "no results at all".
        page = 1;
        presenter.getListByNet(cityId, -1, -1, coms, sal, page, search_key);
    }

    @Override
    public void noData() {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        smart_refresh.finishLoadMore();
        // On the first page an empty answer switches the loading layout state and shows the
        // no-results toast; on later pages only the "no more" toast appears and the loaded list
        // stays.
        if (page == 1){
            ToastUtils2.showMessage("暂时没有符合该搜索条件的职位");
            setLoadingLayoutState(2);
        }else {
            ToastUtils2.showMessage("没有更多符合该搜索条件的职位");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any answer to the address request that carries data replaces the city and reloads from
        // page 1; a missing address_id yields 0.
        if (requestCode == CODE_REQUEST_ADDRESS && data != null) {
            int id = data.getIntExtra("address_id", 0);
            String address = data.getStringExtra("address_name");
            cityId = id;
            tv_city.setText(address);
            changeChoose();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_choose_city) {
            // The city picker is opened only when a network is available; otherwise a toast
            // explains the error.
            if (!CommonUtils2.isNetworkAvailable()) {
                ToastUtils2.showMessage(getString(R.string.recruit_net_error_tip));
            } else {
                Intent intent = new Intent(this, AddressSelectorActivity.class);
                intent.putExtra("lastCityId", cityId);
                startActivityForResult(intent, CODE_REQUEST_ADDRESS);
            }
        } else if (id == R.id.rl_choose_ask) {
            // The popup itself is built in showDemandSelector, which the presenter calls once the
            // lists are ready.
            presenter.getDemandList();
        } else if (id == R.id.view_top_bg) {
            Intent intent = new Intent(this, SearchRecruitActivity.class);
            intent.putExtra("citiyId", cityId);
            intent.putExtra("cityName", tv_city.getText().toString().trim());
            intent.putExtra("search_key", search_key);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchFinishEvent(SearchFinishEvent searchFinishEvent) {
        finish();
    }

    @Override
    public void resetList(List<AldeVikEntity> jobs) {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        smart_refresh.finishLoadMore();
        setLoadingLayoutState(1);
        // A first-page result replaces the list; page then advances so the next load-more asks for
        // the following page, for example page 1 loaded leaves page at 2.
        if (page == 1) {
            jobList.clear();
        }
        page ++;
        jobList.addAll(jobs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDemandSelector(List<SelectorDemandEntity> listCompany, List<SelectorDemandEntity> listAnnnouncer) {
        DemandSelectorPopupWindow demandSelectorPopupWindow = new DemandSelectorPopupWindow(this);
        // setLastSelect receives the current coms and sal so the popup can mark the previous
        // choices.
        demandSelectorPopupWindow.setData(listCompany, listAnnnouncer).setLastSelect(coms, sal).build().showAsDropDown(view_top_line);
        // The filter label is highlighted while the popup is open; the dismiss listener below
        // restores the grey style.
        tv_ask.setTextColor(ContextCompat.getColor(this, R.color.recruit_cl_core));
        iv_ask_down.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_green);
        demandSelectorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_ask.setTextColor(ContextCompat.getColor(SearchResultActivity.this, R.color.cl_333333));
                iv_ask_down.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_grey);
            }
        });

        demandSelectorPopupWindow.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(SelectorDemandEntity companyDemand, SelectorDemandEntity announcerDemand) {
                // These locals shadow the fields, and a null selection falls back to -1, no
                // filter; the fields are written through SearchResultActivity.this.
                int coms = -1;
                int sal = -1;
                if (companyDemand != null) {
                    coms = companyDemand.getId();
                }
                if (announcerDemand != null) {
                    sal = announcerDemand.getId();
                }
                SearchResultActivity.this.coms = coms;
                SearchResultActivity.this.sal = sal;
                // Any selection, even an unchanged one, reloads from page 1.
                changeChoose();
                Log.i(tag, companyDemand+ ":" +coms+ "---------" +announcerDemand+ ":" +sal);
            }
        });
    }
}
