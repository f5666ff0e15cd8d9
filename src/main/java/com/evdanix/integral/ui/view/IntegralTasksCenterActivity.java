/*
 * Shows the points task list and sends each tapped task either to reward collection or to the
 * screen where the task is done. The base activity's hooks create the presenter before any view
 * exists, then bind the views and the list, and the first visit ever shows a one-time notice.
 * Every onResume waits 500 ms and asks the presenter for visible tasks, which arrive through
 * showTasks. Taps come back through onItemChanged: status 1 goes to presenter.completeTask, and
 * status 0 opens the task's screen. setTaskStatus marks a single row done in place, and showWait
 * and hideWait share one reusable progress dialog.
 */
package com.evdanix.integral.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.integral.R;
import com.evdanix.integral.dialog.DialogClick;
import com.evdanix.integral.dialog.WarmPromptDialog;
import com.evdanix.integral.entity.UserTaskEntity;
import com.evdanix.integral.helper.IntegralFreeLoginHelper;
import com.evdanix.integral.ui.adapter.TaskAdapter;
import com.evdanix.integral.ui.presenter.TaskPresenter;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.module_frame.integral.IntgHelper;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.OneBtTitleDialog;
import com.evdanix.tool_core.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import app.integral.contract.IntegralContract;

import java.util.List;

/**
 * 积分任务中心 activity
 */
public class IntegralTasksCenterActivity extends DActivity implements Callbacks.ClickListener, IntegralContract.TaskView, IntegralContract.UpdateCallback<UserTaskEntity> {

    TitleView titleView;                              //标题栏
    RecyclerView recyclerView;                        //任务列表
    ImageView allDoneImage;                           //任务完成全部完成的imageView
    FrameLayout taskContainer;                        //任务列表容器

    TaskAdapter taskAdapter;                          //任务列表适配器
    TaskPresenter presenter;                          //任务的presenter 对象
    ProgressDialog progressDialog;                    //请求等待 dialog

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.intg_activity_integral_taskscenter;
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        recyclerView = (RecyclerView) FBIA(R.id.rv_integral_task);
        taskContainer = (FrameLayout) FBIA(R.id.f_tasks);
        allDoneImage = (ImageView) FBIA(R.id.iv_tasks_allok);
    }

    @Override
    public void initDataBeforeView() {
        // Runs before the views are bound, so the presenter must not touch them from its
        // constructor; it receives this activity, which implements both TaskView and
        // UpdateCallback.
        presenter = new TaskPresenter(this);
    }

    @Override
    public void initDataAfterView() {
        // 任务中心第一次进入才会弹温馨提示
        showWarmPromptIfNeeded();
    }


    /**
     * The flag is the string "true" in the duia_intg preference file under the key warmshow. Any
     * other stored value, including the default when nothing is stored, shows the dialog. The flag
     * is written synchronously before the dialog is shown, so the notice never appears twice even
     * if the activity closes while it is open.
     */
    private void showWarmPromptIfNeeded() {
        if (!PreferenceUtils.getStringInFile(this, "duia_intg", "warmshow", "").equals("true")) {
            PreferenceUtils.saveStringInFileSync(this, "duia_intg", "warmshow", "true");
            // The click callback is left empty, so closing the notice starts no follow-up action.
            WarmPromptDialog.getInstance().setClick(new DialogClick() {
                @Override
                public void click() {
                }
            }).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        titleView.setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMiddleTextStyled("任务中心", 18, R.color.cl_303133)
                .setRightTextWithStyle("任务说明", R.color.cl_999999, 13, 15, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntegralFreeLoginHelper.jumpToTaskExplain(IntegralTasksCenterActivity.this);
                    }
                });

        // The adapter receives this activity, which implements UpdateCallback<UserTaskEntity>, so
        // item taps come back through onItemChanged.
        taskAdapter = new TaskAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // setHasFixedSize tells RecyclerView that item changes don't change the list's own size.
        // Disabling nested scrolling stops the list from passing scroll gestures on to a scrolling
        // parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(taskAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads 500 ms after every resume, so returning from a task screen refreshes
        // the statuses. The Handler is created on the UI thread, so the runnable runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadVisibleTasks();
            }
        }, 500);
    }

    /**
     * 任务列表展示
     *
     * @param taskList 任务列表
     */
    @Override
    public void showTasks(List<UserTaskEntity> taskList) {
        // There are three outcomes. A non-empty list shows the container and hands the list to the
        // adapter. An empty list hides the container and shows the all-done image. A null list
        // hides both views and leaves the area blank.
        if (taskList != null) {
            if (taskList.size() > 0) {
                allDoneImage.setVisibility(View.GONE);
                taskContainer.setVisibility(View.VISIBLE);
                taskAdapter.setData(taskList);
            } else {
                taskContainer.setVisibility(View.GONE);
                allDoneImage.setVisibility(View.VISIBLE);
            }
        } else {
            allDoneImage.setVisibility(View.GONE);
            taskContainer.setVisibility(View.GONE);
        }

    }

    //更新任务状态
    @Override
    public void setTaskStatus(int position) {
        // Sets the row at position to status 2 directly in the adapter's items and redraws only
        // that row. position must lie inside items, or get throws. Status 0 means not done and 1
        // means done with points unclaimed, as onItemChanged reads them.
        if (taskAdapter != null) {
            UserTaskEntity mUserTaskEntity = taskAdapter.items.get(position);
            mUserTaskEntity.setUserTaskStatus(2);
            taskAdapter.notifyItemChanged(position);
        }
    }

    /**
     * item 已经点击处理操作
     *
     * @param position 需要更新的条目position
     * @param data     点击的任务对象
     */
    @Override
    public void onItemChanged(int position, UserTaskEntity data) {
        // Only statuses 1 and 0 react to a tap; any other value, such as 2, leaves the tap
        // ignored.
        if (data == null) {
            return;
        }
        // The position goes along with the entity so the row can be updated once the claim
        // finishes.
        if (data.getUserTaskStatus() == 1) {
            //已经完成点击了领取积分完成任务
            presenter.completeTask(position, data);
        } else if (data.getUserTaskStatus() == 0) {
            //未完成点击跳转去做任务
            switch (data.getId()) {
                // Each case is keyed by the task's id; an id with no case, such as 15, does
                // nothing on tap.
                case 4://  去首页
                    IntgHelper.getInstance().getIntgCallBack().showHomeContent();
                    break;
                case 5:
                    SchemeHelper.startScheme(61585, null);
                    break;
                case 6://  填写资料
                    IntgHelper.getInstance().getIntgCallBack().jumpToChangeNickActivity(IntegralTasksCenterActivity.this);
                    break;
                case 7://  完善个人信息
                    IntgHelper.getInstance().getIntgCallBack().jumpToUserInfoActivity(IntegralTasksCenterActivity.this);
                    break;
                case 8://  看一看视频
                    // Tasks 8, 9 and 10 first ask the host callback whether the current subject
                    // has the matching feature. When it doesn't, they show a toast instead of
                    // navigating.
                    if (IntgHelper.getInstance().getIntgCallBack().isContainSP()) {
                        Bundle bundle = new Bundle();
                        // The sku id is put into the bundle as text under the key skuId.
                        bundle.putString("skuId", "" + IntgHelper.getInstance().getIntgCallBack().getSkuId());
                        SchemeHelper.startScheme(61590, bundle);
                    } else {
                        ToastUtils2.showMessage("当前学科未开启视频功能，请选择其他学科");
                    }

                    break;
                case 9://  看公开课
                    if (IntgHelper.getInstance().getIntgCallBack().isContainGkt()) {
                        SchemeHelper.startScheme(61559, null);
                    } else {
                        ToastUtils2.showMessage("当前学科未开启公开课功能，请选择其他学科");
                    }
                    break;
                case 10://  刷刷题
                    if (IntgHelper.getInstance().getIntgCallBack().isContainTK()) {
                        QbankTransferHelper.toHomePage();
                    } else {
                        ToastUtils2.showMessage("当前学科无法做题，请选择其他学科");
                    }

                    break;
                case 11://  邀请好友
                    IntegralFreeLoginHelper.jumpToInviteFriend(this);
                    break;
                // Ids 12, 13 and 14 share one path: they switch the host's home tab to index 1,
                // then open the same scheme.
                case 12:
                case 14:
                case 13:
                    IntgHelper.getInstance().getIntgCallBack().setHomeTab(1);
                    SchemeHelper.startScheme(61593, null);
                    break;
                case 16:
                    IntegralFreeLoginHelper.jumpToIntegralHB(getSupportFragmentManager(), false);
                    break;
                case 17:
                    // Task 17 asks for confirmation before leaving the app for a WeChat mini
                    // program. The empty dismiss listener means that closing the dialog without
                    // confirming changes nothing.
                    TwoBtTitleDialog twoBtTitleDialog = TwoBtTitleDialog.create(true, false, 17);
                    twoBtTitleDialog.setRightColor(getResources().getColor(R.color.intg_center_bg));
                    twoBtTitleDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });
                    twoBtTitleDialog.setTitle("即将打开星光学堂小程序")
                            .setActionLeft("取消")
                            .setActionRight("确定")
                            .setRightListener(new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //判断是否安装微信
                                    boolean isValid = ShareSDK.getPlatform(Wechat.NAME).isClientValid();
                                    // Without a usable WeChat client, a one-button dialog explains
                                    // that the mini program can't open. Its title is split over
                                    // two lines with the platform line separator.
                                    if (!isValid) {
                                        //没有安装微信
                                        OneBtTitleDialog dialog = OneBtTitleDialog.newInstance(false, false, 17);
                                        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                            }
                                        });
                                        dialog.setTitleText("抱歉！您未安装微信" + System.getProperty("line.separator") + "无法打开小程序")
                                                .setActionText(IntegralTasksCenterActivity.this.getString(R.string.str_duia_d_dialog_sure))
                                                .show(getSupportFragmentManager(), null);
                                    } else {
                                        // The mini program opens at its index page with goHomg=1
                                        // as the query.
                                        String currentPath = "/pk/index/index?goHomg=1";
                                        IntegralFreeLoginHelper.jumpDuiaPKProgram(IntegralTasksCenterActivity.this, currentPath);
                                    }
                                }
                            }).show(getSupportFragmentManager(), null);
                    break;
            }
        }
    }

    @Override
    public void showWait() {
        // One dialog instance is created on first use and reused afterward. Because a touch
        // outside dismisses it, the user can close a wait before hideWait runs. hideWait does
        // nothing if showWait was never called.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setDismissOnTouchOutside(true);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideWait() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
