/*
 * Stamps each Topic in a list with the given SKU id and saves or updates it one at a time through
 * the shared DB handle, behind a lazily created shared instance.
 */
package com.evdanix.lorlevia.entity.dao;

import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.kj.kjb.entity.Topic;

import java.util.List;

public class TopicDao {

    private static TopicDao topicDao;

    public static TopicDao newInstance() {
        if (topicDao == null) {
            topicDao = new TopicDao();
        }
        return topicDao;
    }

    public boolean addList(List<Topic> topicList, int skuid) {
        boolean flag = false;
        if (topicList != null) {
            for(int i =0;i<topicList.size();i++) {
                Topic topic = topicList.get(i);
                topic.setSkuId(skuid);
                // An exception for one topic is dropped and the loop moves on, so true only means
                // the list was non-null.
                try {
                    DB.getDB().saveOrUpdate(topic);
                } catch (Exception e) {
                }
            }
            flag =  true;
        }
        return flag;
    }

}
