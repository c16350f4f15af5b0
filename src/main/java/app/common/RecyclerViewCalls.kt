package app.common

import android.view.ViewConfiguration
import androidx.core.view.ViewConfigurationCompat
import androidx.recyclerview.widget.RecyclerView

// RecyclerView's calls under the short names the differential-motion fling target uses.

/** The list's layout manager. */
internal val RecyclerView.E: RecyclerView.LayoutManager
    get() = layoutManager!!

internal fun RecyclerView.LayoutManager.p(): Boolean = canScrollVertically()

internal fun RecyclerView.LayoutManager.o(): Boolean = canScrollHorizontally()

/** Stops any scroll in progress. */
internal fun RecyclerView.r0() = stopScroll()

/**
 * Flings with the given velocities (pixels per second); false when the list cannot scroll that
 * way or the velocity is too small. The list keeps the velocity within its own limits.
 */
@Suppress("UNUSED_PARAMETER")
internal fun RecyclerView.J(velocityX: Int, velocityY: Int, minVelocity: Int, maxVelocity: Int): Boolean =
    fling(velocityX, velocityY)

/** Pixels scrolled horizontally per unit of a motion axis (mouse wheel, rotary input). */
internal val RecyclerView.s0: Float
    get() = ViewConfigurationCompat.getScaledHorizontalScrollFactor(ViewConfiguration.get(context), context)

/** Pixels scrolled vertically per unit of a motion axis. */
internal val RecyclerView.t0: Float
    get() = ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(context), context)
