/*
 * Connects a chat RecyclerView to a DuiaChatMessageAdapter and relays its scroll position. init
 * must run first: it creates the adapter over a new DuiaConversation and installs a scroll
 * listener, and every other method dereferences mAdapter. Appends go through the adapter under a
 * shared lock. The listener toggles the adapter's auto-scroll and notifies
 * chatScrollBottomListener when the list reaches or leaves the bottom.
 */
package duia.living.sdk.chat.tools;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import duia.living.sdk.chat.adapter.DuiaChatMessageAdapter;
import com.evdanix.duiavideomiddle.danmu.DanmuControl2;
import duia.living.sdk.living.chat.view.autorecycleview.AutoPollRecyclerView;
import duia.living.sdk.living.chat.view.autorecycleview.ScrollSpeedLinearLayoutManger;

import java.util.List;

public class ChatViewManager {

    public DuiaChatMessageAdapter mAdapter;// 消息适配器
    ScrollSpeedLinearLayoutManger layoutManager;
    /**
     * Serialises the two append paths so batches from different callers are not interleaved.
     */
    private Object mLock = new Object();

    private AutoPollRecyclerView rv_chat_content;

    // getter and setter
    public DuiaChatMessageAdapter getRvAdapter() {
        return mAdapter;
    }

    public AutoPollRecyclerView getRv_chat_content() {
        return rv_chat_content;
    }

    private Context context;

    public DanmuControl2 danmuControl;

    public ChatViewManager(Context context, AutoPollRecyclerView rv_chat_content) {
        this.context = context;
        this.rv_chat_content = rv_chat_content;
    }

    public void init(DanmuControl2 danmuControl) {
        this.danmuControl = danmuControl;
        // The RecyclerView must already have a ScrollSpeedLinearLayoutManger set, otherwise this
        // cast throws.
        layoutManager = (ScrollSpeedLinearLayoutManger) rv_chat_content.getLayoutManager();
        mAdapter = new DuiaChatMessageAdapter(context, layoutManager, new DuiaConversation());
        rv_chat_content.setAdapter(mAdapter);

        // 添加滑动监听
        rv_chat_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // chatScrollBottomListener must be set before the first scroll event, because it
                // is called without a null check. Reaching the bottom turns auto-scroll back on.
                // Stopping elsewhere, or any scroll state change while scrollType is -1, turns it
                // off.
                if (isVisBottom(rv_chat_content)) {
                    mAdapter.setIsAutoScroll(true, true);
                    chatScrollBottomListener.chatScrollToBottom(true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE || ((AutoPollRecyclerView) recyclerView).scrollType == -1) {
                    mAdapter.setIsAutoScroll(false, false);
                    chatScrollBottomListener.chatScrollToBottom(false);
                }
            }
        });
    }

    public ChatScrollBottomListener chatScrollBottomListener;

    /**
     * 当前 RecyclerView 是否处在底部
     */
    public boolean isVisBottom(RecyclerView view) {
        // Returns true only when the list is idle with the last item visible. With 20 items and a
        // last visible position of 19 the result is true, but not while the list is still moving
        // or when it has no children.
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        // 屏幕中最后一个可见子项的 position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // 当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        // 当前 RecyclerView 的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        // RecyclerView 的滑动状态
        int state = view.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE)
            return true;
        else {
            return false;
        }
    }

    public void startAnim(boolean isRedBag, List<DuiaChatMessage> duiaChatMessages, ChatPoolListener listener) {
        synchronized (mLock) {
            mAdapter.appendDatas(isRedBag, duiaChatMessages, rv_chat_content, true, listener);
        }
    }

    public void startAnimBySeekNoty(List<DuiaChatMessage> strList) {
        synchronized (mLock) {
            mAdapter.appendDatasBySeekNoty(strList, rv_chat_content);
        }
    }

    /*** 获取聊天消息适配器 */
    public DuiaChatMessageAdapter getChatMessageAdapter() {
        return mAdapter;
    }

    public void stop() {
        try {
            // Exceptions from the adapter are logged and swallowed.
            mAdapter.stopAnim(rv_chat_content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAdapterDatas() {
        mAdapter.clearAdapterData(rv_chat_content);
    }


    public interface ChatScrollBottomListener {
        void chatScrollToBottom(boolean talk);
    }

    public void setIsChatScrollBottomListener(ChatScrollBottomListener chatScrollBottomListener) {
        this.chatScrollBottomListener = chatScrollBottomListener;
    }

    /**
     * 添加未读消息监听
     */
    public void addUnReadMessageListener(UnReadMessageListener mUnReadMessageListener) {
        // A null listener is ignored rather than passed on to the adapter.
        if (mUnReadMessageListener != null) {
            mAdapter.addUnReadMessageListener(mUnReadMessageListener);
        }
    }
}
