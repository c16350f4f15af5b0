package shortcuts

/** Asks for the shortcut bound to the gesture preference [prefKey]. */
class ShortcutRequest(@JvmField val prefKey: String)
