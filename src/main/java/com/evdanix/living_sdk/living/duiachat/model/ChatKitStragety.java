package com.evdanix.living_sdk.living.duiachat.model;

import android.text.Spanned;

import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.entity.LivingInfoBean;

/**
 * function:聊天插件接口
 */
public interface ChatKitStragety {

    /**
     * 初始化聊天list
     */
    void init();

    /**
     * 获取当前用户名字(普通聊使用)
     *
     * @return
     */
    String getUserName();

    /**
     * 发送消息
     */
    boolean sendMessage(LivingInfoBean livingInfoBean,DuiaChatMessage messageBean);

    /**
     * 将服务器返回的直播文本和表情 转化成显示需要的spanned string
     * 只针对富聊
     *
     * @param htmlStr 服务器数据html样式
     * @return
     */
    Spanned transRichText(String htmlStr);
}
