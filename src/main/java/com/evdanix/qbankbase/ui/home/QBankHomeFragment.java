/*
 * Hosts the question-bank home screen: a title bar with subject and menu popups, a pull-to-refresh
 * layout, and a child QBankHomePageFragment that holds the content. onCreateView restores or adds
 * that child, wires the click listeners and requests the subject list. When the list arrives it is
 * cached, the title is refreshed, and the screen checks that the current subject is in the list.
 * The fragment listens to EventBus only between onStart and onStop. onResume syncs pending data
 * and re-reads the title, so subject changes made while it was stopped still show. Pull-to-refresh
 * starts QbankApiManager.refreshHomeData, and the spinner stops only when the child calls
 * finishRefresh through HomePageCallback.
 */
package com.evdanix.qbankbase.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.ASList;
import com.evdanix.qbankbase.bean.Subject;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.core.QbankApiManager;
import com.evdanix.qbankbase.core.QbankConfig;
import com.evdanix.qbankbase.core.QbankRequester;
import com.evdanix.qbankbase.net.QbankCallback;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.utils.ListUtils;
import com.evdanix.qbankbase.view.MenuPopup;
import com.evdanix.qbankbase.view.SelectSubjectPopup;
import com.evdanix.sync.SyncCallback;
import com.evdanix.sync.SyncManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 题库首页的主Fragment
 */

public class QBankHomeFragment extends QbankBaseFragment implements QBankHomePageFragment.HomePageCallback {
    /**
     * Tag the child is added under, so restoreInstanceState can find it again after the fragment
     * is recreated.
     */
    static String HOME_PAGE_FRAGMENT_TAG = "HOME_PAGE_FRAGMENT_TAG";

    private View view;

    //标题栏控件
    private LinearLayout mTitleBackLayout;//标题栏左侧返回键
    private ImageView mTitleMenuIv; //标题栏右侧的设置弹出按钮
    private ImageView mTitleDropDownIv; // 标题下的切换科目导航
    private TextView mTitleTv;       //当前科目
    private ViewGroup mTitleRightRl; //标题右侧布局

    //首页内容页
    private Fragment mHomePageFragment;
    private SelectSubjectPopup mSelectSubjectPop;//选择科目弹窗页

    /**
     * Created on the first click of the right-side menu and reused after that.
     */
    private PopupWindow mMenuPop;

    /**
     * Assigned in initView, which is why finishRefresh checks it for null before use.
     */
    SmartRefreshLayout mHomeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qbank_home, container, false);
        // 恢复现场
        restoreInstanceState(savedInstanceState);

        initView();
        initListener();
        // The request is asynchronous, so onResume's initData sets the title first from the cached
        // list, and the success callback sets it again.
        initSubjectList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 同步题目不为空时，做同步
        if (QbankConfig.getUserId() != 0 && !SyncManager.INSTANCE.isSyncDataEmpty(mContext)) {
            SyncManager.INSTANCE.sync(mContext, new SyncCallback() {
                @Override
                public void onSuccess() {
                    showToast("同步成功");
                }

                @Override
                public void onFailure() {
                    showToast("同步失败");
                }
            });
        }

        initData();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so onSubjectChange only runs while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        // 取回已添加的首页内容 Fragment
        if (savedInstanceState != null) {
            // On recreation the FragmentManager re-adds the child itself, so it is looked up by
            // tag instead of created.
            mHomePageFragment = getChildFragmentManager().findFragmentByTag(HOME_PAGE_FRAGMENT_TAG);
        }
    }

    // 使用请求获取 科目列表 并缓存
    private void initSubjectList() {

        // Only onSuccess is overridden here; a failure gets whatever QbankCallback does by
        // default, and no subject check happens.
        new QbankRequester().getSubjectList(this, QbankConfig.getInstance().getSkuCode(), 0, 1, new QbankCallback<ASList<Subject>>() {
            @Override
            public void onSuccess(ASList<Subject> response) {
                ListUtils.saveSubjects(response.getAs(), mContext);
                // 刷新标题
                initData();
                // 检测初始化科目状态
                checkSubject();
            }

        });
    }


    private void initView() {
        mTitleBackLayout = (LinearLayout) view.findViewById(R.id.action_bar_back);
        mTitleMenuIv = (ImageView) view.findViewById(R.id.iv_bar_right);
        mTitleDropDownIv = (ImageView) view.findViewById(R.id.bar_title_drop_down);
        mTitleTv = (TextView) view.findViewById(R.id.bar_title);
        mTitleRightRl = (ViewGroup) view.findViewById(R.id.rl_right);
        mHomeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.qbank_home_refresh_layout);

        // 不提供上拉加载
        mHomeRefreshLayout.setEnableLoadMore(false);

        mTitleDropDownIv.setVisibility(View.VISIBLE);

        // 更改菜单的图标
        mTitleMenuIv.setImageResource(R.drawable.qbank_home_lb);

        //添加首页内容Fragment
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // 装载题库首页的Fragment
        if (mHomePageFragment == null) {
            mHomePageFragment = new QBankHomePageFragment();
            Bundle args = new Bundle();
            // The child is told not to show its own entry bar, since this fragment provides the
            // title bar.
            args.putBoolean("QBANK_HOME_NEED_ENTRY_BAR", false);
            mHomePageFragment.setArguments(args);
            fragmentTransaction.add(R.id.qbank_home_content_fl, mHomePageFragment, HOME_PAGE_FRAGMENT_TAG);
        }


        // show() covers both a newly added child and one restored by tag.
        fragmentTransaction
                .show(mHomePageFragment)
                .commit();
    }

    /**
     * 初始化标题内容
     */
    public void initData() {
        String subjectName = QbankConfig.getInstance().getSubjectName();
        List<Subject> subjects = ListUtils.getSubjects(mContext);
        if (subjects != null) {
            for (int i = 0; i < subjects.size(); i++) {
                Subject subject = subjects.get(i);
                if (subject.getSubjectCode() == QbankConfig.getInstance().getSubjectCode()) {
                    if (TextUtils.isEmpty(subjectName) || !subjectName.equals(subject.getSubjectName())) {
                        QbankConfig.getInstance().setSubjectName(subject.getSubjectName());
                        subjectName = subject.getSubjectName();
                    }
                }
            }
        }

        if (TextUtils.isEmpty(subjectName)) {
            subjectName = "标题";
        }

        // 设置当前科目
        mTitleTv.setText(subjectName);
    }

    /**
     * A null list counts as missing. In that case the subject-selection activity opens and the
     * host activity finishes, so the user cannot stay on a subject that is not in the list.
     */
    private void checkSubject() {
        boolean hasCachedCurrentSubject = false;
        List<Subject> subjects = ListUtils.getSubjects(mContext);
        if (subjects != null) {
            for (int i = 0; i < subjects.size(); i++) {
                Subject subject = subjects.get(i);
                if (hasCachedCurrentSubject == false && subject.getSubjectCode() == QbankConfig.getInstance().getSubjectCode()) { // 有当前科目的缓存
                    hasCachedCurrentSubject = true;
                }
            }
        }
        // 缓存的科目中没有当前科目
        if (hasCachedCurrentSubject == false) {
            startActivity(new Intent(mContext, QBankHomeSelectSubjectActivity.class));
            mActivity.finish();
        }
    }


    /**
     * Delivered on the main thread because initData writes to mTitleTv.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubjectChange(EventMsg eventMsg) {
        if (eventMsg.eventCode == EventMsg.SUBJECT_CHANGE_MSG_CODE) {
            //更新科目数据
            initData();
        }
    }


    private void initListener() {
        // 标题栏科目列表
        com.jakewharton.rxbinding2.view.RxView.clicks(mTitleTv).compose(this.<Object>bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                if (mSelectSubjectPop == null) {
                    mSelectSubjectPop = new SelectSubjectPopup(mActivity);
                }
                // The x offset centres a 210dp-wide area under the title. For example, at 3x
                // density with a 200px title, the offset is -(630/2 - 200/2) = -215px.
                mSelectSubjectPop.showAsDropDown(mTitleTv,
                        -(DensityUtils.dip2px(mContext, 210.0F) / 2 - mTitleTv.getMeasuredWidth() / 2),
                        0);
            }
        });

        // The arrow icon behaves exactly like tapping the title and anchors the same popup to
        // mTitleTv.
        com.jakewharton.rxbinding2.view.RxView.clicks(mTitleDropDownIv).compose(this.<Object>bindToLifecycle()).subscribe(new Consumer<Object>() {

            @Override
            public void accept(@NonNull Object o) throws Exception {
                if (mSelectSubjectPop == null) {
                    mSelectSubjectPop = new SelectSubjectPopup(mActivity);
                }
                mSelectSubjectPop.showAsDropDown(mTitleTv,
                        -(DensityUtils.dip2px(mContext, 210.0F) / 2 - mTitleTv.getMeasuredWidth() / 2),
                        0);
            }
        });

        // 标题右边菜单：  设置
        com.jakewharton.rxbinding2.view.RxView.clicks(mTitleRightRl).compose(this.<Object>bindToLifecycle()).subscribe(new Consumer<Object>() {

            @Override
            public void accept(@NonNull Object view) throws Exception {
                if (mMenuPop == null) {
                    mMenuPop = new MenuPopup(mContext, mActivity.getWindow());
                }
                // Shifts the menu 100dp to the left of the right-side layout.
                mMenuPop.showAsDropDown(mTitleRightRl, DensityUtils.dip2px(mContext, -100.0F), 0);
            }
        });

        com.jakewharton.rxbinding2.view.RxView.clicks(mTitleBackLayout).compose(this.<Object>bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                mActivity.finish();
            }
        });

        mHomeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner keeps turning until finishRefresh is called.
                QbankApiManager.refreshHomeData();
            }
        });
    }

    @Override
    public void finishRefresh() {
        if (mHomeRefreshLayout != null) {
            mHomeRefreshLayout.finishRefresh();
        }
    }
}
