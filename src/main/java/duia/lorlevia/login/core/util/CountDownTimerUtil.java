/*
 * Keeps one shared countdown in whole seconds that other code reads through getCurrentTime. Start
 * first cancels any running countdown, then ticks once a second until onFinish sets the time to 0
 * and resets the stored down time.
 */
package duia.lorlevia.login.core.util;

import android.os.CountDownTimer;

import com.evdanix.tool_core.helper.SharedPrefsHelper;

public class CountDownTimerUtil {
    private static CountDownTimer mTimer;

    private static int currentTime;
    static void setCurrentTime(int currentTime) {
        CountDownTimerUtil.currentTime = currentTime;
    }

    public static int getCurrentTime() {
        return currentTime;
    }


    /**
     * 开启倒计时
     * @param maxTime 倒计时总时间
     */
    public static void Start(int maxTime) {
       stopTimer();
        mTimer=new CountDownTimer(maxTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are truncated to whole seconds, so 59800 ms reads as 59.
                setCurrentTime((int) millisUntilFinished / 1000);

            }

            @Override
            public void onFinish() {
                setCurrentTime(0);
                SharedPrefsHelper.setDownTime(0);
            }
        };
        mTimer.start();


    }
    public static void stopTimer(){
            // currentTime is zeroed only if a timer was ever started, and SharedPrefsHelper is not
            // touched here, unlike in onFinish.
            if(mTimer!=null){
                mTimer.cancel();
                currentTime = 0;
            }
    }
}
