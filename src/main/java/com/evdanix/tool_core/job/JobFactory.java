/*
 * Builds background jobs by tag for the android-job library. create returns a TimeJob for
 * TimeJob.JOB_TAG and null for any other tag.
 */
package com.evdanix.tool_core.job;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

public class JobFactory implements JobCreator {
    @Override
    public Job create(@NonNull String tag) {
        // Returning null for an unknown tag means this creator does not handle that tag.
        switch (tag) {
            case TimeJob.JOB_TAG:
                return new TimeJob();
            default:
                return null;
        }
    }


    @Override
    public boolean equals(Object object) {
        // Any two JobFactory instances compare equal, whatever their identity.
        return object instanceof JobFactory;
    }

    public static final class AddReceiver extends JobCreator.AddJobCreatorReceiver {
        @Override
        protected void addJobCreator(@NonNull Context context, @NonNull JobManager request) {

        }
    }
}
