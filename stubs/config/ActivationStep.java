// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package config;

import app.repo.TaskUtils;
import configstore.ConfigSnapshot;
import d6.b_2;
import d6.j_2;

/**
 * After a successful fetch, makes the fetched values the active ones: true when there were
 * fetched values to activate, false when nothing was fetched. A failed fetch is passed on.
 */
public final class ActivationStep implements b_2 {
    private final RemoteSettings config;

    public ActivationStep(RemoteSettings config) {
        this.config = config;
    }

    @Override
    public Object o(j_2 task) {
        if (!task.i()) {
            return task;
        }
        ConfigSnapshot fetched = config.fetcher.fetchedCache.cached();
        if (fetched == null || fetched == config.activeCache.cached()) {
            return TaskUtils.completedTask(false);
        }
        config.activeCache.storeAsync(fetched);
        return TaskUtils.completedTask(true);
    }
}
