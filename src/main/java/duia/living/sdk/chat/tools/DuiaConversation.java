/*
 * Holds the messages of one chat: a ChatMessageQueue of shown messages and a plain list of unread
 * ones, each managed on its own. Adding to the queue does not touch the unread list, and
 * markAllMessageRead clears only the unread list.
 */
package duia.living.sdk.chat.tools;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 聊天消息列表
 */
public class DuiaConversation {

    /*用户记录谈话消息,初始化后用户记录谈话消息队列*/
    private ChatMessageQueue<DuiaChatMessage> mQueue;
    /*用户缓存未读的消息*/
    private List<DuiaChatMessage> mQueue_unRead;
    public static final int QUEUE_MAX = 500;
    public static final int QUEUE_MAX_RESET = 80;

    public DuiaConversation() {
        mQueue = new ChatMessageQueue<DuiaChatMessage>();
        mQueue_unRead = new ArrayList<DuiaChatMessage>();
    }

    public List<DuiaChatMessage> getMessageList() {
        return mQueue.toList();
    }

    /**
     * 获取所有聊天消息的副本，参数未使用
     */
    public List<DuiaChatMessage> getMessageList(int start) {
        // The start argument is ignored. The whole queue is copied into a new LinkedList, and an
        // exception yields an empty list.
        try {
            List<DuiaChatMessage> mList = new LinkedList<DuiaChatMessage>();
            mList.addAll(getMessageList());
            return mList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<DuiaChatMessage>();
    }

    /**
     * 添加消息
     */
    public void add(DuiaChatMessage message) {
        mQueue.offer(message);

    }

    /**
     * 滚动区域最新消息
     */
    public void addAppendDatas(List<DuiaChatMessage>messages){
        for (DuiaChatMessage message:messages){
            add(message);
        }
    }

    public void addUnReadMessage(DuiaChatMessage mCharMessage) {
        if (mQueue_unRead != null)
            mQueue_unRead.add(mCharMessage);
    }

    public void addUnReadMessages(List<DuiaChatMessage> mCharMessages) {
        if (mQueue_unRead != null)
            mQueue_unRead.addAll(mCharMessages);
    }

    // 清空所有聊天消息的容器
    public void cleanForDestroy() {
        mQueue.clearQueue();
    }

    /**
     * 获取未读消息的个数
     */
    public int getUnReadMessage() {
        if (mQueue_unRead != null)
            return mQueue_unRead.size();
        return 0;
    }

    /**
     * Returns the live unread list rather than a copy, so a caller that modifies it changes this
     * conversation's unread state.
     */
    public List<DuiaChatMessage> getUnReadMessageDatas() {
        if (mQueue_unRead != null)
            return mQueue_unRead;
        return new ArrayList<DuiaChatMessage>();
    }

    /**
     * 把未读信息都设置成已经已读
     */
    public void markAllMessageRead() {
        if (mQueue_unRead != null)
            mQueue_unRead.clear();
    }


    public int messageSize() {
        return mQueue.size();
    }


    /**
     * The queue is emptied before loading, so afterwards it holds only the given list.
     */
    public void set(List<DuiaChatMessage> list) {
        mQueue.clearQueue();
        mQueue.set(list);
    }


}
