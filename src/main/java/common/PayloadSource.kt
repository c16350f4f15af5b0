package common

import android.os.Parcelable

/** Holds a parcelable payload to be sent on. */
interface PayloadSource {
    fun payload(): Parcelable?
}
