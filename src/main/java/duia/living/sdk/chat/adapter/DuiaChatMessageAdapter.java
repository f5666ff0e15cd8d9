/*
 * Shows a live chat list in a RecyclerView backed by a DuiaConversation, which holds the full
 * message list and a queue of unread messages. New messages arrive through appendDatas. While
 * auto-scroll is on and the list sits at the bottom, they go into the conversation, notifyData
 * copies them into the adapter's own list, and the AutoPollRecyclerView animates them in.
 * Otherwise they wait in the unread queue and the listener is given the unread count. toBottom
 * later pushes that queue back through appendDatas, and the isAutoScroll and isScrollBottom flags,
 * also set from outside via setIsAutoScroll, choose between these paths.
 */
package duia.living.sdk.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.tool_core.helper.AppContext;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.ChatPoolListener;
import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.chat.tools.DuiaConversation;
import duia.living.sdk.chat.tools.UnReadMessageListener;
import duia.living.sdk.chat.widget.ChatBaseViewHolder;
import duia.living.sdk.chat.widget.TextViewHolder;
import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.living.chat.view.autorecycleview.AutoPollRecyclerView;
import duia.living.sdk.living.chat.view.autorecycleview.ScrollSpeedLinearLayoutManger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DuiaChatMessageAdapter extends RecyclerView.Adapter<ChatBaseViewHolder> {


    /**
     * The view types are layout resource ids, which onCreateViewHolder receives back as viewType.
     */
    public static final int VIEW_TYPE_TOP = R.layout.lv_item_chatview_top;//公告
    public static final int VIEW_TYPE_TOPRV = R.layout.lv_item_chatview_toprv;//加入手册
    public static final int VIEW_TYPE_COMMON = R.layout.lv_item_chatview;//普通消息
    private int cur_page_num = 1;
    /**
     * Snapshot of page cur_page_num of the conversation, rebuilt by notifyData; binding and
     * view-type lookups index into this list, not into the conversation.
     */
    private List<DuiaChatMessage> mList = new LinkedList<>();
    /**
     * Gift drawables from ChatResourceManager, handed to each TextViewHolder bind; stays null if
     * loading fails in the constructor.
     */
    Map<String, Drawable> mapgift;
    /**
     * Whether the list counts as resting at its bottom; together with isAutoScroll it decides
     * whether appendDatas shows a batch now or queues it as unread.
     */
    private boolean isScrollBottom = true;
    private Context mContext;
    boolean isAutoScroll = true;
    private ScrollSpeedLinearLayoutManger mLayoutManager;
    private DuiaConversation conversation;
    UnReadMessageListener unReadMessageListener;
    boolean isFirstAnim = true;//第一次进入直播间聊天消息播放动画


    //必须实现的方法
    @Override
    public void onBindViewHolder(ChatBaseViewHolder holder, int position) {
        // Only TextViewHolder is bound, and onCreateViewHolder creates nothing else, so each
        // position gets its message, the gift map and its layout id as view type.
        DuiaChatMessage duiaChatMessageobj = mList.get(position);
        //普通消息
        if (holder instanceof TextViewHolder) {
                ((TextViewHolder) holder).bindData(duiaChatMessageobj, mapgift, holder.getItemViewType());
        }

    }


    @Override
    public ChatBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatBaseViewHolder holder = null;
        // One holder class serves all three view types; viewType is the layout resource id chosen
        // in getItemViewType.
        holder = new TextViewHolder(mContext,parent,viewType);
        return holder;
    }

    public DuiaChatMessageAdapter(Context context, ScrollSpeedLinearLayoutManger layoutManager, DuiaConversation conversation) {
        this.mContext = context;
        this.mLayoutManager = layoutManager;
        this.conversation = conversation;

        // A failure here is logged and swallowed, leaving mapgift null for later binds.
        try{
            mapgift = ChatResourceManager.get().getCompressGiftMap();
        }catch (Exception e){
            LoggerHelper.e("accept>>[throwable]>>用于聊天区显示的剪切礼物-初始化失败", "", false, "直播-回放DuiaChatMessageAdapter>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
    /**
     * Replaces the adapter list with page cur_page_num of the conversation and returns the new
     * size; cur_page_num starts at 1 and nothing here changes it. No notify call is made, so
     * callers must send the matching one.
     */
    public int notifyData() {
        List<DuiaChatMessage> datas = conversation.getMessageList(cur_page_num);
        mList.clear();
        mList.addAll(datas);
        return mList.size();
    }

    /**
     *  新增数据：超过上限时交给清理回调；自动滚动且位于底部时追加并滚动，否则计入未读
     *
     * @param isLoadMore  传给 recyclerView.start
     * @param newList 新的数据
     * @param recyclerView 聊天列表
     * @param isTimerupdata   传给 recyclerView.start
     * @param chatPoolListener 数据过多时的清理回调
     */
    public void appendDatas(boolean isLoadMore, final List<DuiaChatMessage> newList, final AutoPollRecyclerView recyclerView, boolean isTimerupdata,ChatPoolListener chatPoolListener) {

        try {
            // At 500 or more stored messages the incoming batch is not added: the newest 80 are
            // copied and passed to chatPoolListener, and the method returns. Example: with 500
            // messages, subList(420, 500) yields the last 80. With a null listener, as when
            // toBottom calls in, the batch is simply not shown.
            if (conversation.getMessageList().size() >= 500) {
                if(chatPoolListener != null){
                    List<DuiaChatMessage> cleanList = new ArrayList<>();
                    cleanList.addAll(conversation.getMessageList().subList(conversation.getMessageList().size() - 80, conversation.getMessageList().size()));
                    chatPoolListener.cleanPool(cleanList);
                    LoggerHelper.e("appendDatas-数据超过设定最大值，进行清理收数据-开始清理", "", false, "直播-回放DuiaChatMessageAdapter>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                return;
            }
            if (isAutoScroll) {
                if (isScrollBottom) {
                    // An empty batch changes nothing on this path.
                    if (newList.size() > 0) {
                        conversation.addAppendDatas(newList);
                        notifyData();
                        notifyItemInserted(conversation.messageSize());
                        notifyItemRangeChanged(conversation.messageSize() - newList.size(), conversation.messageSize());
                        // The recycler view animates the insert from the batch size and the new
                        // total; the scroll listener is replaced on every batch.
                        recyclerView.start(isLoadMore, newList.size(), conversation.messageSize(), isTimerupdata);
                        recyclerView.setScrollAnimListener(new AutoPollRecyclerView.ScrollAnimListener() {
                            @Override
                            public void scrollAnimListener(boolean isScroll) {
                                // Once scrolling has stopped, the list is marked as at the bottom
                                // and toBottom pushes any messages queued as unread in the
                                // meantime through appendDatas.
                                if (!isScroll) {
                                    setScrollBottom(DuiaChatMessageAdapter.this, true);
                                    toBottom(recyclerView);
                                    LoggerHelper.e("appendDatas-scrollAnimListener11111", "", false, "直播-回放DuiaChatMessageAdapter>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                                }
                            }
                        });
                    }
                }else{
                    // Scrolled away while auto-scroll is on: the batch joins the unread queue, and
                    // the listener hears the total unread count only when it is above zero.
                    conversation.addUnReadMessages(newList);
                    int count = conversation.getUnReadMessage();
                    if (unReadMessageListener != null && count > 0) {
                        unReadMessageListener.OnUnRead(count);
                    }
                }
            } else {
                // Turning auto-scroll off also clears isScrollBottom, so later batches stay queued
                // until toBottom or setIsAutoScroll sets both flags again.
                isScrollBottom = false;
                conversation.addUnReadMessages(newList);
                int count = conversation.getUnReadMessage();
                if (unReadMessageListener != null && count > 0) {
                    unReadMessageListener.OnUnRead(count);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 追赶时候更新聊天内容
     *
     * @param newList 新的数据
     * @param recyclerView
     */
    public void appendDatasBySeekNoty(final List<DuiaChatMessage> newList, final AutoPollRecyclerView recyclerView) {
        // Used while seeking: unlike appendDatas it ignores the scroll flags and the 500-message
        // cap, refreshes the whole list and jumps straight to the last item.
        if (newList.size() > 0) {
            // The upward layout animation plays for the first non-empty batch only; an empty batch
            // leaves isFirstAnim set.
            if (isFirstAnim) {
                recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(AppContext.getApplication(), R.anim.layout_animation_up_fill));
                recyclerView.scheduleLayoutAnimation();
                isFirstAnim = false;
            }
            conversation.addAppendDatas(newList);
            notifyData();
            // The recycler view's index is set to the new total before the full refresh.
            recyclerView.resetIndex(conversation.messageSize());
            notifyDataSetChanged();
            recyclerView.getLayoutManager().scrollToPosition(getItemCount() - 1);
        }
    }

    public void setIsAutoScroll(boolean isScrollBottom, boolean isAutoScroll) {
        this.isScrollBottom = isScrollBottom;
        this.isAutoScroll = isAutoScroll;
    }


    @Override
    public int getItemViewType(int position) {

        // Example: a message with view type -1 gets the notice layout, -2 the handbook layout, and
        // any other value, such as 0, the ordinary layout.
        if (mList.get(position).getViewType() == -1) {//公告
            return VIEW_TYPE_TOP;
        } else if(mList.get(position).getViewType() == -2){//手册
            return VIEW_TYPE_TOPRV;
        }else {
            return VIEW_TYPE_COMMON;
        }
    }

    /**
     * 清空聊天内容
     *
     * @param recyclerView
     */
    public void clearAdapterData(AutoPollRecyclerView recyclerView) {
        // Both the adapter list and the conversation are emptied, so a later notifyData cannot
        // bring old messages back.
        mList.clear();
        conversation.set(new ArrayList<DuiaChatMessage>());
        notifyDataSetChanged();
        if (recyclerView != null)
            recyclerView.resetIndex(0);//清空时置为0
    }

    /**
     * 外部设置滚动
     * @param scrollBottom
     */
    static void setScrollBottom(DuiaChatMessageAdapter duiaChatMessageAdapter, boolean scrollBottom) {
        duiaChatMessageAdapter.isScrollBottom = scrollBottom;
    }

    /**
     * 滚动到底部并追加未读消息
     *
     * @param recyclerView
     */
    public void toBottom(AutoPollRecyclerView recyclerView) {
        // Both flags are set first so the appendDatas call below takes the show-now path.
        isAutoScroll = true;
        isScrollBottom = true;
        List<DuiaChatMessage> top = conversation.getUnReadMessageDatas();
        if (top != null && top.size() > 0) {
            if (top.size() > 0)
                appendDatas(false, top, recyclerView, false,null);
            conversation.markAllMessageRead();
        }
    }


    /**
     * Teardown step: stops the recycler view through stopForDestroy and has the conversation clean
     * up through cleanForDestroy.
     */
    public void stopAnim(AutoPollRecyclerView recyclerView) {
        recyclerView.stopForDestroy();
        conversation.cleanForDestroy();
    }
    /**
     * A null argument is ignored, so an existing listener cannot be cleared through this method.
     */
    public void addUnReadMessageListener(UnReadMessageListener unReadMessageListener) {
        if (unReadMessageListener != null)
            this.unReadMessageListener = unReadMessageListener;
    }


}
