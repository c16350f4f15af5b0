package prefstore

/** DataStore's mutable preferences (constructed from a map and a frozen flag). */
typealias PreferenceMap = androidx.datastore.preferences.core.MutablePreferences
