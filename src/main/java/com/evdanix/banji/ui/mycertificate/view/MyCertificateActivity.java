/*
 * Shows the user's certificates in a vertical RecyclerView and lets each one be shared.
 * CertificatePresenter is created with this activity as its view and is asked for the certificates
 * in initDataAfterView. It reports back through the contract callbacks: resetCertificate delivers
 * the data, while nullData, noNetData, showWait and hideWait switch the ProgressFrameLayout
 * between its empty, no-network, loading and content states. Item clicks come back from
 * CertificateAdapter through OnItemClick.
 */
package com.evdanix.banji.ui.mycertificate.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.mycertificate.adapter.CertificateAdapter;
import com.evdanix.cyleria.ui.mycertificate.bean.CertificateEntity;
import com.evdanix.banji.ui.mycertificate.contract.CertificateContract;
import com.evdanix.banji.ui.mycertificate.presenter.CertificatePresenter;
import com.evdanix.library.share.ShareUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.impl.ItemClickListener;
import duia.lorlevia.core.view.ProgressFrameLayout;
import duia.lorlevia.core.view.TitleView;

import java.util.List;

/**
 * 我的证书界面
 */
@NBSInstrumented
public class MyCertificateActivity extends DActivity implements CertificateContract.BindSetNickView, ItemClickListener, TraceFieldInterface {
    private TitleView title_view;//标题栏
    private RecyclerView rv_myclass_certificate;//我的证书列表
    private ProgressFrameLayout state_layout; //自定义loading页面

    private CertificatePresenter presenter;
    private CertificateAdapter adapter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_mycertificate;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new CertificatePresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = (TitleView) FBIA(R.id.title_view);
        state_layout = (ProgressFrameLayout) FBIA(R.id.state_layout);
        rv_myclass_certificate = (RecyclerView) FBIA(R.id.rv_myclass_certificate);
    }

    @Override
    public void initDataAfterView() {
        presenter.getCertificates();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setMiddleText(getString(R.string.class_my_zhengshu), 18, R.color.cl_333333);

        // A LinearLayoutManager gives a single vertical list; the RecyclerView needs one before it
        // can lay out any items.
        rv_myclass_certificate.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void resetCertificate(List<CertificateEntity> mCertificateEntities) {
        // The first result creates the adapter, with this activity as its click listener. Later
        // results replace the contents of the adapter's own list in place and call
        // notifyDataSetChanged, so the same adapter and listener stay attached.
        if (adapter == null) {
            adapter = new CertificateAdapter(MyCertificateActivity.this, R.layout.item_banji_mycertificate, mCertificateEntities, this);
            rv_myclass_certificate.setAdapter(adapter);
        } else {
            adapter.getData().clear();
            adapter.getData().addAll(mCertificateEntities);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void nullData() {
        state_layout.showEmpty();
    }

    @Override
    public void noNetData() {
        state_layout.showNoNetwork(null);
    }

    @Override
    public void showWait() {
        state_layout.showLoading();
    }

    @Override
    public void hideWait() {
        state_layout.showContent();
    }

    @Override
    public void OnItemClick(int position, Object o, int type) {
        // Only type 1 is acted on: it shares the clicked certificate's title and URL with the
        // launcher icon, and any other type does nothing. The object is cast to CertificateEntity,
        // so the adapter must pass that type for type 1.
        switch (type) {
            case 1:
                ShareUtils.shareBasic(MyCertificateActivity.this, "", ((CertificateEntity) o).getTitle(), ((CertificateEntity) o).getUrl(), R.drawable.ic_launcher);
                break;
        }
    }
}
