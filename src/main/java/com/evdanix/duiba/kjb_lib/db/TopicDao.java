/*
 * Persists topic lists keyed by localType, localCategoryId and groupId, with each topic's banner
 * and reply users stored in their own tables. saveAll splits a topic into its parts and writes
 * them, the two read methods query topics by key and attach those parts again, and
 * deleteLocalListByCategory reads a list and then removes its parts and topic rows. Banner topics
 * (topicType 1) carry the negated banner id, which BannerDao folds back with Math.abs. DbException
 * is printed and swallowed throughout.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.Banner;
import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.evdanix.duiba.kjb_lib.entity.TopicReplyUser;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class TopicDao {

    public static void saveAll(Context context,  List<Topic> topicList){
        try {
            // Banner topics must be renumbered before reply users copy topic.getId() below, or the
            // users would point at the pre-rename id.
            for( Topic topic : topicList ){
                if( topic.getTopicType() == 1 ){
                    Banner banner = topic.getBanner();
                    if( banner != null ){
                        // Negating the banner id keeps banner topics apart from ordinary ones;
                        // banner 42 is stored as topic -42.
                        topic.setId( -banner.getId() );
                        BannerDao.save(context, banner);
                    }
                }

                List<TopicReplyUser> topicReplyUsers = topic.getReplyUsers();
                
                if( topicReplyUsers != null && topicReplyUsers.size() > 0 ){

                    // Each reply user copies the topic id and all three list keys, which are what
                    // TopicReplyUserDao later queries and deletes by.
                    for( TopicReplyUser topicReplyUser : topicReplyUsers ){
                        topicReplyUser.setReplyTopicId( topic.getId() );
                        topicReplyUser.setLocalType( topic.getLocalType() );
                        topicReplyUser.setLocalCategoryId( topic.getLocalCategoryId() );

                        topicReplyUser.setGroupId( topic.getGroupId() );
                    }

                    TopicReplyUserDao.saveAll(context, topicReplyUsers);
                }
            }
            // Topics are written last, after their ids have been set, in a single insert-or-update
            // of the whole list.
            DB.getDB(context).saveOrUpdateAll( topicList );
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows come back ordered by sortNum, then each one gets its banner or reply users loaded again
     * from the other tables.
     */
    public static List<Topic> getLocalListByCategory(Context context,
                                                     int localType, int localCategoryId, int groupId ){
        List<Topic> datas = null;
        try {
            datas =   DB.getDB(context).findAll( Selector.from( Topic.class)
                    .where("localType", "=", localType )
                    .and( "localCategoryId" ,"=" , localCategoryId ).and("groupId" , "=" , groupId)
                    .orderBy("sortNum", false )
            ) ;
            if( datas != null ){
                for( Topic topic : datas ){

                    if( topic.getTopicType() == 1 ){
                        // Passing the negative topic id works because getBannerById takes its
                        // absolute value.
                        topic.setBanner( BannerDao.getBannerById(context, topic.getId() ) );
                    }

                    topic.setReplyUsers( TopicReplyUserDao.getTopicReplyUserByTopicId(context, topic.getId(),
                            localType,localCategoryId, groupId ) );
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Matches by category and group only, so topics of every localType in that category are
     * returned.
     */
    public static List<Topic> getLocalListByCateIdAndGid( Context context,
                                                     int localCategoryId, int groupId ){
        List<Topic> datas = null;
        try {
            datas =   DB.getDB(context).findAll( Selector.from( Topic.class)
                            .where("localCategoryId" ,"=" , localCategoryId )
                            .and("groupId" , "=" , groupId)
                            .orderBy("sortNum", false )
            ) ;
            if( datas != null ){
                for( Topic topic : datas ){

                    if( topic.getTopicType() == 1 ){
                        topic.setBanner( BannerDao.getBannerById(context, topic.getId() ) );
                    }

                    // Uses the TopicReplyUserDao overload without localType, matching the topic
                    // query above.
                    topic.setReplyUsers( TopicReplyUserDao.getTopicReplyUserByTopicId(context, topic.getId(),
                            localCategoryId, groupId ) );
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return datas;
    }

    public static void delete(Context context, Topic topic) {
        try {
            DB.getDB(context).delete(topic);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the work when the topic table does not exist yet; otherwise it runs one DELETE per
     * topic.
     */
    public static void deleteList(Context context,  List<Topic> topics) {
        try {

            boolean isExit = DB.getDB(context).tableIsExist(Topic.class);

            if( isExit ){
                for( Topic topic : topics ){
                    SqlInfo sqlInfo = new SqlInfo();
                    // The WHERE matches the id and all three list keys, so a topic id stored under
                    // other keys stays in place.
                    sqlInfo.setSql( new StringBuffer( "DELETE FROM "+ DB.TopicTableName+" WHERE id=")
                            .append(  topic.getId() )
                            .append(" and localCategoryId=").append(  topic.getLocalCategoryId() )
                            .append(" and localType=").append(  topic.getLocalType() )
                            .append(" and groupId=").append( topic.getGroupId() ).toString() );
                    DB.getDB(context).execNonQuery(sqlInfo);
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the list first so each topic's dependent rows can be removed before the topics
     * themselves; a null or empty list deletes nothing.
     */
    public static void deleteLocalListByCategory(  Context context,  int localType, int localCategoryId,
                                                   int groupId ){
        List<Topic> topics = getLocalListByCategory( context, localType, localCategoryId, groupId );

        if( topics != null && topics.size() > 0 ){
            for( Topic t : topics ){
                if( t.getTopicType() == 1 ){
                    // BannerDao.delete folds the negative id back to the banner's own id.
                    BannerDao.delete(context, t.getId());
                }else{
                    TopicReplyUserDao.delete( context, t.getId() , localType , localCategoryId , groupId );
                }
            }
            deleteList(context, topics);
        }
    }

}
