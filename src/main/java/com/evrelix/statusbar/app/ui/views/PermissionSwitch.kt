/*
 * A permission row with an icon, title, summary, switch and a slot for a state view, whose child
 * views are looked up once inflation finishes. The setters only work after onFinishInflate,
 * because every child field is lateinit until then. The switch listener is kept in a field, so
 * setSwitchChecked can detach it, set the state and reattach it without running the callback. For
 * that reason setCheckChangedRunnable must be called before setSwitchChecked.
 */
package com.evrelix.statusbar.app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import cdflynn.android.library.checkview.CheckView
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.material.materialswitch.MaterialSwitch
import com.evrelix.statusbar.R

/**
 * Only the (context, attrs) constructor exists, so the view is built from XML with defStyleAttr 0.
 */
class PermissionSwitch(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var icon: AppCompatImageView
    lateinit var title: AppCompatTextView
    lateinit var summary: AppCompatTextView
    lateinit var switch: MaterialSwitch
    lateinit var stateContainer: FrameLayout

    lateinit var switchCheckListener: CompoundButton.OnCheckedChangeListener

    override fun onFinishInflate() {
        super.onFinishInflate()
        icon = findViewById(R.id.permission_icon)
        title = findViewById(R.id.permission_title)
        summary = findViewById(R.id.permission_summary)
        switch = findViewById(R.id.permission_switch)
        stateContainer = findViewById(R.id.state_container)
    }

    /**
     * One colour tints the icon and sets the colour of both texts.
     */
    fun setAccentColor(color: Int) {
        icon.imageTintList = ColorStateList.valueOf(color)
        title.setTextColor(color)
        summary.setTextColor(color)
    }

    fun setIcon(resId: Int) {
        icon.setImageResource(resId)
    }

    fun setTitle(resId: Int) {
        title.setText(resId)
    }

    fun setSummary(resId: Int) {
        summary.setText(resId)
    }

    fun setSummaryVisibility(visibility: Int) {
        summary.visibility = visibility
    }

    fun setSwitchChecked(isChecked: Boolean) {
        // Detaching first keeps a state set in code from running the runnable; switchCheckListener
        // must already be set, or reading it throws.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = isChecked
        switch.setOnCheckedChangeListener(switchCheckListener)
    }

    fun setCheckChangedRunnable(runnable: Runnable) {
        // The wrapper ignores the button and its new state, so the runnable has to read the state
        // itself.
        switchCheckListener = CompoundButton.OnCheckedChangeListener { _, _ -> runnable.run() }
        switch.setOnCheckedChangeListener(switchCheckListener)
    }

    /**
     * Replaces whatever the container held with the given CheckView and resizes it in place.
     */
    fun setStateContainerView(view: CheckView) {
        val size = f5_2.g(context, 40)
        stateContainer.let {
            it.removeAllViews()
            it.addView(view)

            // After addView the view has layout params, which FrameLayout supplies if none were
            // set, so they can be changed here directly.
            view.layoutParams.apply {
                width = size
                height = size
            }
            // The params were changed in place, so a layout pass is requested to apply the new
            // size.
            view.requestLayout()
        }
        view.c()
    }

}
