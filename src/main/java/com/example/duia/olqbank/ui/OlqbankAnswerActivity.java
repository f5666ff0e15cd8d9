/*
 * Shows the titles of a paper page by page and records progress on a user paper. onCreate binds
 * the views, then initData reads the intent, loads the paper, builds titlesList, chooses or
 * creates the user paper, and fills the pager. Pages get their title and ids through a Bundle.
 * update_nav and answer_saved refresh the bar from the database on each change. Handing in scores
 * the user paper from its stored answers and saves it. Each DAO comes from a getter that builds it
 * anew with ctx, so an override can swap in another one.
 */
package com.example.duia.olqbank.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.common.PaperTypeHelper;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.db.ExampointDao;
import com.example.duia.olqbank.db.ItemConfigDao;
import com.example.duia.olqbank.db.Paper_Dao;
import com.example.duia.olqbank.db.Parent_TitleDao;
import com.example.duia.olqbank.db.SecondExampointDao;
import com.example.duia.olqbank.db.Title_Dao;
import com.example.duia.olqbank.db.Titleitem_Dao;
import com.example.duia.olqbank.db.UserPaperAnswerItem_Dao;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.example.duia.olqbank.db.UserTitleCollect_Dao;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.fragment.OlqbankBaseAnsFragment;
import com.example.duia.olqbank.ui.fragment.Olqbank_Fenlu_AnswerFragment;
import com.example.duia.olqbank.ui.fragment.Olqbank_jiandan_AnswerFragment;
import com.example.duia.olqbank.ui.fragment.Olqbank_noPanfen_AnswerFragment;
import com.example.duia.olqbank.view.SharePopwindow;
import com.example.olqbank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The old online question bank's answer screen: the titles of a paper ("paperid"; of an exampoint's
 * mock test, "second_exampoint_id"; of the given title ids, "array") one page each, with the user's
 * paper ("userPaperId", else the paper's unfinished one, status 1 or 2, or a new one) that counts the answers
 * given, opened at the title "reportIndex";
 * "title_type" says what kind of paper it is (chapter, topic, testing, 4 homework, collect, jiexi*
 * read only, *_xiaomiewrong). The online screens override the hooks: the DAOs, the pages, the report,
 * the guide, the share pop-up, the wrong titles and the help request.
 */
public class OlqbankAnswerActivity extends BaseActivity {
    /** A user's paper as the DAOs read it: begun (1, 2 are the unfinished ones), handed in (3). */
    public static final int PAPER_BEGUN = 1;
    /**
     * Status written by commit_paper; getTitle_list will not reuse a user paper that has this
     * status.
     */
    public static final int PAPER_HANDED_IN = 3;

    public Context ctx;
    public List<Title> titlesList = new ArrayList<Title>();
    /**
     * Title ids passed in the "array" extra; when not empty, they take priority over the paper and
     * the testing set.
     */
    public ArrayList<Integer> collect_titleID_list;
    /**
     * The Paper row for paperId; it may be null, and the code falls back wherever it reads the
     * subject code.
     */
    public Paper paper_info;
    /**
     * The user paper being answered. It stays null for testing, and when a given userPaperId does
     * not match an unfinished paper of paperId; commit_paper then does nothing.
     */
    public Userpaper userpaper;
    public int paperId;
    /**
     * -1 for testing; otherwise the id of the paper chosen or created in getTitle_list, which can
     * be negative for one made on the device.
     */
    public int userPaperId;
    public int second_exampoint_id;
    /**
     * The parent of second_exampoint_id, looked up only when a second-level exampoint is given;
     * otherwise 0.
     */
    public int firghtexm_id;
    /**
     * The current page, kept in sync by the pager listener and read by update_nav, collect_title
     * and get_collectTitle.
     */
    public int viewpager_index;
    public String paperType = "";
    public String jingdian_or_lianxi = "";
    public Handler serverHandler = new Handler(Looper.getMainLooper());
    public SharePopwindow olqbank_pop_fenxiang;

    public ViewPager olqbank_answer_viewpager;
    public View olqbank_answer_nav_layout;
    public View olqbank_answer_tiwen_layout;
    public View no_net_bar;
    public View olqbank_answer_yindao;
    public TextView olqbank_answer_num_tv;
    public TextView olqbank_answer_done_tv;
    public TextView olqbank_answer_collect_tv;

    /** The pages' shared answers: entry rows by answer, answers by title id. */
    public final HashMap<UserPaperAnswer, ArrayList<UserPaperAnswerItem>> answerItems = new HashMap<UserPaperAnswer, ArrayList<UserPaperAnswerItem>>();
    public final HashMap<Integer, UserPaperAnswer> answersByTitle = new HashMap<Integer, UserPaperAnswer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.activity_olqbank_answer);
        olqbank_answer_viewpager = (ViewPager) findViewById(R.id.olqbank_answer_viewpager);
        olqbank_answer_nav_layout = findViewById(R.id.olqbank_answer_nav_layout);
        olqbank_answer_tiwen_layout = findViewById(R.id.olqbank_answer_tiwen_layout);
        no_net_bar = findViewById(R.id.no_net_bar);
        olqbank_answer_yindao = findViewById(R.id.olqbank_answer_yindao);
        olqbank_answer_num_tv = (TextView) findViewById(R.id.olqbank_answer_num_tv);
        olqbank_answer_done_tv = (TextView) findViewById(R.id.olqbank_answer_done_tv);
        olqbank_answer_collect_tv = (TextView) findViewById(R.id.olqbank_answer_collect_tv);
        // One listener serves every button; it calls back into this activity.
        View.OnClickListener clicks = new AnswerClickListener(this);
        olqbank_answer_tiwen_layout.setOnClickListener(clicks);
        olqbank_answer_collect_tv.setOnClickListener(clicks);
        findViewById(R.id.olqbank_answer_commit_tv).setOnClickListener(clicks);
        findViewById(R.id.olqbank_answer_share_tv).setOnClickListener(clicks);
        findViewById(R.id.olqbank_answer_back).setOnClickListener(clicks);
        olqbank_answer_yindao.setOnClickListener(clicks);
        // The register and init_collet_pop hooks run before initData, so overrides are in place
        // and the share pop-up exists before the pages show.
        register();
        init_collet_pop();
        initData();
    }

    @Override
    protected void onDestroy() {
        unregister();
        super.onDestroy();
    }

    /**
     * The order matters: paperId comes from the intent, paper_info must exist before a new user
     * paper reads its subject code, and titlesList must be full before the adapter counts it.
     */
    public void initData() {
        getTransferData();
        paper_info = getpapger_info(paperId);
        getTitle_list();
        initview();
    }

    /** Reads what the opener hands on. */
    @SuppressWarnings("unchecked")
    public void getTransferData() {
        // Missing int extras become 0, which the code treats as not given.
        paperId = getIntent().getIntExtra("paperid", 0);
        userPaperId = getIntent().getIntExtra("userPaperId", 0);
        second_exampoint_id = getIntent().getIntExtra("second_exampoint_id", 0);
        String type = getIntent().getStringExtra("title_type");
        paperType = type != null ? type : "";
        viewpager_index = getIntent().getIntExtra("reportIndex", 0);
        collect_titleID_list = (ArrayList<Integer>) getIntent().getSerializableExtra("array");
        if (second_exampoint_id != 0) {
            firghtexm_id = getExampointDao().getParentIdBySonId(second_exampoint_id);
        }
    }

    public Paper getpapger_info(int paperId) {
        return getPaper_Dao().findBy_id(paperId);
    }

    /** The titles to show, and the user's paper they are answered on. */
    public void getTitle_list() {
        // The order of priority is a non-empty id list, then testing, then the paper's own titles.
        // Both id-list branches run the same query here, but an override can tell collected titles
        // apart from other lists.
        if (collect_titleID_list != null && !collect_titleID_list.isEmpty()) {
            if (paperType.contains("collect")) {
                getCollectTitle();
            } else {
                getCollectTitleArray();
            }
        } else if (paperType.equals("testing")) {
            testing_title();
        } else {
            titlesList = getTitle_Dao().getTitleListByPaperId(paperId);
        }
        // A failed query leaves null; an empty list keeps the adapter and the nav at "0/0" instead
        // of throwing.
        if (titlesList == null) {
            titlesList = new ArrayList<Title>();
        }
        // Testing sets are not stored as a user paper, so userpaper stays null and nothing can be
        // handed in.
        if (paperType.equals("testing")) {
            userPaperId = -1;
        } else if (userPaperId == 0) {
            Userpaper_Dao dao = getUserpaper_Dao();
            userpaper = dao.findone_nan_pId(paperId);
            // The unfinished user paper of this paper is reused; a handed-in one, or none at all,
            // leads to a new one. It is saved at once with status 1 and the current time as its
            // begin time, so leaving and coming back finds it again.
            if (userpaper == null || userpaper.getStatus() == PAPER_HANDED_IN) {
                userpaper = new Userpaper();
                // The next id from the DAO's own minimum scheme.
                userpaper.setId(dao.selectUserAnswerOrderByMin());
                userpaper.setPaper_id(paperId);
                userpaper.setSku_id(CourseConfig.getCurrentSkuId());
                userpaper.setSubject_code(paper_info != null ? paper_info.getSubject_code() : 0);
                userpaper.setUserpaper_source(paperType);
                userpaper.setStatus(PAPER_BEGUN);
                userpaper.setBegin_time(System.currentTimeMillis());
                userpaper.setSync(-1);
                dao.saveBy_userpaper(userpaper);
            }
            userPaperId = userpaper.getId();
        } else {
            // With an explicit userPaperId, that id is accepted only if it belongs to this paper
            // and has not been handed in; otherwise userpaper stays null even though userPaperId
            // keeps the given value.
            List<Userpaper> papers = getUserpaper_Dao().getUserPaperByPaperId(paperId);
            for (Userpaper paper : papers != null ? papers : new ArrayList<Userpaper>()) {
                if (paper.getId() == userPaperId && paper.getStatus() != PAPER_HANDED_IN) {
                    userpaper = paper;
                }
            }
        }
    }

    public void initview() {
        no_net_bar.setVisibility(View.GONE);
        show_tiwen_layout();
        // A state-saving pager adapter with one fragment per title; getCount reads titlesList
        // live, so the list must not change without a new adapter.
        olqbank_answer_viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getfragment(position);
            }

            @Override
            public int getCount() {
                return titlesList.size();
            }
        });
        olqbank_answer_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewpager_index = position;
                update_nav();
            }
        });
        // A reportIndex past the end, for example 12 in a list of 10, falls back to the first
        // page.
        if (viewpager_index >= titlesList.size()) {
            viewpager_index = 0;
        }
        olqbank_answer_viewpager.setCurrentItem(viewpager_index);
        // update_nav and answer_saved are called directly so the bar is filled before any page
        // change is dispatched.
        update_nav();
        answer_saved();
        show_yindao(paperType);
    }

    /** The page's place in the paper and whether its title is collected. */
    public void update_nav() {
        // Shows position over total, one-based: index 2 of 10 titles shows "3/10".
        olqbank_answer_num_tv.setText(titlesList.isEmpty() ? "0/0" : (viewpager_index + 1) + "/" + titlesList.size());
        // A database lookup per call; a title counts as collected only while its collect row has
        // is_del 1.
        boolean collected = !titlesList.isEmpty() && get_collectTitle() != null;
        olqbank_answer_collect_tv.setText(collected ? "已收藏" : "收藏");
    }

    /** A page stored an answer: the count of titles answered on this paper. */
    public void answer_saved() {
        int done = 0;
        // Counts the stored answers of this user paper whose title is in titlesList. The break
        // counts each answer at most once, and answers to titles not shown are ignored.
        for (UserPaperAnswer answer : getUserPaperAnswer_Dao().findAll_By_UserpaperId(userPaperId)) {
            for (Title title : titlesList) {
                if (title.getId() == answer.getTitle_id()) {
                    done++;
                    break;
                }
            }
        }
        olqbank_answer_done_tv.setText(String.valueOf(done));
    }

    /** Turns to the title after the one of index, if there is one. */
    public void next_title(int index) {
        // On the last page this does nothing, which leaves the pager where it is.
        if (index + 1 < titlesList.size()) {
            olqbank_answer_viewpager.setCurrentItem(index + 1);
        }
    }

    /** Hands the paper in: its right answers over its titles make its score; then the report. */
    public void commit_paper() {
        // There is no user paper to close for testing or for an unmatched userPaperId.
        if (userpaper == null) {
            return;
        }
        int right = 0;
        for (UserPaperAnswer answer : getUserPaperAnswer_Dao().findAll_By_UserpaperId(userPaperId)) {
            right += answer.getIs_right() == 1 ? 1 : 0;
        }
        // The share of right answers over all titles shown, unanswered ones included, in percent.
        // For example, 7 right out of 10 gives 70.0; an empty list gives 0, which avoids a
        // division by zero.
        userpaper.setScore_rate(titlesList.isEmpty() ? 0 : right * 100.0 / titlesList.size());
        userpaper.setStatus(PAPER_HANDED_IN);
        userpaper.setEnd_time(System.currentTimeMillis());
        // The time between begin and end, converted from milliseconds to whole seconds: 95 000 ms
        // gives 95.
        userpaper.setUse_time((userpaper.getEnd_time() - userpaper.getBegin_time()) / 1000);
        userpaper.setSync(-1);
        // The paper is saved before the report opens and the screen closes, so the report reads
        // the handed-in state.
        getUserpaper_Dao().saveBy_userpaper(userpaper);
        jump_OlqbankChapterReportActivity();
        finish();
    }

    /** Collects the page's title, or drops it from the collected ones. */
    public void collect_title() {
        if (titlesList.isEmpty()) {
            return;
        }
        Title title = titlesList.get(viewpager_index);
        // The source comes from the intent and may be null; it is passed on to the collect DAO as
        // it is.
        String source = getIntent().getStringExtra("collect_source");
        // Toggles the collection: a collected title is cancelled, any other is collected;
        // update_nav then redraws the label from the database.
        if (get_collectTitle() != null) {
            getUserTitleCollect_Dao().dele_byTitle_ID(title, paper_info, source);
        } else {
            getUserTitleCollect_Dao().saveCollect_byTitle(title, paper_info, source);
        }
        update_nav();
    }

    /**
     * Chooses the page fragment by the title's type code. The four jiandan types go through
     * jump_jiandan_fragment, the two fenlu types get the fenlu page, and every other type gets the
     * no-panfen page.
     */
    public OlqbankBaseAnsFragment getfragment(int x) {
        int type = titlesList.get(x).getType_code();
        if (type == PaperTypeHelper.JIANDAN_TYPE_ONE || type == PaperTypeHelper.JIANDAN_TYPE_TWO
                || type == PaperTypeHelper.JIANDAN_TYPE_THREE || type == PaperTypeHelper.JIANDAN_TYPE_FOUR) {
            return jump_jiandan_fragment(null, x);
        }
        OlqbankBaseAnsFragment fragment = type == PaperTypeHelper.FENLU_TYPE_ONE || type == PaperTypeHelper.FENLU_TYPE_TWO
                ? new Olqbank_Fenlu_AnswerFragment() : new Olqbank_noPanfen_AnswerFragment();
        fragment.setArguments(page_arguments(x));
        return fragment;
    }

    /**
     * below_fragment is passed as null by getfragment and not read here; the page's arguments are
     * the same as for the other kinds.
     */
    public OlqbankBaseAnsFragment jump_jiandan_fragment(OlqbankBaseAnsFragment below_fragment, int k) {
        OlqbankBaseAnsFragment fragment = new Olqbank_jiandan_AnswerFragment();
        fragment.setArguments(page_arguments(k));
        return fragment;
    }

    private Bundle page_arguments(int x) {
        Bundle b = new Bundle();
        b.putInt("index", x);
        b.putSerializable("title", titlesList.get(x));
        // The key "paper_id" carries the whole Paper object, possibly null, not the id.
        b.putSerializable("paper_id", paper_info);
        b.putInt("userpaper_id", userPaperId);
        b.putString("paperType", paperType);
        b.putInt("second_exampoint_id", second_exampoint_id);
        // fright_exampoint_id carries firghtexm_id, 0 when no second-level exampoint was given.
        b.putInt("fright_exampoint_id", firghtexm_id);
        return b;
    }

    public void show_tiwen_layout() {
        olqbank_answer_tiwen_layout.setVisibility(View.VISIBLE);
    }

    public void show_yindao(String paperType) {
    }

    public void init_collet_pop() {
        // Built with a null second argument; show_share only places it at the bottom over the
        // pager.
        olqbank_pop_fenxiang = new SharePopwindow(this, null);
    }

    public void show_share() {
        olqbank_pop_fenxiang.showAtLocation(olqbank_answer_viewpager, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Looks up the current page's title, so titlesList must not be empty; update_nav and
     * collect_title check this before they call it.
     */
    public UserTitleCollect get_collectTitle() {
        return getUserTitleCollect_Dao().find_byTitle_ID(titlesList.get(viewpager_index), getIntent().getStringExtra("collect_source"));
    }

    /**
     * Empty here; commit_paper calls it after saving and before finish, so an override can open
     * the report.
     */
    public void jump_OlqbankChapterReportActivity() {
    }

    /**
     * A wrong-title row for this screen's paper, exampoints and paperType. The subject code comes
     * from paper_info, or from the course when the paper is missing. Its id is 0, so save_update
     * will give it a negative one.
     */
    public UserTitleWrong new_tUserTitleWrong(Title title) {
        return new UserTitleWrong(CourseConfig.getCurrentSkuId(), CourseConfig.getInstance().getSubjectName(),
                paper_info != null ? paper_info.getSubject_code() : CourseConfig.getCourseInfo().getSubjectCode(), paperId, CourseConfig.getUserId(), title.getId(),
                title.getType_code(), 1, second_exampoint_id, firghtexm_id, paperType, "");
    }

    /**
     * Marks the title wrong (is_right 0) and saves it; a new row gets a negative id from
     * save_update.
     */
    public void saveWrongTitle(UserTitleWrong userTitle, UserPaperAnswer my_answer, ArrayList<UserPaperAnswerItem> items) {
        userTitle.setIs_right(0);
        userTitle.setSync(-1);
        getUserTitleWrong_Dao().save_update(userTitle);
    }

    public void getCollectTitle() {
        titlesList = getTitle_Dao().getTitleListByTitleId(collect_titleID_list);
    }

    public void getCollectTitleArray() {
        titlesList = getTitle_Dao().getTitleListByTitleId(collect_titleID_list);
    }

    /**
     * At most six titles of the second-level exampoint, with unanswered ones preferred.
     */
    public void testing_title() {
        titlesList = getTitle_Dao().getTitleListByExampointId(second_exampoint_id);
    }

    public void restartTesting() {
    }

    public void nextTesting() {
    }

    public void register() {
    }

    public void unregister() {
    }

    /**
     * Removes the user paper with its answers and their entry rows, all keyed by the same
     * userPaperId.
     */
    public void delet_oldUseranswer(int userPaperId, int type) {
        getUserpaper_Dao().deleteBy_UserpaperID(userPaperId);
        getUserPaperAnswer_Dao().delete_By_UserpaperId(userPaperId);
        getUserPaperAnswerItem_Dao().delete_By_userpaperid(userPaperId);
    }

    public void jump_tiwen() {
    }

    public void tiwen_layout() {
        jump_tiwen();
    }

    /**
     * Each getter returns a new DAO bound to ctx; the DAOs keep nothing but the context.
     */
    public Paper_Dao getPaper_Dao() {
        return new Paper_Dao(ctx);
    }

    public Title_Dao getTitle_Dao() {
        return new Title_Dao(ctx);
    }

    public Titleitem_Dao getTitleitem_Dao() {
        return new Titleitem_Dao(ctx);
    }

    public Userpaper_Dao getUserpaper_Dao() {
        return new Userpaper_Dao(ctx);
    }

    public UserPaperAnswer_Dao getUserPaperAnswer_Dao() {
        return new UserPaperAnswer_Dao(ctx);
    }

    public UserPaperAnswerItem_Dao getUserPaperAnswerItem_Dao() {
        return new UserPaperAnswerItem_Dao(ctx);
    }

    public ItemConfigDao getItemConfigDao() {
        return new ItemConfigDao(ctx);
    }

    public UserTitleWrong_Dao getUserTitleWrong_Dao() {
        return new UserTitleWrong_Dao(ctx);
    }

    public Parent_TitleDao getParent_TitleDao() {
        return new Parent_TitleDao(ctx);
    }

    public ExampointDao getExampointDao() {
        return new ExampointDao(ctx);
    }

    public UserTitleCollect_Dao getUserTitleCollect_Dao() {
        return new UserTitleCollect_Dao(ctx);
    }

    public SecondExampointDao getSecondExampointDao() {
        return new SecondExampointDao(ctx);
    }
}
