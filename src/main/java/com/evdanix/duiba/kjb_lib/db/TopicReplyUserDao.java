/*
 * Static helpers that save, look up and delete TopicReplyUser rows in the database from DB.getDB.
 * Rows are matched on the reply's topic id plus the fields of the list the topic was loaded for.
 * Each method catches DbException and only prints it. Saves and deletes therefore fail silently,
 * and lookups return null on a database error.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.TopicReplyUser;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/** The reply users of the stored topics, kept by topic and by the list (type, category, group) the topic was loaded for. */
public class TopicReplyUserDao {

    /**
     * Each call gets the database handle through DB.getDB, which builds it on the application
     * context.
     */
    public static void saveAll(Context context, List<TopicReplyUser> users) {
        try {
            DB.getDB(context).saveAll(users);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches all four keys, so the same topic shown in two lists keeps separate reply users. For
     * example, topic 12 in type 1, category 3, group 5 finds only rows saved with exactly those
     * four values.
     */
    public static List<TopicReplyUser> getTopicReplyUserByTopicId(Context context, int topicId, int localType,
                                                                  int localCategoryId, int groupId) {
        try {
            return DB.getDB(context).findAll(Selector.from(TopicReplyUser.class).where("replyTopicId", "=", topicId)
                    .and("localType", "=", localType).and("localCategoryId", "=", localCategoryId)
                    .and("groupId", "=", groupId));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Leaves out localType, so the topic's rows from every list type in that category and group
     * come back together.
     */
    public static List<TopicReplyUser> getTopicReplyUserByTopicId(Context context, int topicId, int localCategoryId,
                                                                  int groupId) {
        try {
            return DB.getDB(context).findAll(Selector.from(TopicReplyUser.class).where("replyTopicId", "=", topicId)
                    .and("localCategoryId", "=", localCategoryId).and("groupId", "=", groupId));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same four keys as the four-argument lookup, so only that topic's rows in that one
     * list are removed. Rows of the topic in other lists stay.
     */
    public static void delete(Context context, int topicId, int localType, int localCategoryId, int groupId) {
        try {
            DB.getDB(context).delete(TopicReplyUser.class, WhereBuilder.b("replyTopicId", "=", topicId)
                    .and("localType", "=", localType).and("localCategoryId", "=", localCategoryId)
                    .and("groupId", "=", groupId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
