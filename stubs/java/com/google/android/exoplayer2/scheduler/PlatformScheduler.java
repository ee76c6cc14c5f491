// Stand-in for the old media engine's class scheduler.PlatformScheduler: the platform job, by id,
// that would start the download service again; the service cancels it while it runs.
package com.google.android.exoplayer2.scheduler;

import android.app.job.JobScheduler;
import android.content.Context;

public final class PlatformScheduler {
    private final int jobId;
    private final JobScheduler jobScheduler;

    public PlatformScheduler(Context context, int jobId) {
        this.jobId = jobId;
        this.jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public void cancel() {
        jobScheduler.cancel(jobId);
    }
}
