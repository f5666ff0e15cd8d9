/*
 * Adapts Gensee's VODPlayer.OnVodPlayListener to a VodPlayContract.VodPlayCallBack. Init, doc
 * info, stop, position, video size, page size, caching, video start and error are logged where
 * shown and forwarded with their arguments unchanged. Pause, resume and seek are only logged.
 * Audio level and the chat callbacks are ignored.
 */
package com.evdanix.living_sdk.living.ui.record.castrecord;

import com.evdanix.living_sdk.living.ui.record.VodPlayContract;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.media.VODPlayer;
import com.tencent.mars.xlog.Log;

import java.util.List;

public class VodPlayListener implements VODPlayer.OnVodPlayListener {
    private static final String TAG = "VodPlayListener";
    VodPlayContract.VodPlayCallBack callback;
    /**
     * The callback is stored without a null check, and every forwarding method calls it directly,
     * so it must not be null.
     */
    public VodPlayListener(VodPlayContract.VodPlayCallBack callback) {
        this.callback=callback;
    }

    @Override
    public void onInit(int result, boolean haveVideo, int duration, List<DocInfo> list) {
        Log.e("CCRecordPlayer","ccrecord>>VodPlayListener>>>onInit>>>");
        callback.vodOnInit(result, haveVideo, duration, list);
    }

    @Override
    public void onDocInfo(List<DocInfo> list) {
        Log.e("CCRecordPlayer","ccrecord>>VodPlayListener>>>onDocInfo>>>"+(list!=null?list.size()+0:0));
        callback.vodOnDocInfo(list);
    }

    @Override
    public void onPlayStop() {
        Log.e("CCRecordPlayer","ccrecord>>VodPlayListener>>>onPlayStop>>>");
        callback.vodOnPlayStop();
    }

    /**
     * Not forwarded, so a pause or resume reaches the callback's owner only through its own calls.
     */
    @Override
    public void onPlayPause() {
        Log.e("CCRecordPlayer","ccrecord>>VodPlayListener>>>onPlayPause>>>");
}

    @Override
    public void onPlayResume() {
        Log.e("CCRecordPlayer","ccrecord>>VodPlayListener>>>onPlayResume>>>");
}

    /**
     * Forwarded without a log line, unlike the other forwarding methods here.
     */
    @Override
    public void onPosition(int position) {
        callback.vodOnPosition(position);

    }

    @Override
    public void onVideoSize(int position, int width, int height) {
        Log.e("CCRecordPlayer","ccrecord>>VodPlayListener>>>onVideoSize>>>"+position+":----:"+width+":----:"+height);
        callback.vodOnVideoSize(position, width, height);

    }

    @Override
    public void onPageSize(int position, int width, int height) {
        Log.e("CCRecordPlayer","ccrecord>>VodPlayListener>>>onPageSize>>>"+position+":----:"+width+":----:"+height);
        callback.vodOnPageSize(position, width, height);

    }

    /**
     * Seek results are only logged, so listeners see the new place only through the next position
     * callback.
     */
    @Override
    public void onSeek(int position) {
        Log.e("CCRecordPlayer","ccrecord>>VodPlayListener>>>onSeek>>>"+position);

    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onCaching(boolean caching) {
        Log.e("CCRecordPlayer","ccrecord>>VodPlayListener>>>onCaching>>>b:"+caching);

        callback.vodOnCaching(caching);
    }

    @Override
    public void onVideoStart() {
        Log.e("CCRecordPlayer","ccrecord>>VodPlayListener>>>onVideoStart>>>");

        callback.vodOnVideoStart();

    }

    @Override
    public void onChat(List<ChatMsg> list) {

    }

    @Override
    public void onChatCensor(String type, String id) {

    }

    @Override
    public void onError(int errCode) {
        Log.e("CCRecordPlayer","ccrecord>>VodPlayListener>>>onError>>>i:"+errCode);
        callback.vodOnError(errCode);

    }
}
