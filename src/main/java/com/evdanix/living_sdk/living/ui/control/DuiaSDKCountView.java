/*
 * Shows the viewer count area with a PeriscopeLayout animation and drives it from outside events.
 * On attach it registers on the default EventBus, registers a connectivity receiver on the
 * Activity and starts the animation; on detach it undoes both registrations and destroys the
 * animation. The receiver pauses the animation when the network drops and resumes it when it
 * returns, and bus messages add hearts, end the animation or switch visibility.
 */
package com.evdanix.living_sdk.living.ui.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.bokecc.ccsskt.example.view.PeriscopeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 计数view
 */
public class DuiaSDKCountView extends RelativeLayout {

    private TextView li_renshu_txt;
    Activity activity;
    private PeriscopeLayout mPeriscopeLayout;
    private EventBus eventBus;
    private RelativeLayout rl_renshu;

    /**
     * Takes an Activity rather than a plain Context because the receiver is registered and
     * unregistered on it.
     */
    public DuiaSDKCountView(Activity context) {
        super(context);
        this.activity = context;
        LayoutInflater.from(context).inflate(R.layout.duia_living_layout_countpeople, this);
        mPeriscopeLayout = (PeriscopeLayout) findViewById(R.id.periscope);
        li_renshu_txt = (TextView) findViewById(R.id.li_renshu_txt);
        rl_renshu = (RelativeLayout) findViewById(R.id.li_renshu);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        // A new receiver is registered on every attach; onDetachedFromWindow unregisters the one
        // stored in myReceiver, so each attach is paired with one detach.
        init();
        mPeriscopeLayout.startPlay(li_renshu_txt, false);
    }

    private void init() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.getActiveNetworkInfo();
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new NetRecevier();
        // 注册广播接收器
        activity.registerReceiver(myReceiver, filter);
    }

    public void pause() {
        mPeriscopeLayout.pausePlay();
    }

    public void resume() {
        mPeriscopeLayout.resumePlay();
    }

    /**
     * 没用
     */
    @Deprecated
    public void end() {
        mPeriscopeLayout.stopPlay(li_renshu_txt);
    }

    public void endVideo() {
        mPeriscopeLayout.reduce2over(true);
    }


    public void addHeart(int num) {
        mPeriscopeLayout.addHeart(num);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        if (null != myReceiver) {
            activity.unregisterReceiver(myReceiver);
        }
        if (mPeriscopeLayout != null) {
            mPeriscopeLayout.destroyPlay();
        }
    }

    private NetRecevier myReceiver;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventDuiaSDKMsg msg) {

        // Type 11 carries either an Integer, the number of hearts to add, or a Boolean, which ends
        // the animation whatever its value.
        if (msg.getType() == 11) {
            if (msg.getNeed() instanceof Integer) {
                addHeart((Integer) msg.getNeed());
            }
            if (msg.getNeed() instanceof Boolean) {
                endVideo();
            }
        }
        // String payloads are handled for any message type; "hidePeople" hides only the count
        // area, and none of the strings handled here brings it back.
        if (msg.getNeed() instanceof String) {
            if (((String) msg.getNeed()).equals("gone")) {
                setVisibility(GONE);
            } else if (((String) msg.getNeed()).equals("visible")) {
                setVisibility(VISIBLE);
            } else if (((String) msg.getNeed()).equals("hidePeople")) {
                rl_renshu.setVisibility(GONE);
            }
        }
    }

    /**
     * 广播接收器
     */
    private class NetRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on each connectivity change broadcast and follows the current state, not the
            // order of broadcasts.
            if (LivingUtils.hasNetWorkConection(context)) {
                mPeriscopeLayout.resumePlay();
            } else {
                mPeriscopeLayout.pausePlay();
            }
        }

    }
}
