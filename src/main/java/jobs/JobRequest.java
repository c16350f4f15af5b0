package jobs;

import java.util.Set;
import java.util.UUID;

import jobspec.JobSpec;

/** A built background-job request: its id, its spec and its tags. */
public final class JobRequest {
    public UUID id;
    public JobSpec spec;
    public Set<String> tags;
}
