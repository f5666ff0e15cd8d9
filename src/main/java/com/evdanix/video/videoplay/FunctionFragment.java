/*
 * Builds the function strip shown with the video player: a horizontal list of entries read from a
 * disk cache keyed by the current SKU, plus a side slot that shows either a consult counter or a
 * membership prompt. setData filters the entries, picks which slot mode to draw, and shows or
 * hides the overflow button. onClick either opens a popup with the entries past the visible count
 * or handles a tap on the slot. The showxiaoneng flag remembers the last slot mode so that
 * onResume and setConsultNum redraw the same one. Entry taps and the share request call back into
 * the hosting VideoPlayActivity.
 */
package com.evdanix.video.videoplay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.evdanix.video.FunctionAdapter;
import com.evdanix.video.QQChatActivity;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoApi;
import com.evdanix.video.base.BaseRecyclerAdapter;
import com.evdanix.video.bean.BaseModle;
import com.evdanix.video.bean.NavigatEntity;
import com.evdanix.video.bean.NormalShareInfo;
import com.evdanix.video.cache.ACache2;
import com.evdanix.video.config.AppConfig;
import com.evdanix.video.db.UserVideoInfoDao2;
import com.evdanix.video.utils.AppTypeHelper2;
import com.evdanix.video.utils.DensityUtils;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.utils.SpUtil;
import com.evdanix.video.utils.ToastUtils;
import com.evdanix.video.view.FunctionPopupWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every getActivity() result is cast to VideoPlayActivity, so this fragment only works inside that
 * activity. RxFragment supplies the bindToLifecycle used by getVideoShareInfo.
 */
@NBSInstrumented
public class FunctionFragment extends RxFragment implements View.OnClickListener {
    private SimpleDraweeView msdv;
    private LinearLayout ll_xiaoneng;
    private RecyclerView mrv;
    private FunctionAdapter adapter;
    private FunctionPopupWindow mFunctionPopupWindow;
    /**
     * Entries left after setData's filtering. It is null until setData runs, and both the
     * item-click handler and the overflow popup index into it by position.
     */
    private List<NavigatEntity> list;
    private FrameLayout fl_more;
    private SimpleDraweeView sdv_xiaoneng;
    private TextView tv_xiaoneng;
    /**
     * True when the slot last drew the consult counter and false after showHuiYuan; onResume and
     * setConsultNum use it to choose which drawing to repeat.
     */
    private boolean showxiaoneng = true;
    private ACache2 mACache;
    /**
     * Consult count stored in preferences under "consult" plus the course id, with 0 when nothing
     * is stored.
     */
    private int consultNum = 0;
    private TextView tv_regvip_msg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Opens the cache in a "MyACache" folder under the app files directory, limited to
        // 1000*1000*50 = 50,000,000 bytes and Integer.MAX_VALUE items.
        mACache = ACache2.get(new File(this.getContext().getFilesDir(), "MyACache"), 1000 * 1000 * 50, Integer.MAX_VALUE);
        consultNum = SpUtil.get(getContext(), "consult" + ((VideoPlayActivity) getActivity()).courseId, 0);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_function, null);
        mrv = (RecyclerView) view.findViewById(R.id.rv_function);
        fl_more = (FrameLayout) view.findViewById(R.id.fl_more);
        msdv = (SimpleDraweeView) view.findViewById(R.id.sdv_more);
        ll_xiaoneng = (LinearLayout) view.findViewById(R.id.ll_xiaoneng);
        ll_xiaoneng.setOnClickListener(this);
        sdv_xiaoneng = (SimpleDraweeView) view.findViewById(R.id.sdv_xiaoneng);
        tv_xiaoneng = (TextView) view.findViewById(R.id.tv_xiaoneng);
        tv_regvip_msg = (TextView) view.findViewById(R.id.tv_regvip_msg);
        fl_more.setOnClickListener(this);
        // Hidden here and shown only when setData finds more entries than fit in the strip.
        fl_more.setVisibility(View.GONE);
        adapter = new FunctionAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mrv.setLayoutManager(manager);
        mrv.setAdapter(adapter);
        // A classify value of 2 opens the chat activity with the entry content as the URL extra. A
        // value of 1 dispatches on the content code. Any other classify value makes the tap do
        // nothing.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (list.get(position).getClassify() == 2) {
                    Intent intent = new Intent(getContext(), QQChatActivity.class);
                    intent.putExtra("qqUrl", list.get(position).getContent());
                    getActivity().startActivity(intent);
                } else if (list.get(position).getClassify() == 1) {
                    if (list.get(position).getContent().equals(AppConfig.FUNCTION_DOWNLOAD)) {
                        ((VideoPlayActivity) getActivity()).download();
                    } else if (list.get(position).getContent().equals(AppConfig.FUNCTION_COMPLAIN)) {
                        // Daily complaint limit: the date is stored under the user id plus "date",
                        // and the count under the user id alone. If the stored date is today and
                        // the count is 3 or more, only a toast shows. For example, a count of 3
                        // with yesterday's date still opens the complaint popup. Any exception
                        // here is swallowed, and the tap then has no effect.
                        try {
                            //找到记录时间
                            if (NetworkUtils2.isToday(SpUtil.get(getContext(), ((VideoPlayActivity) getActivity()).userVideoInfo.getUserId() + "date", 0L))) {
                                if (SpUtil.get(getContext(), ((VideoPlayActivity) getActivity()).userVideoInfo.getUserId() + "", 0) >= 3) {
                                    ToastUtils.show(getContext(), getContext().getString(R.string.video_complain_submit_countmax_toast), Toast.LENGTH_SHORT);
                                } else {
                                    SpUtil.put(getContext(), "iscomplain", true);
                                    ((VideoPlayActivity) getActivity()).showComplainPop();
                                }
                            } else {
                                SpUtil.put(getContext(), "iscomplain", true);
                                ((VideoPlayActivity) getActivity()).showComplainPop();
                            }
                        } catch (Exception e) {

                        }

                    } else if (list.get(position).getContent().equals(AppConfig.FUNCTION_SHARE)) {
                        getVideoShareInfo();
                    } else if (list.get(position).getContent().equals(AppConfig.FUNCTION_CONSULT)) {
                        AppTypeHelper2.getInstance().startShare(getContext(), 5, null, null,
                                AppConfig.CONSULT_SOURCE);
                    } else if (list.get(position).getContent().equals(AppConfig.FUNCTION_WX_OFFICIAL_ACCOUNT)) {
                        MobclickAgent.onEvent(getContext(), "video_wxgzh_count");
                        AppTypeHelper2.getInstance().startShare(getContext(), 9,null,null,"");
                    }
                }

            }
        });
        // Entries are cached per SKU; on a cache miss the list stays null until setData is called
        // from outside.
        String videoFunctionJson = mACache.getAsString(AppConfig.FUNCTION_CACHE_KEY + ((VideoPlayActivity) getActivity()).userVideoInfo.getSkuId());
        if (videoFunctionJson != null) {
            setData(JSONArray.parseArray(videoFunctionJson, NavigatEntity.class));
        }
        return view;
    }

    /**
     * Keeps the passed list itself, not a copy, and removes entries from it in place through the
     * iterator, so the caller's list is changed too.
     */
    public void setData(List<NavigatEntity> list2) {
        this.list = list2;
        for (Iterator<NavigatEntity> it = list.iterator(); it.hasNext(); ) {
            NavigatEntity entity = it.next();
            // Entries with content "104" or "103" never appear in the strip. Before removal, an
            // entry equal to FUNCTION_CONSULT switches the slot to the consult counter when the
            // entry type is 1. An entry equal to FUNCTION_VIP switches it to the membership prompt
            // when the entry type is 2.
            if (entity.getContent().equals("104") || entity.getContent().equals("103")) {
                if (entity.getContent().equals(AppConfig.FUNCTION_CONSULT) && AppConfig.FUNCTION_ENTRY_TYPE == 1) {//课服
                    showXiaoneng();

                } else if (entity.getContent().equals(AppConfig.FUNCTION_VIP) && AppConfig.FUNCTION_ENTRY_TYPE == 2) {//会员按钮
                    showHuiYuan();

                }
                it.remove();
            }

        }
        // The strip shows 2 entries for app type 24 and 3 otherwise, and the overflow button
        // appears only when more remain. For example, 4 entries under another type show the
        // button, while 3 entries do not.
        if (AppTypeHelper2.getInstance().getType(getContext()) == 24) {
            if (list.size() > 2) {
                fl_more.setVisibility(View.VISIBLE);
            } else {
                fl_more.setVisibility(View.GONE);
            }
        } else {
            if (list.size() > 3) {
                fl_more.setVisibility(View.VISIBLE);
            } else {
                fl_more.setVisibility(View.GONE);
            }
        }
        // setData can run before onCreateView has created the adapter; in that case only the list
        // and the visibility are updated.
        if (adapter != null) {
            adapter.setData(list);
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.fl_more) {
            // The popup is built once, from the entries present at the first tap, and reused
            // afterwards, so later setData calls do not change its contents.
            if (mFunctionPopupWindow == null) {
                List<NavigatEntity> listPop = new ArrayList<>();
                int itemCount;
                if (AppTypeHelper2.getInstance().getType(getContext()) == 24) {
                    itemCount = 2;
                    // Copies the entries from index itemCount onward, which are the ones the
                    // strip's visible count leaves out.
                    for (int i = itemCount; i < list.size(); i++) {
                        if (list.size() > 0) {
                            listPop.add(list.get(i));
                        }
                    }
                } else {
                    itemCount = 3;
                    for (int i = itemCount; i < list.size(); i++) {
                        if (list.size() > 0) {
                            listPop.add(list.get(i));
                        }
                    }
                }

                mFunctionPopupWindow = new FunctionPopupWindow(getContext(), listPop);
            }
            int[] position = new int[2];
            msdv.getLocationOnScreen(position);
            // The x value centres the popup over msdv: with msdv at x=600 and 100 wide and a popup
            // 300 wide, x = 600 - (300-100)/2 = 500. The y value is 54dp plus a 16:9 height taken
            // from the screen width.
            mFunctionPopupWindow.showAtLocation(msdv, Gravity.NO_GRAVITY, position[0] - (mFunctionPopupWindow.getWidth() - msdv.getWidth()) / 2, DensityUtils.dp2px(getContext(), 54.0F) + ScreenUtils.getScreenWidth(getContext()) * 9 / 16);
        } else if (v.getId() == R.id.ll_xiaoneng) {
            // This label is the text showHuiYuan sets for non-VIP users, so this branch means the
            // membership prompt is showing. Users with an id above 0 get startShare code 6;
            // everyone else gets code 1.
            if (tv_xiaoneng.getText().toString().equals("开通会员")) {
                if (UserVideoInfoDao2.getInstance().getUserInfo(getContext()).getUserId() > 0) {
                    AppTypeHelper2.getInstance().startShare(getContext(), 6,
                            null, null, "");
                } else {
                    AppTypeHelper2.getInstance().startShare(getContext(), 1,
                            null, null, "");
                }

            } else {

                // This covers the consult counter and also the VIP greeting. Non-VIP users always
                // record a consult, log the event and open the consult share. VIP users do so only
                // when isVipCourse is true.
                if (!UserVideoInfoDao2.getInstance().getUserInfo(getContext()).isVipUser()) {
                    ((VideoPlayActivity) getActivity()).commitConsult();
                    MobclickAgent.onEvent(getActivity(), "Freevideo_zixun", "免费视频咨询");
                    AppTypeHelper2.getInstance().startShare(getContext(), 5,
                            null, null, AppConfig.CONSULT_SOURCE);
                } else {
                    if (AppTypeHelper2.getInstance().isVipCourse(getContext())) {
                        ((VideoPlayActivity) getActivity()).commitConsult();
                        MobclickAgent.onEvent(getActivity(), "Freevideo_zixun", "免费视频咨询");
                        AppTypeHelper2.getInstance().startShare(getContext(), 5,
                                null, null, AppConfig.CONSULT_SOURCE);
                    }
                }
            }


        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it reloads consultNum from preferences
     * on every call, so the text always reflects the stored count.
     */
    public void showXiaoneng() {
        if (getActivity() != null) {
            //视频课程处理咨询总数的sp
            consultNum = SpUtil.get(getContext(), "consult" + ((VideoPlayActivity) getActivity()).courseId, 0);
            // A VIP user watching a course that isVipCourse does not flag gets no slot at all.
            if (UserVideoInfoDao2.getInstance().
                    getUserInfo(getContext()).isVipUser() && !AppTypeHelper2.getInstance().isVipCourse(getActivity())) {
                ll_xiaoneng.setVisibility(View.GONE);
                sdv_xiaoneng.setVisibility(View.GONE);
            } else {
                ll_xiaoneng.setVisibility(View.VISIBLE);
                sdv_xiaoneng.setVisibility(View.VISIBLE);


                // Counts below 10000 are shown as they are. Larger counts are divided by 10000 and
                // formatted with one decimal, e.g. 12345 gives 1.2345 and displays "1.2".
                if (consultNum < 10000) {
                    tv_xiaoneng.setText(consultNum + "次咨询");
                } else {
                    double num = consultNum / 10000.0;
                    DecimalFormat df = new DecimalFormat("#.0");
                    String number2 = df.format(num);
                    tv_xiaoneng.setText(number2 + "万次咨询");
                }

                // A zero count hides only the text; the slot and its image stay visible.
                if (consultNum == 0) {
                    tv_xiaoneng.setVisibility(View.GONE);
                } else {
                    tv_xiaoneng.setVisibility(View.VISIBLE);
                }
            }
            showxiaoneng = true;
        }

    }

    /**
     * Shows the slot without its image. VIP users get a greeting in the VIP colour on a
     * transparent background, and the register message is hidden. Others get the prompt text that
     * onClick tests, with the register message visible.
     */
    public void showHuiYuan() {
        ll_xiaoneng.setVisibility(View.VISIBLE);
        sdv_xiaoneng.setVisibility(View.GONE);
        if (UserVideoInfoDao2.getInstance().getUserInfo(getContext()).isVipUser()) {
            tv_xiaoneng.setText("尊贵的会员，您好！");
            tv_xiaoneng.setTextColor(getResources().getColor(R.color.video_textcolor_vip_function));
            tv_xiaoneng.setBackgroundColor(Color.TRANSPARENT);
            tv_regvip_msg.setVisibility(View.GONE);
        } else {
            tv_xiaoneng.setText("开通会员");
            tv_regvip_msg.setVisibility(View.VISIBLE);
            tv_xiaoneng.setBackgroundResource(R.drawable.video_function_text_bg);
            tv_xiaoneng.setTextColor(getResources().getColor(R.color.video_textcolor_function));
        }
        showxiaoneng = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws only when the slot is visible, in its last mode, so the VIP state and count are
        // read again after returning to the screen.
        if (ll_xiaoneng.getVisibility() == View.VISIBLE) {
            if (!showxiaoneng) {
                showHuiYuan();
            } else {
                showXiaoneng();
            }
        }


    }

    /**
     * Safe to call when the popup was never built or is already closed.
     */
    public void dissmissPop() {
        if (mFunctionPopupWindow != null && mFunctionPopupWindow.isShowing()) {
            mFunctionPopupWindow.dismiss();
        }

    }

    /**
     * Stores the count and redraws only when the consult counter is the visible mode. The redraw
     * goes through showXiaoneng, which reads the count from preferences.
     */
    public void setConsultNum(int consultNum) {
        this.consultNum = consultNum;

        if (ll_xiaoneng.getVisibility() == View.VISIBLE) {//在显示的状态下才修改值
            if (showxiaoneng) {
                showXiaoneng();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Without a network, only a toast shows. Otherwise the request runs on the io scheduler,
     * results arrive on the main thread, and bindToLifecycle ends the subscription with the
     * fragment's lifecycle. Errors are dropped without feedback.
     */
    public void getVideoShareInfo() {
        if (NetworkUtils2.isNetworkAvailable(getContext())) {
            Observable<BaseModle<NormalShareInfo>> observable = VideoApi.getInstance(getContext()).getShareInfo(AppTypeHelper2.getInstance().getType(getContext()),
                    5);
            Observer<BaseModle<NormalShareInfo>> observer = new Observer<BaseModle<NormalShareInfo>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(BaseModle<NormalShareInfo> baseModle) {
                    handleShareInfo(baseModle);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            };
            observable.subscribeOn(Schedulers.io())
                    .compose(this.<BaseModle<NormalShareInfo>>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            ToastUtils.show(getContext(), getContext().getString(R.string.video_nonet), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Only state 0 starts the share, passing the host activity's video and course fields together
     * with the response's resInfo. Any other state does nothing.
     */
    private void handleShareInfo(BaseModle<NormalShareInfo> modle) {
        switch (modle.getState()) {
            case 0:
                MobclickAgent.onEvent(getActivity(), "Free_video_share", "免费视频分享");
                AppTypeHelper2.getInstance().startShare(getContext(), 3,
                        ((VideoPlayActivity) getActivity()).videoName,
                        ((VideoPlayActivity) getActivity()).coursepicurl,
                        ((VideoPlayActivity) getActivity()).int_id,
                        ((VideoPlayActivity) getActivity()).courseId,
                        ((VideoPlayActivity) getActivity()).sku,
                        AppTypeHelper2.getInstance().getType(getContext()),
                        modle.getResInfo()
                );
                break;
        }
    }


}
