/*
 * Stores and queries UserPaperAnswer rows, which are the per-title answers of a user paper, and
 * rewrites the linked UserPaperAnswerItem rows during id syncing. Negative ids mark answers not
 * yet synced: xiaoyuo lists them, selectUserAnswerOrderByMin reports the lowest id at or below
 * zero, and synuserpaperAnswer moves an answer and its items from a local id to a server id.
 * selecAllAnswer moves answers to a new userPaperId in the same way. Queries keyed by userPaperId
 * return null when it is 0, and every method prints a DbException instead of throwing.
 */
package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswerItem;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class UserPaperAnswerDao {

    public  boolean saveUserPaperAnswer(UserPaperAnswer answer) {
        try {
            // Returns true once save completes, and false only when a DbException is caught.
            DB.getDB(AppEnv.getContext()).save(answer);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /*
     * 更新答案
     */
    public void saveOrUpdateUserPaperAnswer(UserPaperAnswer answer) {
        try {
            // Updates the row with the same id, or inserts the answer when no such row exists.
            // Failures are printed and give no signal to the caller.
            DB.getDB(AppEnv.getContext()).saveOrUpdate(answer);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /*
     * 根据UserPaperAnswerId 逐个删除答案
     */
    public void deleteUPAbyId(int UserPaperAnswerId) {
        try {
            DB.getDB(AppEnv.getContext()).deleteById(UserPaperAnswer.class,
                    UserPaperAnswerId);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除题型1、2、3中答案为空的记录后，根据userPaperId查询所有答案
     */
    public List<UserPaperAnswer> selectUserAnswer(int userPaperId) {
        List<UserPaperAnswer> answers = null;
        // A userPaperId of 0 skips both the cleanup and the query and returns null.
        if (userPaperId != 0) {
            try {
                // The cleanup is not scoped to userPaperId: every stored answer of titleType 1, 2
                // or 3 whose answer text is empty or null is deleted before the list is read. Such
                // blank answers therefore never appear in the result.
                List<UserPaperAnswer> up = DB
                        .getDB(AppEnv.getContext())
                        .findAll(
                                Selector.from(UserPaperAnswer.class).where(
                                        "titleType", "in",
                                        new int[]{1, 2, 3})
                                        .and(WhereBuilder.b("answer", "=", "").or("answer", "=", null)));
                DB.getDB(AppEnv.getContext()).deleteAll(up);
                answers = DB
                        .getDB(AppEnv.getContext())
                        .findAll(
                                Selector.from(UserPaperAnswer.class).where(
                                        "userPaperId", "=", userPaperId)
                        );
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return answers;

    }

    /**
     * 根据userPaperId查询所有答案
     */
    public List<UserPaperAnswer> selectUserAnswerList(int userPaperId) {
        List<UserPaperAnswer> answers = null;
        // As with selectUserAnswer, a userPaperId of 0 returns null without querying.
        if (userPaperId != 0) {
            try {
                answers = DB
                        .getDB(AppEnv.getContext())
                        .findAll(
                                Selector.from(UserPaperAnswer.class).where(
                                        "userPaperId", "=", userPaperId));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return answers;
    }

    /**
     * Returns every stored answer across all user papers, with no filter.
     */
    public List<UserPaperAnswer> selectAllUserAnswerList() {
        List<UserPaperAnswer> all = null;
        try {
            all = DB.getDB(AppEnv.getContext()).findAll(
                    Selector.from(UserPaperAnswer.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return all;
    }

    /**
     * 查询错题集合
     */
    public List<Titles> selectWrongtitle(int paperId, int userPaperId) {
        List<Titles> titlesWrong = null;
        List<UserPaperAnswer> upanswers1 = null;
        // When userPaperId is 0, both lists stay null and null is returned.
        if (userPaperId != 0) {
            try {
                // Starts from all of the paper's titles whose typeCode is in the listed set.
                // Titles of codes -1, 4, 5, 11 and 12 never appear in the result.
                titlesWrong = DB
                        .getDB(AppEnv.getContext())
                        .findAll(
                                Selector.from(Titles.class)
                                        .where("paperId", "=", paperId)
                                        .and("typeCode",
                                                "in",
                                                new int[]{1, 2, 3,
                                                        6, 7,
                                                        8, 9,
                                                        10, 13})
                        );
                // isRight is compared to the string "1". Only answers marked right remove titles,
                // so unanswered titles stay in the result.
                upanswers1 = DB
                        .getDB(AppEnv.getContext())
                        .findAll(
                                Selector.from(UserPaperAnswer.class)
                                        .where("userPaperId", "=", userPaperId)
                                        .and("isRight", "=", "1")
                        );
                // Each right answer removes at most one title with a matching id. The break right
                // after remove stops the inner loop before any shifted index is revisited.
                // Example: titles 5, 6 and 7 with one right answer for 6 leave 5 and 7.
                for (int i = 0; i < upanswers1.size(); i++) {
                    for (int j = 0; j < titlesWrong.size(); j++) {
                        if (titlesWrong.get(j).getId() == upanswers1.get(i)
                                .getTitleId()) {
                            titlesWrong.remove(j);
                            break;
                        }
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        return titlesWrong;
    }

    /**
     * 查询未同步的答案（id小于0）
     */
    public List<UserPaperAnswer> xiaoyuo() {
        List<UserPaperAnswer> answeres = null;
        try {
            // Unsynced answers are the ones stored with a negative id. The bound "0" is passed as
            // a string, and SQLite compares it against the id column.
            answeres = DB.getDB(AppEnv.getContext()).findAll(Selector.from(UserPaperAnswer.class).where("id", "<", "0"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return answeres;
    }


    /**
     * 同步答案id
     */
    public void synuserpaperAnswer(int id, int serverId) {
        try {
            // Re-keys an answer from its local id to serverId. The old row is deleted first
            // because rows are addressed by id; then the same object is saved under serverId so
            // only one copy remains.
            UserPaperAnswer ans = DB.getDB(AppEnv.getContext()).findFirst(
                    Selector.from(UserPaperAnswer.class).where("id", "=", id));
            //直接删除
            deleteUPAbyId(ans.getId());
            ans.setId(serverId);
            DB.getDB(AppEnv.getContext()).save(ans);
            List<UserPaperAnswer> findAll = DB.getDB(AppEnv.getContext()).findAll(Selector.from(UserPaperAnswer.class).where("id","=",id));
            // Items that point at the old answer id are deleted, given answerId serverId, and
            // saved again, so they stay attached to the re-keyed answer. Deleting first lets
            // saveAll insert the items under their own ids again.
            List<UserPaperAnswerItem> items =
                    DB.getDB(AppEnv.getContext()).findAll(Selector.from(UserPaperAnswerItem.class).where("answerId","=",id));
            DB.getDB(AppEnv.getContext()).deleteAll(items);
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setAnswerId(serverId);
                }
                DB.getDB(AppEnv.getContext()).saveAll(items);
                List<UserPaperAnswerItem> findAll2 = DB.getDB(AppEnv.getContext()).findAll(Selector.from(UserPaperAnswerItem.class).
                        where("answerId", "=", id));
                List<UserPaperAnswerItem> findAll1 = DB.getDB(AppEnv.getContext()).findAll(Selector.from(UserPaperAnswerItem.class).
                        where("answerId", "=", id));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     *  取出该题最近的一条错误答案
     */
    public UserPaperAnswer selectUserWrongQuestion(int titleid) {
        UserPaperAnswer wronganswer = null;
        try {
            // Wrong answers are those whose isRight is not 1 or is null. Sorting by beginTime
            // descending (true) puts the latest attempt at index 0.
            List<UserPaperAnswer> wrong = DB
                    .getDB(AppEnv.getContext())
                    .findAll(
                            Selector.from(UserPaperAnswer.class)
                                    .where("titleId", "=", titleid)
                                    .and(WhereBuilder.b("isRight", "!=", 1)
                                            .or("isRight", "=", null)).orderBy("beginTime",true));
            if (wrong != null && !wrong.isEmpty()) {
                wronganswer = wrong.get(0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return wronganswer;
    }

    /**
     * 取最小的答案id，不小于0时返回0
     */
    public int selectUserAnswerOrderByMin() {
        List<UserPaperAnswer> findAll;
        try {
            // Ascending id order puts the smallest id first. Example: ids -3, 2 and 8 return -3;
            // ids 4 and 9 return 0; an empty table also returns 0.
            findAll = DB
                    .getDB(AppEnv.getContext())
                    .findAll(
                            Selector.from(UserPaperAnswer.class).orderBy("id", false));
            if (findAll != null) {
                if (findAll.size() > 0) {
                    int id = findAll.get(0).getId();

                    return id>0?0:id;
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /*
     * 根据userpaperId和题型查询答案集合
     */
    public List<UserPaperAnswer> selectUserAnswerByQIdOrTp(int userPaperId, int titleType) {
        List<UserPaperAnswer> answers = null;
        // A userPaperId of 0 returns null without querying.
        if (userPaperId != 0) {
            try {
                answers = DB
                        .getDB(AppEnv.getContext())
                        .findAll(
                                Selector.from(UserPaperAnswer.class)
                                        .where("userPaperId", "=", userPaperId)
                                        .and("titleType", "=", titleType));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return answers;
    }

    /**
     * 根据useiPaperId 和问题ID 查询到答案
     */
    public UserPaperAnswer selectUserSCPAnswerByQuestionId(int userPaperId,
                                                           int questionId) {
        UserPaperAnswer answer = null;
        if (userPaperId != 0) {
            try {
                // findFirst picks a single answer when several share the same userPaperId and
                // titleId.
                answer = DB
                        .getDB(AppEnv.getContext())
                        .findFirst(
                                Selector.from(UserPaperAnswer.class)
                                        .where("userPaperId", "=", userPaperId)
                                        .and("titleId", "=", questionId));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return answer;
    }

    /*
     * 同步时 取出所有答案
     */
    public List<UserPaperAnswer> selecAllAnswer(int userPaperId, int answerId) {
        List<UserPaperAnswer> answers = null;
        try {
            // Moves every answer of userPaperId to the value passed as answerId by rewriting each
            // row's userPaperId and saving it one by one. The returned list holds the updated
            // objects.
            answers = DB
                    .getDB(AppEnv.getContext())
                    .findAll(
                            Selector.from(UserPaperAnswer.class).where(
                                    "userPaperId", "=", userPaperId));
            for (int i = 0; i < answers.size(); i++) {
                UserPaperAnswer ans = answers.get(i);
                ans.setUserPaperId(answerId);
                DB.getDB(AppEnv.getContext()).saveOrUpdate(ans);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return answers;
    }


}
