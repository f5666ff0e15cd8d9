/*
 * Displays chat-room messages newest first in a RecyclerView while keeping the last 100 received
 * messages in a bounded queue. addItem always queues a message and, while auto-scroll is on, also
 * inserts it at the top of the shown list and trims the oldest rows. notifyData rebuilds the shown
 * list from the queue's newest cur_page_num × 20 messages, optionally keeping only the viewer's
 * own and publisher messages. setIsAutoScroll, setShowType and refreshMore change the mode or page
 * count and trigger that rebuild. onBindViewHolder renders name, avatar and text, and picks a
 * bubble background from an estimated line count.
 */
package com.evdanix.living_sdk.living.duiachat.living.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.core.b.ImageLoader;
import com.evdanix.living_sdk.core.helper.DuiaLogger;
import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatPresenter;
import com.evdanix.living_sdk.living.duiachat.util.ChatUtil;
import com.evdanix.living_sdk.living.http.HttpAsyncUtil;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.util.HeadViewMap;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 *  聊天室消息展示
 */
public class DuiaChatAdapter extends RecyclerView.Adapter<DuiaChatAdapter.ViewHolder> {

    /**
     * Pages of 20, up to 5 pages, give at most 100 rows, the same as the queue limit set in the
     * constructor.
     */
    private final int PAGE_SIZE = 20;
    private final int MAX_PAGE_NUM = 5;
    /**
     * Only refreshMore changes this, raising it by one up to MAX_PAGE_NUM.
     */
    private int cur_page_num=1;
    private Context mContext;
    private List<DuiaChatMessage> mList;
    private DuiaChatPresenter mPresenter;
    private int                             MAXLENTH = 16;
    private RecyclerView.LayoutManager      mLayoutManager;
    private CharSequence                    chars_kou1;
    private CharSequence                    chars_kou2;
    private boolean isAutoScroll = true;
    private LimitQueue<DuiaChatMessage> mQueue;
    private boolean isShowFilter = false;
    private Object mLock = new Object();
    private Utils utils;
    public DuiaChatAdapter(Context mContext, DuiaChatPresenter mPresenter, RecyclerView.LayoutManager mLayoutManager) {
        this.mContext = mContext;
        this.mPresenter = mPresenter;
        this.mLayoutManager = mLayoutManager;
        this.mList = new LinkedList<>();
        this.mQueue = new LimitQueue<DuiaChatMessage>(100);
        chars_kou1 = ChatUtil.getOptionImage(mContext, 1);
        chars_kou2 = ChatUtil.getOptionImage(mContext, 2);
        this.utils = new Utils();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.diuia_living_item_chat, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        DuiaChatMessage message = mList.get(position);
        // Strips the _VIP marker from the sender name on the message object itself, so the change
        // persists for later binds and in the queue.
        String name = StringUtils.subStrNull(message.getSendName());
        if (!name.equals("")){
            message.setSendName(message.getSendName().replace("_VIP", ""));
        }
        DuiaLogger.log("chat:>" + message.toString());
        // A message's own head image path is turned into a full URL; without one, the avatar is
        // looked up by sender name.
        String urlImgHead = TextUtils.isEmpty(message.getHeadImg()) ? HeadViewMap.getInstence().getImage(message.getSendName()) : HttpAsyncUtil.getFileUrl(message.getHeadImg());
        ImageLoader.loadImage(holder.iv_chat_headimg, urlImgHead, R.drawable.headmoren);
        SpannableStringBuilder spannab = new SpannableStringBuilder();
        // The sender name is drawn in gray, followed by a full-width colon, and the message body
        // is appended after it.
        SpannableString sps = new SpannableString(message.getSendName() + "：");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.GRAY);
        sps.setSpan(span, 0, sps.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannab.append(sps);
        String plainText = TextUtils.isEmpty(message.getStr_text())? "":message.getStr_text();
        String richText = TextUtils.isEmpty(message.getStr_rich())? "":message.getStr_rich();
        String kou1_str = mContext.getResources().getString(R.string.liaotiankou);
        String kou1_str1 = mContext.getResources().getString(R.string.liaotiankou1);
        String kou1_str2 = mContext.getResources().getString(R.string.liaotiankou2);
        String plainText_noise = ChatKitTools.strToDenoise(plainText);
        String richText_noise = ChatKitTools.strToDenoise(richText);
        // Line-break tags are dropped and non-breaking space entities become spaces, so only real
        // newline characters count for isret.
        richText = richText.replaceAll("<br>","");
        plainText = plainText.replaceAll("<br>","");
        richText = richText.replaceAll("&nbsp;", " ");
        plainText = plainText.replaceAll("&nbsp;", " ");
        boolean isret = plainText.contains("\n");   //判断是否包含换行
        TextPaint tx = holder.tv_chat_message.getPaint();
        // Each 【…】 segment is collapsed to one character, matched non-greedily, so such a segment
        // counts as a single character when measuring and comparing.
        String plainText_noise_img = plainText_noise.replaceAll("【.+?】", "位");
        //获取文字长度
        String content = (TextUtils.isEmpty(message.getSendName()) ? "" : message.getSendName())+":"+plainText_noise_img;
        float textLength = tx.measureText(content);
        // The estimated line count is the ceiling of textLength over the width cap: with text size
        // 40 the cap is 640, so a measured 1000 gives 1 plus a remainder of 360, hence 2 lines.
        int textHeight = (int)((int)textLength / (tx.getTextSize()*MAXLENTH));
        int surplus = (int)((int)textLength%(tx.getTextSize()*MAXLENTH));
        if(surplus > 0){
            textHeight++;
        }
        if(textHeight == 1){
            // A single-line estimate is raised to two when the text falls between one and two text
            // sizes short of the cap; with size 40 and cap 640, a length of 580 is 60 short, so it
            // becomes 2.
            if(((int)(textLength - tx.getTextSize()*MAXLENTH)) < -tx.getTextSize() && ((int)(textLength - tx.getTextSize()*MAXLENTH)) > -tx.getTextSize()*2){
                textHeight = textHeight + 1;
            }
        }
        holder.tv_chat_message.setMaxWidth((int)(tx.getTextSize() * MAXLENTH));
        // Replies that are exactly 1 or 2 in any of the cleaned forms, or that contain the
        // liaotiankou resource string, get special handling and always the multi-line bubble.
        if ("1".equals(plainText) || "2".equals(plainText) || "1".equals(plainText_noise) || "2".equals(plainText_noise) || "1".equals(richText_noise) || "2".equals(richText_noise) ||
                plainText.contains(kou1_str) ||richText.contains(kou1_str) || "1".equals(plainText_noise_img) || "2".equals(plainText_noise_img)) {
            // Option 1 is checked first, so text matching both options shows the option 1 image;
            // text that contains liaotiankou but neither numbered string falls through to normal
            // rich text.
            if("1".equals(plainText) || "1".equals(plainText_noise) || "1".equals(richText_noise) ||
                    plainText.contains(kou1_str1) ||richText.contains(kou1_str1)|| "1".equals(plainText_noise_img)) {
                spannab.append(chars_kou1);
                holder.tv_chat_message.setText(spannab);
            } else if("2".equals(plainText) || "2".equals(plainText_noise) || "2".equals(richText_noise) ||
                    plainText.contains(kou1_str2) ||richText.contains(kou1_str2) || "2".equals(plainText_noise_img)){
                spannab.append(chars_kou2);
                holder.tv_chat_message.setText(spannab);
            } else {
                spannab.append(mPresenter.transRichText(plainText, richText));
                holder.tv_chat_message.setText(spannab, TextView.BufferType.SPANNABLE);
            }
            holder.rl_chat_bg.setBackgroundResource(R.drawable.duia_zb_liaotian_duoren5);
        } else {
            spannab.append(mPresenter.transRichText(plainText, richText));
            holder.tv_chat_message.setText(spannab, TextView.BufferType.SPANNABLE);
            // Normal messages use the multi-line bubble when estimated at more than one line or
            // when they hold a newline, the single bubble otherwise, and no background when the
            // plain text is empty.
            if(textHeight>1 || isret){
                holder.rl_chat_bg.setBackgroundResource(R.drawable.duia_zb_liaotian_duoren5);
            } else {
                if(plainText.length()==0){
                    holder.rl_chat_bg.setBackgroundResource(0);
                }else{
                    holder.rl_chat_bg.setBackgroundResource(R.drawable.duia_zb_liaotian_danren);
                }
            }
        }
    }

    @Override
    public int getItemCount() {

        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iv_chat_headimg;
        TextView tv_chat_message;
        RelativeLayout rl_chat_bg;

        public ViewHolder(View itemView) {

            super(itemView);
            iv_chat_headimg = (SimpleDraweeView) itemView.findViewById(R.id.iv_chat_headimg);
            tv_chat_message = (TextView) itemView.findViewById(R.id.tv_chat_message);
            rl_chat_bg = (RelativeLayout) itemView.findViewById(R.id.rl_chat_bg);

        }

    }

    /**
     * 设置是否滑倒底部
     */
    public void setIsAutoScroll(boolean isAutoScroll) {

        // Turning auto-scroll on rebuilds the rows from the queue, because addItem leaves mList
        // untouched while it is off; turning it off changes nothing else.
        this.isAutoScroll = isAutoScroll;
        DuiaLogger.log("-------------------isAutoScroll:" + isAutoScroll + "-------------------");
        if (isAutoScroll) {
            notifyData();
            notifyDataSetChanged();
            if (mLayoutManager != null) {
                mLayoutManager.scrollToPosition(0);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////分页显示//////////////////////////////////////////////////////////

    public void setShowType(boolean isShowFilter) {

        // Switching filter mode also turns auto-scroll back on and rebuilds from the queue, so the
        // shown rows match the new filter.
        this.isShowFilter = isShowFilter;
        isAutoScroll = true;
        notifyData();
        notifyDataSetChanged();
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    public boolean getShowType() {
        return this.isShowFilter;
    }

    /**
     * 加入聊天室队列
     */
    public int addItem(DuiaChatMessage message) {
        synchronized (mLock) {
            // Every message is queued even when it is not shown, so later rebuilds and page loads
            // can include it.
            mQueue.offer(message);    //添加队列
            if (isAutoScroll) {
                if (isShowFilter) {
                    if (utils.checkFilter(message)) {
                        mList.add(0, message);
                        notifyItemRangeInserted(0, 1);
                        if (mLayoutManager != null) {
                            mLayoutManager.scrollToPosition(0);
                        }
                    } else {
                        return mList.size();
                    }
                } else {
                    mList.add(0, message);
                    notifyItemRangeInserted(0, 1);
                    if (mLayoutManager != null) {
                        mLayoutManager.scrollToPosition(0);
                    }
                }
                int count = mList.size();
                // Once the shown list reaches the current page capacity, min(10, page × 4) of the
                // oldest rows are removed from the end: on page 1, reaching 20 rows drops indices
                // 19 to 16 and leaves 16, and on page 3, reaching 60 rows drops 10 and leaves 50.
                if(count >= cur_page_num * PAGE_SIZE){
                    int delnum = cur_page_num * 4;
                    delnum = Math.min(10, delnum);
                    //清除adapter数据
                    for (int i=count-1;i>=count-delnum;i--){
                        mList.remove(i);
                    }
                    notifyItemRangeRemoved(count-delnum,delnum);
                }
            }
            return mList.size();
        }
    }

    /**
     * 下拉加载
     */
    public boolean refreshMore(){
        boolean isrefresh = false;
        // Loading more needs a page below 5 and more queued messages than the current capacity;
        // the check uses the full queue size even in filter mode.
        if(cur_page_num < MAX_PAGE_NUM && mQueue.size() > cur_page_num * PAGE_SIZE) {
            cur_page_num ++;
            notifyData();
            notifyDataSetChanged();
            isrefresh = true;
        }
        return isrefresh;
    }

    /**
     *刷新数据
     */
    private int notifyData() {

        List<DuiaChatMessage> temp = new LinkedList<>();
        if (!isShowFilter) {
            if (mQueue.size() > 0) {
                // Takes the newest page × 20 messages from the end of the queue, for example
                // subList(5, 45) with 45 queued on page 2.
                if (mQueue.size() > cur_page_num * PAGE_SIZE) {
                    temp.addAll(mQueue.subList(mQueue.size() - cur_page_num * PAGE_SIZE, mQueue.size()));
                } else {
                    temp.addAll(mQueue.subList(0, mQueue.size()));
                }

            }
        } else {
            if (mQueue.size() > 0) {
                List<DuiaChatMessage> show_list = new LinkedList<>();
                // In filter mode the whole queue is filtered first, and the page limit applies to
                // the matching messages only.
                for(DuiaChatMessage msg : mQueue.toList()){
                    if (utils.checkFilter(msg)) {
                        show_list.add(msg);
                    }
                }
                if (show_list.size() > cur_page_num * PAGE_SIZE) {
                    temp.addAll(show_list.subList(show_list.size() - cur_page_num * PAGE_SIZE, show_list.size()));
                } else {
                    temp.addAll(show_list);
                }
            }
        }
        // Reversal gives newest-first order to match addItem, which inserts at index 0.
        Collections.reverse(temp);
        mList.clear();
        mList.addAll(temp);
        return mList.size();
    }

    /*
      * 列表过滤方法
      */
    private class Utils {
        /**
         * Keeps messages sent by the current viewer, matched against LVDataTransfer's viewerId, or
         * sent with the publisher role; a message with a null viewer id and a null role is
         * dropped.
         */
        public boolean checkFilter(DuiaChatMessage message) {
            //添加过滤条件
            String viewerId = LVDataTransfer.getInstance().getLvData().viewerId;
            String msgViewerId = message.getViewerId();
            String userRole = message.getUserRole();
            if ((msgViewerId != null && msgViewerId.equals(viewerId)) || (userRole != null && userRole.equals("publisher"))) {
                return true;
            }
            return false;

        }
    }

    //队列存储聊天室数据，自带最大长度的限制
    private class LimitQueue<E> {

        /**
         * Oldest entries sit at the head and newest at the tail.
         */
        private LinkedList<E> queue = new LinkedList<>();
        private int          limit;

        public LimitQueue(int limit) {

            if (limit <= 0) {
                throw new IllegalArgumentException("LimitQueue 中队列长度不能小于0 !!!");
            }
            this.limit = limit;
        }

        public void offer(E e) {

            // When full, the head is dropped before appending, so with limit 100 the 101st offer
            // evicts the first message.
            if (queue.size() >= limit) {
                queue.poll();
            }
            queue.offer(e);
        }

        public List<E> subList(int fromIndex, int toIndex) {

            // Returns a view backed by the live list rather than a copy; notifyData copies it at
            // once with addAll.
            return queue.subList(fromIndex, toIndex);
        }

        public List<E> toList() {
            return queue;
        }

        public int size() {

            return queue.size();
        }
    }


}
