package dbschema

import androidx.room.RoomOpenHelper

/**
 * The outcome of a schema check: whether the tables match, and if not the expected and found
 * tables. [version] is the version of the check that produced it.
 */
class SchemaCheckResult(isValid: Boolean, expectedFoundMsg: String?, @JvmField val version: Int) :
    RoomOpenHelper.ValidationResult(isValid, expectedFoundMsg)
