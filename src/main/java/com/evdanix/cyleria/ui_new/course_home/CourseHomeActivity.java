/*
 * Runs a course's home screen: a collapsing title bar above a RecyclerView whose rows all come
 * from the shared allData list. The presenter fetches data and calls back through the reset and
 * show methods, which splice fresh beans into allData via changeRecyclerView; that method finds
 * each section with getTypeIndex and then notifies the adapter. Row taps arrive in OnItemClick as
 * a type code and are sent to other screens, web pages or players. EventBus events from service
 * entries and courseware downloads arrive through the onEvent methods. Pop-ups share the
 * isAbleShowDialog flag and presenter dialog tags, and retry each second until both allow them.
 */
package com.evdanix.cyleria.ui_new.course_home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.api.ReuseTormeVelApi;
import com.evdanix.cyleria.dialog.ClassExpireDateDialog;
import com.evdanix.cyleria.dialog.ComplaintDialog;
import com.evdanix.cyleria.dialog.CoursePastDownDialog;
import com.evdanix.cyleria.dialog.MyKnowDialog;
import com.evdanix.cyleria.dialog.NoticeDialog;
import com.evdanix.cyleria.dialog.OneBtTitleDialog;
import com.evdanix.cyleria.dialog.OtherAppTipDialog;
import com.evdanix.cyleria.dialog.OtherCoursePastLGDialog;
import com.evdanix.cyleria.dialog.RebuildCourseDialog;
import com.evdanix.cyleria.dialog.TwoBtContentDialog;
import com.evdanix.cyleria.dialog.TwoBtTitleDialog;
import com.evdanix.cyleria.entity.FeedbackBean;
import com.evdanix.cyleria.entity.MockExamBean;
import com.evdanix.cyleria.entity.MockExamRecordBean;
import com.evdanix.cyleria.entity.NoticeBean;
import com.evdanix.cyleria.event.MyServiceEvent;
import com.evdanix.cyleria.event.ServicePastEvent;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.cyleria.hepler.ClassListFiltHelper;
import com.evdanix.cyleria.hepler.CourseWareRecordHelper;
import com.evdanix.cyleria.hepler.MiniProjectShowHelper;
import com.evdanix.cyleria.hepler.SharePreHelper;
import com.evdanix.cyleria.hepler.SobotHelper;
import com.evdanix.cyleria.hepler.UrlHostHelper;
import com.evdanix.cyleria.ui.tormevel.other.TormeVelTypeHelper;
import com.evdanix.cyleria.ui.tormevel.other.CoursewareDownloadUtils;
import com.evdanix.cyleria.ui.tormevel.other.DownloadCallback;
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.cyleria.ui.queryresult.QueryResultWebActivity;
import com.evdanix.cyleria.ui.textdown.ui.TextbookActivity;
import com.evdanix.cyleria.ui_new.course.view.appointment.AppointmentActivity;
import com.evdanix.cyleria.ui_new.course.view.course.CourseActivity;
import com.evdanix.cyleria.ui_new.course.view.work.WorkActivity;
import com.evdanix.cyleria.ui_new.course_home.adapter.CourseHomeAdapter;
import com.evdanix.cyleria.ui_new.course_home.bean.FunctionBean;
import com.evdanix.cyleria.ui_new.course_home.bean.InsuranceBean;
import com.evdanix.cyleria.ui_new.course_home.bean.MockAndPdfBean;
import com.evdanix.cyleria.ui_new.course_home.bean.TcpBean;
import com.evdanix.cyleria.ui_new.course_home.bean.TitleBean;
import com.evdanix.cyleria.ui_new.course_home.contract.CourseHomeContract;
import com.evdanix.cyleria.ui_new.course_home.other.CourseHomeLeftView;
import com.evdanix.cyleria.ui_new.course_home.other.OtherClassLayoutManager;
import com.evdanix.cyleria.ui_new.course_home.other.SafeLinearLayoutManager;
import com.evdanix.cyleria.ui_new.course_home.presenter.CourseHomePresenter;
import com.evdanix.cyleria.ui_new.course_home.service_type.AbsServiceNew;
import com.evdanix.cyleria.ui_new.course_home.service_type.ExclusivePrivilegeNew;
import com.evdanix.cyleria.ui_new.course_home.service_type.ExtensionEntranceNew;
import com.evdanix.cyleria.ui_new.course_home.service_type.RestudyNew;
import com.evdanix.cyleria.ui_new.course_home.service_type.SwitchClassNew;
import com.evdanix.cyleria.ui_new.teacher_dialogue.TeacherDialogueListActivity;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.mock.view.OpenTextActivity;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.TeacherDialogueBean;
import com.evdanix.module_frame.cyleria.TeacherInfoBean;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.qbank_transfer.QbankConstants;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mars.xlog.Log;

import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import courseware.CoursewareDownloader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

import listener.HomeSectionListener;

/**
 * Acts as the row click listener for the adapter, as the view side of CourseHomeContract for the
 * presenter, and as a HomeSectionListener. The base DActivity drives the lifecycle hooks:
 * initDataBeforeView builds the presenter, allData and adapter, so it must run before initView
 * attaches the adapter and before any presenter callback.
 */
public class CourseHomeActivity extends DActivity implements OnItemClickListener, CourseHomeContract.IView, HomeSectionListener {

    /**
     * Created in initDataBeforeView, even when the launching intent carries no class bean, so
     * every later method can read it without a null check; onDestroy calls its destroy method.
     */
    private CourseHomePresenter presenter;
    private SafeLinearLayoutManager linearLayoutManager;
    private CoordinatorLayout cl_course_home;
    private AppBarLayout abl_course_home;
    private View cl_course_home_root;
    private View cl_course_home_title;
    private TextView tv_title_tip;
    private View iv_title_tip;
    private ImageView iv_title_back_white;
    private ImageView iv_title_back_black;
    private TextView tv_title_anchor_1;
    private TextView tv_title_anchor_2;
    private TextView tv_title_anchor_3;
    private TextView tv_title_anchor_4;
    private View v_anchor_cursor_1;
    private View v_anchor_cursor_2;
    private View v_anchor_cursor_3;
    private View v_anchor_cursor_4;
    private RecyclerView rlv_course_home;
    private View iv_wx_bdc;
    /**
     * Colour ints resolved once in initDataBeforeView; colorAnim blends blackC toward whiteC and
     * titleNameAnim blends goldenC toward blackC as the app bar collapses.
     */
    private int blackC;
    private int goldenC;
    private int whiteC;
    //顶部
    private View iv_title_bg;
    private CourseHomeLeftView iv_title_left_bg;
    private TextView tv_title_name;
    /**
     * Measured height of the root view in pixels, set by resetVPHeight; it stays 0 until the root
     * has been measured, and the WeChat panel animations fall back to screen height minus status
     * bar height while it is 0.
     */
    private int thisHeight;
    private TextView tv_title_num;
    /**
     * Built in initExpectAnim and driven by setPercent from the app bar offset listener, so each
     * one holds an in-between state that tracks the collapse rather than playing on a timer.
     */
    private ExpectAnim leftAnim;
    private ExpectAnim tvAnim;
    private ExpectAnim expectAnim;
    private CourseHomeAdapter adapter;
    /**
     * The place view status picked by the last anchor tap; the delayed anchor runnable reads it
     * later, so a newer tap overwrites the status that an older pending runnable would use.
     */
    private CourseHomeAdapter.PlaceViewStatus mPlaceStatus;
    private RelativeLayout rl_other_layout;
    private View v_other_shadow;
    /**
     * This same instance sits in allData as the function row, so the BBS and date callbacks can
     * call setShowDy on it and then repaint the whole adapter without replacing the row.
     */
    FunctionBean functionBean = new FunctionBean();
    //弹框相关
    private boolean onlyOnce;
    /**
     * Each flag lets one handleFirstDialog case show its tip only once; OnItemClick clears all
     * five, so the tips may show again after any row tap.
     */
    private boolean firstD;
    private boolean secondD;
    private boolean threeD;
    private boolean fourD;
    private boolean fiveD;
    /**
     * Rows in display order. initDataBeforeView always creates "learn", functionBean,
     * TitleBean("服务") and the service list, then optionally TitleBean("协议") and the tcp list. A
     * banner list may later be inserted at index 1, with teacher dialogue and mock rows inserted
     * after the function row. Every change to it must be followed by a matching adapter notify
     * call.
     */
    private volatile List<Object> allData;
    /**
     * Slide animators for the iv_wx_bdc entry: tranLeft slides it back into place and tranRight
     * slides it out by tranX. Both are built once in resetWxBdcApp and started from the scroll
     * listener.
     */
    private ObjectAnimator tranLeft;
    private ObjectAnimator tranRight;
    /**
     * tranX is 50dp in pixels (150 px at density 3). viewX is the entry's x position, captured on
     * the first scroll after which the entry is shown, and it stays 0 until then.
     */
    private float tranX;
    private float viewX;
    /**
     * isWxBdcShow mirrors the sku check passed to resetWxBdcApp. isTranAnimFinish is false while a
     * slide is running, so the scroll listener never starts a second slide on top of it.
     * isTranViewShow says whether the entry is currently slid in.
     */
    private boolean isWxBdcShow = false;
    private boolean isTranAnimFinish = true;
    private boolean isTranViewShow;
    /**
     * Created anew on each type 13 row tap; onBackPressed dismisses it before it lets the activity
     * close.
     */
    private OtherClassLayoutManager otherClassLayoutManager;
    private View cl_unbind;
    private View v_replace_unbind_close;
    private View v_replace_unbind_bt;
    /**
     * Arms the unbind panel. showWxUnbindDialog does nothing while it is false, and
     * handleWxUnBindDialog clears it after showing once; initDataAfterView and the bind service
     * event set it again.
     */
    private boolean firstShowUnBindWx;
    /**
     * Full-screen overlay shown behind the WeChat bind and unbind panels; while it is shown, back
     * presses are swallowed, and its own click handler falls through to the empty final branch of
     * onClick.
     */
    private View v_replace_vx_dialog;
    private SimpleDraweeView sdv_unbind_face;
    private View cl_wx_bind;
    private View v_replace_bind_close;
    private View v_replace_bind_first;
    private View v_replace_bind_second;
    private View v_replace_bind_three;
    private SimpleDraweeView sdv_bind_face;
    /**
     * True when no notice or WeChat panel of this activity is on screen. Each pop-up clears it
     * while showing and sets it again on close; it is volatile because the one-second retry
     * callbacks read it.
     */
    private volatile boolean isAbleShowDialog;
    /**
     * The pending notice dialog and its id. showNewNoticeDialog fills them, HandlerNoticeDialog
     * shows the dialog, and the close listener sets dialog back to null.
     */
    private NoticeDialog dialog;
    private int noticeId;
    /**
     * Read from SharePreHelper per class student id; while it is false, handleFirstDialog case 0
     * and onResume may ask the presenter for messages.
     */
    private boolean isFirstDialog;
    //首页是否需要刷新
    private boolean mock_Refresh = true;
    /**
     * Starts true, so the first onResume loads services; dropout, restudy and switchClass set it
     * before leaving for a web page, so the list reloads on return.
     */
    private boolean service_Refresh = true;
    /**
     * While false, every onResume asks the presenter for the teacher dialogue;
     * resetTeacherDialogue sets it back to false.
     */
    private boolean td_Refresh;
    /**
     * Holds the latest one-second retry started by showExtensionDialog, so onDestroy can dispose
     * it.
     */
    private Disposable disposable;
    /**
     * Set when the user leaves to bind the account; the next getOtherDialogData clears it and
     * removes the "privilege_ed" tag once, so the bound panel can appear.
     */
    private boolean isRemoveDialogTag;
    /**
     * Created lazily by showShareLoading and reused on every later show.
     */
    private ProgressDialog progressDialog;


    /**
     * When EventBus delivers it, it runs on the main thread. The action code picks a service
     * operation; for a type 6 class, every action except the one that opens the scheme target
     * shows the expired dialog instead, and every remaining action needs a network connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyServiceEvent event) {
        if (presenter.getClassListBean().getType() == 6 && event.action != 6684976) {
            showDownTipDialog();
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(CourseHomeActivity.this)) {
            ToastUtils2.showMessage(getString(R.string.ai_str_duia_d_net_error_tip));
            return;
        }
        switch (event.action) {
            case 6684688://退学
                dropout();
                break;
            case 6684704://重修课程
                restudy();
                break;
            case 6684705:
                showRestudyToPayDialog();
                break;
            case 6684720://转班
                switchClass();
                break;
            case 6684736:
                closeClass();
                break;
            case 6684752:
                toNotice();
                break;
            case 6684784:
                toComplaint();
                break;
            case 6684816:
                toCheck();
                break;
            case 6684928://查分
                toQueryResult();
                break;
            case 6684944:
                TormeVelFrameHelper.getInstance().jumpIntegralHomeAction();
                break;
            case 6684960:
                //公众号绑定
                if (presenter.isWxHasBind()) {
                    showWxBindDialog();
                } else {
                    // Re-arms the unbind panel before asking for it, because showWxUnbindDialog
                    // ignores the call once the panel has been shown.
                    firstShowUnBindWx = true;
                    showWxUnbindDialog();
                }
                break;
            case 6684976:
                // Same scheme target as the last branch of jumpInsurance, but with projectType 2
                // and no insurance ids, plus the class identifiers and the whole ClassListBean.
                Intent intent = SchemeHelper.createSchemeIntent(61552, null);
                intent.putExtra("classType", presenter.getClassType());
                intent.putExtra("h5js", 0);
                intent.putExtra("projectType", 2);
                intent.putExtra("skuId", presenter.getCourseSkuId());
                intent.putExtra("classStudentId", presenter.getClassStudentId());
                intent.putExtra("classId", presenter.getClassId());
                intent.putExtra("classListBean", presenter.getClassListBean());
                CourseHomeActivity.this.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoursewareDownloadEvent event) {
        // Only events whose state is 0 and that carry task info are handled; any other event is
        // dropped before the presenter is read.
        if (event == null || event.getState() != 0 || event.getTaskInfo() == null) {
            return;
        }
        int type = event.getTaskInfo().getDownType();
        TextDownBean textDownBean = presenter.getTextDownBean(type);
        // Acts only when a stored record exists for that download type and the download manager no
        // longer has a task for its file path. The record is then set to state 1 and saved through
        // the DAO, and the file at that path is deleted.
        if (textDownBean != null && TextDownManager.getInstance().getByFilepath(textDownBean.getFilePath()) == null) {
            textDownBean.setDownState(1);
            CoursewareDbSession.getInstance().getSession().getTextDownBeanDao().update(textDownBean);
            FileUtils2.deleteFile(textDownBean.getFilePath());
            String tag;
            // Maps the download type to a row tag: 2 is the mock row; 6 is the teacher dialogue
            // row, whose bean also gets PDF state 2. Any other type returns before the list is
            // refreshed.
            switch (type) {
                case 2:
                    tag = "mock";
                    break;
                case 6:
                    presenter.getTeacherDialogueBean().setStatePdf(2);
                    tag = "teacherDialogue";
                    break;
                default:
                    return;
            }
            // Action 2 rebuilds the row from the presenter's current bean and record, so the row
            // shows the updated download state.
            changeRecyclerView(2, tag);
        }
    }

    /**
     * Shows the pending notice only when no other pop-up is up; otherwise it checks again every
     * second until isAbleShowDialog is true and a dialog is set.
     */
    private void HandlerNoticeDialog() {

        if (isAbleShowDialog && dialog != null) {
            dialog.show(getSupportFragmentManager(), "");
            isAbleShowDialog = false;
            // Records the notice as seen for this user and class as soon as it is shown, not when
            // it is closed.
            presenter.saveNotice((int) UserInfoHelper.getUserId2(), noticeId, presenter.getClassId());
        } else {
            BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 1, null, new Callbacks.DelayListener() {
                @Override
                public void onDelay(Long tick) {
                    HandlerNoticeDialog();
                }
            });

        }
    }

    /**
     * 列表 item 刷新处理
     */
    private synchronized void changeRecyclerView(int action, String tag) {
        // Applies one change to allData and the adapter. The tag picks the section and the action
        // picks insert or replace (1), replace with the courseware record included (2), or remove
        // (3). An unknown tag leaves position at -1, so only the final full-range notify runs. It
        // is synchronized because presenter callbacks and posted runnables both enter it.
        if (!CommonUtils2.isNotEmpty(allData)) {
            return;
        }
        int position = -1;
        int typeIndex = -1;
        boolean hasTypeIndex = false;
        switch (tag) {
            case "tcp":
                position = 0;
                break;
            case "service":
                position = 1;
                break;
            case "teacherDialogue":
                position = 2;
                break;
            case "mock":
                position = 3;
                break;
            case "banner":
                position = 4;
                break;
        }
        switch (position) {
            default:
                break;
            case 4:
                // Index 1 holds either the banner list or the function bean. A List there is an
                // earlier banner and is replaced; otherwise the banner is inserted in front of the
                // function row.
                if (allData.get(1) instanceof List) {
                    allData.remove(1);
                    allData.add(1, presenter.getBannerEntities());
                    adapter.notifyItemChanged(1);
                } else {
                    allData.add(1, presenter.getBannerEntities());
                    adapter.notifyItemInserted(1);
                }
                break;
            case 3:
                typeIndex = getTypeIndex("mock");
                hasTypeIndex = typeIndex != -1;
                if (action == 1) {
                    if (hasTypeIndex) {
                        allData.remove(typeIndex);
                        allData.add(typeIndex, new MockAndPdfBean(presenter.getMockExamBean(), presenter.isMockMore()));
                        adapter.notifyItemChanged(typeIndex);
                    } else {
                        // A new mock row goes after "learn", the optional banner and the function
                        // row, then one further down if a teacher dialogue row exists. Example:
                        // ["learn", banner list, functionBean, teacher dialogue, ...] gives 3,
                        // then 4.
                        int index = allData.get(1) instanceof List ? 3 : 2;
                        if (getTypeIndex("teacherDialogue") != -1) {
                            index++;
                        }
                        allData.add(index, new MockAndPdfBean(presenter.getMockExamBean(), presenter.isMockMore()));
                        adapter.notifyItemRangeChanged(index, allData.size() + 1);

                    }
                } else if (action == 2) {
                    if (hasTypeIndex) {
                        allData.remove(typeIndex);
                        // The three-argument bean also carries the stored courseware record for
                        // download type 2, which the mock row needs to show its PDF state.
                        allData.add(typeIndex, new MockAndPdfBean(presenter.getMockExamBean(), presenter.getTextDownBean(2), presenter.isMockMore()));
                        adapter.notifyItemChanged(typeIndex);
                    }
                } else if (action == 3) {
                    if (hasTypeIndex) {
                        allData.remove(typeIndex);
                        adapter.notifyItemRemoved(typeIndex);
                    }
                }
                break;
            case 2:
                typeIndex = getTypeIndex("teacherDialogue");
                hasTypeIndex = typeIndex != -1;
                if (action == 1) {
                    if (hasTypeIndex) {
                        allData.remove(typeIndex);
                        allData.add(typeIndex, new TeacherDialogueBean(presenter.getTeacherDialogueBean()));
                        adapter.notifyItemChanged(typeIndex);
                    } else {
                        // A new teacher dialogue row goes straight after the function row (index
                        // 2, or 3 with a banner), ahead of any mock row.
                        int index = allData.get(1) instanceof List ? 3 : 2;
                        allData.add(index, new TeacherDialogueBean(presenter.getTeacherDialogueBean()));
                        adapter.notifyItemRangeChanged(index, allData.size() + 1);

                    }
                } else if (action == 2) {
                    if (hasTypeIndex) {
                        allData.remove(typeIndex);
                        allData.add(typeIndex, new TeacherDialogueBean(presenter.getTeacherDialogueBean()));
                        adapter.notifyItemChanged(typeIndex);
                    }
                } else if (action == 3) {
                    if (hasTypeIndex) {
                        allData.remove(typeIndex);
                        adapter.notifyItemRemoved(typeIndex);
                    }
                }
                break;
            case 1:
                // The service list row sits right after its "服务" title, hence 1 plus the title's
                // index.
                int index = 1 + getTypeIndex("service");
                List<AbsServiceNew> myServices = presenter.getMyServices();
                boolean b = presenter.judgeSwitchTip();
                if (CommonUtils2.isNotEmpty(myServices)) {
                    // Moves the "change" and "rebuild" entries out of the presenter's service list
                    // into the adapter's own slots, and sets the switch-class right icon from
                    // judgeSwitchTip. Every other entry stays in the list.
                    Iterator<AbsServiceNew> iterator = myServices.iterator();
                    while (iterator.hasNext()) {
                        AbsServiceNew asn = iterator.next();
                        if ("change".equals(asn.getAlias())) {
                            //转班
                            SwitchClassNew switchClassNew = (SwitchClassNew) asn;
                            switchClassNew.setRightIcon(b);
                            adapter.setSwitchClassNew(switchClassNew);
                        } else if ("rebuild".equals(asn.getAlias())) {
                            adapter.setRestudyNew((RestudyNew) asn);
                        } else {
                            continue;
                        }
                        iterator.remove();
                    }
                }
                adapter.notifyItemChanged(index);
                break;
            case 0:
                // When the "协议" title already exists, the tcp list is taken to be the last row and
                // is replaced there; otherwise the title and the list are appended together as two
                // new rows.
                if (getTypeIndex("tcp") != -1) {
                    allData.remove(allData.size() - 1);
                    allData.add(presenter.getTcpBeans());
                    adapter.notifyItemChanged(allData.size());
                } else {
                    int i = allData.size();
                    allData.add(new TitleBean("协议"));
                    allData.add(presenter.getTcpBeans());
                    adapter.notifyItemRangeInserted(i, 2);
                }
                // The fourth anchor is shown once tcp rows exist, so anchor taps and the scroll
                // highlight can reach that section.
                tv_title_anchor_4.setVisibility(View.VISIBLE);
                break;
        }
        // Repaints every row after the targeted notify, so rows whose contents changed through
        // shared objects are also redrawn.
        adapter.notifyItemRangeChanged(0, allData.size());
    }

    /**
     * Asks for confirmation first; only the right button calls presenter.closeClass, and both
     * buttons dismiss the dialog.
     */
    private void closeClass() {
        TwoBtContentDialog dialog = TwoBtContentDialog.newInstance(true, false, Gravity.CENTER);
        dialog.setLeftText("取消")
                .setRightText("确认关闭")
                .setContent("关班后学习权限永久关闭")
                .setRightTextColor(R.color.cl_e1bb69)
                .setLeftListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setRightListener(new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                presenter.closeClass();
                dialog.dismiss();
            }
        })
                .show(getSupportFragmentManager(), null);
    }

    private void dropout() {
        // Marks the services for reload, because the outcome is decided on the web page opened
        // next. Mode 3 goes to jumpToPrivilegeWap here, against 2 for restudy and 1 for
        // switchClass.
        service_Refresh = true;
        AnalyticsEvents.clickStopClass();
        UrlHostHelper.jumpToPrivilegeWap(CourseHomeActivity.this, 3, presenter.getClassId(), presenter.getClassStudentId());
    }

    /**
     * 获取类型在List中的index
     */
    private int getTypeIndex(String type) {
        // Linear scan that returns the first matching row, or -1 when none matches. "service" and
        // "tcp" match TitleBean rows by their exact title text, so those titles must stay "服务" and
        // "协议" wherever rows are built.
        int typeIndex = -1;
        for (int i = 0; i < allData.size(); i++) {
            if ((type.equals("teacherDialogue") && allData.get(i) instanceof TeacherDialogueBean) ||
                    (type.equals("function") && allData.get(i) instanceof FunctionBean) ||
                    (type.equals("mock") && allData.get(i) instanceof MockAndPdfBean) ||
                    (type.equals("service") && allData.get(i) instanceof TitleBean && "服务".equals(((TitleBean) allData.get(i)).getTitle())) ||
                    (type.equals("tcp") && allData.get(i) instanceof TitleBean && "协议".equals(((TitleBean) allData.get(i)).getTitle()))) {
                return i;
            }
        }
        return typeIndex;
    }

    /**
     * 处理myService数据更新
     */
    private synchronized void handleMyServiceDate(int action, ExtensionEntranceNew bean) {
        // Edits the service list row in place. Action 1 puts an ExclusivePrivilegeNew at the head
        // unless one is already first; action 2 puts the given entry just after that privilege
        // entry, or at the head when there is none. It reads element 0, so the list must not be
        // empty.
        int index = 1 + getTypeIndex("service");
        if (action == 1) {
            if (!"exclusive_privilege".equals(((List<AbsServiceNew>) allData.get(index)).get(0).getAlias())) {
                ((List<AbsServiceNew>) allData.get(index)).add(0, new ExclusivePrivilegeNew());
            }
        } else if (action == 2) {
            if ("exclusive_privilege".equals(((List<AbsServiceNew>) allData.get(index)).get(0).getAlias())) {
                ((List<AbsServiceNew>) allData.get(index)).add(1, bean);
            } else {
                ((List<AbsServiceNew>) allData.get(index)).add(0, bean);
            }
        }
        // The refresh is posted to the RecyclerView's queue, so the adapter is notified after the
        // current call has returned.
        rlv_course_home.post(new Runnable() {
            @Override
            public void run() {
                changeRecyclerView(1, "service");
            }
        });
    }

    /**
     * 处理公众号绑定弹框
     */
    private void handleWxBindDialog(boolean isShow) {
        // Before animating, makes sure the service row is on screen: when its holder is missing,
        // or its top plus 92dp falls below thisHeight, the app bar is collapsed and the list
        // scrolls to that row.
        int index = 1 + getTypeIndex("service");
        RecyclerView.ViewHolder viewHolder = (CourseHomeAdapter.ViewHolder) rlv_course_home.findViewHolderForAdapterPosition(index);
        int[] location = new int[2];
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.getLocationOnScreen(location);
            if ((location[1] + CommonUtils2.dpToPx(92)) > thisHeight) {
                behaviorToTop();
                rlv_course_home.scrollToPosition(index);
            }
        } else {
            behaviorToTop();
            rlv_course_home.scrollToPosition(index);
        }
        // Showing the bound panel also sets the switch-class tip icon when judgeSwitchTip allows,
        // and adds the exclusive privilege entry that the panel animates toward.
        if (isShow) {
            boolean b = presenter.judgeSwitchTip();
            if (b) {
                for (AbsServiceNew asn : (List<AbsServiceNew>) allData.get(index)) {
                    if ("change".equals(asn.getAlias())) {
                        //转班
                        SwitchClassNew switchClassNew = (SwitchClassNew) asn;
                        switchClassNew.setRightIcon(b);
                        break;
                    }
                }
            }
            handleMyServiceDate(1, null);
        }
        int startHeight = 0;
        // The panel animates between the service row and the screen centre. endHeight is the
        // usable height; startHeight is the row's screen y, or endHeight minus 92dp when the row
        // has no holder.
        int endHeight = CommonUtils2.getRealHeight() - CommonUtils2.getStatusBarHeight(this);
        if (thisHeight > 0) {
            endHeight = thisHeight;
        }
        startHeight = endHeight - CommonUtils2.dpToPx(92);
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.getLocationOnScreen(location);
            startHeight = location[1];
        }
        if (isShow) {
            List<TeacherInfoBean> teacherInfo = presenter.getClassListBean().getTeacherInfo();
            if (CommonUtils2.isNotEmpty(teacherInfo)) {
                FrescoHelper.setImage(sdv_bind_face, ImageUrlUtils.encodeUrl(teacherInfo.get(0).getTeacherPicUrl()));
            }
            cl_wx_bind.setVisibility(View.VISIBLE);
            v_replace_vx_dialog.setVisibility(View.VISIBLE);
            // A zero-duration set first snaps the panel to a 0.1 scale near the row. Example at
            // density 3 on a 1080-wide screen: 68dp is 204 px, so translationX is 204 - 540 =
            // -336. With endHeight 2000, startHeight 1500 and 46dp = 138 px, translationY is 1000
            // - 362 = 638. The second set then grows it back to full size at the centre over 500
            // ms.
            PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("translationX", CommonUtils2.dpToPx(68) - CommonUtils2.getRealWidth() / 2f);
            PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("translationY", endHeight / 2f - (endHeight - CommonUtils2.dpToPx(46) - startHeight));
            PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleY", 0.1f);
            PropertyValuesHolder p5 = PropertyValuesHolder.ofFloat("scaleX", 0.1f);
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(cl_wx_bind, p1, p2, p3, p5);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.play(objectAnimator1);
            animatorSet1.setDuration(0);
            animatorSet1.start();
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(cl_wx_bind, PropertyValuesHolder.ofFloat("translationX", 0f), PropertyValuesHolder.ofFloat("translationY", 0f), PropertyValuesHolder.ofFloat("scaleY", 1f), PropertyValuesHolder.ofFloat("scaleX", 1f));
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.play(objectAnimator2);
            animatorSet2.setDuration(500);
            animatorSet2.start();
            // Blocks the other pop-ups while the panel is open; the hide branch sets the flag back
            // when its shrink animation ends.
            isAbleShowDialog = false;
        } else {
            // Hiding plays the same shrink toward the service row over 500 ms, then hides the
            // panel and overlay and tags both privilege dialogs as shown, so neither is offered
            // again.
            PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("translationX", CommonUtils2.dpToPx(68) - CommonUtils2.getRealWidth() / 2f);
            PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("translationY", endHeight / 2f - (endHeight - CommonUtils2.dpToPx(46) - startHeight));
            PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleY", 0.1f);
            PropertyValuesHolder p5 = PropertyValuesHolder.ofFloat("scaleX", 0.1f);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(cl_wx_bind, p1, p2, p3, p5);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(objectAnimator);
            animatorSet.setDuration(500);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    cl_wx_bind.setVisibility(View.GONE);
                    v_replace_vx_dialog.setVisibility(View.GONE);
                    isAbleShowDialog = true;
                    presenter.setDialogTag("privilege_un");
                    presenter.setDialogTag("privilege_ed");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        }

    }

    /**
     * 处理公众号绑定弹框
     */
    private void handleWxUnBindDialog(boolean isShow, final Animator.AnimatorListener listener) {
        // Same row-visibility and position steps as handleWxBindDialog, but for the unbind panel.
        // The panel opens only when isShow and firstShowUnBindWx are both true; every other call
        // runs the shrink animation with the caller's listener, which must do the final hiding.
        int index = 1 + getTypeIndex("service");
        RecyclerView.ViewHolder viewHolder = (CourseHomeAdapter.ViewHolder) rlv_course_home.findViewHolderForAdapterPosition(index);
        int[] location = new int[2];
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.getLocationOnScreen(location);
            if ((location[1] + CommonUtils2.dpToPx(92)) > thisHeight) {
                behaviorToTop();
                rlv_course_home.scrollToPosition(index);
            }
        } else {
            behaviorToTop();
            rlv_course_home.scrollToPosition(index);
        }
        if (isShow) {
            handleMyServiceDate(1, null);
        }
        int startHeight = 0;
        int endHeight = CommonUtils2.getRealHeight() - CommonUtils2.getStatusBarHeight(this);
        if (thisHeight > 0) {
            endHeight = thisHeight;
        }
        startHeight = endHeight - CommonUtils2.dpToPx(92);
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.getLocationOnScreen(location);
            startHeight = location[1];
        }
        if (isShow && firstShowUnBindWx) {
            List<TeacherInfoBean> teacherInfo = presenter.getClassListBean().getTeacherInfo();
            if (CommonUtils2.isNotEmpty(teacherInfo)) {
                FrescoHelper.setImage(sdv_unbind_face, ImageUrlUtils.encodeUrl(teacherInfo.get(0).getTeacherPicUrl()));
            }
            cl_unbind.setVisibility(View.VISIBLE);
            v_replace_vx_dialog.setVisibility(View.VISIBLE);
            PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("translationX", CommonUtils2.dpToPx(68) - CommonUtils2.getRealWidth() / 2f);
            PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("translationY", endHeight / 2f - (endHeight - CommonUtils2.dpToPx(46) - startHeight));
            PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleY", 0.1f);
            PropertyValuesHolder p5 = PropertyValuesHolder.ofFloat("scaleX", 0.1f);
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(cl_unbind, p1, p2, p3, p5);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.play(objectAnimator1);
            animatorSet1.setDuration(0);
            animatorSet1.start();
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(cl_unbind, PropertyValuesHolder.ofFloat("translationX", 0f), PropertyValuesHolder.ofFloat("translationY", 0f), PropertyValuesHolder.ofFloat("scaleY", 1f), PropertyValuesHolder.ofFloat("scaleX", 1f));
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.play(objectAnimator2);
            animatorSet2.setDuration(500);
            animatorSet2.start();
            isAbleShowDialog = false;
            // Clearing the flag here stops showWxUnbindDialog from opening the panel again until
            // the flag is set once more.
            firstShowUnBindWx = false;
        } else {
            PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("translationX", CommonUtils2.dpToPx(68) - CommonUtils2.getRealWidth() / 2f);
            PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("translationY", endHeight / 2f - (endHeight - CommonUtils2.dpToPx(46) - startHeight));
            PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleY", 0.1f);
            PropertyValuesHolder p5 = PropertyValuesHolder.ofFloat("scaleX", 0.1f);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(cl_unbind, p1, p2, p3, p5);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(objectAnimator);
            animatorSet.setDuration(500);
            animatorSet.addListener(listener);
            animatorSet.start();
        }

    }

    /**
     * 初始化动画
     */
    private void initExpectAnim() {
        /*左下角动画初始化*/
        leftAnim = new ExpectAnim().expect(tv_title_num)
                .toBe(
                        Expectations.invisible()
                )
                .toAnimation();

        // leftAnim hides tv_title_num; tvAnim hides the tip text and icon and shrinks the left
        // background to zero, placed below iv_title_bg and at the parent's left; expectAnim turns
        // the white back icon into the black one. None of them run on their own; the app bar
        // offset listener and titleNameAnim move each one with setPercent between 0 and 1.
        tvAnim = new ExpectAnim()
                .expect(tv_title_tip)
                .toBe(
                        Expectations.invisible()
                ).expect(iv_title_tip)
                .toBe(
                        Expectations.invisible()
                ).expect(iv_title_left_bg)
                .toBe(
                        Expectations.scale(0f, 0f)
                )
                .toBe(
                        Expectations.belowOf(iv_title_bg)
                )
                .toBe(
                        Expectations.leftOfParent()
                )
                .toAnimation();

        /*Title back 颜色 淡出 淡入 动画初始化*/
        expectAnim = new ExpectAnim()
                .expect(iv_title_back_white)
                .toBe(
                        Expectations.visible(),
                        Expectations.invisible()
                )
                .expect(iv_title_back_black)
                .toBe(
                        Expectations.invisible(),
                        Expectations.visible()
                )
                .expect(iv_title_back_black)
                .toBe(
                        Expectations.invisible(),
                        Expectations.visible()
                )
                .toAnimation();
    }

    /**
     * 重置列表的高度
     */
    private void resetVPHeight() {
        // Sizes the list to the root's measured height minus 90dp and records that height in
        // thisHeight; for example, a 2000 px root at density 3 gives a 1730 px list. If the root
        // is not measured yet, it tries again every 300 ms.
        if (rlv_course_home != null) {
            ViewGroup.LayoutParams layoutParams = rlv_course_home.getLayoutParams();
            if (cl_course_home_root != null && cl_course_home_root.getMeasuredHeight() > 0) {
                layoutParams.height = cl_course_home_root.getMeasuredHeight() - DensityUtils.dip2px(CourseHomeActivity.this, 90);
                thisHeight = cl_course_home_root.getMeasuredHeight();
                rlv_course_home.setLayoutParams(layoutParams);
            } else {
                BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 300, null, new Callbacks.DelayListener() {
                    @Override
                    public void onDelay(Long aLong) {
                        resetVPHeight();
                    }
                });
            }
        }
    }

    /**
     * 处理班级主页背单词
     */
    private void resetWxBdcApp(final boolean isShow) {
        // Shows or hides the iv_wx_bdc entry. The slide animators are built only on the first
        // call, using viewX at that time; viewX is still 0 unless a scroll has captured it, in
        // which case the slides run translationX between 0 and tranX. The right slide leaves the
        // entry at 0.8 alpha; the left slide start in the scroll listener restores full alpha.
        isWxBdcShow = isShow;
        if (isWxBdcShow && viewX != 0) {
            iv_wx_bdc.setAlpha(1f);
            iv_wx_bdc.setX(viewX);
            isTranViewShow = true;
        }
        if (isWxBdcShow) {
            isTranViewShow = true;
            iv_wx_bdc.setVisibility(View.VISIBLE);
            if (tranLeft == null) {
                tranLeft = ObjectAnimator.ofFloat(iv_wx_bdc, "translationX", viewX + tranX, viewX);
                tranLeft.setDuration(300);
                tranLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isTranAnimFinish = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isTranViewShow = true;
                        isTranAnimFinish = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            if (tranRight == null) {
                tranRight = ObjectAnimator.ofFloat(iv_wx_bdc, "translationX", viewX, viewX + tranX);
                tranRight.setDuration(300);
                tranRight.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isTranAnimFinish = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        iv_wx_bdc.setAlpha(0.8f);
                        isTranViewShow = false;
                        isTranAnimFinish = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }

        } else {
            iv_wx_bdc.setVisibility(View.GONE);
        }
    }

    /**
     * 重修
     */
    private void restudy() {
        // Marks the services for reload on return, then opens the privilege web page in mode 2.
        service_Refresh = true;
        AnalyticsEvents.clickRebuild();
        UrlHostHelper.jumpToPrivilegeWap(CourseHomeActivity.this, 2, presenter.getClassId(), presenter.getClassStudentId());
    }

    /**
     * 展示服务期弹框
     */
    private void showDateInfoDialog() {

        // The service end date uses firstDelay when it is positive and otherwise the order
        // deadline. The live-class end line is added only when classEnd is positive. The billboard
        // joins the class type title and class number with a dash.
        String endText;
        if (presenter.getClassShortInfo().getFirstDelay() > 0) {
            endText = "服务期至" + DateUtils.formatDate(presenter.getClassShortInfo().getFirstDelay());
        } else {
            endText = "服务期至" + DateUtils.formatDate(presenter.getClassShortInfo().getOrderDeadLine());
        }
        String classEndText = "";
        if (presenter.getClassShortInfo().getClassEnd() > 0) {
            classEndText = "本期直播课至" + DateUtils.formatDate(presenter.getClassShortInfo().getClassEnd()) + "结课";
        }
        String billboard = presenter.getClassShortInfo().getClassTypeTitle() + "-" + presenter.getClassShortInfo().getClassNo();
        ClassExpireDateDialog dialog = ClassExpireDateDialog.newInstance();
        dialog.setExpireTexts(classEndText, endText, billboard);
        dialog.show(getSupportFragmentManager(), "");

    }

    /**
     * 过期课程,不可进入弹框
     */
    private void showDownTipDialog() {
        // Shown instead of any action for type 6 classes and on ServicePastEvent.
        CoursePastDownDialog.newInstance(presenter.getClassId()).show(getSupportFragmentManager(), "");
    }

    /**
     * 过期班级的其他班级弹框
     */
    private void showOtherCoursePastDialog() {
        // Passes the warranty range formatted as yy.MM.dd inside full-width brackets, alongside
        // the class, class student and class type ids.
        OtherCoursePastLGDialog otherCoursePastDialog = OtherCoursePastLGDialog.newInstance(
                presenter.getClassId(), presenter.getClassListBean().getClassStudentId(), presenter.getClassListBean().getClassTypeId(),
                "（" + DateUtils.formatMillis(presenter.getWarrantyStart(), "yy.MM.dd") + "-" + DateUtils.formatMillis(presenter.getWarrantyEnd(), "yy.MM.dd") + "）");

        otherCoursePastDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Queues the mock lesson's PPT as courseware with download type 2, the same slot read by
     * getTextDownBean(2). On success it asks the presenter to reload that slot.
     */
    private void startDownLoadPdf(final MockExamBean lesson) {
        CoursewareDownloadUtils.addCoursewareToCacheById(CourseHomeActivity.this,
                lesson.getId(),
                lesson.getName(),
                lesson.getPptUrl(),
                lesson.getName(),
                lesson.getId(),
                presenter.getClassListBean().getClassTypeTitle(),
                presenter.getClassListBean().getClassNo(),
                presenter.getClassListBean().getClassTypeCoverAppUrl(),
                presenter.getClassListBean().getClassTypeId(),
                lesson.getClassId(),
                null,
                2,
                new DownloadCallback() {
                    @Override
                    public void onSuccess(TextDownTaskInfo textDownTaskInfo) {
                        presenter.initCourseware(2);
                    }
                });
    }

    /**
     * 转班
     */
    private void switchClass() {
        // Marks the services for reload on return, then opens the privilege web page in mode 1.
        service_Refresh = true;
        AnalyticsEvents.clickChangeClass();
        UrlHostHelper.jumpToPrivilegeWap(CourseHomeActivity.this, 1, presenter.getClassId(), presenter.getClassStudentId());
    }

    /**
     * percent runs from 0 (expanded) to 1 (collapsed). The name moves up by 30dp times percent, so
     * 0.5 gives -15dp, through a zero-duration animator that applies at once. Its colour blends
     * from golden to black, and the back icon crossfade follows the same percent.
     */
    private void titleNameAnim(float percent) {
        int i = -CommonUtils2.dpToPx(30 * percent);


        ObjectAnimator objectAnimator1 = ObjectAnimator.
                ofPropertyValuesHolder(tv_title_name, PropertyValuesHolder.ofFloat("translationY", i));
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.play(objectAnimator1);
        animatorSet1.setDuration(0);
        animatorSet1.start();

        ArgbEvaluator evaluator1 = new ArgbEvaluator();
        tv_title_name.setTextColor((
                Integer) evaluator1.evaluate(
                percent,
                goldenC,
                blackC));
        expectAnim.setPercent(percent);
    }

    private void toCheck() {
        startActivity(SchemeHelper.createSchemeIntent(61571, null));
    }

    private void toComplaint() {
        // Has its own network check, so the complaint page also refuses to open when offline if
        // this method is reached by another route.
        if (NetworkUtils2.isNetworkAvailable(CourseHomeActivity.this)) {
            UrlHostHelper.jumpToComplaint(CourseHomeActivity.this, "" + presenter.getClassId());
        } else {
            ToastUtils2.showShortText("网络连接异常，请检查您的网络");
        }
    }

    private void toNotice() {
        // Uses NetworkUtils2.isConnected rather than the isNetworkAvailable check made earlier in
        // onEvent, and passes the class type, class and sku ids as strings.
        if (!NetworkUtils2.isConnected()) {
            ToastUtils2.showMessage("网络连接异常，请检查您的网络");
            return;
        }
        UrlHostHelper.jumpToNoticeList(CourseHomeActivity.this, String.valueOf(presenter.getClassListBean().getClassTypeId()),
                String.valueOf(presenter.getClassId()), String.valueOf(presenter.getCourseSkuId()));
    }

    private void toQueryResult() {
        // Builds a login-free web URL for the sku, with the app type from PayCreater and extType
        // 1, then opens it in QueryResultWebActivity together with the sku and extType.
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setSku(presenter.getCourseSkuId() + "");
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setExtType(1);
        String fullPath = WapJumpUtils.getWapUrl("58", wapLoginFree);
        Intent intent = new Intent(CourseHomeActivity.this, QueryResultWebActivity.class);
        intent.putExtra("url", fullPath);
        intent.putExtra("skuId", presenter.getCourseSkuId());
        intent.putExtra("extType", 1);
        startActivity(intent);
    }

    /**
     * mIsMove stops the scroll listener from changing the highlighted anchor during a programmatic
     * scroll; anchor 3 and 4 taps set it, and MoveToPosition clears it 200 ms after its second
     * scroll. mIsPlace records whether the adapter had no place view when the move began.
     * onDestroy clears smoothHandler.
     */
    boolean mIsMove = false;
    boolean mIsPlace = false;
    Handler smoothHandler = new Handler();

    /**
     * 滑动到指定item
     */
    public void MoveToPosition(final LinearLayoutManager mLinearLayoutManager, final RecyclerView mRecyclerView, final int n, final CourseHomeAdapter.PlaceViewStatus placeViewStatus) {
        // Scrolls toward row n, then after 150 ms applies the place view status and, 150 ms later,
        // scrolls again, since the first smooth scroll may stop short of bringing the row to the
        // top. The second pass runs only if there was no place view at the start, or n is above 1
        // and the place view already has height. It also cancels any pending anchor runnable.
        smoothScroll(mLinearLayoutManager, mRecyclerView, n);
        mIsPlace = adapter.getPlaceView() == null;
        if (runnable != null) {
            rlv_course_home.removeCallbacks(runnable);
        }
        rlv_course_home.postDelayed(new Runnable() {

            @Override
            public void run() {
                CourseHomeActivity activity = CourseHomeActivity.this;
                if (mIsPlace || (n > 1 && adapter.getPlaceView().getHeight() > 0)) {
                    adapter.setPlaceView(placeViewStatus);
                    smoothHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smoothScroll(mLinearLayoutManager, mRecyclerView, n);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Held through a local reference; clearing mIsMove here lets
                                    // the scroll listener highlight anchors again once the second
                                    // scroll has had 200 ms to run.
                                    activity.mIsMove = false;
                                }
                            }, 200);
                        }
                    }, 150);
                }
                rlv_course_home.removeCallbacks(this);
            }
        }, 150);

    }

    @Override
    public void OnItemClick(int position, Object object, int type) {
        fiveD = false;
        fourD = false;
        threeD = false;
        secondD = false;
        firstD = false;

        // While the filter dialogs still apply and this class student needs the network check, the
        // tap only starts a fresh filter status request.
        if (presenter.handleFiltDialog() && ClassListFiltHelper.getInstance().isNeedInterceptByNet(presenter.getClassStudentId())) {
            //弹框拦截相关
            presenter.getFiltStatusByNet(true);
            return;
        }
        // A type 6 class allows only the video list (22), the question bank (21), the other-class
        // dialog (13) and the extension entrance service (5); every other tap shows the expired
        // dialog.
        if (presenter.getClassListBean().getType() == 6) {
            if (type == 22) {
                AnalyticsEvents.classHomeVideo(TormeVelFrameHelper.getInstance().getSkuNameById(presenter.getCourseSkuId()));
                TormeVelFrameHelper.getInstance().jumpToVideoList(presenter.getCourseSkuId());
            } else if (type == 21) {
                AnalyticsEvents.classHomeTiku(TormeVelFrameHelper.getInstance().getSkuNameById(presenter.getCourseSkuId()));
                TormeVelFrameHelper.getInstance().jumpToQbankHome(presenter.getCourseSkuId());
            } else if (type == 13) {
                showOtherCoursePastDialog();
            } else if (type == 5 && "ExtensionEntrance".equals(((AbsServiceNew) object).getAlias())) {
                ((AbsServiceNew) object).execute(CourseHomeActivity.this);
            } else {
                showDownTipDialog();
            }
            return;
        }
        Intent intent = null;
        switch (type) {
            case 11:
                // Course type 10 has no timetable and gets a toast. Otherwise class mode 1 opens
                // AppointmentActivity and every other mode opens CourseActivity.
                if (presenter.getClassListBean().getClassCourseType() == 10) {
                    ToastUtils2.showMessage("该班级为习题班  未配置课程表");
                    return;
                }
                if (TormeVelTypeHelper.getClassMode(presenter.getClassListBean()) == 1) {
                    intent = new Intent(CourseHomeActivity.this, AppointmentActivity.class);
                } else {
                    intent = new Intent(CourseHomeActivity.this, CourseActivity.class);
                }
                intent.putExtra("classBean", presenter.getClassListBean());
                break;
            case 12:
                if (!NetworkUtils2.isNetworkAvailable(CourseHomeActivity.this)) {
                    ToastUtils2.showMessage(getString(R.string.ai_str_duia_d_net_error_tip));
                    return;
                }
                // The service desk opens only when hasService is 1; it uses a fixed id, the sku
                // and the class schedule id.
                if (presenter.getClassListBean().getHasService() == 1) {
                    SobotHelper.serviceByNet(CourseHomeActivity.this, 15855875, presenter.getCourseSkuId(), CourseHomeActivity.this, presenter.getClassListBean().getClassScheduleId() + "");
                } else {
                    ToastUtils2.showMessage("暂未开通教务服务");
                }
                return;
            case 13:
                otherClassLayoutManager = new OtherClassLayoutManager(getSupportFragmentManager(), v_other_shadow, rl_other_layout, presenter.getClassListBean(), 0);
                otherClassLayoutManager.show();
                return;
            case 14:
                intent = new Intent(CourseHomeActivity.this, WorkActivity.class);
                intent.putExtra("classBean", presenter.getClassListBean());
                break;
            case 21:
                AnalyticsEvents.classHomeTiku(TormeVelFrameHelper.getInstance().getSkuNameById(presenter.getCourseSkuId()));
                TormeVelFrameHelper.getInstance().jumpToQbankHome(presenter.getCourseSkuId());
                return;
            case 22:
                AnalyticsEvents.classHomeVideo(TormeVelFrameHelper.getInstance().getSkuNameById(presenter.getCourseSkuId()));
                TormeVelFrameHelper.getInstance().jumpToVideoList(presenter.getCourseSkuId());
                return;
            case 23://动因班级跳转
                // When the community is allowed: a duiba group id opens that forum; otherwise a
                // scheme intent carries the class id, course type and sku. The intent is sent only
                // if some activity can handle it, so no ActivityNotFoundException is thrown.
                if (!presenter.ableJumpDY()) {
                    ToastUtils2.showMessage(getString(R.string.cyleria_communityIsNotOpen));
                } else if (!TextUtils.isEmpty(presenter.getClassShortInfo().getDuibaGroupId())) {
                    TormeVelFrameHelper.startForumHomeActivity(presenter.getCourseSkuId(), presenter.getClassShortInfo().getDuibaGroupId());
                } else {
                    AnalyticsEvents.classHomeComm(TormeVelFrameHelper.getInstance().getSkuNameById(presenter.getCourseSkuId()));
                    PackageManager packageManager = CourseHomeActivity.this.getPackageManager();
                    Intent intent1 = SchemeHelper.createSchemeIntent(61573, null);
                    intent1.addCategory(Intent.CATEGORY_DEFAULT);
                    intent1.putExtra("classId", (long) presenter.getClassId());
                    intent1.putExtra("classType", (long) presenter.getClassListBean().getCourseType());
                    intent1.putExtra("sku", presenter.getCourseSkuId());
                    if (packageManager.queryIntentActivities(intent1, 0).isEmpty()) {
                        return;
                    }
                    CourseHomeActivity.this.startActivity(intent1);
                }
                return;
            case 24:
                // The pay-terms status dialog takes priority, and an sku of 0 does nothing. The
                // textbook screen gets every id as a string except classId and classNo, and
                // vipStatus is always 1.
                if (TormeVelHelper.showPayTermsStatusDialog(CourseHomeActivity.this, presenter.getClassListBean())) {
                    return;
                }
                if (presenter.getCourseSkuId() == 0) {
                    return;
                }
                AnalyticsEvents.classHomeTextbook(TormeVelFrameHelper.getInstance().getSkuNameById(presenter.getCourseSkuId()));
                intent = new Intent(CourseHomeActivity.this, TextbookActivity.class);
                intent.putExtra("skuId", String.valueOf(presenter.getCourseSkuId()));
                intent.putExtra("classTypeId", String.valueOf(presenter.getClassListBean().getClassTypeId()));
                intent.putExtra("classId", presenter.getClassId());
                intent.putExtra("classNo", presenter.getClassListBean().getClassNo());
                intent.putExtra("coverUrl", "" + presenter.getClassListBean().getClassTypeCoverAppUrl());
                intent.putExtra("title", "" + presenter.getClassListBean().getClassTypeTitle());
                intent.putExtra("vipStatus", 1);
                break;

            case 6:
                // The tcp row's type picks the target: 1 insurance and 2 agreement, each refused
                // with a toast when agreement status is 3; 3 scholarship; 4 and 5 web pages built
                // on the "muc" base URL with os=2 and the app type; 6 the new insurance request.
                switch ((((TcpBean) object).getType())) {
                    case 1:
                        if (presenter.getClassListBean().getAgreementStatus() == 3) {
                            ToastUtils2.showMessage("保险协议已失效");
                        } else {
                            UrlHostHelper.jumpToInsuranceInfo(CourseHomeActivity.this, presenter.getClassId() + "", presenter.getClassListBean().getOrderId() + "", presenter.getClassStudentId() + "");
                        }
                        return;
                    case 2:
                        if (presenter.getClassListBean().getAgreementStatus() == 3) {
                            ToastUtils2.showMessage("课程协议已失效");
                        } else {
                            UrlHostHelper.jumpToAgreementInfo(CourseHomeActivity.this, presenter.getClassId() + "", presenter.getClassListBean().getOrderId() + "", presenter.getClassStudentId() + "");
                        }
                        return;
                    case 3:
                        UrlHostHelper.jumpToScholarship(CourseHomeActivity.this, presenter.getClassListBean().getClassTypeId() + "", presenter.getClassStudentId() + "");
                        return;
                    case 4:
                        intent = new Intent(CourseHomeActivity.this, PayWebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", NewWapLoginUrlUtil.getBaseUrl("muc") + "courseactivation?classStudentId=" + presenter.getClassListBean().getClassStudentId() + "&os=2&appType=" + AppInfoHelper.getAppType2());
                        break;
                    case 5:
                        intent = new Intent(CourseHomeActivity.this, PayWebActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", NewWapLoginUrlUtil.getBaseUrl("muc") + "jobagreement?templateId=" + presenter.getClassShortInfo().getEmploymentAgreementTemplateId() + "&os=2&appType=" + AppInfoHelper.getAppType2());
                        break;
                    case 6:
                        //新保险
                        presenter.getNewInsurance();
                        return;
                    default:
                        return;
                }

                break;
            case 26:
                TormeVelFrameHelper.getInstance().jumpToAI(presenter.getCourseSkuId());
                return;
            case 31:
                MockExamRecordBean classMockExamRecordBean = presenter.getMockExamBean().getClassMockExamRecordBean();
                int writeStatus = classMockExamRecordBean.getWriteStatus();
                // writeStatus is forced to -1 when no user paper id exists; the answer page reads
                // -1 as not yet answered. mock_Refresh then makes onResume reload the mock row
                // after the page returns.
                writeStatus = CommonUtils2.isNotBlank(classMockExamRecordBean.getUserPaperId()) ? writeStatus : -1;
                TormeVelFrameHelper.getInstance()
                        //跳转至答题卡主页
                        .toAnswerPage(
                                QbankConstants.ResultCodes.INSTANCE.getRequestCode(),
                                writeStatus,            // 答题状态  未作答 -1
                                String.valueOf(presenter.getMockExamBean().getPaperId()),//试卷id
                                classMockExamRecordBean.getUserPaperId(),                                       //用户答卷id
                                classMockExamRecordBean.getMockId(),                                            //模考id
                                1,
                                presenter.getMockExamBean().getClassId(), //班级id
                                null,
                                String.valueOf(TormeVelFrameHelper.getInstance().getMenuIdBySkuId(StudyDataHelper.getSkuId2(AppContext.getApplication())))  //菜单id
                                , presenter.getMockExamBean().getReportTime(),
                                "",
                                0);
                mock_Refresh = true;
                return;

            case 32:
                MockExamBean mockExamBean = (MockExamBean) object;
                // A live mock needs a cc room id for type 1 or a gensee id for type 2, otherwise
                // nothing happens. The "3" statistics call is made only when an exam record
                // exists.
                if (mockExamBean.getType() == 1 && CommonUtils2.isNotBlank(mockExamBean.getCcRoomId())) {
                    if (mockExamBean.getClassMockExamRecordBean() != null) {
                        TormeVelHelper.MockExamTongJi(mockExamBean.getClassMockExamRecordBean().getMockId() + "", "3");
                    }
                } else if (mockExamBean.getType() == 2 && CommonUtils2.isNotBlank(mockExamBean.getGenseeId())) {
                    if (mockExamBean.getClassMockExamRecordBean() != null) {
                        TormeVelHelper.MockExamTongJi(mockExamBean.getClassMockExamRecordBean().getMockId() + "", "3");
                    }
                } else {
                    return;
                }
                TormeVelFrameHelper.playMockLiving(mockExamBean.getClassStartTime(), mockExamBean.getClassEndTime(), mockExamBean.getClassId(), mockExamBean.getId(), mockExamBean.getType(),
                        mockExamBean.getCcRoomId(), mockExamBean.getPlayPass(), mockExamBean.getGenseeId(), mockExamBean.getName(), mockExamBean.getAuthorityUserId(),
                        mockExamBean.getTeacherName(), mockExamBean.getLiveRoomSignature(), 1, false, mockExamBean.getRedpackNotice(), presenter.getClassListBean().getSkuId());
                return;

            case 33:
                MockExamBean mockExamBean2 = (MockExamBean) object;
                if (mockExamBean2.getClassMockExamRecordBean() != null) {
                    TormeVelHelper.MockExamTongJi(mockExamBean2.getClassMockExamRecordBean().getMockId() + "", "4");
                }
                // Playback of a recorded mock; the "4" statistics call needs an exam record but
                // playback does not.
                TormeVelFrameHelper.playMockRecord(mockExamBean2.getClassStartTime(), mockExamBean2.getClassEndTime(), mockExamBean2.getClassId(), mockExamBean2.getId(), mockExamBean2.getType(),
                        mockExamBean2.getCcRoomId(), mockExamBean2.getVideoId(), mockExamBean2.getCcLiveId(), mockExamBean2.getPlayPass(), mockExamBean2.getGenseeId(), mockExamBean2.getName(),
                        mockExamBean2.getAuthorityUserId(), mockExamBean2.getTeacherName(), mockExamBean2.getLiveRoomSignature(), false, presenter.getClassListBean().getSkuId(), false, null);
                return;

            case 34:
                // Opens the mock courseware when the stored record has the same encoded URL and
                // state 1. A matching record in any other state shows a toast. A record with a
                // different URL is deleted, and a dialog offers to download again. With no record,
                // the download starts at once.
                final MockExamBean lesson = presenter.getMockExamBean();
                TextDownBean textDownBean = presenter.getTextDownBean(2);
                if (textDownBean != null) {
                    if (textDownBean.getDownUrl().equals(CommonUtils2.buildEncodedUrl(lesson.getPptUrl()))) {
                        if (textDownBean.getDownState() == 1) {
                            intent = new Intent(this, OpenTextActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("filePath", textDownBean.getFilePath());
                        } else {
                            ToastUtils2.showShortText("下载中");
                            return;
                        }
                    } else {
                        CourseWareRecordHelper.delRecord(textDownBean.getFilePath(), lesson.getClassId(), lesson.getId(), lesson.getName(), lesson.getName());
                        OneBtTitleDialog dialog = OneBtTitleDialog.newInstance(false, false, Gravity.CENTER);
                        dialog.setActionText("知道了")
                                .setTitle("老师更新了课件内容，需要重新缓存")
                                .setActionListener(new Callbacks.ClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startDownLoadPdf(lesson);
                                    }
                                });
                        dialog.show(getSupportFragmentManager(), null);
                        return;
                    }
                } else {
                    startDownLoadPdf(lesson);
                    return;
                }
                break;
            case 35:
                mock_Refresh = true;
                intent = SchemeHelper.createSchemeIntent(61576, null);
                intent.putExtra("classId", presenter.getClassId());
                intent.putExtra("skuId", presenter.getCourseSkuId());
                break;
            case 36:
                String error = (String) object;
                ToastUtils2.showMessage(error);
                return;
            case 37:
                presenter.getExamQuery();
                return;
            case 81:
                //名师对话列表
                intent = new Intent(this, TeacherDialogueListActivity.class);
                intent.putExtra("classId", presenter.getClassId());
                intent.putExtra("skuId", presenter.getCourseSkuId());
                intent.putExtra("className", presenter.getClassListBean().getClassTypeTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 82:
                //名师对话查看课件
                TextDownBean textDownBean2 = presenter.getTextDownBean(6);
                if (textDownBean2 != null) {
                    // Same record check as the mock courseware, for download slot 6 and the
                    // teacher dialogue PPT. It opens through a scheme intent with the file name
                    // and path, and downloads go through CoursewareDownloader with -1 as the
                    // fourth argument.
                    if (textDownBean2.getDownUrl().equals(CommonUtils2.buildEncodedUrl(presenter.getTeacherDialogueBean().getPptUrl()))) {
                        if (textDownBean2.getDownState() == 1) {
                            Intent intent2 = SchemeHelper.createSchemeIntent(61569, null);
                            intent2.putExtra("fileName", textDownBean2.getFileName());
                            intent2.putExtra("filePath", textDownBean2.getFilePath());
                            startActivity(intent2);
                        } else {
                            ToastUtils2.showShortText("下载中");
                        }
                    } else {
                        CourseWareRecordHelper.delRecord(textDownBean2.getFilePath(), presenter.getTeacherDialogueBean().getClassId(), presenter.getTeacherDialogueBean().getId(), presenter.getTeacherDialogueBean().getName(), presenter.getTeacherDialogueBean().getName());
                        OneBtTitleDialog dialog = OneBtTitleDialog.newInstance(false, false, Gravity.CENTER);
                        dialog.setActionText("知道了")
                                .setTitle("老师更新了课件内容，需要重新缓存")
                                .setActionListener(new Callbacks.ClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CoursewareDownloader.download(CourseHomeActivity.this, presenter.getClassListBean().getClassId(), presenter.getTeacherDialogueBean().getId(), -1, presenter.getClassListBean().getClassTypeTitle(), presenter.getTeacherDialogueBean().getName(), presenter.getTeacherDialogueBean().getPptUrl(), new DownloadCallback() {
                                            @Override
                                            public void onSuccess(TextDownTaskInfo textDownTaskInfo) {
                                                presenter.initCourseware(6);
                                            }
                                        });
                                    }
                                });
                        dialog.show(getSupportFragmentManager(), null);
                    }
                } else {
                    CoursewareDownloader.download(CourseHomeActivity.this, presenter.getClassListBean().getClassId(), presenter.getTeacherDialogueBean().getId(), -1, presenter.getClassListBean().getClassTypeTitle(), presenter.getTeacherDialogueBean().getName(), presenter.getTeacherDialogueBean().getPptUrl(), new DownloadCallback() {
                        @Override
                        public void onSuccess(TextDownTaskInfo textDownTaskInfo) {
                            presenter.initCourseware(6);
                        }
                    });
                }
                return;
            case 83:
                presenter.changeSubNum();
                return;
            case 84:
                TeacherDialogueBean teacherDialogueBean = (TeacherDialogueBean) object;
                String tip = "打开直播失败！";
                // Live teacher dialogue needs the same room or gensee id as case 32; it passes
                // true where case 32 passes false, and shows a toast when neither id is usable.
                if ((teacherDialogueBean.getType() == 1 && CommonUtils2.isNotBlank(teacherDialogueBean.getCcRoomId()))
                        || (teacherDialogueBean.getType() == 2 && CommonUtils2.isNotBlank(teacherDialogueBean.getGenseeId()))) {
                    TormeVelHelper.MockExamTongJi(teacherDialogueBean.getId() + "", "3");
                    TormeVelFrameHelper.playMockLiving(teacherDialogueBean.getClassStartTime(), teacherDialogueBean.getClassEndTime(), teacherDialogueBean.getClassId(),
                            teacherDialogueBean.getId(), teacherDialogueBean.getType(), teacherDialogueBean.getCcRoomId(), teacherDialogueBean.getPlayPass(),
                            teacherDialogueBean.getGenseeId(), teacherDialogueBean.getName(), teacherDialogueBean.getAuthorityUserId(), teacherDialogueBean.getTeacherName(),
                            teacherDialogueBean.getLiveRoomSignature(), 1, true, teacherDialogueBean.getRedpackNotice(), presenter.getClassListBean().getSkuId());
                } else {
                    ToastUtils2.showShortText(tip);
                }
                return;
            case 85:
                TeacherDialogueBean teacherDialogueBean3 = (TeacherDialogueBean) object;
                TormeVelHelper.MockExamTongJi(teacherDialogueBean3.getId() + "", "4");
                TormeVelFrameHelper.playMockRecord(teacherDialogueBean3.getClassStartTime(), teacherDialogueBean3.getClassEndTime(), teacherDialogueBean3.getClassId(),
                        teacherDialogueBean3.getId(), teacherDialogueBean3.getType(), teacherDialogueBean3.getCcRoomId(), teacherDialogueBean3.getVideoId(), teacherDialogueBean3.getCcLiveId(),
                        teacherDialogueBean3.getPlayPass(), teacherDialogueBean3.getGenseeId(), teacherDialogueBean3.getName(), teacherDialogueBean3.getAuthorityUserId(), teacherDialogueBean3.getTeacherName(),
                        teacherDialogueBean3.getLiveRoomSignature(), true, presenter.getClassListBean().getSkuId(), false, null);
                return;
            case 86:
                presenter.getExamQuery();
                return;
            case 5:
                ((AbsServiceNew) object).execute(CourseHomeActivity.this);
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * 将 AppBarLayout 滚动至收起状态
     */
    public void behaviorToTop() {
        // Collapses the app bar by giving its behaviour a 1000 px upward nested pre-scroll with
        // type 1, the non-touch scroll type, as if the list had scrolled.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) abl_course_home.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (null != appBarLayoutBehavior) {
                appBarLayoutBehavior.onNestedPreScroll(cl_course_home, abl_course_home, rlv_course_home, 0, 1000, new int[]{0, 0}, 1);
            }
        }

    }

    /**
     * Currently highlighted anchor, from 1 to 4. It starts at 0, so the first changePosition(1) in
     * initView always applies its styling.
     */
    private int idx;

    /**
     * Resets the old anchor to 15sp normal text in cl_806242 with its cursor hidden, then sets the
     * new anchor to 18sp bold cl_13110f with its cursor shown. A value outside 1 to 4 only updates
     * idx.
     */
    public void changePosition(int i) {
        if (idx != i) {
            switch (idx) {
                default:
                    break;
                case 4:
                    tv_title_anchor_4.setTextColor(ContextCompat.getColor(CourseHomeActivity.this, R.color.cl_806242));
                    tv_title_anchor_4.setTextSize(15);
                    tv_title_anchor_4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    v_anchor_cursor_4.setVisibility(View.GONE);
                    break;
                case 3:
                    tv_title_anchor_3.setTextColor(ContextCompat.getColor(CourseHomeActivity.this, R.color.cl_806242));
                    tv_title_anchor_3.setTextSize(15);
                    tv_title_anchor_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    v_anchor_cursor_3.setVisibility(View.GONE);
                    break;
                case 2:
                    tv_title_anchor_2.setTextColor(ContextCompat.getColor(CourseHomeActivity.this, R.color.cl_806242));
                    tv_title_anchor_2.setTextSize(15);
                    tv_title_anchor_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    v_anchor_cursor_2.setVisibility(View.GONE);
                    break;
                case 1:
                    tv_title_anchor_1.setTextColor(ContextCompat.getColor(CourseHomeActivity.this, R.color.cl_806242));
                    tv_title_anchor_1.setTextSize(15);
                    tv_title_anchor_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    v_anchor_cursor_1.setVisibility(View.GONE);
                    break;
            }
            switch (i) {
                default:
                    break;
                case 4:
                    tv_title_anchor_4.setTextColor(ContextCompat.getColor(CourseHomeActivity.this, R.color.cl_13110f));
                    tv_title_anchor_4.setTextSize(18);
                    v_anchor_cursor_4.setVisibility(View.VISIBLE);
                    tv_title_anchor_4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                case 3:
                    tv_title_anchor_3.setTextColor(ContextCompat.getColor(CourseHomeActivity.this, R.color.cl_13110f));
                    tv_title_anchor_3.setTextSize(18);
                    v_anchor_cursor_3.setVisibility(View.VISIBLE);
                    tv_title_anchor_3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                case 2:
                    tv_title_anchor_2.setTextColor(ContextCompat.getColor(CourseHomeActivity.this, R.color.cl_13110f));
                    tv_title_anchor_2.setTextSize(18);
                    v_anchor_cursor_2.setVisibility(View.VISIBLE);
                    tv_title_anchor_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                case 1:
                    tv_title_anchor_1.setTextColor(ContextCompat.getColor(CourseHomeActivity.this, R.color.cl_13110f));
                    tv_title_anchor_1.setTextSize(18);
                    v_anchor_cursor_1.setVisibility(View.VISIBLE);
                    tv_title_anchor_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
            }
            idx = i;
        }
    }

    /**
     * Blends from blackC at 0 to whiteC at 1 for the title bar, its background, the left
     * background and the status bar. Auto dark mode with a 0.2 threshold switches the status bar
     * icons when the colour gets light. It runs on every app bar offset change.
     */
    public void colorAnim(float f) {

        ArgbEvaluator evaluator = new ArgbEvaluator();
        cl_course_home_title.setBackgroundColor(
                (int) evaluator.evaluate(
                        f,
                        blackC,
                        whiteC));

        iv_title_bg.setBackgroundColor(
                (int) evaluator.evaluate(
                        f,
                        blackC,
                        whiteC));

        iv_title_left_bg.setBgColor(
                (int) evaluator.evaluate(
                        f,
                        blackC,
                        whiteC));
        ImmersionBar.with(this).autoDarkModeEnable(true, 0.2f).statusBarColorInt(
                (int) evaluator.evaluate(
                        f,
                        blackC,
                        whiteC))
                .init();


    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        cl_course_home = (CoordinatorLayout) FBIA(R.id.cl_course_home);
        abl_course_home = (AppBarLayout) FBIA(R.id.abl_course_home);

        cl_course_home_root = FBIA(R.id.cl_course_home_root);
        cl_course_home_title = FBIA(R.id.cl_course_home_title);

        iv_title_back_white = (ImageView) FBIA(R.id.iv_title_back_white);
        iv_title_back_black = (ImageView) FBIA(R.id.iv_title_back_black);

        iv_title_bg = (View) FBIA(R.id.iv_title_bg);
        iv_title_left_bg = (CourseHomeLeftView) FBIA(R.id.iv_title_left_bg);
        iv_title_tip = FBIA(R.id.iv_title_tip);

        tv_title_name = (TextView) FBIA(R.id.tv_title_name_fl);
        tv_title_num = (TextView) FBIA(R.id.tv_title_num);
        tv_title_tip = (TextView) FBIA(R.id.tv_title_tip);
        tv_title_anchor_1 = (TextView) FBIA(R.id.tv_title_anchor_1);
        tv_title_anchor_2 = (TextView) FBIA(R.id.tv_title_anchor_2);
        tv_title_anchor_3 = (TextView) FBIA(R.id.tv_title_anchor_3);
        tv_title_anchor_4 = (TextView) FBIA(R.id.tv_title_anchor_4);

        v_anchor_cursor_1 = FBIA(R.id.v_anchor_cursor_1);
        v_anchor_cursor_2 = FBIA(R.id.v_anchor_cursor_2);
        v_anchor_cursor_3 = FBIA(R.id.v_anchor_cursor_3);
        v_anchor_cursor_4 = FBIA(R.id.v_anchor_cursor_4);


        rlv_course_home = (RecyclerView) FBIA(R.id.rlv_course_home);


        iv_wx_bdc = FBIA(R.id.iv_wx_bdc);

        rl_other_layout = (RelativeLayout) FBIA(R.id.rl_other_layout);
        v_other_shadow = FBIA(R.id.v_other_shadow);
        cl_unbind = FBIA(R.id.cl_unbind);
        v_replace_vx_dialog = FBIA(R.id.v_replace_vx_dialog);

        v_replace_unbind_close = FBIA(R.id.v_replace_unbind_close);
        v_replace_unbind_bt = FBIA(R.id.v_replace_unbind_bt);
        sdv_unbind_face = (SimpleDraweeView) FBIA(R.id.sdv_unbind_face);
        sdv_bind_face = (SimpleDraweeView) FBIA(R.id.sdv_bind_face);
        cl_wx_bind = FBIA(R.id.cl_wx_bind);
        v_replace_bind_close = FBIA(R.id.v_replace_bind_close);
        v_replace_bind_first = FBIA(R.id.v_replace_bind_first);
        v_replace_bind_second = FBIA(R.id.v_replace_bind_second);
        v_replace_bind_three = FBIA(R.id.v_replace_bind_three);

    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_course_home;
    }

    @Override
    public void getOtherDialogData() {
        if (TormeVelFrameHelper.getInstance().isShow518WXGZH() && !presenter.isNoNeedWxDialogByNet() && presenter.getClassListBean().getType() != 3) {
            if (isRemoveDialogTag) {
                isRemoveDialogTag = false;
                presenter.removeDialogTag("privilege_ed");
            }
            presenter.getProUpParam();
        } else {
            presenter.setDialogTag("privilege_un");
            presenter.setDialogTag("privilege_ed");
        }
        //获取服务点评
        presenter.getServiceFeedback();
    }


    @Override
    //对应展示优先级
    public void handleFirstDialog(int type) {
        switch (type) {
            default:
                break;
            case 0:
                if (!isFirstDialog && !onlyOnce) {
                    onlyOnce = true;
                    presenter.getMsgByNet();
                }
                break;
            case 1:
                if (!firstD) {
                    firstD = true;
                    ClassListFiltHelper.getInstance().showClassOpenTip(CourseHomeActivity.this, presenter.getClassStudentId(), CourseHomeActivity.this.getSupportFragmentManager());
                }
                break;
            case 2:
                if (!secondD) {
                    secondD = true;
                    ClassListFiltHelper.getInstance().showRollCardTip(CourseHomeActivity.this, CourseHomeActivity.this.getSupportFragmentManager());
                }
                break;
            case 3:
                presenter.getRollFillByNet();
                break;
            case 4:
                if (!threeD) {
                    threeD = true;
                    ClassListFiltHelper.getInstance().showXieYiTip(CourseHomeActivity.this, presenter.getClassId(), presenter.getClassListBean().getOrderId(), presenter.getClassStudentId(), CourseHomeActivity.this.getSupportFragmentManager());
                }
                break;
            case 5:
                if (!fourD) {
                    fourD = true;
                    ClassListFiltHelper.getInstance().showBaoXianTip(CourseHomeActivity.this, presenter.getClassId(), presenter.getClassListBean().getOrderId(), presenter.getClassStudentId(), CourseHomeActivity.this.getSupportFragmentManager());
                }
                break;
            case 6:
                if (!fiveD) {
                    fiveD = true;
                    ClassListFiltHelper.getInstance().showBaoXianTip(CourseHomeActivity.this, presenter.getClassId(), presenter.getClassListBean().getOrderId(), presenter.getClassStudentId(), CourseHomeActivity.this.getSupportFragmentManager());
                }
                break;
        }
    }

    /**
     * 隐藏分享加载框
     */
    @Override
    public void hideShareLoading() {
        // Safe to call before any loading was shown, since the dialog is created only by
        // showShareLoading.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void initDataAfterView() {
        firstShowUnBindWx = true;
        isAbleShowDialog = true;
        TormeVelFrameHelper.getInstance().syncSkuInfo(presenter.getCourseSkuId());
        presenter.getClassBBSInfo(new CourseHomeContract.IfShowDYCallBack() {
            @Override
            public void show(boolean isOk) {
                if (isOk) {
                    functionBean.setShowDy(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        if (TormeVelFrameHelper.getInstance().isSkuHasBJGG(presenter.getCourseSkuId())) {
            presenter.getAdByNet();
        }
        presenter.getClassDateInfo(new CourseHomeContract.IfShowDYCallBack() {
            @Override
            public void show(boolean isOk) {
                if (isOk) {
                    functionBean.setShowDy(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        if (!ClassListFiltHelper.getInstance().isNeedInterceptByNet(presenter.getClassStudentId())) {
            presenter.getFiltStatusByNet(false);
        }
    }

    @Override
    public void initDataBeforeView() {
        if (ClassListFiltHelper.getInstance().getIsRollFill() <= 0) {
            ClassListFiltHelper.getInstance().getRollFillByNet(null, null);
        }
        Bundle bundleExtra = getIntent().getBundleExtra("scheme");
        ClassListBean classListBean = (ClassListBean) (bundleExtra != null ? bundleExtra.getParcelable("classBean") : getIntent().getParcelableExtra("classBean"));
        // With no class bean, an empty one is used and the activity finishes. The presenter is
        // still built, so code that runs before the finish takes effect does not hit a null
        // presenter.
        if (classListBean == null) {
            Log.e("LG", "跳转班级主页的页面没有传递班级信息");
            classListBean = new ClassListBean();
            finish();
        }
        presenter = new CourseHomePresenter(CourseHomeActivity.this, classListBean);
        isFirstDialog = SharePreHelper.getClassDialogStep(presenter.getClassStudentId());
        blackC = ContextCompat.getColor(CourseHomeActivity.this, R.color.cl_13110f);
        whiteC = ContextCompat.getColor(CourseHomeActivity.this, R.color.cl_f6f6f6);
        goldenC = ContextCompat.getColor(CourseHomeActivity.this, R.color.cl_edd5a0);

        // Builds the fixed leading rows; changeRecyclerView depends on "learn" at 0 and on the
        // function row or banner at 1. The initial tcp list holds one course-open notice entry of
        // type 4, with its sign time formatted yyyy.MM.dd.
        allData = new ArrayList<>();

        allData.add("learn");
        allData.add(functionBean);
        allData.add(new TitleBean("服务"));
        allData.add(presenter.getMyServices());
        if (presenter.hasOpenTcp()) {
            allData.add(new TitleBean("协议"));
            List<TcpBean> list = new ArrayList<>();
            list.add(new TcpBean("课程开课协议", "", "签署时间" + DateUtils.formatMillis(classListBean.getClassOpenNoticeTime(), "yyyy.MM.dd"), 4));

            allData.add(list);
        }

        adapter = new CourseHomeAdapter(CourseHomeActivity.this, allData, CourseHomeActivity.this, classListBean.getSkuId());
        tranX = CommonUtils2.dpToPx(50);
        TormeVelFrameHelper.getInstance().resetTkSkuInfo(classListBean.getSkuId());

    }

    @Override
    protected void initImmersionBar() {
        // Starts with a white status bar; colorAnim replaces that colour once the app bar reports
        // offsets.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(com.evdanix.tool_core.R.color.cl_ffffff)
                .navigationBarEnable(false)
                .fullScreen(false)
                .init();

    }

    @Override
    public void initListener() {
        // Highlights the anchor for the first visible row: row 0 gives 1; the "服务" title or a
        // service list gives 3; any other title or list gives 4, except a PosterBean list, which
        // gives 1; function, mock and teacher rows give 2. An empty list row keeps the raw
        // position. Example: a first visible TitleBean("协议") highlights 4.
        rlv_course_home.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int i = first;
                if (!mIsMove) {
                    int last = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    CourseHomeAdapter.PlaceViewStatus placeViewStatus = adapter.getPlaceViewStatus();
                    if (placeViewStatus != CourseHomeAdapter.PlaceViewStatus.GONE) {
                        // Drops the place view as soon as the last row is not fully visible.
                        if (last < allData.size() - 1) {
                            adapter.setPlaceView(CourseHomeAdapter.PlaceViewStatus.GONE);
                        }
                    }
                    if (first < allData.size() && first >= 0) {
                        if (first == 0) {
                            i = 1;
                        } else if (allData.get(first) instanceof TitleBean) {
                            i = ((TitleBean) allData.get(first)).getTitle().equals("服务") ? 3 : 4;
                        } else if (allData.get(first) instanceof List) {
                            if (CommonUtils2.isNotEmpty(((List) allData.get(first)))) {
                                if (((List) allData.get(first)).get(0) instanceof AbsServiceNew) {
                                    i = 3;
                                } else if (((List) allData.get(first)).get(0) instanceof PosterBean) {
                                    i = 1;
                                } else {
                                    i = 4;
                                }
                            }
                        } else {
                            i = 2;
                        }
                    }

                    changePosition(i);
                }

                //背单词入口随滚动移入移出
                if (isWxBdcShow && iv_wx_bdc.isShown()) {
                    if (viewX == 0) {
                        viewX = iv_wx_bdc.getX();
                    }
                    if (isTranAnimFinish && Math.abs(dy) > 1) {
                        if (dy < 0) {
                            if (isTranViewShow) {
                                return;
                            }
                            iv_wx_bdc.setAlpha(1f);
                            tranLeft.start();

                        } else if (dy > 0) {
                            if (!isTranViewShow) {
                                return;
                            }
                            tranRight.start();
                        }
                    }
                }
            }
        });
        abl_course_home.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. Each percent is its absolute value over a threshold: 25dp for
                // leftAnim, 70dp for tvAnim and 124dp, capped at 1, for the colours. Example at
                // density 3: -186 px over 372 px gives 0.5.
                int vertical10 = CommonUtils2.dpToPx(25);
                float percent1;
                if (verticalOffset <= vertical10) {
                    percent1 = Math.abs(verticalOffset * 1.0f / vertical10);
                    leftAnim.setPercent(percent1);
                } else {
                    leftAnim.setPercent(1);
                }
                int vertical20 = CommonUtils2.dpToPx(70);
                float percent2;
                if (verticalOffset <= vertical20) {
                    percent2 = Math.abs(verticalOffset * 1.0f / vertical20);
                    tvAnim.setPercent(percent2);
                } else {
                    tvAnim.setPercent(1);
                }
                int vertical30 = CommonUtils2.dpToPx(124);
                float percent3 = Math.abs(verticalOffset * 1.0f / vertical30);

                if (percent3 > 1) {
                    percent3 = 1;
                }

                // Once the bar is fully expanded again, any place view with height is removed.
                if (percent3 == 0 && adapter.getPlaceView() != null && adapter.getPlaceView().getHeight() > 0) {
                    adapter.setPlaceView(CourseHomeAdapter.PlaceViewStatus.GONE);
                }
                colorAnim(percent3);
                titleNameAnim(percent3);

            }
        });
        
        // Clicks for the anchors, the back icons, the entry and both WeChat panels all go to
        // onClick.
        BindingClickHelper.bindClicks(iv_title_back_white, this);
        BindingClickHelper.bindClicks(iv_title_back_black, this);

        BindingClickHelper.bindClicks(tv_title_anchor_1, this);
        BindingClickHelper.bindClicks(tv_title_anchor_2, this);
        BindingClickHelper.bindClicks(tv_title_anchor_3, this);
        BindingClickHelper.bindClicks(tv_title_anchor_4, this);

        BindingClickHelper.bindClicks(iv_wx_bdc, this);

        BindingClickHelper.bindClicks(v_replace_unbind_close, this);
        BindingClickHelper.bindClicks(v_replace_unbind_bt, this);
        BindingClickHelper.bindClicks(v_replace_bind_close, this);
        BindingClickHelper.bindClicks(v_replace_bind_first, this);
        BindingClickHelper.bindClicks(v_replace_bind_second, this);
        BindingClickHelper.bindClicks(v_replace_bind_three, this);
        BindingClickHelper.bindClicks(v_replace_vx_dialog, this);

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView(View rootView, Bundle savedInstanceState) {
        // Item animations are turned off, so notify calls from changeRecyclerView swap rows at
        // once; nested scrolling lets the list collapse the app bar.
        linearLayoutManager = new SafeLinearLayoutManager(CourseHomeActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_course_home.setLayoutManager(linearLayoutManager);
        rlv_course_home.setItemAnimator(null);
        rlv_course_home.setNestedScrollingEnabled(true);
        rlv_course_home.setAdapter(adapter);
        tv_title_name.setText(presenter.getCourseName());
        tv_title_num.setText(presenter.getCourseNum());

        iv_title_tip.setVisibility(View.GONE);
        initExpectAnim();
        resetWxBdcApp(TormeVelFrameHelper.getInstance().isSkuHasBDC(presenter.getCourseSkuId()));

        changePosition(1);

        // The fourth anchor is hidden until tcp rows exist; changeRecyclerView shows it later if
        // they arrive.
        if (!presenter.hasOpenTcp()) {
            tv_title_anchor_4.setVisibility(View.GONE);
            v_anchor_cursor_4.setVisibility(View.GONE);
        } else {
            tv_title_anchor_4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void jumpInsurance(InsuranceBean bean) {
        if (bean != null) {
            Intent intent = new Intent(CourseHomeActivity.this, ServiceStatusActivity.class);
            if (bean.getInsureStatus() == 0) {
                if (bean.getDataProcessStatus() == 0) {
                    intent.putExtra("content", "保险数据生成中，预计10个工作日完成");
                    intent.putExtra("classListBean", presenter.getClassListBean());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (bean.getDataProcessStatus() == 1) {
                    intent.putExtra("content", "保险数据生成中，预计24小时完成");
                    intent.putExtra("classListBean", presenter.getClassListBean());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    return;
                }
            } else if (bean.getInsureType() == 2) {
                UrlHostHelper.jumpToUpInsurance(CourseHomeActivity.this, presenter.getClassId() + "", presenter.getClassListBean().getOrderId() + "", presenter.getClassStudentId() + "", presenter.getCourseSkuId() + "", presenter.getClassListBean().getHasService());
                return;
            } else if (bean.getShowStatus() == 0) {
                intent = new Intent(CourseHomeActivity.this, InsureOffActivity.class);
            } else if (bean.getInsureType() == 1) {

                if (bean.getSignStatus() == 0) {
                    ClassListFiltHelper.getInstance().showBaoXianTip(CourseHomeActivity.this, presenter.getClassId(), presenter.getClassListBean().getOrderId(), presenter.getClassStudentId(), CourseHomeActivity.this.getSupportFragmentManager());
                    return;
                } else if (bean.getInsureStatus() == 0) {
                    intent.putExtra("content", "保险数据生成中，预计10个工作日完成");
                    intent.putExtra("classListBean", presenter.getClassListBean());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (bean.getDataProcessStatus() == 1) {
                    intent.putExtra("content", "保险数据生成中，预计24小时完成");
                    intent.putExtra("classListBean", presenter.getClassListBean());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    // Only app type 1 opens the claim page; any other app type gets
                    // OtherAppTipDialog. The claim page gets projectType 1 with the insure, period
                    // and claim data.
                    if (AppInfoHelper.getAppType2() != 1) {
                        OtherAppTipDialog.newInstance(true, true, Gravity.CENTER).show(getSupportFragmentManager(), "");
                        return;
                    }
                    intent = SchemeHelper.createSchemeIntent(61552, null);
                    intent.putExtra("projectType", 1);
                    intent.putExtra("classType", presenter.getClassType());
                    intent.putExtra("insureId", bean.getInsureId());
                    intent.putExtra("periodId", bean.getPeriodId());
                    intent.putExtra("skuId", presenter.getCourseSkuId());
                    intent.putExtra("classStudentId", presenter.getClassStudentId());
                    intent.putExtra("classId", presenter.getClassId());
                    intent.putExtra("claimStatus", bean.getClaimStatus());
                    intent.putExtra("classListBean", presenter.getClassListBean());
                }

            } else {
                return;
            }
            startActivity(intent);

        } else {
            ToastUtils2.showMessage("网络不给力，请检查网络设置");
        }
    }

    @Override
    public void onBackPressed() {
        if (otherClassLayoutManager != null && otherClassLayoutManager.isShow()) {
            otherClassLayoutManager.dismiss();
            return;
        }
        if (v_replace_vx_dialog != null && v_replace_vx_dialog.isShown()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_back_black
                || view.getId() == R.id.iv_title_back_white) {
            onBackPressed();
            return;
        }

        if (view.getId() == R.id.tv_title_tip
                || view.getId() == R.id.iv_title_tip) {
            showDateInfoDialog();

            return;
        }

        //转班
        if (view.getId() == R.id.v_replace_bind_first) {
            // Runs the service list's "change" entry when there is one; otherwise it shows a toast
            // whose text depends on whether the class type is 2.
            int index = 1 + getTypeIndex("service");
            boolean isAble = false;
            for (AbsServiceNew asn : (List<AbsServiceNew>) allData.get(index)) {
                if ("change".equals(asn.getAlias())) {
                    isAble = true;
                    asn.execute(CourseHomeActivity.this);
                    break;
                }
            }
            if (!isAble) {
                ToastUtils2.showMessage(presenter.getClassListBean().getType() == 2 ? "本班级已结课，请申请重修" : "本班级无转班服务");
            }
            return;
        }
        //积分
        if (view.getId() == R.id.v_replace_bind_second) {
            TormeVelFrameHelper.getInstance().jumpIntegralHomeAction();
            return;
        }
        //微信提醒
        if (view.getId() == R.id.v_replace_bind_three) {
            TormeVelFrameHelper.getInstance().jumpWxRemindAction();
            return;
        }
        //关闭公众号已绑定弹框
        if (view.getId() == R.id.v_replace_bind_close) {
            handleWxBindDialog(false);
            return;
        }
        //去绑定公众号
        if (view.getId() == R.id.v_replace_unbind_bt) {
            // Closes the unbind panel first; only when the shrink ends does it open the bind flow
            // and set isRemoveDialogTag, so the bound panel can be offered on the next check.
            handleWxUnBindDialog(false, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    cl_unbind.setVisibility(View.GONE);
                    v_replace_vx_dialog.setVisibility(View.GONE);
                    isAbleShowDialog = true;
                    TormeVelFrameHelper.getInstance().jumpWxGZHBindAction();
                    isRemoveDialogTag = true;
                    presenter.setDialogTag("privilege_un");
                    presenter.setDialogTag("privilege_ed");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            return;
        }

        //关闭公众号绑定弹框
        if (view.getId() == R.id.v_replace_unbind_close) {
            handleWxUnBindDialog(false, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    cl_unbind.setVisibility(View.GONE);
                    v_replace_vx_dialog.setVisibility(View.GONE);
                    isAbleShowDialog = true;
                    presenter.setDialogTag("privilege_un");
                    presenter.setDialogTag("privilege_ed");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            return;
        }

        // The local runnable shadows the field; the pending field runnable is cancelled before a
        // new one is built, so rapid taps leave only the latest anchor move queued.
        Runnable runnable;
        //自动滚动到锚点
        if (view.getId() == R.id.tv_title_anchor_1) {
            // Anchor 1 drops the place view and scrolls straight to row 0; only its highlight is
            // delayed.
            if (this.runnable != null) {
                rlv_course_home.removeCallbacks(this.runnable);
            }
            mPlaceStatus = CourseHomeAdapter.PlaceViewStatus.GONE;
            adapter.setPlaceView(mPlaceStatus);
            MoveToPosition((LinearLayoutManager) rlv_course_home.getLayoutManager(), rlv_course_home, 0, mPlaceStatus);
            runnable = new Runnable() {
                @Override
                public void run() {
                    changePosition(1);
                }
            };
        } else if (view.getId() == R.id.tv_title_anchor_2) {
            // Anchors 2 and 3 pick the variant of the place view status that depends on whether
            // the tcp anchor is visible, collapse the app bar, and move only after the 150 ms
            // delay, once the collapse has started.
            mPlaceStatus = tv_title_anchor_4.getVisibility() == View.VISIBLE ? CourseHomeAdapter.PlaceViewStatus.ASSIST : CourseHomeAdapter.PlaceViewStatus.ASSIST_NT;
            adapter.setPlaceView(mPlaceStatus);
            if (this.runnable != null) {
                rlv_course_home.removeCallbacks(this.runnable);
            }
            behaviorToTop();
            runnable = new Runnable() {
                @Override
                public void run() {
                    changePosition(2);
                    MoveToPosition((LinearLayoutManager) rlv_course_home.getLayoutManager(), rlv_course_home, getTypeIndex("function"), mPlaceStatus);


                }
            };
        } else if (view.getId() == R.id.tv_title_anchor_3) {
            mPlaceStatus = tv_title_anchor_4.getVisibility() == View.VISIBLE ? CourseHomeAdapter.PlaceViewStatus.SERVICE : CourseHomeAdapter.PlaceViewStatus.SERVICE_NT;
            mIsMove = true;
            adapter.setPlaceView(mPlaceStatus);
            if (this.runnable != null) {
                rlv_course_home.removeCallbacks(this.runnable);
            }
            behaviorToTop();
            runnable = new Runnable() {
                @Override
                public void run() {
                    changePosition(3);
                    MoveToPosition((LinearLayoutManager) rlv_course_home.getLayoutManager(), rlv_course_home, getTypeIndex("service"), mPlaceStatus);
                }
            };
        } else if (view.getId() == R.id.tv_title_anchor_4) {
            mPlaceStatus = CourseHomeAdapter.PlaceViewStatus.TCP;
            mIsMove = true;
            adapter.setPlaceView(mPlaceStatus);
            if (this.runnable != null) {
                rlv_course_home.removeCallbacks(this.runnable);
            }
            behaviorToTop();
            runnable = new Runnable() {
                @Override
                public void run() {
                    changePosition(4);

                    // Targets the last adapter row; if that throws, it falls back to the last
                    // index of allData.
                    try {
                        MoveToPosition((LinearLayoutManager) rlv_course_home.getLayoutManager(), rlv_course_home, adapter.getItemCount() - 1, mPlaceStatus);

                    } catch (Exception e) {

                        MoveToPosition((LinearLayoutManager) rlv_course_home.getLayoutManager(), rlv_course_home, allData.size() - 1, mPlaceStatus);

                        e.printStackTrace();

                    }
                }
            };
        } else if (view.getId() == R.id.iv_wx_bdc) {

            TwoBtTitleDialog dialog = TwoBtTitleDialog.newInstance(true, false, Gravity.CENTER);
            // Every dismiss calls PuwManager.allowShow. On confirm, the Wechat platform from
            // ShareSDK must report a valid client before the mini program opens; otherwise a
            // one-button notice is shown.
            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PuwManager.getInstance().allowShow();
                }
            });
            dialog.setTitle("即将打开乐学背单词小程序")
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setActionListener(new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                                OneBtTitleDialog dialog = OneBtTitleDialog.newInstance(false, false, Gravity.CENTER);
                                dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        PuwManager.getInstance().allowShow();
                                    }
                                });
                                dialog.setTitle("抱歉！您未安装微信" + System.getProperty("line.separator") + "无法打开小程序")
                                        .setActionText(getString(R.string.str_duia_d_dialog_sure))
                                        .show(getSupportFragmentManager(), null);
                            } else {
                                MiniProjectShowHelper.jumpBeiDanCiApp(CourseHomeActivity.this);
                            }
                        }
                    })
                    .show(getSupportFragmentManager(), null);
            return;
        } else {
            return;
        }

        this.runnable = runnable;
        rlv_course_home.postDelayed(runnable, 150);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (smoothHandler != null) {
            smoothHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        // The height reset is posted so it runs after layout; resetVPHeight retries on its own if
        // the root is still unmeasured.
        super.onResume();
        rlv_course_home.post(new Runnable() {
            @Override
            public void run() {
                resetVPHeight();
            }
        });

        if (!td_Refresh) {
            presenter.getFamousDialogue();
        }
        if (mock_Refresh) {
            presenter.getMock();
            mock_Refresh = false;
        }
        // Services reload when this screen's flag or the global helper flag asks; each flag that
        // was set is then cleared.
        if (service_Refresh || TormeVelFrameHelper.getInstance().isNeedrefreshCHService()) {
            presenter.getMyServiceByNet();
            if (service_Refresh) {
                service_Refresh = false;
            }
            if (TormeVelFrameHelper.getInstance().isNeedrefreshCHService()) {
                TormeVelFrameHelper.getInstance().setNeedrefreshCHService(false);

            }
        }
        // Intercepted classes refresh the filter status and their dialogs; otherwise messages are
        // requested while isFirstDialog is false.
        if (ClassListFiltHelper.getInstance().isNeedInterceptByNet(presenter.getClassStudentId())) {
            presenter.getFiltStatusByNet(true);
        } else if (!isFirstDialog) {
            presenter.getMsgByNet();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServicePastEvent(ServicePastEvent event) {
        showDownTipDialog();
    }


    @Override
    public void onShareSubscribe(Disposable disposable) {
    }


    /**
     * 刷新 banner
     */
    @Override
    public void resetBanner() {
        // Skips the update when the presenter has no banners, so an existing banner row stays as
        // it is.
        if (CommonUtils2.isNotEmpty(presenter.getBannerEntities())) {
            changeRecyclerView(1, "banner");
        }
    }

    @Override
    public void resetMock() {
        changeRecyclerView(presenter.getMockExamBean() != null ? 1 : 3, "mock");
    }

    @Override
    public void resetPdf(int type) {
        String tag;
        switch (type) {
            default:
                return;
            case 2:
                if (presenter.getTextDownBean(2) != null) {
                    tag = "mock";
                } else {
                    return;
                }
                break;
            case 6:
                if (presenter.getTextDownBean(6) != null) {
                    tag = "teacherDialogue";
                } else {
                    return;
                }
                break;
        }
        changeRecyclerView(2, tag);
    }

    @Override
    public void resetService() {
        List<AbsServiceNew> myServicesBefore = presenter.getMyServices();
        if (CommonUtils2.isNotEmpty(myServicesBefore)) {
            int index = 1 + getTypeIndex("service");
            List<AbsServiceNew> myServices = (List<AbsServiceNew>) allData.get(index);
            ExtensionEntranceNew extensionEntranceNew = null;
            if ("ExtensionEntrance".equals(myServices.get(0).getAlias())) {
                extensionEntranceNew = (ExtensionEntranceNew) myServices.get(0);
            } else if ("ExtensionEntrance".equals(myServices.get(1).getAlias())) {
                extensionEntranceNew = (ExtensionEntranceNew) myServices.get(1);
            }
            if (extensionEntranceNew != null) {
                if (!"exclusive_privilege".equals(myServicesBefore.get(0).getAlias())) {
                    if (!"ExtensionEntrance".equals(myServicesBefore.get(0).getAlias())) {
                        myServicesBefore.add(0, extensionEntranceNew);
                    }
                } else {
                    if (!"ExtensionEntrance".equals(myServicesBefore.get(1).getAlias())) {
                        myServicesBefore.add(1, extensionEntranceNew);
                    }
                }
            }
            if ("exclusive_privilege".equals(myServices.get(0).getAlias()) && !("exclusive_privilege").equals(myServicesBefore.get(0).getAlias())) {
                myServicesBefore.add(0, new ExclusivePrivilegeNew());
            }
            allData.remove(index);
            boolean b = presenter.judgeSwitchTip();
            if (b) {
                for (AbsServiceNew asn : myServicesBefore) {
                    if ("change".equals(asn.getAlias())) {
                        //转班
                        SwitchClassNew switchClassNew = (SwitchClassNew) asn;
                        switchClassNew.setRightIcon(b);
                        break;
                    }
                }
            }
            allData.add(index, myServicesBefore);
            changeRecyclerView(1, "service");
        }
    }

    @Override
    public void resetSub() {
        changeRecyclerView(2, "teacherDialogue");
    }

    @Override
    public void resetTcp() {
        if (CommonUtils2.isNotEmpty(presenter.getTcpBeans())) {
            changeRecyclerView(1, "tcp");
        }
    }

    @Override
    public void resetTeacherDialogue() {
        td_Refresh = false;
        changeRecyclerView(presenter.getTeacherDialogueBean() != null ? 1 : 3, "teacherDialogue");
    }

    @Override
    public void resetTitleTip() {
        tv_title_tip.setText(presenter.getCourseTip());
        if (presenter.isShowMore()) {
            iv_title_tip.setVisibility(View.VISIBLE);
            BindingClickHelper.bindClicks(tv_title_tip, CourseHomeActivity.this);
            BindingClickHelper.bindClicks(iv_title_tip, CourseHomeActivity.this);
        } else {
            iv_title_tip.setVisibility(View.GONE);
            BindingClickHelper.bindClicks(tv_title_tip, null);
            BindingClickHelper.bindClicks(iv_title_tip, null);
        }
    }

    @Override
    public void showDropoutDialog() {
        RebuildCourseDialog.newInstance(true, false, Gravity.CENTER)
                .setActionText(CommonUtils2.getString3(R.string.cyleria_know))
                .setContent("").setTitle(CommonUtils2.getString3(R.string.cyleria_dropout_commit)).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showDropoutFailDialog() {
        RebuildCourseDialog.newInstance(true, false, Gravity.CENTER)
                .setActionText(CommonUtils2.getString3(R.string.cyleria_reapply))
                .setContent(presenter.getServiceApiBean().getClassDropOutView())
                .setTitle(CommonUtils2.getString3(R.string.cyleria_dropout_notpass))
                .setActionListener(new RebuildCourseDialog.ActionCallback() {
                    @Override
                    public void onClick(View v) {
                        dropout();
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void showExtensionDialog() {

        if (!PuwManager.getInstance().isShowForbidden()) {
            BaseDialogHelper dialog = MyKnowDialog.KnowDialogFactory.create(false, false, Gravity.CENTER)
                    .withTime(presenter.getCoursePastTime());
            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PuwManager.getInstance().allowShow();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
            PuwManager.getInstance().forbidShow();
        } else {
            BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 1, new BindingClickHelper.DisposableCallback() {
                @Override
                public void getDisposable(Disposable disposable) {
                    CourseHomeActivity.this.disposable = disposable;
                }
            }, new Callbacks.DelayListener() {
                @Override
                public void onDelay(Long tick) {
                    showExtensionDialog();
                }
            });
        }
    }

    @Override
    public void showExtensionEntrance(boolean isShow) {
        ExtensionEntranceNew extensionEntranceNew = new ExtensionEntranceNew();
        extensionEntranceNew.setStatus(isShow ? 1 : 0);
        handleMyServiceDate(2, extensionEntranceNew);
    }

    @Override
    public void showLivingRedDialog(ArrayList<String> list) {
        if (CommonUtils2.isNotEmpty(list)) {
            BaseDialogHelper dialog = CourseLivingRedDialog.newInstance(true, false, Gravity.CENTER).setTitles(list);

            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PuwManager.getInstance().allowShow();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
            PuwManager.getInstance().forbidShow();
        } else {
            ToastUtils2.showMessage(getString(R.string.net_error_tip));
        }
    }

    @Override
    public void showNewNoticeDialog(NoticeBean noticeBean) {
        dialog = NoticeDialog.newInstance(true, true, Gravity.CENTER);
        String instructor = "";
        if (noticeBean.getUser() != null && CommonUtils2.isNotBlank(noticeBean.getUser().getUsername())) {
            instructor = noticeBean.getUser().getUsername();
        }
        noticeId = noticeBean.getId();
        dialog.setCloseListener(new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isAbleShowDialog = true;
                dialog = null;
                presenter.resetNoticeState();
            }
        }).setSecondInfo(instructor, DateUtils.formatMillis(noticeBean.getCreateTime(), "yyyy.MM.dd"), DateUtils.formatMillis(noticeBean.getCreateTime(), "HH:mm:ss"))
                .setTitle("班级公告")
                .setReplaceListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlHostHelper.jumpToNoticeDetail(CourseHomeActivity.this, noticeId + "", UserInfoHelper.getUserId2() + "", String.valueOf(presenter.getClassId()));
                    }
                });
        if (CommonUtils2.isNotBlank(noticeBean.getNotice())) {
            dialog.setContent(noticeBean.getNotice());
        } else {
            dialog.setShowReplace(true);
        }
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.setDialogTag("notice");
                isAbleShowDialog = true;
            }
        });
        HandlerNoticeDialog();
    }

    @Override
    public void showRestudyDialog() {
        RebuildCourseDialog.newInstance(true, false, Gravity.CENTER)
                .setActionText(CommonUtils2.getString3(R.string.cyleria_know))
                .setContent("").setTitle(CommonUtils2.getString3(R.string.cyleria_restudy_commit)).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showRestudyFailDialog() {
        RebuildCourseDialog.newInstance(true, false, Gravity.CENTER)
                .setActionText(CommonUtils2.getString3(R.string.cyleria_reapply))
                .setContent(presenter.getServiceApiBean().getClassRebuildView())
                .setTitle(CommonUtils2.getString3(R.string.cyleria_restudy_notpass))
                .setActionListener(new RebuildCourseDialog.ActionCallback() {
                    @Override
                    public void onClick(View v) {
                        restudy();
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void showRestudyToPayDialog() {
        RebuildCourseDialog.newInstance(true, false, Gravity.CENTER)
                .setActionText(CommonUtils2.getString3(R.string.cyleria_pay))
                .setContent("支付后即可加入" + presenter.getServiceApiBean().getNewClassNo() + "班级中学习。")
                .setTitle(CommonUtils2.getString3(R.string.cyleria_restudy_pass))
                .setActionListener(new RebuildCourseDialog.ActionCallback() {
                    @Override
                    public void onClick(View v) {
                        UrlHostHelper.jumpToOrderPay(CourseHomeActivity.this, "3", String.valueOf(presenter.getServiceApiBean().getClassRebuildOrderId()));
                        finish();
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void showServiceFeedbackDialog(final FeedbackBean feedbackBean) {
        if (presenter.ableShowDialog("evaluate")) {
            ComplaintDialog dialog = ComplaintDialog.newInstance()
                    .setEvaluationData(feedbackBean, new ComplaintDialog.EvaluationListener() {
                        @Override
                        public void evaluationClick(int type, int classScheduleId, int score, String content) {
                            ReuseTormeVelApi.saveServiceEvaluate(type, classScheduleId, score, content);
                        }
                    });
            dialog.show(getSupportFragmentManager(), "");
        } else {
            BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 1, null, new Callbacks.DelayListener() {
                @Override
                public void onDelay(Long tick) {
                    showServiceFeedbackDialog(feedbackBean);
                }
            });
        }
    }

    /**
     * 展示分享加载框
     */
    @Override
    public void showShareLoading() {
        // The dialog is created once with touch cancel enabled and reused for every later show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setTouchCancelable(true);
            progressDialog.setLoadingText("加载中...");
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showSwitchClassDialog() {
        RebuildCourseDialog.newInstance(true, false, Gravity.CENTER)
                .setActionText(CommonUtils2.getString3(R.string.cyleria_know))
                .setContent("").setTitle(CommonUtils2.getString3(R.string.cyleria_switchclass_commit)).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showSwitchClassFailDialog() {
        RebuildCourseDialog.newInstance(true, false, Gravity.CENTER)
                .setActionText(CommonUtils2.getString3(R.string.cyleria_reapply))
                .setContent(presenter.getServiceApiBean().getClassStudentChangeView())
                .setTitle(CommonUtils2.getString3(R.string.cyleria_switchclass_notpass))
                .setActionListener(new RebuildCourseDialog.ActionCallback() {
                    @Override
                    public void onClick(View v) {
                        switchClass();
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void showSwitchClassIcon() {
        if (adapter.getSwitchClassNew() != null && presenter.judgeSwitchTip()) {
            //转班
            adapter.getSwitchClassNew().setRightIcon(true);
        }
        for (AbsServiceNew asn : (List<AbsServiceNew>) allData.get(1 + getTypeIndex("service"))) {
            if ("change".equals(asn.getAlias())) {
                //转班
                SwitchClassNew switchClassNew = (SwitchClassNew) asn;
                switchClassNew.setRightIcon(true);
                break;
            }
        }
        rlv_course_home.post(new Runnable() {
            @Override
            public void run() {
                changeRecyclerView(1, "service");
            }
        });
    }

    @Override
    public void showWxBindDialog() {
        if (isAbleShowDialog && presenter.ableShowDialog("privilege_ed")) {
            handleWxBindDialog(true);
        } else {
            BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 1, null, new Callbacks.DelayListener() {
                @Override
                public void onDelay(Long tick) {
                    showWxBindDialog();
                }
            });
        }
    }

    @Override
    public void showWxBindEntrance() {
        handleMyServiceDate(1, null);
    }

    @Override
    public void showWxUnbindDialog() {
        if (firstShowUnBindWx) {
            if (isAbleShowDialog && presenter.ableShowDialog("privilege_un")) {
                handleWxUnBindDialog(true, null);
            } else {
                BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 1, null, new Callbacks.DelayListener() {
                    @Override
                    public void onDelay(Long tick) {
                        showWxUnbindDialog();
                    }
                });
            }
        }
    }

    /**
     * A target above or below the visible rows uses smoothScrollToPosition, which stops as soon as
     * the row is on screen. A visible target scrolls by its child's top so it reaches the top
     * edge; for example, with rows 2 to 5 visible and n = 4, child index 2 is used. Exceptions are
     * only logged.
     */
    void smoothScroll(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView, int n) {
        try {
            int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
            if (n <= firstItem) {
                mRecyclerView.smoothScrollToPosition(n);
            } else if (n <= lastItem) {
                int top = mRecyclerView.getChildAt(n - firstItem).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            } else {
                mRecyclerView.smoothScrollToPosition(n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The anchor runnable currently queued on the RecyclerView; onClick and MoveToPosition remove
     * it before queueing another.
     */
    private Runnable runnable;

    
}
