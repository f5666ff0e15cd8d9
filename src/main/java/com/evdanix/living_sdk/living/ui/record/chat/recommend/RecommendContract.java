/*
 * Shared contract for the replay page's recommendation list: the string keys under which its data
 * is bound, and the callbacks used to switch the replay being played.
 */
package com.evdanix.living_sdk.living.ui.record.chat.recommend;

/**

 * @describle:回访页面推荐

 */

public class RecommendContract {
    public static final String BIND_RECOMMEND_CURRENTINDEX = "current_index";
    public static final String BIND_RECOMMEND_USERID = "user_id";
    public static final String BIND_RECOMMEND_VODMSG = "vod_msg";
    public static final String BIND_RECOMMEND_LISTDATA = "vod_list";
    public static final String BIND_RECOMMEND_SKUID = "recommend_skuid";
    public static final String BIND_RECOMMEND_LIVEID = "live_id";

    public interface RecommendPlayChangListener {
        void recommendPlayChang(String vodId);
    }

    /**
     * Lets the recommendation view read and update the host's current replay message and play
     * index, and ask the host to play another lesson by index and live id.
     */
    public interface RCDataListener {

        String getVodMsg();

        void setVodMsg(String vodId);

        int getCurrentPlayIndex();

        void setCurrentPlayIndex(int currentPlayIndex);

        void changeLessonPlay(int currentPlayIndex,String liveID);
    }
}
