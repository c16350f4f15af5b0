/*
 * Decides whether a named SharedPreferences file holds data worth migrating: the
 * MigrationCondition gates first, then the stored keys decide, and the file opens lazily on the
 * first check.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import condition.MigrationCondition
import migration.Migration
import migration.MigrationKeys

class PreferencesStore(
  context: Context,
  name: String,
  transformers: Set<String>,
  scope: MigrationCondition,
  store: Migration
) {
  
  val context: Context = context
  val name: String = name
  val scope: MigrationCondition = scope
  val store: Migration = store
  val preferences: Lazy<Any> = lazy(PreferencesProvider(context, name, 0))
  val keys: LinkedHashSet<String>?
  
  init {
    // The shared "all keys" set means no key filter.
    val set: LinkedHashSet<String>? = if (MigrationKeys.allKeys === transformers) null else LinkedHashSet(transformers)
    this.keys = set
  }

  suspend fun shouldMigrate(currentData: Any?): Boolean {
    if (!scope.shouldRun(currentData)) return false
    val k = keys
    // With no key filter, any stored entry at all means migration is needed.
    if (k == null) {
      val all = (preferences.value as SharedPreferences).all
      if (all.isNotEmpty()) return true
    } else {
      val p = preferences.value as SharedPreferences
      // An empty filter set never migrates; otherwise one stored key is enough, e.g. keys {a, b}
      // with only b stored returns true.
      if (k.isNotEmpty()) {
        for (key in k) if (p.contains(key)) return true
        return false
      }
    }
    return false
  }
}
