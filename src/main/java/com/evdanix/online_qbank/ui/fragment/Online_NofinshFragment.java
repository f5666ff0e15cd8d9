/*
 * Lists the user's unfinished papers of one type, with each paper's name, title count and answer
 * count. paper_typecode selects the source string and the DAOs: 0 (chapter) and 1 (topic) use
 * Paper_Dao, Title_Dao and UserPaperAnswer_Dao, and 2 (homework, "4") uses OnlinePaper_Dao,
 * OnlineTitle_Dao and OnlineUserPaperAnswer_Dao. For homework with VIP "0", initView inflates the
 * no-VIP layout. onResume calls online_initData, which builds lists parallel to userPaper and
 * hands them to NoFinishPaperAdapter. The type code is kept in the saved state, and sourceOf
 * rebuilds the source from it.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.db.OnlinePaper_Dao;
import com.evdanix.online_qbank.db.OnlineTitle_Dao;
import com.evdanix.online_qbank.db.OnlineUserPaperAnswer_Dao;
import com.evdanix.online_qbank.db.OnlineUserpaper_Dao;
import com.evdanix.online_qbank.util.NoVipWebLoader;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.db.Paper_Dao;
import com.example.duia.olqbank.db.Title_Dao;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.ui.find.NoFinishPaperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成的试卷
 */
public class Online_NofinshFragment extends OlqbankBaseFragment {

    private ListView list;
    private LinearLayout ll_layout_show_no;
    private TextView tv_show;
    List<Userpaper> userPaper;
    private NoFinishPaperAdapter adapter;
    List<String> types;
    List<String> names;
    List<Integer> noFinishs;
    List<Integer> finishs;
    List<Integer> paperIDs;
    private TextView online_nofinsh;
    WebView userno_vip_webview;

    //试卷类型(0章节练习,1模拟题和真题,2是作业)
    int paper_typecode;
    private String userpaper_source;

    /**
     * Codes other than 0, 1 and 2 leave userpaper_source null.
     */
    public Online_NofinshFragment(int paper_typecode) {
        this.paper_typecode = paper_typecode;
        if (paper_typecode == 0) {
            //普通
            userpaper_source = "chapter";
        } else if (1 == paper_typecode) {
            //普通
            userpaper_source = "topic";
        } else if (2 == paper_typecode) {
            //作业
            userpaper_source = "4";

        }

    }

    /**
     * Both fields stay unset until onCreate restores them from saved state.
     */
    public Online_NofinshFragment() {
    }


    /**
     * The same mapping as the constructor; for example, 2 gives "4" and 5 gives null.
     */
    private static String sourceOf(int code) {
        return code == 0 ? "chapter" : code == 1 ? "topic" : code == 2 ? "4" : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored before the parent onCreate so the type and source are set before the view is
        // built.
        if (savedInstanceState != null && savedInstanceState.containsKey("paper_typecode")) {
            paper_typecode = savedInstanceState.getInt("paper_typecode");
            userpaper_source = sourceOf(paper_typecode);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("paper_typecode", paper_typecode);
    }

    private void initAdapter() {

        // types, names, noFinishs and finishs must each have exactly one entry per element of
        // userPaper, in the same order.
        adapter = new NoFinishPaperAdapter(context, userPaper, types, names, noFinishs, finishs);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new NoFinishItemClickListener(this));
    }

    @Override
    public View initView() {
        View view;
        // Chapter and topic papers always get the list layout; only homework checks the VIP flag.
        if (userpaper_source != "4") {
            view = LayoutInflater.from(context).inflate(R.layout.activity_no_finish, null);
            list = (ListView) view.findViewById(R.id.list);
            ll_layout_show_no = (LinearLayout) view.findViewById(R.id.ll_layout_show_no);
            view.findViewById(R.id.layout_action_bar).setVisibility(View.GONE);
            tv_show = (TextView) view.findViewById(R.id.tv_show);
            online_nofinsh = (TextView) view.findViewById(R.id.online_nofinsh);
        } else {
            // In the no-VIP layout, list, ll_layout_show_no, tv_show and online_nofinsh are never
            // assigned.
            if (CourseConfig.getInstance().getVip().equals("0")) {
                view = LayoutInflater.from(context).inflate(R.layout.online_user_novip_layout, null);
                LinearLayout user_noVip = (LinearLayout) view.findViewById(R.id.user_noVip);
                Button jump_xiaoneng = (Button) view.findViewById(R.id.jump_xiaoneng);
                userno_vip_webview = (WebView) view.findViewById(R.id.userno_vip_webview);
                user_noVip.setVisibility(View.VISIBLE);
                NoVipWebLoader.load(context, userno_vip_webview);
                jump_xiaoneng.setOnClickListener(new NoFinishJumpClickListener(this));

            } else {
                view = LayoutInflater.from(context).inflate(R.layout.activity_no_finish, null);
                list = (ListView) view.findViewById(R.id.list);
                ll_layout_show_no = (LinearLayout) view.findViewById(R.id.ll_layout_show_no);
                view.findViewById(R.id.layout_action_bar).setVisibility(View.GONE);
                tv_show = (TextView) view.findViewById(R.id.tv_show);
                online_nofinsh = (TextView) view.findViewById(R.id.online_nofinsh);
            }
        }

        return view;
    }

    /**
     * Left empty; loading happens in online_initData, called from onResume.
     */
    @Override
    public void initData() {
    }

    public void online_initData() {
        // Returning here keeps the code below from using the list fields, which the no-VIP layout
        // does not set.
        if (userpaper_source == "4") {
            //检查是否是vip
            if (CourseConfig.getInstance().getVip().equals("0")) {
                view.setVisibility(View.VISIBLE);
                return;
            }
        }

        if (userpaper_source == "4") {
            // Homework papers come from a separate query on the same DAO.
            userPaper = new OnlineUserpaper_Dao(context).getUserPaper_fromhomework(userpaper_source);
        } else {
            userPaper = new OnlineUserpaper_Dao(context).getUserPaper(userpaper_source);
        }
        if (userPaper != null && userPaper.size() != 0) {
            ll_layout_show_no.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            types = new ArrayList<>();
            names = new ArrayList<>();
            noFinishs = new ArrayList<>();
            finishs = new ArrayList<>();
            paperIDs = new ArrayList<>();

            // Each pass adds to types and paperIDs before it knows whether the paper exists, and
            // adds to names, noFinishs and finishs only after.
            for (int i = 0; i < userPaper.size(); i++) {
                Userpaper ui = userPaper.get(i);
                Paper paper = null;
                List<Title> titles = null;
                List<UserPaperAnswer> answers = null;
                int paperId = ui.getPaper_id();
                int id = ui.getId();

                if (userpaper_source == "4") {
                    paper = new OnlinePaper_Dao(context).findBy_id(paperId);
                    paperIDs.add(paperId);
                } else {
                    paper = new Paper_Dao(context).findBy_id(paperId);
                    // The stored paper id is used here too, so it does not depend on the lookup
                    // succeeding.
                    paperIDs.add(paperId);
                }
                // Titles and answers are chosen by type code, while the paper lookup above is
                // chosen by source.
                if (paper_typecode == 0) {
                    //普通
                    types.add("章节练习");
                    titles = new Title_Dao(context).getTitleListByPaperId(paperId);
                    answers = new UserPaperAnswer_Dao(context).findAll_By_UserpaperId(id);
                } else if (1 == paper_typecode) {
                    //普通
                    types.add("模拟题和真题");
                    titles = new Title_Dao(context).getTitleListByPaperId(paperId);
                    answers = new UserPaperAnswer_Dao(context).findAll_By_UserpaperId(id);
                } else if (2 == paper_typecode) {
                    //作业
                    types.add("家庭作业");
                    titles = new OnlineTitle_Dao(context).getTitleListByPaperId(paperId);
                    answers = new OnlineUserPaperAnswer_Dao(context).findAll_By_UserpaperId(id);
                }
                // A missing paper is dropped from the user papers and its partial entries are
                // removed, so the lists stay aligned.
                if (paper == null) {
                    userPaper.remove(i);
                    types.remove(types.size() - 1);
                    paperIDs.remove(paperIDs.size() - 1);
                    // Stepping i back revisits the same index, which now holds the next paper. For
                    // example, with papers [A,B,C] and B missing, index 1 is checked again and
                    // holds C, leaving every list with two entries.
                    i--;
                    continue;
                }

                names.add(paper.getName());
                if (titles == null) {
                    // A null title list counts as 0.
                    noFinishs.add(0);
                } else {
                    noFinishs.add(titles.size());
                }
                if (answers == null) {
                    finishs.add(0);
                } else {
                    finishs.add(answers.size());
                }
            }
            online_nofinsh.setVisibility(View.VISIBLE);
            // The count is taken after missing papers have been removed, so it matches the rows in
            // the adapter.
            online_nofinsh.setText("未完成试卷" + userPaper.size() + "套");
            initAdapter();
        } else {
            ll_layout_show_no.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            // The empty message follows the type code; other codes leave tv_show's text unchanged.
            if (paper_typecode == 0) {
                //普通
                tv_show.setText("暂无未完成章节的试卷,快去挑战新题吧");
            } else if (1 == paper_typecode) {
                //普通
                tv_show.setText("暂无未完成真题的试卷,快去挑战新题吧");
            } else if (2 == paper_typecode) {
                //作业
                tv_show.setText("暂无未完成作业的试卷,快去挑战新题吧");
            }
        }
    }

    /*
   * 每次数据加载
   */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so progress made on a paper elsewhere is reflected.
        online_initData();
    }
}
