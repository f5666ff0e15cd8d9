/*
 * Decides from the launching Intent whether to open the share screen for a lesson, or otherwise
 * starts a five-minute timer that finally calls saveTake on the server API. startShareBiz must run
 * first: it stores the callback, reads LIVEID and lesson_lessonescape, and builds the static
 * ShareBiz store used by finalToShareBiz and saveShareStatus. When the escape flag is 1, the share
 * history is never checked and the callback is never called.
 */
package com.evdanix.living_sdk.living.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.living_sdk.living.ShareActivity;
import com.evdanix.living_sdk.living.ui.control.api.ServerApiPresenter;
import com.bokecc.ccsskt.example.util.TimeCount;

public class ShareControl {
    Intent intent;
    Activity ctx;

    //静态的，两次分享共用一个对象
    public static ShareBiz shareBiz;

    TimeCount trapeCount;
    ServerApiPresenter api;
    /**
     * 分享成功逃课 需要记数
     */
    int lessonEscape;

    ShareControl.ShareCallBack shareCallBack;

    public int liveId;

    public ShareControl(Activity _this, Intent intent) {
        this.ctx = _this;
        this.intent = intent;
    }

    public void startShareBiz(ShareCallBack callBack) {
        shareCallBack = callBack;

        // -1 stands for a missing LIVEID, so the history lookup then compares against "-1".
        liveId = intent.getIntExtra("LIVEID", -1);

        lessonEscape = intent.getIntExtra("lesson_lessonescape", 0);


        ifToShare();

    }


    private void ifToShare() {

        // The static instance is replaced on every call, so saveShareStatus needs startShareBiz to
        // have run at least once before it.
        shareBiz = new ShareBiz(ctx.getApplicationContext());

        if (lessonEscape == 1) {
            newStartTrapeCount();

        } else {
            finalToShareBiz();
        }
    }

    private void finalToShareBiz() {


        // liveId is -1 when LIVEID is missing, so the lookup then matches keys whose id is "-1".
        if (shareBiz.ifShouldShare(0, liveId + "")) {
            toShare();
        } else {
            shareCallBack.isShareIng(false);
            newStartTrapeCount();
        }
    }


    public void newStartTrapeCount() {
        // The null check means each ShareControl starts the timer at most once; later calls do
        // nothing.
        if (trapeCount == null) {
            trapeCount = new TimeCount(300000, 1000);
            trapeCount.setOnTimeFinish(new TimeCount.onTimeListener() {
                @Override
                public void itsTimeToDo(int what) {
                    /**
                     * 5分钟计时结束后保存逃课记录
                     */
                    if (api == null) {
                        // Creating api here also limits the save to the first finish for this
                        // instance; a missing COURSE_ID or STUDENT_ID is sent as 0.
                        api = new ServerApiPresenter(ctx);
                        api.saveTake(0, intent.getIntExtra("COURSE_ID", 0), intent.getIntExtra("STUDENT_ID", 0));
                    }

                }
            }, 2);
            trapeCount.start();
        }
    }

    private void toShare() {
        liveId = intent.getIntExtra("LIVEID", -1);
        String urlShare = intent.getStringExtra("URL_ADDRESS");
        String lesssonTitle = intent.getStringExtra("TITLE");
        String className = intent.getStringExtra("ClassName");
        int skuIdFormLuXiang = intent.getIntExtra("skuId", -1);
        String skuNameFormLuXiang = intent.getStringExtra("skuName");

        // This local intent shadows the field, and the extras read above from the launching intent
        // are copied into it.
        Intent intent = new Intent(ctx, ShareActivity.class);
        String shareTitle;
        // When TITLE is null or empty the title falls back to ClassName, e.g. TITLE "" with
        // ClassName "Math" gives "Math".
        if (!TextUtils.isEmpty(lesssonTitle)) {
            shareTitle = lesssonTitle;
        } else {
            shareTitle = className;
        }
        shareCallBack.isShareIng(true);
        intent.putExtra("URL_ADDRESS", urlShare);
        intent.putExtra("TITLE", shareTitle);
        intent.putExtra("skuId", skuIdFormLuXiang);
        intent.putExtra("wherefrom", "RecordPlayActivity");
        intent.putExtra("skuName", skuNameFormLuXiang);
        // The result comes back to the activity's onActivityResult with request code 5555.
        ctx.startActivityForResult(intent, 5555);
    }


    /**
     * ShareBiz first removes expired keys, then stores contentID followed by "//" and the current
     * time in milliseconds.
     */
    public void saveShareStatus(String contentID) {
        shareBiz.saveShareStatus(contentID);
    }


    public interface ShareCallBack {
        void isShareIng(boolean b);
    }
}
