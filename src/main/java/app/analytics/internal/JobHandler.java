/*
 * Contract for code that checks, receives and starts jobs by id, intent or JobParameters.
 */
package app.analytics.internal;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobHandler {

  boolean isRunnable(int jobId);

  void handleIntent(Intent intent);

  void startJob(JobParameters jobParameters);
}
