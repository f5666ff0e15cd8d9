/*
 * Reads, writes and deletes UserPaperAnswer rows, overriding the parent DAO. Most calls go to the
 * homework user database from OnlineHomeWorkDB, but several lookups and the second-exampoint
 * methods query USer_DB instead, and findBy_pid_titId_expId_difId picks between the two by
 * answerSource. Each DbException is caught and printed; lookups then return null, except
 * getUnSyncAnswerFromHomeWork and findAll_By_UserpaperId, which return an empty list.
 * selectByMinId yields a negative id below every stored one, and the oldId delete removes rows
 * named in an upload response.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;

import com.evdanix.online_qbank.bean.OnlineUploadUserPapersBean;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.db.USer_DB;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserPaperAnswer_Dao extends UserPaperAnswer_Dao {

    /**
     * The context goes to the parent; the methods here open their databases through
     * CourseConfig.getContext(), except getAnswerBySecondExampoint, which uses mContext.
     */
    public OnlineUserPaperAnswer_Dao(Context context){
        super(context);
    }

    /**
     * 查询所有未同步的userPaperAnswer
     */
    public List<UserPaperAnswer> getUnSyncAnswerFromHomeWork(int userPaperId){
        List<UserPaperAnswer> list = null;
        try {
            // Only rows of this paper still marked sync -1 are returned, sorted by id descending,
            // since true means descending in xUtils orderBy.
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findAll(Selector.from(UserPaperAnswer.class)
                            .where("sync","=",-1)
                            .and("user_paper_id", "=", userPaperId)
                            .orderBy("id",true));

        } catch (DbException e) {
            e.printStackTrace();
        }
        // A failed query or no result yields an empty list rather than null.
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }
    //根据试卷ID、题目、知识点查询试卷答案
    @Override
    public UserPaperAnswer findBy_pid_titId_expId_difId(int userPaperId, Title t, int difficulty, String answerSource){
        UserPaperAnswer UserPaperAnswer = null;
        try {
            // A paper id of 0 skips the query and returns null; otherwise answerSource must not be
            // null, since equals is called on it.
            if(userPaperId != 0){
                // Source "4" reads from the homework database and any other source reads USer_DB;
                // the difficulty argument is compared with the exampoint_id column, and findFirst
                // gives only the first match or null.
                if (answerSource.equals("4")) {
                    UserPaperAnswer = (UserPaperAnswer) OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findFirst(Selector.from(UserPaperAnswer.class)
                            .where("user_paper_id", "=", userPaperId).and("title_id", "=", t.getId()).and("answer_source", "=", answerSource).and("exampoint_id", "=", difficulty));
                }  else {
                    UserPaperAnswer = (UserPaperAnswer) USer_DB.getDB(CourseConfig.getContext()).findFirst(Selector.from(UserPaperAnswer.class)
                            .where("user_paper_id", "=", userPaperId).and("title_id", "=", t.getId()).and("answer_source", "=", answerSource).and("exampoint_id", "=", difficulty));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return UserPaperAnswer;
    }

    //查询之前的UserPaperAnswer
    @Override
    public UserPaperAnswer findBy_pid_titId_difId(int userPaperId, Title t, int difficulty){
        UserPaperAnswer UserPaperAnswer = null;
        try {
            if(userPaperId != 0){
                // Reads USer_DB and matches only paper and title id; difficulty is not part of the
                // filter.
                UserPaperAnswer = (UserPaperAnswer) USer_DB.getDB(CourseConfig.getContext()).findFirst(Selector.from(UserPaperAnswer.class)
                        .where("user_paper_id", "=", userPaperId).and("title_id", "=", t.getId()));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return UserPaperAnswer;
    }

    /**
     * Unlike the three-argument overload, this one reads the homework database; it also filters
     * only on paper and title id, so difficulty and answerSource do not affect the result.
     */
    @Override
    public UserPaperAnswer findBy_pid_titId_difId(int userPaperId, Title t, int difficulty, String answerSource){
        UserPaperAnswer UserPaperAnswer = null;
        try {
            if(userPaperId != 0){
                UserPaperAnswer = (UserPaperAnswer) OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findFirst(Selector.from(UserPaperAnswer.class)
                        .where("user_paper_id", "=", userPaperId)
                        .and("title_id", "=", t.getId()));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return UserPaperAnswer;
    }

    //根据试卷ID和题目ID查询答案
    @Override
    public UserPaperAnswer selectUserSCPAnswerByQuestionId(int userPaperId, int questionId){
        UserPaperAnswer UserPaperAnswer = null;
        try {
            // questionId is compared with the title_id column; a paper id of 0 returns null
            // without a query.
            if(userPaperId != 0){
                UserPaperAnswer = (UserPaperAnswer) OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findFirst(Selector.from(UserPaperAnswer.class)
                        .where("user_paper_id", "=", userPaperId)
                        .and("title_id", "=", questionId));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return UserPaperAnswer;
    }

    //根据试卷ID、题目、答案来源和一级知识点查询答案
    @Override
    public List<UserPaperAnswer> findBy_pid_titId_oneexpId_difId(int userPaperId, Title t, int first_exampoint, String answerSource){
        List<UserPaperAnswer> UserPaperAnswerList = null;
        try {
            if(userPaperId != 0){
                // Reads USer_DB and returns every match rather than the first; first_exampoint is
                // compared with first_exampoint_id, and the result is null when the paper id is 0
                // or the query fails.
                UserPaperAnswerList = USer_DB.getDB(CourseConfig.getContext()).findAll(Selector.from(UserPaperAnswer.class)
                        .where("user_paper_id", "=", userPaperId).and("title_id", "=", t.getId())
                        .and("answer_source", "=", answerSource).
                            and("first_exampoint_id", "=", first_exampoint));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return UserPaperAnswerList;
    }

    //返回比当前最小UserPaperAnswerId更小的新id
    @Override
    public int selectByMinId(){
        // The starting value -1 is also what an empty table or a failed query returns.
        int minId = -1;
        try {
            // Ascending order puts the smallest id first.
            List<UserPaperAnswer> list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findAll(Selector.from(UserPaperAnswer.class)
                            .orderBy("id",false));
            if (list != null && list.size()>0) {
               minId = list.get(0).getId();
            }else {
                return minId;
            }
            // A positive minimum gives -1; otherwise the result is one below it, so -7 gives -8
            // and 0 gives -1. Unlike the item DAO, a query failure here gives -1 rather than 0.
            if (minId > 0){
                return -1;
            } else {
                return minId-1;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return minId;
    }

    //批量保存或更新答案
    @Override
    public void saveBy_userpaperAnswerArray(List<UserPaperAnswer> userPaperAnswerArray){
        try {
            // saveOrUpdateAll writes each answer under the id it already holds; no new ids are
            // assigned here.
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdateAll(userPaperAnswerArray);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /*继承进行重写*/
    @Override
    public void deleteUPAbyId(int id){
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).deleteById(UserPaperAnswer.class,id);
        } catch (DbException e) {
           e.printStackTrace();
        }
    }

    //根据试卷表ID，删除答案表试卷
    @Override
    public void delete_By_UserpaperId(int user_paper_id){
        try {
            // A paper id of 0 deletes nothing; SQLite treats == the same as =, so this matches the
            // same rows as the = filters elsewhere.
            if(user_paper_id != 0){
                OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).delete(UserPaperAnswer.class,WhereBuilder.b("user_paper_id","==",user_paper_id));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //根据试卷表ID，查询答案表试卷
    @Override
    public List<UserPaperAnswer> findAll_By_UserpaperId(int user_paper_id){
        List<UserPaperAnswer> find_ById = null;
        try {
            // A paper id of 0 skips the query, and both that case and a failure end in the
            // empty-list fallback below.
            if (user_paper_id != 0){
                find_ById = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(Selector.from(UserPaperAnswer.class).where("user_paper_id","==",user_paper_id));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (find_ById == null) {
            find_ById = new ArrayList<UserPaperAnswer>();
        }
        return find_ById;
    }

    /**
     * 删除上传接口返回的oldId所对应的userpaperAnswer
     */
    public void deleteUserPaperAnswerFromHomeWork(List<OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity> oldIdList){
        try {
            // oldIdList must not be null, and a DbException on one id stops the loop before the
            // remaining ids; each oldId is matched against the id column.
            for(OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity entity : oldIdList) {
                OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                        .delete(UserPaperAnswer.class, WhereBuilder.b("id", "=", entity.getOldId()));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过二级知识点id获取UserPaperAnswer
     */
    @Override
    public List<UserPaperAnswer> getTitleIdBySecondExampoint(int expointId) {
        List<UserPaperAnswer> userPaperAnswerList = null;
        try {
            // Reads USer_DB rows with user_paper_id -1 for this exampoint whose second_is_right is
            // 1; a failed query returns null.
            userPaperAnswerList = USer_DB.getDB(CourseConfig.getContext()).findAll(Selector.from(UserPaperAnswer.class)
                    .where("user_paper_id", "=", -1)
                    .and("exampoint_id","=",expointId)
                    .and("second_is_right", "=", 1));
        } catch (DbException e) {
            e.printStackTrace();
        }

        return userPaperAnswerList;
    }

    /**
     * 根据二级知识点id删除用户答案
     */
    @Override
    public void deleteAnswerBySecondExampointId(int titId) {
        try {
            // The argument, named titId, is compared with exampoint_id, and only USer_DB rows with
            // user_paper_id -1 are removed.
            USer_DB.getDB(CourseConfig.getContext()).delete(UserPaperAnswer.class, WhereBuilder.b("exampoint_id", "=",titId)
            .and("user_paper_id", "=", -1));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过exId获取答案列表
     */
    @Override
    public List<UserPaperAnswer> getAnswerBySecondExampoint(int exId) {
        List<UserPaperAnswer> list = null;
        try {
            // Opens USer_DB with mContext instead of CourseConfig.getContext(); the filter matches
            // getTitleIdBySecondExampoint without the second_is_right condition, and a failed
            // query returns null.
            list = USer_DB.getDB(mContext).findAll(Selector.from(UserPaperAnswer.class)
                    .where("user_paper_id", "=", -1)
                    .and("exampoint_id","=",exId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }
}
