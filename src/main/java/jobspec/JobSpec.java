package jobspec;

import jobs.JobConstraints;
import jobs.JobData;

/**
 * The description of one background job (the fields of WorkManager's WorkSpec the app copies).
 * state 1 is enqueued; backoffPolicy 1 exponential; outOfQuotaPolicy 1 run as a normal job.
 */
public final class JobSpec {
    public String id;
    public String workerClassName;
    public int state = 1;
    public String inputMergerClassName;
    public JobData input = JobData.EMPTY;
    public JobData output = JobData.EMPTY;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public JobConstraints constraints = JobConstraints.DEFAULT;
    public int runAttemptCount;
    public int backoffPolicy = 1;
    public long backoffDelay = 30000;
    public long periodStartTime;
    public long minimumRetention;
    public long scheduleRequestedAt = -1;
    public boolean expedited;
    public int outOfQuotaPolicy = 1;

    public JobSpec() {
    }

    public JobSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
