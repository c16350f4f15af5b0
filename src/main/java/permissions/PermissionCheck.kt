package permissions

/** One permission the app needs, asked whether it is granted right now. */
interface PermissionCheck {
    fun isGranted(): Boolean
}
