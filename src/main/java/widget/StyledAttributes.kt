/*
 * Reads a colour state list from styled attributes, resolving a referenced colour resource through
 * AppCompatResources with the held context.
 */
package widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import androidx.appcompat.content.res.AppCompatResources

/** Styled attributes read with a context, so colour resources load through AppCompat. */
class StyledAttributes(private val context: Context, @JvmField val typedArray: TypedArray) {
    fun getColorStateList(index: Int): ColorStateList? {
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            // Id 0 (no resource reference, such as a literal colour) and a null AppCompat result
            // both fall back to the TypedArray's own read at the end.
            if (resourceId != 0) {
                val list = AppCompatResources.getColorStateList(context, resourceId)
                if (list != null) {
                    return list
                }
            }
        }
        return typedArray.getColorStateList(index)
    }
}
