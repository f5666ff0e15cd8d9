/*
 * Plugs the online DAO subclasses into the base answer fragment for entry (分录) questions and
 * customises how wrong-question records are kept. Every DAO getter builds a fresh DAO on mcontext,
 * and the other methods reach the database only through those getters. Paper types ending in
 * "_xiaomiewrong" are mapped back to their base type before wrong records or answer lists are
 * looked up. On a right or wrong answer, the wrong record is rewritten and then every sub-entry in
 * fenlu_item_list is stored against the id that save returns. The save methods read
 * userPaperAnswer, so find_userpaperAnswer (which assigns it) must run before them.
 */
package com.evdanix.online_qbank.ui.fragment;

import com.evdanix.online_qbank.bean.OnlineUserWrongAnswerItem;
import com.evdanix.online_qbank.db.OnlineItemConfigDao;
import com.evdanix.online_qbank.db.OnlinePaper_Dao;
import com.evdanix.online_qbank.db.OnlineParent_TitleDao;
import com.evdanix.online_qbank.db.OnlineTitle_Dao;
import com.evdanix.online_qbank.db.OnlineTitleitem_Dao;
import com.evdanix.online_qbank.db.OnlineUserPaperAnswerItem_Dao;
import com.evdanix.online_qbank.db.OnlineUserPaperAnswer_Dao;
import com.evdanix.online_qbank.db.OnlineUserTitleCollect_Dao;
import com.evdanix.online_qbank.db.OnlineUserTitleWrong_Dao;
import com.evdanix.online_qbank.db.OnlineUserWrongAnswerItem_Dao;
import com.evdanix.online_qbank.db.OnlineUserpaper_Dao;
import com.evdanix.online_qbank.service.CollectSyncService;
import com.evdanix.online_qbank.view.Online_Jiexi_Answer_LinearLayout;
import com.example.duia.olqbank.common.PaperTypeHelper;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.util.AppPackageUtil;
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
import com.example.duia.olqbank.ui.fragment.Olqbank_Fenlu_AnswerFragment;
import com.example.duia.olqbank.view.Jiexi_Answer_LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 分录
 */
public class Online_qbank_Fenlu_AnswerFragment extends Olqbank_Fenlu_AnswerFragment {

    /**
     * Each getter call returns a new DAO bound to mcontext, with no caching, so two calls never
     * share one instance.
     */
    @Override
    public ItemConfigDao getItemConfigDao() {
        return new OnlineItemConfigDao(mcontext);
    }

    @Override
    public Paper_Dao getPaper_Dao() {
        return new OnlinePaper_Dao(mcontext);
    }

    @Override
    public Title_Dao getTitle_Dao() {
        return new OnlineTitle_Dao(mcontext);
    }

    @Override
    public Titleitem_Dao getTitleitem_Dao() {
        return new OnlineTitleitem_Dao(mcontext);
    }

    @Override
    public Userpaper_Dao getUserpaper_Dao() {
        return new OnlineUserpaper_Dao(mcontext);
    }

    @Override
    public UserPaperAnswer_Dao getUserPaperAnswer_Dao() {
        return new OnlineUserPaperAnswer_Dao(mcontext);
    }

    @Override
    public UserPaperAnswerItem_Dao getUserPaperAnswerItem_Dao() {
        return new OnlineUserPaperAnswerItem_Dao(mcontext);
    }

    @Override
    public UserTitleWrong_Dao getUserTitleWrong_Dao() {
        return new OnlineUserTitleWrong_Dao(mcontext);
    }

    @Override
    public Parent_TitleDao getParent_TitleDao() {
        return new OnlineParent_TitleDao(mcontext);
    }

    /**
     * Unlike the other getters, this one returns the base ExampointDao rather than an online
     * subclass.
     */
    @Override
    public ExampointDao getExampointDao() {
        return new ExampointDao(mcontext);
    }

    @Override
    public UserTitleCollect_Dao getUserTitleCollect_Dao() {
        return new OnlineUserTitleCollect_Dao(mcontext);
    }

    /**
     * The last argument is always "4", whatever paperType is, and the result replaces the shared
     * userPaperAnswer field.
     */
    @Override
    public void find_userpaperAnswer() {
        userPaperAnswer = getUserPaperAnswer_Dao().findBy_pid_titId_difId(userpaper_id, title,
                second_exampoint_id, "4");
    }

    /**
     * 查询是否是错题集或小灶模拟的错题
     */
    @Override
    public UserTitleWrong get_UserTitleWrong() {
        // Strips the "_xiaomiewrong" suffix to get the type used in the lookup. For example,
        // "chapter_xiaomiewrong" queries with "chapter" and "4_xiaomiewrong" queries with "4".
        if (paperType.equals("testing_xiaomiewrong")) {//小灶模拟的错题
            return getUserTitleWrong_Dao().find_by_tiId(title.getId(), "testing");
        } else if (paperType.equals("chapter_xiaomiewrong")) {//小灶章节的错题
            return getUserTitleWrong_Dao().find_by_tiId(title.getId(), "chapter");
        } else if (paperType.equals("topic_xiaomiewrong")) {//小灶专题的错题
            return getUserTitleWrong_Dao().find_by_tiId(title.getId(), "topic");
        } else if (paperType.equals("4_xiaomiewrong")) {//小灶真题的错题
            return getUserTitleWrong_Dao().find_by_tiId(title.getId(), "4");
        } else {//普通错题
            // Any other paperType, including the plain "chapter" or "testing", is passed through
            // unchanged.
            return getUserTitleWrong_Dao().find_by_tiId(title.getId(), paperType);
        }
    }


    /**
     * 按错题类型查询答题记录
     */
    @Override
    public void get_XiaomieWrong_userPaperAnswer_list() {
        // Uses the same suffix mapping as get_UserTitleWrong. For any paperType without one of the
        // four suffixes, the field is not assigned and keeps its earlier value.
        if (paperType.equals("testing_xiaomiewrong")) {//小灶模拟的错题
            xiaomieWrong_userPaperAnswer_list = getUserPaperAnswer_Dao().findBy_pid_titId_oneexpId_difId(userpaper_id, title, second_exampoint_id, "testing");
        } else if (paperType.equals("chapter_xiaomiewrong")) {//小灶章节的错题
            xiaomieWrong_userPaperAnswer_list = getUserPaperAnswer_Dao().findBy_pid_titId_oneexpId_difId(userpaper_id, title, second_exampoint_id, "chapter");
        } else if (paperType.equals("topic_xiaomiewrong")) {//小灶专题的错题
            xiaomieWrong_userPaperAnswer_list = getUserPaperAnswer_Dao().findBy_pid_titId_oneexpId_difId(userpaper_id, title, second_exampoint_id, "topic");
        } else if (paperType.equals("4_xiaomiewrong")) {//小灶真题的错题
            xiaomieWrong_userPaperAnswer_list = getUserPaperAnswer_Dao().findBy_pid_titId_oneexpId_difId(userpaper_id, title, second_exampoint_id, "4");
        }

    }

    /**
     * 错题集保存分录的全部子题
     */
    @Override
    public void save_wrongAnswerItem(int wrongAnswerId) {
        // Copies each sub-entry of fenlu_item_list into a wrong-answer item tied to wrongAnswerId.
        // If the list is empty, an empty list is passed to save_updateall.
        ArrayList<OnlineUserWrongAnswerItem> onlineUserWrongAnswerItems = new ArrayList<>();
        for (UserPaperAnswerItem userPaperAnswerItem : fenlu_item_list) {
            // wrongAnswerId is the second argument, linking the item to its parent wrong record,
            // and the tenth argument is fixed at -1.
            OnlineUserWrongAnswerItem answerItem = new OnlineUserWrongAnswerItem(
                    userPaperAnswerItem.getAnswer_type(),
                    wrongAnswerId,
                    userPaperAnswerItem.getTitle_order(),
                    userPaperAnswerItem.getDirection(),
                    userPaperAnswerItem.getSubject_name(),
                    userPaperAnswerItem.getSubject_info(),
                    userPaperAnswerItem.getMoney(),
                    userPaperAnswerItem.getAnswer(),
                    userPaperAnswerItem.getGet_score(),
                    -1,
                    userPaperAnswerItem.getUser_paper_id());
            // Each item is marked with sync -1, the same value the parent record gets before it is
            // saved.
            answerItem.setSync(-1);
            onlineUserWrongAnswerItems.add(answerItem);
        }

        // All items are written in one save_updateall call after the loop, not one row at a time.
        new OnlineUserWrongAnswerItem_Dao().save_updateall(onlineUserWrongAnswerItems);
    }

    /**
     * 错题集操作确保做对了就不存在
     */
    @Override
    public void DOright_Save_userTitleWrong(UserTitleWrong userTitleWrong) {
        // Deletes the stored row only when it exists (id > 0), is already synced (sync == 1) and
        // is still marked wrong. Resetting id to 0 then makes save_update write a new row rather
        // than update the deleted one.
        if (userTitleWrong.getId() > 0 && userTitleWrong.getSync() == 1 && userTitleWrong.getIs_right() == 0) {//同步成功再删除,否则在进行上传
            getUserTitleWrong_Dao().delete_By_Id(userTitleWrong.getId());
            userTitleWrong.setId(0);
        }
        // Status 0 with is_right 1 records the question as now answered right. Sync -1 sets it
        // apart from the synced value 1 tested above.
        userTitleWrong.setStatus(0);
        userTitleWrong.setIs_right(1);//设置成对的
        userTitleWrong.setSync(-1);
        userTitleWrong.setJoin_time(AppPackageUtil.getCurrentTime());
        // Appending "" turns the answer into a String whatever type getAnswer returns;
        // userPaperAnswer must already be loaded here.
        userTitleWrong.setAnswer(userPaperAnswer.getAnswer() + "");

        // save_update's return value is used as the parent id for the sub-entries, so the record
        // must be saved before save_wrongAnswerItem runs.
        int wrongAnswerId = getUserTitleWrong_Dao().save_update(userTitleWrong);
        save_wrongAnswerItem(wrongAnswerId);

    }


    /**
     * 错题集操作确保做错了就存在
     */
    @Override
    public void DOwrong_saveWrongTitle(UserTitleWrong userTitleWrong) {
        // Same delete-and-reset rule as DOright_Save_userTitleWrong, but the record is then saved
        // with status 1 and is_right 0, marking it wrong.
        if (userTitleWrong.getId() > 0 && userTitleWrong.getSync() == 1 && userTitleWrong.getIs_right() == 0) {//同步成功再删除,否则在进行上传
            getUserTitleWrong_Dao().delete_By_Id(userTitleWrong.getId());
            userTitleWrong.setId(0);
        }

        userTitleWrong.setStatus(1);
        userTitleWrong.setIs_right(0);//设置成错的
        userTitleWrong.setSync(-1);
        userTitleWrong.setJoin_time(AppPackageUtil.getCurrentTime());
        userTitleWrong.setAnswer(userPaperAnswer.getAnswer() + "");

        int wrongAnswerId = getUserTitleWrong_Dao().save_update(userTitleWrong);
        save_wrongAnswerItem(wrongAnswerId);

    }

    /**
     * 同步消灭的错题
     */
    @Override
    public void xiaomie_syn() {
        // Sync starts only for "4_xiaomiewrong"; the other xiaomiewrong types save locally without
        // starting CollectSyncService.
        if (paperType.equals("4_xiaomiewrong")) {
            CollectSyncService.startSync(mcontext, 3);
        }
    }


    /**
     * 解析里面的视图item
     *
     * @param answer_item_list
     */
    @Override
    public Jiexi_Answer_LinearLayout jiexi_info_answer(ArrayList answer_item_list) {
        Jiexi_Answer_LinearLayout layout_answer;
        //解析,并且userPaperAnswer由错题集来组装一下
        if (paperType.equals("jiexiworng")) {
            // Looks up the wrong record with an empty type string, not with paperType.
            UserTitleWrong userTitleWrong = new OnlineUserTitleWrong_Dao(mcontext).find_by_tiId(title.getId(), "");
            // This local object shadows the userPaperAnswer field. If no wrong record is found, it
            // keeps its default fields and answer_List stays empty.
            UserPaperAnswer userPaperAnswer = new UserPaperAnswer();
            ArrayList<String> answer_List = new ArrayList<>();
            if (userTitleWrong != null) {
                // Both is_right and second_is_right are set to 0, so the rebuilt answer is always
                // shown as wrong.
                userPaperAnswer.setIs_right(0);
                userPaperAnswer.setSecond_is_right(0);

                // Loads the sub-entries saved by save_wrongAnswerItem, found by the wrong record's
                // id. A null result is skipped below.
                ArrayList<OnlineUserWrongAnswerItem> userPaperAnswerItems = (ArrayList<OnlineUserWrongAnswerItem>) new OnlineUserWrongAnswerItem_Dao().getUPAIBywrongAnswerId(userTitleWrong.getId());

                if (userPaperAnswerItems != null) {
                    for (Iterator<OnlineUserWrongAnswerItem> iterator = userPaperAnswerItems.iterator(); iterator.hasNext(); ) {
                        OnlineUserWrongAnswerItem item = iterator.next();
                        if (item != null) {
                            String answer = "";
                            // For entry questions, each line is built as direction, two spaces,
                            // subject name, two spaces, money and "元". Other types use the stored
                            // answer text as it is.
                            if (title_typeCode == PaperTypeHelper.TITLE_TYPE_FENLU) {
                                answer = item.getDirection() + "  " + item.getSubject_name() + "  " + item.getMoney() + "元";
                            } else {
                                answer = item.getAnswer();
                            }

                            // Trace: direction "借", empty subject name and money 0.0 give "借" + "
                            // " + "" + "  " + "0.0" + "元" = "借    0.0元". That line, or an empty
                            // one, is removed from the list and not added to answer_List.
                            if (answer.equals("借    0.0元") || answer.equals("")) {
                                iterator.remove();//答案空就不显示了
                            } else {
                                answer_List.add(answer);
                            }
                        }
                    }
                }
            }
            //构造解析
            layout_answer = new Online_Jiexi_Answer_LinearLayout(mcontext, title_typeCode, title, userPaperAnswer, answer_List, paperType, themes);
        } else {
            //构造解析
            layout_answer = new Online_Jiexi_Answer_LinearLayout(mcontext, title_typeCode, title, userPaperAnswer, answer_item_list, paperType, themes);
        }

        return layout_answer;
    }
}
