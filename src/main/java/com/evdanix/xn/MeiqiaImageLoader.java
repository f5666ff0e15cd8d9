package com.evdanix.xn;

/**
 * 美洽聊天页的图片加载器（交给美洽SDK）
 */
class MeiqiaImageLoader {
}
