package app.tasks

import androidx.room.RoomOpenDelegate

/**
 * Obfuscated name of Room's RoomOpenDelegate.ValidationResult: whether the live schema matches,
 * and the expected/found message when it does not. The last argument is unused.
 */
class b0_2(val isValid: Boolean, val expectedFoundMsg: String?, @Suppress("UNUSED_PARAMETER") flags: Int) {
    fun toResult() = RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg)
}
