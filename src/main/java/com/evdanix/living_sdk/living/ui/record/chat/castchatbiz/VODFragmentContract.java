package com.evdanix.living_sdk.living.ui.record.chat.castchatbiz;

/**
 * The replay chat's contract: the view that receives a replay's chat (and names the webcast and
 * replay it belongs to), the ways a chat list is filled, and the room's listeners.
 */
public interface VODFragmentContract {

    interface view {
        /** How the replay chat list is filled: more on request, one by one while playing, after a seek. */
        enum VodChatLoadTay {
            VOD_CHATLISTADAPTER_LOADMORE, VOD_CHATLISTADAPTER_ONEBYONE, VOD_CHATLISTADAPTER_SEEKTO
        }

        void chatDataOK(Object chat);

        void chatDataFaile(Object token, int illCode);

        String getwebcastId();

        String getreLiveId();
    }

    /** The live room keeps that the lesson was shared. */
    interface saveSignListener {
        void saveSignFromLOCF();
    }

    /** The replay chat asks for more messages. */
    interface loadMoreClickListener {
        void onLoadMoreClick();
    }
}
