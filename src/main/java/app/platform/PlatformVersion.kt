package app.platform

/** The platform's API level, or null where android.os.Build is not there to be read. */
object PlatformVersion {
    @JvmField
    val apiLevel: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as Int?
    } catch (e: Throwable) {
        null
    }
}
