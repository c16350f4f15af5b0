/*
 * A preference row that stores one boolean and draws it with a custom bold switch layout. The
 * constructor reads the default value from the first styled attribute, and isChecked reads and
 * writes the persisted boolean against that default. onBindViewHolder caches the row's views and
 * gives the switch the stored state. applyThemeStyle depends on those cached views, so before the
 * first bind its view changes have nothing to act on. When the stored value is true,
 * applyThemeStyle swaps the state area for a check view and recolors the icon and text with the
 * theme's secondary text color.
 */
package com.evrelix.statusbar.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.preference.Preference

import cdflynn.android.library.checkview.CheckView

import app.ui.actions.ClickListener

import com.google.android.gms.internal.measurement.f5_2
import com.google.android.material.materialswitch.MaterialSwitch
import com.evrelix.statusbar.R

import app.billing.AttrIds

import androidx.preference.PreferenceViewHolder

class BoldSwitchPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Default for the persisted value, fixed at construction from the styled attributes and used
     * by both isChecked and onBindViewHolder.
     */
    private val boldEnabled: Boolean

    init {
        // onBindViewHolder casts views from this layout without null checks, so it must contain
        // icon, title, summary, state_container and switchcompat views of the cast types.
        layoutResource = R.layout.preference_switch_bold

        // Index 0 is the first entry of AttrIds.toolbarAttrs, and the flag defaults to
        // false when it is absent. The array is recycled straight after the single read.
        val boldA = context.obtainStyledAttributes(attrs, AttrIds.toolbarAttrs, defStyleAttr, defStyleRes)
        boldEnabled = boldA.getBoolean(0, false)
        boldA.recycle()
    }

    /** The stored switch state; boldEnabled is its default until something is stored. */
    var isChecked: Boolean
        get() = getPersistedBoolean(boldEnabled)
        set(checked) {
            persistBoolean(checked)
        }

    /** Public, so the row's click listener and the settings screen can redraw the row. */
    public override fun notifyChanged() {
        super.notifyChanged()
    }

    /**
     * Views cached by the latest onBindViewHolder; they are null before the first bind, which is
     * why every use below goes through a safe call.
     */
    private var rootView: View? = null
    private var iconView: AppCompatImageView? = null
    private var titleView: TextView? = null
    private var summaryView: TextView? = null
    private var stateContainer: FrameLayout? = null

    /**
     * Does nothing when the stored value is false, and nothing here undoes the checked styling.
     */
    fun applyThemeStyle() {
        if (isChecked) {
            val context = context
            rootView?.apply {
                background = context.getDrawable(R.drawable.button_solid)
                // Clearing the listener set in onBindViewHolder means a tap on a checked row no
                // longer reaches the ClickListener.
                setOnClickListener(null)
            }

            // Inflated without a parent, so the view has no layout params of its own; addView
            // gives it default FrameLayout params, which the size lines then overwrite, and if
            // stateContainer is null the size is never applied.
            val checkView = LayoutInflater.from(context)
                .inflate(R.layout.permission_preference_check, null) as CheckView

            stateContainer?.apply {
                // Old content is removed first, so repeated calls leave one check view in the
                // container instead of a stack.
                removeAllViews()
                addView(checkView)
            }

            val checkSize = f5_2.g(context, 40)
            checkView.layoutParams?.width = checkSize
            checkView.layoutParams?.height = checkSize
            checkView.requestLayout()
            checkView.c()

            // Reads colorTextSecondary from the current theme and falls back to white when the
            // theme does not define it.
            val a = context.theme.obtainStyledAttributes(
                arrayOf(R.attr.colorTextSecondary).toIntArray()
            )
            val color = a.getColor(0, Color.WHITE)
            a.recycle()

            iconView?.imageTintList = ColorStateList.valueOf(color)
            titleView?.setTextColor(color)
            summaryView?.setTextColor(color)
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.itemView.also {
            rootView = it
            iconView = holder.findViewById(android.R.id.icon) as AppCompatImageView
            titleView = holder.findViewById(android.R.id.title) as TextView
            summaryView = holder.findViewById(android.R.id.summary) as TextView
            stateContainer = holder.findViewById(R.id.state_container) as FrameLayout

            val switchCompat = holder.findViewById(R.id.switchcompat) as MaterialSwitch
            // The switch shows the stored value as it is at bind time; it is set again on each
            // bind, not kept in sync by a listener.
            switchCompat.isChecked = getPersistedBoolean(boldEnabled)

            val onClick = ClickListener(this, 6, switchCompat)

            // The whole row takes the tap, and its listener receives this preference and the
            // switch.
            it.setOnClickListener(onClick)
        }
    }

}
