/*
 * Shows a paper's questions one per page in a ViewPager so the user can review them, and picks the
 * questions from the launching Intent. The choices are an explicit list of ids, the paper's
 * questions minus those answered right, or the whole paper regrouped by question type.
 * initResources reads the extras and creates the DAOs, and initView binds the views. initOpration
 * then calls initAFmByDb, which loads the paper and questions from the local database and builds
 * the pager adapter when both exist. Otherwise it asks QBankApiClient to sync questions and user
 * papers; when data is present it requests the answer state, whose reply in serverHandler
 * refreshes the adapter. Click handlers step between pages, toggle the current question's
 * collected state and keep the collect icon matched to the page shown.
 */
package com.evdanix.qbank.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.qbank.question_bank.bean.ItemConfig;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.UserPaper;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.DrawableRes;
import com.evdanix.qbank.question_bank.QBankStringRes;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.db.ChildsDao;
import com.evdanix.qbank.question_bank.db.DB;
import com.evdanix.qbank.question_bank.db.ItemDao;
import com.evdanix.qbank.question_bank.db.TitlesDao;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerDao;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerItemDao;
import com.evdanix.qbank.question_bank.db.UserPaperDao;
import com.evdanix.qbank.question_bank.db.UserTitleCollectDao;
import com.evdanix.qbank.question_bank.db.UserTitleWrongDao;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.fragment.QBankSolutionFragment;
import com.evdanix.qbank.question_bank.view.GridViewForScrollView;
import com.evdanix.qbank.question_bank.ui.model.LibModel;
import com.evdanix.qbank.question_bank.ui.format.AppConfigManager;
import com.evdanix.qbank.question_bank.ui.format.QbankViewUtils;
import com.evdanix.qbank.question_bank.ui.dialog.AppActivityManager;
import com.evdanix.qbank.question_bank.util.NetworkUtil;
import com.evdanix.qbank.question_bank.util.ToastUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QBankSolutionActivity extends BaseActivity {
    Context context;
    /**
     * Static, so the static accessors below can read it without an instance; each launch
     * overwrites it in initResources, and it keeps the last launch's value after the activity
     * finishes.
     */
    private static boolean isCollectTitles = false;// 是否是从题目收藏过来的
    /**
     * Static like isCollectTitles and set from the same Intent; selects the id-list branch of
     * initAFmByDb that looks ids up across all papers.
     */
    private static boolean isXiaomieWrong = false;
    /**
     * When true, the pager jumps to show_id once the adapter is set.
     */
    private static boolean onetitle = false;

    private Intent intent;
    /**
     * Passed to initAFmByDb as fromdb: when true, the list becomes the paper's questions minus
     * those the user answered right.
     */
    boolean isWrongTitles;
    int paperId = 0;// 试卷Id
    /**
     * 1-based position of the question to show first; 0 means none was given.
     */
    private int show_id = 0;// 定位小题ID
    int userPaperId = 0;// 用户试卷ID
    /**
     * 0-based page index, moved by the previous and next buttons and clamped to the list bounds.
     */
    private int vpCurrentIndex;// answerVp当前所选择的代号索引
    private int quesPos;// 题目索引
    Paper paper = null;
    /**
     * Created empty in initResources and then refilled in place by initAFmByDb and fenlei; its
     * order is the page order of the pager.
     */
    List<Titles> titleses = null;// 题目的集合
    private List<ItemConfig> itemConfigs = null;// 每个题目的大题配置项的列表
    /**
     * Pager adapter over titleses, created only in initAFmByDb once both the paper and its
     * questions are found locally, so every use checks it for null.
     */
    private RetryTimerTask myAnswerPagerAdapter = null;
    int currentPosition = -1;
    private UserPaperAnswerDao userPaperAnswerDao;// 答题主表
    private TitlesDao titlesDao;// 题目表
    private String titleList = null;// 答题回显题目的key
    private ItemDao itemDao;// 题配项表
    private UserTitleWrongDao userTitleWrongDao;// 错题表
    private UserPaperDao userPaperDao = null;// 试卷表
    private UserPaperAnswerItemDao userPaperAnswerItemDao;// 明细表
    private ChildsDao chaptsDao = null;// 试卷配置表
    /**
     * The next button acts only while this map holds at least one entry.
     */
    Map<Integer, QBankSolutionFragment> frags = new HashMap<Integer, QBankSolutionFragment>();
    private List<Titles> titlesDanXuan;// 单选
    private List<Titles> titlesDuoXuan;// 多选
    private List<Titles> titlesPanDuan;// 判断
    private TextView sollezo;
    private List<UserPaperAnswer> titlesesDanXuan;
    private List<UserPaperAnswer> titlesesDuoXuan;
    private List<UserPaperAnswer> titlesesPanDuan;
    private ImageView qbank_bar_right;// 悬浮球
    /**
     * 当前题目ID
     */
    private int currentTitleId = 0;
    /**
     * 是否全部做题
     */
    public int isUpOrDown = 0;
    private String url_string;
    private ImageButton qbankSelutionZixunIb;// 咨询按钮
    LibModel libModel;// 框架加载类
    // 自定义初始化内容
    private ImageButton qbank_bar_right2;
    private TextView barTitle;
    private ImageView barBack;
    private ImageButton barRight3;
    private ImageButton barRight2;// 答题卡
    private ImageView barRight;
    ImageView collectImgv;// 收藏按钮
    TextView progressTextView;// 进度TextView
    private UserPaper userPaper;
    private RelativeLayout qbank_selution_tiele_bar;// 悬浮球上面的标题

    ImageView qbankAnswerNextIm;
    ImageView qbankAnswerUpIm;
    private LinearLayout qbankAnswerNextLayout;// 下一题
    private LinearLayout qbankAnswerUpLayout;// 上一题

    // 隐藏布局
    private LinearLayout qbankAnswerCardCloseLayout;
    private GridViewForScrollView qbankAnswerCardSingleSeleGv;// 单选
    private GridViewForScrollView qbankAnswerCardPanduanGv;// 判断
    private GridViewForScrollView qbankAnswerCardMoreSeleGv;// 多选
    private TextView qbankAnswerCardSingleSeleTv;// 单选上的说明
    private TextView qbankAnswerCardPanduanTv;// 判断上的说明文字
    private TextView qbankAnswerCardMoreSeleTv;// 多选上的说明文字
    private TextView qbankAnswerCardSubmitIv;// 交卷

    private Resources resources;
    private PopupWindow popConfirm = null;

    @Override
    public void initResources() {
        // 接收答题请求参数
        intent = getIntent();
        // Missing extras fall back to 0 or false, so a launch without paper_id looks up paper id
        // 0.
        paperId = intent.getIntExtra("paper_id", 0);// 试卷ID
        userPaperId = intent.getIntExtra("userpaper_id", 0);// 用户试卷ID
        isWrongTitles = intent.getBooleanExtra("isWrongTitles", false); // 模拟全真加载
        isCollectTitles = intent.getBooleanExtra("isCollectTitles", false); // 错题本、收藏页面加载单张试题
        isXiaomieWrong = intent.getBooleanExtra("isXiaomieWrong", false); // 回显加载单张试卷
        // Comma-separated numeric question ids such as "12,13,20"; only the isCollectTitles and
        // isXiaomieWrong branches of initAFmByDb read it.
        title_List = intent.getStringExtra("title_List"); // 回显题目的id
        onetitle = intent.getBooleanExtra("onetitle", false); // 回显是否是单张试卷
        show_id = intent.getIntExtra("show_id", 0);// 回显显示的哪道题目
        // Converts the 1-based show_id into a page index: show_id 3 gives 2, and 0 (absent) gives
        // 0.
        vpCurrentIndex = show_id == 0 ? 0 : show_id - 1;
        context = this;
        resources = getResources();
        userPaperDao = new UserPaperDao();
        chaptsDao = new ChildsDao();
        userTitleWrongDao = new UserTitleWrongDao();
        itemDao = new ItemDao();
        userPaperAnswerItemDao = new UserPaperAnswerItemDao();
        userPaperAnswerDao = new UserPaperAnswerDao();
        titlesDao = new TitlesDao();
        titleses = new ArrayList<Titles>();
        AppEnv.init(QBankSolutionActivity.this);
    }

    private String title_List;

    // 设置Activity中使用的布局文件
    @Override
    public void setContentLayout() {
        setContentView(LayoutRes.qbank_activity_selution);
    }

    @Override
    public void initView() {
        // The loading indicator stays up until initAFmByDb builds the adapter, which is the only
        // place this class dismisses it.
        AppActivityManager.showLoading(QBankSolutionActivity.this);
        progressTextView = (TextView) findViewById(IdRes.progress_textview);
        sollezo = (TextView) findViewById(IdRes.sollezo);
        sollezo.setVisibility(View.VISIBLE);
        // 对顶部栏赋值
        barBack = (ImageView) findViewById(IdRes.qbank_bar_back);
        barTitle = (TextView) findViewById(IdRes.qbank_bar_title);
        barTitle.setVisibility(View.GONE);
        barRight3 = (ImageButton) findViewById(IdRes.qbank_bar_right3);
        barRight3.setOnClickListener(onClickListener);
        barRight2 = (ImageButton) findViewById(IdRes.qbank_bar_right2);
        barRight = (ImageView) findViewById(IdRes.qbank_bar_right);
        // 初始化viewpager
        answerVp = (ViewPager) findViewById(IdRes.qbank_answer_vp);
        qbankSelutionZixunIb = (ImageButton) findViewById(IdRes.qbank_selution_zixun_ib);
        qbankSelutionZixunIb.setOnClickListener(onClickListener);
        qbank_bar_right2 = (ImageButton) findViewById(IdRes.qbank_bar_right2);// 答题卡
        qbank_bar_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        qbank_selution_tiele_bar = (RelativeLayout) findViewById(IdRes.qbank_selution_tiele_bar);
        View bottom_navagtion_layout = findViewById(IdRes.bottom_navagtion_layout);
        LinearLayout collect_layout = (LinearLayout) bottom_navagtion_layout.findViewById(IdRes.collect_layout);
        collect_layout.setOnClickListener(onClickListener);


        // 上一题、下一题按钮
        qbankAnswerUpLayout = (LinearLayout) findViewById(IdRes.left_layout);
        qbankAnswerNextLayout = (LinearLayout) findViewById(IdRes.right_layout);

        // 上一题、下一题的点击监听
        qbankAnswerNextLayout.setOnClickListener(onClickListener);
        sollezo.setOnClickListener(onClickListener);
        qbankAnswerUpLayout.setOnClickListener(onClickListener);
        // 收藏按钮
        collectImgv = (ImageView) bottom_navagtion_layout.findViewById(IdRes.collect_imgv);

        // 上一题、下一题按钮
        qbankAnswerUpIm = (ImageView) findViewById(IdRes.qbank_answer_up_im);
        qbankAnswerNextIm = (ImageView) findViewById(IdRes.qbank_answer_next_im);

        // 悬浮球
        qbank_bar_right = (ImageView) findViewById(IdRes.qbank_bar_right);
        // 悬浮球点击监听
        qbank_bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        libModel = AppConfigManager.getInstance(QBankSolutionActivity.this).getLibModel();
        // Only the app_ssx app type gets the restyled title bar.
        if (libModel.getAppType().equals("app_ssx")) {// 升学系
            View title_bar_layout = findViewById(IdRes.title_bar_bot_line);
            QbankViewUtils.applyTitleStyle(title_bar_layout, barTitle);
        }
    }

    @Override
    public void initOpration() {
        barBack.setOnClickListener(onClickListener);
        // Relies on initView having bound progressTextView, answerVp and collectImgv, since
        // initAFmByDb writes to them.
        boolean isAskFormServer = initAFmByDb(isWrongTitles);
        // Runs after initAFmByDb, so the starting page was already taken from vpCurrentIndex; this
        // only turns an absent show_id into 1.
        if (titleses != null) {
            if (show_id == 0) {
                show_id = 1;
            }
        }
        if (paper != null) {
            barTitle.setText(paper.getPaperName());
        }
        // No local paper or questions: request the paper's questions, then the user's papers.
        if (isAskFormServer) {// 获取真题
            new QBankApiClient().syncTitles(AppEnv.getUserId(), paperId, serverHandler);
            // 获取用户答题数据
            List<UserPaperAnswer> titlesesDb = new UserPaperAnswerDao().selectUserAnswerList(userPaperId);
            // If this user paper already has answers stored locally, sync user papers from the id
            // getmaxtUserPaper returns with flag false; otherwise sync from 0 with flag true.
            if (titlesesDb != null && titlesesDb.size() > 0) {
                int maxUserId = new UserPaperDao().getmaxtUserPaper();
                new QBankApiClient().syncUserPapers(AppEnv.getUserId(), maxUserId, serverHandler, false);
            } else {
                new QBankApiClient().syncUserPapers(AppEnv.getUserId(), 0, serverHandler, true);
            }
            // The requests above are sent before this check, so an offline device only adds the
            // two toasts.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                Toast.makeText(QBankSolutionActivity.this, getString(QBankStringRes.connect_time_out), Toast.LENGTH_SHORT).show();
                Toast.makeText(QBankSolutionActivity.this, "没有该试卷", Toast.LENGTH_SHORT).show();
            }
        } else {// 获取模拟全题型试题
            // Local data is present: ask for the paper's answer state, whose reply arrives in
            // serverHandler.
            new QBankApiClient().requestPaperAndTitleAnswer(paperId, AppEnv.getUserId(), serverHandler, false);
        }
    }

    ViewPager answerVp;

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }
        ;
    };

    /**
     * 获取全部做题或者全部做对的接口返回的Handler
     */
    Handler serverHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only paperAndTitleAnswerSelect is handled; replies with any other what, such as
            // those from the sync calls, fall to default and change nothing.
            switch (msg.what) {
                case QBankApiClient.paperAndTitleAnswerSelect:
                    try {
                        // Expects msg.obj to be a JSONObject shaped as doAll, then data, then the
                        // boolean isDoAll; a missing key raises JSONException, which is only
                        // logged and leaves the adapter unchanged.
                        JSONObject jsonData = (JSONObject) msg.obj;
                        JSONObject doAllobj = jsonData.getJSONObject("doAll");
                        JSONObject jsonObj = doAllobj.getJSONObject("data");
                        boolean isDoAll = jsonObj.getBoolean("isDoAll");
                        // Either way the adapter is refreshed with the flag; nothing happens while
                        // it does not exist yet.
                        if (isDoAll == true) {
                            if (myAnswerPagerAdapter != null) {
                                myAnswerPagerAdapter.notifyDataSetChanged(true);
                            }

                        } else {
                            if (myAnswerPagerAdapter != null) {
                                myAnswerPagerAdapter.notifyDataSetChanged(false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 点击监听
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case IdRes.left_layout:
                    // The button is disabled while the page changes and re-enabled at the end of
                    // the same call.
                    qbankAnswerUpLayout.setEnabled(false);
                    // 上一题
                    vpCurrentIndex = answerVp.getCurrentItem() - 1;
                    // Clamps at the first page: from page 0 the index stays 0.
                    vpCurrentIndex = vpCurrentIndex < 0 ? 0 : vpCurrentIndex;
                    answerVp.setCurrentItem(vpCurrentIndex);
                    showCurrentTitleColInfo(vpCurrentIndex);
                    qbankAnswerUpLayout.setEnabled(true);
                    break;
                case IdRes.qbank_bar_right3:
                    QBankSolutionActivity.this.finish();
                    break;
                case IdRes.qbank_bar_back:
                    // 退出
                    QBankSolutionActivity.this.finish();
                    break;
                case IdRes.qbank_selution_zixun_ib: // 悬浮球
                    break;
                case IdRes.right_layout:
                    if (frags != null && frags.size() > 0) {
                        qbankAnswerNextLayout.setEnabled(false);
                        vpCurrentIndex = answerVp.getCurrentItem() + 1;
                        // Clamps at the last page: with 10 questions, page 9 plus 1 gives 10,
                        // which is pulled back to 9.
                        vpCurrentIndex = vpCurrentIndex >= titleses.size() ? titleses.size() - 1 : vpCurrentIndex;
                        answerVp.setCurrentItem(vpCurrentIndex);
                        // Reset to 0 on every forward step; the previous button leaves it as it
                        // was.
                        isUpOrDown = 0;
                        showCurrentTitleColInfo(vpCurrentIndex);
                        qbankAnswerNextLayout.setEnabled(true);
                    }
                    break;
                case IdRes.collect_layout://收藏布局
                    // Works on whatever question the adapter holds for the current page, so it is
                    // a no-op before the adapter exists.
                    if (myAnswerPagerAdapter != null && myAnswerPagerAdapter.getItem(answerVp.getCurrentItem()) != null) {
                        Titles currTitles = myAnswerPagerAdapter.getItem(answerVp.getCurrentItem()).getTitles();
                        dealCollect(currTitles, paper);
                    }
                    break;
                case IdRes.sollezo://报班
                    break;
                default:
                    break;
            }
        }
    };


    int lastPostion;

    /**
     * Toggles whether currTitles is in the user's collection and updates the icon, where v1 marks
     * collected and v2 not collected, as in showCurrentTitleColInfo. Removal is synchronous, while
     * adding reports through a listener, and the icon changes only on a reported success. A null
     * question does nothing, and with a null paper a question can be removed but not added, since
     * the new record needs the paper's sku and subject code.
     */
    final void dealCollect(Titles currTitles, Paper paper) {
        if (currTitles != null) {
            boolean isCollected = UserTitleCollectDao.getInstance().isCollect(currTitles.getId(), AppEnv.getUserId());
            if (isCollected) {
                boolean isSuccess = UserTitleCollectDao.getInstance().cancelCollect(context, currTitles.getId(), AppEnv.getUserId());
                if (isSuccess) {
                    ToastUtil.show(QBankSolutionActivity.this, QBankStringRes.cancel_collect_sucess);
                    collectImgv.setImageResource(DrawableRes.qbank_answer_callect_v2);
                }
            } else {
                if (paper != null) {
                    // The subject name comes from the paper-configuration DAO by the paper's
                    // subject code; the record stores paperId from the Intent and the current time
                    // in milliseconds.
                    String sbjName = chaptsDao.getSbjNameBySbjId(paper.getSubjectCode());
                    UserTitleCollect userTitleCollect = new UserTitleCollect(paper.getSkuCode(), sbjName, paper.getSubjectCode(),
                            paperId, AppEnv.getUserId(), currTitles.getId(), currTitles.getTypeCode(), System.currentTimeMillis());
                    UserTitleCollectDao.getInstance().collectTitle(QBankSolutionActivity.this, userTitleCollect, new UserTitleCollectDao.DbWrongTitleListener() {
                        @Override
                        public void onSuccess(boolean isSuccess) {
                            if (isSuccess) {
                                collectImgv.setImageResource(DrawableRes.qbank_answer_callect_v1);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the flag set by the most recent launch, so callers need no reference to the
     * activity.
     */
    public static boolean isCollectTitles_method() {
        return isCollectTitles;
    }

    /**
     * Same pattern for isXiaomieWrong: the value from the most recent launch.
     */
    public static boolean isisXiaomieWrong_method() {
        return isXiaomieWrong;
    }

    /**
     * 题目列表
     *
     * @param fromdb 首先从本地获取数据 默认false
     * @return 是否需要从服务器获取数据
     */
    final boolean initAFmByDb(boolean fromdb) {
        // Starts true; its final value is decided after the try block, from whether paper and
        // questions were found.
        boolean isAskFormServer = true;// 是否去网上获取数据
        try {
            // A missing paper leaves paper null and forces the server path below, even when
            // questions load.
            paper = DB.getDB(context).findFirst(Selector.from(Paper.class).where("id", "=", paperId));
            if (isCollectTitles) {// 错题本，从本地加载和接口获取一个效果
                titleses.clear();
                // Ids are looked up one by one, restricted to this paper; ids with no local row
                // are skipped, so the list can be shorter than title_List.
                String[] title_Lists = title_List.split(",");
                for (int i = 0; i < title_Lists.length; i++) {
                    Titles titles = DB.getDB(context).findFirst(Selector.from(Titles.class).where("paperId", "=", paperId).and("id", "=", title_Lists[i]));
                    if (titles != null) {
                        titleses.add(titles);
                    }
                }
                if (titleses != null && titleses.size() > 0) {
                    // Progress starts at the first question: 3 questions give "1/3".
                    String textTile = "1/" + titleses.size();
                    progressTextView.setText(textTile);
                }
            } else {
                if (fromdb) {// 直接从本地加载数据
                    // Starts from the full paper regrouped by type, then drops each question the
                    // user got right.
                    fenlei();
                    List<UserPaperAnswer> errorUserPapers = DB.getDB(AppEnv.getContext()).findAll(
                            Selector.from(UserPaperAnswer.class)
                                    .where("userPaperId", "=", userPaperId).and("isRight", "=", "1"));
                    // For each right answer, the first question with the same id is removed and
                    // the inner loop stops, so one answer removes at most one question.
                    for (int s = 0; s < errorUserPapers.size(); s++) {
                        for (int u = 0; u < titleses.size(); u++) {
                            if (titleses.get(u).getId() == errorUserPapers.get(s).getTitleId()) {
                                titleses.remove(u);
                                break;
                            }
                        }
                    }
                    if (titleses != null && titleses.size() > 0) {
                        String textTile = "1/" + titleses.size();
                        progressTextView.setText(textTile);
                    }
                } else if (isXiaomieWrong) {
                    // Ids are looked up without a paper filter; at the first id with no local row
                    // a question sync is requested and the loop stops, keeping the questions found
                    // before it.
                    String[] title_Lists = title_List.split(",");
                    titleses.clear();
                    for (int i = 0; i < title_Lists.length; i++) {
                        TitlesDao titlesDao = new TitlesDao();
                        Titles titles = titlesDao.getTitlesByTitleId(Integer.parseInt(title_Lists[i]));
                        if (titles == null) {
                            new QBankApiClient().syncTitles(AppEnv.getUserId(), paperId, serverHandler);
                            break;
                        }
                        titleses.add(titles);
                    }
                    if (titleses != null && titleses.size() > 0) {
                        String textTile = "1/" + titleses.size();
                        progressTextView.setText(textTile);
                    }
                }
                // 获取真正的题目，即现在的默认
                else {
                    fenlei();
                    // An empty regrouped list triggers a question sync here, in addition to the
                    // one initOpration sends when this method returns true.
                    if (titleses == null || titleses.size() == 0) {
                        new QBankApiClient().syncTitles(AppEnv.getUserId(), paperId, serverHandler);
                    }
                    if (titleses != null && titleses.size() > 0) {
                        String textTile = "1/" + titleses.size();
                        progressTextView.setText(textTile);
                    }
                }
            }
            // Sets the collect icon for the starting page; when the list is non-empty,
            // vpCurrentIndex must be below its size.
            showCurrentTitleColInfo(vpCurrentIndex);
        } catch (DbException e) {
            // A database error is only logged, and whatever was loaded so far is still judged
            // below.
            e.printStackTrace();
        }
        if (paper == null || (titleses == null || titleses.size() == 0)) {
            isAskFormServer = true;
        } else {
            isAskFormServer = false;
            // Only this path builds the adapter and dismisses the loading indicator; on the server
            // path the indicator stays up as far as this class goes.
            myAnswerPagerAdapter = new RetryTimerTask(QBankSolutionActivity.this, getSupportFragmentManager(), titleses, paperId, userPaperId);
            answerVp.setAdapter(myAnswerPagerAdapter);
            AppActivityManager.dismissLoading();
            // Single-question launches jump to the 1-based show_id; otherwise the pager stays on
            // the page it starts at.
            if (onetitle) {// 错题本、小蜜蜂错题、收藏-单题
                answerVp.setCurrentItem(show_id - 1);
            }
            // Swiping keeps the collect icon matched to the page, as the buttons do by calling
            // showCurrentTitleColInfo themselves.
            answerVp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (myAnswerPagerAdapter != null) {
                        showCurrentTitleColInfo(position);
                    }
                }
            });
        }
        return isAskFormServer;
    }

    // 根据当前题目的收藏状态切换收藏图标
    final void showCurrentTitleColInfo(int position) {
        // position indexes titleses directly, so it must be within 0 to size minus 1; an empty
        // list leaves the icon unchanged.
        if (titleses != null && titleses.size() > 0) {
            Titles currTitles = titleses.get(position);
            boolean isCollected = UserTitleCollectDao.getInstance().isCollect(currTitles.getId(), AppEnv.getUserId());
            if (isCollected) {
                collectImgv.setImageResource(DrawableRes.qbank_answer_callect_v1);

            } else {
                collectImgv.setImageResource(DrawableRes.qbank_answer_callect_v2);
            }
        }
    }


    // 根据出卷顺序获得每一个类型的数组
    public void fenlei() {
        // Each map holds a typeCode and a title_idList, a comma-terminated id string such as
        // "12,13,"; list order sets the final question order.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        // Each row carries a parentId and its child count; rows with a parentId stand for a group
        // of sub-questions under that parent.
        List<DbModel> titles_list = new TitlesDao().getTitlesByType(paperId);
        if (null != titles_list) {
            for (int i = 0; i < titles_list.size(); i++) {
                DbModel dbModel = titles_list.get(i);
                String parentId = dbModel.getString("parentId");
                String parentCount = dbModel.getString("count(parentId)");
                // 含有子标题的集合添加
                if (parentId != null && parentId != "") {
                    TitlesDao titlesDao = new TitlesDao();
                    // This local titleses shadows the field, which is rebuilt only at the end of
                    // the method.
                    List<Titles> titleses = titlesDao.getTitlesByParentId(paperId, Integer.parseInt(parentId));
                    Titles titlesdata = new TitlesDao().getTitlesByTitleId(Integer.parseInt(parentId));
                    // Sub-questions are grouped under their parent's typeCode, not their own.
                    Integer type = titlesdata.getTypeCode();
                    Map<String, String> map = new HashMap<String, String>();
                    String title_idList = "";
                    for (int k = 0; k < titleses.size(); k++) {
                        title_idList += titleses.get(k).getId() + ",";
                    }
                    boolean b = true;
                    if (list.size() == 0) {
                        map.put("typeCode", type + "");
                        map.put("title_idList", title_idList);
                        list.add(map);

                    } else {
                        // An existing entry of the same type gets the new ids appended, so
                        // "12,13," plus "20," gives "12,13,20,"; otherwise a new entry is added at
                        // the end.
                        for (int k = 0; k < list.size(); k++) {
                            String typeCode = list.get(k).get("typeCode");
                            if (("" + type).equals(typeCode)) {
                                title_idList = list.get(k).get("title_idList") + title_idList;
                                list.get(k).put("title_idList", title_idList);
                                b = false;
                            }
                        }
                        if (b) {
                            map.put("typeCode", type + "");
                            map.put("title_idList", title_idList);
                            list.add(map);
                        }

                    }
                } else {
                    // 无子标题的集合添加
                    List<DbModel> titles_listNULL = new TitlesDao().getTitlesparentIdISNULL(paperId);
                    // For each row without a parentId, all top-level type groups of the paper are
                    // read, and each becomes a new entry without merging into an entry of the same
                    // type.
                    for (int j = 0; j < titles_listNULL.size(); j++) {
                        DbModel dbModelParentISNull = titles_listNULL.get(j);
                        String typeCode = dbModelParentISNull.getString("typeCode");
                        String countCode = dbModelParentISNull.getString("count(typeCode)");
                        List<Titles> typeCodeTitle = null;
                        try {
                            // Fetches the paper's top-level questions of this type; a database
                            // error is only logged and leaves typeCodeTitle null.
                            typeCodeTitle = DB
                                    .getDB(AppEnv.getContext())
                                    .findAll(
                                            Selector.from(Titles.class)
                                                    .where("paperId", "=", paperId)
                                                    .and("parentId", "=", null)
                                                    .and("typeCode", "=", typeCode));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        Map<String, String> typeMap = new HashMap<String, String>();
                        String title_idList1 = "";
                        for (int t = 0; t < typeCodeTitle.size(); t++) {
                            title_idList1 += typeCodeTitle.get(t).getId() + ",";
                        }
                        // Top-level questions with typeCode 4, 5, 11, 12 or 13 get no entry and
                        // are left out of the final list.
                        if ((typeCode.equals("4")) || (typeCode.equals("5"))
                                || (typeCode.equals("11"))
                                || (typeCode.equals("12"))
                                || typeCode.equals("13")) {
                        } else {
                            typeMap.put("typeCode", typeCode);
                            typeMap.put("title_idList", title_idList1);
                            list.add(typeMap);
                        }
                    }
                }
            }
            if (null != list) {
                // The field is cleared and refilled in group order; split drops the trailing empty
                // piece, so "12,13," yields ids 12 and 13.
                titleses.clear();
                for (int k = 0; k < list.size(); k++) {
                    String title_idList = list.get(k).get("title_idList");
                    String[] title_Lists = title_idList.split(",");
                    List<Titles> titlesList = new ArrayList<Titles>();
                    for (int i = 0; i < title_Lists.length; i++) {
                        TitlesDao titlesDao = new TitlesDao();
                        // Each id is fetched by id alone, and whatever the DAO returns is
                        // appended.
                        Titles titles = titlesDao.getTitlesByTitleId(Integer.parseInt(title_Lists[i]));
                        titleses.add(titles);
                    }
                }
            }
        }
    }

    /**
     * currentTitleId is stored and read only through this getter and setter pair.
     */
    public int getCurrentTitleId() {
        return currentTitleId;
    }

    public int getIsUpOrDown() {
        return isUpOrDown;
    }

    public void setCurrentTitleId(int currentTitleId) {
        this.currentTitleId = currentTitleId;
    }

    /**
     * The next button also resets this to 0 on every forward step.
     */
    public void setIsUpOrDown(int isUpOrDown) {
        this.isUpOrDown = isUpOrDown;
    }

    /**
     * Shows or hides the bar above the floating ball; takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setTitleView(int visibility) {
        qbank_selution_tiele_bar.setVisibility(visibility);
    }

    public void showVideoIcon() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page span that onResume opens under the same page name, so the two
        // strings must stay equal.
        MobclickAgent.onPageEnd("QBankSolutionActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the analytics page span that onPause closes.
        MobclickAgent.onPageStart("QBankSolutionActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Returns the position marker to -1, its initial value.
        currentPosition = -1;
    }

}
