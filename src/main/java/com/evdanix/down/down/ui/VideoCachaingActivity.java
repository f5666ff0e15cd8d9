/*
 * Shows the downloads that are still in progress, in a swipe-menu list, with one toggle that
 * starts or stops all of them and an edit mode for selecting and deleting rows. onResume reloads
 * mList from the DownVideoManager, and then shows either the empty view or the list. Each list
 * rebuild creates a new CachingAdapter. The adapter attaches a DownManagerCallBack to each item's
 * download callback. That callback reloads mList and recomputes the toggle as downloads start,
 * finish, fail or are cancelled. The flags isStop, isEdit, count and isSelectAll are shared by the
 * views and the handlers, and they decide what the toggle label and the select-all label show.
 */
package com.evdanix.down.down.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.evdanix.down.DownResources;
import com.evdanix.down.down.DownLivingInfo;
import com.evdanix.down.down.DownLoadService;
import com.evdanix.down.down.DownVideoManager;
import com.evdanix.down.down.DownloadInfo;
import com.evdanix.down.down.dialog.DeleteTipDialog;
import com.evdanix.down.down.dialog.Net234GTipDialog;
import com.evdanix.down.down.downview.VideoCachaingItemView;
import com.evdanix.down.utils.AppInfoUtils;
import com.evdanix.down.utils.NetDownConfig;
import com.evdanix.down.utils.ToastHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class VideoCachaingActivity extends Activity {
    // 删除
    private String DELETEACTION = "删除";
    // 全选
    private String CHOOSEACTION = "全选";
    // 取消全选
    private String CANCLEACTION = "取消";
    @ViewById
    public ViewGroup view_back_ll;
    @ViewById
    public TextView view_back_title;
    @ViewById
    public ViewGroup cachaing_empty_ll;
    @ViewById
    public TextView subject_title;
    @ViewById
    public ViewGroup rl_sort;
    @ViewById
    public ViewGroup rl_conversation;
    @ViewById
    public SwipeMenuListView cachaing_menu_lv;
    /**
     * Reassigned from mManager.getDownloadingList() after every change. The adapter reads it live,
     * so swapping it and then calling notifyDataSetChanged is how the rows refresh.
     */
    List<DownloadInfo> mList;
    DownVideoManager mManager;
    @ViewById
    public ViewGroup down_action_layout;
    @ViewById
    public ImageView down_main_state_img;
    @ViewById
    public TextView down_main_state_text;
    // 完成编辑
    @ViewById
    public ViewGroup cacha_complite_edit_rl;
    // 选择，取消
    @ViewById
    public TextView cacha_action_all_choose;
    // 删除
    @ViewById
    public TextView cacha_action_delete;
    @ViewById
    public TextView view_right;
    /**
     * Passed to each row in getView, so a row redraws in edit mode only after the adapter is
     * notified.
     */
    private boolean isEdit;
    /**
     * When true, the toggle offers start-all; when false, it offers stop-all. updateOperatorView
     * turns this flag into the image and the label.
     */
    private boolean isStop;
    Context ctx;
    SharedPreferences pref;
    /**
     * Rebuilt empty on every updateCachingList call. It is filled only for the delete action.
     */
    private List<DownloadInfo> deleteList;
    // 全选
    int count;
    /**
     * count tracks how many rows are marked and is clamped to the range 0 to mList.size().
     * isSelectAll records whether the select-all label currently reads cancel.
     */
    boolean isSelectAll;
    /**
     * Replaced by every initLV call. It stays null until the first list build, which is why
     * onResume checks it before notifying.
     */
    public static CachingAdapter mSwipLVAdapter;
    /**
     * True between onResume and onPause.
     */
    public static boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DownResources.layout.lorlevia_activity_cachaing);
        ctx = this;
        mManager = DownLoadService.getDownloadManager(ctx);
        // The NET_ALLOW flag read from these preferences decides whether anything may start on
        // network type 0.
        pref = getSharedPreferences("cet-setting",
                getApplicationContext().MODE_MULTI_PROCESS);
        initTitleView();
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow=true;
        // initData must run first. It guarantees that mList is non-null (an empty list when the
        // manager returns null) before initViewShow calls mList.size().
        initData();
        initViewShow();
        if(mSwipLVAdapter!=null){
            mSwipLVAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow=false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTitleView() {
        view_back_ll.setVisibility(View.VISIBLE);
        view_back_title.setText(getString(DownResources.string.downmain_title));
        rl_sort.setVisibility(View.GONE);
        rl_conversation.setVisibility(View.GONE);
        view_right.setVisibility(View.VISIBLE);
        view_right.setText(getString(DownResources.string.edit));
        subject_title.setText(getString(DownResources.string.downvideomain_title));
    }

    /**
     * The action depends on both the toggle label and the network type. On type 0, nothing happens
     * unless NET_ALLOW is set, and start-all then passes through the network policy dialog. On
     * type 1, start and stop act directly. Any other type only shows a connection-error toast.
     */
    private void updateOperateView(String name) {
        if (AppInfoUtils.getNetworkType() == 0) {
            boolean isOpen = pref.getBoolean("NET_ALLOW", false);
            if (isOpen) {
                if (getString(DownResources.string.all_start)
                        .equals(name)) {
                    dialog234GActionAllow(null);
                } else if (getString(
                        DownResources.string.all_stop).equals(
                        name)) {
                    stopAll();
                }
            } else {
                ToastHelper.show(ctx, ctx.getString(DownResources.string.tip_234G), 0);
            }
        } else if (AppInfoUtils.getNetworkType() == 1) {
            if (getString(DownResources.string.all_start)
                    .equals(name)) {
                startAll();
            } else if (getString(DownResources.string.all_stop)
                    .equals(name)) {
                stopAll();
            }
        } else {
            ToastHelper.show(ctx, getResources().getString(DownResources.string.net_connection_error), 0);
        }
        mSwipLVAdapter.notifyDataSetChanged();
    }

    @Click
    public void down_action_layout() {
        // The visible label is the only record of the requested action, so updateOperatorView must
        // keep the label in step with isStop.
        String name = down_main_state_text.getText().toString().trim();
        updateOperateView(name);
    }

    /**
     * Sets isStop after asking the manager, then redraws the toggle so that its next press means
     * stop.
     */
    final void startAll() {
        mManager.startAllDown();
        isStop = false;
        updateOperatorView();
    }

    /**
     * The mirror of startAll: after this, the toggle offers start-all again.
     */
    private void stopAll() {
        mManager.stopAllDownload();
        isStop = true;
        updateOperatorView();
    }

    /**
     * A null list from the manager is replaced by an empty list, and it and an empty list both go
     * to the empty view. Otherwise isStop starts from NetDownConfig.isDownloading. While
     * downloading, toUpdateOperatorView refines it from the item states. updateToListView then
     * builds the adapter.
     */
    private void initData() {
        mList = mManager.getDownloadingList();
        if (mList != null) {
            if (mList.size() == 0) {
                updateToEmptyView(false);
            } else {
                if (!NetDownConfig.isDownloading) {
                    isStop = true;
                    updateOperatorView();
                } else {
                    isStop = false;
                    updateOperatorView();
                    toUpdateOperatorView();
                }
                updateToListView();
            }
        } else {
            mList = new ArrayList<DownloadInfo>();
            updateToEmptyView(false);
        }
    }

    private void updateToListView() {
        cachaing_menu_lv.setVisibility(View.VISIBLE);
        cachaing_empty_ll.setVisibility(View.GONE);
        down_action_layout.setVisibility(View.VISIBLE);
        updateOperatorView();
        initLV(true);
    }

    /**
     * Rebuilds the adapter with slide set to false, so rows have no swipe delete while editing. It
     * then clears all marks through the cancel action, so selection starts from zero.
     */
    private void updateToEditView() {
        initLV(false);
        cachaing_menu_lv.setVisibility(View.VISIBLE);
        cachaing_empty_ll.setVisibility(View.GONE);
        cacha_complite_edit_rl.setVisibility(View.VISIBLE);
        updateCachingList(CANCLEACTION);
    }

    /**
     * In edit mode the edit bar stays visible after the last row is removed. Otherwise isStop is
     * forced to true so the hidden toggle reads start-all.
     */
    private void updateToEmptyView(boolean isEdit) {
        cachaing_menu_lv.setVisibility(View.GONE);
        cachaing_empty_ll.setVisibility(View.VISIBLE);
        down_action_layout.setVisibility(View.GONE);
        if (isEdit) {
            cacha_complite_edit_rl.setVisibility(View.VISIBLE);
        } else {
            isStop = true;
            updateOperatorView();
            cacha_complite_edit_rl.setVisibility(View.GONE);
        }
    }

    private void updateOperatorView() {
        if (isStop) {
            down_main_state_img.setImageResource(DownResources.drawable.lorlevia_hcstart);
            down_main_state_text.setText(ctx
                    .getString(DownResources.string.all_start));
        } else {
            down_main_state_img.setImageResource(DownResources.drawable.duia_hcstop_new);
            down_main_state_text.setText(ctx
                    .getString(DownResources.string.all_stop));
        }
    }

    /**
     * Builds a new adapter and rewires all listeners on every call. With slide false, the creator
     * adds no menu item, so a swipe reveals nothing.
     */
    private void initLV(final boolean slide) {
        mSwipLVAdapter = new CachingAdapter(); // 适配器
        cachaing_menu_lv.setAdapter(mSwipLVAdapter);// 设置适配器
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            // Runs for each row menu. The delete item is built every time but added only when
            // slide is true. Its width is 56dp passed through dp2px, for example 112 pixels at a
            // display density of 2.0.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0x3F, 0xB4,
                        0x7B)));
                // set item width
                deleteItem.setWidth(dp2px(56));
                deleteItem.setTitle(getString(DownResources.string.delete));
                deleteItem.setTitleSize(10);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                if (slide)
                    menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        cachaing_menu_lv.setMenuCreator(creator);
        // listview添加滑动触发删除事件
        cachaing_menu_lv
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position,
                                                      SwipeMenu menu, int index) {
                        // The row is looked up by position in the manager's current list, which
                        // assumes the adapter shows that list in the same order.
                        DownloadInfo info = mManager
                                .getDownloadingList()
                                .get(position);
                        // Index 0 is the delete item, the only menu item the creator adds.
                        switch (index) {
                            case 0:// 删除
                                deleteItem(info);
                                break;
                        }
                        // false : close the menu; true : not close the menu
                        return false;
                    }
                });

        // set SwipeListener 设置滑动状态变化
        cachaing_menu_lv.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
        cachaing_menu_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // These tracing calls open the click event. The matching exit call closes it at
                // the end of the handler.
                VdsAgent.onItemClick(this, parent, view, position, id);
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // A tap on a state-1 row starts it, and a tap on any other row stops it. On
                // network type 0, both need NET_ALLOW, and a start also goes through the policy
                // dialog.
                boolean isOpen = pref.getBoolean("NET_ALLOW", false);
                DownloadInfo info = mManager.getDownloadingList().get(
                        position);
                // state 1: the item is not downloading
                if (AppInfoUtils.getNetworkType() == 0) {
                    if (isOpen) {
                        if (info.getState() == 1) {
                            dialog234GAllow(info);
                        } else {
                            mManager.stopDownload(info, position);
                        }
                    } else {
                        ToastHelper.show(ctx, ctx.getString(DownResources.string.tip_234G), 0);
                    }
                } else if (AppInfoUtils.getNetworkType() == 1) {
                    if (info.getState() == 1) {
                        mManager.startDownload(info.getId(), null);
                    } else {
                        mManager.stopDownload(info, position);
                    }
                } else {
                    ToastHelper.show(ctx, getResources().getString(DownResources.string.net_connection_error), 0);
                }
                // The state of a single row has changed, so the toggle is recomputed from all the
                // rows before the list redraws.
                toUpdateOperatorView();
                mSwipLVAdapter.notifyDataSetChanged();
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * 3g弹框
     */
    private void dialog234GActionAllow(final List<DownLivingInfo> mListItem) {
        // While no network policy has been decided, the dialog is shown and start-all waits for
        // its callback. Once a policy is decided, it is applied at once: start-all when allowed,
        // nothing otherwise.
        if (!NetDownConfig.netPolicyDecided) {
            Net234GTipDialog mNetTipDialog = new Net234GTipDialog(ctx);
            mNetTipDialog.setOnOperatorListener(new Operator() {
                @Override
                public void delete() {
                    // netPolicyAllowed is read when the callback fires, not when the dialog is
                    // created, so the value at that moment decides.
                    if (NetDownConfig.netPolicyAllowed) {
                        startAll();
                    }
                }
            });
            mNetTipDialog.show();
        } else {
            if (NetDownConfig.netPolicyAllowed) {
                startAll();
            }
        }
    }

    /**
     * 3g弹框
     */
    final void dialog234GAllow(final DownloadInfo info) {
        // The single-row version of dialog234GActionAllow: it starts only this item's download,
        // under the same policy checks.
        if (!NetDownConfig.netPolicyDecided) {
            Net234GTipDialog mNetTipDialog = new Net234GTipDialog(ctx);
            mNetTipDialog.setOnOperatorListener(new Operator() {
                @Override
                public void delete() {
                    if (NetDownConfig.netPolicyAllowed) {
                        mManager.startDownload(info.getId(), null);
                    }
                }
            });
            mNetTipDialog.show();
        } else {
            if (NetDownConfig.netPolicyAllowed) {
                mManager.startDownload(info.getId(), null);
            }
        }
    }

    /**
     * Converts density-independent pixels to whole pixels for the current display, truncating any
     * fraction. For example, 56dp at a density of 1.5 gives 84.
     */
    final int dp2px(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                        .getDisplayMetrics());
    }

    /**
     * Every method reads mList at call time, so the rows follow whichever list the activity last
     * assigned.
     */
    public class CachingAdapter extends BaseAdapter {

        public CachingAdapter() {
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public DownloadInfo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable when rows are removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            VideoCachaingItemView itemView = null;
            // A recycled view can be cast safely because this adapter only ever creates
            // VideoCachaingItemView rows.
            if (convertView == null) {
                itemView = new VideoCachaingItemView(ctx);
                itemView.loadLayout(DownResources.layout.lorlevia_item_downing);
                convertView = itemView;
            } else {
                itemView = (VideoCachaingItemView) convertView;
            }
            DownloadInfo item = getItem(position);
            if (item != null) {
                itemView.isEdit(isEdit);
                itemView.updateView(item, position);
                // 接收回调,处理选择情况
                itemView.setRadioButtonSelectItem(new VideoCachaingItemView.RadioButtonSelectItem() {
                    @Override
                    public void setSelectItem(boolean isSelect) {
                        if (isSelect) {
                            count++;
                            if (count > mList.size()) {
                                count = mList.size();
                            }
                            if (count >= mList.size() && !isSelectAll) {
                                isSelectAll = true;
                                cacha_action_all_choose.setText(getResources().getString(
                                        DownResources.string.cancel));
                            }
                        } else {
                            count--;
                            if (count < 0) {
                                count = 0;
                            }
                            if (isSelectAll) {
                                isSelectAll = false;
                                cacha_action_all_choose.setText(getResources().getString(
                                        DownResources.string.all_choose));
                            }
                        }
                    }
                });
                // Each bind points the item's download callback at a new DownManagerCallBack,
                // tagged with a weak reference to the row now showing the item. Progress therefore
                // redraws the current row without keeping a recycled view alive.
                DownVideoManager.ManagerCallBack callback = item.getCallback();
                if (callback != null) {
                    callback.setBaseCallBack(new DownManagerCallBack());
                    callback.setUserTag(new WeakReference<>(itemView));
                }
            }
            // The tag is overwritten with the position on every bind, including for rows with a
            // null item.
            convertView.setTag(position);
            return convertView;
        }
    }

    /**
     * Start, success, failure and cancel events reload mList and redraw the whole list and the
     * toggle. Progress events redraw only the tagged row.
     */
    public class DownManagerCallBack extends RequestCallBack<File> {

        public DownManagerCallBack() {
        }

        @Override
        public void onStart() {
            LogUtils.e("---item----onStart---->>");
            mList = mManager.getDownloadingList();
            mSwipLVAdapter.notifyDataSetChanged();
            toUpdateOperatorView();
        }
        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            LogUtils.e("--item--onloading--->>");
            // Redraws only the row held in userTag rather than rebinding the whole list on each
            // progress event.
            refreshListItem();
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            LogUtils.e("-----item---onSuccess---->>");
            mList = mManager.getDownloadingList();
            mSwipLVAdapter.notifyDataSetChanged();
            toUpdateOperatorView();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            LogUtils.e("----item-----onFailure----->>");
            mList = mManager.getDownloadingList();
            mSwipLVAdapter.notifyDataSetChanged();
            toUpdateOperatorView();
        }

        @Override
        public void onCancelled() {
            LogUtils.e("-----item-----onCancelled---->>");
            mList = mManager.getDownloadingList();
            mSwipLVAdapter.notifyDataSetChanged();
            toUpdateOperatorView();
        }

        private void refreshListItem() {
            if (this.userTag != null) {
                // The unchecked cast holds because getView stores a WeakReference to a
                // VideoCachaingItemView as the user tag. A null from get() means the row view is
                // gone, and the update is dropped.
                WeakReference<VideoCachaingItemView> container = (WeakReference<VideoCachaingItemView>) this.userTag;
                VideoCachaingItemView itemView = container.get();
                if (itemView != null) {
                    itemView.updateView();
                }
            }
        }
    }
    @Click
    public void view_back_ll() {
        onBackPressed();
    }

    /**
     * Reloads the list and counts the rows whose state is not 1. For example, rows with states 1
     * and 1 give zero such rows, so isStop becomes true and the toggle offers start-all. Any row
     * in another state makes it offer stop-all. An empty list switches to the empty view and keeps
     * the edit bar if editing.
     */
    public void toUpdateOperatorView() {
        mList = mManager.getDownloadingList();
        if (mList.size() != 0) {
            List<DownloadInfo> mArrayList = new ArrayList<DownloadInfo>();
            for (DownloadInfo videoItem : mList) {
                // state 1: the item is not downloading
                if (videoItem.getState() != 1) {
                    mArrayList.add(videoItem);
                }
            }
            if (mArrayList.size() == 0) {
                isStop = true;
            } else {
                isStop = false;
            }
            updateOperatorView();
        } else {
            updateToEmptyView(isEdit);
        }
    }

    // 全选
    @Click
    public void cacha_action_all_choose() {
        // The label text is passed as the action. It matches only if the all_choose and cancel
        // resource strings read the same as CHOOSEACTION and CANCLEACTION; other text falls
        // through to a plain refresh.
        String name = cacha_action_all_choose.getText().toString().trim();
        updateCachingList(name);
    }

    // 删除
    @Click
    public void cacha_action_delete() {
        updateCachingList(DELETEACTION);
    }


    /**
     * The label text decides the direction: the edit text enters edit mode, and any other text
     * leaves it and restores the normal list.
     */
    @Click
    public void view_right() {
        if (view_right.getText().toString().trim()
                .equals(getString(DownResources.string.edit))) {
            isEdit = true;
            editFragmentShow();
            view_right.setText(getString(DownResources.string.cancel));
        } else {
            isEdit = false;
            initViewShow();
            view_right.setText(getString(DownResources.string.edit));
        }
    }
    /**
     * Requires mSwipLVAdapter to have been created by an earlier list build, because it notifies
     * it directly.
     */
    public void editFragmentShow() {
        updateToEditView();
        mSwipLVAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves edit mode. The toggle image and text set here are overwritten when updateToListView
     * calls updateOperatorView, so isStop decides the final toggle.
     */
    public void initViewShow() {
        isEdit = false;
        view_right.setText(getString(DownResources.string.edit));
        if (mList.size() == 0) {
            down_main_state_img.setImageResource(DownResources.drawable.lorlevia_hcstart);
            down_main_state_text.setText(ctx
                    .getString(DownResources.string.all_start));
            updateToEmptyView(false);
        } else {
            down_main_state_img.setImageResource(DownResources.drawable.duia_hcstop_new);
            down_main_state_text.setText(ctx
                    .getString(DownResources.string.all_stop));
            updateToListView();
            // Clears every mark, so leaving edit mode drops any pending selection.
            updateCachingList(CANCLEACTION);
            mSwipLVAdapter.notifyDataSetChanged();
            cacha_complite_edit_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel unmarks every row and resets count to zero. Choose marks every row and sets count to
     * mList.size(). Delete gathers the marked rows, deletes them through the manager and reloads
     * mList, or shows a tip when none are marked. For example, with 4 rows and 2 marked, both go
     * to the manager in one call. An empty result keeps the edit bar visible over the empty view.
     */
    private void updateCachingList(final String action) {
        deleteList = new ArrayList<DownloadInfo>();
        if (action.equals(CANCLEACTION)) {
            for (DownloadInfo info : mList) {
                info.setToBeDelete(false);
            }
            cacha_action_all_choose.setText(ctx.getString(DownResources.string.all_choose));
            count = 0;
            isSelectAll = false;
        } else if (action.equals(CHOOSEACTION)) {
            for (DownloadInfo info : mList) {
                info.setToBeDelete(true);
            }
            cacha_action_all_choose.setText(ctx.getString(DownResources.string.cancel));
            count = mList.size();
            isSelectAll = true;
        } else if (action.equals(DELETEACTION)) {
            for (DownloadInfo info : mList) {
                if (info.isToBeDelete()) {
                    deleteList.add(info);
                }
            }
            if (deleteList.size() != 0) {
                mManager.deleteDownLoadingList(deleteList);
                mList = mManager.getDownloadingList();
            } else {
                dialog();
            }
        }
        if (mList.size() == 0) {
            updateToEmptyView(true);
        }
        mSwipLVAdapter.notifyDataSetChanged();
    }

    /**
     * The positive listener is empty, so the dialog only informs and changes nothing.
     */
    protected void dialog() {
        DeleteTipDialog mDeleteTipDialog = new DeleteTipDialog(ctx);
        mDeleteTipDialog.setOnPositivewListener(new Operator() {

            @Override
            public void delete() {
            }
        });
        mDeleteTipDialog.show();
    }

    /**
     * 删除项
     */
    final void deleteItem(DownloadInfo info) {
        // After the manager deletes the item, the list is reloaded and the toggle is recomputed.
        // Removing the last row therefore switches to the empty view.
        mManager.deleteDownloading(info);
        mList = mManager.getDownloadingList();
        mSwipLVAdapter.notifyDataSetChanged();
        toUpdateOperatorView();
    }
}
