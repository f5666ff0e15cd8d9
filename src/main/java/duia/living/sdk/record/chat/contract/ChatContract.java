package duia.living.sdk.record.chat.contract;

/**
 * The replay chat: its view (the chat list that receives the messages or the failure), its model
 * (the chat from the local cache or from the live service) and the answer callback.
 */
public interface ChatContract {

    interface view {
        void chatDataOK(Object result);

        /** type 1: the service answered without data; type 2: the request failed. */
        void chatDataFaile(Object result, int type);
    }

    interface model {
        void getOffLineChatData(String chatJsonPath, OnChatDataCallBack onChatDataCallBack);

        void postHttpGetChatData(String vodChatID, String vodPlayUrl, OnChatDataCallBack onChatDataCallBack);
    }

    interface OnChatDataCallBack {
        void onSuccess(Object result);

        void onFaile(Object result);
    }
}
