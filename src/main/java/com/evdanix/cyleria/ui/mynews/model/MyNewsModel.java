/*
 * Contract for the message-center network calls: fetching a page, reading one message, marking
 * everything read and deleting everything. Each call reports its outcome through the caller's
 * MVPModelCallbacks.
 */
package com.evdanix.cyleria.ui.mynews.model;

import com.evdanix.cyleria.entity.MyNewsBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public interface MyNewsModel {


     MyNewsBean readMessage2(int messageId,MVPModelCallbacks callbacks);

     List<MyNewsBean> getAllMessages(int page, int userId,MVPModelCallbacks callbacks);


     void readAllMessage2(int userId,MVPModelCallbacks callbacks);

     void deleteAllMessage(int userId,MVPModelCallbacks callbacks);

}
