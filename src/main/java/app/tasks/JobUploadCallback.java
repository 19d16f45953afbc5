package app.tasks;

import android.app.job.JobParameters;

/** Library internal (measurement): told when the upload job is finished. */
public interface JobUploadCallback {
    void onJobFinished(JobParameters parameters);
}
