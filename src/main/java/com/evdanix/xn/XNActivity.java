package com.evdanix.xn;

import android.app.Activity;

/**
 * 小能的半屏聊天页（会话由小能SDK持有）
 */
public class XNActivity extends Activity {
}
