/*
 * Shows up to two SIM slots, each a container holding a signal image, a network type label and a
 * roaming label found by the same ids inside that container. All eight view fields are bound in
 * onFinishInflate, so every other method needs inflation to have finished first. Appearance calls
 * apply to both slots alike: the accent colour tints the images and colours all four labels, width
 * and height size only the images, and the overlay background goes to the roaming labels.
 */
package com.evrelix.statusbar.service.ui.statusbar.widgets.icons

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.style3.AppearanceListener
import com.google.android.gms.internal.measurement.f5_2
import com.evrelix.statusbar.R

class StatusBarIconNetwork(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), AppearanceListener {

    lateinit var sim0Container: ViewGroup
    lateinit var sim0Icon: AppCompatImageView
    lateinit var networkTypeSim0TextView: AppCompatTextView
    lateinit var roamingSim0TextView: AppCompatTextView
    lateinit var sim1Container: ViewGroup
    lateinit var sim1Icon: AppCompatImageView
    lateinit var networkTypeSim1TextView: AppCompatTextView
    lateinit var roamingSim1TextView: AppCompatTextView

    /**
     * Only slot 0 and slot 1 are handled; any other index changes nothing. A hidden slot uses
     * GONE, so it takes no layout space.
     */
    fun setSimContainerVisibility(slotIndex: Int, show: Boolean) {
        val visibility = if (show) VISIBLE else GONE
        when (slotIndex) {
            0 -> sim0Container.visibility = visibility
            1 -> sim1Container.visibility = visibility
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        sim0Container = findViewById(R.id.sim0_container)
        // Both containers reuse the same child ids, so each lookup is scoped to its own container
        // to get that slot's child.
        sim0Icon = sim0Container.findViewById(R.id.sim)
        networkTypeSim0TextView = sim0Container.findViewById(R.id.network_type)
        roamingSim0TextView = sim0Container.findViewById(R.id.roaming)
        sim1Container = findViewById(R.id.sim1_container)
        sim1Icon = sim1Container.findViewById(R.id.sim)
        networkTypeSim1TextView = sim1Container.findViewById(R.id.network_type)
        roamingSim1TextView = sim1Container.findViewById(R.id.roaming)

        // The cast assumes the parent gives sim1Container margin-capable params, otherwise it
        // throws ClassCastException; the start margin is whatever f5_2.g returns for the context
        // and 3.
        val params = sim1Container.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = f5_2.g(context, 3)
    }

    override fun setAccentColor(color: Int) {
        sim0Icon.supportImageTintList = ColorStateList.valueOf(color)
        sim1Icon.supportImageTintList = ColorStateList.valueOf(color)
        networkTypeSim0TextView.setTextColor(color)
        networkTypeSim1TextView.setTextColor(color)
        roamingSim0TextView.setTextColor(color)
        roamingSim1TextView.setTextColor(color)
    }

    override fun setWidth(width: Int) {
        sim0Icon.layoutParams.width = width
        sim1Icon.layoutParams.width = width
    }

    override fun setHeight(height: Int) {
        sim0Icon.layoutParams.height = height
        sim1Icon.layoutParams.height = height
    }

    fun setOverlayIconsBackgroundColor(color: Int) {
        roamingSim0TextView.setBackgroundColor(color)
        roamingSim1TextView.setBackgroundColor(color)
    }

}
