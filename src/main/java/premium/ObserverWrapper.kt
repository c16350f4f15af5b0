package premium

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [block]. */
class ObserverWrapper(val block: (Any?) -> Unit, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        block(value)
    }
}
