package jobs;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/** The content URIs whose changes start a job. */
public final class UriTriggers {
    public final Set<Uri> triggers = new HashSet<>();
}
