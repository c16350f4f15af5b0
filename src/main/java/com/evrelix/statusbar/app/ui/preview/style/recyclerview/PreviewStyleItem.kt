/*
 * Renders one row of a style picker as a rounded card that shows a live style view under a title.
 * The init block fixes the card's corner shape, and onFinishInflate binds the title and container
 * from the inflated layout. setStyleData then moves the item's view into the container, sizes and
 * centers it, and tints the card to show selection. Because both views are lateinit, setStyleData
 * works only after onFinishInflate has run.
 */
package com.evrelix.statusbar.app.ui.preview.style.recyclerview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.evrelix.statusbar.R
import common.AppUtils
import overlay.OverlayShape
import overlay.OverlayCardView
import overlay.OverlayData
import app.style2.StyleData

class PreviewStyleItem(context: Context, attrs: AttributeSet) : OverlayCardView(context, attrs, 0) {

    lateinit var title: TextView
    lateinit var styleContainer: ViewGroup

    init {
        val cornerType = OverlayShape.CORNER_LARGE_FILL
        overlayData = OverlayData(this, cornerType)
        AppUtils.applyAttributes(this, context, attrs)
        // This is set again after applyAttributes so that the card always ends with the large fill
        // corner, whatever the XML attributes set.
        overlayData.cornerType = cornerType
    }

    private fun setItemSelected(isSelected: Boolean) {
        if (isSelected) {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.colorBackgroundHighlightExtra, typedValue, true)
            setCardBackgroundColor(typedValue.data)
            title.setTypeface(null, Typeface.BOLD)
        } else {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.colorBackground, typedValue, true)
            setCardBackgroundColor(typedValue.data)
            title.setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        title = findViewById(R.id.title)
        styleContainer = findViewById(R.id.style_container)
    }

    fun setStyleData(data: StyleData.Item) {
        val style = data.view
        title.text = data.styleInfo.title
        // A view can have only one parent, so the old style is cleared from this container and the
        // new one is detached from any earlier parent before addView, which would otherwise throw
        // IllegalStateException.
        styleContainer.removeAllViews()
        (style.parent as? ViewGroup)?.removeView(style)
        styleContainer.addView(style)
        style.layoutParams.width = data.width
        style.layoutParams.height = data.height
        (style.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        style.setPadding(style.paddingLeft, data.topPadding, style.paddingRight, style.paddingBottom)
        // The layout params are edited in place, and that alone does not trigger a new layout
        // pass.
        style.requestLayout()
        setItemSelected(data.isSelected)
    }
}
