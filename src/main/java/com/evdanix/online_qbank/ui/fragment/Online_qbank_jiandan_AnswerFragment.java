/*
 * Binds the online DAO subclasses to the base fragment for simple choice and judge questions, and
 * adds navigation and wrong-question bookkeeping. The DAO getters build a new DAO on mcontext each
 * time, and every lookup and save below goes through them. After an answer, jump_title moves on by
 * paper type: chapter, topic and "4" go through the activity's next_title, and "testing" uses
 * jiandan_next. Wrong records are looked up with the "_xiaomiewrong" suffix removed, and a right
 * or wrong answer rewrites only the parent wrong record, with no sub-entries. The save methods
 * read userPaperAnswer, so find_userpaperAnswer must have set it first.
 */
package com.evdanix.online_qbank.ui.fragment;

import com.evdanix.online_qbank.db.OnlineItemConfigDao;
import com.evdanix.online_qbank.db.OnlinePaper_Dao;
import com.evdanix.online_qbank.db.OnlineParent_TitleDao;
import com.evdanix.online_qbank.db.OnlineTitle_Dao;
import com.evdanix.online_qbank.db.OnlineTitleitem_Dao;
import com.evdanix.online_qbank.db.OnlineUserPaperAnswerItem_Dao;
import com.evdanix.online_qbank.db.OnlineUserPaperAnswer_Dao;
import com.evdanix.online_qbank.db.OnlineUserTitleCollect_Dao;
import com.evdanix.online_qbank.db.OnlineUserTitleWrong_Dao;
import com.evdanix.online_qbank.db.OnlineUserpaper_Dao;
import com.evdanix.online_qbank.service.CollectSyncService;
import com.example.duia.olqbank.common.PaperTypeHelper;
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
import com.example.duia.olqbank.ui.fragment.Olqbank_jiandan_AnswerFragment;

public class Online_qbank_jiandan_AnswerFragment extends Olqbank_jiandan_AnswerFragment {

    /**
     * Each getter call creates a new DAO on mcontext, with no caching between calls.
     */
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
    public ItemConfigDao getItemConfigDao() {
        return new OnlineItemConfigDao(mcontext);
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
     * Returns the base ExampointDao, not an online subclass as the other getters do.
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
     * Does nothing unless the question is single choice or judge, and does nothing for any
     * paperType not listed below.
     */
    @Override
    public void jump_title(int index) {
        if (title_typeCode == PaperTypeHelper.TITLE_TYPE_SINGLE_CHOICE || title_typeCode == PaperTypeHelper.TITLE_TYPE_JUDGE) {
            // Chapter, topic and "4" papers pass index to the activity's next_title. "testing"
            // calls jiandan_next, which takes no index, so index is ignored there.
            if (paperType.equals("chapter") || paperType.equals("topic") || paperType.equals("4")) {
                //解析的跳转
                olqbankAnswerActivity.next_title(index);
            } else if (paperType.equals("testing")) {
                //模拟
                jiandan_next();
            }
        }
    }

    /**
     * The type argument is always "4", whatever paperType is, and the result overwrites the shared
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
        // Removes the "_xiaomiewrong" suffix before the lookup; for example, "topic_xiaomiewrong"
        // queries with "topic". Any other paperType is passed through unchanged.
        if (paperType.equals("testing_xiaomiewrong")) {//小灶模拟的错题
            return getUserTitleWrong_Dao().find_by_tiId(title.getId(), "testing");
        } else if (paperType.equals("chapter_xiaomiewrong")) {//小灶章节的错题
            return getUserTitleWrong_Dao().find_by_tiId(title.getId(), "chapter");
        } else if (paperType.equals("topic_xiaomiewrong")) {//小灶专题的错题
            return getUserTitleWrong_Dao().find_by_tiId(title.getId(), "topic");
        } else if (paperType.equals("4_xiaomiewrong")) {//小灶真题的错题
            return getUserTitleWrong_Dao().find_by_tiId(title.getId(), "4");
        } else {//普通错题
            return getUserTitleWrong_Dao().find_by_tiId(title.getId(), paperType);
        }
    }


    /**
     * 按错题类型查询答题记录
     */
    @Override
    public void get_XiaomieWrong_userPaperAnswer_list() {
        // Same suffix mapping as above. For other paperTypes the list field is not assigned and
        // keeps its previous value.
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
     * 错题集操作确保做对了就不存在
     */
    @Override
    public void DOright_Save_userTitleWrong(UserTitleWrong userTitleWrong) {
        // Deletes the stored row only when it exists, is synced (sync == 1) and is still marked
        // wrong. The id is then set to 0 so the next save inserts a new row instead of clashing
        // with the deleted key.
        if (userTitleWrong.getId() > 0 && userTitleWrong.getSync() == 1 && userTitleWrong.getIs_right() == 0) {//同步成功再删除,否则在进行上传
            getUserTitleWrong_Dao().delete_By_Id(userTitleWrong.getId());
            userTitleWrong.setId(0);//防主键冲突
        }
        // Status 0 with is_right 1 marks the question as right, and sync -1 sets it apart from the
        // synced value 1.
        userTitleWrong.setStatus(0);
        userTitleWrong.setIs_right(1);//设置成对的
        userTitleWrong.setSync(-1);
        userTitleWrong.setJoin_time(AppPackageUtil.getCurrentTime());
        userTitleWrong.setAnswer(userPaperAnswer.getAnswer() + "");
        // Only the parent wrong record is saved here. The returned id is not used, since this
        // question type has no sub-entries.
        getUserTitleWrong_Dao().save_update(userTitleWrong);
    }


    /**
     * 错题集操作确保做错了就存在
     */
    @Override
    public void DOwrong_saveWrongTitle(UserTitleWrong userTitleWrong) {
        // Uses the same delete-and-reset rule as the right-answer path, then saves with status 1
        // and is_right 0 so the question stays in the wrong set.
        if (userTitleWrong.getId() > 0 && userTitleWrong.getSync() == 1 && userTitleWrong.getIs_right() == 0) {//同步成功再删除,否则在进行上传
            getUserTitleWrong_Dao().delete_By_Id(userTitleWrong.getId());
            userTitleWrong.setId(0);
        }
        userTitleWrong.setStatus(1);
        userTitleWrong.setIs_right(0);//设置成错的
        userTitleWrong.setSync(-1);
        userTitleWrong.setJoin_time(AppPackageUtil.getCurrentTime());
        userTitleWrong.setAnswer(userPaperAnswer.getAnswer() + "");
        // The answer was converted to a String above, and userPaperAnswer must be non-null at that
        // point.
        getUserTitleWrong_Dao().save_update(userTitleWrong);
    }

    /**
     * 同步消灭的错题
     */
    @Override
    public void xiaomie_syn() {
        // Only "4_xiaomiewrong" starts CollectSyncService; other paper types save locally without
        // triggering it.
        if (paperType.equals("4_xiaomiewrong")) {
            CollectSyncService.startSync(mcontext, 3);
        }
    }
}
