package com.evdanix.qbank.question_bank.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/** The solution page's notices: 9 warns that the video plays over the mobile network, not Wi-Fi. */
class ServerHandler extends Handler {
    private final QBankSolutionFragment fragment;

    ServerHandler(QBankSolutionFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 9 && fragment.context != null) {
            Toast.makeText(fragment.context, "当前为非WiFi网络，播放视频将消耗手机流量", Toast.LENGTH_SHORT).show();
        }
    }
}
