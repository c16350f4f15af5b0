/*
 * Holds one listed app entry: package, label, icon, source type and the raw platform record.
 * Equality stays the data-class comparison of all five properties, and hashCode mixes those same
 * five.
 */
package app.applist

import android.graphics.drawable.Drawable

data class AppItem(
  val packageName: String,
  @JvmField val name: String,
  @JvmField val icon: Drawable,
  val type: ItemType,
  val data: Any
) {
  override fun hashCode(): Int {
    var result = packageName.hashCode() * 31
    result = (name.hashCode() + result) * 31
    // the empty clickIntent slot adds 0, so icon is multiplied by 31 * 31
    result = (icon.hashCode() + result) * 961
    result = (type.hashCode() + result) * 31
    // data is added after the last multiply, so it enters the hash with weight 1.
    return data.hashCode() + result
  }

  override fun toString(): String {
    return "Item(packageName=$packageName, name=$name, icon=$icon, clickIntent=, type=$type, data=$data)"
  }
}
