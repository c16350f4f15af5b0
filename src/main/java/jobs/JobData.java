package jobs;

import java.util.HashMap;
import java.util.Map;

/** Key-value input or output of a background job (a copy of WorkManager's Data, as the app keeps it). */
public final class JobData {
    public static final JobData EMPTY = new JobData();

    public final Map<String, Object> values;

    public JobData() {
        this.values = new HashMap<>();
    }

    /** A copy of other's values. */
    public JobData(JobData other) {
        this.values = new HashMap<>(other.values);
    }
}
