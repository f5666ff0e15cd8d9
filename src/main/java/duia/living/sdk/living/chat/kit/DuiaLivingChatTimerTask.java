package duia.living.sdk.living.chat.kit;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The chat's timer: from its creation, ticks every second, each tick handed to the lister on the main
 * thread, until the timer is cancelled.
 */
public class DuiaLivingChatTimerTask extends TimerTask {

    private static final long PERIOD_MS = 1000;

    public Timer timer;
    private final DuiaLivingChatTimerLister lister;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DuiaLivingChatTimerTask(DuiaLivingChatTimerLister lister) {
        this.lister = lister;
        timer = new Timer();
        timer.schedule(this, PERIOD_MS, PERIOD_MS);
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                lister.onTimer();
            }
        });
    }

    @Override
    public boolean cancel() {
        if (timer != null) {
            timer.cancel();
        }
        return super.cancel();
    }
}
