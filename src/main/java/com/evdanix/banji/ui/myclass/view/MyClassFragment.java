/*
 * Picks which child page fills the fl_myclass container. showPage checks that a user is logged in
 * and that the current sku passes VipClassHelper.isSpecialSku, then swaps in the matching child.
 * It runs once in initDataAfterView and again on each SingleSkuEvent, which is delivered on the
 * main thread. showsVip holds the last choice, so an event that gives the same answer starts no
 * fragment transaction.
 */
package com.evdanix.banji.ui.myclass.view;

import android.os.Bundle;
import android.view.View;

import com.evdanix.banji.R;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.event.SingleSkuEvent;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.model.SingleSkuEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class tab: the VIP class list (MyClassVipNew4Fragment) when the signed-in user bought a class of the
 * current sku, else the page for a sku with no paid class (MyClassCommFragment); chosen again when the sku changes.
 */
public class MyClassFragment extends DFragment {
    /**
     * Holds the last choice. It stays null until the first commit, so the first showPage with a
     * view always replaces; true means the VIP child and false the other.
     */
    private Boolean showsVip;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_banji_myclass;
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initDataAfterView() {
        // If getView() is still null at this point, showPage returns early and only a later sku
        // event fills the container.
        showPage();
    }

    @Override
    public void onClick(View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkuChangeEvent(SingleSkuEvent event) {
        // The child changes only when the VIP answer flips. For example, moving between two
        // non-VIP skus keeps the current MyClassCommFragment and its state.
        showPage();
    }

    private void showPage() {
        SingleSkuEntity sku = SkuHelper2.getInstance().getCurrentSku();
        // The && chain stops before getSkuId when sku is null. A logged-out user or a missing sku
        // both give false.
        boolean vip = UserHelper2.getInstance().isLogin() && sku != null && VipClassHelper.isSpecialSku(sku.getSkuId());
        // Boolean.valueOf(vip).equals(null) is false, so the first call always gets past this
        // check.
        if (getView() == null || Boolean.valueOf(vip).equals(showsVip)) {
            return;
        }
        // Set only when a transaction follows, so it always matches the child last requested.
        showsVip = vip;
        // commitAllowingStateLoss lets the swap happen even after the fragment state has been
        // saved. A replacement made then may be lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_myclass, vip ? new MyClassVipNew4Fragment() : new MyClassCommFragment())
                .commitAllowingStateLoss();
    }
}
