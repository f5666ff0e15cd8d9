/*
 * Runs the chat panel of a live session. Incoming messages pass through a Handler that holds the
 * fragment weakly, into a RecyclerView anchored at the bottom. Outgoing text goes through a
 * validation step, a network check and a sensitive-word check before the presenter sends it.
 * Clicks are routed through DuiaChatPresenter, which is built with this fragment as its view; the
 * overridden view methods switch between the collapsed input bar, the expanded input row and the
 * expression/gift pager. livingInfo and the notice listener are dereferenced without null checks,
 * so their setters must be called before the view is built. Taps on the list and panel changes are
 * forwarded as EventBus messages with code 11.
 */
package com.evdanix.living_sdk.living.duiachat.ui;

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
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.duiachat.adapter.DuiaChatAdapter;
import com.evdanix.living_sdk.living.duiachat.adapter.DuiaExpAdapter;
import com.evdanix.living_sdk.living.duiachat.adapter.DuiaGiftAdapter;
import com.evdanix.living_sdk.living.duiachat.adapter.DuiaImgPagerAdapter;
import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.model.ChatManager;
import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatPresenter;
import com.evdanix.living_sdk.living.duiachat.util.ChatUtil;
import com.evdanix.living_sdk.living.duiachat.view.CoolingView;
import com.evdanix.living_sdk.living.duiachat.view.PercentLemon;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.bokecc.ccsskt.example.util.TimeCount;
import com.duiaextral.core.BaseFragment;
import com.gensee.holder.chat.LivingUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import duia.lorlevia.core.base.a_2;
import duia.lorlevia.core.d.a.b_2;
import duia.lorlevia.core.e.j;
import duia.lorlevia.core.helper.XNHelper;
import duia.lorlevia.core.helper.d_2;
import duia.lorlevia.core.helper.y;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as DuiaChatView for the presenter, as the keyboard-state listener (keyboadState), and as
 * TimeCount's callback (itsTimeToDo).
 */
public class DuiaChatFragment extends BaseFragment implements DuiaChatView, DuiaPlayerInterface.IKeyBoardListener , TimeCount.onTimeListener{
    private static final String TAG = "DUIA_";
    //ui相关
    private SwipeRefreshLayout srl_chat_content;
    private RecyclerView rv_chat_content;
    private RelativeLayout rl_input_false;
    private LinearLayout ll_input_true;
    private LinearLayout ll_expression_selector;
    private ViewPager vp_expression_selector;
    private LinearLayout lin_chatactionBar;
    private TextView tv_tab_expression;
    private TextView tv_tab_gift;
    public FrameLayout rl_duia_consult;

    private ImageView iv_duia_share;
    private ImageView iv_xn_redpoint;
    private ImageView iv_kou1_face;
    private ImageView iv_kou2_face;

    private EditText et_chat_content;
    private ImageButton ib_chat_expression;
    private Button bt_chat_send;
    //handler
    private ChatHandler mHandler;
    //自定义接口
    private DuiaPlayerInterface.DuiaPlayingInterface playKit;
    /**
     * Set through setXNTongzhiListener and called without a check in resetXNUI and in the consult
     * click, so it must be set before either can run.
     */
    XNTongzhiListenr xnTongzhiListenr;
    //数据相关
    private DuiaChatPresenter presenter;
    private DuiaChatAdapter mAdapter;
    private LivingInfoBean livingInfo;

    private String str_sensitive;//敏感词
    private int counter_sensitive;//获取敏感词的次数

    public void setXNTongzhiListener(XNTongzhiListenr listener){
        xnTongzhiListenr = listener;
    }

    /**
     * Handed to ChatManager.init in initView, so it has to be set before the view is initialised.
     */
    public void setPlayKit(DuiaPlayerInterface.DuiaPlayingInterface kit){
        playKit = kit;
    }


    /**
     * Read without a null check in initView, initData, sendMessage, closeInput and the click
     * handler, so it must be set before the fragment builds its views.
     */
    public void setLivingInfo(LivingInfoBean livingInfo) {
        this.livingInfo = livingInfo;
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.living_fragment_chat;
    }

    @Override
    protected String getLogTagName() {
        return TAG;
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        super.findView(v, savedInstanceState);

        srl_chat_content = (SwipeRefreshLayout) findViewById(R.id.srl_chat_content);
        rv_chat_content = (RecyclerView) findViewById(R.id.rv_chat_content);
        rl_input_false = (RelativeLayout) findViewById(R.id.rl_input_false);
        ll_input_true = (LinearLayout) findViewById(R.id.ll_input_true);
        ll_expression_selector = (LinearLayout) findViewById(R.id.ll_expression_selector);
        vp_expression_selector = (ViewPager) findViewById(R.id.vp_expression_selector);
        lin_chatactionBar = (LinearLayout) findViewById(R.id.lin_chatactionBar);
        tv_tab_expression = (TextView) findViewById(R.id.tv_tab_expression);
        tv_tab_gift = (TextView) findViewById(R.id.tv_tab_gift);
        iv_duia_share = (ImageView) findViewById(R.id.iv_duia_share);
        rl_duia_consult = (FrameLayout) findViewById(R.id.rl_duia_consult);
        iv_xn_redpoint = (ImageView) findViewById(R.id.iv_xn_redpoint);
        iv_kou1_face = (ImageView) findViewById(R.id.iv_kou1_face);
        iv_kou2_face = (ImageView) findViewById(R.id.iv_kou2_face);
        et_chat_content = (EditText) findViewById(R.id.et_chat_content);
        ib_chat_expression = (ImageButton) findViewById(R.id.ib_chat_expression);
        bt_chat_send = (Button) findViewById(R.id.bt_chat_send);

    }

    /**
     * Cancelled and restarted on every tap of the list; its callback registered with what 1
     * arrives in itsTimeToDo.
     */
    TimeCount timeCount;
    /**
     * Counts taps on the chat list; each time clickNum/10 changes, a new show type is posted.
     */
    int clickNum = 0;
    int lastDivideNum = 0;
    /**
     * Stays -1 until the tenth tap, then is clickNum/10 modulo 5, so it cycles 1, 2, 3, 4, 0.
     */
    int currentShowType = -1;

    @Override
    public void itsTimeToDo(int what) {
        // Rounds clickNum down to a multiple of ten, dropping the taps since the last step: 27
        // becomes 20. lastDivideNum is left at 2, so taps 21 to 29 post nothing new and the 30th
        // posts type 3.
        if(what == 1){
            clickNum = clickNum - clickNum%10;
        }
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        //初始化表情
        ChatManager.get().init(getActivity(), playKit);
        initExpressionPage();
        // The consult entry is hidden only for VIP viewers whose UI config lacks config_xn;
        // non-VIP viewers always see it, and so do VIPs with config_xn.
        if (livingInfo.isVIP() && !StringUtils.subStrNull(livingInfo.getLivingvod_ui_configs()).contains("config_xn")) {
            rl_duia_consult.setVisibility(View.GONE);
        } else {
            rl_duia_consult.setVisibility(View.VISIBLE);
        }

        // The callback gives the send button its selected background while the field holds at
        // least one character and the normal one when empty; the length is not trimmed, so spaces
        // alone select it.
        d_2.b(et_chat_content, new a_2.c_2() {
            @Override
            public void onTextViewChanges(CharSequence s) {
                if(s.length()>0){
                    bt_chat_send.setBackgroundResource(R.drawable.send_button_sel);
                }else{
                    bt_chat_send.setBackgroundResource(R.drawable.send_button_normal);
                }
            }
        });
    }

    /**
     * True only when the expression/gift panel has been found and is shown; false before findView
     * has assigned it.
     */
    public boolean getViewpager() {
        return ll_expression_selector!=null && ll_expression_selector.getVisibility()==View.VISIBLE;
    }

    @Override
    public void initListener() {
        super.initListener();
        rl_input_false.setOnClickListener(clickListener);
        iv_duia_share.setOnClickListener(clickListener);
        rl_duia_consult.setOnClickListener(clickListener);
        iv_kou1_face.setOnClickListener(clickListener);
        iv_kou2_face.setOnClickListener(clickListener);
        ib_chat_expression.setOnClickListener(clickListener);
        bt_chat_send.setOnClickListener(clickListener);

        tv_tab_expression.setOnClickListener(clickListener);
        tv_tab_gift.setOnClickListener(clickListener);
        vp_expression_selector.addOnPageChangeListener(pageChangeListener);

        // Pulling the list down runs refreshListener, which asks the adapter for more items.
        srl_chat_content.setOnRefreshListener(refreshListener);
        srl_chat_content.setColorSchemeColors(Color.parseColor("#47c88a"));
    }


    @Override
    public void initData() {
        super.initData();
        // resetXNUI runs before the receiver is registered, so the red point reflects the current
        // count right away and later broadcasts update it.
        resetXNUI();
        initXNReciver();
        // Created once here; setOnTimeFinish registers this fragment with what 1, which
        // itsTimeToDo checks.
        timeCount = new TimeCount(2000,1000);
        timeCount.setOnTimeFinish(this,1);
        // mHandler binds to the looper of the thread running initData, so every addItem from
        // onMessage runs on that thread whatever thread called onMessage.
        mHandler = new ChatHandler(this);
        // The presenter must exist before DuiaChatAdapter, which receives it, and init reads
        // livingInfo, so setLivingInfo must already have been called.
        presenter = new DuiaChatPresenter(this);
        presenter.init(livingInfo);
        rv_chat_content.setItemAnimator(new DefaultItemAnimator());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // With reverseLayout, position 0 sits at the bottom edge and later positions stack upward;
        // the scroll code below treats position 0 as the bottom of the chat.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        // Adds a 30-pixel gap below every row.
        rv_chat_content.addItemDecoration(new SpaceItemDecoration(30));
        rv_chat_content.setLayoutManager(layoutManager);
        mAdapter = new DuiaChatAdapter(getActivity(), presenter,layoutManager);
        rv_chat_content.setAdapter(mAdapter);
        rv_chat_content.setHasFixedSize(true);
        rv_chat_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is counted; returning false leaves the event to the
                // RecyclerView, so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    // A tap on the list collapses an open input row and hides the keyboard; any
                    // exception while hiding is caught so the tap is still counted.
                    if (ll_input_true.getVisibility() == View.VISIBLE){
                        closeInput();
                        try{
                            ChatUtil.closeInputMethod(getActivity());
                        }catch (Exception e){
                            j.c("DuiaChatFragment","e:键盘收" +e.toString());
                        }
                    }
                    timeCount.cancel();
                    timeCount.start();
                    // Every tap posts code 11 with -1 first; the computed show type is posted only
                    // when clickNum crosses a multiple of ten. Example: taps 1 to 9 post only -1;
                    // tap 10 gives 10/10 = 1, which differs from lastDivideNum 0, so type 1 is
                    // posted; tap 50 gives 5 % 5 = 0.
                    EventBus.getDefault().post(new EventDuiaSDKMsg(11,-1));
                    clickNum++;
                    int dideNum = clickNum/10;
                    if(dideNum != lastDivideNum){
                        currentShowType=dideNum%5;
                        EventBus.getDefault().post(new EventDuiaSDKMsg(11,currentShowType));
                        lastDivideNum = dideNum;
                    }
                }
                return false;
            }
        });
        rv_chat_content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the list shrank; the scroll is posted so it runs after
                // this layout pass, returning to position 0 and turning auto-scroll back on.
                if (bottom < oldBottom){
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
        rv_chat_content.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops: auto-scroll is on while position 0, the
                // bottom row, is the first visible item, and off once the user has scrolled away
                // from it; mAdapter reads this flag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    int firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition == 0){
                        mAdapter.setIsAutoScroll(true);
                    }else{
                        mAdapter.setIsAutoScroll(false);
                    }
                }
            }
        });
        // First fetch of the sensitive-word list; sendMessage may retry while it is empty.
        str_sensitive = presenter.getSensitive(getActivity());
    }
    public void setxiaoNeng(boolean b){
        // Guarded because this public setter can be called before findView has assigned the view.
        if(iv_xn_redpoint != null){
            if(b){
                iv_xn_redpoint.setVisibility(View.VISIBLE);
            }else{
                iv_xn_redpoint.setVisibility(View.GONE);
            }
        }

    }

    private void sendMessage() {
        // The trimmed text is both validated and sent, so surrounding spaces never reach the
        // presenter.
        String content = et_chat_content.getText().toString().trim();
        String str = ChatUtil.checkSendMSG(getActivity(), content);
        // Three outcomes in order: a non-empty result from checkSendMSG goes to y.a and nothing is
        // sent; with no network the net_error_tip string goes to y.a; only otherwise is a message
        // built. The field keeps its text in the first two cases.
        if (!TextUtils.isEmpty(str)) {
            y.a(str);
        }else if(!LivingUtils.hasNetWorkConection(LivingUtil.context)){
            y.a(LivingUtil.context.getString(R.string.net_error_tip));
        } else {
            DuiaChatMessage chat = new DuiaChatMessage();
            chat.setSendName(livingInfo.getNickName());
            chat.setStr_text(content);
            chat.setStr_rich(content);
            // checkChat uses the word list as currently loaded; only on a send it flags, and only
            // while the list is empty, is the list fetched again, at most three times over the
            // fragment's life. Flagged text goes to sendBadMessage, the rest to sendMessage.
            if(LivingUtils.checkChat(content,getActivity(),str_sensitive)){
                if(TextUtils.isEmpty(str_sensitive) && counter_sensitive < 3){
                    str_sensitive = presenter.getSensitive(getActivity());
                    counter_sensitive++;
                }
                presenter.sendBadMessage(chat);
            }else{
                presenter.sendMessage(chat);
            }
            //清空信息
            et_chat_content.setText("");
            ChatUtil.closeInputMethod(getActivity());
        }
    }

    private void initExpressionPage() {
        // Page order is fixed: index 0 is the expression grid and index 1 the gift grid, matching
        // the tab clicks and onPageSelected.
        List<View> list = new ArrayList<View>();
        GridView grid = getGridView();
        grid.setAdapter(new DuiaExpAdapter(getContext(), new DuiaExpAdapter.SelectInterface() {
            @Override
            public void select(String text, Drawable div) {
                // Selections go to presenter, which initData creates, so it must be set before the
                // first tap on a grid.
                presenter.onSelectExp(text, div);
            }
        }));
        GridView grid1 = getGridView();
        grid1.setAdapter(new DuiaGiftAdapter(getContext(), new DuiaGiftAdapter.SelectInterface() {
            @Override
            public void select(String text, Drawable div,View view) {
                // The tapped cell is passed along so onSelectGift can run its cooldown.
                presenter.onSelectGift(text, div, view);
            }
        }));
        list.add(grid);
        list.add(grid1);
        DuiaImgPagerAdapter mPagerAdapter = new DuiaImgPagerAdapter(list);
        vp_expression_selector.setAdapter(mPagerAdapter);
    }

    private GridView getGridView() {
        GridView grid = new GridView(getContext());
        grid.setGravity(Gravity.CENTER_HORIZONTAL);
        grid.setHorizontalSpacing(LivingUtils.dip2px(getContext(), 20));
        grid.setVerticalSpacing(LivingUtils.dip2px(getContext(), 10));
        // Six columns; the 20 and 10 spacing values go through LivingUtils.dip2px, and a fully
        // transparent ColorDrawable removes the pressed highlight.
        grid.setNumColumns(6);
        grid.setSelector(new ColorDrawable(0));
        return grid;
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The enter and exit calls bracket the whole dispatch, so any new branch belongs
            // between them.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            int id = v.getId();
            if (id == R.id.rl_input_false) {
                // Viewers whose UI config contains config_otherclass cannot open the input; a
                // notice that auditing classes cannot speak goes to y.a instead.
                if(StringUtils.subStrNull(livingInfo.getLivingvod_ui_configs()).contains("config_otherclass")) {
                    y.a("旁听课不能发言");
                } else {
                    presenter.openInput();
                }
            } else if (id == R.id.iv_duia_share) {
                presenter.onShareMSG(getActivity());
            }else if (id == R.id.rl_duia_consult) {
                presenter.onConsultMSG(getActivity());
                // Opening the consult hides the red point and tells the listener to close the
                // notice view.
                iv_xn_redpoint.setVisibility(View.GONE);
                xnTongzhiListenr.closXNTongzhiView();
                presenter.tongJi(0,getActivity());
            } else if (id == R.id.iv_kou1_face) {
                // The preset phrase is put in the field and sent by clicking the send button, so
                // it passes through the same checks as typed text.
                et_chat_content.setText(R.string.liaotiankou1);
                bt_chat_send.performClick();
            } else if (id == R.id.iv_kou2_face) {
                et_chat_content.setText(R.string.liaotiankou2);
                bt_chat_send.performClick();
            } else if (id == R.id.ib_chat_expression) {
                // Type 1 makes openViewPager close the input, rather than reopen it, when the
                // panel is open and the keyboard active.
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
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // Page 0 gives the expression tab cl_e3e3e3 and the gift tab fff; page 1 swaps them.
            if (position == 0) {
                tv_tab_gift.setBackgroundResource(R.color.fff);
                tv_tab_expression.setBackgroundColor(getResources().getColor(R.color.cl_e3e3e3));
            } else if (position == 1) {
                tv_tab_gift.setBackgroundColor(getResources().getColor(R.color.cl_e3e3e3));
                tv_tab_expression.setBackgroundResource(R.color.fff);
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * The what code for chat messages passed from onMessage to ChatHandler.
     */
    private final int PUBLIC_MSG = 100;

    /**
     * Holds the fragment through a WeakReference and returns early once it has been collected;
     * only PUBLIC_MSG is handled and other codes are ignored.
     */
    private class ChatHandler extends Handler {
        WeakReference<DuiaChatFragment> weakReference;

        public ChatHandler(DuiaChatFragment fragment) {
            weakReference = new WeakReference<DuiaChatFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case PUBLIC_MSG:
                    DuiaChatMessage chat = (DuiaChatMessage) msg.obj;
                         // A null payload is dropped rather than passed to the adapter.
                         if (chat != null) {
                            mAdapter.addItem(chat);
                        }
                    break;
            }
        }
    }


    @Override
    public void onSelectExp(String text, Drawable div) {
        // The presenter turns the expression text into a span, which is inserted at the cursor
        // rather than appended.
        et_chat_content.getText().insert(et_chat_content.getSelectionStart(), presenter.convetToSpan(text));
    }
    @Override
    public void onSelectGift(final String text, Drawable div, final View view) {
        // With no network only a notice goes to y.a. A CoolingView whose cooling image is gone is
        // reset; if it is then idle, its text is sent through the send button and its countdown
        // starts, while taps during the cooldown do nothing. Any other view is only logged.
        if(!LivingUtils.hasNetWorkConection(LivingUtil.context)){
            y.a(LivingUtil.context.getString(R.string.net_error_tip));
        }else if(view instanceof CoolingView){
            final CoolingView cv = (CoolingView) view;
            if(cv.getIv_Cooling().getVisibility()== View.GONE){
                cv.resetViewState();
                if(cv.getViewState() == CoolingView.STATE.idle){//在闲置状态
                    et_chat_content.setText(text);
                    bt_chat_send.performClick();
                    cv.startCount();
                    // callBack is a static field of CoolingView, so each gift send replaces the
                    // previous callback; the new one resets this view's state when called.
                    CoolingView.callBack = new PercentLemon.IdleCallBack() {
                        @Override
                        public void viewIdleOrNot() {
                            cv.resetViewState();
                        }
                    };
                }
            }
        }else{
            Log.e(TAG,"-----click view is null");
        }
    }

    @Override
    public void onMessage(DuiaChatMessage mChat) {
        // Message.obtain takes a pooled message; the adapter change waits until mHandler's looper
        // processes it.
        Message msg = Message.obtain();
        msg.what = PUBLIC_MSG;
        msg.obj = mChat;
        mHandler.sendMessage(msg);
    }

    @Override
    public void openInput() {
        // Posts the gone event before expanding, then shows the input row and action bar, focuses
        // the field and shows the keyboard for it.
        EventBus.getDefault().post(new EventDuiaSDKMsg(11,"gone"));
        rl_input_false.setVisibility(View.GONE);
        ll_input_true.setVisibility(View.VISIBLE);
        et_chat_content.requestFocus();
        lin_chatactionBar.setVisibility(View.VISIBLE);
        //弹出键盘
        ChatUtil.showInputMethod(getContext(), et_chat_content);
    }

    @Override
    public void closeInput() {
        // living_class sessions post hidePeople and others post visible, before the collapsed bar
        // replaces the input row; equals is called on getLivingAction(), so that must not be null.
        if(livingInfo.getLivingAction().equals("living_class")){
            EventBus.getDefault().post(new EventDuiaSDKMsg(11,"hidePeople"));
        }else{
            EventBus.getDefault().post(new EventDuiaSDKMsg(11,"visible"));
        }
        et_chat_content.clearFocus();
        rl_input_false.setVisibility(View.VISIBLE);
        ll_input_true.setVisibility(View.GONE);
    }

    @Override
    public void openViewPager( int type) {
        // Panel open: with the keyboard active, type 1 closes the input and any other type reopens
        // it; with it inactive the input closes; the panel is hidden in all three cases. Panel
        // closed: from the collapsed bar only the input opens, so a second call is needed to show
        // the panel; from the open row the panel is shown and the keyboard closed.
        if (ll_expression_selector.getVisibility() == View.VISIBLE) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                if(type == 1){
                    closeInput();
                }else{
                    openInput();
                }
            }else{
                closeInput();
            }
            ll_expression_selector.setVisibility(View.GONE);
        } else {
            if(rl_input_false.getVisibility() == View.VISIBLE){
                openInput();
            }else{
                ll_expression_selector.setVisibility(View.VISIBLE);
                ChatUtil.closeInputMethod(getActivity());
            }
        }
    }

    @Override
    public void keyboadState(int states) {
        // For -3, while the panel is shown and the input method is active, the presenter is asked
        // with type 0, the value for which openViewPager reopens the input; all rows are then
        // rebound. For -2 the input closes unless the panel is shown, so the panel stays usable
        // without the keyboard.
        switch (states) {
            case -3:
                if (getActivity() != null && ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() && ll_expression_selector.getVisibility() ==View.VISIBLE) {
                    presenter.openViewPager(0);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case -2:
                if(ll_expression_selector.getVisibility()!=View.VISIBLE) {
                    presenter.closeInput();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        // Unregisters only if initXNReciver registered a receiver, and nulls the field afterward.
        if(xnReceiver != null){
            getActivity().unregisterReceiver(xnReceiver);
            xnReceiver = null;
        }
        super.onDestroy();

    }

    /**
     * 返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back: when the input row is open it only collapses and false is returned; otherwise the
        // activity finishes and true is returned. Any other key returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN){
            if(ll_input_true.getVisibility() == View.VISIBLE){
                closeInput();
            }else{
                getActivity().finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only the bottom offset, in pixels, on top of whatever the superclass puts in outRect.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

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

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A Handler created here delays the work by 500 ms; then the spinner stops and
            // refreshMore is asked for more items, and the no-more-data text goes to y.a when it
            // returns false.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    srl_chat_content.setRefreshing(false);
                    if(!mAdapter.refreshMore()){
                        y.a("没有更多数据可加载");
                    }
                }
            }.sendEmptyMessageDelayed(0,500);
        }
    };

    private BroadcastReceiver xnReceiver;
    private  void initXNReciver(){
        // Built at most once; onDestroy nulls the field after unregistering.
        if(xnReceiver == null){
            //注册广播
            IntentFilter filter = new IntentFilter();
            // The action comes from the same suffix through XNHelper.a here and in onReceive, so
            // both must stay identical or broadcasts will not reach resetXNUI.
            filter.addAction(XNHelper.a(".livingsdk.action.xntips"));
            xnReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if(intent.getAction().equals(XNHelper.a(".livingsdk.action.xntips"))){
                        resetXNUI();
                    }
                }
            };
            // The notice receiver is registered under the same conditions that resetXNUI uses to
            // show the red point. If neither condition holds, xnReceiver is left null, so
            // onDestroy has nothing to unregister.
            if(b_2.a().b){
                getActivity().registerReceiver(xnReceiver,filter);
            }else if(!livingInfo.isVIP() && StringUtils.subStrNull(livingInfo.getLivingvod_ui_configs()).contains("config_xn")){//不是VIP但是有配置
                getActivity().registerReceiver(xnReceiver,filter);
            }else{
                xnReceiver = null;
            }
        }
    }

    private void resetXNUI(){
        // A nonzero count shows the red point and the notice view only under the two receiver
        // conditions; a zero count hides the point, and a nonzero count outside those conditions
        // leaves it unchanged.
        int counter = XNHelper.b();
        if(counter!=0){
            if(b_2.a().b){
                iv_xn_redpoint.setVisibility(View.VISIBLE);
                xnTongzhiListenr.showXNTongzhiView();
            }else if(!livingInfo.isVIP() && StringUtils.subStrNull(livingInfo.getLivingvod_ui_configs()).contains("config_xn")){
                iv_xn_redpoint.setVisibility(View.VISIBLE);
                xnTongzhiListenr.showXNTongzhiView();
            }
        }else{
            iv_xn_redpoint.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for the notice view: show is called when resetXNUI finds a nonzero count, close
     * when the consult entry is tapped.
     */
    public interface XNTongzhiListenr{
        void showXNTongzhiView();
        void closXNTongzhiView();
    }
}
