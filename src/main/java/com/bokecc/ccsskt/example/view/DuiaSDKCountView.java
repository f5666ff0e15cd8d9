/*
 * Floating-heart overlay for a live session, driven by window attachment, EventBus messages and
 * network broadcasts. Attaching registers with the default EventBus, registers a connectivity
 * receiver on the host activity and starts the animation. Detaching undoes all three. The host can
 * also call pause, resume and endVideo directly.
 */
package com.bokecc.ccsskt.example.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccsskt.example.R;
import com.bokecc.ccsskt.example.event.EventDuiaSDKMsg;
import duia.living.sdk.core.helper.common.LivingUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class DuiaSDKCountView extends RelativeLayout {

    Activity activity;

    private PeriscopeLayout mPeriscopeLayout;
    private EventBus eventBus;
    //总人气
    private TextView li_renshu_txt;
    private RelativeLayout rl_renshu;
    private NetRecevier myReceiver;

    /**
     * Takes an Activity rather than any Context because the network receiver is registered and
     * unregistered on that activity.
     */
    public DuiaSDKCountView(Activity context) {
        super(context);
        this.activity = context;
        LayoutInflater.from(context).inflate(R.layout.duia_living_layout_countpeople, this);
        mPeriscopeLayout = (PeriscopeLayout) findViewById(R.id.periscope);
        li_renshu_txt = (TextView) findViewById(R.id.li_renshu_txt);
        rl_renshu = (RelativeLayout) findViewById(R.id.li_renshu);
        // The count text and its container both start hidden; the text view is still handed to the
        // animation layout on start and stop.
        li_renshu_txt.setVisibility(View.GONE);
        rl_renshu.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        init();
        mPeriscopeLayout.startPlay(li_renshu_txt,false);
    }

    /**
     *
     * <p>注册网络状态变化的监听</p>
     */
    private void init() {

        ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        connMgr.getActiveNetworkInfo();
        IntentFilter mFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        this.myReceiver = new NetRecevier();
        // This registration runs on every attach, so it must be paired with the unregister in
        // onDetachedFromWindow.
        activity.registerReceiver(this.myReceiver, mFilter);
    }
    public void pause() {
        mPeriscopeLayout.pausePlay();
    }

    public void resume() {
        mPeriscopeLayout.resumePlay();
    }
    @Deprecated
    public void end() {
        mPeriscopeLayout.stopPlay(li_renshu_txt);
    }

    public void endVideo() {
        mPeriscopeLayout.reduce2over(true);
    }

    public void addHeart(int size) {
        mPeriscopeLayout.addHeart(size);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        if (myReceiver != null) {
            // myReceiver is null only if the view was never attached; otherwise it must be
            // released here.
            activity.unregisterReceiver(this.myReceiver);
        }
        if (mPeriscopeLayout != null) {
            mPeriscopeLayout.destroyPlay();
        }
    }

    /**
     *
     * <p>0 开始播放，-1 结束，1 在可见时添加一颗心</p>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventDuiaSDKMsg msg) {
        if (msg != null) {
            if (msg.getNeed() == 0) {
                mPeriscopeLayout.startPlay(li_renshu_txt,true);
            } else if (msg.getNeed() == -1) {
                endVideo();
            } else if (msg.getNeed() == 1) {
                // While this view is hidden or gone, heart messages are dropped here instead of
                // reaching the animation.
                if (getVisibility() == View.VISIBLE) {
                    addHeart(msg.getNeed());
                }
            }
        }
    }

    /**
     *
     * <p>监听网络状态</p>
     *
     */
    private class NetRecevier extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Every connectivity change re-checks the network: a connection resumes the animation
            // and no connection pauses it.
            if (LivingUtils.hasNetWorkConection(context)) {
                mPeriscopeLayout.resumePlay();
            } else {
                mPeriscopeLayout.pausePlay();
            }
        }

    }
}
