/*
 * Turns a job tag into a job for the android-job library's manager: "time_job_tag" yields a new
 * TimeJob on each call, and any other tag yields null.
 */
package duia.lorlevia.core.job;

import android.content.Context;
import android.support.annotation.NonNull;

import com.evdanix.tool_core.job.TimeJob;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

public class JobFactory implements JobCreator {
    @Override
    public Job create(@NonNull String type){
        TimeJob job = null;
        switch (type) {
            // 时间定时器
            case "time_job_tag":
                job = new TimeJob();
                break;
        }
        return job;
    }

    public static final class AddReceiver extends JobCreator.AddJobCreatorReceiver {
        /**
         * This receiver hook is empty, so it registers no creator itself.
         */
        @Override
        protected void addJobCreator(@NonNull Context context, @NonNull JobManager jobManager) {
        }
    }
}
