package com.evdanix.xn;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

/**
 * 美洽的聊天页（会话由美洽SDK持有）
 */
public class MeiQiaActivity extends MQConversationActivity {
}
