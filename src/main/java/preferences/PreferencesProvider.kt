/*
 * Supplies a preferences backend on demand, for use as a lazy initializer: type 0 yields private
 * SharedPreferences, any other type a DataStore file.
 */
package preferences

import android.content.Context
import com.google.android.gms.internal.play_billing.NamedStore
import datastore.DataStoreFiles

class PreferencesProvider : Function0<Any> {

  val context: Context
  val data: Any
  val type: Int

  constructor(context: Context, data: Any, type: Int) {
    this.context = context
    this.data = data
    this.type = type
  }

  override fun invoke(): Any {
    when (type) {
      0 -> return context.getSharedPreferences(data as String, Context.MODE_PRIVATE)
      else -> {
        // Here data must be a NamedStore, so a store named settings gives settings.preferences_pb.
        return DataStoreFiles.preferencesFile(
            context,
            "${ (data as NamedStore).name }.preferences_pb"
        )
      }
    }
  }
}
