/*
 * Shows the home screen's side menu: the user's avatar with either a name or a login prompt, plus
 * a list of SKUs under the current SKU's name. A presenter, built before the views, fills the menu
 * by calling back resetUserInfo and resetSkuInfo. It is asked to load in initView and on every
 * resume, and to reload after view setup and whenever a SkuFinishEvent arrives. Tapping a
 * different SKU marks it selected, saves it through SkuHelper2 and posts a SingleSkuEvent. Header
 * taps open SKU switching, go to login, or post a UserEvent.
 */
package com.evdanix.lorlevia.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.a.SkuFinishEvent;
import com.evdanix.lorlevia.home.IxneTroNewActivity;
import com.evdanix.lorlevia.main.a.MenuSkuAdapter;
import com.evdanix.lorlevia.main.b.MainMenuContract;
import com.evdanix.lorlevia.main.c.MainMenuPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.c.UserEvent;
import duia.lorlevia.core.helper.SchemeHelper;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.SkuHelper2;
import com.evdanix.lorlevia.utils.OnItemClickListener;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.event.SingleSkuEvent;
import duia.lorlevia.core.utils.ImageUrlUtils;
import duia.lorlevia.login.core.model.UserInfoEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页侧拉栏
 */
@NBSInstrumented
public class MainMenuFragment extends DFragment implements MainMenuContract.MenuView, OnItemClickListener<SingleSkuEntity> {

    /**
     * Returns a fresh instance on every call; no arguments are set.
     */
    public static MainMenuFragment getInstance() {
        return new MainMenuFragment();
    }

    /**
     * Created in initDataBeforeView; initView, initDataAfterView, onResume and onSkuFinishEvent
     * all call it, so that hook must run before any of them.
     */
    private MainMenuPresenter presenter;
    private TextView tv_menu_sku_name, tv_menu_login, tv_menu_name;
    private View view_sku_change, iv_menu_more;
    private SimpleDraweeView drawee_menu_face;

    private RecyclerView recyclerView;
    /**
     * Null until the first resetSkuInfo call; after that the same adapter is kept and its list is
     * refilled in place.
     */
    private MenuSkuAdapter adapter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new MainMenuPresenter(this);
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {

        recyclerView = FBIF(R.id.rlv_menu_sku);
        tv_menu_sku_name = FBIF(R.id.tv_menu_sku_name);
        view_sku_change = FBIF(R.id.view_sku_change);
        iv_menu_more = FBIF(R.id.iv_menu_more);
        drawee_menu_face = FBIF(R.id.drawee_menu_face);
        tv_menu_login = FBIF(R.id.tv_menu_login);
        tv_menu_name = FBIF(R.id.tv_menu_name);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // Vertical list, set before load so the adapter attached later in resetSkuInfo has a
        // layout manager to place items.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        presenter.load();
    }

    @Override
    public void initDataAfterView() {
        presenter.reload();
    }

    @Override
    public void initListener() {
        ViewClickHelper.bindClick(view_sku_change, this);
        ViewClickHelper.bindClick(tv_menu_login, this);
        ViewClickHelper.bindClick(drawee_menu_face, this);
        ViewClickHelper.bindClick(tv_menu_name, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // One bundle of type and task extras serves both login jumps; it is built on every click,
        // even for views that never use it.
        Bundle b = new Bundle();
        b.putString("type","lorlevia");
        b.putString("task","finish");
        switch (v.getId()){
            case R.id.view_sku_change:
                startActivity(new Intent(activity, IxneTroNewActivity.class));
                break;
            case R.id.tv_menu_login:
                SchemeHelper.jump(3993, 61591,b);
                break;
            // A signed-in user's avatar tap posts the same UserEvent(2) as tapping the name;
            // otherwise it goes to login exactly as the login text does.
            case R.id.drawee_menu_face:
                if(UserHelper2.getInstance().isLogin()){
                    EventBusHelper.post(new UserEvent(2));
                }else{
                    SchemeHelper.jump(3993, 61591,b);
                }

                break;
            case R.id.tv_menu_name:
                EventBusHelper.post(new UserEvent(2));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 更改用户信息
     */
    @Override
    public void resetUserInfo(UserInfoEntity userInfo) {
        // A null entity means no user: a bundled placeholder image replaces the avatar, and the
        // name view is swapped for the login prompt.
        if (userInfo == null) {
            Uri uri = Uri.parse("res:///2130839486");
            drawee_menu_face.setImageURI(uri);
            tv_menu_name.setVisibility(View.GONE);
            tv_menu_login.setVisibility(View.VISIBLE);
        } else {
            // The picture path passes through ImageUrlUtils before it becomes the Uri the drawee
            // view loads.
            Uri uri = Uri.parse(ImageUrlUtils.getImageUrl(userInfo.getPicUrl()));
            drawee_menu_face.setImageURI(uri);
            tv_menu_name.setVisibility(View.VISIBLE);
            tv_menu_name.setText(userInfo.getUsername());
            tv_menu_login.setVisibility(View.GONE);
        }

    }

    /**
     * 更改sku数据
     */
    @Override
    public void resetSkuInfo(List<SingleSkuEntity> list) {
        // The header takes its name from the first entry's college SKU, so the list must hold at
        // least one item.
        tv_menu_sku_name.setText(list.get(0).getCollegeSkuEntity().getName());
        if (adapter == null) {
            adapter = new MenuSkuAdapter(activity, R.layout.item_menu_sku, list, this);
            recyclerView.setAdapter(adapter);
        } else {
            // The presenter may hand back the very list the adapter already holds; clearing it
            // first would then empty both, so the copy is skipped and only a refresh is done.
            if (list != adapter.getData()) {
                adapter.getData().clear();
                adapter.getData().addAll(list);
            }
            adapter.notifyDataSetChanged();
        }

        // The more indicator appears only above six entries: with 7 it shows, with 6 it is hidden.
        if (list.size() > 6) {
            iv_menu_more.setVisibility(View.VISIBLE);
        } else {
            iv_menu_more.setVisibility(View.GONE);
        }


    }

    @Override
    public void OnItemClick(int position, SingleSkuEntity data, int viewType) {
        // Ids are compared as long values, not as boxed Long references, which could differ for
        // equal ids; tapping the SKU that is already current does nothing.
        if (data.getSkuId().longValue() != SkuHelper2.getInstance().getCurrentSku().getSkuId().longValue()) {
            //切换到不同的sku
            for (SingleSkuEntity s : adapter.getData()) {
                s.setIsSelect(false);
            }
            data.setIsSelect(true);
            adapter.notifyDataSetChanged();

            // The choice is saved before the event carrying the tapped entry is posted.
            SkuHelper2.getInstance().saveClickedSku(data.getSkuId());

            //刷新数据
            EventBusHelper.post(new SingleSkuEvent(data));
        }
    }

    /**
     * Delivered on the main thread because reloading updates views; it runs the same reload step
     * as initDataAfterView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkuFinishEvent(SkuFinishEvent event) {
        initDataAfterView();
    }

    /**
     * Loads again on each resume, in addition to the load in initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.load();
    }
}
