/*
 * Presenter for the live-class screen with two jobs. It builds a course-record broadcast from the
 * session data held by the MNLVDataTransfer singleton and sends it with the Context it was given.
 * It also checks chat text against a word list cached in ACache under MN_LIVING_CLASS. The two
 * methods share no state except the Context and the cache reference, and they can be called in any
 * order.
 */
package com.bokecc.ccsskt.example.mnclass.livingplay.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.tool_core.net.ACache;
import com.bokecc.ccsskt.example.mnclass.core.utils.StringUtils;
import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.TimeUtils;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLVDataTransfer;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodHelper;
import com.bokecc.ccsskt.example.mnclass.livingplay.view.LivingView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LivingPresenter {
    Context context;
    /**
     * Stays null until checkMsg first runs, which sets it on every call.
     */
    ACache aCache;
    LivingView livingView;
    public LivingPresenter(Context context,LivingView livingView){
        this.livingView=livingView;
        this.context=context;
    }
    /**
     * Sends a broadcast only when the session's startTime and endTime are both non-empty.
     * Otherwise it returns without doing anything.
     */
    public  void saveWatchRcord( ) {
        String lStartTime= MNLVDataTransfer.getInstance().getLvData().startTime;
        String lEndTime= MNLVDataTransfer.getInstance().getLvData().endTime;
        int lastVideoLength=0;
        int lastMaxProgress=0;
        long now=System.currentTimeMillis();
        if(!TextUtils.isEmpty(lStartTime)&&!TextUtils.isEmpty(lEndTime)){
            // The length is the span that TimeUtils.getBetweenTime computes between the stored
            // start and end strings.
            lastVideoLength= TimeUtils.getBetweenTime(lStartTime,lEndTime);
            String mHourTime= TimeUtils.milliseconds2String(now,new SimpleDateFormat("HH:mm:ss", Locale.getDefault()));
            // The current time is formatted as HH:mm:ss and cut to its first five characters, so
            // progress is measured from the start time to the current hour and minute. For
            // example, 14:07:32 becomes "14:07" and the seconds are dropped.
            lastMaxProgress = TimeUtils.getBetweenTime(lStartTime,mHourTime.substring(0,5));
            Intent intent = new Intent();
            intent.setAction("com.evdanix.living.intent.courserecord");
            // Apps whose package name contains "lorlevia" send studentId here; all others send
            // userID.
            intent.putExtra("studentId",context.getPackageName().contains("lorlevia")?MNLVDataTransfer.getInstance().getLvData().studentId:MNLVDataTransfer.getInstance().getLvData().userID);
            intent.putExtra("classId",MNLVDataTransfer.getInstance().getLvData().classID);
            // courseId is turned into a string and then parsed, so a value that is not a number
            // makes Integer.valueOf throw NumberFormatException.
            intent.putExtra("courseId",Integer.valueOf(MNLVDataTransfer.getInstance().getLvData().courseId+""));
            // Absolute values are sent. watchProgress carries the same number as lastMaxProgress.
            intent.putExtra("lastVideoLength",Math.abs(lastVideoLength));
            intent.putExtra("lastMaxProgress",Math.abs(lastMaxProgress));
            intent.putExtra("watchProgress",Math.abs(lastMaxProgress));
            // The comparison uses the signed values taken before Math.abs. For example, progress
            // 50 against length 45 gives isFinish 1, and progress 30 gives 0.
            if(lastMaxProgress>=lastVideoLength){
                intent.putExtra("isFinish",1);
            }else{
                intent.putExtra("isFinish",0);
            }
            int isSitInOnlesson=0;//是否旁听 1--是 0--否
            // When actionConfig contains action 8, isSitInOnLesson is sent as 1. Otherwise it is
            // sent as 0.
            boolean isSIOnLesson = MNLivingVodHelper.containAction(MNLVDataTransfer.getInstance().getLvData().actionConfig, 8);
            if(isSIOnLesson){
                isSitInOnlesson=1;
            }
            intent.putExtra("userId",MNLVDataTransfer.getInstance().getLvData().userID);
            intent.putExtra("courseName",MNLVDataTransfer.getInstance().getLvData().courseName);
            intent.putExtra("chapterName",MNLVDataTransfer.getInstance().getLvData().chapterName);
            intent.putExtra("isSitInOnLesson",isSitInOnlesson);
            context.sendBroadcast(intent);
        }

    }

    /**
     * 检查屏蔽敏感词
     * */
    public boolean checkMsg(String msg){
        // Returns true, meaning the message may be sent, when no list is cached. Otherwise it
        // returns the inverse of StringUtils.checkChat against the cached string.
        aCache = ACache.get(context);
        String array = aCache.getAsString("MN_LIVING_CLASS");
        if(TextUtils.isEmpty(array)){
            return true;
        }
       return !StringUtils.checkChat(msg,context,array);
    }
}
