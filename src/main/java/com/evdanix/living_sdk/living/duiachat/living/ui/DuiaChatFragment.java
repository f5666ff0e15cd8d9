/*
 * Runs the chat panel of a live-class screen: it builds the message list, the input bar, the
 * expression and gift pager, and the filter, share and consult buttons. User actions go to a
 * DuiaChatPresenter. The presenter calls back through the DuiaChatView methods (openInput,
 * closeInput, openViewPager, onMessage, onChatFilter, onSelectExp, onSelectGift). Those methods
 * switch between the placeholder bar, the real input bar and the selector panel. They also report
 * visibility changes to the player screen as EventBus events. The host must supply playKit and
 * livingInfo through the setters before setup; initView and initData do nothing useful, or close
 * the activity, when either is missing.
 */
package com.evdanix.living_sdk.living.duiachat.living.ui;

import com.evdanix.living_sdk.living.duiachat.ui.DuiaChatView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.living_sdk.core.helper.DelayCallbacks;
import com.evdanix.living_sdk.core.helper.DelayedTask;
import duia.lorlevia.core.helper.ToastUtil;
import com.evdanix.living_sdk.core.helper.ActionNameUtil;
import com.evdanix.living_sdk.core.helper.DuiaLogger;
import duia.lorlevia.login.core.util.NetworkUtil2;
import com.evdanix.tool_core.utils.SpUtils;
import com.evdanix.living_sdk.living.duiachat.living.adapter.DuiaChatAdapter;
import com.evdanix.living_sdk.living.duiachat.living.adapter.DuiaExpAdapter;
import com.evdanix.living_sdk.living.duiachat.living.adapter.DuiaGiftAdapter;
import com.evdanix.living_sdk.living.duiachat.living.adapter.DuiaImgPagerAdapter;
import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatManager;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatPresenter;
import com.evdanix.living_sdk.living.duiachat.util.ChatUtil;
import com.gensee.view.CoolingView;
import com.gensee.view.PercentLemon;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaLivingStatusMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.OnKeyDownMsg;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.example.duia_customerService.utils.DensityUtil;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.bokecc.ccsskt.example.util.TimeCount;
import com.evdanix.living_sdk.living.view.DuiaGuideLayout;
import com.duiaextral.core.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the view contract, it takes keyboard-state callbacks from the player and timer callbacks
 * from timeCount, which drives the tap counter on the message list.
 */
public class DuiaChatFragment extends BaseFragment implements DuiaChatView, DuiaPlayerInterface.IKeyBoardListener, TimeCount.onTimeListener {
    private static final String TAG = "DUIA_CHAT";

    private SwipeRefreshLayout srl_chat_content;
    private RecyclerView rv_chat_content;
    private RelativeLayout rl_input_false;
    private LinearLayout ll_input_true;
    private LinearLayout ll_expression_selector;
    private LinearLayout lin_chatactionBar;
    private ViewPager vp_expression_selector;
    private TextView tv_tab_expression;
    private TextView tv_tab_gift;
    private ImageView iv_duia_share;
    public FrameLayout rl_duia_consult;
    private CheckBox cb_duia_chatfilter;
    private ImageView iv_xn_redpoint;
    private ImageView iv_kou1_face;
    private ImageView iv_kou2_face;
    private EditText et_chat_content;
    private ImageButton ib_chat_expression;
    private Button bt_chat_send;

    private DuiaGuideLayout guideLayout;//指引图
    /**
     * Cancelled and restarted on every touch-down on the message list. initData registers this
     * fragment with type 1, so itsTimeToDo(1) runs whenever the timer is allowed to finish.
     */
    TimeCount timeCount;
    int clickNum=0;//点击的次数
    int lastDivideNum=0;//上一次除以十的值
    /**
     * Set from (clickNum / 10) % 5, so once set it stays within 0..4; it keeps -1 until the tenth
     * tap.
     */
    int currentShowType=-1;//当前的类型

    //广播接收器注册标示
    boolean mReceiverTag;
    //广播接收器
    private BroadcastReceiver xnReceiver;
    //小能通知监听器
    XNTongzhiListenr xnTongzhiListenr;
    /**
     * Both values are set in onActivityCreated; keyHeight is a third of screenHeight, for example
     * 1920 gives 640.
     */
    int screenHeight = 0;
    int keyHeight = 0;
    /**
     * Rounds clickNum down to a multiple of ten, so a run of taps that stops early loses its
     * partial progress. For example, 27 becomes 20 while lastDivideNum stays 2, so the next event
     * is posted only at the thirtieth tap.
     */
    @Override
    public void itsTimeToDo(int type){
        if(type==1){
            clickNum = clickNum-clickNum%10;
        }

    }

    //聊天的handler
    private ChatHandler mHandler;
    //传递到ChatManager里面的kit;
    private DuiaPlayerInterface.DuiaPlayingInterface playKit;
    //传递到presenter里面的直播间信息
    private LivingInfoBean livingInfo;
    //聊天室中间Adapter
    private DuiaChatAdapter mAdapter;
    /**
     * The Message.what code that ChatHandler treats as an incoming chat message to append to the
     * list.
     */
    private final int PUBLIC_MSG = 100;
    //聊天的presenter
    private DuiaChatPresenter presenter;
    /**
     * Page 0 of the pager holds the expression grid and page 1 the gift grid. The tab clicks and
     * pageChangeListener rely on that order. The callbacks read the presenter field only when
     * tapped, so they work as long as initData has created the presenter by then.
     */
    private void initExpressionPage() {
        List<View> viewList = new ArrayList<>();
        GridView gridView = getGridView();
        gridView.setAdapter(new DuiaExpAdapter(getContext(),new DuiaExpAdapter.SelectInterface() {
            @Override
            public void select(String expression, Drawable drawable) {
                presenter.onSelectExp(expression,drawable);
            }
        }));
        GridView gridView1 = getGridView();
        gridView1.setAdapter(new DuiaGiftAdapter(getContext(), new DuiaGiftAdapter.SelectInterface() {
            @Override
            public void select(String gift, Drawable drawable, View view) {
                presenter.onSelectGift(gift, drawable, view);
            }
        }));
        viewList.add(gridView);
        viewList.add(gridView1);
        DuiaImgPagerAdapter mPagerAdapter = new DuiaImgPagerAdapter(viewList);
        vp_expression_selector.setAdapter(mPagerAdapter);
    }

    /**
     * 获取gridview
     * @return
     */
    private GridView getGridView() {
        // Builds a six-column grid with dp-scaled spacing; the transparent selector removes the
        // default press highlight on cells.
        GridView gridView = new GridView(getContext());
        gridView.setGravity(Gravity.CENTER_HORIZONTAL);
        gridView.setHorizontalSpacing(DensityUtil.dip2px(getContext(), 10));
        gridView.setVerticalSpacing(DensityUtil.dip2px(getContext(), 1));
        gridView.setNumColumns(6);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        return gridView;
    }
    /**
     * Sets button visibility from the action flags in livingInfo and the shared living data; the
     * filter checkbox is hidden when any one of actions 1, 8 or 8192 is present. Nothing happens
     * when livingInfo is null.
     */
    private void initButtonState(){
        if (livingInfo != null) {
            if (!LivingVodHelper.containAction(livingInfo.getActionConfig(), 2048)) { // 动作2048 显示咨询
                rl_duia_consult.setVisibility(View.GONE);
            }else {
                rl_duia_consult.setVisibility(View.VISIBLE);
            }

            if (!LVDataTransfer.getInstance().getLvData().containAction(1024)) { //动作1024 开启分享
                iv_duia_share.setVisibility(View.GONE);
            }

            if (LivingVodHelper.containAction(livingInfo.getActionConfig(), 1)) { // 动作1 不开启只看自己和老师功能
                cb_duia_chatfilter.setVisibility(View.GONE);
            } else if (LivingVodHelper.containAction(livingInfo.getActionConfig(), 8)) { // 动作8 旁听课不开启只看自己和老师功能
                cb_duia_chatfilter.setVisibility(View.GONE);
            } else if (LivingVodHelper.containAction(livingInfo.getActionConfig(), 8192)) {// 动作8192 不开启
                cb_duia_chatfilter.setVisibility(View.GONE);
            } else {
                cb_duia_chatfilter.setVisibility(View.VISIBLE);
                // The guide is built only while the stored flag is 0 or below, so it is created at
                // most once for each preferences file. It is only built here;
                // onLivingStatusMsgCallback shows it later.
                final SpUtils sp = new SpUtils(getActivity(), "SP_NAME_CHAT");
                int isFirst = sp.getInt("SP_KEY_GUILD_CHATFILTER");
                if(isFirst<=0){
                    guideLayout=new DuiaGuideLayout(getActivity());
                    DuiaGuideLayout.Target bubbleTarget=guideLayout.new Target(cb_duia_chatfilter,R.id.iv_guide_chatfilter);
                    bubbleTarget.setLayout(3,4);
                    int offset = DensityUtil.dip2px(getActivity(),3);
                    bubbleTarget.setOffset(offset,offset);
                    guideLayout.addTarget(bubbleTarget);
                    guideLayout.build(getActivity(),R.layout.layout_living_guide);
                    guideLayout.setGuideClickListener(R.id.iv_guide_chatfilter, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            guideLayout.dismiss();
                            sp.putInt("SP_KEY_GUILD_CHATFILTER", 1);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    // The flag is saved as soon as the guide is built, not only on dismiss, so the
                    // guide is not built again even if the user never taps it.
                    sp.putInt("SP_KEY_GUILD_CHATFILTER", 1);
                }

            }
        }
    }

    /**
     * 视频播放界面状态回调
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivingStatusMsgCallback(EventDuiaLivingStatusMsg msg) {
        // Shows the filter guide on any living-status event, but only if initButtonState built
        // one; otherwise the event is ignored.
        if(guideLayout != null) {
                guideLayout.show();
            }
    }

    /**
     * Assigns every view field used elsewhere. Later methods mostly dereference these fields
     * without null checks; only getViewpager, setxiaoNeng, onKeyDown and one branch of
     * keyboadState test for null.
     */
    @Override
    public void findView(View convertView, Bundle savedInstanceState) {
        super.findView(convertView, savedInstanceState);
        srl_chat_content =(SwipeRefreshLayout) findViewById(R.id.srl_chat_content);
        rv_chat_content = (RecyclerView) findViewById(R.id.rv_chat_content);
        rl_input_false = (RelativeLayout) findViewById(R.id.rl_input_false);
        ll_input_true = (LinearLayout) findViewById(R.id.ll_input_true);//输入框和发送按钮所在的layout
        ll_expression_selector = (LinearLayout) findViewById(R.id.ll_expression_selector);
        vp_expression_selector = (ViewPager) findViewById(R.id.vp_expression_selector);//滑动表情+礼物的viewpager
        lin_chatactionBar = (LinearLayout) findViewById(R.id.lin_chatactionBar);
        tv_tab_expression = (TextView) findViewById(R.id.tv_tab_expression);//表情
        tv_tab_gift = (TextView) findViewById(R.id.tv_tab_gift);//礼物
        iv_duia_share = (ImageView) findViewById(R.id.iv_duia_share);//分享给好友
        rl_duia_consult = (FrameLayout) findViewById(R.id.rl_duia_consult);
        cb_duia_chatfilter = (CheckBox) findViewById(R.id.cb_duia_chatfilter);
        iv_xn_redpoint = (ImageView) findViewById(R.id.iv_xn_redpoint);
        iv_kou1_face = (ImageView) findViewById(R.id.iv_kou1_face);
        iv_kou2_face = (ImageView) findViewById(R.id.iv_kou2_face);
        et_chat_content = (EditText) findViewById(R.id.et_chat_content);
        ib_chat_expression = (ImageButton) findViewById(R.id.ib_chat_expression);
        bt_chat_send = (Button) findViewById(R.id.bt_chat_send);

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.duia_living_fragment_chat;
    }
    @Override
    protected String getLogTagName() {
        return TAG;
    }

    /**
     * Sets up the chat manager, EventBus registration, the expression pages, the button states and
     * the text watchers. All of this requires playKit to be set beforehand.
     */
    @Override
    public void initView(View convertView, Bundle savedInstanceState) {
        super.initView(convertView, savedInstanceState);
        DuiaLogger.logger.d("DuiaChatFragment--initView--playKit:"+playKit+"--livingInfo"+livingInfo);
        // Without playKit the chat cannot work, so the user gets a toast and the host activity is
        // finished; EventBus is not registered on this path.
        if (playKit == null) {
            ToastUtil.show("异常！请稍后重新进入");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }else {
            //初始化管理者
            ChatManager.get().init(getActivity(),playKit);

            //注册EventBus
            EventBus.getDefault().register(this);
            //实例化
            initExpressionPage();

            initButtonState();

            // Switches the send button between its selected and normal background depending on
            // whether the field holds any text.
            DelayedTask.watchTextChanges(et_chat_content, new DelayCallbacks.TextChangeCallback() {

                @Override
                public void onTextViewChanges(CharSequence s) {
                    if (s.length() > 0) {
                        bt_chat_send.setBackgroundResource(R.drawable.send_button_sel);

                    } else {
                        bt_chat_send.setBackgroundResource(R.drawable.send_button_normal);
                    }

                }
            });




            // A touch on the field hides the selector panel so that the keyboard and the panel do
            // not show at the same time. Returning false lets the EditText still handle the touch
            // itself, including cursor placement.
            et_chat_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (ll_expression_selector.getVisibility() == View.VISIBLE) {
                        ll_expression_selector.setVisibility(View.GONE);
                    }
                    et_chat_content.setFocusable(true);
                    et_chat_content.setFocusableInTouchMode(true);
                    return false;
                }
            });
        }
    }

    //表情选择区是否显示
    public boolean getViewpager() {
        // Reports true only when the views exist and the selector panel is showing; the host can
        // ask this before the views are created.
        if (ll_expression_selector != null && ll_expression_selector.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Routes every button to the shared clickListener and wires the tab pager and pull-to-refresh.
     */
    @Override
    public void initListener() {
        super.initListener();
        rl_input_false.setOnClickListener(clickListener);
        iv_duia_share.setOnClickListener(clickListener);
        rl_duia_consult.setOnClickListener(clickListener);
        cb_duia_chatfilter.setOnClickListener(clickListener);
        iv_kou1_face.setOnClickListener(clickListener);//输入口口口-1
        iv_kou2_face.setOnClickListener(clickListener);//输入口口口-2
        ib_chat_expression.setOnClickListener(clickListener);
        bt_chat_send.setOnClickListener(clickListener);
        tv_tab_expression.setOnClickListener(clickListener);
        tv_tab_gift.setOnClickListener(clickListener);
        vp_expression_selector.addOnPageChangeListener(pageChangeListener);
        srl_chat_content.setOnRefreshListener(refreshListener);
        srl_chat_content.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.living_color_refresh));
    }


    /**
     * Dispatches each click by view id. The NBSEventTraceEngine enter and exit calls bracket the
     * whole handler, so new branches belong between them.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);

            int id = v.getId();
            if (id == R.id.rl_input_false) {
                // For a class that has action 8, input opens only if action 4096 is also set;
                // other classes always open input through the presenter.
                if (LivingVodHelper.containAction(livingInfo.getActionConfig(), 8)) {// 8 旁听课
                    if (LivingVodHelper.containAction(livingInfo.getActionConfig(), 4096)) {// 4096 旁听课可以发言
                        presenter.openInput();
                    } else {
                        ToastUtil.show("旁听课不能发言");
                    }
                } else {
                    presenter.openInput();
                }

            } else if (id == R.id.iv_duia_share) {
                presenter.onShareMSG(getActivity());

            } else if (id == R.id.cb_duia_chatfilter) {
                // The toast text is chosen from the adapter's state before the toggle. The
                // presenter receives the inverted flag; this fragment's onChatFilter is what
                // passes a flag on to the adapter.
                ToastUtil.show(mAdapter.getShowType() ? "你已关闭了【只看自己和老师】功能" : "你已开启了【只看自己和老师】功能");
                presenter.onChatFilter(!mAdapter.getShowType());

            } else if (id == R.id.rl_duia_consult) {
                presenter.onConsultMSG(getActivity());
                iv_xn_redpoint.setVisibility(View.GONE);
                // Opening consult clears the red dot and asks the notification listener to close
                // its view. xnTongzhiListenr must be set through setXNTongzhiListener before this
                // click.
                xnTongzhiListenr.closXNTongzhiView();
                presenter.tongJi(0,getActivity());

            } else if (id == R.id.iv_kou1_face) {
                // Fills the field with a preset string resource and clicks send, so the preset
                // message goes through the same validation and network checks as typed text.
                et_chat_content.setText(R.string.liaotiankou1);
                bt_chat_send.performClick();
            } else if (id == R.id.iv_kou2_face) {
                et_chat_content.setText(R.string.liaotiankou2);
                bt_chat_send.performClick();
            } else if (id == R.id.ib_chat_expression) {
                // Goes through the presenter with index 1 rather than calling openViewPager
                // directly; index 1 makes an open keyboard close the input when the panel is
                // already showing.
                presenter.openViewPager(1);
            } else if (id == R.id.bt_chat_send) {
                sendMessage();
            } else if (id == R.id.tv_tab_expression) {
                vp_expression_selector.setCurrentItem(0);
            } else if (id == R.id.tv_tab_gift) {
                vp_expression_selector.setCurrentItem(1);
            }

            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Marks the chosen tab with the white background and the other tab with the grey one;
     * positions outside 0 and 1 change nothing.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            if (position == 0) {
                tv_tab_gift.setBackgroundResource(R.color.fff);
                tv_tab_expression.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_e3e3e3));
            } else if (position == 1) {
                tv_tab_gift.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cl_e3e3e3));
                tv_tab_expression.setBackgroundResource(R.color.fff);
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    //下拉加载更多消息
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Waits 500 ms on a new Handler before stopping the spinner. It then asks the adapter
            // to load older items and shows a toast when refreshMore reports nothing more.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    srl_chat_content.setRefreshing(false);
                    if (!mAdapter.refreshMore()) {
                        ToastUtil.show("没有更多数据可加载");
                    }
                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    };

    // 发送消息
    private void sendMessage() {
        // Input is closed first, so the bar collapses even when validation then fails; on failure
        // the text stays in the field.
        closeInput();
        String content = et_chat_content.getText().toString().trim();
        // A non-empty string from checkSendMSG is an error message to show; the network is checked
        // only after the content passes.
        String errorText = ChatUtil.checkSendMSG(getActivity(), content);
        if (!TextUtils.isEmpty(errorText)) {
            ToastUtil.show(errorText);
        } else if (!NetworkUtil2.isNetworkAvailable()) {
            ToastUtil.show(LivingUtil.context.getString(R.string.net_error_tip));
        }else {
            DuiaChatMessage chatMSG = new DuiaChatMessage();
            String livingName = livingInfo.getNickName();
            // With action 512 in the shared data, a nickname "nick" is sent as "nick_VIP";
            // otherwise it is sent unchanged. Plain text and rich text both get the trimmed
            // content.
            if (LVDataTransfer.getInstance().getLvData().containAction(512)) { // 512 名字加_VIP
                chatMSG.setSendName(livingName + "_VIP");
            } else {
                chatMSG.setSendName(livingName);
            }
            chatMSG.setStr_text(content);
            chatMSG.setStr_rich(content);

            presenter.sendMessage(getActivity(), chatMSG);
            // The field is cleared only after a message is handed to the presenter.
            et_chat_content.setText("");
            ChatUtil.closeInputMethod(getActivity());
        }

    }

    @Override
    public void initData() {
        super.initData();

        // Everything here needs both playKit and livingInfo; if either is missing, none of the
        // list, presenter, handler or timer is created.
        if (playKit != null && livingInfo != null) {
            initXNReciver();
            resetXNUI();
            // A 2000/1000 TimeCount that reports back through itsTimeToDo with type 1.
            timeCount = new TimeCount(2000,1000);
            timeCount.setOnTimeFinish(this,1);
            mHandler = new ChatHandler(this);
            presenter = new DuiaChatPresenter(this);
            presenter.init(livingInfo);
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            itemAnimator.setRemoveDuration(0);
            itemAnimator.setAddDuration(50);
            rv_chat_content.setItemAnimator(itemAnimator);
            // Reverse layout combined with stack-from-end puts adapter position 0 at the bottom of
            // the list. That is why scrollToPosition(0) and a first visible position of 0 both
            // mean the list is at its newest end.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setStackFromEnd(true);
            linearLayoutManager.setReverseLayout(true);
            //添加recyclerView
            rv_chat_content.addItemDecoration(new SpaceItemDecoration(30));
            // The decoration adds a raw 30 pixels below each item, without dp scaling.
            rv_chat_content.setLayoutManager(linearLayoutManager);
            // The adapter keeps the presenter and the layout manager, which it uses for its own
            // paging and scrolling.
            mAdapter = new DuiaChatAdapter(getActivity(), presenter,linearLayoutManager);
            rv_chat_content.setAdapter(mAdapter);
            rv_chat_content.setHasFixedSize(true);

            // A touch-down on the list closes open input and counts taps. It returns false so that
            // scrolling still works.
            rv_chat_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (ll_input_true.getVisibility() == View.VISIBLE) {
                                closeInput();
                                try {
                                    ChatUtil.closeInputMethod(getActivity());
                                }catch (Exception e){
                                    DuiaLogger.e("DuiaChatFragment","e:键盘收"+e.toString());
                                }

                            }
                            // Restarting the timer on every tap means the roll-back in itsTimeToDo
                            // only happens after a pause in tapping.
                            timeCount.cancel();
                            timeCount.start();
                            // An event with -1 is posted on every tap; a second event with
                            // currentShowType follows only when a new multiple of ten is reached.
                            EventBus.getDefault().post(new EventDuiaSDKMsg(11,-1));
                            clickNum++;
                            int divideNum = clickNum/10;
                            // For example, the 10th tap gives divideNum 1 and type 1, the 40th
                            // gives type 4, and the 50th gives divideNum 5 and type 0, so the type
                            // cycles through 0..4.
                            if(divideNum!=lastDivideNum){
                                currentShowType = divideNum%5;
                                EventBus.getDefault().post(new EventDuiaSDKMsg(11, currentShowType));
                                lastDivideNum = divideNum;
                            }


                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }
                    return false;
                }
            });

            // The first four bounds are the new layout and the last four the old one, so bottom1 <
            // bottom2 means the list has become shorter, for example when the keyboard opens.
            rv_chat_content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left1, int top1, int right1, int bottom1, int left2, int top2, int right2, int bottom2) {
                    //列表变矮时滚动到最新消息
                    if (bottom1 < bottom2) {
                        // Posted so that the scroll runs after the current layout pass;
                        // auto-scroll is turned back on because the list is now at its newest
                        // item.
                        rv_chat_content.post(new Runnable() {
                            @Override
                            public void run() {
                                rv_chat_content.scrollToPosition(0);
                                mAdapter.setIsAutoScroll(true);
                            }
                        });
                    }
                }
            });
            // When scrolling stops, auto-scroll stays on only if position 0 is visible. Scrolling
            // up to older messages turns it off, so new messages do not pull the view away.
            rv_chat_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        //第一个可见的item的位置
                        int pos = layoutManager.findFirstVisibleItemPosition();
                        mAdapter.setIsAutoScroll(pos == 0 ? true : false);
                    }
                }
            });

        }




    }

    //小能消息广播接收器
    private void initXNReciver() {
        // The receiver object is created only once, but it is registered only for non-VIP classes
        // that have action 2048. mReceiverTag records whether it was registered, so that onDestroy
        // unregisters only in that case.
        if (xnReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ActionNameUtil.buildAction(".livingsdk.action.xntips"));
            xnReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals(ActionNameUtil.buildAction(".livingsdk.action.xntips"))) {
                        int total  = intent.getIntExtra("total", 0);
                        resetXNUI(total);
                    }
                }
            };
            //注册小能消息接收器
            if (!livingInfo.isVIP() && LivingVodHelper.containAction(livingInfo.getActionConfig(), 2048)) {
                // The total extra defaults to 0 when absent, and resetXNUI(0) hides the red dot.
                getActivity().registerReceiver(xnReceiver, filter);
                mReceiverTag = true;
            }
        }
    }
    //重置小能UI
    private void resetXNUI(){
        // Sends a broadcast whose action is the application package name plus a fixed suffix; this
        // fragment itself does not register for that action.
        Intent intent =new Intent();
        intent.setAction(AppContext.getApplication().getPackageName() + "xnunreadmessage");
        getActivity().sendBroadcast(intent);

    }
    //重置小能消息
    private void resetXNUI(int total){
        // For example, a total of 3 in a non-VIP class with action 2048 shows the dot and calls
        // showXNTongzhiView; a total of 0 always hides the dot, whatever the class type.
        if (total != 0) {
            if (!livingInfo.isVIP() && LivingVodHelper.containAction(livingInfo.getActionConfig(), 2048)) {
                iv_xn_redpoint.setVisibility(View.VISIBLE);
                xnTongzhiListenr.showXNTongzhiView();
            }
        } else {
            iv_xn_redpoint.setVisibility(View.GONE);
        }
    }
    /**
     * The host may call this before the views exist, so a null dot view is simply skipped.
     */
    public void setxiaoNeng(boolean isxianNeng) {
        if (iv_xn_redpoint != null) {
            if (isxianNeng) {
                iv_xn_redpoint.setVisibility(View.VISIBLE);
            } else {
                iv_xn_redpoint.setVisibility(View.GONE);
            }
        }
    }

    //自定义间距
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * The spacing in pixels, applied as a bottom offset to every item.
         */
        int mSpace;
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = mSpace;
        }

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }
    }


    //在主线程把收到的消息加入列表
    private class ChatHandler extends Handler{
        /**
         * Holds the fragment weakly; messages that arrive after it is gone are dropped. Appending
         * to mAdapter happens on the thread whose looper created this handler in initData.
         */
        WeakReference<DuiaChatFragment> weakReference;

        public ChatHandler(DuiaChatFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only PUBLIC_MSG is handled; a null payload or any other code is ignored.
            if (weakReference.get() != null) {
                switch (msg.what) {
                    case PUBLIC_MSG:
                        DuiaChatMessage message = (DuiaChatMessage) msg.obj;
                        if (message != null) {
                            mAdapter.addItem(message);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onSelectExp(String expression, Drawable drawable) {
        // Inserts the span the presenter builds for the expression at the cursor position instead
        // of appending it at the end.
        et_chat_content.getText().insert(et_chat_content.getSelectionStart(),presenter.convetToSpan(expression));
    }

    @Override
    public void onSelectGift(String gift, Drawable drawable, View view) {
        // A gift is sent only when the network is available and its cell is a CoolingView whose
        // cooling image is hidden and whose reset state is idle. Other taps during the cooldown
        // are ignored.
        if(!NetworkUtil2.isNetworkAvailable()){
            ToastUtil.show(LivingUtil.context.getString(R.string.net_error_tip));
        }else {
            if (view instanceof  CoolingView) {
                final CoolingView cv = (CoolingView) view;
                if (cv.getIv_Cooling().getVisibility() == View.GONE) {
                    cv.resetViewState();
                    if (cv.getViewState() == CoolingView.STATE.idle) {
                        // The gift goes out as ordinary chat text through the send button, so it
                        // passes the same checks in sendMessage.
                        et_chat_content.setText(gift);
                        bt_chat_send.performClick();
                        cv.startCount();
                        // callBack is a static field of CoolingView, so each gift send replaces it
                        // with a callback that resets the cell used most recently.
                        CoolingView.callBack = new PercentLemon.IdleCallBack() {
                            @Override
                            public void viewIdleOrNot() {
                                cv.resetViewState();
                            }
                        };
                    }
                }
            }
        }
    }

    @Override
    public void onMessage(DuiaChatMessage message) {
        // Passes the message through mHandler so that the adapter is changed on the handler's
        // thread and not on the caller's.
        Message msg = Message.obtain();
        msg.what = PUBLIC_MSG;
        msg.obj = message;
        mHandler.sendMessage(msg);
    }

    @Override
    public void openInput() {
        //通知直播界面输入框已打开
        EventBus.getDefault().post(new EventDuiaSDKMsg(11,"gone"));
        // Replaces the placeholder bar with the real input bar, focuses the field and opens the
        // keyboard, and hides the selector panel so only one of the two shows.
        rl_input_false.setVisibility(View.GONE);
        ll_input_true.setVisibility(View.VISIBLE);
        et_chat_content.requestFocus();
        lin_chatactionBar.setVisibility(View.VISIBLE);
        ChatUtil.showInputMethod(getContext(), et_chat_content);
        ll_expression_selector.setVisibility(View.GONE);

    }

    @Override
    public void closeInput() {
        // With action 2 the player screen gets "hidePeople", otherwise "visible", as it returns to
        // its state without input.
        if(LivingVodHelper.containAction(livingInfo.getActionConfig(), 2)){
            EventBus.getDefault().post(new EventDuiaSDKMsg(11,"hidePeople"));
        }else {
            EventBus.getDefault().post(new EventDuiaSDKMsg(11,"visible"));
        }
        et_chat_content.clearFocus();
        rl_input_false.setVisibility(View.VISIBLE);
        ll_input_true.setVisibility(View.GONE);
        ll_expression_selector.setVisibility(View.GONE);
        // Any exception from hiding the keyboard is swallowed, so closing the bar still completes.
        try {
            LivingUtil.hiddenInput(getActivity());
        }catch (Exception e){
        }
    }

    /**
     * 设置是否只看自己和老师
     * @param showType
     */
    @Override
    public void onChatFilter(boolean showType) {
        // Passes the filter flag straight to the adapter, which decides which messages to list.
        mAdapter.setShowType(showType);

    }

    @Override
    public void openViewPager(int index) {
        // When the panel is showing and the keyboard is active, index 1 closes input and any other
        // index reopens it; with no active keyboard, input is closed. The panel is hidden in every
        // case. When the panel is hidden, a visible placeholder opens input first; otherwise the
        // panel is shown and the keyboard is closed.
        if (ll_expression_selector.getVisibility() == View.VISIBLE) {
            // 有软键盘，点表情按钮，需要先显示原输入框，再关键盘；无软键盘点表情按钮直接打开输入框
            InputMethodManager im =  (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im.isActive()) {
                if (index == 1) {
                    closeInput();
                } else {
                    openInput();
                }
            } else {
                closeInput();
            }
            ll_expression_selector.setVisibility(View.GONE);
        } else {
            if (rl_input_false.getVisibility()== View.VISIBLE) {
                openInput();
            } else {
                ll_expression_selector.setVisibility(View.VISIBLE);
                ChatUtil.closeInputMethod(getActivity());
            }
        }
    }

    @Override
    public void keyboadState(int state) {
        // State -2 closes input through the presenter unless the selector panel is showing. State
        // -3 switches back from the panel when the keyboard is active and then redraws the whole
        // list. Other states are ignored.
        switch (state) {
            case -2:
                if(ll_expression_selector!=null && ll_expression_selector.getVisibility()==View.VISIBLE){

                }else if(presenter!=null){
                    presenter.closeInput();
                }
                break;
            case -3:
                if(getActivity()!=null){
                    InputMethodManager im =  (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(im.isActive() && ll_expression_selector.getVisibility()==View.VISIBLE){
                        presenter.openViewPager(0);
                    }
                }
                // Runs for state -3 even when the panel branch is skipped.
                mAdapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a restore, playKit cannot come back from the bundle, so the activity is finished
        // when it is missing. livingInfo, which is saved as a Serializable, is read back only if
        // no setter has already supplied it.
        if(savedInstanceState != null) {
            DuiaLogger.logger.d("DUIA_CHAT","DuiaChatFragment is onActivityCreated playKit"+playKit+"livingInfo"+livingInfo);
            if(this.playKit == null){
                if(getActivity() != null) {
                    getActivity().finish();
                }
            }else {
                if(this.livingInfo == null) {
                    this.livingInfo = (LivingInfoBean) savedInstanceState.getSerializable("livingInfo");
                }
            }
            DuiaLogger.logger.d("DUIA_CHAT","DuiaChatFragment is onActivityCreated playKit"+playKit+"livingInfo"+livingInfo);
        }
        // Uses the display height in pixels; a height of 1920 gives a keyHeight of 640.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only livingInfo is saved; onActivityCreated reads it back under the same "livingInfo"
        // key.
        outState.putSerializable("livingInfo",livingInfo);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed only if initData created it.
        if(presenter != null) {
            presenter.destroy();
        }
        if(xnReceiver != null) {
            // Unregisters only when initXNReciver actually registered the receiver; the field is
            // cleared either way.
            if (mReceiverTag) {
                getActivity().unregisterReceiver(xnReceiver);
            }
        }
        xnReceiver = null;


        // Unregisters on every path, including the one where initView finished the activity
        // without registering.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //小能通知监听
    public interface XNTongzhiListenr {
        /**
         * Called when a nonzero unread total arrives for a non-VIP class with action 2048;
         * closXNTongzhiView is called when the consult button is tapped.
         */
        void showXNTongzhiView();
        void closXNTongzhiView();
    }

    /**
     * @Description  设置小能通知监听
     * @param XNTongzhiListenr
     */
    public void setXNTongzhiListener(XNTongzhiListenr XNTongzhiListenr){
        // Must be set before an unread broadcast arrives or the consult button is tapped, because
        // both call the listener without a null check.
        this.xnTongzhiListenr = XNTongzhiListenr;
    }

    /**
     *  设置PlayKit
     */
    public void setPlayKit(DuiaPlayerInterface.DuiaPlayingInterface playKit) {
        // Must be called before initView; without it the fragment closes its activity.
        this.playKit = playKit;
    }

    /**
     * 设置LivingInfo
     * @param livingInfo
     */
    public void setLivingInfo(LivingInfoBean livingInfo) {
        // Needed before initData for the chat to be set up; after a restore it can also come from
        // the saved bundle.
        this.livingInfo = livingInfo;
    }




    /**
     * Only a back key-down is handled. If the input bar is not open, or the views are not created
     * yet, an OnKeyDownMsg is posted and true is returned to consume the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写按回键，如果输入框打开，需要先关闭输入框
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (ll_input_true == null || ll_input_true.getVisibility() != View.VISIBLE) {
                EventBus.getDefault().post(new OnKeyDownMsg());
                return true;
            } else {
                // When the input bar is open it is closed and false is returned, so the key is
                // reported as not consumed.
                closeInput();
            }
        }
        return false;
    }




}
