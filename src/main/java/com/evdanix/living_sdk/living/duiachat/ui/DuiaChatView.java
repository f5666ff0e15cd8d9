/*
 * Declares the callbacks a chat screen implements: closing and opening input, switching a pager
 * page, and receiving a chosen expression or gift, an incoming message and the filter choice.
 */
package com.evdanix.living_sdk.living.duiachat.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;

/**
 * 聊天界面对外提供的回调方法
 */
public interface DuiaChatView {
    void closeInput();
    void openInput();
    void openViewPager(int viewPagerIndex);
    void onSelectExp(String id, Drawable drawable);
    void onSelectGift(String name, Drawable mDrawable, View giftView);
    void onMessage(DuiaChatMessage msg);

    /** Shows all the chat, or the teachers' messages only. */
    void onChatFilter(boolean showType);
}
