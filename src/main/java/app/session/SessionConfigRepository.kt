/*
 * Keeps the latest SessionConfigs from a Fetcher in an atomic reference, which a coroutine updates
 * by collecting the fetcher's data flow. Reads fall back to a one-time blocking load when nothing
 * has arrived yet. Expiry is judged from the stored update time and cache duration against the
 * clock.
 */
package app.session

import android.util.Log
import app.store.Fetcher
import app.time.Clock
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SessionConfigRepository(
  context: CoroutineContext,
  val clock: Clock,
  val fetcher: Fetcher
) {
  val get = AtomicReference<SessionConfigs>()

  init {
    CoroutineScope(context).launch {
      fetcher.data.collect { get.set(it) }
    }
  }

  // Loads the stored configs once, blocking, if nothing has been cached yet
  val sessionConfigs: SessionConfigs
    get() {
      if (get.get() == null) {
        val loaded = runBlocking { fetcher.data.first() }
        // compareAndSet keeps any value the collector stored in the meantime instead of
        // overwriting it with this read.
        get.compareAndSet(null, loaded)
      }
      return get.get()
    }

  fun isExpired(): Boolean {
    val lastUpdateTime = sessionConfigs.cacheUpdatedTimeSeconds
    val cacheDuration = sessionConfigs.cacheDurationSeconds

    // If the cache duration is unknown, assume the cache is expired
    if (lastUpdateTime == null || cacheDuration == null) {
      return true
    }

    // Check if the cache is expired
    val sinceLastFetchSeconds = clock.now().seconds - lastUpdateTime
    // Example: updated at 1000 s with a duration of 3600 s, the cache counts as expired from clock
    // second 4600 on.
    return sinceLastFetchSeconds >= cacheDuration
  }

  suspend fun updateConfigValues(cachedSessionConfigs: SessionConfigs)
  {
    try {
      fetcher.fetch { cachedSessionConfigs }
    } catch (ex: IOException) {
      Log.w("FirebaseSessions", "Failed to update config values: $ex")
    }
  }
}
