package app.statusbar.sheet

/**
 * A SystemUiController listener: the target told about system UI visibility changes, and the kind
 * saying what it is (0 StatusBarOverlay, 1 BatteryBarController, else StatusBarController).
 */
open class ListenerEntry(@JvmField val target: Any, @JvmField val kind: Int)
