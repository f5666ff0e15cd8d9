/*
 * Caches KjbTopic lists per category and group. Banner topics (topicType 1) are stored in two
 * parts: the Banner goes through BannerDao, and the topic row is keyed by the negated banner id.
 * Reads reattach each banner using that key, and the category delete removes the banners before
 * the topics.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.Banner;
import com.evdanix.kj.kjb.entity.KjbTopic;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class TopicDao {
    public static void saveOrUpAll(Context context, List<KjbTopic> mList) {
        try {
            for (KjbTopic kjbTopic : mList) {
                // A topicType of 1 marks a topic that carries a Banner.
                if (kjbTopic.getTopicType() == 1) {
                    Banner banner = kjbTopic.getBanner();
                    // The topic takes the negated banner id, so banner 7 becomes topic -7 and
                    // BannerDao maps it back with Math.abs. A type-1 topic with a null banner
                    // throws NullPointerException, which the DbException handler does not catch.
                    kjbTopic.setId(-banner.getId());
                    // BannerDao catches its own DbException, so a failed banner save does not stop
                    // the topic save below.
                    BannerDao.save(context, banner);
                }
            }
            DbUtils db = DB.getDB(context);
            // Runs after the loop so banner topics are saved with their negated ids already set.
            db.saveOrUpdateAll(mList);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public static List<KjbTopic> getLocalListByCategory(Context context, int topicType,
                                                        int gCategoryId, int groupId) {
        List<KjbTopic> mList = null;
        try {
            DbUtils db = DB.getDB(context);
            // The topicType argument is matched against the localType column, not against the
            // topic's own topicType.
            mList = db.findAll(Selector.from(KjbTopic.class).where("localType",
                    "=", topicType).and("localCategoryId", "=", gCategoryId)
                    .and("groupId", "=", groupId).orderBy("sortNum", false));
            if (mList != null) {
                for (KjbTopic mTopic : mList) {
                    if (mTopic.getTopicType() == 1) {
                        // Passes the topic's negative id; BannerDao strips the sign to find the
                        // stored banner. A missing banner leaves the field null.
                        Banner banner = BannerDao.getBannerById(context,
                                mTopic.getId());
                        mTopic.setBanner(banner);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * Same as getLocalListByCategory but without the localType filter, so topics of every local
     * type in the category are returned.
     */
    public static List<KjbTopic> getLocalListByCateIdAndGid(Context context, int cateId,
                                                            int groupId) {
        List<KjbTopic> mList = null;
        try {
            DbUtils db = DB.getDB(context);
            mList = db.findAll(Selector.from(KjbTopic.class).where("localCategoryId",
                    "=", cateId).and("groupId", "=", groupId).orderBy("sortNum", false));
            if (mList != null) {
                for (KjbTopic mTopic : mList) {
                    if (mTopic.getTopicType() == 1) {
                        Banner banner = BannerDao.getBannerById(context,
                                mTopic.getId());
                        mTopic.setBanner(banner);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mList;
    }

    public static void delete(Context context, KjbTopic kjbTopic) {
        try {
            DbUtils db = DB.getDB(context);
            db.delete(kjbTopic);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteList(Context context, List<KjbTopic> mList) {
        try {
            DbUtils db = DB.getDB(context);
            db.deleteAll(mList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the list first because the banner ids can only be read from the topics. An empty or
     * failed lookup deletes nothing.
     */
    public static void deleteLocalListByCategory(Context context, int topicType,
                                                 int gCategoryId, int groupId) {
        List<KjbTopic> mList = getLocalListByCategory(context, topicType,
                gCategoryId, groupId);
        if (mList != null && mList.size() > 0) {
            for (KjbTopic mk : mList) {
                if (mk.getTopicType() == 1) {
                    // Banner rows are removed one by one before the topic rows; the negative id is
                    // turned positive inside BannerDao.delete.
                    BannerDao.delete(context, mk.getId());
                }
            }
            deleteList(context, mList);
        }
    }

    public static void save(Context context, KjbTopic topic) {
        try {
            DbUtils db = DB.getDB(context);
            db.save(topic);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
