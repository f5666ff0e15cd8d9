package com.bokecc.ccsskt.example.mnclass.livingplay.view;

/**
 * 直播页面
 * */
public interface LivingView {
}
