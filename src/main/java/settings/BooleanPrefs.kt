package settings

import android.content.Context
import android.content.SharedPreferences

object BooleanPrefs {
    /** The boolean stored under key, or the bool resource defaultRes when none is stored. */
    @JvmStatic
    fun read(context: Context, defaultRes: Int, preferences: SharedPreferences, key: String): Boolean {
        return preferences.getBoolean(key, context.resources.getBoolean(defaultRes))
    }
}
