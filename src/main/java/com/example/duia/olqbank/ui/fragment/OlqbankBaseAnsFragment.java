/*
 * Keeps one answer page's state and carries its answer from lookup to storage. onCreate reads the
 * page's arguments and takes the shared maps from the host activity. baseInjectView must come
 * next, once a subclass has set LayoutView, because baseInitView reads the views and the answer it
 * loads. A judgement runs init_answer, then answer_right or answer_wrong: each sets the end time,
 * calls save_answer and then updates the title's wrong-title record. Every DAO is reached through
 * a getter that builds a new one on each call.
 */
package com.example.duia.olqbank.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdanix.qbank.question_bank.view.ListViewForScrollView;
import com.example.duia.olqbank.bean.ItemConfig;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.common.PaperTypeHelper;
import com.example.duia.olqbank.db.ExampointDao;
import com.example.duia.olqbank.db.ItemConfigDao;
import com.example.duia.olqbank.db.Paper_Dao;
import com.example.duia.olqbank.db.Parent_TitleDao;
import com.example.duia.olqbank.db.Title_Dao;
import com.example.duia.olqbank.db.Titleitem_Dao;
import com.example.duia.olqbank.db.UserPaperAnswerItem_Dao;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.example.duia.olqbank.db.UserTitleCollect_Dao;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;
import com.example.duia.olqbank.util.AppPackageUtil;
import com.example.duia.olqbank.view.Jiexi_Answer_LinearLayout;
import com.example.duia.olqbank.view.tiku_data_view.TiikuDataView;
import com.example.olqbank.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A page of the answer screen {@link OlqbankAnswerActivity}: one title with the user's answer to it.
 * The page finds the stored answer (find_userpaperAnswer), makes it on the first input (init_answer),
 * judges it (kaodian_panfen), stores it with its right/wrong mark (answer_right / answer_wrong) and
 * shows the analysis (jiexi_info). A title answered wrongly goes into the wrong titles; on a paper of
 * wrong titles ("*_xiaomiewrong") one answered rightly leaves them. The online pages swap in the
 * online DAOs through the DAO hooks.
 */
public class OlqbankBaseAnsFragment extends Fragment {
    /**
     * The page's root view, which a subclass sets before baseInjectView; every findViewById in
     * this class searches inside it.
     */
    public View LayoutView;
    /**
     * The host activity, set in onCreate; the DAO getters and the analysis view need it, so none
     * of them work before onCreate.
     */
    public Context mcontext;
    public OlqbankAnswerActivity olqbankAnswerActivity;
    /**
     * Copied from the activity and handed on to the analysis view.
     */
    public int themes;

    public Title title;
    public int title_typeCode;
    /**
     * Read from the "paper_id" argument and may be null, in which case init_answer stores subject
     * 0.
     */
    public Paper paper;
    public int userpaper_id;
    /**
     * Its substrings "jiexi", "collect" and "xiaomiewrong", and the exact value "testing", choose
     * how the page behaves.
     */
    public String paperType = "";
    /**
     * Stored as the answer's exampoint and used to look up the wrong-title answers of a
     * "xiaomiewrong" paper.
     */
    public int second_exampoint_id;
    public int fright_exampoint_id;
    /**
     * The page's place in the screen, passed to next_title.
     */
    public int page_index;

    /**
     * Null until a stored answer is found or the user first gives input; it also serves as the key
     * into hanshList_userpaperanserItem.
     */
    public UserPaperAnswer userPaperAnswer;
    /**
     * Filled only on "xiaomiewrong" papers.
     */
    public List<UserPaperAnswer> xiaomieWrong_userPaperAnswer_list;
    /** The entry rows of each answer and the answers by title id, shared by the screen's pages. */
    public HashMap<UserPaperAnswer, ArrayList<UserPaperAnswerItem>> hanshList_userpaperanserItem;
    public HashMap<Integer, UserPaperAnswer> FenluUserPaperAnswerList;
    public ArrayList<ItemConfig> fenlu_1ji_config_list = new ArrayList<ItemConfig>();
    public BaseAdapter fenLuAdapter;
    /** Read only (analysis, collected titles): the rows cannot be added or cut. */
    public boolean is_hidder;

    /**
     * This and the views below stay null until baseInjectView runs.
     */
    public ListViewForScrollView fenlu_listivew;
    public TiikuDataView title_view;
    public ViewGroup jiexi_layout;
    public View rightAnser_yourAsnser;
    public View olqbank_commit_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = getActivity();
        // The host must be an OlqbankAnswerActivity or this cast throws.
        olqbankAnswerActivity = (OlqbankAnswerActivity) getActivity();
        themes = olqbankAnswerActivity.themes;
        hanshList_userpaperanserItem = olqbankAnswerActivity.answerItems;
        FenluUserPaperAnswerList = olqbankAnswerActivity.answersByTitle;
        Bundle b = getArguments();
        page_index = b.getInt("index");
        title = (Title) b.getSerializable("title");
        paper = (Paper) b.getSerializable("paper_id");
        userpaper_id = b.getInt("userpaper_id");
        // Defaults to "", so the contains and equals tests in this class never meet null.
        paperType = b.getString("paperType", "");
        second_exampoint_id = b.getInt("second_exampoint_id");
        fright_exampoint_id = b.getInt("fright_exampoint_id");
        // The arguments must carry a "title", because its type code is read here.
        title_typeCode = title.getType_code();
        // For example, "x_jiexi" or "x_collect" makes the page read only, while "testing" does
        // not.
        is_hidder = paperType.contains("jiexi") || paperType.contains("collect");
    }

    /** Looks up the page's views and the stored answer. */
    public void baseInjectView() {
        fenlu_listivew = (ListViewForScrollView) LayoutView.findViewById(R.id.fenlu_listivew);
        title_view = (TiikuDataView) LayoutView.findViewById(R.id.olqbank_answer_title_tv);
        jiexi_layout = (ViewGroup) LayoutView.findViewById(R.id.jiexi_layout);
        rightAnser_yourAsnser = LayoutView.findViewById(R.id.rightAnser_yourAsnser);
        olqbank_commit_layout = LayoutView.findViewById(R.id.olqbank_commit_layout);
        // The answer must be found first, because its entry rows are looked up by the answer's id.
        find_userpaperAnswer();
        if (paperType.contains("xiaomiewrong")) {
            get_XiaomieWrong_userPaperAnswer_list();
        }
        // Loads rows only when the shared map has no entry yet, so a rebuilt page keeps rows
        // already edited on the screen rather than reloading them from storage.
        if (userPaperAnswer != null && !hanshList_userpaperanserItem.containsKey(userPaperAnswer)) {
            List<UserPaperAnswerItem> items = getUserPaperAnswerItem_Dao().getUPAIByAnswerId(userPaperAnswer.getId());
            // An empty result adds no key, so get returns null and save_answer skips the rows.
            if (items != null && items.size() > 0) {
                hanshList_userpaperanserItem.put(userPaperAnswer, new ArrayList<UserPaperAnswerItem>(items));
            }
        }
    }

    /** Shows the title; the commit button for titles judged on it, the analysis where the title is done. */
    public void baseInitView() {
        title_view.setText(title.getDes());
        // Single choice and true/false titles have no button, since a tap on an option judges
        // them.
        boolean onCommit = title_typeCode == PaperTypeHelper.MULTIPLE_CHOICE || title_typeCode == PaperTypeHelper.INDEFINITE_CHOICE
                || title_typeCode == PaperTypeHelper.TYPE_FENLU || title_typeCode == PaperTypeHelper.TYPE_TIANKONG;
        olqbank_commit_layout.setVisibility(onCommit && !is_hidder ? View.VISIBLE : View.GONE);
        olqbank_commit_layout.setOnClickListener(new CommitClickListener(this));
        if (is_hidder) {
            fenlu_listivew.setCanTouch(false);
        }
        // The analysis shows at once on a read-only page, or when the stored answer has an end
        // time (it was judged) and the paper is not "testing"; an answered title in a mock test
        // keeps it hidden.
        if (is_hidder || (userPaperAnswer != null && userPaperAnswer.getEnd_time() != null && !paperType.equals("testing"))) {
            ArrayList<String> answers = new ArrayList<String>();
            // With no answer the list stays empty and the analysis leaves the your-answer line
            // blank.
            if (userPaperAnswer != null && userPaperAnswer.getAnswer() != null) {
                answers.add(userPaperAnswer.getAnswer());
            }
            jiexi_info(answers);
        } else {
            jiexi_layout.setVisibility(View.GONE);
        }
    }

    public void find_userpaperAnswer() {
        userPaperAnswer = getUserPaperAnswer_Dao().findBy_pid_titId_difId(userpaper_id, title, 0);
    }

    public void get_XiaomieWrong_userPaperAnswer_list() {
        xiaomieWrong_userPaperAnswer_list = getUserPaperAnswer_Dao().findBy_pid_titId_oneexpId_difId(userpaper_id, title, second_exampoint_id, paperType);
    }

    /** The page's answer, made (with a new local id) on the user's first input. */
    public UserPaperAnswer init_answer() {
        if (userPaperAnswer == null) {
            userPaperAnswer = new UserPaperAnswer();
            userPaperAnswer.setId(getUserPaperAnswer_Dao().selectByMinId());
            userPaperAnswer.setTitle_id(title.getId());
            userPaperAnswer.setUser_paper_id(userpaper_id);
            userPaperAnswer.setExampoint_id(second_exampoint_id);
            userPaperAnswer.setFirst_exampoint_id(fright_exampoint_id);
            // Records the paper type the answer came from.
            userPaperAnswer.setAnswer_source(paperType);
            userPaperAnswer.setDiffculty_level(title.getDiffculty_level());
            userPaperAnswer.setSubject_code(paper != null ? paper.getSubject_code() : 0);
            userPaperAnswer.setBegin_time(AppPackageUtil.getCurrentTime());
            // Starts as "" rather than null, so a multiple choice tap parses it to no options.
            userPaperAnswer.setAnswer("");
            // The same -1 sync value is set by every write in this class.
            userPaperAnswer.setSync(-1);
        }
        return userPaperAnswer;
    }

    /** Stores the answer (and its entry rows) and lets the screen count it. */
    public void save_answer() {
        // Makes the answer first, so a save with no input still stores a record.
        init_answer();
        // Reset on each save, since a stored answer may have been given another value since.
        userPaperAnswer.setSync(-1);
        // the array form: the online DAO keeps answers in the homework store through it
        getUserPaperAnswer_Dao().saveBy_userpaperAnswerArray(Collections.singletonList(userPaperAnswer));
        ArrayList<UserPaperAnswerItem> items = hanshList_userpaperanserItem.get(userPaperAnswer);
        if (items != null) {
            UserPaperAnswerItem_Dao itemDao = getUserPaperAnswerItem_Dao();
            // The stored rows are deleted before the new ones are written, so a second save
            // replaces rather than adds: three rows saved, one removed, then saved again leaves
            // two.
            List<UserPaperAnswerItem> old = itemDao.getUPAIByAnswerId(userPaperAnswer.getId());
            for (int i = 0; old != null && i < old.size(); i++) {
                itemDao.delete_By_id(old.get(i).getId());
            }
            // The ids count down from the fetched value: if it returns n, three rows get n, n-1
            // and n-2.
            int id = itemDao.selectByMinId();
            for (UserPaperAnswerItem item : items) {
                item.setId(id--);
                // Each row is tied to this answer's id, so getUPAIByAnswerId finds it on the next
                // load.
                item.setAnswer_id(userPaperAnswer.getId());
                item.setUser_paper_id(userpaper_id);
                item.setSync(-1);
            }
            itemDao.saveList(items);
        }
        // The activity is told only after the answer and its rows are written.
        olqbankAnswerActivity.answer_saved();
    }

    public void answer_right() {
        init_answer();
        userPaperAnswer.setIs_right(1);
        // The end time is set before the save so the stored answer carries it; baseInitView reads
        // an end time as "already judged".
        userPaperAnswer.setEnd_time(AppPackageUtil.getCurrentTime());
        save_answer();
        UserTitleWrong wrong = get_UserTitleWrong();
        // A right answer changes the record only on a "xiaomiewrong" paper that already has one,
        // marking it status 0 and right.
        if (wrong != null && paperType.contains("xiaomiewrong")) {
            DOright_Save_userTitleWrong(wrong);
            xiaomie_syn();
        }
    }

    public void answer_wrong() {
        init_answer();
        userPaperAnswer.setIs_right(0);
        userPaperAnswer.setEnd_time(AppPackageUtil.getCurrentTime());
        save_answer();
        UserTitleWrong wrong = get_UserTitleWrong();
        // On a "xiaomiewrong" paper only an existing record is marked wrong again; on other pages
        // that are not read only, the activity makes a record if there is none and stores it with
        // the answer and its rows, which may be null.
        if (paperType.contains("xiaomiewrong")) {
            if (wrong != null) {
                DOwrong_saveWrongTitle(wrong);
                xiaomie_syn();
            }
        } else if (!is_hidder) {
            if (wrong == null) {
                wrong = olqbankAnswerActivity.new_tUserTitleWrong(title);
            }
            olqbankAnswerActivity.saveWrongTitle(wrong, userPaperAnswer, hanshList_userpaperanserItem.get(userPaperAnswer));
        }
    }

    /** Judges a choice title: its letters against the title's. */
    public Boolean kaodian_panfen() {
        init_answer();
        // An exact string match: "AC" against "AC" is right and "CA" is wrong, but toAnswer always
        // writes letters in order, so option taps give "AC"; a null answer counts as wrong.
        if (userPaperAnswer.getAnswer() != null && userPaperAnswer.getAnswer().equals(title.getAnswer())) {
            answer_right();
        } else {
            answer_wrong();
        }
        // Outside a mock test the analysis replaces the commit button at once; "testing" shows
        // neither.
        if (!paperType.equals("testing")) {
            ArrayList<String> answers = new ArrayList<String>();
            answers.add(userPaperAnswer.getAnswer());
            jiexi_info(answers);
            olqbank_commit_layout.setVisibility(View.GONE);
        }
        // Always true, whatever the judgement.
        return true;
    }

    /** Shows the analysis with the user's answers. */
    public void jiexi_info(ArrayList answer_item_list) {
        // Clearing first keeps a repeated judgement from stacking a second analysis under the
        // first.
        jiexi_layout.removeAllViews();
        jiexi_layout.addView(jiexi_info_answer(answer_item_list));
        jiexi_layout.setVisibility(View.VISIBLE);
    }

    public Jiexi_Answer_LinearLayout jiexi_info_answer(ArrayList answer_item_list) {
        // Subclasses can override this to build a different analysis view.
        return new Jiexi_Answer_LinearLayout(mcontext, title_typeCode, title, userPaperAnswer, answer_item_list, paperType, themes);
    }

    /** After an answer: the pages that turn on a single answer override it. */
    public void jump_title(int index) {
    }

    /** A mock test turns to the next title once a single answer is given. */
    public void jiandan_next() {
        olqbankAnswerActivity.next_title(page_index);
    }

    public UserTitleWrong get_UserTitleWrong() {
        // Looks the record up by title id and paper type.
        return getUserTitleWrong_Dao().find_by_tiId(title.getId(), paperType);
    }

    public void DOright_Save_userTitleWrong(UserTitleWrong userTitleWrong) {
        // A cleared title gets status 0 and is_right 1; DOwrong_saveWrongTitle writes 1 and 0.
        // Each sets join_time to now.
        userTitleWrong.setStatus(0);
        userTitleWrong.setIs_right(1);
        userTitleWrong.setSync(-1);
        userTitleWrong.setJoin_time(AppPackageUtil.getCurrentTime());
        getUserTitleWrong_Dao().save_update(userTitleWrong);
    }

    public void DOwrong_saveWrongTitle(UserTitleWrong userTitleWrong) {
        userTitleWrong.setStatus(1);
        userTitleWrong.setIs_right(0);
        userTitleWrong.setSync(-1);
        userTitleWrong.setJoin_time(AppPackageUtil.getCurrentTime());
        getUserTitleWrong_Dao().save_update(userTitleWrong);
    }

    /** The entry rows of a wrong title; the local bank keeps none. */
    public void save_wrongAnswerItem(int wrongAnswerId) {
    }

    /** Uploads the titles that left the wrong titles; the local bank has no server. */
    public void xiaomie_syn() {
    }

    /**
     * Each getter builds a new DAO bound to mcontext, so none can be used before onCreate.
     */
    public Paper_Dao getPaper_Dao() {
        return new Paper_Dao(mcontext);
    }

    public Title_Dao getTitle_Dao() {
        return new Title_Dao(mcontext);
    }

    public Titleitem_Dao getTitleitem_Dao() {
        return new Titleitem_Dao(mcontext);
    }

    public Userpaper_Dao getUserpaper_Dao() {
        return new Userpaper_Dao(mcontext);
    }

    public UserPaperAnswer_Dao getUserPaperAnswer_Dao() {
        return new UserPaperAnswer_Dao(mcontext);
    }

    public UserPaperAnswerItem_Dao getUserPaperAnswerItem_Dao() {
        return new UserPaperAnswerItem_Dao(mcontext);
    }

    public ItemConfigDao getItemConfigDao() {
        return new ItemConfigDao(mcontext);
    }

    public UserTitleWrong_Dao getUserTitleWrong_Dao() {
        return new UserTitleWrong_Dao(mcontext);
    }

    public Parent_TitleDao getParent_TitleDao() {
        return new Parent_TitleDao(mcontext);
    }

    public ExampointDao getExampointDao() {
        return new ExampointDao(mcontext);
    }

    public UserTitleCollect_Dao getUserTitleCollect_Dao() {
        return new UserTitleCollect_Dao(mcontext);
    }
}
