/*
 * Lists the questions collected from one source (chapter, topic, or "4" for homework) in a
 * ListView, reloaded by initData on every resume from OnlineUserTitleCollect_Dao. The source is
 * set through the constructor and carried across recreation in the saved state. http_getdata
 * either shows the no-VIP web panel or registers on EventBus, shows a progress dialog and starts
 * CollectSyncService. onEventMainThread handles the resulting ResultEvent by reloading,
 * unregistering and dismissing the dialog, so registration has to come before the service starts.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.kj.kjb.util.ToastUtils;
import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.adapter.CollectPaperAdapter;
import com.evdanix.online_qbank.bean.ResultEvent;
import com.evdanix.online_qbank.db.OnlineUserTitleCollect_Dao;
import com.evdanix.online_qbank.service.CollectSyncService;
import com.evdanix.online_qbank.util.NoVipWebLoader;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

public class Online_CollcetpaperFragment extends OlqbankBaseFragment {

    WebView userno_vip_webview;
    LinearLayout user_noVip;
    Button jump_xiaoneng;//联系客服
    private ListView expandableListView;

    private LinearLayout ll_layout_show_no;
    private TextView tv_show;
    List<UserTitleCollect> collect_titlelist;
    CollectPaperAdapter online_collectPaperAdapter_arrow;
    private TextView online_collect_count;
    String collect_source; //试卷来源（chapter; topic; 4 家庭作业）


    /**
     * The source is kept in the saved state, so a fragment the system recreates lists the same one.
     */
    public Online_CollcetpaperFragment(String collect_source) {
        this.collect_source = collect_source;
    }

    /**
     * Leaves collect_source null until onCreate restores it from saved state.
     */
    public Online_CollcetpaperFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored before the parent onCreate so the source is set before the view is created and
        // data is loaded.
        if (savedInstanceState != null && savedInstanceState.containsKey("collect_source")) {
            collect_source = savedInstanceState.getString("collect_source");
        }
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("collect_source", collect_source);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initAdapter() {

        online_collectPaperAdapter_arrow = new CollectPaperAdapter(context, collect_titlelist, "collect");
        expandableListView.setAdapter(online_collectPaperAdapter_arrow);
        // Each click goes to CollectItemClickListener, which holds this fragment.
        expandableListView.setOnItemClickListener(new CollectItemClickListener(this));
    }

    @Override
    public View initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.online_fragment_collectpaper, null);
        expandableListView = (ListView) view.findViewById(R.id.list);
        ll_layout_show_no = (LinearLayout) view.findViewById(R.id.ll_layout_show_no);
        tv_show = (TextView) view.findViewById(R.id.tv_show);
        online_collect_count = (TextView) view.findViewById(R.id.online_collect_count);
        userno_vip_webview = (WebView) view.findViewById(R.id.userno_vip_webview);
        user_noVip = (LinearLayout) view.findViewById(R.id.userno_vip_layout);
        jump_xiaoneng = (Button) view.findViewById(R.id.jump_xiaoneng);

        view.findViewById(R.id.layout_action_bar).setVisibility(View.GONE);
        // jump_xiaoneng_click is a field initializer, so it is already set when the constructor
        // returns, before initView runs.
        jump_xiaoneng.setOnClickListener(jump_xiaoneng_click);
        return view;
    }

    View.OnClickListener jump_xiaoneng_click = new JumpClickListener(this);

    @Override
    public void initData() {


        // Every source is loaded with getUserCollectAll first; "4" then replaces that result with
        // the homework query, and any other source keeps the first result.
        collect_titlelist = new OnlineUserTitleCollect_Dao(context).getUserCollectAll(collect_source);
        if (collect_source.equals("topic") || collect_source.equals("chapter")) {
            collect_titlelist = new OnlineUserTitleCollect_Dao(context).getUserCollectAll(collect_source);
        } else if (collect_source.equals("4")) {
            collect_titlelist = new OnlineUserTitleCollect_Dao(context).getUserCollectAllFromHomeWork(collect_source);
        }

        if (collect_titlelist != null && collect_titlelist.size() > 0) {
            ll_layout_show_no.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            online_collect_count.setVisibility(View.VISIBLE);
            // The total is the number of list entries; for example, 12 entries give "共收藏了12道".
            online_collect_count.setText("共收藏了" + collect_titlelist.size() + "道");
            initAdapter();

        } else {
            ll_layout_show_no.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            // The empty message depends on the source; for any other source tv_show keeps its
            // layout text.
            if (collect_source.equals("topic")) {
                tv_show.setText("真题暂无收藏的题目");
            } else if (collect_source.equals("4")) {
                tv_show.setText("家庭作业暂无收藏的题目");
            } else if (collect_source.equals("chapter")) {
                tv_show.setText("章节暂无收藏的题目");
            }
        }
    }


    @Override
    public void http_getdata() {
        // Runs only once initView has set the panel and context is available.
        if (user_noVip != null && context != null) {
            // The source is set to homework before the VIP check, whatever the fragment was
            // created with.
            collect_source = "4";
            if (collect_source == "4") {
                if (user_noVip != null) {
                    // When getVip() returns "0", the no-VIP panel is loaded and shown, and the
                    // method returns before any sync starts.
                    if (CourseConfig.getInstance().getVip().equals("0")) {
                        NoVipWebLoader.load(context, userno_vip_webview);
                        user_noVip.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        user_noVip.setVisibility(View.GONE);
                    }
                }
            }

            // Registering before the service starts means the ResultEvent can reach
            // onEventMainThread when the sync finishes.
            register();
            fragment_showProgressDialog(context);
            CollectSyncService.start(context, 2);
        }
    }


    public void onEventMainThread(ResultEvent event) {
        // A result of 2 shows the success toast and -2 the failure toast; any other result still
        // reloads, unregisters and closes the dialog.
        if (event.getResult() == 2) {
            ToastUtils.show("收藏同步成功");
        } else if (event.getResult() == -2) {
            ToastUtils.show("收藏同步失败");
        }
        initData();
        unregister();
        fragment_dismissProgressDialog();
    }

    public void register() {
        // greenrobot EventBus rejects registering the same subscriber twice, so any earlier
        // registration is removed first.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }


}
