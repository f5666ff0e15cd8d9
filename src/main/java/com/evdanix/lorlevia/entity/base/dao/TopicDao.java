/*
 * Tags each topic with the given SKU id and saves it one by one; failures are ignored per topic,
 * so the result is true for any non-null list, even an empty one.
 */
package com.evdanix.lorlevia.entity.base.dao;

import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.kj.kjb.entity.Topic;

import java.util.List;

public class TopicDao {
	private static TopicDao topicDao;
	
	public static TopicDao newInstance(){
		if(topicDao == null){
			topicDao = new TopicDao();
		}
		return topicDao;
	}
	
	public boolean addList(List<Topic> list,int skuId){
		boolean flag = false;
		if(list!= null){
			flag=true;
			for(int i=0;i<list.size();i++){
				Topic topic = list.get(i);
				topic.setSkuId(skuId);
				
				try{
					DB.getDB().saveOrUpdate(topic);
				}catch(Exception ex){
				}
			}
		}
		return flag;
	}
}
