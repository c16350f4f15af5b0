package app.audio2

/** Told by BatteryMonitor about each new battery state (also known as BatteryCallback). */
interface BatteryListener {
    fun onBatteryChanged(data: BatteryData)
}
